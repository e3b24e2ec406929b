package com.bridatix.sdk;

/**
 * Every field in this class is a static final int set from a literal, so each is a compile-time
 * constant. Java copies such values into any class that reads them, so a changed number only takes
 * effect in callers once they are recompiled. Because they are constants, they can also be used as
 * switch case labels and annotation arguments.
 */
public final class R2 {

    /**
     * Callers refer to these as R2.style.Name, so renaming this nested class or any field breaks
     * every such reference at compile time.
     */
    public static final class style {
        /**
         * The numbers in this class rise by exactly one per line in declaration order. They start
         * at 4978 here and end at 5234 on the last line, which makes 257 constants for 257 values
         * with no gaps.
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
        public static final int AppBaseTheme = 4993;
        public static final int AppTheme = 4994;
        /**
         * The Base_ prefixed names run from 4995 to 5219 without a break, so adding one inside
         * that block shifts everything that follows it.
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
        public static final int Base_Theme_AppCompat = 5070;
        public static final int Base_Theme_AppCompat_CompactMenu = 5071;
        public static final int Base_Theme_AppCompat_Dialog = 5072;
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
         * Names with a V and a number after Base_ are ordered as strings, not numerically. Base_V7
         * therefore follows Base_V28 here, and its values (5140 onward) are higher than those of
         * Base_V28 (5138, 5139).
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
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5140;
        public static final int Base_V7_Theme_AppCompat = 5141;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5142;
        public static final int Base_V7_Theme_AppCompat_Light = 5143;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5144;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5145;
        public static final int Base_V7_Widget_AppCompat_EditText = 5146;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5147;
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
         * The sequence carries straight on from the last Base_ value of 5219. CardView takes the
         * next number, 5220.
         */
        public static final int CardView = 5220;
        public static final int CardView_Dark = 5221;
        public static final int CardView_Light = 5222;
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
        public static final int MaterialAlertDialog_MaterialComponents = 5233;
        /**
         * This is the highest value in the class, 5234. A new constant added at the end would take
         * 5235 to keep the sequence unbroken.
         */
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 5234;
    }

    /**
     * Values here do not overlap the range used above. The two blocks, 4978 to 5234 and 7655 to
     * 7682, are disjoint, so a constant from one class never equals one from the other.
     */
    public static final class styleable {
        /**
         * This run covers 7655 to 7659, which is five constants, each one higher than the last.
         */
        public static final int View_android_focusable = 7655;
        public static final int View_android_theme = 7656;
        public static final int View_paddingEnd = 7657;
        public static final int View_paddingStart = 7658;
        public static final int View_theme = 7659;

        /**
         * The numbers 7660 through 7671 are assigned to no constant in this file, a gap of twelve
         * values. This run resumes at 7672 and climbs by one to 7681.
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
         * This name begins with a lowercase letter yet takes the next value after the
         * ViewTransition run, 7682. It is the highest number in the file.
         */
        public static final int include_constraintSet = 7682;
    }
}
