package pt.zaltetro.guessup.presenter;

import pt.zaltetro.guessup.presenter.factory.BasePresenter;

/** The tutorial screen's presenter: the screen shows itself, so it has nothing to load. */
public class TutorialPresenter extends BasePresenter<Object> {

    /** Called each time the first-run tutorial comes back into view; nothing needs loading then. */
    public void onViewResumed() {
    }
}
