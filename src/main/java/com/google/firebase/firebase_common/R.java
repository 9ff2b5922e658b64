package com.google.firebase.firebase_common;

public final class R {
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f06005b;
    public static final int notification_icon_bg_color = 0x7f06005c;
    public static final int notification_material_background_media_default_color = 0x7f06005d;
    public static final int primary_text_default_material_dark = 0x7f060062;
    public static final int ripple_material_light = 0x7f060067;
    public static final int secondary_text_default_material_dark = 0x7f060068;
    public static final int secondary_text_default_material_light = 0x7f060069;
  }

  public static final class dimen {
    public static final int notification_action_icon_size = 0x7f070090;
    public static final int notification_action_text_size = 0x7f070091;
    public static final int notification_big_circle_margin = 0x7f070092;
    public static final int notification_content_margin_start = 0x7f070093;
    public static final int notification_large_icon_height = 0x7f070094;
    public static final int notification_large_icon_width = 0x7f070095;
    public static final int notification_main_column_padding_top = 0x7f070096;
    public static final int notification_media_narrow_margin = 0x7f070097;
    public static final int notification_right_icon_size = 0x7f070098;
    public static final int notification_right_side_padding_top = 0x7f070099;
    public static final int notification_small_icon_background_padding = 0x7f07009a;
    public static final int notification_small_icon_size_as_large = 0x7f07009b;
    public static final int notification_subtext_size = 0x7f07009c;
    public static final int notification_top_pad = 0x7f07009d;
    public static final int notification_top_pad_large_text = 0x7f07009e;
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f08009c;
    public static final int notification_bg = 0x7f08009d;
    public static final int notification_bg_low = 0x7f08009e;
    public static final int notification_bg_low_normal = 0x7f08009f;
    public static final int notification_bg_low_pressed = 0x7f0800a0;
    public static final int notification_bg_normal = 0x7f0800a1;
    public static final int notification_bg_normal_pressed = 0x7f0800a2;
    public static final int notification_icon_background = 0x7f0800a3;
    public static final int notification_template_icon_bg = 0x7f0800a4;
    public static final int notification_template_icon_low_bg = 0x7f0800a5;
    public static final int notification_tile_bg = 0x7f0800a6;
    public static final int notify_panel_notification_icon_bg = 0x7f0800a7;
  }

  public static final class id {
    public static final int action0 = 0x7f090004;
    public static final int action_container = 0x7f09000c;
    public static final int action_divider = 0x7f09000e;
    public static final int action_image = 0x7f09000f;
    public static final int action_text = 0x7f090016;
    public static final int actions = 0x7f090017;
    public static final int cancel_action = 0x7f090042;
    public static final int chronometer = 0x7f090049;
    public static final int end_padder = 0x7f090076;
    public static final int icon = 0x7f0900a3;
    public static final int icon_group = 0x7f0900a4;
    public static final int info = 0x7f0900b6;
    public static final int line1 = 0x7f0900c4;
    public static final int line3 = 0x7f0900c5;
    public static final int media_actions = 0x7f0900e0;
    public static final int normal = 0x7f0900f2;
    public static final int notification_background = 0x7f0900f3;
    public static final int notification_main_column = 0x7f0900f4;
    public static final int notification_main_column_container = 0x7f0900f5;
    public static final int right_icon = 0x7f09010e;
    public static final int right_side = 0x7f09010f;
    public static final int status_bar_latest_event_content = 0x7f090148;
    public static final int text = 0x7f090155;
    public static final int text2 = 0x7f090156;
    public static final int time = 0x7f090167;
    public static final int title = 0x7f09016a;
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f0a0004;
    public static final int google_play_services_version = 0x7f0a0006;
    public static final int status_bar_notification_info_maxnum = 0x7f0a000a;
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b005a;
    public static final int notification_action_tombstone = 0x7f0b005b;
    public static final int notification_media_action = 0x7f0b005c;
    public static final int notification_media_cancel_action = 0x7f0b005d;
    public static final int notification_template_big_media = 0x7f0b005e;
    public static final int notification_template_big_media_custom = 0x7f0b005f;
    public static final int notification_template_big_media_narrow = 0x7f0b0060;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0061;
    public static final int notification_template_custom_big = 0x7f0b0062;
    public static final int notification_template_icon_group = 0x7f0b0063;
    public static final int notification_template_lines_media = 0x7f0b0064;
    public static final int notification_template_media = 0x7f0b0065;
    public static final int notification_template_media_custom = 0x7f0b0066;
    public static final int notification_template_part_chronometer = 0x7f0b0067;
    public static final int notification_template_part_time = 0x7f0b0068;
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue = 0x7f0e002f;
    public static final int status_bar_notification_info_overflow = 0x7f0e0073;
  }
}
