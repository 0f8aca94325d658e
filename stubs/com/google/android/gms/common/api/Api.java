/* Stand-in for com.google.android.gms.common.api.Api of Google Play services (see GoogleApiClient): an API a client is built with. */
package com.google.android.gms.common.api;

public final class Api {
}
