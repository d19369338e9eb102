/*
 * Holds six compile-time integer constants whose values run consecutively from 0x7f0403a3 to
 * 0x7f0403a8, one per field.
 */
package com.Dorvoto;

public final class R$attr {
  public static final int mbridge_click = 0x7f0403a3;

  public static final int mbridge_data = 0x7f0403a4;

  public static final int mbridge_effect = 0x7f0403a5;

  public static final int mbridge_effect_strategy = 0x7f0403a6;

  public static final int mbridge_report = 0x7f0403a7;

  public static final int mbridge_strategy = 0x7f0403a8;
}
