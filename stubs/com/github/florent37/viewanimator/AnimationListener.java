/*
 * Stand-in for com.github.florent37.viewanimator.AnimationListener (florent37 ViewAnimator), which
 * no registry here serves: what a step calls when it ends.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
