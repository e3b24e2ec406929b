package com.bridatix.sdk;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them when that class is compiled. Changing a
 * number here does nothing for callers until they are rebuilt too. Because the fields are
 * constants, they can be used where Java requires a constant expression, such as annotation
 * arguments and switch case labels. A plain lookup at run time could not go there.
 */
public final class R2 {

    /**
     * The values are consecutive integers, from 1653 for the first entry to 1817 for the last,
     * which is 165 entries. They follow the alphabetical order of the names. Inserting or removing
     * a name in the middle moves every value after it by one. Any caller compiled against the old
     * numbers then points at a neighbouring entry without any error.
     */
    public static final class dimen {
        /**
         * Start of the dimen block, so this is its lowest value. Nothing in this class sits
         * between 1818 and 3106.
         */
        public static final int abc_action_bar_content_inset_material = 1653;
        public static final int abc_action_bar_content_inset_with_nav = 1654;
        public static final int abc_action_bar_default_height_material = 1655;
        public static final int abc_action_bar_default_padding_end_material = 1656;
        public static final int abc_action_bar_default_padding_start_material = 1657;
        public static final int abc_action_bar_elevation_material = 1658;
        public static final int abc_action_bar_icon_vertical_padding_material = 1659;
        public static final int abc_action_bar_overflow_padding_end_material = 1660;
        public static final int abc_action_bar_overflow_padding_start_material = 1661;
        public static final int abc_action_bar_progress_bar_size = 1662;
        public static final int abc_action_bar_stacked_max_height = 1663;
        public static final int abc_action_bar_stacked_tab_max_width = 1664;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1665;
        public static final int abc_action_bar_subtitle_top_margin_material = 1666;
        public static final int abc_action_button_min_height_material = 1667;
        public static final int abc_action_button_min_width_material = 1668;
        public static final int abc_action_button_min_width_overflow_material = 1669;
        public static final int abc_alert_dialog_button_bar_height = 1670;
        public static final int abc_alert_dialog_button_dimen = 1671;
        public static final int abc_button_inset_horizontal_material = 1672;
        public static final int abc_button_inset_vertical_material = 1673;
        public static final int abc_button_padding_horizontal_material = 1674;
        public static final int abc_button_padding_vertical_material = 1675;
        public static final int abc_cascading_menus_min_smallest_width = 1676;
        public static final int abc_config_prefDialogWidth = 1677;
        public static final int abc_control_corner_material = 1678;
        public static final int abc_control_inset_material = 1679;
        public static final int abc_control_padding_material = 1680;
        public static final int abc_dialog_corner_radius_material = 1681;
        public static final int abc_dialog_fixed_height_major = 1682;
        public static final int abc_dialog_fixed_height_minor = 1683;
        public static final int abc_dialog_fixed_width_major = 1684;
        public static final int abc_dialog_fixed_width_minor = 1685;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1686;
        public static final int abc_dialog_list_padding_top_no_title = 1687;
        public static final int abc_dialog_min_width_major = 1688;
        public static final int abc_dialog_min_width_minor = 1689;
        public static final int abc_dialog_padding_material = 1690;
        public static final int abc_dialog_padding_top_material = 1691;
        public static final int abc_dialog_title_divider_material = 1692;
        public static final int abc_disabled_alpha_material_dark = 1693;
        public static final int abc_disabled_alpha_material_light = 1694;
        public static final int abc_dropdownitem_icon_width = 1695;
        public static final int abc_dropdownitem_text_padding_left = 1696;
        public static final int abc_dropdownitem_text_padding_right = 1697;
        public static final int abc_edit_text_inset_bottom_material = 1698;
        public static final int abc_edit_text_inset_horizontal_material = 1699;
        public static final int abc_edit_text_inset_top_material = 1700;
        public static final int abc_floating_window_z = 1701;
        public static final int abc_list_item_height_large_material = 1702;
        public static final int abc_list_item_height_material = 1703;
        public static final int abc_list_item_height_small_material = 1704;
        public static final int abc_list_item_padding_horizontal_material = 1705;
        public static final int abc_panel_menu_list_width = 1706;
        public static final int abc_progress_bar_height_material = 1707;
        public static final int abc_search_view_preferred_height = 1708;
        public static final int abc_search_view_preferred_width = 1709;
        public static final int abc_seekbar_track_background_height_material = 1710;
        public static final int abc_seekbar_track_progress_height_material = 1711;
        public static final int abc_select_dialog_padding_start_material = 1712;
        public static final int abc_star_big = 1713;
        public static final int abc_star_medium = 1714;
        public static final int abc_star_small = 1715;
        public static final int abc_switch_padding = 1716;
        public static final int abc_text_size_body_1_material = 1717;
        public static final int abc_text_size_body_2_material = 1718;
        public static final int abc_text_size_button_material = 1719;
        public static final int abc_text_size_caption_material = 1720;
        public static final int abc_text_size_display_1_material = 1721;
        public static final int abc_text_size_display_2_material = 1722;
        public static final int abc_text_size_display_3_material = 1723;
        public static final int abc_text_size_display_4_material = 1724;
        public static final int abc_text_size_headline_material = 1725;
        public static final int abc_text_size_large_material = 1726;
        public static final int abc_text_size_medium_material = 1727;
        public static final int abc_text_size_menu_header_material = 1728;
        public static final int abc_text_size_menu_material = 1729;
        public static final int abc_text_size_small_material = 1730;
        public static final int abc_text_size_subhead_material = 1731;
        public static final int abc_text_size_subtitle_material_toolbar = 1732;
        public static final int abc_text_size_title_material = 1733;
        public static final int abc_text_size_title_material_toolbar = 1734;
        /**
         * Names without the shared prefix continue the same numbering with no gap.
         * abc_text_size_title_material_toolbar is 1734 and action_bar_size is 1735, so sorting by
         * name alone decides the value.
         */
        public static final int action_bar_size = 1735;
        public static final int action_height = 1736;
        public static final int action_title = 1737;
        public static final int activity_horizontal_margin = 1738;
        public static final int activity_vertical_margin = 1739;
        public static final int appcompat_dialog_background_inset = 1740;
        public static final int button_text_size = 1741;
        public static final int cardview_compat_inset_shadow = 1742;
        public static final int cardview_default_elevation = 1743;
        public static final int cardview_default_radius = 1744;
        public static final int chatting_input_face_icon_height = 1745;
        public static final int chatting_input_face_icon_width = 1746;
        public static final int chatting_input_operation_icon_height = 1747;
        public static final int chatting_input_operation_icon_width = 1748;
        public static final int chatting_input_panel_height = 1749;
        public static final int chatting_input_panel_margin = 1750;
        public static final int chatting_item_avatar_height = 1751;
        public static final int chatting_item_avatar_marginRight = 1752;
        public static final int chatting_item_avatar_width = 1753;
        public static final int chatting_item_padding_bs = 1754;
        public static final int chatting_item_picture_makeup_height = 1755;
        public static final int chatting_item_time_divider_height = 1756;
        public static final int chatting_txt_avatar_radius = 1757;
        public static final int circle_comment_img = 1758;
        public static final int circle_header_img = 1759;
        public static final int clock_face_margin_start = 1760;
        public static final int comment_textSize = 1761;
        public static final int common_actionbar_height = 1762;
        public static final int common_margin = 1763;
        public static final int common_navigator_divider_height = 1764;
        public static final int common_navigator_height = 1765;
        public static final int compat_button_inset_horizontal_material = 1766;
        public static final int compat_button_inset_vertical_material = 1767;
        public static final int compat_button_padding_horizontal_material = 1768;
        public static final int compat_button_padding_vertical_material = 1769;
        public static final int compat_control_corner_material = 1770;
        public static final int compat_notification_large_icon_max_height = 1771;
        public static final int compat_notification_large_icon_max_width = 1772;
        public static final int contact_item_avatar_height = 1773;
        public static final int contact_item_avatar_width = 1774;
        public static final int def_height = 1775;
        public static final int default_dimension = 1776;
        public static final int design_appbar_elevation = 1777;
        public static final int design_bottom_navigation_active_item_max_width = 1778;
        public static final int design_bottom_navigation_active_item_min_width = 1779;
        public static final int design_bottom_navigation_active_text_size = 1780;
        public static final int design_bottom_navigation_elevation = 1781;
        public static final int design_bottom_navigation_height = 1782;
        public static final int design_bottom_navigation_icon_size = 1783;
        public static final int design_bottom_navigation_item_max_width = 1784;
        public static final int design_bottom_navigation_item_min_width = 1785;
        public static final int design_bottom_navigation_label_padding = 1786;
        public static final int design_bottom_navigation_margin = 1787;
        public static final int design_bottom_navigation_shadow_height = 1788;
        public static final int design_bottom_navigation_text_size = 1789;
        public static final int design_bottom_sheet_elevation = 1790;
        public static final int design_bottom_sheet_modal_elevation = 1791;
        public static final int design_bottom_sheet_peek_height_min = 1792;
        public static final int design_fab_border_width = 1793;
        public static final int design_fab_elevation = 1794;
        public static final int design_fab_image_size = 1795;
        public static final int design_fab_size_mini = 1796;
        public static final int design_fab_size_normal = 1797;
        public static final int design_fab_translation_z_hovered_focused = 1798;
        public static final int design_fab_translation_z_pressed = 1799;
        public static final int design_navigation_elevation = 1800;
        public static final int design_navigation_icon_padding = 1801;
        public static final int design_navigation_icon_size = 1802;
        public static final int design_navigation_item_horizontal_padding = 1803;
        public static final int design_navigation_item_icon_padding = 1804;
        public static final int design_navigation_max_width = 1805;
        public static final int design_navigation_padding_bottom = 1806;
        public static final int design_navigation_separator_vertical_padding = 1807;
        public static final int design_snackbar_action_inline_max_width = 1808;
        public static final int design_snackbar_action_text_color_alpha = 1809;
        public static final int design_snackbar_background_corner_radius = 1810;
        public static final int design_snackbar_elevation = 1811;
        public static final int design_snackbar_extra_spacing_horizontal = 1812;
        public static final int design_snackbar_max_width = 1813;
        public static final int design_snackbar_min_width = 1814;
        public static final int design_snackbar_padding_horizontal = 1815;
        public static final int design_snackbar_padding_vertical = 1816;
        /**
         * Last dimen entry, so 1817 is the top of this block. Appending a name that sorts after
         * this one takes 1818 and shifts nothing above it. A name that sorts earlier renumbers
         * everything from its position down to here.
         */
        public static final int design_snackbar_padding_vertical_2lines = 1817;
    }

    /**
     * This block is also consecutive and sorted by name, running from 3107 to 3341, which is 235
     * entries. It does not overlap the dimen block. An int taken from here never equals one taken
     * from dimen, but nothing in the type stops a caller from passing a dimen value where a
     * drawable value is expected, or the reverse.
     */
    public static final class drawable {
        /**
         * First drawable entry. The block does not start at 0 or 1, so callers cannot index an
         * array with these values without subtracting 3107 first.
         */
        public static final int icon_shoot_flashlight = 3107;
        public static final int icon_shoot_matting = 3108;
        public static final int icon_shoot_no_flashlight = 3109;
        public static final int icon_shoot_no_matting = 3110;
        public static final int icon_shoot_no_sound = 3111;
        public static final int icon_shoot_overturn = 3112;
        public static final int icon_small_close = 3113;
        public static final int icon_sound_effect = 3114;
        public static final int icon_t_biansu = 3115;
        public static final int icon_t_caijian = 3116;
        public static final int icon_t_daoxu = 3117;
        public static final int icon_t_fenge = 3118;
        public static final int icon_t_fuzhi = 3119;
        public static final int icon_t_jiequ = 3120;
        public static final int icon_t_lujing = 3121;
        public static final int icon_t_meiyan = 3122;
        public static final int icon_t_shanchu = 3123;
        public static final int icon_t_shangxia = 3124;
        public static final int icon_t_tiaose = 3125;
        public static final int icon_t_tiaoxu = 3126;
        public static final int icon_t_toumingdu = 3127;
        public static final int icon_t_xuanzhuan = 3128;
        public static final int icon_t_yinliang = 3129;
        public static final int icon_t_zhuanchang = 3130;
        public static final int icon_t_zuoyou = 3131;
        public static final int icon_transition = 3132;
        public static final int icon_uncheck_black_bg = 3133;
        public static final int icon_underscore = 3134;
        /**
         * These six are numbered in suffix order, 3135 through 3140. That only holds because every
         * suffix is a single digit. A seventh entry named with two digits would sort before
         * curve2, not after curve6.
         */
        public static final int icon_var_speed_curve1 = 3135;
        public static final int icon_var_speed_curve2 = 3136;
        public static final int icon_var_speed_curve3 = 3137;
        public static final int icon_var_speed_curve4 = 3138;
        public static final int icon_var_speed_curve5 = 3139;
        public static final int icon_var_speed_curve6 = 3140;
        public static final int icon_var_speed_none = 3141;
        public static final int icon_variable_speed = 3142;
        public static final int icon_variable_speed2 = 3143;
        public static final int icon_video_animation = 3144;
        public static final int icon_video_animation_group = 3145;
        public static final int icon_video_animation_in = 3146;
        public static final int icon_video_animation_out = 3147;
        public static final int icon_voice_recording = 3148;
        public static final int icon_water_marker = 3149;
        public static final int icon_wx = 3150;
        /**
         * Pairs that differ only in their last word keep a fixed gap here. For example,
         * isb_indicator_rounded_corners is 3151 and isb_indicator_square_corners is 3152. Code
         * that steps from one to the other by adding 1 relies on no name ever sorting between
         * them.
         */
        public static final int isb_indicator_rounded_corners = 3151;
        public static final int isb_indicator_square_corners = 3152;
        public static final int left_btn_confirm_shape = 3153;
        public static final int left_btn_confirm_shape_disabled = 3154;
        /**
         * Each _false name sorts just before its _true partner, so the true value is always the
         * false value plus one while nothing sorts between them. Here liangdu_false is 3155 and
         * liangdu_true is 3156. The same holds for paohedu, sharpen, wendu and the switch_off and
         * switch_on pair.
         */
        public static final int liangdu_false = 3155;
        public static final int liangdu_true = 3156;
        public static final int list_seleted_item_bg = 3157;
        public static final int loading_dialog_bg_shape = 3158;
        public static final int ls_logo = 3159;
        public static final int main_sdk_description_bg = 3160;
        public static final int main_video_add_any_btn = 3161;
        public static final int main_video_ae_model_btn = 3162;
        public static final int main_video_edit_btn = 3163;
        public static final int main_video_shoot_btn = 3164;
        public static final int mainlist_item_btn_bg = 3165;
        public static final int make_same_video_btn_bg = 3166;
        /**
         * mask_1 through mask_7 run from 3167 to 3173 in suffix order. A value can be worked out
         * as 3166 plus the suffix only while there are no more than nine masks and no name is
         * added between them.
         */
        public static final int mask_1 = 3167;
        public static final int mask_2 = 3168;
        public static final int mask_3 = 3169;
        public static final int mask_4 = 3170;
        public static final int mask_5 = 3171;
        public static final int mask_6 = 3172;
        public static final int mask_7 = 3173;
        public static final int material_cursor_drawable = 3174;
        public static final int material_ic_calendar_black_24dp = 3175;
        public static final int material_ic_clear_black_24dp = 3176;
        public static final int material_ic_edit_black_24dp = 3177;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 3178;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 3179;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 3180;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 3181;
        public static final int material_ic_menu_arrow_down_black_24dp = 3182;
        public static final int material_ic_menu_arrow_up_black_24dp = 3183;
        public static final int menu_text_selector = 3184;
        public static final int mosaic_blur_n = 3185;
        public static final int mosaic_blur_p = 3186;
        public static final int mosaic_square_n = 3187;
        public static final int mosaic_square_p = 3188;
        public static final int mtrl_dialog_background = 3189;
        public static final int mtrl_dropdown_arrow = 3190;
        public static final int mtrl_ic_arrow_drop_down = 3191;
        public static final int mtrl_ic_arrow_drop_up = 3192;
        public static final int mtrl_ic_cancel = 3193;
        public static final int mtrl_ic_error = 3194;
        public static final int mtrl_navigation_bar_item_background = 3195;
        public static final int mtrl_popupmenu_background = 3196;
        public static final int mtrl_popupmenu_background_dark = 3197;
        public static final int mtrl_tabs_default_indicator = 3198;
        public static final int navigation_empty_icon = 3199;
        public static final int notification_action_background = 3200;
        public static final int notification_bg = 3201;
        public static final int notification_bg_low = 3202;
        public static final int notification_bg_low_normal = 3203;
        public static final int notification_bg_low_pressed = 3204;
        public static final int notification_bg_normal = 3205;
        public static final int notification_bg_normal_pressed = 3206;
        public static final int notification_icon_background = 3207;
        public static final int notification_template_icon_bg = 3208;
        public static final int notification_template_icon_low_bg = 3209;
        public static final int notification_tile_bg = 3210;
        public static final int notify_panel_notification_icon_bg = 3211;
        public static final int paohedu_false = 3212;
        public static final int paohedu_true = 3213;
        /**
         * Sorting is by characters, not by the ratio the name describes. The order is 16_9 = 3214,
         * 1_1 = 3215, 4_3 = 3216, 9_16 = 3217, then proportion_none = 3218. Code that walks these
         * by adding to the first value gets them in this order.
         */
        public static final int proportion_16_9 = 3214;
        public static final int proportion_1_1 = 3215;
        public static final int proportion_4_3 = 3216;
        public static final int proportion_9_16 = 3217;
        public static final int proportion_none = 3218;
        public static final int quit_edit_cancle_bg = 3219;
        public static final int quit_edit_confirm_bg = 3220;
        public static final int quit_edit_save_bg = 3221;
        public static final int quit_popupwindow_bg = 3222;
        public static final int red_radius_bg = 3223;
        public static final int right_arrow = 3224;
        public static final int right_btn_confirm_shape = 3225;
        public static final int right_btn_confirm_shape_disabled = 3226;
        public static final int sdl_background_dark = 3227;
        public static final int sdl_background_light = 3228;
        public static final int seek_bar_bg = 3229;
        public static final int selector_btn_white = 3230;
        public static final int selector_left_btn_confirm = 3231;
        public static final int selector_menubar_first = 3232;
        public static final int selector_menubar_second = 3233;
        public static final int selector_right_btn_confirm = 3234;
        public static final int shape_add_content = 3235;
        public static final int shape_ae_video_list_crop_bg = 3236;
        public static final int shape_alertdialog = 3237;
        public static final int shape_btn_bg = 3238;
        public static final int shape_cancel = 3239;
        public static final int shape_dialog_bg = 3240;
        public static final int shape_dialog_bg_white = 3241;
        public static final int shape_gray_border = 3242;
        public static final int shape_pixel_bg = 3243;
        public static final int shape_toast_action_sheet_top = 3244;
        public static final int shape_toast_actionsheet_single_normal = 3245;
        public static final int shape_toast_actionsheet_single_pressed = 3246;
        public static final int shape_video_select_bg = 3247;
        public static final int shape_vsticker_select_bg = 3248;
        public static final int shape_white_corner = 3249;
        public static final int sharpen_false = 3250;
        public static final int sharpen_true = 3251;
        public static final int start_btn_bg = 3252;
        public static final int start_recognition_btn_bg = 3253;
        public static final int sticker_delete = 3254;
        public static final int sticker_rotate = 3255;
        public static final int subtitle_edit_text_bg = 3256;
        public static final int subtitle_edit_text_time = 3257;
        public static final int switch_off = 3258;
        public static final int switch_on = 3259;
        public static final int test_custom_background = 3260;
        public static final int texiao_bb_1 = 3261;
        public static final int texiao_bb_2 = 3262;
        public static final int texiao_bb_3 = 3263;
        public static final int texiao_bb_4 = 3264;
        /**
         * The text_yinfu entries are sorted as text, so the numbers do not follow the numeric
         * suffix. text_yinfu1 is 3265, but text_yinfu10 through text_yinfu19 come next as 3266 to
         * 3275, and text_yinfu2 only follows at 3276. Getting the value for suffix n by adding n
         * minus 1 to 3265 gives the wrong entry for every n above 1.
         */
        public static final int text_yinfu1 = 3265;
        public static final int text_yinfu10 = 3266;
        public static final int text_yinfu11 = 3267;
        public static final int text_yinfu12 = 3268;
        public static final int text_yinfu13 = 3269;
        public static final int text_yinfu14 = 3270;
        public static final int text_yinfu15 = 3271;
        public static final int text_yinfu16 = 3272;
        public static final int text_yinfu17 = 3273;
        public static final int text_yinfu18 = 3274;
        public static final int text_yinfu19 = 3275;
        /**
         * Each single-digit suffix after 1 comes right before its own two-digit run. text_yinfu2
         * is 3276 and text_yinfu20 through text_yinfu29 are 3277 to 3286. text_yinfu6 is 3320 and
         * text_yinfu60 through text_yinfu65 are 3321 to 3326. text_yinfu7, 8 and 9 end the run at
         * 3327, 3328 and 3329.
         */
        public static final int text_yinfu2 = 3276;
        public static final int text_yinfu20 = 3277;
        public static final int text_yinfu21 = 3278;
        public static final int text_yinfu22 = 3279;
        public static final int text_yinfu23 = 3280;
        public static final int text_yinfu24 = 3281;
        public static final int text_yinfu25 = 3282;
        public static final int text_yinfu26 = 3283;
        public static final int text_yinfu27 = 3284;
        public static final int text_yinfu28 = 3285;
        public static final int text_yinfu29 = 3286;
        public static final int text_yinfu3 = 3287;
        public static final int text_yinfu30 = 3288;
        public static final int text_yinfu31 = 3289;
        public static final int text_yinfu32 = 3290;
        public static final int text_yinfu33 = 3291;
        public static final int text_yinfu34 = 3292;
        public static final int text_yinfu35 = 3293;
        public static final int text_yinfu36 = 3294;
        public static final int text_yinfu37 = 3295;
        public static final int text_yinfu38 = 3296;
        public static final int text_yinfu39 = 3297;
        public static final int text_yinfu4 = 3298;
        public static final int text_yinfu40 = 3299;
        public static final int text_yinfu41 = 3300;
        public static final int text_yinfu42 = 3301;
        public static final int text_yinfu43 = 3302;
        public static final int text_yinfu44 = 3303;
        public static final int text_yinfu45 = 3304;
        public static final int text_yinfu46 = 3305;
        public static final int text_yinfu47 = 3306;
        public static final int text_yinfu48 = 3307;
        public static final int text_yinfu49 = 3308;
        public static final int text_yinfu5 = 3309;
        public static final int text_yinfu50 = 3310;
        public static final int text_yinfu51 = 3311;
        public static final int text_yinfu52 = 3312;
        public static final int text_yinfu53 = 3313;
        public static final int text_yinfu54 = 3314;
        public static final int text_yinfu55 = 3315;
        public static final int text_yinfu56 = 3316;
        public static final int text_yinfu57 = 3317;
        public static final int text_yinfu58 = 3318;
        public static final int text_yinfu59 = 3319;
        public static final int text_yinfu6 = 3320;
        public static final int text_yinfu60 = 3321;
        public static final int text_yinfu61 = 3322;
        public static final int text_yinfu62 = 3323;
        public static final int text_yinfu63 = 3324;
        public static final int text_yinfu64 = 3325;
        public static final int text_yinfu65 = 3326;
        public static final int text_yinfu7 = 3327;
        public static final int text_yinfu8 = 3328;
        public static final int text_yinfu9 = 3329;
        /**
         * The toast_actionsheet entries sort by position word first and then by state. Each
         * _normal value is one below its _pressed partner, for example bottom is 3330 and 3331,
         * and top is 3336 and 3337.
         */
        public static final int toast_actionsheet_bottom_normal = 3330;
        public static final int toast_actionsheet_bottom_pressed = 3331;
        public static final int toast_actionsheet_middle_normal = 3332;
        public static final int toast_actionsheet_middle_pressed = 3333;
        public static final int toast_actionsheet_single_normal = 3334;
        public static final int toast_actionsheet_single_pressed = 3335;
        public static final int toast_actionsheet_top_normal = 3336;
        public static final int toast_actionsheet_top_pressed = 3337;
        public static final int tooltip_frame_dark = 3338;
        public static final int tooltip_frame_light = 3339;
        public static final int wendu_false = 3340;
        /**
         * Last drawable entry, so 3341 is the top of this block. The rule from the dimen block
         * applies here as well. Only a name that sorts after this one can be added without
         * renumbering the entries before it.
         */
        public static final int wendu_true = 3341;
    }
}
