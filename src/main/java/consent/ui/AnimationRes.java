package consent.ui;

import com.garvolor.colorbynumber.oilpainting.R;

/**
 * The consent TV screens' animation resource ids (pane slides and text switches), read by name
 * from the app's generated R table (no numeric animation table was kept).
 */
public final class AnimationRes {
    public static final int enter_from_right = R.anim.enter_from_right;
    public static final int exit_to_right_alpha = R.anim.exit_to_right_alpha;
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int text_enter_from_left_alpha = R.anim.text_enter_from_left_alpha;
    public static final int text_enter_from_right_alpha = R.anim.text_enter_from_right_alpha;
    public static final int text_exit_to_left_alpha = R.anim.text_exit_to_left_alpha;
    public static final int text_exit_to_right_alpha = R.anim.text_exit_to_right_alpha;
}
