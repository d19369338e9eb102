/*
 * Holds eleven integer constants with consecutive values from 0x7f0702aa to 0x7f0702b4, one per
 * field, all compile-time constants that Java inlines into whatever class reads them.
 */
package com.Dorvoto;

public final class R$dimen {
  /**
   * alertview的背景的padding
   */
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f0702aa;

  /**
   * 按钮的高度
   */
  public static final int mbridge_video_common_alertview_button_height = 0x7f0702ab;

  /**
   * Takes 0x7f0702ac, one above the height entry; every value in this class is unique, so no two
   * fields alias each other.
   */
  public static final int mbridge_video_common_alertview_button_margintop = 0x7f0702ac;

  /**
   * 按钮的圆角角度
   */
  public static final int mbridge_video_common_alertview_button_radius = 0x7f0702ad;

  /**
   * 按钮上文字大小
   */
  public static final int mbridge_video_common_alertview_button_textsize = 0x7f0702ae;

  /**
   * 按钮的宽度
   */
  public static final int mbridge_video_common_alertview_button_width = 0x7f0702af;

  /**
   * 0x7f0702b0 follows 0x7f0702af with a carry into the next hex digit, showing that the low half
   * is one running counter across all fields here.
   */
  public static final int mbridge_video_common_alertview_content_margintop = 0x7f0702b0;

  /**
   * contentview上的文字大小
   */
  public static final int mbridge_video_common_alertview_content_size = 0x7f0702b1;

  /**
   * contentview的最大宽度
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0702b2;

  /**
   * contentview的最小宽度
   */
  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0702b3;

  /**
   * title上的文字大小
   */
  public static final int mbridge_video_common_alertview_title_size = 0x7f0702b4;
}
