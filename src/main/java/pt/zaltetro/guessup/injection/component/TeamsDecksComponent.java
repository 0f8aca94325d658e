/*
 * Builds TeamsDecksActivity's graph: inject fills the activity from TeamsDecksModule, whose
 * Context parameter is answered by AppComponent's context().
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.TeamsDecksModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.TeamsDecksActivity;

/** The team deck choice screen's component. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = TeamsDecksModule.class)
public interface TeamsDecksComponent {

    void inject(TeamsDecksActivity activity);
}
