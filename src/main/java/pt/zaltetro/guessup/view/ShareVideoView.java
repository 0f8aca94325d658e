package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.user.User;

/** The share screen, as its presenter calls it back. */
public interface ShareVideoView {

    void onGamesAdded(int games, User user);
}
