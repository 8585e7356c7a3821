// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.core.log;

public final class DiLogLayer {
    private DiLogLayer() {}

    public static void createRegistry(boolean enabled, LogLevel level) {}
}
