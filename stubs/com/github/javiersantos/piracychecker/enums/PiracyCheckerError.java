/* Stand-in for PiracyChecker 1.2.x's errors (not served): why a check failed. */
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    PIRATE_APP_INSTALLED
}
