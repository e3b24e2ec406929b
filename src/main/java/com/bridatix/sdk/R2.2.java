package com.bridatix.sdk;

/**
 * Generated resource ID constants.
 */
public final class R2 {
    /**
     * Every field here is a static final int with a constant initializer, so each is a
     * compile-time constant. Java copies the value into every class that reads it, so a changed
     * number takes effect only after those classes are recompiled. Because they are constants,
     * they can be used as switch case labels and annotation element values, which non-final fields
     * cannot.
     */
    public static final class styleable {
        /**
         * Values rise by exactly one per line in declaration order, starting at 6070. For example,
         * the next line is 6071 and Chip_android_checkable is 6072. One break in that step is
         * noted further down.
         */
        public static final int     Carousel_carousel_touchUp_dampeningFactor  = 6070;
        public static final int     Carousel_carousel_touchUp_velocityThreshold = 6071;
        /**
         * Names are grouped by the prefix before the first underscore-separated attribute part.
         * The android_ entries of a group come first, and the rest of the group follows in name
         * order.
         */
        public static final int     Chip_android_checkable                     = 6072;
        public static final int     Chip_android_ellipsize                     = 6073;
        public static final int     Chip_android_maxWidth                      = 6074;
        public static final int     Chip_android_text                          = 6075;
        public static final int     Chip_android_textAppearance                = 6076;
        public static final int     Chip_android_textColor                     = 6077;
        public static final int     Chip_android_textSize                      = 6078;
        /**
         * The Chip group runs from 6072 to 6113, which is 42 names. Adding or removing a name
         * inside it would shift every later number by one.
         */
        public static final int     Chip_checkedIcon                           = 6079;
        public static final int     Chip_checkedIconEnabled                    = 6080;
        public static final int     Chip_checkedIconTint                       = 6081;
        public static final int     Chip_checkedIconVisible                    = 6082;
        public static final int     Chip_chipBackgroundColor                   = 6083;
        public static final int     Chip_chipCornerRadius                      = 6084;
        public static final int     Chip_chipEndPadding                        = 6085;
        public static final int     Chip_chipIcon                              = 6086;
        public static final int     Chip_chipIconEnabled                       = 6087;
        public static final int     Chip_chipIconSize                          = 6088;
        public static final int     Chip_chipIconTint                          = 6089;
        public static final int     Chip_chipIconVisible                       = 6090;
        public static final int     Chip_chipMinHeight                         = 6091;
        public static final int     Chip_chipMinTouchTargetSize                = 6092;
        public static final int     Chip_chipStartPadding                      = 6093;
        public static final int     Chip_chipStrokeColor                       = 6094;
        public static final int     Chip_chipStrokeWidth                       = 6095;
        public static final int     Chip_chipSurfaceColor                      = 6096;
        public static final int     Chip_closeIcon                             = 6097;
        public static final int     Chip_closeIconEnabled                      = 6098;
        public static final int     Chip_closeIconEndPadding                   = 6099;
        public static final int     Chip_closeIconSize                         = 6100;
        public static final int     Chip_closeIconStartPadding                 = 6101;
        public static final int     Chip_closeIconTint                         = 6102;
        public static final int     Chip_closeIconVisible                      = 6103;
        /**
         * This and Chip_chipMinTouchTargetSize (6092) are separate constants with different
         * values. A similar name does not make them interchangeable.
         */
        public static final int     Chip_ensureMinTouchTargetSize              = 6104;
        public static final int     Chip_hideMotionSpec                        = 6105;
        public static final int     Chip_iconEndPadding                        = 6106;
        public static final int     Chip_iconStartPadding                      = 6107;
        public static final int     Chip_rippleColor                           = 6108;
        public static final int     Chip_shapeAppearance                       = 6109;
        public static final int     Chip_shapeAppearanceOverlay                = 6110;
        public static final int     Chip_showMotionSpec                        = 6111;
        public static final int     Chip_textEndPadding                        = 6112;
        public static final int     Chip_textStartPadding                      = 6113;
        /**
         * ChipGroup is its own prefix, distinct from Chip_, but its numbers continue the same
         * count. The last Chip_ entry is 6113 and this one is 6114.
         */
        public static final int     ChipGroup_checkedChip                      = 6114;
        public static final int     ChipGroup_chipSpacing                      = 6115;
        public static final int     ChipGroup_chipSpacingHorizontal            = 6116;
        public static final int     ChipGroup_chipSpacingVertical              = 6117;
        public static final int     ChipGroup_selectionRequired                = 6118;
        public static final int     ChipGroup_singleLine                       = 6119;
        public static final int     ChipGroup_singleSelection                  = 6120;
        /**
         * The CircularProgressIndicator, ClockFaceView and ClockHandView groups are short runs
         * from 6121 to 6128 that follow on without a gap.
         */
        public static final int     CircularProgressIndicator_indicatorDirectionCircular = 6121;
        public static final int     CircularProgressIndicator_indicatorInset   = 6122;
        public static final int     CircularProgressIndicator_indicatorSize    = 6123;
        public static final int     ClockFaceView_clockFaceBackgroundColor     = 6124;
        public static final int     ClockFaceView_clockNumberTextColor         = 6125;
        public static final int     ClockHandView_clockHandColor               = 6126;
        public static final int     ClockHandView_materialCircleRadius         = 6127;
        public static final int     ClockHandView_selectorSize                 = 6128;
        /**
         * The CollapsingToolbarLayout group covers 6129 to 6148, which is 20 names.
         */
        public static final int     CollapsingToolbarLayout_collapsedTitleGravity = 6129;
        public static final int     CollapsingToolbarLayout_collapsedTitleTextAppearance = 6130;
        public static final int     CollapsingToolbarLayout_contentScrim       = 6131;
        public static final int     CollapsingToolbarLayout_expandedTitleGravity = 6132;
        public static final int     CollapsingToolbarLayout_expandedTitleMargin = 6133;
        public static final int     CollapsingToolbarLayout_expandedTitleMarginBottom = 6134;
        public static final int     CollapsingToolbarLayout_expandedTitleMarginEnd = 6135;
        public static final int     CollapsingToolbarLayout_expandedTitleMarginStart = 6136;
        public static final int     CollapsingToolbarLayout_expandedTitleMarginTop = 6137;
        public static final int     CollapsingToolbarLayout_expandedTitleTextAppearance = 6138;
        public static final int     CollapsingToolbarLayout_extraMultilineHeightEnabled = 6139;
        public static final int     CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 6140;
        public static final int     CollapsingToolbarLayout_maxLines           = 6141;
        public static final int     CollapsingToolbarLayout_scrimAnimationDuration = 6142;
        public static final int     CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6143;
        public static final int     CollapsingToolbarLayout_statusBarScrim     = 6144;
        public static final int     CollapsingToolbarLayout_title              = 6145;
        public static final int     CollapsingToolbarLayout_titleCollapseMode  = 6146;
        public static final int     CollapsingToolbarLayout_titleEnabled       = 6147;
        public static final int     CollapsingToolbarLayout_toolbarId          = 6148;
        /**
         * CollapsingToolbarLayout_Layout_ is a different prefix from CollapsingToolbarLayout_. It
         * still continues the same count, from 6148 to 6149, so the two groups must not be treated
         * as one.
         */
        public static final int     CollapsingToolbarLayout_Layout_layout_collapseMode = 6149;
        public static final int     CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6150;
        /**
         * ColorStateListItem_alpha (6151) and ColorStateListItem_android_alpha (6152) are two
         * distinct constants. Code that reads one does not read the other.
         */
        public static final int     ColorStateListItem_alpha                   = 6151;
        public static final int     ColorStateListItem_android_alpha           = 6152;
        public static final int     ColorStateListItem_android_color           = 6153;
        /**
         * The CommonTabLayout group spans 6154 to 6185, so 6185 - 6154 + 1 = 32 names. Within this
         * unbroken run, a name's value equals 6154 plus its position from zero. For example,
         * tl_indicator_color is 6154 + 11 = 6165.
         */
        public static final int     CommonTabLayout_tl_divider_color           = 6154;
        public static final int     CommonTabLayout_tl_divider_padding         = 6155;
        public static final int     CommonTabLayout_tl_divider_width           = 6156;
        public static final int     CommonTabLayout_tl_iconGravity             = 6157;
        public static final int     CommonTabLayout_tl_iconHeight              = 6158;
        public static final int     CommonTabLayout_tl_iconMargin              = 6159;
        public static final int     CommonTabLayout_tl_iconVisible             = 6160;
        public static final int     CommonTabLayout_tl_iconWidth               = 6161;
        public static final int     CommonTabLayout_tl_indicator_anim_duration = 6162;
        public static final int     CommonTabLayout_tl_indicator_anim_enable   = 6163;
        public static final int     CommonTabLayout_tl_indicator_bounce_enable = 6164;
        public static final int     CommonTabLayout_tl_indicator_color         = 6165;
        public static final int     CommonTabLayout_tl_indicator_corner_radius = 6166;
        public static final int     CommonTabLayout_tl_indicator_gravity       = 6167;
        public static final int     CommonTabLayout_tl_indicator_height        = 6168;
        public static final int     CommonTabLayout_tl_indicator_margin_bottom = 6169;
        public static final int     CommonTabLayout_tl_indicator_margin_left   = 6170;
        public static final int     CommonTabLayout_tl_indicator_margin_right  = 6171;
        public static final int     CommonTabLayout_tl_indicator_margin_top    = 6172;
        public static final int     CommonTabLayout_tl_indicator_style         = 6173;
        public static final int     CommonTabLayout_tl_indicator_width         = 6174;
        public static final int     CommonTabLayout_tl_tab_padding             = 6175;
        public static final int     CommonTabLayout_tl_tab_space_equal         = 6176;
        public static final int     CommonTabLayout_tl_tab_width               = 6177;
        public static final int     CommonTabLayout_tl_textAllCaps             = 6178;
        public static final int     CommonTabLayout_tl_textBold                = 6179;
        public static final int     CommonTabLayout_tl_textSelectColor         = 6180;
        public static final int     CommonTabLayout_tl_textUnselectColor       = 6181;
        public static final int     CommonTabLayout_tl_textsize                = 6182;
        public static final int     CommonTabLayout_tl_underline_color         = 6183;
        public static final int     CommonTabLayout_tl_underline_gravity       = 6184;
        public static final int     CommonTabLayout_tl_underline_height        = 6185;
        /**
         * CompoundButton closes this first stretch at 6189. Up to here, each line is one more than
         * the line before it.
         */
        public static final int     CompoundButton_android_button              = 6186;
        public static final int     CompoundButton_buttonCompat                = 6187;
        public static final int     CompoundButton_buttonTint                  = 6188;
        public static final int     CompoundButton_buttonTintMode              = 6189;
        /**
         * Numbering jumps here from 6189 to 6314, a step of 125 rather than 1. Any arithmetic that
         * assumes consecutive values must not span this boundary.
         */
        public static final int     ConstraintLayout_Layout_android_elevation  = 6314;
        public static final int     ConstraintLayout_Layout_android_layout_height = 6315;
        public static final int     ConstraintLayout_Layout_android_layout_margin = 6316;
        public static final int     ConstraintLayout_Layout_android_layout_marginBottom = 6317;
        public static final int     ConstraintLayout_Layout_android_layout_marginEnd = 6318;
        public static final int     ConstraintLayout_Layout_android_layout_marginHorizontal = 6319;
        public static final int     ConstraintLayout_Layout_android_layout_marginLeft = 6320;
        public static final int     ConstraintLayout_Layout_android_layout_marginRight = 6321;
        public static final int     ConstraintLayout_Layout_android_layout_marginStart = 6322;
        public static final int     ConstraintLayout_Layout_android_layout_marginTop = 6323;
        public static final int     ConstraintLayout_Layout_android_layout_marginVertical = 6324;
        public static final int     ConstraintLayout_Layout_android_layout_width = 6325;
        public static final int     ConstraintLayout_Layout_android_maxHeight  = 6326;
        public static final int     ConstraintLayout_Layout_android_maxWidth   = 6327;
        public static final int     ConstraintLayout_Layout_android_minHeight  = 6328;
        public static final int     ConstraintLayout_Layout_android_minWidth   = 6329;
        public static final int     ConstraintLayout_Layout_android_orientation = 6330;
        public static final int     ConstraintLayout_Layout_android_padding    = 6331;
        public static final int     ConstraintLayout_Layout_android_paddingBottom = 6332;
        public static final int     ConstraintLayout_Layout_android_paddingEnd = 6333;
        public static final int     ConstraintLayout_Layout_android_paddingLeft = 6334;
        public static final int     ConstraintLayout_Layout_android_paddingRight = 6335;
        public static final int     ConstraintLayout_Layout_android_paddingStart = 6336;
        public static final int     ConstraintLayout_Layout_android_paddingTop = 6337;
        public static final int     ConstraintLayout_Layout_android_visibility = 6338;
        /**
         * The non-android attributes of this group start at 6339. Their order here follows the
         * attribute names, not any layout behaviour.
         */
        public static final int     ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6339;
        public static final int     ConstraintLayout_Layout_barrierDirection   = 6340;
        public static final int     ConstraintLayout_Layout_barrierMargin      = 6341;
        public static final int     ConstraintLayout_Layout_chainUseRtl        = 6342;
        public static final int     ConstraintLayout_Layout_circularflow_angles = 6343;
        public static final int     ConstraintLayout_Layout_circularflow_defaultAngle = 6344;
        public static final int     ConstraintLayout_Layout_circularflow_defaultRadius = 6345;
        public static final int     ConstraintLayout_Layout_circularflow_radiusInDP = 6346;
        public static final int     ConstraintLayout_Layout_circularflow_viewCenter = 6347;
        public static final int     ConstraintLayout_Layout_constraintSet      = 6348;
        public static final int     ConstraintLayout_Layout_constraint_referenced_ids = 6349;
        public static final int     ConstraintLayout_Layout_constraint_referenced_tags = 6350;
        public static final int     ConstraintLayout_Layout_flow_firstHorizontalBias = 6351;
        public static final int     ConstraintLayout_Layout_flow_firstHorizontalStyle = 6352;
        public static final int     ConstraintLayout_Layout_flow_firstVerticalBias = 6353;
        public static final int     ConstraintLayout_Layout_flow_firstVerticalStyle = 6354;
        public static final int     ConstraintLayout_Layout_flow_horizontalAlign = 6355;
        public static final int     ConstraintLayout_Layout_flow_horizontalBias = 6356;
        public static final int     ConstraintLayout_Layout_flow_horizontalGap = 6357;
        public static final int     ConstraintLayout_Layout_flow_horizontalStyle = 6358;
        public static final int     ConstraintLayout_Layout_flow_lastHorizontalBias = 6359;
        public static final int     ConstraintLayout_Layout_flow_lastHorizontalStyle = 6360;
        public static final int     ConstraintLayout_Layout_flow_lastVerticalBias = 6361;
        public static final int     ConstraintLayout_Layout_flow_lastVerticalStyle = 6362;
        public static final int     ConstraintLayout_Layout_flow_maxElementsWrap = 6363;
        public static final int     ConstraintLayout_Layout_flow_verticalAlign = 6364;
        public static final int     ConstraintLayout_Layout_flow_verticalBias  = 6365;
        public static final int     ConstraintLayout_Layout_flow_verticalGap   = 6366;
        public static final int     ConstraintLayout_Layout_flow_verticalStyle = 6367;
        public static final int     ConstraintLayout_Layout_flow_wrapMode      = 6368;
        public static final int     ConstraintLayout_Layout_layoutDescription  = 6369;
        public static final int     ConstraintLayout_Layout_layout_constrainedHeight = 6370;
        public static final int     ConstraintLayout_Layout_layout_constrainedWidth = 6371;
        /**
         * Each side of a constraint has its own constant, for example Baseline, Bottom, Left,
         * Right and Top, and its own creator entry. Numbers are assigned per name, so a value says
         * nothing about which side it belongs to.
         */
        public static final int     ConstraintLayout_Layout_layout_constraintBaseline_creator = 6372;
        public static final int     ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6373;
        public static final int     ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 6374;
        public static final int     ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 6375;
        public static final int     ConstraintLayout_Layout_layout_constraintBottom_creator = 6376;
        public static final int     ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6377;
        public static final int     ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6378;
        public static final int     ConstraintLayout_Layout_layout_constraintCircle = 6379;
        public static final int     ConstraintLayout_Layout_layout_constraintCircleAngle = 6380;
        public static final int     ConstraintLayout_Layout_layout_constraintCircleRadius = 6381;
        public static final int     ConstraintLayout_Layout_layout_constraintDimensionRatio = 6382;
        public static final int     ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6383;
        public static final int     ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6384;
        public static final int     ConstraintLayout_Layout_layout_constraintGuide_begin = 6385;
        public static final int     ConstraintLayout_Layout_layout_constraintGuide_end = 6386;
        public static final int     ConstraintLayout_Layout_layout_constraintGuide_percent = 6387;
        public static final int     ConstraintLayout_Layout_layout_constraintHeight = 6388;
        public static final int     ConstraintLayout_Layout_layout_constraintHeight_default = 6389;
        public static final int     ConstraintLayout_Layout_layout_constraintHeight_max = 6390;
        public static final int     ConstraintLayout_Layout_layout_constraintHeight_min = 6391;
        public static final int     ConstraintLayout_Layout_layout_constraintHeight_percent = 6392;
        public static final int     ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6393;
        public static final int     ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6394;
        public static final int     ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6395;
        public static final int     ConstraintLayout_Layout_layout_constraintLeft_creator = 6396;
        public static final int     ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6397;
        public static final int     ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6398;
        public static final int     ConstraintLayout_Layout_layout_constraintRight_creator = 6399;
        public static final int     ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6400;
        public static final int     ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6401;
        public static final int     ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6402;
        public static final int     ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6403;
        public static final int     ConstraintLayout_Layout_layout_constraintTag = 6404;
        public static final int     ConstraintLayout_Layout_layout_constraintTop_creator = 6405;
        public static final int     ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6406;
        public static final int     ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6407;
        public static final int     ConstraintLayout_Layout_layout_constraintVertical_bias = 6408;
        public static final int     ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 6409;
        public static final int     ConstraintLayout_Layout_layout_constraintVertical_weight = 6410;
        public static final int     ConstraintLayout_Layout_layout_constraintWidth = 6411;
        public static final int     ConstraintLayout_Layout_layout_constraintWidth_default = 6412;
        public static final int     ConstraintLayout_Layout_layout_constraintWidth_max = 6413;
        public static final int     ConstraintLayout_Layout_layout_constraintWidth_min = 6414;
        public static final int     ConstraintLayout_Layout_layout_constraintWidth_percent = 6415;
        public static final int     ConstraintLayout_Layout_layout_editor_absoluteX = 6416;
        public static final int     ConstraintLayout_Layout_layout_editor_absoluteY = 6417;
        /**
         * The goneMargin entries (6418 to 6424) and the plain margin entries of this group are
         * separate names. The same side under the two forms has two different numbers.
         */
        public static final int     ConstraintLayout_Layout_layout_goneMarginBaseline = 6418;
        public static final int     ConstraintLayout_Layout_layout_goneMarginBottom = 6419;
        public static final int     ConstraintLayout_Layout_layout_goneMarginEnd = 6420;
        public static final int     ConstraintLayout_Layout_layout_goneMarginLeft = 6421;
        public static final int     ConstraintLayout_Layout_layout_goneMarginRight = 6422;
        public static final int     ConstraintLayout_Layout_layout_goneMarginStart = 6423;
        public static final int     ConstraintLayout_Layout_layout_goneMarginTop = 6424;
        public static final int     ConstraintLayout_Layout_layout_marginBaseline = 6425;
        public static final int     ConstraintLayout_Layout_layout_optimizationLevel = 6426;
        public static final int     ConstraintLayout_Layout_layout_wrapBehaviorInParent = 6427;
        /**
         * ConstraintLayout_ReactiveGuide_ takes 6428 to 6431. It shares the leading
         * ConstraintLayout_ with the group above but is its own prefix.
         */
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 6428;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 6429;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 6430;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 6431;
        /**
         * The two ConstraintLayout_placeholder_ names are 6432 and 6433. They sit between the
         * ReactiveGuide group and the ConstraintOverride group in the count.
         */
        public static final int     ConstraintLayout_placeholder_content       = 6432;
        public static final int     ConstraintLayout_placeholder_placeholder_emptyVisibility = 6433;
        /**
         * ConstraintOverride starts at 6434 and reaches 6478 in this listing. Many of its
         * attribute names repeat those of ConstraintLayout_Layout, for example barrierDirection at
         * 6464 here and 6340 there.
         */
        public static final int     ConstraintOverride_android_alpha           = 6434;
        public static final int     ConstraintOverride_android_elevation       = 6435;
        /**
         * ConstraintOverride has an android_id entry (6436). The ConstraintLayout_Layout group in
         * this listing has none, so the two groups do not line up position for position.
         */
        public static final int     ConstraintOverride_android_id              = 6436;
        public static final int     ConstraintOverride_android_layout_height   = 6437;
        public static final int     ConstraintOverride_android_layout_marginBottom = 6438;
        public static final int     ConstraintOverride_android_layout_marginEnd = 6439;
        public static final int     ConstraintOverride_android_layout_marginLeft = 6440;
        public static final int     ConstraintOverride_android_layout_marginRight = 6441;
        public static final int     ConstraintOverride_android_layout_marginStart = 6442;
        public static final int     ConstraintOverride_android_layout_marginTop = 6443;
        public static final int     ConstraintOverride_android_layout_width    = 6444;
        public static final int     ConstraintOverride_android_maxHeight       = 6445;
        public static final int     ConstraintOverride_android_maxWidth        = 6446;
        public static final int     ConstraintOverride_android_minHeight       = 6447;
        public static final int     ConstraintOverride_android_minWidth        = 6448;
        public static final int     ConstraintOverride_android_orientation     = 6449;
        public static final int     ConstraintOverride_android_rotation        = 6450;
        public static final int     ConstraintOverride_android_rotationX       = 6451;
        public static final int     ConstraintOverride_android_rotationY       = 6452;
        public static final int     ConstraintOverride_android_scaleX          = 6453;
        public static final int     ConstraintOverride_android_scaleY          = 6454;
        public static final int     ConstraintOverride_android_transformPivotX = 6455;
        public static final int     ConstraintOverride_android_transformPivotY = 6456;
        public static final int     ConstraintOverride_android_translationX    = 6457;
        public static final int     ConstraintOverride_android_translationY    = 6458;
        public static final int     ConstraintOverride_android_translationZ    = 6459;
        public static final int     ConstraintOverride_android_visibility      = 6460;
        /**
         * animateCircleAngleTo and animateRelativeTo appear in the ConstraintOverride group only.
         * They come right after its android_ run, which ends at 6460.
         */
        public static final int     ConstraintOverride_animateCircleAngleTo    = 6461;
        public static final int     ConstraintOverride_animateRelativeTo       = 6462;
        public static final int     ConstraintOverride_barrierAllowsGoneWidgets = 6463;
        public static final int     ConstraintOverride_barrierDirection        = 6464;
        public static final int     ConstraintOverride_barrierMargin           = 6465;
        public static final int     ConstraintOverride_chainUseRtl             = 6466;
        public static final int     ConstraintOverride_constraint_referenced_ids = 6467;
        public static final int     ConstraintOverride_drawPath                = 6468;
        /**
         * The flow_ entries here (6469 to 6478) mirror the names of ConstraintLayout_Layout's
         * flow_ entries (6351 to 6368). The offset between matching names is not fixed, because
         * the groups around them differ in size.
         */
        public static final int     ConstraintOverride_flow_firstHorizontalBias = 6469;
        public static final int     ConstraintOverride_flow_firstHorizontalStyle = 6470;
        public static final int     ConstraintOverride_flow_firstVerticalBias  = 6471;
        public static final int     ConstraintOverride_flow_firstVerticalStyle = 6472;
        public static final int     ConstraintOverride_flow_horizontalAlign    = 6473;
        public static final int     ConstraintOverride_flow_horizontalBias     = 6474;
        public static final int     ConstraintOverride_flow_horizontalGap      = 6475;
        public static final int     ConstraintOverride_flow_horizontalStyle    = 6476;
        public static final int     ConstraintOverride_flow_lastHorizontalBias = 6477;
        public static final int     ConstraintOverride_flow_lastHorizontalStyle = 6478;
    }
}
