/*
 * Observer for a vendor detail tristate switch: it writes the new state into the owner's
 * model.consentStates, then reports a vendor change through the SDK singleton's apiEvents.
 */
package consent.ui;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class PurposeTristateListener
implements RMTristateSwitch.RMTristateSwitchObserver {
    public final VendorDetailFragment owner;

    public PurposeTristateListener(VendorDetailFragment vendorDetailFragment) {
        this.owner = vendorDetailFragment;
    }

    @Override
    public final void onCheckStateChange(RMTristateSwitch rMTristateSwitch, int state) {
        this.owner.model.consentStates.setValue((int)state);
        // If the SDK is not ready, checkReady throws, the stack trace is printed and no event
        // fires; the state stored above stays set.
        try {
            ConsentSdk consentSdk = ConsentSdk.getInstance();
            consentSdk.checkReady();
            consentSdk.apiEvents.triggerUIActionVendorChangedEvent();
            return;
        }
        catch (DidomiNotReadyException didomiNotReadyException) {
            didomiNotReadyException.printStackTrace();
            return;
        }
    }
}
