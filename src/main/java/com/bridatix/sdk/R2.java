/*
 * Declares integer constants grouped into the nested static classes styleable, style, drawable,
 * id, dimen and color; every field is a public static final int, and there are no methods, so
 * nothing here reads, computes or checks a value. Each class keeps its values inside its own band:
 * color 1186 to 1652, dimen 1653 to 2579, drawable 2580 to 3341, id 3960 to 4360, style 4978 to
 * 5234 and styleable 5766 to 7682. Because those bands do not overlap, no value in one class
 * equals a value in another. Within a class the numbers mostly rise with the names in declaration
 * order, but several classes hold runs declared out of numeric order, so the next free number has
 * to be found by reading values rather than the last line.
 */
package com.bridatix.sdk;

/**
 * R2 declares no constructor, so javac gives it an implicit public no-argument one; an instance
 * would hold no state, and none is needed because every member is static. The nested classes are
 * static as well, so a caller reaches a constant through two names with no object, for example
 * R2.style.AppTheme, which is 4994. Being final, R2 cannot be subclassed, so no subclass can hide
 * or add to these names.
 */
public final class R2 {

    /**
     * Generated resource ID constants.
     */

    /**
     * CHECKSTYLE IGNORE 1 LINES
     */



    /**
     * Holds nested resource-identifier classes.
     */


    // Holds the nested dimen resource constants, which map dimension names to their integer identifiers.


    public static final class styleable {
        /**
         * The styleable class holds the highest band in R2, 5766 to 7682. Its first literals are
         * hexadecimal: 0x1686 is 1×4096 + 6×256 + 8×16 + 6 = 5766, and each later line adds one.
         * The ActionBar_ fields take 29 of these values, 0x1686 to 0x16a2, that is 5766 to 5794,
         * in the order of their attribute names.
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
         * ActionBarLayout_ and ActionMenuItemView_ have one field each, 0x16a3 = 5795 and 0x16a4 =
         * 5796; a group with a single attribute still takes its own slot in the shared sequence.
         */
        public static final int ActionBarLayout_android_layout_gravity = 0x000016a3;
        public static final int ActionMenuItemView_android_minWidth = 0x000016a4;
        /**
         * ActionMode_ holds six fields, 0x16a5 to 0x16aa, that is 5797 to 5802; several suffixes
         * repeat ones in ActionBar_, such as height and titleTextStyle, yet each group has its own
         * number, so ActionBar_height is 5779 while ActionMode_height is 5800.
         */
        public static final int ActionMode_background = 0x000016a5;
        public static final int ActionMode_backgroundSplit = 0x000016a6;
        public static final int ActionMode_closeItemLayout = 0x000016a7;
        public static final int ActionMode_height = 0x000016a8;
        public static final int ActionMode_subtitleTextStyle = 0x000016a9;
        public static final int ActionMode_titleTextStyle = 0x000016aa;
        /**
         * ActivityChooserView_ takes two values, 0x16ab and 0x16ac, that is 5803 and 5804.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x000016ab;
        public static final int ActivityChooserView_initialActivityCount = 0x000016ac;
        /**
         * AlertDialog_ holds eight fields, 0x16ad to 0x16b4, that is 5805 to 5812. The style class
         * also has names starting AlertDialog_, such as AlertDialog_AppCompat at 4984, but those
         * live in another class and another band, so no value here equals one there.
         */
        public static final int AlertDialog_android_layout = 0x000016ad;
        public static final int AlertDialog_buttonIconDimen = 0x000016ae;
        public static final int AlertDialog_buttonPanelSideLayout = 0x000016af;
        public static final int AlertDialog_listItemLayout = 0x000016b0;
        public static final int AlertDialog_listLayout = 0x000016b1;
        public static final int AlertDialog_multiChoiceItemLayout = 0x000016b2;
        public static final int AlertDialog_showTitle = 0x000016b3;
        public static final int AlertDialog_singleChoiceItemLayout = 0x000016b4;
        /**
         * AnimatedStateListDrawableCompat_ holds six fields, 0x16b5 to 0x16ba, that is 5813 to
         * 5818; the same six android_ suffixes appear again under StateListDrawable_ with the
         * values 7436 to 7441.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x000016b5;
        public static final int AnimatedStateListDrawableCompat_android_dither = 0x000016b6;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x000016b7;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x000016b8;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x000016b9;
        public static final int AnimatedStateListDrawableCompat_android_visible = 0x000016ba;
        /**
         * AnimatedStateListDrawableItem_ takes 5819 and 5820, and
         * AnimatedStateListDrawableTransition_ that follows takes 5821 to 5824, so the three
         * AnimatedStateListDrawable groups together span 5813 to 5824.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 0x000016bb;
        public static final int AnimatedStateListDrawableItem_android_id = 0x000016bc;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x000016bd;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x000016be;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x000016bf;
        public static final int AnimatedStateListDrawableTransition_android_toId = 0x000016c0;
        /**
         * AppBarLayout_ holds eight fields, 0x16c1 to 0x16c8; 0x16c1 is 0x1600 + 0xc1 = 5632 + 193
         * = 5825, so the group covers 5825 to 5832.
         */
        public static final int AppBarLayout_android_background = 0x000016c1;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x000016c2;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x000016c3;
        public static final int AppBarLayout_elevation = 0x000016c4;
        public static final int AppBarLayout_expanded = 0x000016c5;
        public static final int AppBarLayout_liftOnScroll = 0x000016c6;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 0x000016c7;
        public static final int AppBarLayout_statusBarForeground = 0x000016c8;
        /**
         * AppBarLayoutStates_ takes 5833 to 5836 and is declared between AppBarLayout_ and
         * AppBarLayout_Layout_. Compared as group names, AppBarLayoutStates and
         * AppBarLayout_Layout first differ at S (0x53) against _ (0x5F), and the smaller code
         * comes first.
         */
        public static final int AppBarLayoutStates_state_collapsed = 0x000016c9;
        public static final int AppBarLayoutStates_state_collapsible = 0x000016ca;
        public static final int AppBarLayoutStates_state_liftable = 0x000016cb;
        public static final int AppBarLayoutStates_state_lifted = 0x000016cc;
        /**
         * AppBarLayout_Layout_ takes 5837 and 5838; the group name carries an extra _Layout
         * segment, so a search for fields starting AppBarLayout_ also matches these two.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x000016cd;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x000016ce;
        /**
         * AppCompatImageView_ holds four fields, 5839 to 5842; its tint and tintMode suffixes come
         * back in AppCompatSeekBar_ as tickMarkTint and tickMarkTintMode with the values 5845 and
         * 5846.
         */
        public static final int AppCompatImageView_android_src = 0x000016cf;
        public static final int AppCompatImageView_srcCompat = 0x000016d0;
        public static final int AppCompatImageView_tint = 0x000016d1;
        public static final int AppCompatImageView_tintMode = 0x000016d2;
        /**
         * AppCompatSeekBar_ holds four fields, 0x16d3 to 0x16d6, that is 5843 to 5846.
         */
        public static final int AppCompatSeekBar_android_thumb = 0x000016d3;
        public static final int AppCompatSeekBar_tickMark = 0x000016d4;
        public static final int AppCompatSeekBar_tickMarkTint = 0x000016d5;
        public static final int AppCompatSeekBar_tickMarkTintMode = 0x000016d6;
        /**
         * AppCompatTextHelper_ holds seven fields, 5847 to 5853, each with the android_ segment.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 0x000016d7;
        public static final int AppCompatTextHelper_android_drawableEnd = 0x000016d8;
        public static final int AppCompatTextHelper_android_drawableLeft = 0x000016d9;
        public static final int AppCompatTextHelper_android_drawableRight = 0x000016da;
        public static final int AppCompatTextHelper_android_drawableStart = 0x000016db;
        public static final int AppCompatTextHelper_android_drawableTop = 0x000016dc;
        public static final int AppCompatTextHelper_android_textAppearance = 0x000016dd;
        /**
         * AppCompatTextView_ holds 21 fields, 0x16de to 0x16f2, that is 5854 to 5874.
         * AppCompatTextHelper_android_textAppearance just above is 5853 and
         * AppCompatTextView_android_textAppearance here is 5854, so the two look alike but never
         * compare equal.
         */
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
         * AppCompatTheme_ holds 127 fields, 0x16f3 to 0x1771, that is 5875 to 6001, since 6001 −
         * 5875 + 1 = 127. Each value is 5875 plus the number of AppCompatTheme_ fields declared
         * before it.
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
         * The android_ segment does not move a field out of the name sequence:
         * AppCompatTheme_android_windowAnimationStyle is 0x1718 = 5888 + 24 = 5912, placed between
         * alertDialogTheme at 5911 and autoCompleteTextViewStyle at 5914.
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
         * Badge_ holds seven fields, 0x1772 to 0x1778, that is 6002 to 6008, directly after
         * AppCompatTheme_windowNoTitle at 6001.
         */
        public static final int Badge_backgroundColor = 0x00001772;
        public static final int Badge_badgeGravity = 0x00001773;
        public static final int Badge_badgeTextColor = 0x00001774;
        public static final int Badge_horizontalOffset = 0x00001775;
        public static final int Badge_maxCharacterCount = 0x00001776;
        public static final int Badge_number = 0x00001777;
        public static final int Badge_verticalOffset = 0x00001778;
        /**
         * BaseProgressIndicator_ holds nine fields, 0x1779 to 0x1781, that is 6009 to 6017.
         */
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
         * BottomAppBar_ holds eleven fields, 0x1782 to 0x178c; 0x1782 is 5888 + 130 = 6018, so the
         * group covers 6018 to 6028.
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
        /**
         * BottomNavigationView_ has a single field, 0x178d = 6029.
         */
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x0000178d;
        /**
         * BottomSheetBehavior_Layout_ holds 18 fields, 0x178e to 0x179f, that is 6030 to 6047. Its
         * paddingBottom, paddingLeft and paddingRight SystemWindowInsets suffixes also occur under
         * BottomAppBar_ as 6025 to 6027, with different numbers.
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
        /**
         * ButtonBarLayout_ has one field, 0x17a0 = 6048.
         */
        public static final int ButtonBarLayout_allowStacking = 0x000017a0;
        /**
         * CardView_ holds 13 fields, 0x17a1 to 0x17ad, that is 6049 to 6061. The style class has a
         * field named exactly CardView, valued 5220; the two sit in different classes and bands.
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
         * Carousel_ holds ten fields across a change of notation: the first eight are hexadecimal,
         * 0x17ae to 0x17b5, that is 6062 to 6069, and the last two are decimal.
         */
        public static final int Carousel_carousel_backwardTransition = 0x000017ae;
        public static final int Carousel_carousel_emptyViewsBehavior = 0x000017af;
        public static final int Carousel_carousel_firstView = 0x000017b0;
        public static final int Carousel_carousel_forwardTransition = 0x000017b1;
        public static final int Carousel_carousel_infinite = 0x000017b2;
        public static final int Carousel_carousel_nextState = 0x000017b3;
        public static final int Carousel_carousel_previousState = 0x000017b4;
        public static final int Carousel_carousel_touchUpMode = 0x000017b5;
        /**
         * From here the literals are decimal, and the sequence runs on unbroken: 0x17b5 is 5888 +
         * 181 = 6069, and this field is 6070. Java gives both spellings the same int value, so the
         * change of notation and the wider spacing before the names and the equals signs alter
         * nothing in the compiled class.
         */
        public static final int     Carousel_carousel_touchUp_dampeningFactor  = 6070;
        public static final int     Carousel_carousel_touchUp_velocityThreshold = 6071;
        /**
         * Chip_ holds 42 fields, 6072 to 6113; each is 6072 plus the number of Chip_ fields above
         * it, so Chip_closeIcon, the 27th, is 6098.
         */
        public static final int     Chip_android_checkable                     = 6072;
        public static final int     Chip_android_ellipsize                     = 6073;
        public static final int     Chip_android_maxWidth                      = 6074;
        public static final int     Chip_android_text                          = 6075;
        public static final int     Chip_android_textAppearance                = 6076;
        public static final int     Chip_android_textColor                     = 6077;
        public static final int     Chip_android_textSize                      = 6078;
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
         * ChipGroup_ holds seven fields, 6114 to 6120, and follows Chip_ because the group name
         * Chip is a prefix of ChipGroup.
         */
        public static final int     ChipGroup_checkedChip                      = 6114;
        public static final int     ChipGroup_chipSpacing                      = 6115;
        public static final int     ChipGroup_chipSpacingHorizontal            = 6116;
        public static final int     ChipGroup_chipSpacingVertical              = 6117;
        public static final int     ChipGroup_selectionRequired                = 6118;
        public static final int     ChipGroup_singleLine                       = 6119;
        public static final int     ChipGroup_singleSelection                  = 6120;
        /**
         * CircularProgressIndicator_ holds three fields, 6121 to 6123.
         */
        public static final int     CircularProgressIndicator_indicatorDirectionCircular = 6121;
        public static final int     CircularProgressIndicator_indicatorInset   = 6122;
        public static final int     CircularProgressIndicator_indicatorSize    = 6123;
        /**
         * ClockFaceView_ takes 6124 and 6125, and ClockHandView_ after it takes 6126 to 6128;
         * ClockHandView_materialCircleRadius is 6127.
         */
        public static final int     ClockFaceView_clockFaceBackgroundColor     = 6124;
        public static final int     ClockFaceView_clockNumberTextColor         = 6125;
        public static final int     ClockHandView_clockHandColor               = 6126;
        public static final int     ClockHandView_materialCircleRadius         = 6127;
        public static final int     ClockHandView_selectorSize                 = 6128;
        /**
         * CollapsingToolbarLayout_ holds 20 fields, 6129 to 6148, each 6129 plus its position
         * among them minus one.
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
         * CollapsingToolbarLayout_Layout_ takes 6149 and 6150, so every field whose name starts
         * with CollapsingToolbarLayout_ lies between 6129 and 6150.
         */
        public static final int     CollapsingToolbarLayout_Layout_layout_collapseMode = 6149;
        public static final int     CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6150;
        /**
         * ColorStateListItem_ holds three fields, 6151 to 6153; alpha and android_alpha are
         * separate fields with separate values, 6151 and 6152, so one cannot stand in for the
         * other.
         */
        public static final int     ColorStateListItem_alpha                   = 6151;
        public static final int     ColorStateListItem_android_alpha           = 6152;
        public static final int     ColorStateListItem_android_color           = 6153;
        /**
         * CommonTabLayout_ holds 32 fields, 6154 to 6185, all keeping the tl_ segment. Many
         * suffixes recur under SegmentTabLayout_ and SlidingTabLayout_ with their own numbers:
         * tl_divider_color is 6154 here, 7329 under SegmentTabLayout_ and 7393 under
         * SlidingTabLayout_.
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
         * CompoundButton_ holds four fields, 6186 to 6189. The decimal run that began at 6070 ends
         * here after 120 fields, 6070 + 119 = 6189.
         */
        public static final int     CompoundButton_android_button              = 6186;
        public static final int     CompoundButton_buttonCompat                = 6187;
        public static final int     CompoundButton_buttonTint                  = 6188;
        public static final int     CompoundButton_buttonTintMode              = 6189;
        /**
         * ConstraintLayout_Layout_ starts at 6314, 125 above the previous value 6189, and no field
         * in R2 holds any value from 6190 to 6313. The group holds 114 fields, 6314 to 6427.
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
         * ConstraintLayout_ReactiveGuide_ holds four fields, 6428 to 6431, and
         * ConstraintLayout_placeholder_ follows with 6432 and 6433. The upper-case R group comes
         * before the lower-case p group, matching character codes, R being 0x52 and p being 0x70,
         * rather than alphabetical order without case.
         */
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 6428;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 6429;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 6430;
        public static final int     ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 6431;
        public static final int     ConstraintLayout_placeholder_content       = 6432;
        public static final int     ConstraintLayout_placeholder_placeholder_emptyVisibility = 6433;
        /**
         * ConstraintOverride_ holds 45 fields, 6434 to 6478. Many suffixes match
         * ConstraintLayout_Layout_ ones, but the numbers differ: android_layout_width is 6325
         * there and 6444 here.
         */
        public static final int     ConstraintOverride_android_alpha           = 6434;
        public static final int     ConstraintOverride_android_elevation       = 6435;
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
        public static final int     ConstraintOverride_animateCircleAngleTo    = 6461;
        public static final int     ConstraintOverride_animateRelativeTo       = 6462;
        public static final int     ConstraintOverride_barrierAllowsGoneWidgets = 6463;
        public static final int     ConstraintOverride_barrierDirection        = 6464;
        public static final int     ConstraintOverride_barrierMargin           = 6465;
        public static final int     ConstraintOverride_chainUseRtl             = 6466;
        public static final int     ConstraintOverride_constraint_referenced_ids = 6467;
        public static final int     ConstraintOverride_drawPath                = 6468;
        public static final int     ConstraintOverride_flow_firstHorizontalBias = 6469;
        public static final int     ConstraintOverride_flow_firstHorizontalStyle = 6470;
        public static final int     ConstraintOverride_flow_firstVerticalBias  = 6471;
        public static final int     ConstraintOverride_flow_firstVerticalStyle = 6472;
        public static final int     ConstraintOverride_flow_horizontalAlign    = 6473;
        public static final int     ConstraintOverride_flow_horizontalBias     = 6474;
        public static final int     ConstraintOverride_flow_horizontalGap      = 6475;
        public static final int     ConstraintOverride_flow_horizontalStyle    = 6476;
        public static final int     ConstraintOverride_flow_lastHorizontalBias = 6477;
        /**
         * This is 6478, the last value of the run that began at 6314; no field in R2 holds any
         * value from 6479 to 6990, and the next styleable value is 6991.
         */
        public static final int     ConstraintOverride_flow_lastHorizontalStyle = 6478;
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
        /**
         * The value 7328 is one above SegmentTabLayout_tl_bar_stroke_color at 7327. The
         * indentation changes again here, but the braces keep every field through
         * include_constraintSet inside styleable. SegmentTabLayout_ spans 24 fields, 7326 to 7349,
         * and this line begins the last 22 of them.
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
         * ShapeAppearance_ holds ten fields, 7350 to 7359: five cornerFamily fields and then five
         * cornerSize fields, each set ordered base name first and then BottomLeft, BottomRight,
         * TopLeft, TopRight.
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
         * ShapeableImageView_ holds eleven fields, 7360 to 7370; its contentPadding suffixes also
         * appear under CardView_ as 6057 to 6061.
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
         * Slider_ holds 22 fields, 7371 to 7392, the five android_ fields first, 7371 to 7375.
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
        /**
         * SlidingTabLayout_ holds 25 fields, 7393 to 7417, including
         * tl_indicator_width_equal_title at 7406, which has no match among the CommonTabLayout_ or
         * SegmentTabLayout_ fields.
         */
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
        /**
         * Snackbar_ holds three fields, 7418 to 7420, and SnackbarLayout_ follows with eight, 7421
         * to 7428.
         */
        public static final int Snackbar_snackbarButtonStyle = 7418;
        public static final int Snackbar_snackbarStyle = 7419;
        public static final int Snackbar_snackbarTextViewStyle = 7420;
        public static final int SnackbarLayout_actionTextColorAlpha = 7421;
        public static final int SnackbarLayout_android_maxWidth = 7422;
        public static final int SnackbarLayout_animationMode = 7423;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 7424;
        public static final int SnackbarLayout_backgroundTint = 7425;
        public static final int SnackbarLayout_backgroundTintMode = 7426;
        public static final int SnackbarLayout_elevation = 7427;
        public static final int SnackbarLayout_maxActionInlineWidth = 7428;
        /**
         * Spinner_ holds five fields, 7429 to 7433.
         */
        public static final int Spinner_android_dropDownWidth = 7429;
        public static final int Spinner_android_entries = 7430;
        public static final int Spinner_android_popupBackground = 7431;
        public static final int Spinner_android_prompt = 7432;
        public static final int Spinner_popupTheme = 7433;
        /**
         * State_ takes 7434 and 7435; StateListDrawable_ follows with 7436 to 7441,
         * StateListDrawableItem_ with 7442 and StateSet_ with 7443, so all four State groups span
         * 7434 to 7443.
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
        /**
         * StyledDialogs_ holds three fields, 7444 to 7446, each with the sdl segment as it stands.
         */
        public static final int StyledDialogs_sdlDialogStyle = 7444;
        public static final int StyledDialogs_sdlMessageTextStyle = 7445;
        public static final int StyledDialogs_sdlTitleTextStyle = 7446;
        /**
         * SwitchCompat_ holds 14 fields, 7447 to 7460, followed by the single SwitchMaterial_
         * field at 7461.
         */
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
        /**
         * TabItem_ holds three fields, 7462 to 7464.
         */
        public static final int TabItem_android_icon = 7462;
        public static final int TabItem_android_layout = 7463;
        public static final int TabItem_android_text = 7464;
        /**
         * TabLayout_ holds 26 fields, 7465 to 7490, each 7465 plus its position among them minus
         * one, so TabLayout_tabMode, the 16th, is 7480.
         */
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
         * TextAppearance_ holds 16 fields, 7491 to 7506: twelve android_ fields, 7491 to 7502,
         * then four without that segment.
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
         * TextEffects_ holds 14 fields, 7507 to 7520; borderRound, borderRoundPercent,
         * textOutlineColor and textOutlineThickness also appear under MotionLabel_ with other
         * numbers.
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
         * TextInputEditText_ has one field, 7521.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 7521;
        /**
         * TextInputLayout_ holds 65 fields, 7522 to 7586, since 7586 − 7522 + 1 = 65.
         */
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
         * ThemeEnforcement_ holds three fields, 7587 to 7589.
         */
        public static final int ThemeEnforcement_android_textAppearance = 7587;
        public static final int ThemeEnforcement_enforceMaterialTheme = 7588;
        public static final int ThemeEnforcement_enforceTextAppearance = 7589;
        /**
         * Toolbar_ holds 30 fields, 7590 to 7619. Its contentInset suffixes match the ActionBar_
         * ones, 5769 to 5774, but carry their own numbers, 7595 to 7600.
         */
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
        /**
         * Tooltip_ holds seven fields, 7620 to 7626.
         */
        public static final int Tooltip_android_layout_margin = 7620;
        public static final int Tooltip_android_minHeight = 7621;
        public static final int Tooltip_android_minWidth = 7622;
        public static final int Tooltip_android_padding = 7623;
        public static final int Tooltip_android_text = 7624;
        public static final int Tooltip_android_textAppearance = 7625;
        public static final int Tooltip_backgroundTint = 7626;
        /**
         * Transform_ holds twelve fields, 7627 to 7638; its android_ rotation, scale, pivot and
         * translation fields repeat suffixes of ConstraintOverride_ fields, which are numbered
         * 6450 to 6459.
         */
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
        /**
         * Transition_ holds eleven fields, 7639 to 7649.
         */
        public static final int Transition_android_id = 7639;
        public static final int Transition_autoTransition = 7640;
        public static final int Transition_constraintSetEnd = 7641;
        public static final int Transition_constraintSetStart = 7642;
        public static final int Transition_duration = 7643;
        public static final int Transition_layoutDuringTransition = 7644;
        public static final int Transition_motionInterpolator = 7645;
        public static final int Transition_pathMotionArc = 7646;
        public static final int Transition_staggered = 7647;
        public static final int Transition_transitionDisable = 7648;
        public static final int Transition_transitionFlags = 7649;
        /**
         * Variant_ holds five fields, 7650 to 7654.
         */
        public static final int Variant_constraints = 7650;
        public static final int Variant_region_heightLessThan = 7651;
        public static final int Variant_region_heightMoreThan = 7652;
        public static final int Variant_region_widthLessThan = 7653;
        public static final int Variant_region_widthMoreThan = 7654;
        /**
         * ViewBackgroundHelper_ starts at 7660, skipping 7655 to 7659; those five values belong to
         * the View_ fields declared further down, after the first ViewTransition_ fields.
         * ViewBackgroundHelper_ holds 7660 to 7662.
         */
        public static final int ViewBackgroundHelper_android_background = 7660;
        public static final int ViewBackgroundHelper_backgroundTint = 7661;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7662;
        /**
         * ViewPager2_ has one field, 7663.
         */
        public static final int ViewPager2_android_orientation = 7663;
        /**
         * ViewStubCompat_ holds three fields, 7664 to 7666.
         */
        public static final int ViewStubCompat_android_id = 7664;
        public static final int ViewStubCompat_android_inflatedId = 7665;
        public static final int ViewStubCompat_android_layout = 7666;
        /**
         * ViewTransition_ holds 15 fields, 7667 to 7681, split in two by the View_ fields: 7667 to
         * 7671 here and 7672 to 7681 below. SharedValue and SharedValueId come before android_id,
         * which fits character codes, S being 0x53 and a being 0x61.
         */
        public static final int ViewTransition_SharedValue = 7667;
        public static final int ViewTransition_SharedValueId = 7668;
        public static final int ViewTransition_android_id = 7669;
        public static final int ViewTransition_clearsTag = 7670;
        public static final int ViewTransition_duration = 7671;
        /**
         * View_ holds 7655 to 7659, the values right after Variant_region_widthMoreThan at 7654
         * and right before ViewBackgroundHelper_android_background at 7660. Reading down the file
         * the numbers go 7671, then 7655 to 7659, then 7672, so only a check of every value shows
         * which numbers are taken.
         */
        public static final int View_android_focusable = 7655;
        public static final int View_android_theme = 7656;
        public static final int View_paddingEnd = 7657;
        public static final int View_paddingStart = 7658;
        public static final int View_theme = 7659;

        /**
         * ViewTransition_ resumes at 7672, one above ViewTransition_duration at 7671, and runs to
         * 7681.
         */
        public static final int ViewTransition_ifTagNotSet = 7672;
        public static final int ViewTransition_ifTagSet = 7673;
        public static final int ViewTransition_motionInterpolator = 7674;
        public static final int ViewTransition_motionTarget = 7675;
        public static final int ViewTransition_onStateTransition = 7676;
        public static final int ViewTransition_pathMotionArc = 7677;
        public static final int ViewTransition_setsTag = 7678;
        public static final int ViewTransition_transitionDisable = 7679;
        public static final int ViewTransition_upDuration = 7680;
        public static final int ViewTransition_viewTransitionMode = 7681;

        /**
         * include_constraintSet is 7682, the highest value in styleable and in R2. Its group name
         * is lower case and comes after every upper-case group, in line with i at 0x69 being above
         * V at 0x56.
         */
        public static final int include_constraintSet = 7682;
    }

    /**
     * style holds 257 constants, 4978 to 5234, with no gap and in declaration order, so the field
     * at position n is 4978 + n − 1; Base_CardView, the 23rd, is 5000. The band ends 532 below the
     * lowest styleable value, 5766.
     */
    public static final class style {
        /**
         * The 17 names before the Base_ prefix take 4978 to 4994.
         */
        public static final int ActionColorSelectDialogStyle = 4978;
        public static final int ActionNoticeDialogAnimation = 4979;
        public static final int ActionNoticeDialogStyle = 4980;
        public static final int ActionSheetDialogAnimation = 4981;
        public static final int ActionSheetDialogStyle = 4982;
        public static final int AlertDialogStyle = 4983;
        public static final int AlertDialog_AppCompat = 4984;
        public static final int AlertDialog_AppCompat_Light = 4985;
        public static final int AndroidThemeColorAccentYellow = 4986;
        public static final int AnimUp = 4987;
        public static final int Animation_AppCompat_Dialog = 4988;
        public static final int Animation_AppCompat_DropDownUp = 4989;
        public static final int Animation_AppCompat_Tooltip = 4990;
        public static final int Animation_Design_BottomSheetDialog = 4991;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4992;
        /**
         * AppBaseTheme is 4993 and AppTheme 4994; the two names first differ at B against T, so
         * AppBaseTheme comes first.
         */
        public static final int AppBaseTheme = 4993;
        public static final int AppTheme = 4994;
        /**
         * Base_ names take 225 values, 4995 to 5219, since 5219 − 4995 + 1 = 225.
         */
        public static final int Base_AlertDialog_AppCompat = 4995;
        public static final int Base_AlertDialog_AppCompat_Light = 4996;
        public static final int Base_Animation_AppCompat_Dialog = 4997;
        public static final int Base_Animation_AppCompat_DropDownUp = 4998;
        public static final int Base_Animation_AppCompat_Tooltip = 4999;
        public static final int Base_CardView = 5000;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5001;
        public static final int Base_DialogWindowTitle_AppCompat = 5002;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5003;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5004;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5005;
        /**
         * Base_TextAppearance_ names run from here, 5006, to
         * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 5057, 52 values in all.
         */
        public static final int Base_TextAppearance_AppCompat = 5006;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5007;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5008;
        public static final int Base_TextAppearance_AppCompat_Button = 5009;
        public static final int Base_TextAppearance_AppCompat_Caption = 5010;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5011;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5012;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5013;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5014;
        public static final int Base_TextAppearance_AppCompat_Headline = 5015;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5016;
        public static final int Base_TextAppearance_AppCompat_Large = 5017;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5018;
        /**
         * This name is 5019, between Large_Inverse at 5018 and Medium at 5021, because order goes
         * by the whole name and Light_ falls between Large_ and Medium.
         */
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5019;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5020;
        public static final int Base_TextAppearance_AppCompat_Medium = 5021;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5022;
        public static final int Base_TextAppearance_AppCompat_Menu = 5023;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5024;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5025;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5026;
        public static final int Base_TextAppearance_AppCompat_Small = 5027;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5028;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5029;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5030;
        public static final int Base_TextAppearance_AppCompat_Title = 5031;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5032;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5033;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5034;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5035;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5036;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5037;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5038;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5039;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5040;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5041;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5042;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5043;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5044;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5045;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5046;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5047;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5048;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5049;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5050;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5051;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5052;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5053;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5054;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5055;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5056;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5057;
        /**
         * Base_ThemeOverlay_ names, 5058 to 5069, come before Base_Theme_ names, because
         * ThemeOverlay and Theme_ first differ at O (0x4F) against _ (0x5F).
         */
        public static final int Base_ThemeOverlay_AppCompat = 5058;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5059;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5060;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5061;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5062;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5063;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5064;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5065;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5066;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5067;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5068;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5069;
        /**
         * Base_Theme_ names take 33 values, 5070 to 5102.
         */
        public static final int Base_Theme_AppCompat = 5070;
        public static final int Base_Theme_AppCompat_CompactMenu = 5071;
        public static final int Base_Theme_AppCompat_Dialog = 5072;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge, 5073, comes before
         * Base_Theme_AppCompat_Dialog_Alert, 5074, because W (0x57) is below _ (0x5F).
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5073;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5074;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5075;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5076;
        public static final int Base_Theme_AppCompat_Light = 5077;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5078;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5079;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5080;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5081;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5082;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5083;
        public static final int Base_Theme_MaterialComponents = 5084;
        public static final int Base_Theme_MaterialComponents_Bridge = 5085;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5086;
        public static final int Base_Theme_MaterialComponents_Dialog = 5087;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5088;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5089;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5090;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5091;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5092;
        public static final int Base_Theme_MaterialComponents_Light = 5093;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5094;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5095;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5096;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5097;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5098;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5099;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5100;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5101;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5102;
        /**
         * The Base_V names start here at 5103: V11, V12, V14, V21, V22, V23, V26 and V28 take 5103
         * to 5139.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 5103;
        public static final int Base_V11_Theme_AppCompat_Dialog = 5104;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 5105;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 5106;
        public static final int Base_V12_Widget_AppCompat_EditText = 5107;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5108;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5109;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5110;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5111;
        public static final int Base_V14_Theme_MaterialComponents = 5112;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5113;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 5114;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5115;
        public static final int Base_V14_Theme_MaterialComponents_Light = 5116;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5117;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5118;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5119;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5120;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5121;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5122;
        public static final int Base_V21_Theme_AppCompat = 5123;
        public static final int Base_V21_Theme_AppCompat_Dialog = 5124;
        public static final int Base_V21_Theme_AppCompat_Light = 5125;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5126;
        public static final int Base_V21_Theme_MaterialComponents = 5127;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 5128;
        public static final int Base_V21_Theme_MaterialComponents_Light = 5129;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5130;
        public static final int Base_V22_Theme_AppCompat = 5131;
        public static final int Base_V22_Theme_AppCompat_Light = 5132;
        public static final int Base_V23_Theme_AppCompat = 5133;
        public static final int Base_V23_Theme_AppCompat_Light = 5134;
        public static final int Base_V26_Theme_AppCompat = 5135;
        public static final int Base_V26_Theme_AppCompat_Light = 5136;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 5137;
        public static final int Base_V28_Theme_AppCompat = 5138;
        public static final int Base_V28_Theme_AppCompat_Light = 5139;
        /**
         * Base_V7_ names come after Base_V28_ because names compare one character at a time and 7
         * is above 2, so the version numbers do not run in numeric order.
         * Base_V7_ThemeOverlay_AppCompat_Dialog is 5140, and the V7 names take 5140 to 5147.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5140;
        public static final int Base_V7_Theme_AppCompat = 5141;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5142;
        public static final int Base_V7_Theme_AppCompat_Light = 5143;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5144;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5145;
        public static final int Base_V7_Widget_AppCompat_EditText = 5146;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5147;
        /**
         * Base_Widget_ names take 72 values, 5148 to 5219, ending the Base_ run.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 5148;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 5149;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5150;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 5151;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 5152;
        public static final int Base_Widget_AppCompat_ActionButton = 5153;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5154;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5155;
        public static final int Base_Widget_AppCompat_ActionMode = 5156;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 5157;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5158;
        public static final int Base_Widget_AppCompat_Button = 5159;
        public static final int Base_Widget_AppCompat_ButtonBar = 5160;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5161;
        public static final int Base_Widget_AppCompat_Button_Borderless = 5162;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5163;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5164;
        public static final int Base_Widget_AppCompat_Button_Colored = 5165;
        public static final int Base_Widget_AppCompat_Button_Small = 5166;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5167;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5168;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5169;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5170;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5171;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5172;
        public static final int Base_Widget_AppCompat_EditText = 5173;
        public static final int Base_Widget_AppCompat_ImageButton = 5174;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 5175;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5176;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5177;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5178;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5179;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5180;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 5181;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5182;
        public static final int Base_Widget_AppCompat_ListMenuView = 5183;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 5184;
        public static final int Base_Widget_AppCompat_ListView = 5185;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 5186;
        public static final int Base_Widget_AppCompat_ListView_Menu = 5187;
        public static final int Base_Widget_AppCompat_PopupMenu = 5188;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 5189;
        public static final int Base_Widget_AppCompat_PopupWindow = 5190;
        public static final int Base_Widget_AppCompat_ProgressBar = 5191;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 5192;
        public static final int Base_Widget_AppCompat_RatingBar = 5193;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 5194;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 5195;
        public static final int Base_Widget_AppCompat_SearchView = 5196;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 5197;
        public static final int Base_Widget_AppCompat_SeekBar = 5198;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 5199;
        public static final int Base_Widget_AppCompat_Spinner = 5200;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 5201;
        public static final int Base_Widget_AppCompat_TextView = 5202;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 5203;
        public static final int Base_Widget_AppCompat_Toolbar = 5204;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 5205;
        public static final int Base_Widget_Design_TabLayout = 5206;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 5207;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 5208;
        public static final int Base_Widget_MaterialComponents_Chip = 5209;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 5210;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 5211;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 5212;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5213;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 5214;
        public static final int Base_Widget_MaterialComponents_Slider = 5215;
        public static final int Base_Widget_MaterialComponents_Snackbar = 5216;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 5217;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 5218;
        public static final int Base_Widget_MaterialComponents_TextView = 5219;
        /**
         * CardView, CardView_Dark and CardView_Light take 5220 to 5222; the styleable fields whose
         * names begin CardView_ are in another class and take 6049 to 6061.
         */
        public static final int CardView = 5220;
        public static final int CardView_Dark = 5221;
        public static final int CardView_Light = 5222;
        /**
         * The next ten names, CommonDialogBottomAnim to ListItemText, take 5223 to 5232.
         */
        public static final int CommonDialogBottomAnim = 5223;
        public static final int CommonDialogStyle = 5224;
        public static final int CommonDialogTheme = 5225;
        public static final int CommonRightAnim = 5226;
        public static final int CustomSeekBarStyle = 5227;
        public static final int CustomerDialogTheme = 5228;
        public static final int DialogStyleDark = 5229;
        public static final int DialogStyleLight = 5230;
        public static final int EmptyTheme = 5231;
        public static final int ListItemText = 5232;
        /**
         * MaterialAlertDialog_ names take 5233 and 5234; 5234 is the highest value in style.
         */
        public static final int MaterialAlertDialog_MaterialComponents = 5233;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 5234;
    }

    /**
     * drawable holds two runs: 68 names starting abc_, 2580 to 2647, with a blank line between
     * fields, then 235 names, 3107 to 3341, one per line. In the first run the n-th field is 2580
     * + n − 1; abc_ic_ab_back_material, the 22nd, is 2601.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 2580;

        public static final int abc_action_bar_item_background_material = 2581;

        public static final int abc_btn_borderless_material = 2582;

        public static final int abc_btn_check_material = 2583;

        public static final int abc_btn_check_material_anim = 2584;

        public static final int abc_btn_check_to_on_mtrl_000 = 2585;

        public static final int abc_btn_check_to_on_mtrl_015 = 2586;

        public static final int abc_btn_colored_material = 2587;

        public static final int abc_btn_default_mtrl_shape = 2588;

        public static final int abc_btn_radio_material = 2589;

        public static final int abc_btn_radio_material_anim = 2590;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2591;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2592;

        /**
         * The two abc_btn_switch_to_on_mtrl_ names take 2593 and 2594; 00001 and 00012 are
         * zero-padded to the same width, so their text order matches their numeric order.
         */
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
         * This is 2647, the end of the first drawable run. The next field is 3107, 460 higher, and
         * no field in R2 holds any value from 2648 to 3106.
         */
        public static final int abc_spinner_mtrl_am_alpha = 2647;

        /**
         * The second drawable run starts at 3107; the n-th field from here is 3107 + n − 1, ending
         * at 3341 after 235 fields. The icon_ names take the first 44 values, 3107 to 3150.
         */
        public static final int icon_shoot_flashlight = 3107;
        public static final int icon_shoot_matting = 3108;
        public static final int icon_shoot_no_flashlight = 3109;
        public static final int icon_shoot_no_matting = 3110;
        public static final int icon_shoot_no_sound = 3111;
        public static final int icon_shoot_overturn = 3112;
        public static final int icon_small_close = 3113;
        public static final int icon_sound_effect = 3114;
        /**
         * icon_t_ names, used as they stand, take 17 values, 3115 to 3131.
         */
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
         * icon_var_speed_curve1 to 6 take 3135 to 3140 and icon_var_speed_none 3141, all before
         * icon_variable_speed at 3142, because var_ compares below vari, _ being 0x5F and i 0x69.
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
         * isb_ names take 3151 and 3152.
         */
        public static final int isb_indicator_rounded_corners = 3151;
        public static final int isb_indicator_square_corners = 3152;
        public static final int left_btn_confirm_shape = 3153;
        public static final int left_btn_confirm_shape_disabled = 3154;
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
         * mask_1 to mask_7 take 3167 to 3173, so mask_N is 3166 + N; the suffixes are single
         * digits, so text order and numeric order agree.
         */
        public static final int mask_1 = 3167;
        public static final int mask_2 = 3168;
        public static final int mask_3 = 3169;
        public static final int mask_4 = 3170;
        public static final int mask_5 = 3171;
        public static final int mask_6 = 3172;
        public static final int mask_7 = 3173;
        /**
         * material_ names take ten values, 3174 to 3183.
         */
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
        /**
         * mtrl_ names take ten values, 3189 to 3198.
         */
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
        /**
         * notification_ names take 3200 to 3210 and notify_panel_notification_icon_bg takes 3211.
         */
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
         * proportion_16_9 is 3214 and proportion_1_1 3215, because after the shared proportion_1
         * the next characters are 6 (0x36) and _ (0x5F). proportion_4_3, 9_16 and none follow at
         * 3216 to 3218.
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
        /**
         * sdl_ names take 3227 and 3228.
         */
        public static final int sdl_background_dark = 3227;
        public static final int sdl_background_light = 3228;
        public static final int seek_bar_bg = 3229;
        public static final int selector_btn_white = 3230;
        public static final int selector_left_btn_confirm = 3231;
        public static final int selector_menubar_first = 3232;
        public static final int selector_menubar_second = 3233;
        public static final int selector_right_btn_confirm = 3234;
        /**
         * shape_ names take 15 values, 3235 to 3249.
         */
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
        /**
         * texiao_bb_1 to 4 take 3261 to 3264, so texiao_bb_N is 3260 + N.
         */
        public static final int texiao_bb_1 = 3261;
        public static final int texiao_bb_2 = 3262;
        public static final int texiao_bb_3 = 3263;
        public static final int texiao_bb_4 = 3264;
        /**
         * text_yinfu names take 65 values, 3265 to 3329, ordered by characters rather than by the
         * number in the name: text_yinfu1 is 3265, text_yinfu10 to 19 are 3266 to 3275, and
         * text_yinfu2 only comes next at 3276. The value of text_yinfuN therefore cannot be worked
         * out as a base plus N.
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
        /**
         * text_yinfu9, 3329, ends that group; the digit 9 sorts after every other first digit.
         */
        public static final int text_yinfu9 = 3329;
        /**
         * toast_actionsheet_ names take eight values, 3330 to 3337, in bottom, middle, single, top
         * order, with normal before pressed in each pair.
         */
        public static final int toast_actionsheet_bottom_normal = 3330;
        public static final int toast_actionsheet_bottom_pressed = 3331;
        public static final int toast_actionsheet_middle_normal = 3332;
        public static final int toast_actionsheet_middle_pressed = 3333;
        public static final int toast_actionsheet_single_normal = 3334;
        public static final int toast_actionsheet_single_pressed = 3335;
        public static final int toast_actionsheet_top_normal = 3336;
        public static final int toast_actionsheet_top_pressed = 3337;
        /**
         * tooltip_frame_dark and tooltip_frame_light take 3338 and 3339.
         */
        public static final int tooltip_frame_dark = 3338;
        public static final int tooltip_frame_light = 3339;
        public static final int wendu_false = 3340;
        /**
         * wendu_true, 3341, is the highest drawable value, 619 below the lowest id value, 3960.
         */
        public static final int wendu_true = 3341;
    }

    /**
     * This class holds 401 constants running from 3960 to 4360 (4360 - 3960 + 1 = 401). That range
     * lies entirely above the 2580 to 2647 range in the class above. As a result, no value here
     * equals any value there, and one switch can test constants from both classes without
     * duplicate case labels.
     */
    public static final class id {
        /**
         * The n-th id field in the first run is 3960 + n − 1, with a blank line between fields;
         * rl_time, the 5th, is 3964. The rl_ names take 3960 to 3965.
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

        /**
         * rtv_msg_tip is 3969, between rounded_rectangle and row_index_key before it and the rv_
         * names after it.
         */
        public static final int rtv_msg_tip = 3969;

        /**
         * rv_ names take 17 values, 3970 to 3986.
         */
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

        /**
         * sLayout_content is 3987, after every rv_ name and before sans, because capital L (0x4C)
         * is below a (0x61); the order follows character codes, not case-free alphabet.
         */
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

        public static final int scrollView = 3997;

        public static final int scroll_ae = 3998;

        public static final int scrollable = 3999;

        public static final int scrollview = 4000;

        /**
         * sdl__ names, with a double underscore, take 15 values, 4001 to 4015.
         */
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

        /**
         * search_ names take ten values, 4016 to 4025.
         */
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

        /**
         * seek_bar_ names take nine values, 4026 to 4034.
         */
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

        /**
         * selector_ names take 22 values, 4043 to 4064.
         */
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

        /**
         * setting_pop_ names take five values, 4066 to 4070.
         */
        public static final int setting_pop_animation = 4066;

        public static final int setting_pop_audio_volume = 4067;

        public static final int setting_pop_delete = 4068;

        public static final int setting_pop_setting = 4069;

        public static final int setting_pop_video_overturn = 4070;

        /**
         * sharedValueSet is 4071 and sharedValueUnset 4072.
         */
        public static final int sharedValueSet = 4071;

        public static final int sharedValueUnset = 4072;

        public static final int shared_ll = 4073;

        /**
         * shoot_ names take 27 values, 4074 to 4100.
         */
        public static final int shoot_complete_recorder_video = 4074;

        public static final int shoot_del_complete_ll = 4075;

        public static final int shoot_delete_recorder_video = 4076;

        /**
         * shoot_startShoot_view, 4077, comes before every shoot_video_ name because s is below v.
         */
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

        /**
         * sound_effect_ names take seven values, 4109 to 4115.
         */
        public static final int sound_effect_confirm = 4109;

        public static final int sound_effect_content = 4110;

        public static final int sound_effect_item_add = 4111;

        public static final int sound_effect_item_duration = 4112;

        public static final int sound_effect_item_img = 4113;

        public static final int sound_effect_item_title = 4114;

        public static final int sound_effect_title = 4115;

        public static final int south = 4116;

        public static final int spacer = 4117;

        /**
         * special_ names take six values, 4118 to 4123.
         */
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

        /**
         * start_recognition_btn is 4139; the drawable start_recognition_btn_bg is 3253, a separate
         * class and band, so the shared stem never yields equal numbers.
         */
        public static final int start_recognition_btn = 4139;

        public static final int start_recycler_img = 4140;

        public static final int staticLayout = 4141;

        public static final int staticPostLayout = 4142;

        public static final int status_bar_latest_event_content = 4143;

        public static final int stop = 4144;

        public static final int stretch = 4145;

        public static final int submenuarrow = 4146;

        public static final int submit_area = 4147;

        /**
         * subtitle_edit_ names take ten values, 4148 to 4157.
         */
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

        /**
         * tag_ names take 13 values, 4162 to 4174.
         */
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

        /**
         * test_ names take five values, 4175 to 4179.
         */
        public static final int test_checkbox_android_button_tint = 4175;

        public static final int test_checkbox_app_button_tint = 4176;

        public static final int test_radiobutton_android_button_tint = 4177;

        public static final int test_radiobutton_app_button_tint = 4178;

        public static final int test_style_colors_recyclerview = 4179;

        public static final int text = 4180;

        public static final int text2 = 4181;

        public static final int textSpacerNoButtons = 4182;

        public static final int textSpacerNoTitle = 4183;

        public static final int text_edit_color_recyclerview = 4184;

        public static final int text_input_end_icon = 4185;

        public static final int text_input_error_icon = 4186;

        public static final int text_input_start_icon = 4187;

        /**
         * text_style_ names take 19 values, 4188 to 4206.
         */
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

        /**
         * textinput_ names, 4207 to 4212, come after every text_ name, because at the fifth
         * character _ (0x5F) is below i (0x69).
         */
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

        public static final int title = 4219;

        public static final int titleDividerNoCustom = 4220;

        public static final int title_template = 4221;

        public static final int title_tips_tv = 4222;

        public static final int top = 4223;

        public static final int topPanel = 4224;

        public static final int touch_outside = 4225;

        /**
         * transition_ names take seven values, 4226 to 4232.
         */
        public static final int transition_current_scene = 4226;

        public static final int transition_dialog_item_rl = 4227;

        public static final int transition_duration_seekbar = 4228;

        public static final int transition_layout_save = 4229;

        public static final int transition_position = 4230;

        public static final int transition_scene_layoutid_cache = 4231;

        public static final int transition_transform = 4232;

        public static final int triangle = 4233;

        /**
         * tv_ names take 41 values, 4234 to 4274. tv_16_9 is 4234, tv_1_1 4235 and tv_9_16 4236,
         * ordered by characters, 6 being below _.
         */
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

        /**
         * txt_ names take three values, 4275 to 4277.
         */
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

        /**
         * var_speed_curve_ names take 4286 and 4287, and the variable_speed_ names that follow
         * take ten values, 4288 to 4297.
         */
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

        /**
         * video_AE_model, 4299, comes before video_complete, 4300, because capital A (0x41) is
         * below c.
         */
        public static final int video_AE_model = 4299;

        public static final int video_complete = 4300;

        public static final int video_edit_ll = 4301;

        public static final int video_render_view = 4302;

        public static final int video_rotation_tv = 4303;

        public static final int video_shoot = 4304;

        /**
         * video_size_ names take ten values, 4305 to 4314; 1_85_1 at 4307 sits between 1_1 and
         * 2_1, and back and original come last at 4313 and 4314.
         */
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

        /**
         * view_ names take six values, 4315 to 4320.
         */
        public static final int view_anim_progress = 4315;

        public static final int view_offset_helper = 4316;

        public static final int view_transition = 4317;

        public static final int view_tree_lifecycle_owner = 4318;

        public static final int view_tree_saved_state_registry_owner = 4319;

        public static final int view_tree_view_model_store_owner = 4320;

        public static final int visible = 4321;

        public static final int visible_removing_fragment_view_tag = 4322;

        /**
         * voice_recording_ names take four values, 4323 to 4326.
         */
        public static final int voice_recording_iv_close = 4323;

        public static final int voice_recording_iv_confirm = 4324;

        public static final int voice_recording_start_im = 4325;

        public static final int voice_recording_time_tv = 4326;

        public static final int web_view = 4327;

        public static final int west = 4328;

        public static final int withinBounds = 4329;

        public static final int wm_addResource_icon_rv = 4330;

        public static final int wrap = 4331;

        public static final int wrap_content = 4332;

        public static final int wrap_content_constrained = 4333;

        public static final int x_left = 4334;

        public static final int x_right = 4335;

        /**
         * zero_corner_chip, 4336, ends the first id run. The next name starts again at c with
         * 4337, so name order does not hold across the class, and anything relying on sorted names
         * has to treat the two runs apart.
         */
        public static final int zero_corner_chip = 4336;

        /**
         * The names below are the ones that @BindView annotations of the camera and picture
         * preview screens use; their *_ViewBinding classes bind other ids, and those bindings are
         * what runs. They follow on from 4337 in name order.
         */
        public static final int close = 4337;

        /**
         * In the second id run the n-th field is 4337 + n − 1; count_down_tv, the 2nd, is 4338.
         */
        public static final int count_down_tv = 4338;

        public static final int del_complete_ll = 4339;

        public static final int flashlight_img = 4340;

        public static final int focus_image_view = 4341;

        public static final int matting_img = 4342;

        public static final int operate_ll = 4343;

        /**
         * preview_picture_ names take three values, 4344 to 4346.
         */
        public static final int preview_picture_close = 4344;

        public static final int preview_picture_image_view = 4345;

        public static final int preview_picture_next_btn = 4346;

        /**
         * recorder_complete and recorder_delete take 4347 and 4348.
         */
        public static final int recorder_complete = 4347;

        public static final int recorder_delete = 4348;

        public static final int selectMusic = 4349;

        public static final int shoot_tab_view = 4350;

        public static final int start_shoot_view = 4351;

        public static final int time_progress = 4352;

        /**
         * video_ names in this run take eight values, 4353 to 4360. video_count_down_img, 4354,
         * comes before video_countdown_ll, 4355, because _ (0x5F) is below d.
         */
        public static final int video_beauty_ll = 4353;

        public static final int video_count_down_img = 4354;

        public static final int video_countdown_ll = 4355;

        public static final int video_filter_ll = 4356;

        public static final int video_flashlight_ll = 4357;

        public static final int video_matting_ll = 4358;

        /**
         * video_overturn_ll is 4359, one below the highest id value.
         */
        public static final int video_overturn_ll = 4359;

        /**
         * This is the highest value in the class. The class itself does not reserve or check
         * values past 4360, so any entry added later must be given a number that no other constant
         * here already uses.
         */
        public static final int video_special_ll = 4360;
    }

    /**
     * dimen holds three runs declared out of numeric order: 165 names from 1653 to 1817, then 40
     * from 2540 to 2579, then 227 from 2313 to 2539, 432 in all. The class spans 1653 to 2579, and
     * no field in R2 holds any value from 1818 to 2312.
     */
    public static final class dimen {
        /**
         * In the first dimen run the n-th field is 1653 + n − 1. The abc_ names take 82 values,
         * 1653 to 1734.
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
        /**
         * abc_text_size_ names take 18 values, 1717 to 1734, ending the abc_ prefix.
         */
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
        /**
         * chatting_ names take 13 values, 1745 to 1757.
         */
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
        /**
         * common_ names take four values, 1762 to 1765.
         */
        public static final int common_actionbar_height = 1762;
        public static final int common_margin = 1763;
        public static final int common_navigator_divider_height = 1764;
        public static final int common_navigator_height = 1765;
        /**
         * compat_ names take seven values, 1766 to 1772.
         */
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
        /**
         * design_ names take 41 values, 1777 to 1817.
         */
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
        /**
         * design_snackbar_ names take ten values, 1808 to 1817; padding_vertical_2lines at 1817
         * ends the first dimen run.
         */
        public static final int design_snackbar_action_inline_max_width = 1808;
        public static final int design_snackbar_action_text_color_alpha = 1809;
        public static final int design_snackbar_background_corner_radius = 1810;
        public static final int design_snackbar_elevation = 1811;
        public static final int design_snackbar_extra_spacing_horizontal = 1812;
        public static final int design_snackbar_max_width = 1813;
        public static final int design_snackbar_min_width = 1814;
        public static final int design_snackbar_padding_horizontal = 1815;
        public static final int design_snackbar_padding_vertical = 1816;
        public static final int design_snackbar_padding_vertical_2lines = 1817;
        


        /**
         * The second declared run starts at 2540, one above subtitle_shadow_radius at 2539, which
         * is declared last in the class. This run covers 40 names, 2540 to 2579.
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
         * text_size_ names take 20 values, 2552 to 2571, in character order: text_size_8 at 2566
         * comes after text_size_50 at 2565, then medium, small, small_avatar, xmedium and xsmall.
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
         * tooltip_ names take eight values, 2572 to 2579; tooltip_y_offset_touch at 2579 is the
         * highest dimen value although it is not the last line of the class.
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
         * The third declared run starts at 2313, below the 2540 of the run just above, and reaches
         * 2539 after 227 names; the mtrl_ names alone take 178 values, 2313 to 2490.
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
        /**
         * mtrl_calendar_ names take 42 values, 2339 to 2380.
         */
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
        /**
         * mtrl_extended_fab_ names take 17 values, 2393 to 2409.
         */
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
        /**
         * mtrl_progress_ names take 14 values, 2441 to 2454.
         */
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
        public static final int mtrl_tooltip_arrowSize = 2485;
        public static final int mtrl_tooltip_cornerSize = 2486;
        public static final int mtrl_tooltip_minHeight = 2487;
        public static final int mtrl_tooltip_minWidth = 2488;
        public static final int mtrl_tooltip_padding = 2489;
        public static final int mtrl_transition_shared_axis_slide_distance = 2490;
        /**
         * notification_ names take 15 values, 2491 to 2505.
         */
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
        public static final int px_1 = 2506;
        /**
         * sp_ names take 29 values, 2507 to 2535, in character order: sp_6 to sp_9 take 2532 to
         * 2535 after sp_48 at 2531, so sp_N is not a base plus N.
         */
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
        public static final int sp_6 = 2532;
        public static final int sp_7 = 2533;
        public static final int sp_8 = 2534;
        public static final int sp_9 = 2535;
        /**
         * subtitle_ names take four values, 2536 to 2539.
         */
        public static final int subtitle_corner_radius = 2536;
        public static final int subtitle_outline_width = 2537;
        public static final int subtitle_shadow_offset = 2538;
        /**
         * subtitle_shadow_radius, 2539, is the last line of dimen but not its highest value; 2540
         * continues at test_mtrl_calendar_day_cornerSize, declared earlier.
         */
        public static final int subtitle_shadow_radius = 2539;
    }

    /**
     * color holds 467 names, 0x4A2 to 0x674, that is 1186 to 1652, with no gap and in declaration
     * order, so the n-th field is 1186 + n − 1. Although written in hexadecimal in a class named
     * color, each value is one more than the one before, and the last, 1652, is one below the
     * first dimen value, 1653.
     */
    public static final class color {
    /**
     * 0x4A2 is 4×256 + 10×16 + 2 = 1186. The abc_ names take 26 values, up to 0x4BB = 1211.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x4A2;
    public static final int abc_background_cache_hint_selector_material_light = 0x4A3;
    public static final int abc_btn_colored_borderless_text_material = 0x4A4;
    public static final int abc_btn_colored_text_material = 0x4A5;
    public static final int abc_color_highlight_material = 0x4A6;
    public static final int abc_decor_view_status_guard = 0x4A7;
    public static final int abc_decor_view_status_guard_light = 0x4A8;
    public static final int abc_hint_foreground_material_dark = 0x4A9;
    public static final int abc_hint_foreground_material_light = 0x4AA;
    public static final int abc_input_method_navigation_guard = 0x4AB;
    public static final int abc_primary_text_disable_only_material_dark = 0x4AC;
    public static final int abc_primary_text_disable_only_material_light = 0x4AD;
    public static final int abc_primary_text_material_dark = 0x4AE;
    public static final int abc_primary_text_material_light = 0x4AF;
    public static final int abc_search_url_text = 0x4B0;
    public static final int abc_search_url_text_normal = 0x4B1;
    public static final int abc_search_url_text_pressed = 0x4B2;
    public static final int abc_search_url_text_selected = 0x4B3;
    public static final int abc_secondary_text_material_dark = 0x4B4;
    public static final int abc_secondary_text_material_light = 0x4B5;
    public static final int abc_tint_btn_checkable = 0x4B6;
    public static final int abc_tint_default = 0x4B7;
    public static final int abc_tint_edittext = 0x4B8;
    public static final int abc_tint_seek_thumb = 0x4B9;
    public static final int abc_tint_spinner = 0x4BA;
    public static final int abc_tint_switch_track = 0x4BB;
    /**
     * accent_material_dark and accent_material_light take 0x4BC and 0x4BD, that is 1212 and 1213.
     */
    public static final int accent_material_dark = 0x4BC;
    public static final int accent_material_light = 0x4BD;
    public static final int actionsheet_blue = 0x4BE;
    public static final int actionsheet_gray = 0x4BF;
    public static final int actionsheet_red = 0x4C0;
    public static final int alertdialog_line = 0x4C1;
    public static final int aliceblue = 0x4C2;
    public static final int androidx_core_ripple_material_light = 0x4C3;
    public static final int androidx_core_secondary_text_default_material_light = 0x4C4;
    public static final int antiquewhite = 0x4C5;
    public static final int aqua = 0x4C6;
    public static final int aquamarine = 0x4C7;
    public static final int background_floating_material_dark = 0x4C8;
    public static final int background_floating_material_light = 0x4C9;
    public static final int background_material_dark = 0x4CA;
    public static final int background_material_light = 0x4CB;
    public static final int beige = 0x4CC;
    public static final int bg_grey = 0x4CD;
    public static final int bisque = 0x4CE;
    public static final int black = 0x4CF;
    public static final int black_overlay = 0x4D0;
    public static final int blacktransparent = 0x4D1;
    public static final int blanchedalmond = 0x4D2;
    public static final int blue = 0x4D3;
    /**
     * blue115, blue150, blue200 and blue90 take 0x4D4 to 0x4D7; blue90 is last because 9 is above
     * 1 and 2.
     */
    public static final int blue115 = 0x4D4;
    public static final int blue150 = 0x4D5;
    public static final int blue200 = 0x4D6;
    public static final int blue90 = 0x4D7;
    public static final int blue_gray = 0x4D8;
    public static final int bluelightsky = 0x4D9;
    public static final int blueviolet = 0x4DA;
    public static final int bright_foreground_disabled_material_dark = 0x4DB;
    public static final int bright_foreground_disabled_material_light = 0x4DC;
    public static final int bright_foreground_inverse_material_dark = 0x4DD;
    public static final int bright_foreground_inverse_material_light = 0x4DE;
    public static final int bright_foreground_material_dark = 0x4DF;
    public static final int bright_foreground_material_light = 0x4E0;
    public static final int brown = 0x4E1;
    public static final int btn_text_disable_color = 0x4E2;
    public static final int burlywood = 0x4E3;
    public static final int button_material_dark = 0x4E4;
    public static final int button_material_light = 0x4E5;
    public static final int cadetblue = 0x4E6;
    public static final int cardview_dark_background = 0x4E7;
    public static final int cardview_light_background = 0x4E8;
    public static final int cardview_shadow_end_color = 0x4E9;
    public static final int cardview_shadow_start_color = 0x4EA;
    public static final int chartreuse = 0x4EB;
    public static final int checkbox_themeable_attribute_color = 0x4EC;
    public static final int chocolate = 0x4ED;
    public static final int colorAccent = 0x4EE;
    public static final int colorPrimary = 0x4EF;
    public static final int colorPrimaryDark = 0x4F0;
    /**
     * color_ names take five values, 0x4F1 to 0x4F5, that is 1265 to 1269.
     */
    public static final int color_black = 0x4F1;
    public static final int color_pad_layout_bg = 0x4F2;
    public static final int color_red = 0x4F3;
    public static final int color_white = 0x4F4;
    public static final int color_yellow = 0x4F5;
    public static final int coral = 0x4F6;
    public static final int cornflowerblue = 0x4F7;
    public static final int cornsilk = 0x4F8;
    public static final int crimson = 0x4F9;
    public static final int cyan = 0x4FA;
    public static final int darkblue = 0x4FB;
    public static final int darkcyan = 0x4FC;
    public static final int darkgoldenrod = 0x4FD;
    public static final int darkgray = 0x4FE;
    public static final int darkgreen = 0x4FF;
    public static final int darkkhaki = 0x500;
    public static final int darkmagenta = 0x501;
    public static final int darkolivegreen = 0x502;
    public static final int darkorange = 0x503;
    public static final int darkorchid = 0x504;
    public static final int darkred = 0x505;
    public static final int darksalmon = 0x506;
    public static final int darkseagreen = 0x507;
    public static final int darkslateblue = 0x508;
    public static final int darkslategray = 0x509;
    public static final int darkslategrey = 0x50A;
    public static final int darkturquoise = 0x50B;
    public static final int darkviolet = 0x50C;
    public static final int deeppink = 0x50D;
    public static final int deepskyblue = 0x50E;
    /**
     * design_ names take 38 values, 0x50F to 0x534, that is 1295 to 1332.
     */
    public static final int design_bottom_navigation_shadow_color = 0x50F;
    public static final int design_box_stroke_color = 0x510;
    public static final int design_dark_default_color_background = 0x511;
    public static final int design_dark_default_color_error = 0x512;
    public static final int design_dark_default_color_on_background = 0x513;
    public static final int design_dark_default_color_on_error = 0x514;
    public static final int design_dark_default_color_on_primary = 0x515;
    public static final int design_dark_default_color_on_secondary = 0x516;
    public static final int design_dark_default_color_on_surface = 0x517;
    public static final int design_dark_default_color_primary = 0x518;
    public static final int design_dark_default_color_primary_dark = 0x519;
    public static final int design_dark_default_color_primary_variant = 0x51A;
    public static final int design_dark_default_color_secondary = 0x51B;
    public static final int design_dark_default_color_secondary_variant = 0x51C;
    public static final int design_dark_default_color_surface = 0x51D;
    public static final int design_default_color_background = 0x51E;
    public static final int design_default_color_error = 0x51F;
    public static final int design_default_color_on_background = 0x520;
    public static final int design_default_color_on_error = 0x521;
    public static final int design_default_color_on_primary = 0x522;
    public static final int design_default_color_on_secondary = 0x523;
    public static final int design_default_color_on_surface = 0x524;
    public static final int design_default_color_primary = 0x525;
    public static final int design_default_color_primary_dark = 0x526;
    public static final int design_default_color_primary_variant = 0x527;
    public static final int design_default_color_secondary = 0x528;
    public static final int design_default_color_secondary_variant = 0x529;
    public static final int design_default_color_surface = 0x52A;
    public static final int design_error = 0x52B;
    public static final int design_fab_shadow_end_color = 0x52C;
    public static final int design_fab_shadow_mid_color = 0x52D;
    public static final int design_fab_shadow_start_color = 0x52E;
    public static final int design_fab_stroke_end_inner_color = 0x52F;
    public static final int design_fab_stroke_end_outer_color = 0x530;
    public static final int design_fab_stroke_top_inner_color = 0x531;
    public static final int design_fab_stroke_top_outer_color = 0x532;
    public static final int design_icon_tint = 0x533;
    public static final int design_snackbar_background_color = 0x534;
    /**
     * dialog_ names take eleven values, 0x535 to 0x53F, that is 1333 to 1343.
     */
    public static final int dialog_action_color = 0x535;
    public static final int dialog_black = 0x536;
    public static final int dialog_cancel = 0x537;
    public static final int dialog_confirm_btn_bg_color = 0x538;
    public static final int dialog_confirm_btn_bg_pressed_color = 0x539;
    public static final int dialog_gray = 0x53A;
    public static final int dialog_gray_bg = 0x53B;
    public static final int dialog_gray_text = 0x53C;
    public static final int dialog_press_normal = 0x53D;
    public static final int dialog_pressed = 0x53E;
    public static final int dialog_white = 0x53F;
    public static final int dim_foreground_disabled_material_dark = 0x540;
    public static final int dim_foreground_disabled_material_light = 0x541;
    public static final int dim_foreground_material_dark = 0x542;
    public static final int dim_foreground_material_light = 0x543;
    public static final int dimgray = 0x544;
    public static final int dimgrey = 0x545;
    public static final int dodgerblue = 0x546;
    /**
     * elv_ names take five values, 0x547 to 0x54B, that is 1351 to 1355.
     */
    public static final int elv_btn_focused = 0x547;
    public static final int elv_btn_normal = 0x548;
    public static final int elv_btn_pressed = 0x549;
    public static final int elv_popup_bg_color = 0x54A;
    public static final int elv_separator_color = 0x54B;
    public static final int error_color_material = 0x54C;
    public static final int error_color_material_dark = 0x54D;
    public static final int error_color_material_light = 0x54E;
    /**
     * esp_ names take ten values, 0x54F to 0x558, that is 1359 to 1368.
     */
    public static final int esp_actionbar_color = 0x54F;
    public static final int esp_actionbar_split_color = 0x550;
    public static final int esp_help_frame_background_dark = 0x551;
    public static final int esp_help_hint_message_frame_bg = 0x552;
    public static final int esp_qrcode_possible_result_points = 0x553;
    public static final int esp_qrcode_result_view = 0x554;
    public static final int esp_qrcode_viewfinder_frame = 0x555;
    public static final int esp_qrcode_viewfinder_laser = 0x556;
    public static final int esp_qrcode_viewfinder_mask = 0x557;
    public static final int esp_text_hint_color = 0x558;
    public static final int firebrick = 0x559;
    public static final int floralwhite = 0x55A;
    public static final int foreground_material_dark = 0x55B;
    public static final int foreground_material_light = 0x55C;
    public static final int forestgreen = 0x55D;
    public static final int fuchsia = 0x55E;
    public static final int gainsboro = 0x55F;
    public static final int ghostwhite = 0x560;
    public static final int gold = 0x561;
    public static final int goldenrod = 0x562;
    public static final int gray = 0x563;
    public static final int green = 0x564;
    public static final int greenyellow = 0x565;
    /**
     * grey names take 15 values, 0x566 to 0x574, that is 1382 to 1396; grey50 at 0x56B comes after
     * grey400transparent, and grey500 after grey50, because order goes by characters.
     */
    public static final int grey100 = 0x566;
    public static final int grey200 = 0x567;
    public static final int grey300 = 0x568;
    public static final int grey400 = 0x569;
    public static final int grey400transparent = 0x56A;
    public static final int grey50 = 0x56B;
    public static final int grey500 = 0x56C;
    public static final int grey50transparent = 0x56D;
    public static final int grey600 = 0x56E;
    public static final int grey700 = 0x56F;
    public static final int grey800 = 0x570;
    public static final int grey850 = 0x571;
    public static final int grey875 = 0x572;
    public static final int grey900 = 0x573;
    public static final int grey900transparent = 0x574;
    public static final int highlighted_text_material_dark = 0x575;
    public static final int highlighted_text_material_light = 0x576;
    public static final int honeydew = 0x577;
    public static final int hotpink = 0x578;
    public static final int indianred = 0x579;
    public static final int indigo = 0x57A;
    public static final int isb_selector_tick_marks_color = 0x57B;
    public static final int isb_selector_tick_texts_color = 0x57C;
    public static final int ivory = 0x57D;
    public static final int khaki = 0x57E;
    public static final int lavender = 0x57F;
    public static final int lavenderblush = 0x580;
    public static final int lawngreen = 0x581;
    public static final int layout_title_color = 0x582;
    public static final int lemonchiffon = 0x583;
    public static final int light_grey = 0x584;
    public static final int lightblue = 0x585;
    public static final int lightcoral = 0x586;
    public static final int lightcyan = 0x587;
    public static final int lightgoldenrodyellow = 0x588;
    public static final int lightgray = 0x589;
    public static final int lightgreen = 0x58A;
    public static final int lightgrey = 0x58B;
    public static final int lightpink = 0x58C;
    public static final int lightsalmon = 0x58D;
    public static final int lightseagreen = 0x58E;
    public static final int lightslategray = 0x58F;
    public static final int lightsteelblue = 0x590;
    public static final int lightyellow = 0x591;
    public static final int lime = 0x592;
    public static final int limegreen = 0x593;
    public static final int line_grey = 0x594;
    public static final int linen = 0x595;
    public static final int magenta = 0x596;
    public static final int maroon = 0x597;
    /**
     * material_ names take 34 values, 0x598 to 0x5B9; 0x598 is 5×256 + 9×16 + 8 = 1432, so they
     * cover 1432 to 1465.
     */
    public static final int material_blue_grey_800 = 0x598;
    public static final int material_blue_grey_900 = 0x599;
    public static final int material_blue_grey_950 = 0x59A;
    public static final int material_cursor_color = 0x59B;
    public static final int material_deep_teal_200 = 0x59C;
    public static final int material_deep_teal_500 = 0x59D;
    public static final int material_grey_100 = 0x59E;
    public static final int material_grey_300 = 0x59F;
    public static final int material_grey_50 = 0x5A0;
    public static final int material_grey_600 = 0x5A1;
    public static final int material_grey_800 = 0x5A2;
    public static final int material_grey_850 = 0x5A3;
    public static final int material_grey_900 = 0x5A4;
    public static final int material_on_background_disabled = 0x5A5;
    public static final int material_on_background_emphasis_high_type = 0x5A6;
    public static final int material_on_background_emphasis_medium = 0x5A7;
    public static final int material_on_primary_disabled = 0x5A8;
    public static final int material_on_primary_emphasis_high_type = 0x5A9;
    public static final int material_on_primary_emphasis_medium = 0x5AA;
    public static final int material_on_surface_disabled = 0x5AB;
    public static final int material_on_surface_emphasis_high_type = 0x5AC;
    public static final int material_on_surface_emphasis_medium = 0x5AD;
    public static final int material_on_surface_stroke = 0x5AE;
    public static final int material_slider_active_tick_marks_color = 0x5AF;
    public static final int material_slider_active_track_color = 0x5B0;
    public static final int material_slider_halo_color = 0x5B1;
    public static final int material_slider_inactive_tick_marks_color = 0x5B2;
    public static final int material_slider_inactive_track_color = 0x5B3;
    public static final int material_slider_thumb_color = 0x5B4;
    public static final int material_timepicker_button_background = 0x5B5;
    public static final int material_timepicker_button_stroke = 0x5B6;
    public static final int material_timepicker_clock_text_color = 0x5B7;
    public static final int material_timepicker_clockface = 0x5B8;
    public static final int material_timepicker_modebutton_tint = 0x5B9;
    public static final int mediumaquamarine = 0x5BA;
    public static final int mediumblue = 0x5BB;
    public static final int mediumorchid = 0x5BC;
    public static final int mediumpurple = 0x5BD;
    public static final int mediumseagreen = 0x5BE;
    public static final int mediumslateblue = 0x5BF;
    public static final int mediumspringgreen = 0x5C0;
    public static final int mediumturquoise = 0x5C1;
    public static final int mediumvioletred = 0x5C2;
    public static final int midnightblue = 0x5C3;
    public static final int mintcream = 0x5C4;
    public static final int mistyrose = 0x5C5;
    public static final int moccasin = 0x5C6;
    /**
     * mtrl_ names take 51 values, 0x5C7 to 0x5F9, that is 1479 to 1529.
     */
    public static final int mtrl_btn_bg_color_selector = 0x5C7;
    public static final int mtrl_btn_ripple_color = 0x5C8;
    public static final int mtrl_btn_stroke_color_selector = 0x5C9;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x5CA;
    public static final int mtrl_btn_text_btn_ripple_color = 0x5CB;
    public static final int mtrl_btn_text_color_disabled = 0x5CC;
    public static final int mtrl_btn_text_color_selector = 0x5CD;
    public static final int mtrl_btn_transparent_bg_color = 0x5CE;
    public static final int mtrl_calendar_item_stroke_color = 0x5CF;
    public static final int mtrl_calendar_selected_range = 0x5D0;
    public static final int mtrl_card_view_foreground = 0x5D1;
    public static final int mtrl_card_view_ripple = 0x5D2;
    public static final int mtrl_chip_background_color = 0x5D3;
    public static final int mtrl_chip_close_icon_tint = 0x5D4;
    public static final int mtrl_chip_surface_color = 0x5D5;
    public static final int mtrl_chip_text_color = 0x5D6;
    public static final int mtrl_choice_chip_background_color = 0x5D7;
    public static final int mtrl_choice_chip_ripple_color = 0x5D8;
    public static final int mtrl_choice_chip_text_color = 0x5D9;
    public static final int mtrl_error = 0x5DA;
    public static final int mtrl_fab_bg_color_selector = 0x5DB;
    public static final int mtrl_fab_icon_text_color_selector = 0x5DC;
    public static final int mtrl_fab_ripple_color = 0x5DD;
    public static final int mtrl_filled_background_color = 0x5DE;
    public static final int mtrl_filled_icon_tint = 0x5DF;
    public static final int mtrl_filled_stroke_color = 0x5E0;
    public static final int mtrl_indicator_text_color = 0x5E1;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x5E2;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x5E3;
    public static final int mtrl_navigation_bar_item_tint = 0x5E4;
    public static final int mtrl_navigation_bar_ripple_color = 0x5E5;
    public static final int mtrl_navigation_item_background_color = 0x5E6;
    public static final int mtrl_navigation_item_icon_tint = 0x5E7;
    public static final int mtrl_navigation_item_text_color = 0x5E8;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x5E9;
    public static final int mtrl_on_surface_ripple_color = 0x5EA;
    public static final int mtrl_outlined_icon_tint = 0x5EB;
    public static final int mtrl_outlined_stroke_color = 0x5EC;
    public static final int mtrl_popupmenu_overlay_color = 0x5ED;
    public static final int mtrl_scrim_color = 0x5EE;
    public static final int mtrl_tabs_colored_ripple_color = 0x5EF;
    public static final int mtrl_tabs_icon_color_selector = 0x5F0;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x5F1;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x5F2;
    public static final int mtrl_tabs_ripple_color = 0x5F3;
    public static final int mtrl_text_btn_text_color_selector = 0x5F4;
    public static final int mtrl_textinput_default_box_stroke_color = 0x5F5;
    public static final int mtrl_textinput_disabled_color = 0x5F6;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x5F7;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x5F8;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x5F9;
    public static final int navajowhite = 0x5FA;
    public static final int navy = 0x5FB;
    public static final int notification_action_color_filter = 0x5FC;
    public static final int notification_icon_bg_color = 0x5FD;
    public static final int notification_material_background_media_default_color = 0x5FE;
    public static final int oldlace = 0x5FF;
    public static final int olive = 0x600;
    public static final int olivedrab = 0x601;
    /**
     * orange names take twelve values, 0x602 to 0x60D, that is 1538 to 1549, with orange50 after
     * orange400 by character order; orangered follows at 0x60E.
     */
    public static final int orange = 0x602;
    public static final int orange100 = 0x603;
    public static final int orange200 = 0x604;
    public static final int orange300 = 0x605;
    public static final int orange400 = 0x606;
    public static final int orange50 = 0x607;
    public static final int orange500 = 0x608;
    public static final int orange500transparent = 0x609;
    public static final int orange600 = 0x60A;
    public static final int orange700 = 0x60B;
    public static final int orange800 = 0x60C;
    public static final int orange900 = 0x60D;
    public static final int orangered = 0x60E;
    public static final int orchid = 0x60F;
    public static final int palegoldenrod = 0x610;
    public static final int palegreen = 0x611;
    public static final int paleturquoise = 0x612;
    public static final int palevioletred = 0x613;
    public static final int papayawhip = 0x614;
    public static final int peachpuff = 0x615;
    public static final int peru = 0x616;
    public static final int pink = 0x617;
    public static final int plug_layout_background_color = 0x618;
    public static final int plug_titlebar_color = 0x619;
    public static final int plum = 0x61A;
    public static final int powderblue = 0x61B;
    public static final int pressed_while = 0x61C;
    public static final int primary_dark_material_dark = 0x61D;
    public static final int primary_dark_material_light = 0x61E;
    public static final int primary_material_dark = 0x61F;
    public static final int primary_material_light = 0x620;
    public static final int primary_text_default_material_dark = 0x621;
    public static final int primary_text_default_material_light = 0x622;
    public static final int primary_text_disabled_material_dark = 0x623;
    public static final int primary_text_disabled_material_light = 0x624;
    public static final int purple = 0x625;
    public static final int radiobutton_themeable_attribute_color = 0x626;
    public static final int red = 0x627;
    public static final int red2 = 0x628;
    public static final int red_half = 0x629;
    public static final int ripple_material_dark = 0x62A;
    public static final int ripple_material_light = 0x62B;
    public static final int rosybrown = 0x62C;
    public static final int royalblue = 0x62D;
    public static final int saddlebrown = 0x62E;
    public static final int salmon = 0x62F;
    public static final int sandybrown = 0x630;
    /**
     * sdl_ names take 24 values, 0x631 to 0x648, that is 1585 to 1608.
     */
    public static final int sdl_bright_foreground_disabled_holo_dark = 0x631;
    public static final int sdl_bright_foreground_disabled_holo_light = 0x632;
    public static final int sdl_bright_foreground_holo_dark = 0x633;
    public static final int sdl_bright_foreground_holo_light = 0x634;
    public static final int sdl_button_focused_dark = 0x635;
    public static final int sdl_button_focused_light = 0x636;
    public static final int sdl_button_normal_dark = 0x637;
    public static final int sdl_button_normal_light = 0x638;
    public static final int sdl_button_pressed_dark = 0x639;
    public static final int sdl_button_pressed_light = 0x63A;
    public static final int sdl_button_separator_dark = 0x63B;
    public static final int sdl_button_separator_light = 0x63C;
    public static final int sdl_button_text_dark = 0x63D;
    public static final int sdl_button_text_light = 0x63E;
    public static final int sdl_list_item_separator_dark = 0x63F;
    public static final int sdl_list_item_separator_light = 0x640;
    public static final int sdl_message_text_dark = 0x641;
    public static final int sdl_message_text_light = 0x642;
    public static final int sdl_primary_text_holo_dark = 0x643;
    public static final int sdl_primary_text_holo_light = 0x644;
    public static final int sdl_title_separator_dark = 0x645;
    public static final int sdl_title_separator_light = 0x646;
    public static final int sdl_title_text_dark = 0x647;
    public static final int sdl_title_text_light = 0x648;
    public static final int seagreen = 0x649;
    public static final int seashell = 0x64A;
    public static final int secondary_text_default_material_dark = 0x64B;
    public static final int secondary_text_default_material_light = 0x64C;
    public static final int secondary_text_disabled_material_dark = 0x64D;
    public static final int secondary_text_disabled_material_light = 0x64E;
    public static final int sienna = 0x64F;
    public static final int silver = 0x650;
    public static final int skyblue = 0x651;
    public static final int slateblue = 0x652;
    public static final int slategray = 0x653;
    public static final int slategrey = 0x654;
    public static final int snow = 0x655;
    public static final int springgreen = 0x656;
    public static final int steelblue = 0x657;
    /**
     * switch_thumb_ names take six values, 0x658 to 0x65D, that is 1624 to 1629.
     */
    public static final int switch_thumb_disabled_material_dark = 0x658;
    public static final int switch_thumb_disabled_material_light = 0x659;
    public static final int switch_thumb_material_dark = 0x65A;
    public static final int switch_thumb_material_light = 0x65B;
    public static final int switch_thumb_normal_material_dark = 0x65C;
    public static final int switch_thumb_normal_material_light = 0x65D;
    public static final int tan = 0x65E;
    public static final int teal = 0x65F;
    /**
     * test_mtrl_calendar_day and test_mtrl_calendar_day_selected take 0x660 and 0x661, that is
     * 1632 and 1633.
     */
    public static final int test_mtrl_calendar_day = 0x660;
    public static final int test_mtrl_calendar_day_selected = 0x661;
    public static final int text_dark_grey = 0x662;
    public static final int text_middle_grey = 0x663;
    public static final int thistle = 0x664;
    public static final int tomato = 0x665;
    public static final int tooltip_background_dark = 0x666;
    public static final int tooltip_background_light = 0x667;
    public static final int transparent = 0x668;
    public static final int turquoise = 0x669;
    public static final int unCheckStatus = 0x66A;
    public static final int video_record_guide_notice = 0x66B;
    public static final int violet = 0x66C;
    public static final int watermark_popup_item_check = 0x66D;
    public static final int watermark_popup_item_uncheck = 0x66E;
    public static final int white = 0x66F;
    public static final int white_40 = 0x670;
    public static final int white_half = 0x671;
    public static final int whitesmoke = 0x672;
    public static final int whitetransparent = 0x673;
    /**
     * 0x674 is 6×256 + 7×16 + 4 = 1652, the highest color value, one below the lowest dimen value,
     * 1653.
     */
    public static final int yellow = 0x674;
    }
}
