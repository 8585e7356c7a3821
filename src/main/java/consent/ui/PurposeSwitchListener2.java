/*
 * Reacts to a tristate switch on a purpose detail screen. It changes the owner's model for the
 * purpose, stores the raw switch state, and then fires a purpose-changed UI event through the SDK
 * singleton.
 */
package consent.ui;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class PurposeSwitchListener2 implements RMTristateSwitch.RMTristateSwitchObserver {
    public final PurposeDetailFragment2 owner;
    public final Purpose purpose;

    public PurposeSwitchListener2(PurposeDetailFragment2 purposeDetailFragment2, Purpose purpose) {
        this.owner = purposeDetailFragment2;
        this.purpose = purpose;
    }

    @Override
    public final void onCheckStateChange(RMTristateSwitch rMTristateSwitch, int i) {
        PurposeDetailFragment2 purposeDetailFragment2 = this.owner;
        Purpose purpose = this.purpose;
        // Only state 2 calls enableLegIntPurpose; every other state calls disableLegIntPurpose. The
        // raw state is stored in either case.
        if (i == 2) {
            purposeDetailFragment2.model.enableLegIntPurpose(purpose);
            purposeDetailFragment2.model.consentState.setValue(Integer.valueOf(i));
        } else {
            purposeDetailFragment2.model.disableLegIntPurpose(purpose);
            purposeDetailFragment2.model.consentState.setValue(Integer.valueOf(i));
        }
        // The model has already changed by this point. If the SDK is not ready, checkReady throws,
        // only the event is skipped, and the stack trace is printed.
        try {
            ConsentSdk consentSdk = ConsentSdk.getInstance();
            consentSdk.checkReady();
            consentSdk.apiEvents.triggerUIActionPurposeChangedEvent();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }
}
