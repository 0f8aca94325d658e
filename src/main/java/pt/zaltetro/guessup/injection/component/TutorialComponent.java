/*
 * Dagger component for TutorialActivity: inject supplies TutorialModule's presenter, with anything
 * app-wide taken from AppComponent, scoped per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.TutorialModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.TutorialActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TutorialModule.class)
public interface TutorialComponent {

    void inject(TutorialActivity activity);
}
