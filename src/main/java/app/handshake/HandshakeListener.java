/*
 * Receives the outcome of a configuration-provider update and reports it. A non-null ErrorInfo
 * goes to j.e with its description appended to a fixed prefix. Otherwise a fixed success message
 * goes to j.d.
 */
package app.handshake;

import com.verizon.ads.ConfigurationProvider;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.verizonsspconfigprovider.VerizonSSPConfigProviderPlugin;

import app.util.Utils2;

public final class HandshakeListener implements ConfigurationProvider.UpdateListener {
    /**
     * One shared instance is enough because the listener keeps no state between updates.
     */
    public static final HandshakeListener INSTANCE = new HandshakeListener();
    @Override
    public final void onComplete(ConfigurationProvider configurationProvider, ErrorInfo errorInfo) {
        if (errorInfo != null) {
            VerizonSSPConfigProviderPlugin.j.e(Utils2.builderStartingWith("An error occurred updating handshake: ").append(errorInfo.getDescription()).toString());
        } else {
            VerizonSSPConfigProviderPlugin.j.d("Handshake update completed successfully.");
        }
    }
}
