package consent.ui;

import com.garvolor.colorbynumber.oilpainting.R;

/**
 * The consent screens' style resource ids, read by name from the app's generated R table (no
 * numeric style table was kept).
 */
public final class StyleRes {
    public static final int Theme_Didomi_Dialog = R.style.Theme_Didomi_Dialog;
    public static final int DidomiTVTextLarge = R.style.DidomiTVTextLarge;
    public static final int DidomiTVTextAction = R.style.DidomiTVTextAction;
    public static final int Theme_Didomi_TVDialog = R.style.Theme_Didomi_TVDialog;
}
