package com.bridatix.sdk;

/**
 * Holds only int constants; nothing here is computed at run time. Each field is a static final int
 * with a literal value, so it is a compile-time constant. The Java compiler copies such values
 * into every class that reads them, so any change here takes effect only after all callers are
 * recompiled. Being constant expressions, they are also legal as switch case labels and annotation
 * element values, which plain runtime fields are not.
 */
public final class R2 {
    /**
     * Field names follow the pattern Owner_attribute, and values rise by one in name order within
     * each run. Each value is unique in this class. Code that looks a constant up must use the
     * full name, since the same attribute suffix under another owner maps to a different number.
     */
    public static final class styleable {
        /**
         * This is the lowest value in this class, and both SegmentTabLayout and SlidingTabLayout
         * use the tl_ prefix. Their attributes share suffixes such as tl_divider_color but sit in
         * separate ranges. SegmentTabLayout_tl_divider_color is 7329 and
         * SlidingTabLayout_tl_divider_color is 7393, so a constant from one group cannot stand in
         * for the other.
         */
        public static final int SegmentTabLayout_tl_bar_stroke_width = 7328;
        public static final int SegmentTabLayout_tl_divider_color = 7329;
        public static final int SegmentTabLayout_tl_divider_padding = 7330;
        public static final int SegmentTabLayout_tl_divider_width = 7331;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 7332;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 7333;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 7334;
        public static final int SegmentTabLayout_tl_indicator_color = 7335;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 7336;
        public static final int SegmentTabLayout_tl_indicator_height = 7337;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 7338;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 7339;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 7340;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 7341;
        public static final int SegmentTabLayout_tl_tab_padding = 7342;
        public static final int SegmentTabLayout_tl_tab_space_equal = 7343;
        public static final int SegmentTabLayout_tl_tab_width = 7344;
        public static final int SegmentTabLayout_tl_textAllCaps = 7345;
        public static final int SegmentTabLayout_tl_textBold = 7346;
        public static final int SegmentTabLayout_tl_textSelectColor = 7347;
        public static final int SegmentTabLayout_tl_textUnselectColor = 7348;
        public static final int SegmentTabLayout_tl_textsize = 7349;
        /**
         * Each owner's constants form one unbroken run. This run goes from 7350 to 7359, ten
         * values. Adding a field in the middle of a run would shift every later value by one and
         * force all users to be recompiled.
         */
        public static final int ShapeAppearance_cornerFamily = 7350;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 7351;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 7352;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 7353;
        public static final int ShapeAppearance_cornerFamilyTopRight = 7354;
        public static final int ShapeAppearance_cornerSize = 7355;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 7356;
        public static final int ShapeAppearance_cornerSizeBottomRight = 7357;
        public static final int ShapeAppearance_cornerSizeTopLeft = 7358;
        public static final int ShapeAppearance_cornerSizeTopRight = 7359;
        /**
         * This group and TextInputLayout each declare their own shapeAppearance and
         * shapeAppearanceOverlay, at 7367 and 7368 here and at 7577 and 7578 there. Read the
         * constant that belongs to the owner in use.
         */
        public static final int ShapeableImageView_contentPadding = 7360;
        public static final int ShapeableImageView_contentPaddingBottom = 7361;
        public static final int ShapeableImageView_contentPaddingEnd = 7362;
        public static final int ShapeableImageView_contentPaddingLeft = 7363;
        public static final int ShapeableImageView_contentPaddingRight = 7364;
        public static final int ShapeableImageView_contentPaddingStart = 7365;
        public static final int ShapeableImageView_contentPaddingTop = 7366;
        public static final int ShapeableImageView_shapeAppearance = 7367;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 7368;
        public static final int ShapeableImageView_strokeColor = 7369;
        public static final int ShapeableImageView_strokeWidth = 7370;
        /**
         * Names with android_ between the owner and the attribute sort ahead of that owner's other
         * attributes, following the order of the names. So Slider_android_enabled (7371) comes
         * before Slider_haloColor (7376).
         */
        public static final int Slider_android_enabled = 7371;
        public static final int Slider_android_stepSize = 7372;
        public static final int Slider_android_value = 7373;
        public static final int Slider_android_valueFrom = 7374;
        public static final int Slider_android_valueTo = 7375;
        public static final int Slider_haloColor = 7376;
        public static final int Slider_haloRadius = 7377;
        public static final int Slider_labelBehavior = 7378;
        public static final int Slider_labelStyle = 7379;
        public static final int Slider_thumbColor = 7380;
        public static final int Slider_thumbElevation = 7381;
        public static final int Slider_thumbRadius = 7382;
        public static final int Slider_thumbStrokeColor = 7383;
        public static final int Slider_thumbStrokeWidth = 7384;
        public static final int Slider_tickColor = 7385;
        public static final int Slider_tickColorActive = 7386;
        public static final int Slider_tickColorInactive = 7387;
        public static final int Slider_tickVisible = 7388;
        public static final int Slider_trackColor = 7389;
        public static final int Slider_trackColorActive = 7390;
        public static final int Slider_trackColorInactive = 7391;
        public static final int Slider_trackHeight = 7392;
        public static final int SlidingTabLayout_tl_divider_color = 7393;
        public static final int SlidingTabLayout_tl_divider_padding = 7394;
        public static final int SlidingTabLayout_tl_divider_width = 7395;
        public static final int SlidingTabLayout_tl_indicator_color = 7396;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 7397;
        public static final int SlidingTabLayout_tl_indicator_gravity = 7398;
        public static final int SlidingTabLayout_tl_indicator_height = 7399;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7400;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 7401;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 7402;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 7403;
        public static final int SlidingTabLayout_tl_indicator_style = 7404;
        public static final int SlidingTabLayout_tl_indicator_width = 7405;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 7406;
        public static final int SlidingTabLayout_tl_tab_padding = 7407;
        public static final int SlidingTabLayout_tl_tab_space_equal = 7408;
        public static final int SlidingTabLayout_tl_tab_width = 7409;
        public static final int SlidingTabLayout_tl_textAllCaps = 7410;
        public static final int SlidingTabLayout_tl_textBold = 7411;
        public static final int SlidingTabLayout_tl_textSelectColor = 7412;
        public static final int SlidingTabLayout_tl_textUnselectColor = 7413;
        public static final int SlidingTabLayout_tl_textsize = 7414;
        public static final int SlidingTabLayout_tl_underline_color = 7415;
        public static final int SlidingTabLayout_tl_underline_gravity = 7416;
        public static final int SlidingTabLayout_tl_underline_height = 7417;
        public static final int Snackbar_snackbarButtonStyle = 7418;
        public static final int Snackbar_snackbarStyle = 7419;
        public static final int Snackbar_snackbarTextViewStyle = 7420;
        /**
         * SnackbarLayout is a separate owner from Snackbar above, despite the shared stem. Its run
         * starts at 7421, right after Snackbar_snackbarTextViewStyle at 7420.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 7421;
        public static final int SnackbarLayout_android_maxWidth = 7422;
        public static final int SnackbarLayout_animationMode = 7423;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 7424;
        public static final int SnackbarLayout_backgroundTint = 7425;
        public static final int SnackbarLayout_backgroundTintMode = 7426;
        public static final int SnackbarLayout_elevation = 7427;
        public static final int SnackbarLayout_maxActionInlineWidth = 7428;
        public static final int Spinner_android_dropDownWidth = 7429;
        public static final int Spinner_android_entries = 7430;
        public static final int Spinner_android_popupBackground = 7431;
        public static final int Spinner_android_prompt = 7432;
        public static final int Spinner_popupTheme = 7433;
        /**
         * android_id appears under several owners: State (7434), Transition (7639), ViewStubCompat
         * (7664) and ViewTransition (7669). They are four distinct values, so matching on one of
         * them will not catch the others.
         */
        public static final int State_android_id = 7434;
        public static final int State_constraints = 7435;
        public static final int StateListDrawable_android_constantSize = 7436;
        public static final int StateListDrawable_android_dither = 7437;
        public static final int StateListDrawable_android_enterFadeDuration = 7438;
        public static final int StateListDrawable_android_exitFadeDuration = 7439;
        public static final int StateListDrawable_android_variablePadding = 7440;
        public static final int StateListDrawable_android_visible = 7441;
        public static final int StateListDrawableItem_android_drawable = 7442;
        public static final int StateSet_defaultState = 7443;
        public static final int StyledDialogs_sdlDialogStyle = 7444;
        public static final int StyledDialogs_sdlMessageTextStyle = 7445;
        public static final int StyledDialogs_sdlTitleTextStyle = 7446;
        public static final int SwitchCompat_android_textOff = 7447;
        public static final int SwitchCompat_android_textOn = 7448;
        public static final int SwitchCompat_android_thumb = 7449;
        public static final int SwitchCompat_showText = 7450;
        public static final int SwitchCompat_splitTrack = 7451;
        public static final int SwitchCompat_switchMinWidth = 7452;
        public static final int SwitchCompat_switchPadding = 7453;
        public static final int SwitchCompat_switchTextAppearance = 7454;
        public static final int SwitchCompat_thumbTextPadding = 7455;
        public static final int SwitchCompat_thumbTint = 7456;
        public static final int SwitchCompat_thumbTintMode = 7457;
        public static final int SwitchCompat_track = 7458;
        public static final int SwitchCompat_trackTint = 7459;
        public static final int SwitchCompat_trackTintMode = 7460;
        public static final int SwitchMaterial_useMaterialThemeColors = 7461;
        public static final int TabItem_android_icon = 7462;
        public static final int TabItem_android_layout = 7463;
        public static final int TabItem_android_text = 7464;
        public static final int TabLayout_tabBackground = 7465;
        public static final int TabLayout_tabContentStart = 7466;
        public static final int TabLayout_tabGravity = 7467;
        public static final int TabLayout_tabIconTint = 7468;
        public static final int TabLayout_tabIconTintMode = 7469;
        public static final int TabLayout_tabIndicator = 7470;
        public static final int TabLayout_tabIndicatorAnimationDuration = 7471;
        public static final int TabLayout_tabIndicatorAnimationMode = 7472;
        public static final int TabLayout_tabIndicatorColor = 7473;
        public static final int TabLayout_tabIndicatorFullWidth = 7474;
        public static final int TabLayout_tabIndicatorGravity = 7475;
        public static final int TabLayout_tabIndicatorHeight = 7476;
        public static final int TabLayout_tabInlineLabel = 7477;
        public static final int TabLayout_tabMaxWidth = 7478;
        public static final int TabLayout_tabMinWidth = 7479;
        public static final int TabLayout_tabMode = 7480;
        public static final int TabLayout_tabPadding = 7481;
        public static final int TabLayout_tabPaddingBottom = 7482;
        public static final int TabLayout_tabPaddingEnd = 7483;
        public static final int TabLayout_tabPaddingStart = 7484;
        public static final int TabLayout_tabPaddingTop = 7485;
        public static final int TabLayout_tabRippleColor = 7486;
        public static final int TabLayout_tabSelectedTextColor = 7487;
        public static final int TabLayout_tabTextAppearance = 7488;
        public static final int TabLayout_tabTextColor = 7489;
        public static final int TabLayout_tabUnboundedRipple = 7490;
        /**
         * TextAppearance holds both android_fontFamily (7491) and fontFamily (7503) as separate
         * constants. A lookup that wants either one has to check both.
         */
        public static final int TextAppearance_android_fontFamily = 7491;
        public static final int TextAppearance_android_shadowColor = 7492;
        public static final int TextAppearance_android_shadowDx = 7493;
        public static final int TextAppearance_android_shadowDy = 7494;
        public static final int TextAppearance_android_shadowRadius = 7495;
        public static final int TextAppearance_android_textColor = 7496;
        public static final int TextAppearance_android_textColorHint = 7497;
        public static final int TextAppearance_android_textColorLink = 7498;
        public static final int TextAppearance_android_textFontWeight = 7499;
        public static final int TextAppearance_android_textSize = 7500;
        public static final int TextAppearance_android_textStyle = 7501;
        public static final int TextAppearance_android_typeface = 7502;
        public static final int TextAppearance_fontFamily = 7503;
        public static final int TextAppearance_fontVariationSettings = 7504;
        public static final int TextAppearance_textAllCaps = 7505;
        public static final int TextAppearance_textLocale = 7506;
        /**
         * TextEffects repeats several TextAppearance attribute names at different values. For
         * example, TextEffects_android_shadowColor is 7508 while
         * TextAppearance_android_shadowColor is 7492.
         */
        public static final int TextEffects_android_fontFamily = 7507;
        public static final int TextEffects_android_shadowColor = 7508;
        public static final int TextEffects_android_shadowDx = 7509;
        public static final int TextEffects_android_shadowDy = 7510;
        public static final int TextEffects_android_shadowRadius = 7511;
        public static final int TextEffects_android_text = 7512;
        public static final int TextEffects_android_textSize = 7513;
        public static final int TextEffects_android_textStyle = 7514;
        public static final int TextEffects_android_typeface = 7515;
        public static final int TextEffects_borderRound = 7516;
        public static final int TextEffects_borderRoundPercent = 7517;
        public static final int TextEffects_textFillColor = 7518;
        public static final int TextEffects_textOutlineColor = 7519;
        public static final int TextEffects_textOutlineThickness = 7520;
        /**
         * The single TextInputEditText entry (7521) sits just before the TextInputLayout run,
         * which starts at 7522. The two owners do not share any values.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 7521;
        public static final int TextInputLayout_android_enabled = 7522;
        public static final int TextInputLayout_android_hint = 7523;
        public static final int TextInputLayout_android_maxWidth = 7524;
        public static final int TextInputLayout_android_minWidth = 7525;
        public static final int TextInputLayout_android_textColorHint = 7526;
        public static final int TextInputLayout_boxBackgroundColor = 7527;
        public static final int TextInputLayout_boxBackgroundMode = 7528;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 7529;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 7530;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 7531;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 7532;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 7533;
        public static final int TextInputLayout_boxStrokeColor = 7534;
        public static final int TextInputLayout_boxStrokeErrorColor = 7535;
        public static final int TextInputLayout_boxStrokeWidth = 7536;
        public static final int TextInputLayout_boxStrokeWidthFocused = 7537;
        public static final int TextInputLayout_counterEnabled = 7538;
        public static final int TextInputLayout_counterMaxLength = 7539;
        public static final int TextInputLayout_counterOverflowTextAppearance = 7540;
        public static final int TextInputLayout_counterOverflowTextColor = 7541;
        public static final int TextInputLayout_counterTextAppearance = 7542;
        public static final int TextInputLayout_counterTextColor = 7543;
        public static final int TextInputLayout_endIconCheckable = 7544;
        public static final int TextInputLayout_endIconContentDescription = 7545;
        public static final int TextInputLayout_endIconDrawable = 7546;
        public static final int TextInputLayout_endIconMode = 7547;
        public static final int TextInputLayout_endIconTint = 7548;
        public static final int TextInputLayout_endIconTintMode = 7549;
        public static final int TextInputLayout_errorContentDescription = 7550;
        public static final int TextInputLayout_errorEnabled = 7551;
        public static final int TextInputLayout_errorIconDrawable = 7552;
        public static final int TextInputLayout_errorIconTint = 7553;
        public static final int TextInputLayout_errorIconTintMode = 7554;
        public static final int TextInputLayout_errorTextAppearance = 7555;
        public static final int TextInputLayout_errorTextColor = 7556;
        public static final int TextInputLayout_expandedHintEnabled = 7557;
        public static final int TextInputLayout_helperText = 7558;
        public static final int TextInputLayout_helperTextEnabled = 7559;
        public static final int TextInputLayout_helperTextTextAppearance = 7560;
        public static final int TextInputLayout_helperTextTextColor = 7561;
        public static final int TextInputLayout_hintAnimationEnabled = 7562;
        public static final int TextInputLayout_hintEnabled = 7563;
        public static final int TextInputLayout_hintTextAppearance = 7564;
        public static final int TextInputLayout_hintTextColor = 7565;
        public static final int TextInputLayout_passwordToggleContentDescription = 7566;
        public static final int TextInputLayout_passwordToggleDrawable = 7567;
        public static final int TextInputLayout_passwordToggleEnabled = 7568;
        public static final int TextInputLayout_passwordToggleTint = 7569;
        public static final int TextInputLayout_passwordToggleTintMode = 7570;
        public static final int TextInputLayout_placeholderText = 7571;
        public static final int TextInputLayout_placeholderTextAppearance = 7572;
        public static final int TextInputLayout_placeholderTextColor = 7573;
        public static final int TextInputLayout_prefixText = 7574;
        public static final int TextInputLayout_prefixTextAppearance = 7575;
        public static final int TextInputLayout_prefixTextColor = 7576;
        public static final int TextInputLayout_shapeAppearance = 7577;
        public static final int TextInputLayout_shapeAppearanceOverlay = 7578;
        public static final int TextInputLayout_startIconCheckable = 7579;
        public static final int TextInputLayout_startIconContentDescription = 7580;
        public static final int TextInputLayout_startIconDrawable = 7581;
        public static final int TextInputLayout_startIconTint = 7582;
        public static final int TextInputLayout_startIconTintMode = 7583;
        public static final int TextInputLayout_suffixText = 7584;
        public static final int TextInputLayout_suffixTextAppearance = 7585;
        public static final int TextInputLayout_suffixTextColor = 7586;
        /**
         * ThemeEnforcement has three entries, 7587 through 7589. Toolbar follows directly at 7590.
         */
        public static final int ThemeEnforcement_android_textAppearance = 7587;
        public static final int ThemeEnforcement_enforceMaterialTheme = 7588;
        public static final int ThemeEnforcement_enforceTextAppearance = 7589;
        public static final int Toolbar_android_gravity = 7590;
        public static final int Toolbar_android_minHeight = 7591;
        public static final int Toolbar_buttonGravity = 7592;
        public static final int Toolbar_collapseContentDescription = 7593;
        public static final int Toolbar_collapseIcon = 7594;
        public static final int Toolbar_contentInsetEnd = 7595;
        public static final int Toolbar_contentInsetEndWithActions = 7596;
        public static final int Toolbar_contentInsetLeft = 7597;
        public static final int Toolbar_contentInsetRight = 7598;
        public static final int Toolbar_contentInsetStart = 7599;
        public static final int Toolbar_contentInsetStartWithNavigation = 7600;
        public static final int Toolbar_logo = 7601;
        public static final int Toolbar_logoDescription = 7602;
        public static final int Toolbar_maxButtonHeight = 7603;
        public static final int Toolbar_menu = 7604;
        public static final int Toolbar_navigationContentDescription = 7605;
        public static final int Toolbar_navigationIcon = 7606;
        public static final int Toolbar_popupTheme = 7607;
        public static final int Toolbar_subtitle = 7608;
        public static final int Toolbar_subtitleTextAppearance = 7609;
        public static final int Toolbar_subtitleTextColor = 7610;
        public static final int Toolbar_title = 7611;
        public static final int Toolbar_titleMargin = 7612;
        public static final int Toolbar_titleMarginBottom = 7613;
        public static final int Toolbar_titleMarginEnd = 7614;
        public static final int Toolbar_titleMarginStart = 7615;
        public static final int Toolbar_titleMarginTop = 7616;
        public static final int Toolbar_titleMargins = 7617;
        public static final int Toolbar_titleTextAppearance = 7618;
        public static final int Toolbar_titleTextColor = 7619;
        public static final int Tooltip_android_layout_margin = 7620;
        public static final int Tooltip_android_minHeight = 7621;
        public static final int Tooltip_android_minWidth = 7622;
        public static final int Tooltip_android_padding = 7623;
        public static final int Tooltip_android_text = 7624;
        public static final int Tooltip_android_textAppearance = 7625;
        public static final int Tooltip_backgroundTint = 7626;
        public static final int Transform_android_elevation = 7627;
        public static final int Transform_android_rotation = 7628;
        public static final int Transform_android_rotationX = 7629;
        public static final int Transform_android_rotationY = 7630;
        public static final int Transform_android_scaleX = 7631;
        public static final int Transform_android_scaleY = 7632;
        public static final int Transform_android_transformPivotX = 7633;
        public static final int Transform_android_transformPivotY = 7634;
        public static final int Transform_android_translationX = 7635;
        public static final int Transform_android_translationY = 7636;
        public static final int Transform_android_translationZ = 7637;
        public static final int Transform_transformPivotTarget = 7638;
        public static final int Transition_android_id = 7639;
        public static final int Transition_autoTransition = 7640;
        public static final int Transition_constraintSetEnd = 7641;
        public static final int Transition_constraintSetStart = 7642;
        /**
         * Transition_duration (7643) and ViewTransition_duration (7671) are different constants
         * despite the shared suffix.
         */
        public static final int Transition_duration = 7643;
        public static final int Transition_layoutDuringTransition = 7644;
        public static final int Transition_motionInterpolator = 7645;
        public static final int Transition_pathMotionArc = 7646;
        public static final int Transition_staggered = 7647;
        public static final int Transition_transitionDisable = 7648;
        public static final int Transition_transitionFlags = 7649;
        public static final int Variant_constraints = 7650;
        public static final int Variant_region_heightLessThan = 7651;
        public static final int Variant_region_heightMoreThan = 7652;
        public static final int Variant_region_widthLessThan = 7653;
        public static final int Variant_region_widthMoreThan = 7654;
        /**
         * The values jump here from 7654 to 7660. No field in this class holds 7655 through 7659.
         * Code that walks this class by value, or works out a count from the first and last
         * values, must not assume the range has no holes. For example, 7671 − 7328 + 1 is 344, but
         * there are fewer fields than that.
         */
        public static final int ViewBackgroundHelper_android_background = 7660;
        public static final int ViewBackgroundHelper_backgroundTint = 7661;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7662;
        public static final int ViewPager2_android_orientation = 7663;
        public static final int ViewStubCompat_android_id = 7664;
        public static final int ViewStubCompat_android_inflatedId = 7665;
        public static final int ViewStubCompat_android_layout = 7666;
        /**
         * ViewTransition has both SharedValue (7667) and SharedValueId (7668) as separate entries.
         * The capitalised suffixes sort ahead of android_id (7669) in this run.
         */
        public static final int ViewTransition_SharedValue = 7667;
        public static final int ViewTransition_SharedValueId = 7668;
        public static final int ViewTransition_android_id = 7669;
        public static final int ViewTransition_clearsTag = 7670;
        /**
         * This is the highest value in this class. A new owner added after it in name order would
         * continue from 7672.
         */
        public static final int ViewTransition_duration = 7671;
    }
}
