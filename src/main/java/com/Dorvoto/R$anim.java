/*
 * Holds two compile-time integer constants with consecutive values, 0x7f01002c and 0x7f01002d.
 */
package com.Dorvoto;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f01002c;

  public static final int mbridge_reward_activity_stay = 0x7f01002d;
}
