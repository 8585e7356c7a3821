package consent.ui;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class LegIntTristateListener
implements RMTristateSwitch.a {
    public final VendorDetailFragment owner;

    public LegIntTristateListener(VendorDetailFragment vendorDetailFragment) {
        this.owner = vendorDetailFragment;
    }

    @Override
    public final void a(RMTristateSwitch rMTristateSwitch, int state) {
        this.owner.detailViewModel.legIntStates.l((int)state);
        try {
            ConsentSdk consentSdk = ConsentSdk.getInstance();
            consentSdk.checkReady();
            consentSdk.events.triggerUIActionVendorChangedEvent();
            return;
        }
        catch (DidomiNotReadyException didomiNotReadyException) {
            didomiNotReadyException.printStackTrace();
            return;
        }
    }
}
