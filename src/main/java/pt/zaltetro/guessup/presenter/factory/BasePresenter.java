package pt.zaltetro.guessup.presenter.factory;

/** A presenter that calls its screen back while the screen is attached. */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
