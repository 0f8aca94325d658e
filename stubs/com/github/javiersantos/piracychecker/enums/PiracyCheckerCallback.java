/* Stand-in for PiracyChecker 1.2.x's callback (not served): the check's answer. */
package com.github.javiersantos.piracychecker.enums;

public abstract class PiracyCheckerCallback {

    public abstract void allow();

    public abstract void dontAllow(PiracyCheckerError error, PirateApp app);
}
