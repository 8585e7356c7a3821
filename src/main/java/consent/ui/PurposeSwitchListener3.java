/*
 * Tristate switch observer that keeps one purpose in the host model's enabled or disabled set and
 * records the switch state.
 */
package consent.ui;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class PurposeSwitchListener3 implements RMTristateSwitch.RMTristateSwitchObserver {
    public final PurposeDetailFragment2 host;
    public final Purpose purpose;

    @Override
    public final void onCheckStateChange(RMTristateSwitch rmts, int state) {
        // State 2 moves the purpose into enabledPurposes; every other state moves it into
        // disabledPurposes, so it ends up in exactly one of the two sets.
        if (state == 2) {
            host.model.enabledPurposes.add(purpose);
            host.model.disabledPurposes.remove(purpose);
        } else {
            host.model.enabledPurposes.remove(purpose);
            host.model.disabledPurposes.add(purpose);
        }
        // LiveData.setValue must be called on the main thread, which switch callbacks normally run
        // on.
        host.model.legitimateState.setValue(state);
        // If the SDK is not ready, the model change still stands and only the purpose-changed
        // event is skipped, with the stack trace printed.
        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            sdk.checkReady();
            sdk.apiEvents.triggerUIActionPurposeChangedEvent();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    public PurposeSwitchListener3(PurposeDetailFragment2 host, Purpose purpose) {
        this.host = host;
        this.purpose = purpose;
    }
}
