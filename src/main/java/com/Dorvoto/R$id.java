/*
 * Holds integer constants, one per field, whose values share the upper half 0x7f0a and rise by one
 * from 0x7f0a0229 to 0x7f0a02c4 with no gaps. Every field is a compile-time constant, so readers
 * get the literal copied in when they are compiled and a changed value reaches them only after
 * they are recompiled. The upper half is distinct from that of each sibling class in this package,
 * keeping these numbers apart from the color, drawable, layout and other values.
 */
package com.Dorvoto;

/**
 * Final with only the implicit public constructor; it holds no instance state and exists as a
 * holder for static constants.
 */
public final class R$id {
  /**
   * 0x7f0a0229 is the base of the run; a field's value is this base plus its position counted from
   * zero, so the fifth field below, 0x7f0a022d, is base + 4.
   */
  public static final int mbridge_animation_click_view = 0x7f0a0229;

  public static final int mbridge_bottom_finger_bg = 0x7f0a022a;

  public static final int mbridge_bottom_icon_iv = 0x7f0a022b;

  public static final int mbridge_bottom_item_rl = 0x7f0a022c;

  public static final int mbridge_bottom_iv = 0x7f0a022d;

  public static final int mbridge_bottom_play_bg = 0x7f0a022e;

  public static final int mbridge_bottom_ration = 0x7f0a022f;

  public static final int mbridge_bottom_title_tv = 0x7f0a0230;

  /**
   * The same name is declared in the layout class as 0x7f0d0097; the two numbers differ, so the
   * class that qualifies the name decides the value obtained.
   */
  public static final int mbridge_bt_container = 0x7f0a0231;

  public static final int mbridge_bt_container_root = 0x7f0a0232;

  public static final int mbridge_center_view = 0x7f0a0233;

  public static final int mbridge_choice_frl = 0x7f0a0234;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0235;

  public static final int mbridge_cta_layout = 0x7f0a0236;

  /**
   * EC中间layout
   */
  public static final int mbridge_ec_layout_center = 0x7f0a0237;

  /**
   * EC顶部layout
   */
  public static final int mbridge_ec_layout_top = 0x7f0a0238;

  /**
   * Continues at 0x7f0a0239 right after the two commented entries at 0x7f0a0237 and 0x7f0a0238;
   * comments add no values, so the counter runs straight through them.
   */
  public static final int mbridge_full_animation_content = 0x7f0a0239;

  public static final int mbridge_full_animation_player = 0x7f0a023a;

  public static final int mbridge_full_iv_close = 0x7f0a023b;

  public static final int mbridge_full_pb_loading = 0x7f0a023c;

  public static final int mbridge_full_player_parent = 0x7f0a023d;

  public static final int mbridge_full_rl_close = 0x7f0a023e;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a023f;

  public static final int mbridge_full_tv_display_content = 0x7f0a0240;

  public static final int mbridge_full_tv_display_description = 0x7f0a0241;

  public static final int mbridge_full_tv_display_icon = 0x7f0a0242;

  public static final int mbridge_full_tv_display_title = 0x7f0a0243;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a0244;

  public static final int mbridge_full_tv_install = 0x7f0a0245;

  public static final int mbridge_interstitial_iv_close = 0x7f0a0246;

  public static final int mbridge_interstitial_pb = 0x7f0a0247;

  public static final int mbridge_interstitial_wv = 0x7f0a0248;

  public static final int mbridge_iv_adbanner = 0x7f0a0249;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a024a;

  public static final int mbridge_iv_appicon = 0x7f0a024b;

  public static final int mbridge_iv_close = 0x7f0a024c;

  public static final int mbridge_iv_flag = 0x7f0a024d;

  public static final int mbridge_iv_icon = 0x7f0a024e;

  public static final int mbridge_iv_iconbg = 0x7f0a024f;

  public static final int mbridge_iv_link = 0x7f0a0250;

  public static final int mbridge_iv_logo = 0x7f0a0251;

  /**
   * Pause and play are adjacent values, 0x7f0a0252 and 0x7f0a0253; switching between them means
   * switching which constant is referenced, not adding one to a value.
   */
  public static final int mbridge_iv_pause = 0x7f0a0252;

  public static final int mbridge_iv_play = 0x7f0a0253;

  public static final int mbridge_iv_playend_pic = 0x7f0a0254;

  public static final int mbridge_iv_sound = 0x7f0a0255;

  public static final int mbridge_iv_sound_animation = 0x7f0a0256;

  public static final int mbridge_iv_vastclose = 0x7f0a0257;

  public static final int mbridge_iv_vastok = 0x7f0a0258;

  /**
   * Its name mixes letter cases, and Java identifiers are case-sensitive, so references must match
   * it exactly; it still takes the next value, 0x7f0a0259.
   */
  public static final int mbridge_layout_bottomLayout = 0x7f0a0259;

  public static final int mbridge_ll_loading = 0x7f0a025a;

  public static final int mbridge_ll_playerview_container = 0x7f0a025b;

  public static final int mbridge_lv_desc_tv = 0x7f0a025c;

  public static final int mbridge_lv_icon_iv = 0x7f0a025d;

  public static final int mbridge_lv_item_rl = 0x7f0a025e;

  public static final int mbridge_lv_iv = 0x7f0a025f;

  public static final int mbridge_lv_iv_bg = 0x7f0a0260;

  public static final int mbridge_lv_iv_burl = 0x7f0a0261;

  public static final int mbridge_lv_iv_cover = 0x7f0a0262;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a0263;

  public static final int mbridge_lv_title_tv = 0x7f0a0264;

  public static final int mbridge_lv_tv_install = 0x7f0a0265;

  public static final int mbridge_more_offer_ll_item = 0x7f0a0266;

  public static final int mbridge_moreoffer_hls = 0x7f0a0267;

  public static final int mbridge_my_big_img = 0x7f0a0268;

  /**
   * ec中层controller
   */
  public static final int mbridge_native_ec_controller = 0x7f0a0269;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a026a;

  public static final int mbridge_native_ec_layout = 0x7f0a026b;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a026c;

  public static final int mbridge_native_order_camp_controller = 0x7f0a026d;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a026e;

  public static final int mbridge_native_pb = 0x7f0a026f;

  public static final int mbridge_native_rl_root = 0x7f0a0270;

  public static final int mbridge_nativex_webview_layout = 0x7f0a0271;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a0272;

  public static final int mbridge_order_view_h_lv = 0x7f0a0273;

  public static final int mbridge_order_view_iv_close = 0x7f0a0274;

  /**
   * The horizontal list entry at 0x7f0a0273 and this one at 0x7f0a0275 are two apart because the
   * close entry sits between them; closeness in value follows declaration order, not related
   * meaning.
   */
  public static final int mbridge_order_view_lv = 0x7f0a0275;

  public static final int mbridge_order_viewed_tv = 0x7f0a0276;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a0277;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a0278;

  public static final int mbridge_playercommon_rl_root = 0x7f0a0279;

  /**
   * This field and the two after it share their opening text but hold 0x7f0a027a, 0x7f0a027b and
   * 0x7f0a027c; they are distinct ids, so only the exact name chooses between them.
   */
  public static final int mbridge_progress = 0x7f0a027a;

  public static final int mbridge_progressBar = 0x7f0a027b;

  public static final int mbridge_progressBar1 = 0x7f0a027c;

  /**
   * The reward entries run from 0x7f0a027d to 0x7f0a028d, that is 0x28d - 0x27d + 1 = 17
   * consecutive fields.
   */
  public static final int mbridge_reward_bottom_widget = 0x7f0a027d;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a027e;

  public static final int mbridge_reward_click_tv = 0x7f0a027f;

  public static final int mbridge_reward_cta_layout = 0x7f0a0280;

  public static final int mbridge_reward_desc_tv = 0x7f0a0281;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a0282;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0283;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a0284;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a0285;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a0286;

  public static final int mbridge_reward_icon_riv = 0x7f0a0287;

  public static final int mbridge_reward_logo_iv = 0x7f0a0288;

  public static final int mbridge_reward_popview = 0x7f0a0289;

  public static final int mbridge_reward_root_container = 0x7f0a028a;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a028b;

  public static final int mbridge_reward_stars_mllv = 0x7f0a028c;

  public static final int mbridge_reward_title_tv = 0x7f0a028d;

  public static final int mbridge_rl_content = 0x7f0a028e;

  public static final int mbridge_rl_mediaview_root = 0x7f0a028f;

  public static final int mbridge_rl_playing_close = 0x7f0a0290;

  /**
   * 声音按钮
   */
  public static final int mbridge_sound_switch = 0x7f0a0291;

  /**
   * Follows the commented sound switch at 0x7f0a0291 with 0x7f0a0292; the field with the same
   * ending in the list-view group, 0x7f0a0263, is a separate value.
   */
  public static final int mbridge_sv_starlevel = 0x7f0a0292;

  public static final int mbridge_tag_icon = 0x7f0a0293;

  public static final int mbridge_tag_title = 0x7f0a0294;

  public static final int mbridge_temp_container = 0x7f0a0295;

  /**
   * This field and the next differ only after their shared text, yet take 0x7f0a0296 and
   * 0x7f0a0297; Java treats each spelling as its own constant.
   */
  public static final int mbridge_textView = 0x7f0a0296;

  public static final int mbridge_text_layout = 0x7f0a0297;

  public static final int mbridge_textureview = 0x7f0a0298;

  public static final int mbridge_title_layout = 0x7f0a0299;

  public static final int mbridge_top_control = 0x7f0a029a;

  public static final int mbridge_top_finger_bg = 0x7f0a029b;

  public static final int mbridge_top_icon_iv = 0x7f0a029c;

  public static final int mbridge_top_item_rl = 0x7f0a029d;

  public static final int mbridge_top_iv = 0x7f0a029e;

  public static final int mbridge_top_play_bg = 0x7f0a029f;

  public static final int mbridge_top_ration = 0x7f0a02a0;

  public static final int mbridge_top_title_tv = 0x7f0a02a1;

  public static final int mbridge_tv_appdesc = 0x7f0a02a2;

  public static final int mbridge_tv_apptitle = 0x7f0a02a3;

  public static final int mbridge_tv_count = 0x7f0a02a4;

  public static final int mbridge_tv_cta = 0x7f0a02a5;

  public static final int mbridge_tv_desc = 0x7f0a02a6;

  public static final int mbridge_tv_install = 0x7f0a02a7;

  public static final int mbridge_tv_number = 0x7f0a02a8;

  public static final int mbridge_tv_number_layout = 0x7f0a02a9;

  public static final int mbridge_tv_reward_status = 0x7f0a02aa;

  public static final int mbridge_tv_title = 0x7f0a02ab;

  public static final int mbridge_tv_vasttag = 0x7f0a02ac;

  public static final int mbridge_tv_vasttitle = 0x7f0a02ad;

  public static final int mbridge_vec_btn = 0x7f0a02ae;

  public static final int mbridge_vec_iv_close = 0x7f0a02af;

  public static final int mbridge_vec_iv_icon = 0x7f0a02b0;

  public static final int mbridge_vec_tv_desc = 0x7f0a02b1;

  public static final int mbridge_vec_tv_title = 0x7f0a02b2;

  public static final int mbridge_vfpv = 0x7f0a02b3;

  public static final int mbridge_vfpv_fl = 0x7f0a02b4;

  /**
   * The six alert-view fields form one adjacent block from 0x7f0a02b5 to 0x7f0a02ba, 0x2ba - 0x2b5
   * + 1 = 6 values; the color and dimen classes carry similar names under different numbers.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a02b5;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a02b6;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a02b7;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a02b8;

  public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a02b9;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a02ba;

  public static final int mbridge_video_progress_bar = 0x7f0a02bb;

  public static final int mbridge_video_templete_container = 0x7f0a02bc;

  public static final int mbridge_video_templete_progressbar = 0x7f0a02bd;

  public static final int mbridge_video_templete_videoview = 0x7f0a02be;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a02bf;

  /**
   * 视频底纹
   */
  public static final int mbridge_videoview_bg = 0x7f0a02c0;

  public static final int mbridge_view_cover = 0x7f0a02c1;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a02c2;

  public static final int mbridge_windwv_close = 0x7f0a02c3;

  /**
   * Last value, 0x7f0a02c4: 0x2c4 - 0x229 = 0x9b = 155 steps, so 156 distinct ids, and a field
   * added by hand needs a number outside this range to stay unique here.
   */
  public static final int mbridge_windwv_content_rl = 0x7f0a02c4;
}
