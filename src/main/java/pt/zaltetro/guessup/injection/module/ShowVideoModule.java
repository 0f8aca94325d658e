/*
 * Supplies ShowVideoActivity's presenter; unscoped, so each injection wraps a new VideoView in
 * Presenter.
 */
package pt.zaltetro.guessup.injection.module;

import dagger.Module;
import dagger.Provides;
import pt.zaltetro.guessup.presenter.VideoView;
import pt.zaltetro.guessup.presenter.factory.Presenter;

@Module
public class ShowVideoModule {

    @Provides
    Presenter<VideoView> providePresenter() {
        return new Presenter<>(new VideoView());
    }
}
