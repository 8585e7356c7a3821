package consent.ui;

import com.garvolor.colorbynumber.oilpainting.R;

/**
 * The consent TV screens' colour resource ids, read by name from the app's generated R table (no
 * numeric colour table was kept).
 */
public final class ColorResources {
    public static final int didomi_tv_background_a = R.color.didomi_tv_background_a;
    public static final int didomi_tv_background_c = R.color.didomi_tv_background_c;
    public static final int didomi_tv_button_text = R.color.didomi_tv_button_text;
    public static final int didomi_tv_checkbox = R.color.didomi_tv_checkbox;
    public static final int didomi_tv_neutrals = R.color.didomi_tv_neutrals;
    public static final int didomi_tv_neutrals_25 = R.color.didomi_tv_neutrals_25;
    public static final int didomi_tv_neutrals_50 = R.color.didomi_tv_neutrals_50;
    public static final int didomi_tv_primary_brand = R.color.didomi_tv_primary_brand;
}
