/*
 * Dagger component for DeckViewActivity: inject supplies DeckViewModule's presenter, with app-wide
 * objects reached through AppComponent, one graph per activity.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.DeckViewModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.DeckViewActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DeckViewModule.class)
public interface DeckViewComponent {

    void inject(DeckViewActivity activity);
}
