package pt.zaltetro.guessup.view.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;

/**
 * A screen with a presenter: the subclass injects its Dagger component and hands over the
 * presenter, which is attached to the screen (as V) until the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter<V>, V> extends AppCompatActivity {

    protected P basePresenter;

    protected abstract void injectDependencies(AppComponent appComponent);

    protected abstract Presenter<P> getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies(App.getInstance().getAppComponent());
        basePresenter = getPresenter().get();
        basePresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        basePresenter.detachView();
        super.onDestroy();
    }
}
