/*
 * Holds four consecutive integer constants, 0x7f1404e3 to 0x7f1404e6, one per field.
 */
package com.Dorvoto;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f1404e3;

  public static final int mbridge_reward_theme = 0x7f1404e4;

  public static final int mbridge_transparent_common_activity_style = 0x7f1404e5;

  public static final int mbridge_transparent_theme = 0x7f1404e6;
}
