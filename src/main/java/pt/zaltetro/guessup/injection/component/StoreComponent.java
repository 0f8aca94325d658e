/*
 * One activity-scoped component serves both StoreActivity and StoreFreeActivity; each inject
 * overload fills its own activity from StoreModule, which offers a presenter type for each.
 */
package pt.zaltetro.guessup.injection.component;

import dagger.Component;
import pt.zaltetro.guessup.injection.module.StoreModule;
import pt.zaltetro.guessup.injection.scope.ActivityScope;
import pt.zaltetro.guessup.view.impl.StoreActivity;
import pt.zaltetro.guessup.view.impl.StoreFreeActivity;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = StoreModule.class)
public interface StoreComponent {

    void inject(StoreActivity activity);

    void inject(StoreFreeActivity activity);
}
