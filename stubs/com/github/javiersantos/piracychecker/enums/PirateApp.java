/* Stand-in for PiracyChecker 1.2.x's PirateApp (not served): a piracy tool the check looks for. */
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {

    private final String name;
    private final String pack;

    public PirateApp(String name, String pack) {
        this.name = name;
        this.pack = pack;
    }

    public String getName() {
        return name;
    }

    public String getPackage() {
        return pack;
    }
}
