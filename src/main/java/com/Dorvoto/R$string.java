/*
 * Holds integer constants, one per field, rising by one from 0x7f130155 to 0x7f13016a under the
 * shared upper half 0x7f13, which is 0x16a - 0x155 + 1 = 22 values. Each is a compile-time
 * constant copied into its readers when they are compiled.
 */
package com.Dorvoto;

/**
 * Final with only the implicit public constructor; instances hold nothing, so fields are read
 * through the class.
 */
public final class R$string {

  /**
   * 举报按钮
   */
  public static final int mbridge_cm_feedback_btn_text = 0x7f130155;

  /**
   * 举报关闭弹窗
   */
  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f130156;

  /**
   * 举报提交按钮
   */
  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f130157;

  /**
   * 举报欺诈
   */
  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f130158;

  /**
   * 误导性广告
   */
  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f130159;

  /**
   * 广告无法播放
   */
  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f13015a;

  /**
   * 其它
   */
  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f13015b;

  /**
   * 0x7f13015c sits between the entry at 0x7f13015b and the sound entry at 0x7f13015d; like its
   * neighbours it is one more than the field above.
   */
  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f13015c;

  /**
   * 声音问题
   */
  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f13015d;

  /**
   * 隐私协议
   */
  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f13015e;

  /**
   * 提交成功
   */
  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f13015f;

  /**
   * 举报此广告
   */
  public static final int mbridge_cm_feedback_dialog_title = 0x7f130160;

  /**
   * 广告描述
   */
  public static final int mbridge_reward_appdesc = 0x7f130161;

  /**
   * 应用名称
   */
  public static final int mbridge_reward_apptitle = 0x7f130162;

  /**
   * 按钮的文本
   */
  public static final int mbridge_reward_clickable_cta_btntext = 0x7f130163;

  /**
   * 广告标识文字
   */
  public static final int mbridge_reward_endcard_ad = 0x7f130164;

  /**
   * end card 后多出来的提示部分
   */
  public static final int mbridge_reward_endcard_vast_notice = 0x7f130165;

  /**
   * 热度单位
   */
  public static final int mbridge_reward_heat_count_unit = 0x7f130166;

  /**
   * 安装
   */
  public static final int mbridge_reward_install = 0x7f130167;

  /**
   * 剩余时间已完成文本
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f130168;

  /**
   * 剩余时间
   */
  public static final int mbridge_reward_video_view_reward_time_left = 0x7f130169;

  /**
   * 已查看
   */
  public static final int mbridge_reward_viewed_text_str = 0x7f13016a;
}
