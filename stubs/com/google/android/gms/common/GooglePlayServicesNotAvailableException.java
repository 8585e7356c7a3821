// Stand-in for Google Play services (play-services-basement): only the members the app calls.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) { this.errorCode = errorCode; }
}
