/*
 * Holds a single int ID that a static block assigns at class initialization.
 */
package app.res.dimen;

public final class MessageOptionIds {
    public static final int zui_message_options_copy_retry_delete;

    static {
        zui_message_options_copy_retry_delete = 2131689474;
    }

    private MessageOptionIds() {
    }
}
