/*
 * Stand-in for com.github.florent37.viewanimator.AnimationListener (florent37's ViewAnimator),
 * which no registry here serves.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
