/*
 * Both providers are unscoped, so each injection builds a new instance; Dagger tells them apart by
 * the Presenter type argument, StoreView versus StoreModel, not by method name.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.StoreModel;
import pt.zaltetro.guessup.presenter.StoreView;
import pt.zaltetro.guessup.presenter.factory.Presenter;

/** The store's presenters: the store's and its free-coins page's. */
@Module
public class StoreModule {

    @Provides
    Presenter<StoreView> provideStorePresenter() {
        return new Presenter<>(new StoreView());
    }

    @Provides
    Presenter<StoreModel> provideStoreFreePresenter() {
        return new Presenter<>(new StoreModel());
    }
}
