/*
 * Declares three consecutive int constants, 2131689472 to 2131689474, in a class that cannot be
 * instantiated.
 */
package app.resource.ids;

public final class MenuIds {

  public static final int zs_fragment_help_menu_conversations = 2131689472;

  public static final int zs_view_request_conversations_disabled_menu = 2131689473;

  public static final int zui_message_options_copy_retry_delete = 2131689474;

  private MenuIds() {
  }
}
