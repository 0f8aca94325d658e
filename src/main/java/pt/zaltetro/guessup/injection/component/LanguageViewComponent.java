/*
 * Builds LanguageActivity's graph: inject fills the activity from LanguageViewModule, and any
 * app-wide Context or ApiService is taken from the AppComponent dependency.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.LanguageViewModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.LanguageActivity;

/** The language screen's component. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LanguageViewModule.class)
public interface LanguageViewComponent {

    void inject(LanguageActivity activity);
}
