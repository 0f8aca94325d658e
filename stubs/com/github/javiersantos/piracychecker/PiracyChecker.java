/*
 * Stand-in for PiracyChecker 1.2.x (com.github.javiersantos:piracychecker), which no registry here
 * serves: its unauthorized-apps check, done as the library does it, by looking for known piracy
 * tools among the apps installed on the device, then answering the callback.
 */
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public class PiracyChecker {

    /** Package names of piracy tools: Lucky Patcher (four), Freedom, Uret Patcher, CreeHack, Game Killer. */
    private static final PirateApp[] PIRATE_APPS = {
            new PirateApp("com.chelpus.lackypatch"),
            new PirateApp("com.dimonvideo.luckypatcher"),
            new PirateApp("com.forpda.lp"),
            new PirateApp("com.android.vending.billing.InAppBillingService.LUCK"),
            new PirateApp("cc.madkite.freedom"),
            new PirateApp("uret.jasi2169.patcher"),
            new PirateApp("org.creeplays.hack"),
            new PirateApp("com.zune.gamekiller")};

    private final Context context;
    private boolean unauthorizedAppsCheck;
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableUnauthorizedAppsCheck(boolean enable) {
        unauthorizedAppsCheck = enable;
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Runs the enabled checks now and answers the callback. */
    public void start() {
        PirateApp found = unauthorizedAppsCheck ? installedPirateApp() : null;
        if (callback == null) {
            return;
        }
        if (found != null) {
            callback.dontAllow(PiracyCheckerError.PIRATE_APP_INSTALLED, found);
        } else {
            callback.allow();
        }
    }

    public void destroy() {
        callback = null;
    }

    private PirateApp installedPirateApp() {
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            for (PirateApp pirate : PIRATE_APPS) {
                if (pirate.getPackage().equals(app.packageName)) {
                    return pirate;
                }
            }
        }
        return null;
    }
}
