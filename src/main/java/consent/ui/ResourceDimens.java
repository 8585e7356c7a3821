/*
 * Maps resource names to integer resource ids. Every field but one has a literal value and is a
 * constant expression.
 */
package consent.ui;

public final class ResourceDimens {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int bottom_sheet_slide_duration = 2131492872;
    public static final int cancel_button_image_alpha = 2131492873;
    public static final int config_tooltipAnimTime = 2131492874;
    public static final int design_snackbar_text_max_lines = 2131492875;
    /**
     * This field is assigned only in the static block, so unlike the others it is not a constant
     * expression: reads go through the field at run time, and it can't be a case label.
     */
    public static final int fragment_slide_animation_time;
    public static final int google_play_services_version = 2131492881;
    public static final int hide_password_duration = 2131492882;
    public static final int show_password_duration = 2131492895;
    public static final int status_bar_notification_info_maxnum = 2131492897;
    public static final int text_slide_animation_time = 2131492898;

    static {
        fragment_slide_animation_time = 2131492879;
    }
}
