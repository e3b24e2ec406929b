package com.bridatix.sdk;

/**
 * Final, and holds no state: its only member is the nested styleable class of int constants.
 */
public final class R2 {
    /**
     * Every field here is a compile-time constant expression, so javac copies its value into each
     * class that reads it. Changing a number here has no effect on already compiled callers until
     * they are recompiled. Being constant expressions also lets these fields serve as switch case
     * labels and annotation element values, which a non-final or computed field could not.
     */
    public static final class styleable {
        /**
         * The values start at 0x1686 (5766) and rise by exactly one per line down to 0x17b5
         * (6069), so 304 values with no gaps and no repeats. Each number is written out rather
         * than computed from its neighbour, so inserting or deleting a line renumbers nothing
         * else.
         */
        public static final int ActionBar_background = 0x00001686;
        public static final int ActionBar_backgroundSplit = 0x00001687;
        public static final int ActionBar_backgroundStacked = 0x00001688;
        public static final int ActionBar_contentInsetEnd = 0x00001689;
        public static final int ActionBar_contentInsetEndWithActions = 0x0000168a;
        public static final int ActionBar_contentInsetLeft = 0x0000168b;
        public static final int ActionBar_contentInsetRight = 0x0000168c;
        public static final int ActionBar_contentInsetStart = 0x0000168d;
        public static final int ActionBar_contentInsetStartWithNavigation = 0x0000168e;
        public static final int ActionBar_customNavigationLayout = 0x0000168f;
        public static final int ActionBar_displayOptions = 0x00001690;
        public static final int ActionBar_divider = 0x00001691;
        public static final int ActionBar_elevation = 0x00001692;
        public static final int ActionBar_height = 0x00001693;
        public static final int ActionBar_hideOnContentScroll = 0x00001694;
        public static final int ActionBar_homeAsUpIndicator = 0x00001695;
        public static final int ActionBar_homeLayout = 0x00001696;
        public static final int ActionBar_icon = 0x00001697;
        public static final int ActionBar_indeterminateProgressStyle = 0x00001698;
        public static final int ActionBar_itemPadding = 0x00001699;
        public static final int ActionBar_logo = 0x0000169a;
        public static final int ActionBar_navigationMode = 0x0000169b;
        public static final int ActionBar_popupTheme = 0x0000169c;
        public static final int ActionBar_progressBarPadding = 0x0000169d;
        public static final int ActionBar_progressBarStyle = 0x0000169e;
        public static final int ActionBar_subtitle = 0x0000169f;
        public static final int ActionBar_subtitleTextStyle = 0x000016a0;
        public static final int ActionBar_title = 0x000016a1;
        public static final int ActionBar_titleTextStyle = 0x000016a2;
        /**
         * Groups sit back to back with no spare numbers between them. Here
         * ActionBar_titleTextStyle is 0x16a2 and this entry is 0x16a3. A new ActionBar_ entry
         * therefore cannot take the next number without colliding with this one, and any new value
         * must be checked against the whole run.
         */
        public static final int ActionBarLayout_android_layout_gravity = 0x000016a3;
        /**
         * This group has a single entry, 0x16a4, squeezed between 0x16a3 and the first ActionMode_
         * value 0x16a5.
         */
        public static final int ActionMenuItemView_android_minWidth = 0x000016a4;
        public static final int ActionMode_background = 0x000016a5;
        public static final int ActionMode_backgroundSplit = 0x000016a6;
        public static final int ActionMode_closeItemLayout = 0x000016a7;
        public static final int ActionMode_height = 0x000016a8;
        public static final int ActionMode_subtitleTextStyle = 0x000016a9;
        public static final int ActionMode_titleTextStyle = 0x000016aa;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x000016ab;
        public static final int ActivityChooserView_initialActivityCount = 0x000016ac;
        public static final int AlertDialog_android_layout = 0x000016ad;
        public static final int AlertDialog_buttonIconDimen = 0x000016ae;
        public static final int AlertDialog_buttonPanelSideLayout = 0x000016af;
        public static final int AlertDialog_listItemLayout = 0x000016b0;
        public static final int AlertDialog_listLayout = 0x000016b1;
        public static final int AlertDialog_multiChoiceItemLayout = 0x000016b2;
        public static final int AlertDialog_showTitle = 0x000016b3;
        public static final int AlertDialog_singleChoiceItemLayout = 0x000016b4;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x000016b5;
        public static final int AnimatedStateListDrawableCompat_android_dither = 0x000016b6;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x000016b7;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x000016b8;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x000016b9;
        public static final int AnimatedStateListDrawableCompat_android_visible = 0x000016ba;
        public static final int AnimatedStateListDrawableItem_android_drawable = 0x000016bb;
        public static final int AnimatedStateListDrawableItem_android_id = 0x000016bc;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x000016bd;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x000016be;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x000016bf;
        public static final int AnimatedStateListDrawableTransition_android_toId = 0x000016c0;
        public static final int AppBarLayout_android_background = 0x000016c1;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x000016c2;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x000016c3;
        public static final int AppBarLayout_elevation = 0x000016c4;
        public static final int AppBarLayout_expanded = 0x000016c5;
        public static final int AppBarLayout_liftOnScroll = 0x000016c6;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 0x000016c7;
        public static final int AppBarLayout_statusBarForeground = 0x000016c8;
        /**
         * The text before the first underscore is not a reliable group key. AppBarLayoutStates_
         * sits between the AppBarLayout_ and AppBarLayout_Layout_ entries, and
         * AppBarLayout_Layout_ names also start with AppBarLayout_. A search on a prefix can pick
         * up more than one group.
         */
        public static final int AppBarLayoutStates_state_collapsed = 0x000016c9;
        public static final int AppBarLayoutStates_state_collapsible = 0x000016ca;
        public static final int AppBarLayoutStates_state_liftable = 0x000016cb;
        public static final int AppBarLayoutStates_state_lifted = 0x000016cc;
        /**
         * AppBarLayout_Layout_ entries begin with AppBarLayout_ too. They take 0x16cd and 0x16ce,
         * after the AppBarLayoutStates_ run, not next to the other AppBarLayout_ values at 0x16c1
         * to 0x16c8.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x000016cd;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x000016ce;
        public static final int AppCompatImageView_android_src = 0x000016cf;
        public static final int AppCompatImageView_srcCompat = 0x000016d0;
        public static final int AppCompatImageView_tint = 0x000016d1;
        public static final int AppCompatImageView_tintMode = 0x000016d2;
        public static final int AppCompatSeekBar_android_thumb = 0x000016d3;
        public static final int AppCompatSeekBar_tickMark = 0x000016d4;
        public static final int AppCompatSeekBar_tickMarkTint = 0x000016d5;
        public static final int AppCompatSeekBar_tickMarkTintMode = 0x000016d6;
        public static final int AppCompatTextHelper_android_drawableBottom = 0x000016d7;
        public static final int AppCompatTextHelper_android_drawableEnd = 0x000016d8;
        public static final int AppCompatTextHelper_android_drawableLeft = 0x000016d9;
        public static final int AppCompatTextHelper_android_drawableRight = 0x000016da;
        public static final int AppCompatTextHelper_android_drawableStart = 0x000016db;
        public static final int AppCompatTextHelper_android_drawableTop = 0x000016dc;
        public static final int AppCompatTextHelper_android_textAppearance = 0x000016dd;
        public static final int AppCompatTextView_android_textAppearance = 0x000016de;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 0x000016df;
        public static final int AppCompatTextView_autoSizeMinTextSize = 0x000016e0;
        public static final int AppCompatTextView_autoSizePresetSizes = 0x000016e1;
        public static final int AppCompatTextView_autoSizeStepGranularity = 0x000016e2;
        public static final int AppCompatTextView_autoSizeTextType = 0x000016e3;
        public static final int AppCompatTextView_drawableBottomCompat = 0x000016e4;
        public static final int AppCompatTextView_drawableEndCompat = 0x000016e5;
        public static final int AppCompatTextView_drawableLeftCompat = 0x000016e6;
        public static final int AppCompatTextView_drawableRightCompat = 0x000016e7;
        public static final int AppCompatTextView_drawableStartCompat = 0x000016e8;
        public static final int AppCompatTextView_drawableTint = 0x000016e9;
        public static final int AppCompatTextView_drawableTintMode = 0x000016ea;
        public static final int AppCompatTextView_drawableTopCompat = 0x000016eb;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 0x000016ec;
        public static final int AppCompatTextView_fontFamily = 0x000016ed;
        public static final int AppCompatTextView_fontVariationSettings = 0x000016ee;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x000016ef;
        public static final int AppCompatTextView_lineHeight = 0x000016f0;
        public static final int AppCompatTextView_textAllCaps = 0x000016f1;
        public static final int AppCompatTextView_textLocale = 0x000016f2;
        /**
         * AppCompatTheme is the largest run. It goes from 0x16f3 to 0x1771, which is 0x7e + 1 =
         * 127 values.
         */
        public static final int AppCompatTheme_actionBarDivider = 0x000016f3;
        public static final int AppCompatTheme_actionBarItemBackground = 0x000016f4;
        public static final int AppCompatTheme_actionBarPopupTheme = 0x000016f5;
        public static final int AppCompatTheme_actionBarSize = 0x000016f6;
        public static final int AppCompatTheme_actionBarSplitStyle = 0x000016f7;
        public static final int AppCompatTheme_actionBarStyle = 0x000016f8;
        public static final int AppCompatTheme_actionBarTabBarStyle = 0x000016f9;
        public static final int AppCompatTheme_actionBarTabStyle = 0x000016fa;
        public static final int AppCompatTheme_actionBarTabTextStyle = 0x000016fb;
        public static final int AppCompatTheme_actionBarTheme = 0x000016fc;
        public static final int AppCompatTheme_actionBarWidgetTheme = 0x000016fd;
        public static final int AppCompatTheme_actionButtonStyle = 0x000016fe;
        public static final int AppCompatTheme_actionDropDownStyle = 0x000016ff;
        public static final int AppCompatTheme_actionMenuTextAppearance = 0x00001700;
        public static final int AppCompatTheme_actionMenuTextColor = 0x00001701;
        public static final int AppCompatTheme_actionModeBackground = 0x00001702;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x00001703;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 0x00001704;
        public static final int AppCompatTheme_actionModeCloseDrawable = 0x00001705;
        public static final int AppCompatTheme_actionModeCopyDrawable = 0x00001706;
        public static final int AppCompatTheme_actionModeCutDrawable = 0x00001707;
        public static final int AppCompatTheme_actionModeFindDrawable = 0x00001708;
        public static final int AppCompatTheme_actionModePasteDrawable = 0x00001709;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 0x0000170a;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x0000170b;
        public static final int AppCompatTheme_actionModeShareDrawable = 0x0000170c;
        public static final int AppCompatTheme_actionModeSplitBackground = 0x0000170d;
        public static final int AppCompatTheme_actionModeStyle = 0x0000170e;
        public static final int AppCompatTheme_actionModeTheme = 0x0000170f;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x00001710;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 0x00001711;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 0x00001712;
        public static final int AppCompatTheme_activityChooserViewStyle = 0x00001713;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x00001714;
        public static final int AppCompatTheme_alertDialogCenterButtons = 0x00001715;
        public static final int AppCompatTheme_alertDialogStyle = 0x00001716;
        public static final int AppCompatTheme_alertDialogTheme = 0x00001717;
        /**
         * Entries with _android_ in the name are ordered among the rest of this group by that
         * spelling. Sorting or renaming them can move them relative to their numbers. The numbers
         * themselves are fixed literals, so keep each name paired with its own value.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 0x00001718;
        public static final int AppCompatTheme_android_windowIsFloating = 0x00001719;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x0000171a;
        public static final int AppCompatTheme_borderlessButtonStyle = 0x0000171b;
        public static final int AppCompatTheme_buttonBarButtonStyle = 0x0000171c;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x0000171d;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x0000171e;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x0000171f;
        public static final int AppCompatTheme_buttonBarStyle = 0x00001720;
        public static final int AppCompatTheme_buttonStyle = 0x00001721;
        public static final int AppCompatTheme_buttonStyleSmall = 0x00001722;
        public static final int AppCompatTheme_checkboxStyle = 0x00001723;
        public static final int AppCompatTheme_checkedTextViewStyle = 0x00001724;
        public static final int AppCompatTheme_colorAccent = 0x00001725;
        public static final int AppCompatTheme_colorBackgroundFloating = 0x00001726;
        public static final int AppCompatTheme_colorButtonNormal = 0x00001727;
        public static final int AppCompatTheme_colorControlActivated = 0x00001728;
        public static final int AppCompatTheme_colorControlHighlight = 0x00001729;
        public static final int AppCompatTheme_colorControlNormal = 0x0000172a;
        public static final int AppCompatTheme_colorError = 0x0000172b;
        public static final int AppCompatTheme_colorPrimary = 0x0000172c;
        public static final int AppCompatTheme_colorPrimaryDark = 0x0000172d;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 0x0000172e;
        public static final int AppCompatTheme_controlBackground = 0x0000172f;
        public static final int AppCompatTheme_dialogCornerRadius = 0x00001730;
        public static final int AppCompatTheme_dialogPreferredPadding = 0x00001731;
        public static final int AppCompatTheme_dialogTheme = 0x00001732;
        public static final int AppCompatTheme_dividerHorizontal = 0x00001733;
        public static final int AppCompatTheme_dividerVertical = 0x00001734;
        public static final int AppCompatTheme_dropDownListViewStyle = 0x00001735;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x00001736;
        public static final int AppCompatTheme_editTextBackground = 0x00001737;
        public static final int AppCompatTheme_editTextColor = 0x00001738;
        public static final int AppCompatTheme_editTextStyle = 0x00001739;
        public static final int AppCompatTheme_homeAsUpIndicator = 0x0000173a;
        public static final int AppCompatTheme_imageButtonStyle = 0x0000173b;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x0000173c;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x0000173d;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x0000173e;
        public static final int AppCompatTheme_listDividerAlertDialog = 0x0000173f;
        public static final int AppCompatTheme_listMenuViewStyle = 0x00001740;
        public static final int AppCompatTheme_listPopupWindowStyle = 0x00001741;
        public static final int AppCompatTheme_listPreferredItemHeight = 0x00001742;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x00001743;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x00001744;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x00001745;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x00001746;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x00001747;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x00001748;
        public static final int AppCompatTheme_panelBackground = 0x00001749;
        public static final int AppCompatTheme_panelMenuListTheme = 0x0000174a;
        public static final int AppCompatTheme_panelMenuListWidth = 0x0000174b;
        public static final int AppCompatTheme_popupMenuStyle = 0x0000174c;
        public static final int AppCompatTheme_popupWindowStyle = 0x0000174d;
        public static final int AppCompatTheme_radioButtonStyle = 0x0000174e;
        public static final int AppCompatTheme_ratingBarStyle = 0x0000174f;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 0x00001750;
        public static final int AppCompatTheme_ratingBarStyleSmall = 0x00001751;
        public static final int AppCompatTheme_searchViewStyle = 0x00001752;
        public static final int AppCompatTheme_seekBarStyle = 0x00001753;
        public static final int AppCompatTheme_selectableItemBackground = 0x00001754;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x00001755;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x00001756;
        public static final int AppCompatTheme_spinnerStyle = 0x00001757;
        public static final int AppCompatTheme_switchStyle = 0x00001758;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x00001759;
        public static final int AppCompatTheme_textAppearanceListItem = 0x0000175a;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x0000175b;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 0x0000175c;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x0000175d;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x0000175e;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x0000175f;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x00001760;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 0x00001761;
        public static final int AppCompatTheme_textColorSearchUrl = 0x00001762;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x00001763;
        public static final int AppCompatTheme_toolbarStyle = 0x00001764;
        public static final int AppCompatTheme_tooltipForegroundColor = 0x00001765;
        public static final int AppCompatTheme_tooltipFrameBackground = 0x00001766;
        public static final int AppCompatTheme_viewInflaterClass = 0x00001767;
        public static final int AppCompatTheme_windowActionBar = 0x00001768;
        public static final int AppCompatTheme_windowActionBarOverlay = 0x00001769;
        public static final int AppCompatTheme_windowActionModeOverlay = 0x0000176a;
        public static final int AppCompatTheme_windowFixedHeightMajor = 0x0000176b;
        public static final int AppCompatTheme_windowFixedHeightMinor = 0x0000176c;
        public static final int AppCompatTheme_windowFixedWidthMajor = 0x0000176d;
        public static final int AppCompatTheme_windowFixedWidthMinor = 0x0000176e;
        public static final int AppCompatTheme_windowMinWidthMajor = 0x0000176f;
        public static final int AppCompatTheme_windowMinWidthMinor = 0x00001770;
        public static final int AppCompatTheme_windowNoTitle = 0x00001771;
        /**
         * Badge_ starts at 0x1772, the value right after AppCompatTheme_windowNoTitle at 0x1771.
         * This is another boundary with no room left between groups.
         */
        public static final int Badge_backgroundColor = 0x00001772;
        public static final int Badge_badgeGravity = 0x00001773;
        public static final int Badge_badgeTextColor = 0x00001774;
        public static final int Badge_horizontalOffset = 0x00001775;
        public static final int Badge_maxCharacterCount = 0x00001776;
        public static final int Badge_number = 0x00001777;
        public static final int Badge_verticalOffset = 0x00001778;
        public static final int BaseProgressIndicator_android_indeterminate = 0x00001779;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 0x0000177a;
        public static final int BaseProgressIndicator_indicatorColor = 0x0000177b;
        public static final int BaseProgressIndicator_minHideDelay = 0x0000177c;
        public static final int BaseProgressIndicator_showAnimationBehavior = 0x0000177d;
        public static final int BaseProgressIndicator_showDelay = 0x0000177e;
        public static final int BaseProgressIndicator_trackColor = 0x0000177f;
        public static final int BaseProgressIndicator_trackCornerRadius = 0x00001780;
        public static final int BaseProgressIndicator_trackThickness = 0x00001781;
        /**
         * BottomAppBar_elevation here (0x1783), AppBarLayout_elevation (0x16c4) and
         * ActionBar_elevation (0x1692) share a suffix but are distinct values. Code must use the
         * constant of the matching group, not any field ending in the same attribute name.
         */
        public static final int BottomAppBar_backgroundTint = 0x00001782;
        public static final int BottomAppBar_elevation = 0x00001783;
        public static final int BottomAppBar_fabAlignmentMode = 0x00001784;
        public static final int BottomAppBar_fabAnimationMode = 0x00001785;
        public static final int BottomAppBar_fabCradleMargin = 0x00001786;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x00001787;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x00001788;
        public static final int BottomAppBar_hideOnScroll = 0x00001789;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x0000178a;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x0000178b;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x0000178c;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x0000178d;
        /**
         * BottomSheetBehavior_Layout_ names carry a second underscore-separated segment. Code that
         * splits names at the first underscore would read the attribute part as Layout_...
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x0000178e;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 0x0000178f;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x00001790;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x00001791;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x00001792;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x00001793;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x00001794;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x00001795;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x00001796;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x00001797;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x00001798;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x00001799;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x0000179a;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x0000179b;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x0000179c;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x0000179d;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x0000179e;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x0000179f;
        public static final int ButtonBarLayout_allowStacking = 0x000017a0;
        /**
         * CardView_ spans 0x17a1 to 0x17ad, 13 values. ButtonBarLayout_allowStacking just before
         * it is the single value 0x17a0.
         */
        public static final int CardView_android_minHeight = 0x000017a1;
        public static final int CardView_android_minWidth = 0x000017a2;
        public static final int CardView_cardBackgroundColor = 0x000017a3;
        public static final int CardView_cardCornerRadius = 0x000017a4;
        public static final int CardView_cardElevation = 0x000017a5;
        public static final int CardView_cardMaxElevation = 0x000017a6;
        public static final int CardView_cardPreventCornerOverlap = 0x000017a7;
        public static final int CardView_cardUseCompatPadding = 0x000017a8;
        public static final int CardView_contentPadding = 0x000017a9;
        public static final int CardView_contentPaddingBottom = 0x000017aa;
        public static final int CardView_contentPaddingLeft = 0x000017ab;
        public static final int CardView_contentPaddingRight = 0x000017ac;
        public static final int CardView_contentPaddingTop = 0x000017ad;
        /**
         * Carousel_ takes 0x17ae to 0x17b5, 8 values. Its entries repeat "carousel_" after the
         * group name, and those names are used as they stand.
         */
        public static final int Carousel_carousel_backwardTransition = 0x000017ae;
        public static final int Carousel_carousel_emptyViewsBehavior = 0x000017af;
        public static final int Carousel_carousel_firstView = 0x000017b0;
        public static final int Carousel_carousel_forwardTransition = 0x000017b1;
        public static final int Carousel_carousel_infinite = 0x000017b2;
        public static final int Carousel_carousel_nextState = 0x000017b3;
        public static final int Carousel_carousel_previousState = 0x000017b4;
        /**
         * Last entry of the run. The next number in sequence would be 0x17b6. Any value added
         * elsewhere in the list still has to avoid every number already used above.
         */
        public static final int Carousel_carousel_touchUpMode = 0x000017b5;
    }

}
