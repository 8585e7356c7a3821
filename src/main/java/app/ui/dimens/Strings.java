/*
 * Holds one string identifier, assigned in the static initializer rather than inline.
 */
package app.ui.dimens;

public final class Strings {
  public static final int mtrl_badge_content_description;

  static {
    mtrl_badge_content_description=0x7f110000;
  }
}
