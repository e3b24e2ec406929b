package com.bridatix.sdk;

/**
 * CHECKSTYLE IGNORE 1 LINES
 */
public final class R2 {
  /**
   * Each field is a compile-time constant, so it can serve as a switch case label or an annotation
   * argument, and javac copies the number straight into every class that reads it. Changing a
   * value therefore reaches only code compiled again afterwards; classes built earlier keep the
   * old number. The values run from 6991 to 7327 with no number used twice, and two fields with
   * the same value would break any switch that names both as cases. Declaration order does not
   * match numeric order: the four LinearLayoutCompat_Layout_ fields hold 7014 to 7017 but are
   * declared ahead of the LinearLayoutCompat_ fields holding 7005 to 7013. A new value should be
   * chosen by checking the numbers, not the position in the file. Each name keeps the
   * Group_attribute form, such as MaterialButton_cornerRadius, and names repeat their odd parts as
   * they stand, such as tl_, mv_, matProg_, pkv and mock_. A rename changes every reference to it.
   */
  public static final class styleable {
    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_editor_absoluteY = 6991;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginBaseline = 6992;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginBottom = 6993;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginEnd = 6994;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginLeft = 6995;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginRight = 6996;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginStart = 6997;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_goneMarginTop = 6998;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_marginBaseline = 6999;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_layout_wrapBehaviorInParent = 7000;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_maxHeight = 7001;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_maxWidth = 7002;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_minHeight = 7003;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Layout_minWidth = 7004;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 7014;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_Layout_android_layout_height = 7015;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 7016;
    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_Layout_android_layout_width = 7017;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_android_baselineAligned = 7005;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 7006;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_android_gravity = 7007;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_android_orientation = 7008;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_android_weightSum = 7009;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_divider = 7010;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_dividerPadding = 7011;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_measureWithLargestChild = 7012;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearLayoutCompat_showDividers = 7013;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearProgressIndicator_indeterminateAnimationType = 7018;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 7019;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 7020;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 7021;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialog_backgroundInsetBottom = 7022;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialog_backgroundInsetEnd = 7023;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialog_backgroundInsetStart = 7024;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialog_backgroundInsetTop = 7025;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 7026;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 7027;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 7028;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 7029;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 7030;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialAutoCompleteTextView_android_inputType = 7031;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_background = 7032;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_checkable = 7033;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_insetBottom = 7034;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_insetLeft = 7035;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_insetRight = 7036;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_android_insetTop = 7037;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_backgroundTint = 7038;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_backgroundTintMode = 7039;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_cornerRadius = 7040;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_elevation = 7041;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_icon = 7042;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_iconGravity = 7043;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_iconPadding = 7044;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_iconSize = 7045;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_iconTint = 7046;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_iconTintMode = 7047;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_rippleColor = 7048;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_shapeAppearance = 7049;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_shapeAppearanceOverlay = 7050;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_strokeColor = 7051;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButton_strokeWidth = 7052;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButtonToggleGroup_checkedButton = 7053;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButtonToggleGroup_selectionRequired = 7054;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialButtonToggleGroup_singleSelection = 7055;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_android_windowFullscreen = 7056;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_dayInvalidStyle = 7057;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_daySelectedStyle = 7058;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_dayStyle = 7059;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_dayTodayStyle = 7060;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_nestedScrollable = 7061;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_rangeFillColor = 7062;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_yearSelectedStyle = 7063;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_yearStyle = 7064;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendar_yearTodayStyle = 7065;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_android_insetBottom = 7066;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_android_insetLeft = 7067;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_android_insetRight = 7068;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_android_insetTop = 7069;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemFillColor = 7070;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemShapeAppearance = 7071;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 7072;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemStrokeColor = 7073;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemStrokeWidth = 7074;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCalendarItem_itemTextColor = 7075;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_android_checkable = 7076;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_cardForegroundColor = 7077;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_checkedIcon = 7078;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_checkedIconMargin = 7079;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_checkedIconSize = 7080;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_checkedIconTint = 7081;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_rippleColor = 7082;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_shapeAppearance = 7083;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_shapeAppearanceOverlay = 7084;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_state_dragged = 7085;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_strokeColor = 7086;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCardView_strokeWidth = 7087;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCheckBox_buttonTint = 7088;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialCheckBox_useMaterialThemeColors = 7089;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialRadioButton_buttonTint = 7090;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialRadioButton_useMaterialThemeColors = 7091;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialShape_shapeAppearance = 7092;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialShape_shapeAppearanceOverlay = 7093;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextAppearance_android_letterSpacing = 7094;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextAppearance_android_lineHeight = 7095;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextAppearance_lineHeight = 7096;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextView_android_lineHeight = 7097;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextView_android_textAppearance = 7098;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTextView_lineHeight = 7099;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTimePicker_clockIcon = 7100;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialTimePicker_keyboardIcon = 7101;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialToolbar_navigationIconTint = 7102;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialToolbar_subtitleCentered = 7103;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MaterialToolbar_titleCentered = 7104;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_checkableBehavior = 7105;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_enabled = 7106;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_id = 7107;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_menuCategory = 7108;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_orderInCategory = 7109;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuGroup_android_visible = 7110;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_actionLayout = 7111;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_actionProviderClass = 7112;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_actionViewClass = 7113;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_alphabeticModifiers = 7114;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_alphabeticShortcut = 7115;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_checkable = 7116;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_checked = 7117;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_enabled = 7118;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_icon = 7119;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_id = 7120;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_menuCategory = 7121;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_numericShortcut = 7122;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_onClick = 7123;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_orderInCategory = 7124;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_title = 7125;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_titleCondensed = 7126;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_android_visible = 7127;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_contentDescription = 7128;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_iconTint = 7129;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_iconTintMode = 7130;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_numericModifiers = 7131;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_showAsAction = 7132;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuItem_tooltipText = 7133;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_headerBackground = 7134;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_horizontalDivider = 7135;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_itemBackground = 7136;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_itemIconDisabledAlpha = 7137;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_itemTextAppearance = 7138;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_verticalDivider = 7139;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_android_windowAnimationStyle = 7140;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_preserveIconSpacing = 7141;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MenuView_subMenuArrow = 7142;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_diagonalsColor = 7143;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_label = 7144;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_labelBackgroundColor = 7145;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_labelColor = 7146;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_showDiagonals = 7147;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MockView_mock_showLabel = 7148;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_animateCircleAngleTo = 7149;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_animateRelativeTo = 7150;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_animate_relativeTo = 7151;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_drawPath = 7152;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_motionPathRotate = 7153;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_motionStagger = 7154;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_pathMotionArc = 7155;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_quantizeMotionInterpolator = 7156;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_quantizeMotionPhase = 7157;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_quantizeMotionSteps = 7158;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int Motion_transitionEasing = 7159;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_alpha = 7160;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_end = 7161;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_move = 7162;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_start = 7163;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_strict = 7164;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_translationX = 7165;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_translationY = 7166;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionEffect_motionEffect_viewTransition = 7167;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionHelper_onHide = 7168;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionHelper_onShow = 7169;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_autoSizeTextType = 7170;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_fontFamily = 7171;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_gravity = 7172;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_shadowRadius = 7173;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_text = 7174;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_textColor = 7175;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_textSize = 7176;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_textStyle = 7177;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_android_typeface = 7178;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_borderRound = 7179;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_borderRoundPercent = 7180;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_scaleFromTextSize = 7181;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textBackground = 7182;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textBackgroundPanX = 7183;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textBackgroundPanY = 7184;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textBackgroundRotate = 7185;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textBackgroundZoom = 7186;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textOutlineColor = 7187;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textOutlineThickness = 7188;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textPanX = 7189;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textPanY = 7190;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textureBlurFactor = 7191;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textureEffect = 7192;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textureHeight = 7193;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLabel_textureWidth = 7194;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_applyMotionScene = 7195;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_currentState = 7196;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_layoutDescription = 7197;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_motionDebug = 7198;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_motionProgress = 7199;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionLayout_showPaths = 7200;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionScene_defaultDuration = 7201;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionScene_layoutDuringTransition = 7202;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionTelltales_telltales_tailColor = 7203;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionTelltales_telltales_tailScale = 7204;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MotionTelltales_telltales_velocityMode = 7205;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_backgroundColor = 7206;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_cornerRadius = 7207;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_isRadiusHalfHeight = 7208;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_isWidthHeightEqual = 7209;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_strokeColor = 7210;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int MsgView_mv_strokeWidth = 7211;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_backgroundTint = 7212;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_elevation = 7213;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemBackground = 7214;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemIconSize = 7215;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemIconTint = 7216;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemRippleColor = 7217;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemTextAppearanceActive = 7218;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemTextAppearanceInactive = 7219;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_itemTextColor = 7220;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_labelVisibilityMode = 7221;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationBarView_menu = 7222;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationRailView_headerLayout = 7223;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationRailView_menuGravity = 7224;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_android_background = 7225;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_android_fitsSystemWindows = 7226;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_android_maxWidth = 7227;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_elevation = 7228;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_headerLayout = 7229;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemBackground = 7230;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemHorizontalPadding = 7231;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemIconPadding = 7232;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemIconSize = 7233;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemIconTint = 7234;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemMaxLines = 7235;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeAppearance = 7236;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeAppearanceOverlay = 7237;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeFillColor = 7238;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeInsetBottom = 7239;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeInsetEnd = 7240;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeInsetStart = 7241;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemShapeInsetTop = 7242;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemTextAppearance = 7243;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_itemTextColor = 7244;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_menu = 7245;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_shapeAppearance = 7246;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int NavigationView_shapeAppearanceOverlay = 7247;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnClick_clickAction = 7248;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnClick_targetId = 7249;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_autoCompleteMode = 7250;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_dragDirection = 7251;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_dragScale = 7252;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_dragThreshold = 7253;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_limitBoundsTo = 7254;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_maxAcceleration = 7255;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_maxVelocity = 7256;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_moveWhenScrollAtTop = 7257;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_nestedScrollFlags = 7258;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_onTouchUp = 7259;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_rotationCenterId = 7260;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_springBoundary = 7261;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_springDamping = 7262;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_springMass = 7263;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_springStiffness = 7264;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_springStopThreshold = 7265;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_touchAnchorId = 7266;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_touchAnchorSide = 7267;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int OnSwipe_touchRegionId = 7268;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PasswordKeyboardView_pkvDeleteBackgroundColor = 7269;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PasswordKeyboardView_pkvDeleteDrawable = 7270;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PopupWindow_android_popupAnimationStyle = 7271;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PopupWindow_android_popupBackground = 7272;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PopupWindow_overlapAnchor = 7273;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PopupWindowBackgroundState_state_above_anchor = 7274;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_barColor = 7275;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_barSpinCycleTime = 7276;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_barWidth = 7277;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_circleRadius = 7278;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_fillRadius = 7279;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_linearProgress = 7280;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_progressIndeterminate = 7281;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_rimColor = 7282;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_rimWidth = 7283;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ProgressWheel_matProg_spinSpeed = 7284;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PropertySet_android_alpha = 7285;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PropertySet_android_visibility = 7286;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PropertySet_layout_constraintTag = 7287;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PropertySet_motionProgress = 7288;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int PropertySet_visibilityMode = 7289;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RadialViewGroup_materialCircleRadius = 7290;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RangeSlider_minSeparation = 7291;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RangeSlider_values = 7292;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecycleListView_paddingBottomNoButtons = 7293;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecycleListView_paddingTopNoTitle = 7294;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_android_clipToPadding = 7295;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_android_descendantFocusability = 7296;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_android_orientation = 7297;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_fastScrollEnabled = 7298;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7299;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7300;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7301;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7302;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_layoutManager = 7303;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_reverseLayout = 7304;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_spanCount = 7305;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int RecyclerView_stackFromEnd = 7306;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ScrimInsetsFrameLayout_insetForeground = 7307;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7308;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_android_focusable = 7309;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_android_imeOptions = 7310;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_android_inputType = 7311;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_android_maxWidth = 7312;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_closeIcon = 7313;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_commitIcon = 7314;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_defaultQueryHint = 7315;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_goIcon = 7316;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_iconifiedByDefault = 7317;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_layout = 7318;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_queryBackground = 7319;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_queryHint = 7320;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_searchHintIcon = 7321;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_searchIcon = 7322;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_submitBackground = 7323;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_suggestionRowLayout = 7324;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SearchView_voiceIcon = 7325;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SegmentTabLayout_tl_bar_color = 7326;

    // CHECKSTYLE IGNORE 1 LINES
    public static final int SegmentTabLayout_tl_bar_stroke_color = 7327;
  }
}
