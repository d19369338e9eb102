/*
 * Holds integer constants, one per field, rising by one from 0x7f0d0097 to 0x7f0d00bc under the
 * shared upper half 0x7f0d. Each is a compile-time constant that Java inlines into the classes
 * reading it.
 */
package com.Dorvoto;

/**
 * Final with only the implicit public constructor, so it holds nothing but its static fields.
 */
public final class R$layout {
  /**
   * The same name is declared in the id class, where it holds 0x7f0a0231; the numbers differ, so
   * qualifying the name with this class gives 0x7f0d0097.
   */
  public static final int mbridge_bt_container = 0x7f0d0097;

  public static final int mbridge_cm_alertview = 0x7f0d0098;

  public static final int mbridge_cm_feedback_notice_layout = 0x7f0d0099;

  public static final int mbridge_cm_feedbackview = 0x7f0d009a;

  public static final int mbridge_cm_loading_layout = 0x7f0d009b;

  public static final int mbridge_interstitial_activity = 0x7f0d009c;

  public static final int mbridge_more_offer_activity = 0x7f0d009d;

  /**
   * nativeX container for full screen.
   */
  public static final int mbridge_nativex_fullbasescreen = 0x7f0d009e;

  /**
   * nativeX container top tool bar for full screen .
   */
  public static final int mbridge_nativex_fullscreen_top = 0x7f0d009f;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d00a0;

  public static final int mbridge_nativex_playerview = 0x7f0d00a1;

  public static final int mbridge_order_layout_item = 0x7f0d00a2;

  /**
   * Landscape and portrait forms of the list take adjacent values, 0x7f0d00a3 and 0x7f0d00a4; the
   * orientation is picked by which field is named.
   */
  public static final int mbridge_order_layout_list_landscape = 0x7f0d00a3;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d00a4;

  public static final int mbridge_playercommon_player_view = 0x7f0d00a5;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d00a6;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00a7;

  public static final int mbridge_reward_clickable_cta = 0x7f0d00a8;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00a9;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00aa;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00ab;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d00ac;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00ad;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00ae;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d00af;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d00b0;

  public static final int mbridge_reward_endcard_vast = 0x7f0d00b1;

  public static final int mbridge_reward_layer_floor = 0x7f0d00b2;

  /**
   * The numbered floor variants take 0x7f0d00b3 to 0x7f0d00b5; the digits in their names are part
   * of the identifier and bear no arithmetic relation to these values.
   */
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d00b3;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d00b4;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d00b5;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00b6;

  public static final int mbridge_reward_more_offer_view = 0x7f0d00b7;

  public static final int mbridge_reward_videoend_cover = 0x7f0d00b8;

  public static final int mbridge_reward_videoview_item = 0x7f0d00b9;

  public static final int mbridge_reward_view_tag_item = 0x7f0d00ba;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00bb;

  /**
   * Last value, 0x7f0d00bc: 0xbc - 0x97 = 0x25 = 37 steps, so 38 distinct values.
   */
  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d00bc;
}
