// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.ub;

public final class UBBidRequestError {
    private final UBError error;

    public UBBidRequestError(UBError error) { this.error = error; }

    public UBError getError() { return error; }
}
