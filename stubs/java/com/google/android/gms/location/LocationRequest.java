// Stand-in for Google Play services' LocationRequest (com.google.android.gms:play-services-location),
// which needs the Play services host: how often updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    long intervalMillis = 3_600_000L;
}
