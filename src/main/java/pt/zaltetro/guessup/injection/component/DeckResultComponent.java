/*
 * Dagger component for DeckResultActivity: inject fills the activity from DeckResultModule, and
 * any Context or ApiService comes from AppComponent.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.DeckResultModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.DeckResultActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeckResultModule.class)
public interface DeckResultComponent {

    void inject(DeckResultActivity activity);
}
