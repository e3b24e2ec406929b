package com.bridatix.sdk;

// Holds the nested dimen resource constants, which map dimension names to their integer identifiers.
public final class R2 {
    
    /**
     * Every member is a static final int set from a literal, so each is a compile-time constant.
     * The compiler copies the number into any class that reads it, so a changed value only reaches
     * callers after they are recompiled. Being constants also lets these fields serve as switch
     * case labels and annotation arguments.
     */
    public static final class dimen {
        


        /**
         * This run is listed first but numbered from 2540, one past subtitle_shadow_radius at
         * 2539, so file order is not numeric order. Read entries by name, never by position. The
         * run covers 2540 through 2579: 40 values with no gaps.
         */
        public static final int test_mtrl_calendar_day_cornerSize = 2540;
        public static final int test_navigation_bar_active_item_max_width = 2541;
        public static final int test_navigation_bar_active_item_min_width = 2542;
        public static final int test_navigation_bar_active_text_size = 2543;
        public static final int test_navigation_bar_elevation = 2544;
        public static final int test_navigation_bar_height = 2545;
        public static final int test_navigation_bar_icon_size = 2546;
        public static final int test_navigation_bar_item_max_width = 2547;
        public static final int test_navigation_bar_item_min_width = 2548;
        public static final int test_navigation_bar_label_padding = 2549;
        public static final int test_navigation_bar_shadow_height = 2550;
        public static final int test_navigation_bar_text_size = 2551;
        /**
         * Ids follow the string order of the names, not their numeric size. text_size_10 through
         * text_size_50 take 2552 to 2565, and text_size_8 comes after them at 2566 because the
         * character 8 sorts after 5.
         */
        public static final int text_size_10 = 2552;
        public static final int text_size_12 = 2553;
        public static final int text_size_13 = 2554;
        public static final int text_size_14 = 2555;
        public static final int text_size_15 = 2556;
        public static final int text_size_16 = 2557;
        public static final int text_size_17 = 2558;
        public static final int text_size_18 = 2559;
        public static final int text_size_20 = 2560;
        public static final int text_size_24 = 2561;
        public static final int text_size_28 = 2562;
        public static final int text_size_32 = 2563;
        public static final int text_size_40 = 2564;
        public static final int text_size_50 = 2565;
        public static final int text_size_8 = 2566;
        public static final int text_size_medium = 2567;
        public static final int text_size_small = 2568;
        public static final int text_size_small_avatar = 2569;
        public static final int text_size_xmedium = 2570;
        public static final int text_size_xsmall = 2571;
        /**
         * The tooltip entries end at tooltip_y_offset_touch with 2579, the highest id in the
         * class.
         */
        public static final int tooltip_corner_radius = 2572;
        public static final int tooltip_horizontal_padding = 2573;
        public static final int tooltip_margin = 2574;
        public static final int tooltip_precise_anchor_extra_offset = 2575;
        public static final int tooltip_precise_anchor_threshold = 2576;
        public static final int tooltip_vertical_padding = 2577;
        public static final int tooltip_y_offset_non_touch = 2578;
        public static final int tooltip_y_offset_touch = 2579;
        /**
         * 2313 is the lowest id in the class. From here the values rise by one per entry through
         * subtitle_shadow_radius at 2539, 227 values in this run. Together with the 2540 run, the
         * range 2313 through 2579 holds 267 constants, and each value is used exactly once.
         */
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2313;
        public static final int mtrl_bottomappbar_height = 2314;
        public static final int mtrl_btn_corner_radius = 2315;
        public static final int mtrl_btn_dialog_btn_min_width = 2316;
        public static final int mtrl_btn_disabled_elevation = 2317;
        public static final int mtrl_btn_disabled_z = 2318;
        public static final int mtrl_btn_elevation = 2319;
        public static final int mtrl_btn_focused_z = 2320;
        public static final int mtrl_btn_hovered_z = 2321;
        public static final int mtrl_btn_icon_btn_padding_left = 2322;
        public static final int mtrl_btn_icon_padding = 2323;
        public static final int mtrl_btn_inset = 2324;
        public static final int mtrl_btn_letter_spacing = 2325;
        public static final int mtrl_btn_max_width = 2326;
        public static final int mtrl_btn_padding_bottom = 2327;
        public static final int mtrl_btn_padding_left = 2328;
        public static final int mtrl_btn_padding_right = 2329;
        public static final int mtrl_btn_padding_top = 2330;
        public static final int mtrl_btn_pressed_z = 2331;
        public static final int mtrl_btn_snackbar_margin_horizontal = 2332;
        public static final int mtrl_btn_stroke_size = 2333;
        public static final int mtrl_btn_text_btn_icon_padding = 2334;
        public static final int mtrl_btn_text_btn_padding_left = 2335;
        public static final int mtrl_btn_text_btn_padding_right = 2336;
        public static final int mtrl_btn_text_size = 2337;
        public static final int mtrl_btn_z = 2338;
        public static final int mtrl_calendar_action_confirm_button_min_width = 2339;
        public static final int mtrl_calendar_action_height = 2340;
        public static final int mtrl_calendar_action_padding = 2341;
        public static final int mtrl_calendar_bottom_padding = 2342;
        public static final int mtrl_calendar_content_padding = 2343;
        public static final int mtrl_calendar_day_corner = 2344;
        public static final int mtrl_calendar_day_height = 2345;
        public static final int mtrl_calendar_day_horizontal_padding = 2346;
        public static final int mtrl_calendar_day_today_stroke = 2347;
        public static final int mtrl_calendar_day_vertical_padding = 2348;
        public static final int mtrl_calendar_day_width = 2349;
        public static final int mtrl_calendar_days_of_week_height = 2350;
        public static final int mtrl_calendar_dialog_background_inset = 2351;
        public static final int mtrl_calendar_header_content_padding = 2352;
        public static final int mtrl_calendar_header_content_padding_fullscreen = 2353;
        public static final int mtrl_calendar_header_divider_thickness = 2354;
        public static final int mtrl_calendar_header_height = 2355;
        public static final int mtrl_calendar_header_height_fullscreen = 2356;
        public static final int mtrl_calendar_header_selection_line_height = 2357;
        public static final int mtrl_calendar_header_text_padding = 2358;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 2359;
        public static final int mtrl_calendar_header_toggle_margin_top = 2360;
        public static final int mtrl_calendar_landscape_header_width = 2361;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2362;
        public static final int mtrl_calendar_month_horizontal_padding = 2363;
        public static final int mtrl_calendar_month_vertical_padding = 2364;
        public static final int mtrl_calendar_navigation_bottom_padding = 2365;
        public static final int mtrl_calendar_navigation_height = 2366;
        public static final int mtrl_calendar_navigation_top_padding = 2367;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 2368;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2369;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2370;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2371;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 2372;
        public static final int mtrl_calendar_text_input_padding_top = 2373;
        public static final int mtrl_calendar_title_baseline_to_top = 2374;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2375;
        public static final int mtrl_calendar_year_corner = 2376;
        public static final int mtrl_calendar_year_height = 2377;
        public static final int mtrl_calendar_year_horizontal_padding = 2378;
        public static final int mtrl_calendar_year_vertical_padding = 2379;
        public static final int mtrl_calendar_year_width = 2380;
        public static final int mtrl_card_checked_icon_margin = 2381;
        public static final int mtrl_card_checked_icon_size = 2382;
        public static final int mtrl_card_corner_radius = 2383;
        public static final int mtrl_card_dragged_z = 2384;
        public static final int mtrl_card_elevation = 2385;
        public static final int mtrl_card_spacing = 2386;
        public static final int mtrl_chip_pressed_translation_z = 2387;
        public static final int mtrl_chip_text_size = 2388;
        public static final int mtrl_edittext_rectangle_top_offset = 2389;
        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2390;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2391;
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2392;
        public static final int mtrl_extended_fab_bottom_padding = 2393;
        public static final int mtrl_extended_fab_corner_radius = 2394;
        public static final int mtrl_extended_fab_disabled_elevation = 2395;
        public static final int mtrl_extended_fab_disabled_translation_z = 2396;
        public static final int mtrl_extended_fab_elevation = 2397;
        public static final int mtrl_extended_fab_end_padding = 2398;
        public static final int mtrl_extended_fab_end_padding_icon = 2399;
        public static final int mtrl_extended_fab_icon_size = 2400;
        public static final int mtrl_extended_fab_icon_text_spacing = 2401;
        public static final int mtrl_extended_fab_min_height = 2402;
        public static final int mtrl_extended_fab_min_width = 2403;
        public static final int mtrl_extended_fab_start_padding = 2404;
        public static final int mtrl_extended_fab_start_padding_icon = 2405;
        public static final int mtrl_extended_fab_top_padding = 2406;
        public static final int mtrl_extended_fab_translation_z_base = 2407;
        public static final int mtrl_extended_fab_translation_z_hovered_focused = 2408;
        public static final int mtrl_extended_fab_translation_z_pressed = 2409;
        public static final int mtrl_fab_elevation = 2410;
        public static final int mtrl_fab_min_touch_target = 2411;
        public static final int mtrl_fab_translation_z_hovered_focused = 2412;
        public static final int mtrl_fab_translation_z_pressed = 2413;
        public static final int mtrl_high_ripple_default_alpha = 2414;
        public static final int mtrl_high_ripple_focused_alpha = 2415;
        public static final int mtrl_high_ripple_hovered_alpha = 2416;
        public static final int mtrl_high_ripple_pressed_alpha = 2417;
        public static final int mtrl_large_touch_target = 2418;
        public static final int mtrl_low_ripple_default_alpha = 2419;
        public static final int mtrl_low_ripple_focused_alpha = 2420;
        public static final int mtrl_low_ripple_hovered_alpha = 2421;
        public static final int mtrl_low_ripple_pressed_alpha = 2422;
        public static final int mtrl_min_touch_target_size = 2423;
        public static final int mtrl_navigation_bar_item_default_icon_size = 2424;
        public static final int mtrl_navigation_bar_item_default_margin = 2425;
        public static final int mtrl_navigation_elevation = 2426;
        public static final int mtrl_navigation_item_horizontal_padding = 2427;
        public static final int mtrl_navigation_item_icon_padding = 2428;
        public static final int mtrl_navigation_item_icon_size = 2429;
        public static final int mtrl_navigation_item_shape_horizontal_margin = 2430;
        public static final int mtrl_navigation_item_shape_vertical_margin = 2431;
        public static final int mtrl_navigation_rail_active_text_size = 2432;
        public static final int mtrl_navigation_rail_compact_width = 2433;
        public static final int mtrl_navigation_rail_default_width = 2434;
        public static final int mtrl_navigation_rail_elevation = 2435;
        public static final int mtrl_navigation_rail_icon_margin = 2436;
        public static final int mtrl_navigation_rail_icon_size = 2437;
        public static final int mtrl_navigation_rail_margin = 2438;
        public static final int mtrl_navigation_rail_text_bottom_margin = 2439;
        public static final int mtrl_navigation_rail_text_size = 2440;
        public static final int mtrl_progress_circular_inset = 2441;
        public static final int mtrl_progress_circular_inset_extra_small = 2442;
        public static final int mtrl_progress_circular_inset_medium = 2443;
        public static final int mtrl_progress_circular_inset_small = 2444;
        public static final int mtrl_progress_circular_radius = 2445;
        public static final int mtrl_progress_circular_size = 2446;
        public static final int mtrl_progress_circular_size_extra_small = 2447;
        public static final int mtrl_progress_circular_size_medium = 2448;
        public static final int mtrl_progress_circular_size_small = 2449;
        public static final int mtrl_progress_circular_track_thickness_extra_small = 2450;
        public static final int mtrl_progress_circular_track_thickness_medium = 2451;
        public static final int mtrl_progress_circular_track_thickness_small = 2452;
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2453;
        public static final int mtrl_progress_track_thickness = 2454;
        public static final int mtrl_shape_corner_size_large_component = 2455;
        public static final int mtrl_shape_corner_size_medium_component = 2456;
        public static final int mtrl_shape_corner_size_small_component = 2457;
        public static final int mtrl_slider_halo_radius = 2458;
        public static final int mtrl_slider_label_padding = 2459;
        public static final int mtrl_slider_label_radius = 2460;
        public static final int mtrl_slider_label_square_side = 2461;
        public static final int mtrl_slider_thumb_elevation = 2462;
        public static final int mtrl_slider_thumb_radius = 2463;
        public static final int mtrl_slider_track_height = 2464;
        public static final int mtrl_slider_track_side_padding = 2465;
        public static final int mtrl_slider_track_top = 2466;
        public static final int mtrl_slider_widget_height = 2467;
        public static final int mtrl_snackbar_action_text_color_alpha = 2468;
        public static final int mtrl_snackbar_background_corner_radius = 2469;
        public static final int mtrl_snackbar_background_overlay_color_alpha = 2470;
        public static final int mtrl_snackbar_margin = 2471;
        public static final int mtrl_snackbar_message_margin_horizontal = 2472;
        public static final int mtrl_snackbar_padding_horizontal = 2473;
        public static final int mtrl_switch_thumb_elevation = 2474;
        public static final int mtrl_textinput_box_corner_radius_medium = 2475;
        public static final int mtrl_textinput_box_corner_radius_small = 2476;
        public static final int mtrl_textinput_box_label_cutout_padding = 2477;
        public static final int mtrl_textinput_box_stroke_width_default = 2478;
        public static final int mtrl_textinput_box_stroke_width_focused = 2479;
        public static final int mtrl_textinput_counter_margin_start = 2480;
        public static final int mtrl_textinput_end_icon_margin_start = 2481;
        public static final int mtrl_textinput_outline_box_expanded_padding = 2482;
        public static final int mtrl_textinput_start_icon_margin_end = 2483;
        public static final int mtrl_toolbar_default_height = 2484;
        /**
         * Mixed-case names sort character by character as well. arrowSize, cornerSize, minHeight,
         * minWidth and padding take 2485 to 2489 in that order.
         */
        public static final int mtrl_tooltip_arrowSize = 2485;
        public static final int mtrl_tooltip_cornerSize = 2486;
        public static final int mtrl_tooltip_minHeight = 2487;
        public static final int mtrl_tooltip_minWidth = 2488;
        public static final int mtrl_tooltip_padding = 2489;
        public static final int mtrl_transition_shared_axis_slide_distance = 2490;
        public static final int notification_action_icon_size = 2491;
        public static final int notification_action_text_size = 2492;
        public static final int notification_big_circle_margin = 2493;
        public static final int notification_content_margin_start = 2494;
        public static final int notification_large_icon_height = 2495;
        public static final int notification_large_icon_width = 2496;
        public static final int notification_main_column_padding_top = 2497;
        public static final int notification_media_narrow_margin = 2498;
        public static final int notification_right_icon_size = 2499;
        public static final int notification_right_side_padding_top = 2500;
        public static final int notification_small_icon_background_padding = 2501;
        public static final int notification_small_icon_size_as_large = 2502;
        public static final int notification_subtext_size = 2503;
        public static final int notification_top_pad = 2504;
        public static final int notification_top_pad_large_text = 2505;
        /**
         * px_1 at 2506 sits between the notification entries and the sp entries because ids follow
         * name order, where p sorts between n and s.
         */
        public static final int px_1 = 2506;
        public static final int sp_10 = 2507;
        public static final int sp_11 = 2508;
        public static final int sp_12 = 2509;
        public static final int sp_13 = 2510;
        public static final int sp_14 = 2511;
        public static final int sp_15 = 2512;
        public static final int sp_16 = 2513;
        public static final int sp_17 = 2514;
        public static final int sp_18 = 2515;
        public static final int sp_19 = 2516;
        public static final int sp_20 = 2517;
        public static final int sp_21 = 2518;
        public static final int sp_22 = 2519;
        public static final int sp_23 = 2520;
        public static final int sp_24 = 2521;
        public static final int sp_25 = 2522;
        public static final int sp_28 = 2523;
        public static final int sp_30 = 2524;
        public static final int sp_32 = 2525;
        public static final int sp_34 = 2526;
        public static final int sp_36 = 2527;
        public static final int sp_38 = 2528;
        public static final int sp_40 = 2529;
        public static final int sp_42 = 2530;
        public static final int sp_48 = 2531;
        /**
         * The sp entries use the same string ordering as the text_size ones. sp_6 through sp_9
         * take 2532 to 2535, after sp_48 at 2531.
         */
        public static final int sp_6 = 2532;
        public static final int sp_7 = 2533;
        public static final int sp_8 = 2534;
        public static final int sp_9 = 2535;
        public static final int subtitle_corner_radius = 2536;
        public static final int subtitle_outline_width = 2537;
        public static final int subtitle_shadow_offset = 2538;
        /**
         * 2539 is the highest id of this run. The next one, 2540, belongs to
         * test_mtrl_calendar_day_cornerSize at the top of the class. Every value from 2313 to 2579
         * is taken, so a new constant needs a value outside that range to stay distinct. Two equal
         * values used as case labels in one switch would fail to compile.
         */
        public static final int subtitle_shadow_radius = 2539;
    }
}
