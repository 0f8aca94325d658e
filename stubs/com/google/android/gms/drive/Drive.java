/* Stand-in for com.google.android.gms.drive.Drive of Google Play services, not served: the app-folder scope that Play Games' saved games need. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {

    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
