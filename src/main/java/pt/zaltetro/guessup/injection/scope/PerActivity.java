package pt.zaltetro.guessup.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** The scope of a screen's component, which depends on the app-wide (singleton) component. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
