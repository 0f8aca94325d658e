package pt.zaltetro.guessup.presenter.factory;

/** Holds a screen's presenter, as its Dagger module provides it, for BaseMvpActivity. */
public class Presenter<P> {

    private final P presenter;

    public Presenter(P presenter) {
        this.presenter = presenter;
    }

    public P get() {
        return presenter;
    }
}
