package com.bridatix.sdk;

/**
 * Holds nested resource-identifier classes.
 */
public final class R2 {

    /**
     * This class holds 68 constants running from 2580 to 2647, one more than the previous each
     * time (2647 - 2580 + 1 = 68). No value is computed from another, so each literal stands on
     * its own; no code here depends on the run staying contiguous.
     */
    public static final class drawable {
        /**
         * Because the value is a compile-time constant, javac copies 2580 into each class that
         * reads it rather than loading it from here. If this number changes, classes compiled
         * against the old number keep using 2580 until they are rebuilt. Reading the constant also
         * does not trigger initialization of this nested class.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2580;

        public static final int abc_action_bar_item_background_material = 2581;

        public static final int abc_btn_borderless_material = 2582;

        public static final int abc_btn_check_material = 2583;

        public static final int abc_btn_check_material_anim = 2584;

        /**
         * The names ending in _000 and _015 differ only in that suffix but hold separate values,
         * 2585 and 2586. Code that picks one by name gets exactly that value and never the other.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2585;

        public static final int abc_btn_check_to_on_mtrl_015 = 2586;

        public static final int abc_btn_colored_material = 2587;

        public static final int abc_btn_default_mtrl_shape = 2588;

        public static final int abc_btn_radio_material = 2589;

        public static final int abc_btn_radio_material_anim = 2590;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2591;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2592;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2593;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2594;

        public static final int abc_cab_background_internal_bg = 2595;

        public static final int abc_cab_background_top_material = 2596;

        public static final int abc_cab_background_top_mtrl_alpha = 2597;

        public static final int abc_control_background_material = 2598;

        public static final int abc_dialog_material_background = 2599;

        public static final int abc_edit_text_material = 2600;

        public static final int abc_ic_ab_back_material = 2601;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2602;

        public static final int abc_ic_clear_material = 2603;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2604;

        public static final int abc_ic_go_search_api_material = 2605;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2606;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2607;

        public static final int abc_ic_menu_overflow_material = 2608;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2609;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2610;

        public static final int abc_ic_menu_share_mtrl_alpha = 2611;

        public static final int abc_ic_search_api_material = 2612;

        public static final int abc_ic_star_black_16dp = 2613;

        public static final int abc_ic_star_black_36dp = 2614;

        public static final int abc_ic_star_black_48dp = 2615;

        public static final int abc_ic_star_half_black_16dp = 2616;

        public static final int abc_ic_star_half_black_36dp = 2617;

        public static final int abc_ic_star_half_black_48dp = 2618;

        public static final int abc_ic_voice_search_api_material = 2619;

        public static final int abc_item_background_holo_dark = 2620;

        public static final int abc_item_background_holo_light = 2621;

        public static final int abc_list_divider_material = 2622;

        public static final int abc_list_divider_mtrl_alpha = 2623;

        public static final int abc_list_focused_holo = 2624;

        public static final int abc_list_longpressed_holo = 2625;

        public static final int abc_list_pressed_holo_dark = 2626;

        public static final int abc_list_pressed_holo_light = 2627;

        public static final int abc_list_selector_background_transition_holo_dark = 2628;

        public static final int abc_list_selector_background_transition_holo_light = 2629;

        public static final int abc_list_selector_disabled_holo_dark = 2630;

        public static final int abc_list_selector_disabled_holo_light = 2631;

        public static final int abc_list_selector_holo_dark = 2632;

        public static final int abc_list_selector_holo_light = 2633;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2634;

        public static final int abc_popup_background_mtrl_mult = 2635;

        public static final int abc_ratingbar_indicator_material = 2636;

        public static final int abc_ratingbar_material = 2637;

        public static final int abc_ratingbar_small_material = 2638;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2639;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2640;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2641;

        public static final int abc_scrubber_primary_mtrl_alpha = 2642;

        public static final int abc_scrubber_track_mtrl_alpha = 2643;

        public static final int abc_seekbar_thumb_material = 2644;

        public static final int abc_seekbar_tick_mark_material = 2645;

        public static final int abc_seekbar_track_material = 2646;

        /**
         * This is the highest value in this class. A new entry appended after it would take 2648
         * only if written so by hand, since nothing here assigns values automatically.
         */
        public static final int abc_spinner_mtrl_am_alpha = 2647;

    }

    /**
     * This class holds 377 constants running from 3960 to 4336 (4336 - 3960 + 1 = 377). That range
     * lies entirely above the 2580 to 2647 range in the class above. As a result, no value here
     * equals any value there, and one switch can test constants from both classes without
     * duplicate case labels.
     */
    public static final class id {
        /**
         * The same inlining rule applies to every field in this class: a caller compiled against
         * 3960 keeps 3960 until it is recompiled. Code that matches values in a switch will fail
         * to compile if two constants it uses ever share a value. That is why each value here must
         * stay distinct from every other.
         */
        public static final int rl_next = 3960;

        public static final int rl_operate = 3961;

        public static final int rl_parent = 3962;

        public static final int rl_select = 3963;

        public static final int rl_time = 3964;

        public static final int rl_video_pic = 3965;

        public static final int rounded = 3966;

        public static final int rounded_rectangle = 3967;

        public static final int row_index_key = 3968;

        public static final int rtv_msg_tip = 3969;

        public static final int rv_adjust = 3970;

        public static final int rv_ae_text = 3971;

        public static final int rv_ae_video = 3972;

        public static final int rv_back = 3973;

        public static final int rv_clip = 3974;

        public static final int rv_content = 3975;

        public static final int rv_filter = 3976;

        public static final int rv_material = 3977;

        public static final int rv_pic = 3978;

        public static final int rv_sound = 3979;

        public static final int rv_title = 3980;

        public static final int rv_trans_anim = 3981;

        public static final int rv_video = 3982;

        public static final int rv_video_anim = 3983;

        public static final int rv_video_operate = 3984;

        public static final int rv_video_pic = 3985;

        public static final int rv_voice_change = 3986;

        public static final int sLayout_content = 3987;

        public static final int sans = 3988;

        public static final int save_non_transition_alpha = 3989;

        public static final int save_overlay_view = 3990;

        public static final int sawtooth = 3991;

        public static final int sb_video = 3992;

        public static final int scale = 3993;

        public static final int screen = 3994;

        public static final int scrollIndicatorDown = 3995;

        public static final int scrollIndicatorUp = 3996;

        /**
         * scrollView holds 3997, while scrollview further down holds 4000. Java names are
         * case-sensitive, so these are two separate constants, and swapping one for the other
         * silently yields a different value.
         */
        public static final int scrollView = 3997;

        public static final int scroll_ae = 3998;

        public static final int scrollable = 3999;

        /**
         * This is the lower-case counterpart of scrollView above. It holds 4000, not 3997.
         */
        public static final int scrollview = 4000;

        public static final int sdl__button_panel = 4001;

        public static final int sdl__content = 4002;

        public static final int sdl__contentPanel = 4003;

        public static final int sdl__custom = 4004;

        public static final int sdl__customPanel = 4005;

        public static final int sdl__datepicker = 4006;

        public static final int sdl__listview = 4007;

        public static final int sdl__message = 4008;

        public static final int sdl__negative_button = 4009;

        public static final int sdl__neutral_button = 4010;

        public static final int sdl__positive_button = 4011;

        public static final int sdl__progress = 4012;

        public static final int sdl__progressPanel = 4013;

        public static final int sdl__title = 4014;

        public static final int sdl__titleDivider = 4015;

        public static final int search_badge = 4016;

        public static final int search_bar = 4017;

        public static final int search_button = 4018;

        public static final int search_close_btn = 4019;

        public static final int search_edit_frame = 4020;

        public static final int search_go_btn = 4021;

        public static final int search_mag_icon = 4022;

        public static final int search_plate = 4023;

        public static final int search_src_text = 4024;

        public static final int search_voice_btn = 4025;

        public static final int seek_bar_filter = 4026;

        public static final int seek_bar_mosaic = 4027;

        public static final int seek_bar_no_transparent = 4028;

        public static final int seek_bar_speed = 4029;

        public static final int seek_bar_trace = 4030;

        public static final int seek_bar_transparency = 4031;

        public static final int seek_bar_video_anim = 4032;

        public static final int seek_bar_video_beauty = 4033;

        public static final int seek_bar_volume = 4034;

        public static final int select_dialog_listview = 4035;

        public static final int select_popup_window_list = 4036;

        public static final int selected = 4037;

        public static final int selected_count_tv = 4038;

        public static final int selected_delete_img = 4039;

        public static final int selected_dur_tv = 4040;

        public static final int selected_pic_img = 4041;

        public static final int selection_type = 4042;

        public static final int selector_audio_duration = 4043;

        public static final int selector_audio_img = 4044;

        public static final int selector_audio_iv_finish = 4045;

        public static final int selector_audio_name = 4046;

        public static final int selector_extract_music_img = 4047;

        public static final int selector_extract_music_ll = 4048;

        public static final int selector_extract_music_tv = 4049;

        public static final int selector_iv_finish = 4050;

        public static final int selector_ll_next = 4051;

        public static final int selector_local_music_img = 4052;

        public static final int selector_local_music_ll = 4053;

        public static final int selector_local_music_tv = 4054;

        public static final int selector_music_tab = 4055;

        public static final int selector_res_tab = 4056;

        public static final int selector_rv_audio = 4057;

        public static final int selector_rv_material = 4058;

        public static final int selector_rv_pic = 4059;

        public static final int selector_rv_video = 4060;

        public static final int selector_tv_audio = 4061;

        public static final int selector_tv_confirm = 4062;

        public static final int selector_tv_next = 4063;

        public static final int selector_tv_selected_tips = 4064;

        public static final int serif = 4065;

        public static final int setting_pop_animation = 4066;

        public static final int setting_pop_audio_volume = 4067;

        public static final int setting_pop_delete = 4068;

        public static final int setting_pop_setting = 4069;

        public static final int setting_pop_video_overturn = 4070;

        public static final int sharedValueSet = 4071;

        public static final int sharedValueUnset = 4072;

        public static final int shared_ll = 4073;

        public static final int shoot_complete_recorder_video = 4074;

        public static final int shoot_del_complete_ll = 4075;

        public static final int shoot_delete_recorder_video = 4076;

        public static final int shoot_startShoot_view = 4077;

        public static final int shoot_video_beauty_img = 4078;

        public static final int shoot_video_beauty_ll = 4079;

        public static final int shoot_video_btn_rl = 4080;

        public static final int shoot_video_camera = 4081;

        public static final int shoot_video_close = 4082;

        public static final int shoot_video_count_down_img = 4083;

        public static final int shoot_video_count_down_ll = 4084;

        public static final int shoot_video_filter_img = 4085;

        public static final int shoot_video_filter_ll = 4086;

        public static final int shoot_video_flashlight_img = 4087;

        public static final int shoot_video_flashlight_ll = 4088;

        public static final int shoot_video_matting_img = 4089;

        public static final int shoot_video_matting_ll = 4090;

        public static final int shoot_video_operate_ll = 4091;

        public static final int shoot_video_overturn_img = 4092;

        public static final int shoot_video_overturn_ll = 4093;

        public static final int shoot_video_preview_export = 4094;

        public static final int shoot_video_preview_restart = 4095;

        public static final int shoot_video_select_music_ll = 4096;

        public static final int shoot_video_special_img = 4097;

        public static final int shoot_video_special_ll = 4098;

        public static final int shoot_video_time_progress = 4099;

        public static final int shoot_video_view_tab = 4100;

        public static final int shortcut = 4101;

        public static final int show_always = 4102;

        public static final int show_on_touch = 4103;

        public static final int sin = 4104;

        public static final int skipped = 4105;

        public static final int slide = 4106;

        public static final int snackbar_action = 4107;

        public static final int snackbar_text = 4108;

        public static final int sound_effect_confirm = 4109;

        public static final int sound_effect_content = 4110;

        public static final int sound_effect_item_add = 4111;

        public static final int sound_effect_item_duration = 4112;

        public static final int sound_effect_item_img = 4113;

        public static final int sound_effect_item_title = 4114;

        public static final int sound_effect_title = 4115;

        public static final int south = 4116;

        public static final int spacer = 4117;

        public static final int special_effects_controller_view_tag = 4118;

        public static final int special_img = 4119;

        public static final int special_list = 4120;

        public static final int special_selected_view = 4121;

        public static final int special_title = 4122;

        public static final int special_title_tv = 4123;

        public static final int speed_view = 4124;

        public static final int spline = 4125;

        public static final int split_action_bar = 4126;

        public static final int spread = 4127;

        public static final int spread_inside = 4128;

        public static final int spring = 4129;

        public static final int square = 4130;

        public static final int src_atop = 4131;

        public static final int src_in = 4132;

        public static final int src_over = 4133;

        public static final int standard = 4134;

        public static final int start = 4135;

        public static final int startHorizontal = 4136;

        public static final int startToEnd = 4137;

        public static final int startVertical = 4138;

        public static final int start_recognition_btn = 4139;

        public static final int start_recycler_img = 4140;

        public static final int staticLayout = 4141;

        public static final int staticPostLayout = 4142;

        public static final int status_bar_latest_event_content = 4143;

        public static final int stop = 4144;

        public static final int stretch = 4145;

        public static final int submenuarrow = 4146;

        public static final int submit_area = 4147;

        public static final int subtitle_edit_delete_img = 4148;

        public static final int subtitle_edit_iv_close = 4149;

        public static final int subtitle_edit_iv_confirm = 4150;

        public static final int subtitle_edit_recyclerview = 4151;

        public static final int subtitle_edit_startTime_ll = 4152;

        public static final int subtitle_edit_startTime_seekbar = 4153;

        public static final int subtitle_edit_startTime_tv = 4154;

        public static final int subtitle_edit_state = 4155;

        public static final int subtitle_edit_text = 4156;

        public static final int subtitle_edit_time = 4157;

        public static final int subtitle_text_model_ll = 4158;

        public static final int surface1 = 4159;

        public static final int surface_preview = 4160;

        public static final int tabMode = 4161;

        public static final int tag_accessibility_actions = 4162;

        public static final int tag_accessibility_clickable_spans = 4163;

        public static final int tag_accessibility_heading = 4164;

        public static final int tag_accessibility_pane_title = 4165;

        public static final int tag_on_apply_window_listener = 4166;

        public static final int tag_on_receive_content_listener = 4167;

        public static final int tag_on_receive_content_mime_types = 4168;

        public static final int tag_screen_reader_focusable = 4169;

        public static final int tag_state_description = 4170;

        public static final int tag_transition_group = 4171;

        public static final int tag_unhandled_key_event_manager = 4172;

        public static final int tag_unhandled_key_listeners = 4173;

        public static final int tag_window_insets_animation_callback = 4174;

        public static final int test_checkbox_android_button_tint = 4175;

        public static final int test_checkbox_app_button_tint = 4176;

        public static final int test_radiobutton_android_button_tint = 4177;

        public static final int test_radiobutton_app_button_tint = 4178;

        public static final int test_style_colors_recyclerview = 4179;

        /**
         * text holds 4180, and text2 on the next line holds 4181. These are unrelated to title,
         * which holds 4219, and to txt_title, which holds 4277, despite the similar names.
         */
        public static final int text = 4180;

        public static final int text2 = 4181;

        public static final int textSpacerNoButtons = 4182;

        public static final int textSpacerNoTitle = 4183;

        public static final int text_edit_color_recyclerview = 4184;

        public static final int text_input_end_icon = 4185;

        public static final int text_input_error_icon = 4186;

        public static final int text_input_start_icon = 4187;

        public static final int text_style_adjust_attribute = 4188;

        public static final int text_style_attribute = 4189;

        public static final int text_style_color = 4190;

        public static final int text_style_color_rl = 4191;

        public static final int text_style_entirety_ll = 4192;

        public static final int text_style_font_ll = 4193;

        public static final int text_style_font_original = 4194;

        public static final int text_style_inputText = 4195;

        public static final int text_style_iv_close = 4196;

        public static final int text_style_iv_confirm = 4197;

        public static final int text_style_recyclerview = 4198;

        public static final int text_style_recyclerview_item_color = 4199;

        public static final int text_style_seekbar_ll = 4200;

        public static final int text_style_text_background = 4201;

        public static final int text_style_text_border = 4202;

        public static final int text_style_text_color = 4203;

        public static final int text_style_text_shadow = 4204;

        public static final int text_style_title_ll = 4205;

        public static final int text_style_tv = 4206;

        public static final int textinput_counter = 4207;

        public static final int textinput_error = 4208;

        public static final int textinput_helper_text = 4209;

        public static final int textinput_placeholder = 4210;

        public static final int textinput_prefix_text = 4211;

        public static final int textinput_suffix_text = 4212;

        public static final int the_container = 4213;

        public static final int thumbnails_view = 4214;

        public static final int time = 4215;

        public static final int time_line_view = 4216;

        public static final int times_current = 4217;

        public static final int times_total = 4218;

        /**
         * title holds 4219, while tv_title holds 4270 and txt_title holds 4277. Each name maps to
         * its own value, so choosing the wrong one of these look-alike names compiles cleanly but
         * refers to a different identifier.
         */
        public static final int title = 4219;

        public static final int titleDividerNoCustom = 4220;

        public static final int title_template = 4221;

        public static final int title_tips_tv = 4222;

        public static final int top = 4223;

        public static final int topPanel = 4224;

        public static final int touch_outside = 4225;

        public static final int transition_current_scene = 4226;

        public static final int transition_dialog_item_rl = 4227;

        public static final int transition_duration_seekbar = 4228;

        public static final int transition_layout_save = 4229;

        public static final int transition_position = 4230;

        public static final int transition_scene_layoutid_cache = 4231;

        public static final int transition_transform = 4232;

        public static final int triangle = 4233;

        public static final int tv_16_9 = 4234;

        public static final int tv_1_1 = 4235;

        public static final int tv_9_16 = 4236;

        public static final int tv_add = 4237;

        public static final int tv_add_sp = 4238;

        public static final int tv_add_tp = 4239;

        public static final int tv_add_wz = 4240;

        public static final int tv_add_zc = 4241;

        public static final int tv_anim_duration = 4242;

        public static final int tv_base = 4243;

        public static final int tv_crop = 4244;

        public static final int tv_crop_dur = 4245;

        public static final int tv_cur_dur = 4246;

        public static final int tv_des = 4247;

        public static final int tv_description = 4248;

        public static final int tv_dur = 4249;

        public static final int tv_edit = 4250;

        public static final int tv_export = 4251;

        public static final int tv_mask = 4252;

        public static final int tv_mosaic = 4253;

        public static final int tv_msg = 4254;

        public static final int tv_name = 4255;

        public static final int tv_next = 4256;

        public static final int tv_notice = 4257;

        public static final int tv_ok = 4258;

        public static final int tv_operate_name = 4259;

        public static final int tv_pic = 4260;

        public static final int tv_pos = 4261;

        public static final int tv_prompt = 4262;

        public static final int tv_replace = 4263;

        public static final int tv_reset = 4264;

        public static final int tv_selected_tips = 4265;

        public static final int tv_tab_title = 4266;

        public static final int tv_time = 4267;

        public static final int tv_time_current = 4268;

        public static final int tv_time_total = 4269;

        public static final int tv_title = 4270;

        public static final int tv_total_dur = 4271;

        public static final int tv_transitions = 4272;

        public static final int tv_video = 4273;

        public static final int tv_watermark = 4274;

        public static final int txt_cancel = 4275;

        public static final int txt_msg = 4276;

        public static final int txt_title = 4277;

        public static final int unchecked = 4278;

        public static final int uniform = 4279;

        public static final int unlabeled = 4280;

        public static final int up = 4281;

        public static final int v_play = 4282;

        public static final int v_select_view = 4283;

        public static final int v_trans = 4284;

        public static final int v_video_width = 4285;

        public static final int var_speed_curve_iv_close = 4286;

        public static final int var_speed_curve_iv_confirm = 4287;

        public static final int variable_speed_curve = 4288;

        public static final int variable_speed_curve_edit = 4289;

        public static final int variable_speed_curve_img = 4290;

        public static final int variable_speed_curve_recycle = 4291;

        public static final int variable_speed_curve_title = 4292;

        public static final int variable_speed_iv_close = 4293;

        public static final int variable_speed_iv_confirm = 4294;

        public static final int variable_speed_normal = 4295;

        public static final int variable_speed_normal_iv_close = 4296;

        public static final int variable_speed_normal_iv_confirm = 4297;

        public static final int vertical_only = 4298;

        public static final int video_AE_model = 4299;

        public static final int video_complete = 4300;

        public static final int video_edit_ll = 4301;

        public static final int video_render_view = 4302;

        public static final int video_rotation_tv = 4303;

        public static final int video_shoot = 4304;

        public static final int video_size_16_9 = 4305;

        public static final int video_size_1_1 = 4306;

        public static final int video_size_1_85_1 = 4307;

        public static final int video_size_2_1 = 4308;

        public static final int video_size_2_35_1 = 4309;

        public static final int video_size_3_4 = 4310;

        public static final int video_size_4_3 = 4311;

        public static final int video_size_9_16 = 4312;

        public static final int video_size_back = 4313;

        public static final int video_size_original = 4314;

        public static final int view_anim_progress = 4315;

        public static final int view_offset_helper = 4316;

        public static final int view_transition = 4317;

        public static final int view_tree_lifecycle_owner = 4318;

        public static final int view_tree_saved_state_registry_owner = 4319;

        public static final int view_tree_view_model_store_owner = 4320;

        public static final int visible = 4321;

        public static final int visible_removing_fragment_view_tag = 4322;

        public static final int voice_recording_iv_close = 4323;

        public static final int voice_recording_iv_confirm = 4324;

        public static final int voice_recording_start_im = 4325;

        public static final int voice_recording_time_tv = 4326;

        public static final int web_view = 4327;

        public static final int west = 4328;

        public static final int withinBounds = 4329;

        public static final int wm_addResource_icon_rv = 4330;

        /**
         * wrap holds 4331, wrap_content holds 4332 and wrap_content_constrained holds 4333. These
         * are three separate values even though each name is a prefix of the next.
         */
        public static final int wrap = 4331;

        public static final int wrap_content = 4332;

        public static final int wrap_content_constrained = 4333;

        public static final int x_left = 4334;

        public static final int x_right = 4335;

        /**
         * This is the highest value in the class. The class itself does not reserve or check
         * values past 4336, so any entry added later must be given a number that no other constant
         * here already uses.
         */
        public static final int zero_corner_chip = 4336;
    }
}
