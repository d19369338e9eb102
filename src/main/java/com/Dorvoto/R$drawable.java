/*
 * Holds integer constants, one per field, whose values share the upper half 0x7f08 and rise by one
 * from 0x7f0801ae to 0x7f080233. Every field is a compile-time constant, so Java copies the
 * literal into each class that reads it and this class need not be loaded for those reads. Related
 * entries such as state, orientation and language variants are separate fields with separate
 * numbers, and nothing in a value links it to its siblings.
 */
package com.Dorvoto;

/**
 * Final and without a declared constructor, so only the implicit public one exists; the class
 * serves purely as a namespace for its static fields.
 */
public final class R$drawable {
  /**
   * 0x7f0801ae is the base of this class's run; each later field adds one, in declaration order.
   */
  public static final int mbridge_banner_close = 0x7f0801ae;

  public static final int mbridge_bottom_media_control = 0x7f0801af;

  public static final int mbridge_cm_alertview_bg = 0x7f0801b0;

  /**
   * The plain, _nor and _pressed forms take three consecutive numbers, 0x7f0801b1 to 0x7f0801b3;
   * reaching one state means naming that field, since offsets between siblings only hold while the
   * declaration order here stays unchanged.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0801b1;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0801b2;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0801b3;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0801b4;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0801b5;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0801b6;

  /**
   * The backward set adds a _disabled form to the same pattern, so it spans four values,
   * 0x7f0801b7 to 0x7f0801ba.
   */
  public static final int mbridge_cm_backward = 0x7f0801b7;

  public static final int mbridge_cm_backward_disabled = 0x7f0801b8;

  public static final int mbridge_cm_backward_nor = 0x7f0801b9;

  public static final int mbridge_cm_backward_selected = 0x7f0801ba;

  public static final int mbridge_cm_btn_shake = 0x7f0801bb;

  public static final int mbridge_cm_circle_50black = 0x7f0801bc;

  public static final int mbridge_cm_end_animation = 0x7f0801bd;

  public static final int mbridge_cm_exits = 0x7f0801be;

  public static final int mbridge_cm_exits_nor = 0x7f0801bf;

  /**
   * The step from 0x7f0801bf to 0x7f0801c0 shows the low half counting in hex and carrying into
   * the next digit rather than restarting for each name group.
   */
  public static final int mbridge_cm_exits_selected = 0x7f0801c0;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f0801c1;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0801c2;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0801c3;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0801c4;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0801c5;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0801c6;

  public static final int mbridge_cm_forward = 0x7f0801c7;

  public static final int mbridge_cm_forward_disabled = 0x7f0801c8;

  public static final int mbridge_cm_forward_nor = 0x7f0801c9;

  public static final int mbridge_cm_forward_selected = 0x7f0801ca;

  public static final int mbridge_cm_head = 0x7f0801cb;

  public static final int mbridge_cm_highlight = 0x7f0801cc;

  public static final int mbridge_cm_progress = 0x7f0801cd;

  public static final int mbridge_cm_progress_drawable = 0x7f0801ce;

  public static final int mbridge_cm_progress_icon = 0x7f0801cf;

  public static final int mbridge_cm_refresh = 0x7f0801d0;

  public static final int mbridge_cm_refresh_nor = 0x7f0801d1;

  public static final int mbridge_cm_refresh_selected = 0x7f0801d2;

  public static final int mbridge_cm_tail = 0x7f0801d3;

  public static final int mbridge_demo_star_nor = 0x7f0801d4;

  public static final int mbridge_demo_star_sel = 0x7f0801d5;

  public static final int mbridge_download_message_dialog_star_sel = 0x7f0801d6;

  /**
   * Its name shares most of its text with the field above, yet it holds its own value, 0x7f0801d7
   * against 0x7f0801d6, so a reference has to match the name exactly.
   */
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f0801d7;

  public static final int mbridge_finger_media_control = 0x7f0801d8;

  public static final int mbridge_icon_click_circle = 0x7f0801d9;

  public static final int mbridge_icon_click_hand = 0x7f0801da;

  public static final int mbridge_icon_play_bg = 0x7f0801db;

  public static final int mbridge_interstitial_close = 0x7f0801dc;

  public static final int mbridge_interstitial_over = 0x7f0801dd;

  public static final int mbridge_native_bg_loading_camera = 0x7f0801de;

  public static final int mbridge_nativex_close = 0x7f0801df;

  public static final int mbridge_nativex_cta_land_nor = 0x7f0801e0;

  public static final int mbridge_nativex_cta_land_pre = 0x7f0801e1;

  public static final int mbridge_nativex_cta_por_nor = 0x7f0801e2;

  public static final int mbridge_nativex_cta_por_pre = 0x7f0801e3;

  public static final int mbridge_nativex_full_land_close = 0x7f0801e4;

  public static final int mbridge_nativex_full_protial_close = 0x7f0801e5;

  public static final int mbridge_nativex_fullview_background = 0x7f0801e6;

  public static final int mbridge_nativex_pause = 0x7f0801e7;

  public static final int mbridge_nativex_play = 0x7f0801e8;

  public static final int mbridge_nativex_play_bg = 0x7f0801e9;

  public static final int mbridge_nativex_play_progress = 0x7f0801ea;

  /**
   * The eight numbered sound entries take 0x7f0801eb through 0x7f0801f2, that is 0x1f2 - 0x1eb + 1
   * = 8 values in a row; adding n - 1 to the first gives entry n, for example 0x7f0801eb + 3 =
   * 0x7f0801ee for the fourth, but only while these eight stay adjacent.
   */
  public static final int mbridge_nativex_sound1 = 0x7f0801eb;

  public static final int mbridge_nativex_sound2 = 0x7f0801ec;

  public static final int mbridge_nativex_sound3 = 0x7f0801ed;

  public static final int mbridge_nativex_sound4 = 0x7f0801ee;

  public static final int mbridge_nativex_sound5 = 0x7f0801ef;

  public static final int mbridge_nativex_sound6 = 0x7f0801f0;

  public static final int mbridge_nativex_sound7 = 0x7f0801f1;

  public static final int mbridge_nativex_sound8 = 0x7f0801f2;

  public static final int mbridge_nativex_sound_animation = 0x7f0801f3;

  /**
   * The same name is declared in the color class as 0x7f060341; the two differ, so the class used
   * to qualify the name decides which number is read.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f0801f4;

  public static final int mbridge_nativex_sound_close = 0x7f0801f5;

  public static final int mbridge_nativex_sound_open = 0x7f0801f6;

  public static final int mbridge_order_layout_list_bg = 0x7f0801f7;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0801f8;

  public static final int mbridge_reward_close = 0x7f0801f9;

  public static final int mbridge_reward_close_ec = 0x7f0801fa;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f0801fb;

  public static final int mbridge_reward_end_land_shape = 0x7f0801fc;

  public static final int mbridge_reward_end_pager_logo = 0x7f0801fd;

  public static final int mbridge_reward_end_shape_oval = 0x7f0801fe;

  public static final int mbridge_reward_flag_cn = 0x7f0801ff;

  /**
   * The step from 0x7f0801ff to 0x7f080200 carries across two hex digits and the run stays
   * continuous, so this field sits 0x200 - 0x1ae = 82 places after the first one.
   */
  public static final int mbridge_reward_flag_en = 0x7f080200;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f080201;

  public static final int mbridge_reward_notice = 0x7f080202;

  public static final int mbridge_reward_popview_close = 0x7f080203;

  public static final int mbridge_reward_shape_choice = 0x7f080204;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080205;

  public static final int mbridge_reward_shape_end_pager = 0x7f080206;

  public static final int mbridge_reward_shape_mf_selector = 0x7f080207;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080208;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080209;

  public static final int mbridge_reward_shape_order = 0x7f08020a;

  public static final int mbridge_reward_shape_order_history = 0x7f08020b;

  public static final int mbridge_reward_shape_progress = 0x7f08020c;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08020d;

  public static final int mbridge_reward_sound_close = 0x7f08020e;

  public static final int mbridge_reward_sound_open = 0x7f08020f;

  /**
   * Each language comes as a _land and _por pair on adjacent values, here 0x7f080210 and
   * 0x7f080211; choosing the orientation means choosing the field, as the number holds no
   * orientation flag.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080210;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f080211;

  public static final int mbridge_reward_two_title_en_land = 0x7f080212;

  public static final int mbridge_reward_two_title_en_por = 0x7f080213;

  public static final int mbridge_reward_two_title_france_land = 0x7f080214;

  public static final int mbridge_reward_two_title_france_por = 0x7f080215;

  public static final int mbridge_reward_two_title_germany_land = 0x7f080216;

  public static final int mbridge_reward_two_title_germany_por = 0x7f080217;

  public static final int mbridge_reward_two_title_japan_land = 0x7f080218;

  public static final int mbridge_reward_two_title_japan_por = 0x7f080219;

  public static final int mbridge_reward_two_title_korea_land = 0x7f08021a;

  public static final int mbridge_reward_two_title_korea_por = 0x7f08021b;

  public static final int mbridge_reward_two_title_russian_land = 0x7f08021c;

  public static final int mbridge_reward_two_title_russian_por = 0x7f08021d;

  /**
   * The two zh entries carry no orientation suffix, so they break the land/por pairing that comes
   * before them; a lookup keyed on language and orientation would find one entry each here instead
   * of a pair.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f08021e;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f08021f;

  public static final int mbridge_reward_user = 0x7f080220;

  public static final int mbridge_reward_vast_end_close = 0x7f080221;

  public static final int mbridge_reward_vast_end_ok = 0x7f080222;

  public static final int mbridge_reward_video_icon = 0x7f080223;

  public static final int mbridge_reward_video_progress_bg = 0x7f080224;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f080225;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080226;

  public static final int mbridge_shape_btn = 0x7f080227;

  public static final int mbridge_shape_line = 0x7f080228;

  public static final int mbridge_shape_splash_corners_14 = 0x7f080229;

  public static final int mbridge_slide_hand = 0x7f08022a;

  public static final int mbridge_slide_rightarrow = 0x7f08022b;

  public static final int mbridge_splash_button_bg_gray = 0x7f08022c;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f08022d;

  public static final int mbridge_splash_button_bg_green = 0x7f08022e;

  public static final int mbridge_splash_close_bg = 0x7f08022f;

  public static final int mbridge_splash_notice = 0x7f080230;

  public static final int mbridge_video_common_full_star = 0x7f080231;

  public static final int mbridge_video_common_full_while_star = 0x7f080232;

  /**
   * Last value, 0x7f080233: 0x233 - 0x1ae = 0x85 = 133 steps, so 134 distinct values, and a field
   * added by hand must take a number outside that range to avoid a clash.
   */
  public static final int mbridge_video_common_half_star = 0x7f080233;
}
