package pt.zaltetro.guessup.presenter;

import pt.zaltetro.guessup.presenter.factory.BasePresenter;

/** The language screen's presenter: the screen does its work itself. */
public class LanguagePresenter extends BasePresenter<Object> {
}
