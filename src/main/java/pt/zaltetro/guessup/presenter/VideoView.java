package pt.zaltetro.guessup.presenter;

import pt.zaltetro.guessup.presenter.factory.BasePresenter;

/** The video player's presenter: the player needs no data of its own. */
public class VideoView extends BasePresenter<Object> {
}
