/* Stand-in for PiracyChecker 1.2.x's PirateApp (not served): a piracy tool the check looks for. */
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {

    private final String pack;

    public PirateApp(String pack) {
        this.pack = pack;
    }

    public String getPackage() {
        return pack;
    }
}
