/*
 * Implements AdActivityContract over a DTBAdActivity; the constructor accepts the activity but
 * stores no state.
 */
package app.ads.bridge;

import com.amazon.device.ads.DTBAdActivity;

public class AdActivityAdapter implements AdActivityContract {
    public AdActivityAdapter(DTBAdActivity activity) {
    }
}
