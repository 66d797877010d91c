/*
 * Maps resource names to int keys for an Android app, with one nested holder class for each
 * resource kind, eight in all, and 1965 constants altogether. There is no behaviour and no state
 * beyond these values. Other code reads a field such as R2.id.toolbar and passes the int to a
 * platform lookup, which returns the resource or view it names. Each field carries a
 * support-annotation marker for its kind, so static checks can flag a key of one kind passed where
 * another kind is expected. Every field is a static final int with a literal initializer, so each
 * value is a compile-time constant.
 */
package top.sydedor.yonggeche;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds no fields or methods of its own, only the nested classes, and is final so nothing can
 * subclass it and shadow them. The Java compiler copies compile-time constants into the bytecode
 * of each class that reads them. If any value below changes, every class that uses it has to be
 * recompiled. A class compiled earlier keeps the old number and can look up a different resource,
 * or fail with Resources.NotFoundException at run time.
 */
public final class R2 {

    public static final class attr {
        /**
         * Lowest key in this class. Values rise by one per constant in listing order: this one is
         * 0x7f030000 and actionBarItemBackground is 0x7f030001. The last, windowNoTitle, is
         * 0x7f0301ec, which is 492 above the first and so accounts for all 493 entries.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f030000;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f030001;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f030002;
        @AttrRes
        public static final int actionBarSize = 0x7f030003;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f030004;
        @AttrRes
        public static final int actionBarStyle = 0x7f030005;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f030006;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f030007;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f030008;
        @AttrRes
        public static final int actionBarTheme = 0x7f030009;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f03000a;
        @AttrRes
        public static final int actionButtonStyle = 0x7f03000b;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f03000c;
        @AttrRes
        public static final int actionLayout = 0x7f03000d;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f03000e;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f03000f;
        @AttrRes
        public static final int actionModeBackground = 0x7f030010;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f030011;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f030012;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f030013;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f030014;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f030015;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f030016;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f030017;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f030018;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f030019;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f03001a;
        @AttrRes
        public static final int actionModeStyle = 0x7f03001b;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f03001c;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f03001d;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f03001e;
        @AttrRes
        public static final int actionProviderClass = 0x7f03001f;
        @AttrRes
        public static final int actionViewClass = 0x7f030020;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f030021;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f030022;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f030023;
        @AttrRes
        public static final int alertDialogStyle = 0x7f030024;
        @AttrRes
        public static final int alertDialogTheme = 0x7f030025;
        @AttrRes
        public static final int allowStacking = 0x7f030026;
        @AttrRes
        public static final int alpha = 0x7f030027;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f030028;
        @AttrRes
        public static final int arrowHeadLength = 0x7f030029;
        @AttrRes
        public static final int arrowShaftLength = 0x7f03002a;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f03002b;
        @AttrRes
        public static final int autoPlayDuration = 0x7f03002c;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f03002d;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f03002e;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f03002f;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f030030;
        @AttrRes
        public static final int autoSizeTextType = 0x7f030031;
        @AttrRes
        public static final int background = 0x7f030032;
        @AttrRes
        public static final int backgroundSplit = 0x7f030033;
        @AttrRes
        public static final int backgroundStacked = 0x7f030034;
        @AttrRes
        public static final int backgroundTint = 0x7f030035;
        @AttrRes
        public static final int backgroundTintMode = 0x7f030036;
        @AttrRes
        public static final int barLength = 0x7f030037;
        @AttrRes
        public static final int behavior_autoHide = 0x7f030038;
        @AttrRes
        public static final int behavior_hideable = 0x7f030039;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f03003a;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f03003b;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f03003c;
        @AttrRes
        public static final int borderWidth = 0x7f03003d;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f03003e;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f03003f;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f030040;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f030041;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f030042;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f030043;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f030044;
        @AttrRes
        public static final int buttonBarStyle = 0x7f030045;
        @AttrRes
        public static final int buttonGravity = 0x7f030046;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f030047;
        @AttrRes
        public static final int buttonStyle = 0x7f030048;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f030049;
        @AttrRes
        public static final int buttonTint = 0x7f03004a;
        @AttrRes
        public static final int buttonTintMode = 0x7f03004b;
        @AttrRes
        public static final int canLoop = 0x7f03004c;
        @AttrRes
        public static final int cardBackgroundColor = 0x7f03004d;
        @AttrRes
        public static final int cardCornerRadius = 0x7f03004e;
        @AttrRes
        public static final int cardElevation = 0x7f03004f;
        @AttrRes
        public static final int cardMaxElevation = 0x7f030050;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f030051;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f030052;
        @AttrRes
        public static final int centerTextColor = 0x7f030053;
        @AttrRes
        public static final int checkboxStyle = 0x7f030054;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f030055;
        @AttrRes
        public static final int closeIcon = 0x7f030056;
        @AttrRes
        public static final int closeItemLayout = 0x7f030057;
        @AttrRes
        public static final int collapseContentDescription = 0x7f030058;
        @AttrRes
        public static final int collapseIcon = 0x7f030059;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f03005a;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f03005b;
        /**
         * An attribute named color, reached only as R2.attr.color. It lives inside attr, so it
         * cannot clash with the nested class R2.color. It is an attribute key (0x7f03005c), not a
         * color key, and has to be resolved through a theme before it gives a color.
         */
        @AttrRes
        public static final int color = 0x7f03005c;
        @AttrRes
        public static final int colorAccent = 0x7f03005d;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f03005e;
        @AttrRes
        public static final int colorButtonNormal = 0x7f03005f;
        @AttrRes
        public static final int colorControlActivated = 0x7f030060;
        @AttrRes
        public static final int colorControlHighlight = 0x7f030061;
        @AttrRes
        public static final int colorControlNormal = 0x7f030062;
        @AttrRes
        public static final int colorError = 0x7f030063;
        /**
         * colorPrimary and colorPrimaryDark also have namesakes in R2.color, at 0x7f050033 and
         * 0x7f050034. Here they are 0x7f030064 and 0x7f030065. Writing attr gives a key to resolve
         * through the current theme; writing color gives a fixed color resource.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f030064;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f030065;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f030066;
        @AttrRes
        public static final int commitIcon = 0x7f030067;
        @AttrRes
        public static final int constraintSet = 0x7f030068;
        @AttrRes
        public static final int contentDescription = 0x7f030069;
        @AttrRes
        public static final int contentInsetEnd = 0x7f03006a;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f03006b;
        @AttrRes
        public static final int contentInsetLeft = 0x7f03006c;
        @AttrRes
        public static final int contentInsetRight = 0x7f03006d;
        @AttrRes
        public static final int contentInsetStart = 0x7f03006e;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f03006f;
        @AttrRes
        public static final int contentPadding = 0x7f030070;
        @AttrRes
        public static final int contentPaddingBottom = 0x7f030071;
        @AttrRes
        public static final int contentPaddingLeft = 0x7f030072;
        @AttrRes
        public static final int contentPaddingRight = 0x7f030073;
        @AttrRes
        public static final int contentPaddingTop = 0x7f030074;
        @AttrRes
        public static final int contentScrim = 0x7f030075;
        @AttrRes
        public static final int controlBackground = 0x7f030076;
        @AttrRes
        public static final int counterEnabled = 0x7f030077;
        @AttrRes
        public static final int counterMaxLength = 0x7f030078;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f030079;
        @AttrRes
        public static final int counterTextAppearance = 0x7f03007a;
        @AttrRes
        public static final int customNavigationLayout = 0x7f03007b;
        @AttrRes
        public static final int defaultQueryHint = 0x7f03007c;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f03007d;
        @AttrRes
        public static final int dialogTheme = 0x7f03007e;
        @AttrRes
        public static final int displayOptions = 0x7f03007f;
        @AttrRes
        public static final int divider = 0x7f030080;
        @AttrRes
        public static final int dividerHorizontal = 0x7f030081;
        @AttrRes
        public static final int dividerPadding = 0x7f030082;
        @AttrRes
        public static final int dividerVertical = 0x7f030083;
        @AttrRes
        public static final int drawItemCount = 0x7f030084;
        @AttrRes
        public static final int drawableSize = 0x7f030085;
        /**
         * drawerArrowStyle (0x7f030086) sorts before dropDownListViewStyle (0x7f030087), which
         * sorts before dropdownListPreferredItemHeight (0x7f030088). The listing follows character
         * codes, so the uppercase 'D' (0x44) comes ahead of the lowercase 'd' (0x64) and the two
         * drop names are not adjacent in case-insensitive order.
         */
        @AttrRes
        public static final int drawerArrowStyle = 0x7f030086;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f030087;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f030088;
        @AttrRes
        public static final int editTextBackground = 0x7f030089;
        @AttrRes
        public static final int editTextColor = 0x7f03008a;
        @AttrRes
        public static final int editTextStyle = 0x7f03008b;
        @AttrRes
        public static final int elevation = 0x7f03008c;
        @AttrRes
        public static final int errorEnabled = 0x7f03008d;
        @AttrRes
        public static final int errorTextAppearance = 0x7f03008e;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f03008f;
        @AttrRes
        public static final int expanded = 0x7f030090;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f030091;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f030092;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f030093;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f030094;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f030095;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f030096;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f030097;
        @AttrRes
        public static final int fabSize = 0x7f030098;
        @AttrRes
        public static final int fastScrollEnabled = 0x7f030099;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f03009a;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f03009b;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f03009c;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f03009d;
        @AttrRes
        public static final int font = 0x7f03009e;
        @AttrRes
        public static final int fontFamily = 0x7f03009f;
        @AttrRes
        public static final int fontProviderAuthority = 0x7f0300a0;
        @AttrRes
        public static final int fontProviderCerts = 0x7f0300a1;
        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0300a2;
        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0300a3;
        @AttrRes
        public static final int fontProviderPackage = 0x7f0300a4;
        @AttrRes
        public static final int fontProviderQuery = 0x7f0300a5;
        @AttrRes
        public static final int fontStyle = 0x7f0300a6;
        @AttrRes
        public static final int fontWeight = 0x7f0300a7;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0300a8;
        @AttrRes
        public static final int gapBetweenBars = 0x7f0300a9;
        @AttrRes
        public static final int goIcon = 0x7f0300aa;
        /**
         * A run of eight attributes sharing the gpv prefix, 0x7f0300ab through 0x7f0300b2. They
         * are adjacent only because the names sort together, and the numbers carry no grouping of
         * their own.
         */
        @AttrRes
        public static final int gpvGridColor = 0x7f0300ab;
        @AttrRes
        public static final int gpvLineColor = 0x7f0300ac;
        @AttrRes
        public static final int gpvLineWidth = 0x7f0300ad;
        @AttrRes
        public static final int gpvPasswordLength = 0x7f0300ae;
        @AttrRes
        public static final int gpvPasswordTransformation = 0x7f0300af;
        @AttrRes
        public static final int gpvPasswordType = 0x7f0300b0;
        @AttrRes
        public static final int gpvTextColor = 0x7f0300b1;
        @AttrRes
        public static final int gpvTextSize = 0x7f0300b2;
        @AttrRes
        public static final int headerLayout = 0x7f0300b3;
        @AttrRes
        public static final int height = 0x7f0300b4;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f0300b5;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0300b6;
        @AttrRes
        public static final int hintEnabled = 0x7f0300b7;
        @AttrRes
        public static final int hintTextAppearance = 0x7f0300b8;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0300b9;
        @AttrRes
        public static final int homeLayout = 0x7f0300ba;
        /**
         * Shares its name with R2.id.icon (0x7f08009f); this attribute key is 0x7f0300bb. Passing
         * this key to findViewById would normally find nothing and return null, because view ids
         * are matched against the id class values.
         */
        @AttrRes
        public static final int icon = 0x7f0300bb;
        /**
         * iconTint (0x7f0300bc) and iconTintMode come before iconifiedByDefault (0x7f0300be)
         * because 'T' (0x54) has a lower code than 'i' (0x69). Case, not dictionary order, decides
         * where a name lands.
         */
        @AttrRes
        public static final int iconTint = 0x7f0300bc;
        @AttrRes
        public static final int iconTintMode = 0x7f0300bd;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f0300be;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0300bf;
        @AttrRes
        public static final int imgGap = 0x7f0300c0;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0300c1;
        @AttrRes
        public static final int indicatorMargin = 0x7f0300c2;
        @AttrRes
        public static final int indicatorPosition = 0x7f0300c3;
        @AttrRes
        public static final int indicatorShape = 0x7f0300c4;
        @AttrRes
        public static final int indicatorSpace = 0x7f0300c5;
        @AttrRes
        public static final int initPosition = 0x7f0300c6;
        @AttrRes
        public static final int initialActivityCount = 0x7f0300c7;
        @AttrRes
        public static final int insetForeground = 0x7f0300c8;
        @AttrRes
        public static final int isAutoPlay = 0x7f0300c9;
        @AttrRes
        public static final int isLightTheme = 0x7f0300ca;
        @AttrRes
        public static final int itemBackground = 0x7f0300cb;
        @AttrRes
        public static final int itemIconTint = 0x7f0300cc;
        @AttrRes
        public static final int itemPadding = 0x7f0300cd;
        @AttrRes
        public static final int itemTextAppearance = 0x7f0300ce;
        @AttrRes
        public static final int itemTextColor = 0x7f0300cf;
        @AttrRes
        public static final int keylines = 0x7f0300d0;
        /**
         * The attribute named layout is 0x7f0300d1. Just after it, layoutManager (0x7f0300d2)
         * precedes layout_anchor (0x7f0300d3) because 'M' (0x4D) has a lower code than '_' (0x5F).
         * Names are ordered by character code and the numbers follow that order.
         */
        @AttrRes
        public static final int layout = 0x7f0300d1;
        @AttrRes
        public static final int layoutManager = 0x7f0300d2;
        @AttrRes
        public static final int layout_anchor = 0x7f0300d3;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f0300d4;
        @AttrRes
        public static final int layout_behavior = 0x7f0300d5;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0300d6;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0300d7;
        /**
         * A block of 34 layout_constraint attributes, 0x7f0300d8 through 0x7f0300f9. Within each
         * side the _creator entry comes before the _to... entries because 'c' precedes 't', so,
         * for example, layout_constraintBottom_creator is 0x7f0300da and
         * layout_constraintBottom_toBottomOf is 0x7f0300db.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f0300d8;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f0300d9;
        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f0300da;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f0300db;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f0300dc;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f0300dd;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f0300de;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f0300df;
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f0300e0;
        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f0300e1;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f0300e2;
        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f0300e3;
        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f0300e4;
        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f0300e5;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f0300e6;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f0300e7;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f0300e8;
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f0300e9;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f0300ea;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f0300eb;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f0300ec;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f0300ed;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f0300ee;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f0300ef;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f0300f0;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f0300f1;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f0300f2;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f0300f3;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f0300f4;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f0300f5;
        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f0300f6;
        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f0300f7;
        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f0300f8;
        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f0300f9;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f0300fa;
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f0300fb;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f0300fc;
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f0300fd;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f0300fe;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f0300ff;
        /**
         * layout_goneMarginLeft above is 0x7f0300ff and this entry is 0x7f030100. The count
         * carries past the lowest byte and keeps rising by one (0xff + 1 = 0x100), so the changing
         * part of these keys is wider than eight bits.
         */
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f030100;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f030101;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f030102;
        @AttrRes
        public static final int layout_insetEdge = 0x7f030103;
        @AttrRes
        public static final int layout_keyline = 0x7f030104;
        @AttrRes
        public static final int layout_optimizationLevel = 0x7f030105;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f030106;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f030107;
        @AttrRes
        public static final int lineColor = 0x7f030108;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f030109;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f03010a;
        @AttrRes
        public static final int listItemLayout = 0x7f03010b;
        @AttrRes
        public static final int listLayout = 0x7f03010c;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f03010d;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f03010e;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f03010f;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f030110;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f030111;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f030112;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f030113;
        @AttrRes
        public static final int logo = 0x7f030114;
        @AttrRes
        public static final int logoDescription = 0x7f030115;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f030116;
        @AttrRes
        public static final int maxButtonHeight = 0x7f030117;
        @AttrRes
        public static final int maxSize = 0x7f030118;
        /**
         * mdtp_theme_dark sorts ahead of measureWithLargestChild because 'd' (0x64) comes before
         * 'e' (0x65). It is the only mdtp_ attribute; the other mdtp_ names form their own runs in
         * the color, dimen, id and string classes.
         */
        @AttrRes
        public static final int mdtp_theme_dark = 0x7f030119;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f03011a;
        @AttrRes
        public static final int menu = 0x7f03011b;
        /**
         * Start of a run of 31 attributes with the met_ prefix, 0x7f03011c through 0x7f03013a.
         * They sit between menu and multiChoiceItemLayout only because of sorting: "men" precedes
         * "met", which precedes "mul".
         */
        @AttrRes
        public static final int met_accentTypeface = 0x7f03011c;
        @AttrRes
        public static final int met_autoValidate = 0x7f03011d;
        @AttrRes
        public static final int met_baseColor = 0x7f03011e;
        @AttrRes
        public static final int met_bottomTextSize = 0x7f03011f;
        @AttrRes
        public static final int met_checkCharactersCountAtBeginning = 0x7f030120;
        @AttrRes
        public static final int met_clearButton = 0x7f030121;
        @AttrRes
        public static final int met_errorColor = 0x7f030122;
        @AttrRes
        public static final int met_floatingLabel = 0x7f030123;
        @AttrRes
        public static final int met_floatingLabelAlwaysShown = 0x7f030124;
        @AttrRes
        public static final int met_floatingLabelAnimating = 0x7f030125;
        @AttrRes
        public static final int met_floatingLabelPadding = 0x7f030126;
        @AttrRes
        public static final int met_floatingLabelText = 0x7f030127;
        @AttrRes
        public static final int met_floatingLabelTextColor = 0x7f030128;
        @AttrRes
        public static final int met_floatingLabelTextSize = 0x7f030129;
        @AttrRes
        public static final int met_helperText = 0x7f03012a;
        @AttrRes
        public static final int met_helperTextAlwaysShown = 0x7f03012b;
        @AttrRes
        public static final int met_helperTextColor = 0x7f03012c;
        @AttrRes
        public static final int met_hideUnderline = 0x7f03012d;
        @AttrRes
        public static final int met_iconLeft = 0x7f03012e;
        @AttrRes
        public static final int met_iconPadding = 0x7f03012f;
        @AttrRes
        public static final int met_iconRight = 0x7f030130;
        @AttrRes
        public static final int met_maxCharacters = 0x7f030131;
        @AttrRes
        public static final int met_minBottomTextLines = 0x7f030132;
        @AttrRes
        public static final int met_minCharacters = 0x7f030133;
        @AttrRes
        public static final int met_primaryColor = 0x7f030134;
        @AttrRes
        public static final int met_singleLineEllipsis = 0x7f030135;
        @AttrRes
        public static final int met_textColor = 0x7f030136;
        @AttrRes
        public static final int met_textColorHint = 0x7f030137;
        @AttrRes
        public static final int met_typeface = 0x7f030138;
        @AttrRes
        public static final int met_underlineColor = 0x7f030139;
        @AttrRes
        public static final int met_validateOnFocusLost = 0x7f03013a;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f03013b;
        @AttrRes
        public static final int navigationContentDescription = 0x7f03013c;
        @AttrRes
        public static final int navigationIcon = 0x7f03013d;
        @AttrRes
        public static final int navigationMode = 0x7f03013e;
        @AttrRes
        public static final int numericModifiers = 0x7f03013f;
        @AttrRes
        public static final int overlapAnchor = 0x7f030140;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f030141;
        @AttrRes
        public static final int paddingEnd = 0x7f030142;
        @AttrRes
        public static final int paddingStart = 0x7f030143;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f030144;
        @AttrRes
        public static final int panelBackground = 0x7f030145;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f030146;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f030147;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f030148;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f030149;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f03014a;
        @AttrRes
        public static final int passwordToggleTint = 0x7f03014b;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f03014c;
        @AttrRes
        public static final int popupMenuStyle = 0x7f03014d;
        @AttrRes
        public static final int popupTheme = 0x7f03014e;
        @AttrRes
        public static final int popupWindowStyle = 0x7f03014f;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f030150;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f030151;
        @AttrRes
        public static final int progressBarPadding = 0x7f030152;
        @AttrRes
        public static final int progressBarStyle = 0x7f030153;
        @AttrRes
        public static final int queryBackground = 0x7f030154;
        @AttrRes
        public static final int queryHint = 0x7f030155;
        @AttrRes
        public static final int radioButtonStyle = 0x7f030156;
        @AttrRes
        public static final int ratingBarStyle = 0x7f030157;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f030158;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f030159;
        @AttrRes
        public static final int reverseLayout = 0x7f03015a;
        @AttrRes
        public static final int rippleColor = 0x7f03015b;
        /**
         * Start of a run of twelve riv_ attributes, 0x7f03015c through 0x7f030167.
         * riv_corner_radius comes before its four variants because a name that is a prefix of
         * another sorts first.
         */
        @AttrRes
        public static final int riv_border_color = 0x7f03015c;
        @AttrRes
        public static final int riv_border_width = 0x7f03015d;
        @AttrRes
        public static final int riv_corner_radius = 0x7f03015e;
        @AttrRes
        public static final int riv_corner_radius_bottom_left = 0x7f03015f;
        @AttrRes
        public static final int riv_corner_radius_bottom_right = 0x7f030160;
        @AttrRes
        public static final int riv_corner_radius_top_left = 0x7f030161;
        @AttrRes
        public static final int riv_corner_radius_top_right = 0x7f030162;
        @AttrRes
        public static final int riv_mutate_background = 0x7f030163;
        @AttrRes
        public static final int riv_oval = 0x7f030164;
        @AttrRes
        public static final int riv_tile_mode = 0x7f030165;
        @AttrRes
        public static final int riv_tile_mode_x = 0x7f030166;
        @AttrRes
        public static final int riv_tile_mode_y = 0x7f030167;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f030168;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f030169;
        @AttrRes
        public static final int scrollDuration = 0x7f03016a;
        @AttrRes
        public static final int searchHintIcon = 0x7f03016b;
        @AttrRes
        public static final int searchIcon = 0x7f03016c;
        @AttrRes
        public static final int searchViewStyle = 0x7f03016d;
        @AttrRes
        public static final int seekBarStyle = 0x7f03016e;
        @AttrRes
        public static final int selectableItemBackground = 0x7f03016f;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f030170;
        /**
         * selectedIndicatorColor, selectedIndicatorHeight and selectedIndicatorWidth (0x7f030171
         * to 0x7f030173) have near-namesakes under unSelectedIndicator, which sit far away at
         * 0x7f0301de to 0x7f0301e0. The distance between the two sets comes from sorting and says
         * nothing about how the attributes relate.
         */
        @AttrRes
        public static final int selectedIndicatorColor = 0x7f030171;
        @AttrRes
        public static final int selectedIndicatorHeight = 0x7f030172;
        @AttrRes
        public static final int selectedIndicatorWidth = 0x7f030173;
        @AttrRes
        public static final int showAsAction = 0x7f030174;
        @AttrRes
        public static final int showDividers = 0x7f030175;
        @AttrRes
        public static final int showStyle = 0x7f030176;
        @AttrRes
        public static final int showText = 0x7f030177;
        @AttrRes
        public static final int showTitle = 0x7f030178;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f030179;
        @AttrRes
        public static final int singleImgSize = 0x7f03017a;
        @AttrRes
        public static final int spanCount = 0x7f03017b;
        @AttrRes
        public static final int spinBars = 0x7f03017c;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f03017d;
        @AttrRes
        public static final int spinnerStyle = 0x7f03017e;
        @AttrRes
        public static final int splitTrack = 0x7f03017f;
        @AttrRes
        public static final int srcCompat = 0x7f030180;
        @AttrRes
        public static final int stackFromEnd = 0x7f030181;
        @AttrRes
        public static final int state_above_anchor = 0x7f030182;
        @AttrRes
        public static final int state_collapsed = 0x7f030183;
        @AttrRes
        public static final int state_collapsible = 0x7f030184;
        @AttrRes
        public static final int statusBarBackground = 0x7f030185;
        @AttrRes
        public static final int statusBarScrim = 0x7f030186;
        @AttrRes
        public static final int subMenuArrow = 0x7f030187;
        @AttrRes
        public static final int submitBackground = 0x7f030188;
        @AttrRes
        public static final int subtitle = 0x7f030189;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f03018a;
        @AttrRes
        public static final int subtitleTextColor = 0x7f03018b;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f03018c;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f03018d;
        @AttrRes
        public static final int switchMinWidth = 0x7f03018e;
        @AttrRes
        public static final int switchPadding = 0x7f03018f;
        @AttrRes
        public static final int switchStyle = 0x7f030190;
        @AttrRes
        public static final int switchTextAppearance = 0x7f030191;
        @AttrRes
        public static final int tabBackground = 0x7f030192;
        @AttrRes
        public static final int tabContentStart = 0x7f030193;
        @AttrRes
        public static final int tabGravity = 0x7f030194;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f030195;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f030196;
        @AttrRes
        public static final int tabMaxWidth = 0x7f030197;
        @AttrRes
        public static final int tabMinWidth = 0x7f030198;
        @AttrRes
        public static final int tabMode = 0x7f030199;
        @AttrRes
        public static final int tabPadding = 0x7f03019a;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f03019b;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f03019c;
        @AttrRes
        public static final int tabPaddingStart = 0x7f03019d;
        @AttrRes
        public static final int tabPaddingTop = 0x7f03019e;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f03019f;
        @AttrRes
        public static final int tabTextAppearance = 0x7f0301a0;
        @AttrRes
        public static final int tabTextColor = 0x7f0301a1;
        @AttrRes
        public static final int textAllCaps = 0x7f0301a2;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f0301a3;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0301a4;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0301a5;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0301a6;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0301a7;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0301a8;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0301a9;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f0301aa;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0301ab;
        @AttrRes
        public static final int textColorError = 0x7f0301ac;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0301ad;
        @AttrRes
        public static final int textSize = 0x7f0301ae;
        @AttrRes
        public static final int theme = 0x7f0301af;
        @AttrRes
        public static final int thickness = 0x7f0301b0;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0301b1;
        @AttrRes
        public static final int thumbTint = 0x7f0301b2;
        @AttrRes
        public static final int thumbTintMode = 0x7f0301b3;
        @AttrRes
        public static final int tickMark = 0x7f0301b4;
        @AttrRes
        public static final int tickMarkTint = 0x7f0301b5;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f0301b6;
        @AttrRes
        public static final int tint = 0x7f0301b7;
        @AttrRes
        public static final int tintMode = 0x7f0301b8;
        @AttrRes
        public static final int title = 0x7f0301b9;
        @AttrRes
        public static final int titleEnabled = 0x7f0301ba;
        @AttrRes
        public static final int titleMargin = 0x7f0301bb;
        @AttrRes
        public static final int titleMarginBottom = 0x7f0301bc;
        @AttrRes
        public static final int titleMarginEnd = 0x7f0301bd;
        @AttrRes
        public static final int titleMarginStart = 0x7f0301be;
        @AttrRes
        public static final int titleMarginTop = 0x7f0301bf;
        @AttrRes
        public static final int titleMargins = 0x7f0301c0;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0301c1;
        @AttrRes
        public static final int titleTextColor = 0x7f0301c2;
        @AttrRes
        public static final int titleTextStyle = 0x7f0301c3;
        @AttrRes
        public static final int toolbarId = 0x7f0301c4;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0301c5;
        @AttrRes
        public static final int toolbarStyle = 0x7f0301c6;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0301c7;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0301c8;
        @AttrRes
        public static final int tooltipText = 0x7f0301c9;
        @AttrRes
        public static final int topBottomTextColor = 0x7f0301ca;
        @AttrRes
        public static final int track = 0x7f0301cb;
        @AttrRes
        public static final int trackTint = 0x7f0301cc;
        @AttrRes
        public static final int trackTintMode = 0x7f0301cd;
        /**
         * Start of a run of 16 ucrop_ attributes, 0x7f0301ce through 0x7f0301dd.
         * unSelectedIndicatorColor follows at 0x7f0301de because 'c' sorts before 'n'.
         */
        @AttrRes
        public static final int ucrop_artv_ratio_title = 0x7f0301ce;
        @AttrRes
        public static final int ucrop_artv_ratio_x = 0x7f0301cf;
        @AttrRes
        public static final int ucrop_artv_ratio_y = 0x7f0301d0;
        @AttrRes
        public static final int ucrop_aspect_ratio_x = 0x7f0301d1;
        @AttrRes
        public static final int ucrop_aspect_ratio_y = 0x7f0301d2;
        @AttrRes
        public static final int ucrop_circle_dimmed_layer = 0x7f0301d3;
        @AttrRes
        public static final int ucrop_dimmed_color = 0x7f0301d4;
        @AttrRes
        public static final int ucrop_frame_color = 0x7f0301d5;
        @AttrRes
        public static final int ucrop_frame_stroke_size = 0x7f0301d6;
        @AttrRes
        public static final int ucrop_grid_color = 0x7f0301d7;
        @AttrRes
        public static final int ucrop_grid_column_count = 0x7f0301d8;
        @AttrRes
        public static final int ucrop_grid_row_count = 0x7f0301d9;
        @AttrRes
        public static final int ucrop_grid_stroke_size = 0x7f0301da;
        @AttrRes
        public static final int ucrop_show_frame = 0x7f0301db;
        @AttrRes
        public static final int ucrop_show_grid = 0x7f0301dc;
        @AttrRes
        public static final int ucrop_show_oval_crop_frame = 0x7f0301dd;
        @AttrRes
        public static final int unSelectedIndicatorColor = 0x7f0301de;
        @AttrRes
        public static final int unSelectedIndicatorHeight = 0x7f0301df;
        @AttrRes
        public static final int unSelectedIndicatorWidth = 0x7f0301e0;
        @AttrRes
        public static final int useCompatPadding = 0x7f0301e1;
        @AttrRes
        public static final int voiceIcon = 0x7f0301e2;
        @AttrRes
        public static final int windowActionBar = 0x7f0301e3;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f0301e4;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f0301e5;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f0301e6;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f0301e7;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f0301e8;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f0301e9;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f0301ea;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f0301eb;
        /**
         * Highest attribute key, 0x7f0301ec.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f0301ec;
    }

    /**
     * Boolean resource keys: five constants, 0x7f040000 through 0x7f040004. The int is only a key,
     * and the true or false value is read with Resources.getBoolean. A bool resource can be
     * defined differently per configuration, so the same key can yield different results on
     * different screens or orientations; read it from the current Resources rather than caching it
     * across configuration changes.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f040001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f040002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f040003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f040004;
    }

    /**
     * Color resource keys: 183 constants, 0x7f050000 to 0x7f0500b6. These are keys, not ARGB
     * values. Passing one straight to a method that takes a color int, such as
     * View.setBackgroundColor, paints with the key's own bits instead of the defined color.
     * Resolve the key first with ContextCompat.getColor or Resources.getColor. If an entry is
     * defined as a color state list, getColorStateList returns the full set of states, while
     * getColor returns only its default color.
     */
    public static final class color {
        /**
         * Lowest color key, 0x7f050000. The values go up by one per entry to white at 0x7f0500b6,
         * which is 182 above and matches the 183 entries.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f050003;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f050004;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f050005;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f050006;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f050007;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f050008;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f050009;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f05000a;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f05000b;
        @ColorRes
        public static final int abc_search_url_text = 0x7f05000c;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f05000d;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f05000e;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f05000f;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f050010;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f050011;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f050012;
        @ColorRes
        public static final int abc_tint_default = 0x7f050013;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f050014;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f050015;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f050016;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f050017;
        @ColorRes
        public static final int accent_material_dark = 0x7f050018;
        @ColorRes
        public static final int accent_material_light = 0x7f050019;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f05001a;
        @ColorRes
        public static final int background_floating_material_light = 0x7f05001b;
        @ColorRes
        public static final int background_material_dark = 0x7f05001c;
        @ColorRes
        public static final int background_material_light = 0x7f05001d;
        /**
         * black, black_hint and black_home_teacher are three separate keys (0x7f05001e,
         * 0x7f05001f, 0x7f050020). A shared prefix does not make them variants of one color, and
         * each resolves to its own definition.
         */
        @ColorRes
        public static final int black = 0x7f05001e;
        @ColorRes
        public static final int black_hint = 0x7f05001f;
        @ColorRes
        public static final int black_home_teacher = 0x7f050020;
        @ColorRes
        public static final int blue = 0x7f050021;
        @ColorRes
        public static final int blue_map = 0x7f050022;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f050023;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f050024;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f050025;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f050026;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f050027;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f050028;
        @ColorRes
        public static final int btn_cancel_color = 0x7f050029;
        @ColorRes
        public static final int btn_confirm_color = 0x7f05002a;
        @ColorRes
        public static final int button_material_dark = 0x7f05002b;
        @ColorRes
        public static final int button_material_light = 0x7f05002c;
        @ColorRes
        public static final int cardview_dark_background = 0x7f05002d;
        @ColorRes
        public static final int cardview_light_background = 0x7f05002e;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f05002f;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f050030;
        @ColorRes
        public static final int chapter_bg = 0x7f050031;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark here are fixed color keys, 0x7f050032 to
         * 0x7f050034. R2.attr has the same names at 0x7f03005d, 0x7f030064 and 0x7f030065. Code
         * that wants whatever the current theme sets must use the attr keys and resolve them;
         * these give the defined color without going through a theme attribute.
         */
        @ColorRes
        public static final int colorAccent = 0x7f050032;
        @ColorRes
        public static final int colorPrimary = 0x7f050033;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f050034;
        @ColorRes
        public static final int dark_green = 0x7f050035;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f050036;
        @ColorRes
        public static final int design_error = 0x7f050037;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f050038;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f050039;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f05003a;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f05003b;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f05003c;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f05003d;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f05003e;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f05003f;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f050040;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f050041;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f050042;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f050043;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f050044;
        @ColorRes
        public static final int error_color_material = 0x7f050045;
        @ColorRes
        public static final int flat_pressed = 0x7f050046;
        @ColorRes
        public static final int foreground_material_dark = 0x7f050047;
        @ColorRes
        public static final int foreground_material_light = 0x7f050048;
        @ColorRes
        public static final int green_mine = 0x7f050049;
        /**
         * grey_100 to grey_500 run 0x7f05004a to 0x7f05004e. The numeric suffixes happen to sort
         * in numeric order here because each has three digits.
         */
        @ColorRes
        public static final int grey_100 = 0x7f05004a;
        @ColorRes
        public static final int grey_200 = 0x7f05004b;
        @ColorRes
        public static final int grey_300 = 0x7f05004c;
        @ColorRes
        public static final int grey_400 = 0x7f05004d;
        @ColorRes
        public static final int grey_500 = 0x7f05004e;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f05004f;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f050050;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f050051;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f050052;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f050053;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f050054;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f050055;
        @ColorRes
        public static final int material_grey_100 = 0x7f050056;
        @ColorRes
        public static final int material_grey_300 = 0x7f050057;
        /**
         * In the material_grey_ run the order is 100, 300, 50, 600, 800, 850, 900. As text, "50"
         * sorts after "300" because '5' follows '3', so material_grey_50 (0x7f050058) has a higher
         * key than material_grey_300 (0x7f050057) even though its suffix is smaller. No shade
         * order can be inferred from these keys.
         */
        @ColorRes
        public static final int material_grey_50 = 0x7f050058;
        @ColorRes
        public static final int material_grey_600 = 0x7f050059;
        @ColorRes
        public static final int material_grey_800 = 0x7f05005a;
        @ColorRes
        public static final int material_grey_850 = 0x7f05005b;
        @ColorRes
        public static final int material_grey_900 = 0x7f05005c;
        /**
         * Start of a run of 41 mdtp_ colors, 0x7f05005d through 0x7f050085. Paired names such as
         * mdtp_date_picker_month_day and mdtp_date_picker_month_day_dark_theme are separate keys
         * one apart, because the shorter name is a prefix of the longer and sorts just before it.
         */
        @ColorRes
        public static final int mdtp_accent_color = 0x7f05005d;
        @ColorRes
        public static final int mdtp_accent_color_dark = 0x7f05005e;
        @ColorRes
        public static final int mdtp_accent_color_focused = 0x7f05005f;
        @ColorRes
        public static final int mdtp_ampm_text_color = 0x7f050060;
        @ColorRes
        public static final int mdtp_background_color = 0x7f050061;
        @ColorRes
        public static final int mdtp_button_color = 0x7f050062;
        @ColorRes
        public static final int mdtp_button_selected = 0x7f050063;
        @ColorRes
        public static final int mdtp_calendar_header = 0x7f050064;
        @ColorRes
        public static final int mdtp_calendar_selected_date_text = 0x7f050065;
        @ColorRes
        public static final int mdtp_circle_background = 0x7f050066;
        @ColorRes
        public static final int mdtp_circle_background_dark_theme = 0x7f050067;
        @ColorRes
        public static final int mdtp_circle_color = 0x7f050068;
        @ColorRes
        public static final int mdtp_dark_gray = 0x7f050069;
        @ColorRes
        public static final int mdtp_date_picker_month_day = 0x7f05006a;
        @ColorRes
        public static final int mdtp_date_picker_month_day_dark_theme = 0x7f05006b;
        @ColorRes
        public static final int mdtp_date_picker_selector = 0x7f05006c;
        @ColorRes
        public static final int mdtp_date_picker_text_disabled = 0x7f05006d;
        @ColorRes
        public static final int mdtp_date_picker_text_disabled_dark_theme = 0x7f05006e;
        @ColorRes
        public static final int mdtp_date_picker_text_highlighted = 0x7f05006f;
        @ColorRes
        public static final int mdtp_date_picker_text_highlighted_dark_theme = 0x7f050070;
        @ColorRes
        public static final int mdtp_date_picker_text_normal = 0x7f050071;
        @ColorRes
        public static final int mdtp_date_picker_text_normal_dark_theme = 0x7f050072;
        @ColorRes
        public static final int mdtp_date_picker_view_animator = 0x7f050073;
        @ColorRes
        public static final int mdtp_date_picker_view_animator_dark_theme = 0x7f050074;
        @ColorRes
        public static final int mdtp_date_picker_year_selector = 0x7f050075;
        @ColorRes
        public static final int mdtp_done_disabled_dark = 0x7f050076;
        @ColorRes
        public static final int mdtp_done_text_color = 0x7f050077;
        @ColorRes
        public static final int mdtp_done_text_color_dark = 0x7f050078;
        @ColorRes
        public static final int mdtp_done_text_color_dark_disabled = 0x7f050079;
        @ColorRes
        public static final int mdtp_done_text_color_dark_normal = 0x7f05007a;
        @ColorRes
        public static final int mdtp_done_text_color_disabled = 0x7f05007b;
        @ColorRes
        public static final int mdtp_done_text_color_normal = 0x7f05007c;
        @ColorRes
        public static final int mdtp_light_gray = 0x7f05007d;
        @ColorRes
        public static final int mdtp_line_background = 0x7f05007e;
        @ColorRes
        public static final int mdtp_line_dark = 0x7f05007f;
        @ColorRes
        public static final int mdtp_neutral_pressed = 0x7f050080;
        @ColorRes
        public static final int mdtp_numbers_text_color = 0x7f050081;
        @ColorRes
        public static final int mdtp_red = 0x7f050082;
        @ColorRes
        public static final int mdtp_red_focused = 0x7f050083;
        @ColorRes
        public static final int mdtp_transparent_black = 0x7f050084;
        @ColorRes
        public static final int mdtp_white = 0x7f050085;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f050086;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f050087;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f050088;
        @ColorRes
        public static final int pop = 0x7f050089;
        @ColorRes
        public static final int possible_result_points = 0x7f05008a;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f05008b;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f05008c;
        @ColorRes
        public static final int primary_material_dark = 0x7f05008d;
        @ColorRes
        public static final int primary_material_light = 0x7f05008e;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f05008f;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f050090;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f050091;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f050092;
        @ColorRes
        public static final int red_300 = 0x7f050093;
        @ColorRes
        public static final int red_500 = 0x7f050094;
        @ColorRes
        public static final int result_view = 0x7f050095;
        @ColorRes
        public static final int ripple_material_dark = 0x7f050096;
        @ColorRes
        public static final int ripple_material_light = 0x7f050097;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f050098;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f050099;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f05009a;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f05009b;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f05009c;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f05009d;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f05009e;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f05009f;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0500a0;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0500a1;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f0500a2;
        @ColorRes
        public static final int tooltip_background_light = 0x7f0500a3;
        @ColorRes
        public static final int transparent = 0x7f0500a4;
        @ColorRes
        public static final int transparent_half = 0x7f0500a5;
        @ColorRes
        public static final int transparent_half2 = 0x7f0500a6;
        /**
         * Start of a run of 14 ucrop_ colors, 0x7f0500a7 through 0x7f0500b4. viewfinder_mask and
         * white follow at 0x7f0500b5 and 0x7f0500b6.
         */
        @ColorRes
        public static final int ucrop_color_crop_background = 0x7f0500a7;
        @ColorRes
        public static final int ucrop_color_default_crop_frame = 0x7f0500a8;
        @ColorRes
        public static final int ucrop_color_default_crop_grid = 0x7f0500a9;
        @ColorRes
        public static final int ucrop_color_default_dimmed = 0x7f0500aa;
        @ColorRes
        public static final int ucrop_color_default_logo = 0x7f0500ab;
        @ColorRes
        public static final int ucrop_color_progress_wheel_line = 0x7f0500ac;
        @ColorRes
        public static final int ucrop_color_statusbar = 0x7f0500ad;
        @ColorRes
        public static final int ucrop_color_toolbar = 0x7f0500ae;
        @ColorRes
        public static final int ucrop_color_toolbar_widget = 0x7f0500af;
        @ColorRes
        public static final int ucrop_color_widget = 0x7f0500b0;
        @ColorRes
        public static final int ucrop_color_widget_active = 0x7f0500b1;
        @ColorRes
        public static final int ucrop_color_widget_background = 0x7f0500b2;
        @ColorRes
        public static final int ucrop_color_widget_text = 0x7f0500b3;
        @ColorRes
        public static final int ucrop_scale_text_view_selector = 0x7f0500b4;
        @ColorRes
        public static final int viewfinder_mask = 0x7f0500b5;
        /**
         * Highest color key, 0x7f0500b6.
         */
        @ColorRes
        public static final int white = 0x7f0500b6;
    }

    /**
     * Dimension resource keys: 308 constants, 0x7f060000 to 0x7f060133. A key is not a size.
     * Resources.getDimension returns a float in pixels for the current density.
     * getDimensionPixelSize rounds that value to an int and gives at least one pixel for a nonzero
     * value. getDimensionPixelOffset truncates. Passing the key itself where a pixel size is
     * expected gives a size of over two billion pixels.
     */
    public static final class dimen {
        /**
         * Lowest dimension key, 0x7f060000. The values rise by one per entry to view_text_size at
         * 0x7f060133, which is 307 above and matches the 308 entries.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f060000;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f060001;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f060002;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f060003;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f060004;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f060005;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060006;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f060007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f060008;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f060009;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f06000a;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000b;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f06000e;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f06000f;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f060010;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f060011;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f060012;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f060013;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f060014;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f060015;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f060016;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f060017;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f060018;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f060019;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f06001a;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f06001b;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f06001c;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f06001d;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f06001e;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f06001f;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f060020;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f060021;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f060022;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f060023;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f060024;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f060025;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f060026;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f060027;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f060028;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f060029;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f06002a;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f06002b;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f06002c;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f06002d;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f06002e;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f06002f;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f060030;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f060031;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f060032;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f060033;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f060034;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f060035;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f060036;
        @DimenRes
        public static final int abc_switch_padding = 0x7f060037;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f060038;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f060039;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f06003a;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f06003b;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f06003c;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f06003d;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f06003e;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f06003f;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f060040;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f060041;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f060042;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f060043;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f060044;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f060045;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f060046;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f060047;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f060048;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f060049;
        @DimenRes
        public static final int bottom_ellipsis_height = 0x7f06004a;
        @DimenRes
        public static final int bottom_text_size = 0x7f06004b;
        @DimenRes
        public static final int btn_corner_radius = 0x7f06004c;
        @DimenRes
        public static final int btn_flat_padding = 0x7f06004d;
        @DimenRes
        public static final int btn_margin = 0x7f06004e;
        @DimenRes
        public static final int btn_min_height = 0x7f06004f;
        @DimenRes
        public static final int btn_min_width = 0x7f060050;
        @DimenRes
        public static final int btn_normal_margin = 0x7f060051;
        @DimenRes
        public static final int btn_normal_padding = 0x7f060052;
        @DimenRes
        public static final int btn_padding = 0x7f060053;
        @DimenRes
        public static final int btn_text_size = 0x7f060054;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f060055;
        @DimenRes
        public static final int cardview_default_elevation = 0x7f060056;
        @DimenRes
        public static final int cardview_default_radius = 0x7f060057;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f060058;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f060059;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f06005a;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f06005b;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f06005c;
        @DimenRes
        public static final int default_padding_bottom = 0x7f06005d;
        @DimenRes
        public static final int default_padding_top = 0x7f06005e;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f06005f;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f060060;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f060061;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f060062;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f060063;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f060064;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f060065;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f060066;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f060067;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f060068;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f060069;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f06006a;
        @DimenRes
        public static final int design_fab_border_width = 0x7f06006b;
        @DimenRes
        public static final int design_fab_elevation = 0x7f06006c;
        @DimenRes
        public static final int design_fab_image_size = 0x7f06006d;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f06006e;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f06006f;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f060070;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f060071;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f060072;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f060073;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f060074;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f060075;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f060076;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f060077;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f060078;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f060079;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f06007a;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f06007b;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f06007c;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f06007d;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f06007e;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f06007f;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f060080;
        @DimenRes
        public static final int design_tab_max_width = 0x7f060081;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f060082;
        @DimenRes
        public static final int design_tab_text_size = 0x7f060083;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f060084;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f060085;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f060086;
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f060087;
        @DimenRes
        public static final int fastscroll_margin = 0x7f060088;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f060089;
        @DimenRes
        public static final int floating_label_text_size = 0x7f06008a;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f06008b;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f06008c;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f06008d;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f06008e;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f06008f;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f060090;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f060091;
        @DimenRes
        public static final int inner_components_spacing = 0x7f060092;
        @DimenRes
        public static final int inner_padding_left = 0x7f060093;
        @DimenRes
        public static final int inner_padding_right = 0x7f060094;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060095;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060096;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060097;
        @DimenRes
        public static final int mdtp_ampm_label_size = 0x7f060098;
        @DimenRes
        public static final int mdtp_ampm_left_padding = 0x7f060099;
        @DimenRes
        public static final int mdtp_date_picker_component_width = 0x7f06009a;
        @DimenRes
        public static final int mdtp_date_picker_header_height = 0x7f06009b;
        @DimenRes
        public static final int mdtp_date_picker_header_text_size = 0x7f06009c;
        @DimenRes
        public static final int mdtp_date_picker_header_width = 0x7f06009d;
        @DimenRes
        public static final int mdtp_date_picker_title_height = 0x7f06009e;
        @DimenRes
        public static final int mdtp_date_picker_title_padding = 0x7f06009f;
        @DimenRes
        public static final int mdtp_date_picker_view_animator_height = 0x7f0600a0;
        @DimenRes
        public static final int mdtp_datepicker_selection_text_size = 0x7f0600a1;
        @DimenRes
        public static final int mdtp_datepicker_year_selection_text_size = 0x7f0600a2;
        @DimenRes
        public static final int mdtp_day_highlight_circle_margin = 0x7f0600a3;
        @DimenRes
        public static final int mdtp_day_highlight_circle_radius = 0x7f0600a4;
        @DimenRes
        public static final int mdtp_day_number_select_circle_radius = 0x7f0600a5;
        @DimenRes
        public static final int mdtp_day_number_size = 0x7f0600a6;
        @DimenRes
        public static final int mdtp_dialog_height = 0x7f0600a7;
        @DimenRes
        public static final int mdtp_done_button_height = 0x7f0600a8;
        @DimenRes
        public static final int mdtp_done_label_size = 0x7f0600a9;
        @DimenRes
        public static final int mdtp_extra_time_label_margin = 0x7f0600aa;
        @DimenRes
        public static final int mdtp_footer_height = 0x7f0600ab;
        @DimenRes
        public static final int mdtp_header_height = 0x7f0600ac;
        @DimenRes
        public static final int mdtp_left_side_width = 0x7f0600ad;
        @DimenRes
        public static final int mdtp_material_button_height = 0x7f0600ae;
        @DimenRes
        public static final int mdtp_material_button_minwidth = 0x7f0600af;
        @DimenRes
        public static final int mdtp_material_button_textpadding_horizontal = 0x7f0600b0;
        @DimenRes
        public static final int mdtp_material_button_textsize = 0x7f0600b1;
        @DimenRes
        public static final int mdtp_minimum_margin_sides = 0x7f0600b2;
        @DimenRes
        public static final int mdtp_minimum_margin_top_bottom = 0x7f0600b3;
        @DimenRes
        public static final int mdtp_month_day_label_text_size = 0x7f0600b4;
        @DimenRes
        public static final int mdtp_month_label_size = 0x7f0600b5;
        @DimenRes
        public static final int mdtp_month_list_item_header_height = 0x7f0600b6;
        @DimenRes
        public static final int mdtp_month_list_item_padding = 0x7f0600b7;
        @DimenRes
        public static final int mdtp_month_list_item_size = 0x7f0600b8;
        @DimenRes
        public static final int mdtp_month_select_circle_radius = 0x7f0600b9;
        @DimenRes
        public static final int mdtp_picker_dimen = 0x7f0600ba;
        @DimenRes
        public static final int mdtp_selected_calendar_layout_height = 0x7f0600bb;
        @DimenRes
        public static final int mdtp_selected_date_day_size = 0x7f0600bc;
        @DimenRes
        public static final int mdtp_selected_date_height = 0x7f0600bd;
        @DimenRes
        public static final int mdtp_selected_date_month_size = 0x7f0600be;
        @DimenRes
        public static final int mdtp_selected_date_year_size = 0x7f0600bf;
        @DimenRes
        public static final int mdtp_separator_padding = 0x7f0600c0;
        @DimenRes
        public static final int mdtp_time_label_right_padding = 0x7f0600c1;
        @DimenRes
        public static final int mdtp_time_label_shift = 0x7f0600c2;
        @DimenRes
        public static final int mdtp_time_label_size = 0x7f0600c3;
        @DimenRes
        public static final int mdtp_time_label_subscript_size = 0x7f0600c4;
        @DimenRes
        public static final int mdtp_time_picker_header_text_size = 0x7f0600c5;
        @DimenRes
        public static final int mdtp_time_picker_height = 0x7f0600c6;
        @DimenRes
        public static final int mdtp_year_label_height = 0x7f0600c7;
        @DimenRes
        public static final int mdtp_year_label_text_size = 0x7f0600c8;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f0600c9;
        @DimenRes
        public static final int notification_action_text_size = 0x7f0600ca;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0600cb;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f0600cc;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0600cd;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0600ce;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0600cf;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0600d0;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0600d1;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0600d2;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0600d3;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0600d4;
        @DimenRes
        public static final int notification_subtext_size = 0x7f0600d5;
        @DimenRes
        public static final int notification_top_pad = 0x7f0600d6;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0600d7;
        /**
         * Start of the pd series, 54 entries from 0x7f0600d8 to 0x7f06010d, listed in text order
         * rather than numeric order: pd1, pd102, pd108, pd111, pd117, pd12. A larger suffix can
         * therefore have a smaller key; pd108 is 0x7f0600da while pd12 is 0x7f0600dd. The suffix
         * is only part of the name, and the actual size comes from the resource definition, not
         * from the suffix or the key.
         */
        @DimenRes
        public static final int pd1 = 0x7f0600d8;
        @DimenRes
        public static final int pd102 = 0x7f0600d9;
        @DimenRes
        public static final int pd108 = 0x7f0600da;
        @DimenRes
        public static final int pd111 = 0x7f0600db;
        @DimenRes
        public static final int pd117 = 0x7f0600dc;
        @DimenRes
        public static final int pd12 = 0x7f0600dd;
        @DimenRes
        public static final int pd120 = 0x7f0600de;
        @DimenRes
        public static final int pd132 = 0x7f0600df;
        @DimenRes
        public static final int pd138 = 0x7f0600e0;
        @DimenRes
        public static final int pd144 = 0x7f0600e1;
        @DimenRes
        public static final int pd15 = 0x7f0600e2;
        @DimenRes
        public static final int pd150 = 0x7f0600e3;
        @DimenRes
        public static final int pd16 = 0x7f0600e4;
        @DimenRes
        public static final int pd160 = 0x7f0600e5;
        @DimenRes
        public static final int pd172 = 0x7f0600e6;
        @DimenRes
        public static final int pd18 = 0x7f0600e7;
        @DimenRes
        public static final int pd180 = 0x7f0600e8;
        @DimenRes
        public static final int pd198 = 0x7f0600e9;
        /**
         * pd2 (0x7f0600ea) follows pd198 (0x7f0600e9) and precedes pd21 and pd210. A name that
         * ends right after the '2' sorts before names that carry more digits after it. Code that
         * picks a pd key from a number therefore needs an explicit table; adding an offset to
         * R2.dimen.pd1 lands on an unrelated entry.
         */
        @DimenRes
        public static final int pd2 = 0x7f0600ea;
        @DimenRes
        public static final int pd21 = 0x7f0600eb;
        @DimenRes
        public static final int pd210 = 0x7f0600ec;
        @DimenRes
        public static final int pd230 = 0x7f0600ed;
        @DimenRes
        public static final int pd234 = 0x7f0600ee;
        @DimenRes
        public static final int pd24 = 0x7f0600ef;
        @DimenRes
        public static final int pd240 = 0x7f0600f0;
        @DimenRes
        public static final int pd27 = 0x7f0600f1;
        @DimenRes
        public static final int pd3 = 0x7f0600f2;
        @DimenRes
        public static final int pd30 = 0x7f0600f3;
        @DimenRes
        public static final int pd300 = 0x7f0600f4;
        @DimenRes
        public static final int pd32 = 0x7f0600f5;
        @DimenRes
        public static final int pd33 = 0x7f0600f6;
        @DimenRes
        public static final int pd36 = 0x7f0600f7;
        @DimenRes
        public static final int pd360 = 0x7f0600f8;
        @DimenRes
        public static final int pd39 = 0x7f0600f9;
        @DimenRes
        public static final int pd4 = 0x7f0600fa;
        @DimenRes
        public static final int pd40 = 0x7f0600fb;
        @DimenRes
        public static final int pd42 = 0x7f0600fc;
        @DimenRes
        public static final int pd45 = 0x7f0600fd;
        @DimenRes
        public static final int pd48 = 0x7f0600fe;
        @DimenRes
        public static final int pd51 = 0x7f0600ff;
        /**
         * pd51 above is 0x7f0600ff and pd54 here is 0x7f060100, the same carry past 0xff that
         * appears in the attr class.
         */
        @DimenRes
        public static final int pd54 = 0x7f060100;
        @DimenRes
        public static final int pd57 = 0x7f060101;
        @DimenRes
        public static final int pd6 = 0x7f060102;
        @DimenRes
        public static final int pd60 = 0x7f060103;
        @DimenRes
        public static final int pd66 = 0x7f060104;
        @DimenRes
        public static final int pd72 = 0x7f060105;
        @DimenRes
        public static final int pd78 = 0x7f060106;
        @DimenRes
        public static final int pd8 = 0x7f060107;
        @DimenRes
        public static final int pd80 = 0x7f060108;
        @DimenRes
        public static final int pd81 = 0x7f060109;
        @DimenRes
        public static final int pd84 = 0x7f06010a;
        @DimenRes
        public static final int pd9 = 0x7f06010b;
        @DimenRes
        public static final int pd90 = 0x7f06010c;
        @DimenRes
        public static final int pd96 = 0x7f06010d;
        /**
         * Start of the ps series, eleven entries from 0x7f06010e to 0x7f060118. Each suffix has
         * two digits, so text order and numeric order agree for this run, unlike the pd series.
         */
        @DimenRes
        public static final int ps10 = 0x7f06010e;
        @DimenRes
        public static final int ps12 = 0x7f06010f;
        @DimenRes
        public static final int ps14 = 0x7f060110;
        @DimenRes
        public static final int ps15 = 0x7f060111;
        @DimenRes
        public static final int ps16 = 0x7f060112;
        @DimenRes
        public static final int ps18 = 0x7f060113;
        @DimenRes
        public static final int ps20 = 0x7f060114;
        @DimenRes
        public static final int ps21 = 0x7f060115;
        @DimenRes
        public static final int ps24 = 0x7f060116;
        @DimenRes
        public static final int ps30 = 0x7f060117;
        @DimenRes
        public static final int ps34 = 0x7f060118;
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f060119;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f06011a;
        @DimenRes
        public static final int tooltip_margin = 0x7f06011b;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f06011c;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f06011d;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f06011e;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f06011f;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f060120;
        /**
         * Start of a run of 18 ucrop_ dimensions, 0x7f060121 through 0x7f060132. These names must
         * be referenced exactly as declared, character for character.
         */
        @DimenRes
        public static final int ucrop_default_crop_frame_stoke_width = 0x7f060121;
        @DimenRes
        public static final int ucrop_default_crop_grid_stoke_width = 0x7f060122;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f060123;
        @DimenRes
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 0x7f060124;
        @DimenRes
        public static final int ucrop_default_crop_rect_min_size = 0x7f060125;
        @DimenRes
        public static final int ucrop_height_crop_aspect_ratio_text = 0x7f060126;
        @DimenRes
        public static final int ucrop_height_divider_shadow = 0x7f060127;
        @DimenRes
        public static final int ucrop_height_horizontal_wheel_progress_line = 0x7f060128;
        @DimenRes
        public static final int ucrop_height_wrapper_controls = 0x7f060129;
        @DimenRes
        public static final int ucrop_height_wrapper_states = 0x7f06012a;
        @DimenRes
        public static final int ucrop_margin_horizontal_wheel_progress_line = 0x7f06012b;
        @DimenRes
        public static final int ucrop_margit_top_widget_text = 0x7f06012c;
        @DimenRes
        public static final int ucrop_padding_crop_frame = 0x7f06012d;
        @DimenRes
        public static final int ucrop_progress_size = 0x7f06012e;
        @DimenRes
        public static final int ucrop_size_dot_scale_text_view = 0x7f06012f;
        @DimenRes
        public static final int ucrop_size_wrapper_rotate_button = 0x7f060130;
        @DimenRes
        public static final int ucrop_text_size_widget_text = 0x7f060131;
        @DimenRes
        public static final int ucrop_width_horizontal_wheel_progress_line = 0x7f060132;
        /**
         * Highest dimension key, 0x7f060133.
         */
        @DimenRes
        public static final int view_text_size = 0x7f060133;
    }

    /**
     * Drawable resource keys: 178 constants from 0x7f070006 to 0x7f0700b7. Unlike the other
     * classes, the lowest value here does not end in 0000, so the low part of a drawable key is
     * not its position in this list. A key becomes an image through ContextCompat.getDrawable or
     * ImageView.setImageResource. Drawables loaded from the same resource share state, so call
     * Drawable.mutate before tinting or changing alpha; otherwise the change can show up wherever
     * that drawable is used.
     */
    public static final class drawable {
        /**
         * Lowest drawable key, 0x7f070006. The next entry is 0x7f070007, and from here the values
         * rise by one per entry; 0x7f0700b7 is 177 above this one and matches the 178 entries.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f070007;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f070008;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f070009;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f07000c;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f07000e;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f070013;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f070014;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f070016;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f070017;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f070018;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f070019;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f07001b;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f07001d;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f070020;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f070024;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f070025;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f070026;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f070027;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f070028;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f070029;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f07002b;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f07002c;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f07002d;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f07002f;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f070030;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f070031;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f070032;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f070036;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f070037;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f070038;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f07003a;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f07003b;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f07003c;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f07003d;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f070043;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f070044;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f070045;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f070047;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f070048;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f070049;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f07004a;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f07004c;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f070057;
        @DrawableRes
        public static final int abc_vector_test = 0x7f070058;
        @DrawableRes
        public static final int amap_bus = 0x7f070059;
        @DrawableRes
        public static final int amap_car = 0x7f07005a;
        @DrawableRes
        public static final int amap_end = 0x7f07005b;
        @DrawableRes
        public static final int amap_man = 0x7f07005c;
        @DrawableRes
        public static final int amap_ride = 0x7f07005d;
        @DrawableRes
        public static final int amap_start = 0x7f07005e;
        @DrawableRes
        public static final int amap_through = 0x7f07005f;
        @DrawableRes
        public static final int avd_hide_password = 0x7f070060;
        @DrawableRes
        public static final int avd_show_password = 0x7f070061;
        @DrawableRes
        public static final int bg_date = 0x7f070062;
        @DrawableRes
        public static final int bg_input_white = 0x7f070063;
        @DrawableRes
        public static final int bg_launcher = 0x7f070064;
        @DrawableRes
        public static final int bg_launcher_color = 0x7f070065;
        @DrawableRes
        public static final int bg_red_btn = 0x7f070066;
        @DrawableRes
        public static final int bg_week = 0x7f070067;
        @DrawableRes
        public static final int bg_white_big_corner = 0x7f070068;
        @DrawableRes
        public static final int bg_white_small_corner = 0x7f070069;
        @DrawableRes
        public static final int btn_flat_pressed = 0x7f07006a;
        @DrawableRes
        public static final int btn_flat_selector = 0x7f07006b;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f07006c;
        @DrawableRes
        public static final int design_fab_background = 0x7f07006d;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f07006e;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f07006f;
        @DrawableRes
        public static final int design_password_eye = 0x7f070070;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f070071;
        /**
         * Sixteen dir entries, listed in text order dir1, dir10 through dir16, then dir2 through
         * dir9. dir1 is 0x7f070072, and dir1 + 1 = 0x7f070073 is dir10, not dir2. Code that maps a
         * number to one of these images cannot add an offset to R2.drawable.dir1; it needs an
         * explicit array of the constants.
         */
        @DrawableRes
        public static final int dir1 = 0x7f070072;
        @DrawableRes
        public static final int dir10 = 0x7f070073;
        @DrawableRes
        public static final int dir11 = 0x7f070074;
        @DrawableRes
        public static final int dir12 = 0x7f070075;
        @DrawableRes
        public static final int dir13 = 0x7f070076;
        @DrawableRes
        public static final int dir14 = 0x7f070077;
        @DrawableRes
        public static final int dir15 = 0x7f070078;
        @DrawableRes
        public static final int dir16 = 0x7f070079;
        /**
         * dir2 is dir16 + 1 (0x7f07007a after 0x7f070079), and dir3 to dir9 then continue from
         * 0x7f07007b to 0x7f070081.
         */
        @DrawableRes
        public static final int dir2 = 0x7f07007a;
        @DrawableRes
        public static final int dir3 = 0x7f07007b;
        @DrawableRes
        public static final int dir4 = 0x7f07007c;
        @DrawableRes
        public static final int dir5 = 0x7f07007d;
        @DrawableRes
        public static final int dir6 = 0x7f07007e;
        @DrawableRes
        public static final int dir7 = 0x7f07007f;
        @DrawableRes
        public static final int dir8 = 0x7f070080;
        @DrawableRes
        public static final int dir9 = 0x7f070081;
        @DrawableRes
        public static final int ic_spb_empty = 0x7f070082;
        @DrawableRes
        public static final int mdtp_done_background_color = 0x7f070083;
        @DrawableRes
        public static final int mdtp_done_background_color_dark = 0x7f070084;
        @DrawableRes
        public static final int mdtp_material_button_background = 0x7f070085;
        @DrawableRes
        public static final int mdtp_material_button_selected = 0x7f070086;
        @DrawableRes
        public static final int met_ic_clear = 0x7f070087;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f070088;
        @DrawableRes
        public static final int notification_action_background = 0x7f070089;
        @DrawableRes
        public static final int notification_bg = 0x7f07008a;
        @DrawableRes
        public static final int notification_bg_low = 0x7f07008b;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f07008c;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f07008d;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f07008e;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f07008f;
        @DrawableRes
        public static final int notification_icon_background = 0x7f070090;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f070091;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f070092;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f070093;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f070094;
        @DrawableRes
        public static final int rating = 0x7f070095;
        @DrawableRes
        public static final int retry_btn_default = 0x7f070096;
        @DrawableRes
        public static final int retry_btn_press = 0x7f070097;
        @DrawableRes
        public static final int retry_btn_selector = 0x7f070098;
        /**
         * Same simple name as R2.id.shadow (0x7f0801ad); this drawable key is 0x7f070099, and the
         * two are unrelated numbers.
         */
        @DrawableRes
        public static final int shadow = 0x7f070099;
        @DrawableRes
        public static final int shp_bank_card = 0x7f07009a;
        @DrawableRes
        public static final int shp_circle_white = 0x7f07009b;
        @DrawableRes
        public static final int shp_comment = 0x7f07009c;
        @DrawableRes
        public static final int shp_infowindow = 0x7f07009d;
        @DrawableRes
        public static final int shp_infowindow_red = 0x7f07009e;
        @DrawableRes
        public static final int shp_order_txt_grey = 0x7f07009f;
        @DrawableRes
        public static final int shp_order_txt_red = 0x7f0700a0;
        @DrawableRes
        public static final int shp_search_box = 0x7f0700a1;
        @DrawableRes
        public static final int shp_txt_corner = 0x7f0700a2;
        @DrawableRes
        public static final int shp_txt_grey_color_corner = 0x7f0700a3;
        @DrawableRes
        public static final int shp_txt_primary_color_corner = 0x7f0700a4;
        @DrawableRes
        public static final int shp_vehicle_delete = 0x7f0700a5;
        @DrawableRes
        public static final int shp_waiting_progress_dialog = 0x7f0700a6;
        @DrawableRes
        public static final int slc_white_bg_click = 0x7f0700a7;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f0700a8;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f0700a9;
        @DrawableRes
        public static final int ucrop_ic_angle = 0x7f0700aa;
        @DrawableRes
        public static final int ucrop_ic_crop = 0x7f0700ab;
        @DrawableRes
        public static final int ucrop_ic_cross = 0x7f0700ac;
        @DrawableRes
        public static final int ucrop_ic_done = 0x7f0700ad;
        @DrawableRes
        public static final int ucrop_ic_next = 0x7f0700ae;
        @DrawableRes
        public static final int ucrop_ic_reset = 0x7f0700af;
        @DrawableRes
        public static final int ucrop_ic_rotate = 0x7f0700b0;
        @DrawableRes
        public static final int ucrop_ic_scale = 0x7f0700b1;
        @DrawableRes
        public static final int ucrop_shadow_upside = 0x7f0700b2;
        @DrawableRes
        public static final int ucrop_vector_ic_crop = 0x7f0700b3;
        @DrawableRes
        public static final int ucrop_vector_loader = 0x7f0700b4;
        @DrawableRes
        public static final int ucrop_vector_loader_animated = 0x7f0700b5;
        @DrawableRes
        public static final int weibosdk_common_shadow_top = 0x7f0700b6;
        /**
         * Highest drawable key, 0x7f0700b7.
         */
        @DrawableRes
        public static final int weibosdk_empty_failed = 0x7f0700b7;
    }

    public static final class id {

        /**
         * The six uppercase names come first because uppercase letters have lower character codes
         * than lowercase ones. ALT is 0x7f080000 and SYM is 0x7f080005, and the first lowercase
         * name follows at 0x7f080006.
         */
        @IdRes
        public static final int ALT = 0x7f080000;
        @IdRes
        public static final int CTRL = 0x7f080001;
        @IdRes
        public static final int FUNCTION = 0x7f080002;
        @IdRes
        public static final int META = 0x7f080003;
        @IdRes
        public static final int SHIFT = 0x7f080004;
        @IdRes
        public static final int SYM = 0x7f080005;
        @IdRes
        public static final int aMapView = 0x7f080006;
        @IdRes
        public static final int action0 = 0x7f080007;
        @IdRes
        public static final int action_bar = 0x7f080008;
        @IdRes
        public static final int action_bar_activity_content = 0x7f080009;
        @IdRes
        public static final int action_bar_container = 0x7f08000a;
        @IdRes
        public static final int action_bar_root = 0x7f08000b;
        @IdRes
        public static final int action_bar_spinner = 0x7f08000c;
        @IdRes
        public static final int action_bar_subtitle = 0x7f08000d;
        @IdRes
        public static final int action_bar_title = 0x7f08000e;
        @IdRes
        public static final int action_container = 0x7f08000f;
        @IdRes
        public static final int action_context_bar = 0x7f080010;
        @IdRes
        public static final int action_divider = 0x7f080011;
        @IdRes
        public static final int action_image = 0x7f080012;
        @IdRes
        public static final int action_menu_divider = 0x7f080013;
        @IdRes
        public static final int action_menu_presenter = 0x7f080014;
        @IdRes
        public static final int action_mode_bar = 0x7f080015;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f080016;
        @IdRes
        public static final int action_mode_close_button = 0x7f080017;
        @IdRes
        public static final int action_text = 0x7f080018;
        @IdRes
        public static final int actions = 0x7f080019;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f08001a;
        @IdRes
        public static final int add = 0x7f08001b;
        @IdRes
        public static final int album = 0x7f08001c;
        @IdRes
        public static final int alertTitle = 0x7f08001d;
        @IdRes
        public static final int all = 0x7f08001e;
        @IdRes
        public static final int always = 0x7f08001f;
        @IdRes
        public static final int async = 0x7f080020;
        @IdRes
        public static final int auto = 0x7f080021;
        @IdRes
        public static final int baidu = 0x7f080022;
        @IdRes
        public static final int banner = 0x7f080023;
        @IdRes
        public static final int basic = 0x7f080024;
        @IdRes
        public static final int beginning = 0x7f080025;
        @IdRes
        public static final int blocking = 0x7f080026;
        @IdRes
        public static final int bottom = 0x7f080027;
        /**
         * A run of six bottomDialog_ ids, 0x7f080028 through 0x7f08002d. They follow bottom
         * (0x7f080027) because that shorter name is a prefix of theirs and sorts first.
         */
        @IdRes
        public static final int bottomDialog_cancel = 0x7f080028;
        @IdRes
        public static final int bottomDialog_content = 0x7f080029;
        @IdRes
        public static final int bottomDialog_custom_view = 0x7f08002a;
        @IdRes
        public static final int bottomDialog_icon = 0x7f08002b;
        @IdRes
        public static final int bottomDialog_ok = 0x7f08002c;
        @IdRes
        public static final int bottomDialog_title = 0x7f08002d;
        /**
         * A run of eleven btn_ ids, 0x7f08002e through 0x7f080038. btn_cancel here is an id, while
         * the string with the visible text is a separate key, R2.string.cancel.
         */
        @IdRes
        public static final int btn_cancel = 0x7f08002e;
        @IdRes
        public static final int btn_collection = 0x7f08002f;
        @IdRes
        public static final int btn_comment = 0x7f080030;
        @IdRes
        public static final int btn_confirm = 0x7f080031;
        @IdRes
        public static final int btn_date_more = 0x7f080032;
        @IdRes
        public static final int btn_delete = 0x7f080033;
        @IdRes
        public static final int btn_location = 0x7f080034;
        @IdRes
        public static final int btn_order = 0x7f080035;
        @IdRes
        public static final int btn_share = 0x7f080036;
        @IdRes
        public static final int btn_store_detail = 0x7f080037;
        @IdRes
        public static final int btn_write_circle = 0x7f080038;
        @IdRes
        public static final int business = 0x7f080039;
        @IdRes
        public static final int button = 0x7f08003a;
        @IdRes
        public static final int buttonPanel = 0x7f08003b;
        @IdRes
        public static final int cancel = 0x7f08003c;
        @IdRes
        public static final int cancel_action = 0x7f08003d;
        @IdRes
        public static final int center = 0x7f08003e;
        @IdRes
        public static final int centerBottom = 0x7f08003f;
        @IdRes
        public static final int centerTop = 0x7f080040;
        @IdRes
        public static final int center_horizontal = 0x7f080041;
        @IdRes
        public static final int center_vertical = 0x7f080042;
        @IdRes
        public static final int chains = 0x7f080043;
        @IdRes
        public static final int checkbox = 0x7f080044;
        @IdRes
        public static final int chronometer = 0x7f080045;
        @IdRes
        public static final int clamp = 0x7f080046;
        @IdRes
        public static final int clip_horizontal = 0x7f080047;
        @IdRes
        public static final int clip_vertical = 0x7f080048;
        @IdRes
        public static final int collapseActionView = 0x7f080049;
        /**
         * Another name shared with the string class: id.confirm is 0x7f08004a and string.confirm
         * is 0x7f0d0034. Pick the class that matches the call, findViewById for this one and
         * getString or setText for the other.
         */
        @IdRes
        public static final int confirm = 0x7f08004a;
        @IdRes
        public static final int container = 0x7f08004b;
        @IdRes
        public static final int container_picker = 0x7f08004c;
        @IdRes
        public static final int container_toolbar = 0x7f08004d;
        @IdRes
        public static final int contentPanel = 0x7f08004e;
        @IdRes
        public static final int coordinator = 0x7f08004f;
        @IdRes
        public static final int currentcity = 0x7f080050;
        @IdRes
        public static final int custom = 0x7f080051;
        @IdRes
        public static final int customPanel = 0x7f080052;
        @IdRes
        public static final int cv_container = 0x7f080053;
        @IdRes
        public static final int decor_content_parent = 0x7f080054;
        @IdRes
        public static final int default_activity_button = 0x7f080055;
        @IdRes
        public static final int design_bottom_sheet = 0x7f080056;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f080057;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f080058;
        @IdRes
        public static final int design_menu_item_text = 0x7f080059;
        @IdRes
        public static final int design_navigation_view = 0x7f08005a;
        @IdRes
        public static final int disableHome = 0x7f08005b;
        /**
         * edit (0x7f08005c) is followed by 40 edit_ ids, 0x7f08005d through 0x7f080084. Inside
         * that run, edit_carId comes before edit_carno because 'I' (0x49) sorts before 'n' (0x6E),
         * and edit_buy_4 comes before edit_buy_4_holiday because a prefix sorts first.
         */
        @IdRes
        public static final int edit = 0x7f08005c;
        @IdRes
        public static final int edit_above = 0x7f08005d;
        @IdRes
        public static final int edit_auto = 0x7f08005e;
        @IdRes
        public static final int edit_brand = 0x7f08005f;
        @IdRes
        public static final int edit_buy_4 = 0x7f080060;
        @IdRes
        public static final int edit_buy_4_holiday = 0x7f080061;
        @IdRes
        public static final int edit_buy_8 = 0x7f080062;
        @IdRes
        public static final int edit_buy_8_holiday = 0x7f080063;
        @IdRes
        public static final int edit_capacity = 0x7f080064;
        @IdRes
        public static final int edit_carId = 0x7f080065;
        @IdRes
        public static final int edit_carno = 0x7f080066;
        @IdRes
        public static final int edit_channel = 0x7f080067;
        @IdRes
        public static final int edit_charge = 0x7f080068;
        @IdRes
        public static final int edit_code = 0x7f080069;
        @IdRes
        public static final int edit_company_name = 0x7f08006a;
        @IdRes
        public static final int edit_content = 0x7f08006b;
        @IdRes
        public static final int edit_detail = 0x7f08006c;
        @IdRes
        public static final int edit_guarantee = 0x7f08006d;
        @IdRes
        public static final int edit_id = 0x7f08006e;
        @IdRes
        public static final int edit_intro = 0x7f08006f;
        @IdRes
        public static final int edit_limit = 0x7f080070;
        @IdRes
        public static final int edit_location = 0x7f080071;
        @IdRes
        public static final int edit_mail = 0x7f080072;
        @IdRes
        public static final int edit_mobile = 0x7f080073;
        @IdRes
        public static final int edit_model = 0x7f080074;
        @IdRes
        public static final int edit_money = 0x7f080075;
        @IdRes
        public static final int edit_name = 0x7f080076;
        @IdRes
        public static final int edit_new = 0x7f080077;
        @IdRes
        public static final int edit_num = 0x7f080078;
        @IdRes
        public static final int edit_old = 0x7f080079;
        @IdRes
        public static final int edit_phone = 0x7f08007a;
        @IdRes
        public static final int edit_price = 0x7f08007b;
        @IdRes
        public static final int edit_pwd = 0x7f08007c;
        @IdRes
        public static final int edit_query = 0x7f08007d;
        @IdRes
        public static final int edit_re = 0x7f08007e;
        @IdRes
        public static final int edit_rent = 0x7f08007f;
        @IdRes
        public static final int edit_rent_holiday = 0x7f080080;
        @IdRes
        public static final int edit_send = 0x7f080081;
        @IdRes
        public static final int edit_store_name = 0x7f080082;
        @IdRes
        public static final int edit_strategy = 0x7f080083;
        @IdRes
        public static final int edit_turbo = 0x7f080084;
        @IdRes
        public static final int end = 0x7f080085;
        @IdRes
        public static final int end_padder = 0x7f080086;
        @IdRes
        public static final int enterAlways = 0x7f080087;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f080088;
        @IdRes
        public static final int enterprise = 0x7f080089;
        @IdRes
        public static final int exitUntilCollapsed = 0x7f08008a;
        @IdRes
        public static final int expand_activities_button = 0x7f08008b;
        @IdRes
        public static final int expanded_menu = 0x7f08008c;
        /**
         * female and male here (0x7f08008d and 0x7f08010a) share names with string.female and
         * string.male (0x7f0d0043 and 0x7f0d0055). The ids locate views and the strings supply
         * text, and neither key can stand in for the other.
         */
        @IdRes
        public static final int female = 0x7f08008d;
        @IdRes
        public static final int fill = 0x7f08008e;
        @IdRes
        public static final int fill_horizontal = 0x7f08008f;
        @IdRes
        public static final int fill_vertical = 0x7f080090;
        @IdRes
        public static final int first = 0x7f080091;
        @IdRes
        public static final int fixed = 0x7f080092;
        @IdRes
        public static final int fl = 0x7f080093;
        @IdRes
        public static final int fl_container = 0x7f080094;
        @IdRes
        public static final int fl_delete = 0x7f080095;
        @IdRes
        public static final int fl_statusBarHolder = 0x7f080096;
        @IdRes
        public static final int forever = 0x7f080097;
        @IdRes
        public static final int gaode = 0x7f080098;
        @IdRes
        public static final int ghost_view = 0x7f080099;
        @IdRes
        public static final int grid = 0x7f08009a;
        @IdRes
        public static final int highlight = 0x7f08009b;
        @IdRes
        public static final int holiday = 0x7f08009c;
        @IdRes
        public static final int home = 0x7f08009d;
        @IdRes
        public static final int homeAsUp = 0x7f08009e;
        /**
         * Shares its name with R2.attr.icon (0x7f0300bb); this id is 0x7f08009f. Only this value
         * is meant for view lookups.
         */
        @IdRes
        public static final int icon = 0x7f08009f;
        @IdRes
        public static final int icon_group = 0x7f0800a0;
        @IdRes
        public static final int ifRoom = 0x7f0800a1;
        @IdRes
        public static final int image = 0x7f0800a2;
        @IdRes
        public static final int imageView1 = 0x7f0800a3;
        @IdRes
        public static final int image_view_crop = 0x7f0800a4;
        @IdRes
        public static final int image_view_logo = 0x7f0800a5;
        @IdRes
        public static final int image_view_state_aspect_ratio = 0x7f0800a6;
        @IdRes
        public static final int image_view_state_rotate = 0x7f0800a7;
        @IdRes
        public static final int image_view_state_scale = 0x7f0800a8;
        /**
         * img (0x7f0800a9) is followed by 34 img_ ids up to img_zan (0x7f0800cb). img_1 to img_3
         * come first because digits (0x31 to 0x33) sort before lowercase letters.
         */
        @IdRes
        public static final int img = 0x7f0800a9;
        @IdRes
        public static final int img_1 = 0x7f0800aa;
        @IdRes
        public static final int img_2 = 0x7f0800ab;
        @IdRes
        public static final int img_3 = 0x7f0800ac;
        @IdRes
        public static final int img_add = 0x7f0800ad;
        @IdRes
        public static final int img_auto = 0x7f0800ae;
        @IdRes
        public static final int img_avatar = 0x7f0800af;
        @IdRes
        public static final int img_avatar_store = 0x7f0800b0;
        @IdRes
        public static final int img_avatar_user = 0x7f0800b1;
        @IdRes
        public static final int img_blur = 0x7f0800b2;
        @IdRes
        public static final int img_cart = 0x7f0800b3;
        @IdRes
        public static final int img_check = 0x7f0800b4;
        @IdRes
        public static final int img_circle = 0x7f0800b5;
        @IdRes
        public static final int img_collection = 0x7f0800b6;
        @IdRes
        public static final int img_comment = 0x7f0800b7;
        @IdRes
        public static final int img_cover = 0x7f0800b8;
        @IdRes
        public static final int img_cover_store = 0x7f0800b9;
        @IdRes
        public static final int img_default = 0x7f0800ba;
        @IdRes
        public static final int img_delete = 0x7f0800bb;
        @IdRes
        public static final int img_edit = 0x7f0800bc;
        @IdRes
        public static final int img_friend = 0x7f0800bd;
        @IdRes
        public static final int img_gender = 0x7f0800be;
        @IdRes
        public static final int img_hire = 0x7f0800bf;
        @IdRes
        public static final int img_index = 0x7f0800c0;
        @IdRes
        public static final int img_list = 0x7f0800c1;
        @IdRes
        public static final int img_manual = 0x7f0800c2;
        @IdRes
        public static final int img_merchant = 0x7f0800c3;
        @IdRes
        public static final int img_mine = 0x7f0800c4;
        @IdRes
        public static final int img_nearby = 0x7f0800c5;
        @IdRes
        public static final int img_pic = 0x7f0800c6;
        @IdRes
        public static final int img_rent = 0x7f0800c7;
        @IdRes
        public static final int img_self = 0x7f0800c8;
        @IdRes
        public static final int img_send = 0x7f0800c9;
        @IdRes
        public static final int img_status = 0x7f0800ca;
        @IdRes
        public static final int img_zan = 0x7f0800cb;
        @IdRes
        public static final int info = 0x7f0800cc;
        @IdRes
        public static final int inputView = 0x7f0800cd;
        @IdRes
        public static final int italic = 0x7f0800ce;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0800cf;
        @IdRes
        public static final int jisuan = 0x7f0800d0;
        @IdRes
        public static final int largeLabel = 0x7f0800d1;
        @IdRes
        public static final int layout_aspect_ratio = 0x7f0800d2;
        @IdRes
        public static final int layout_rotate_wheel = 0x7f0800d3;
        @IdRes
        public static final int layout_scale_wheel = 0x7f0800d4;
        @IdRes
        public static final int left = 0x7f0800d5;
        @IdRes
        public static final int leftBottom = 0x7f0800d6;
        @IdRes
        public static final int leftTop = 0x7f0800d7;
        @IdRes
        public static final int line1 = 0x7f0800d8;
        @IdRes
        public static final int line3 = 0x7f0800d9;
        @IdRes
        public static final int linearLayout = 0x7f0800da;
        @IdRes
        public static final int listMode = 0x7f0800db;
        @IdRes
        public static final int list_item = 0x7f0800dc;
        /**
         * ll (0x7f0800dd) starts a run of ll_ ids that ends with ll_zan at 0x7f080106. Code should
         * refer to them by name, since their numbers come only from the sort position.
         */
        @IdRes
        public static final int ll = 0x7f0800dd;
        @IdRes
        public static final int ll_1 = 0x7f0800de;
        @IdRes
        public static final int ll_2 = 0x7f0800df;
        @IdRes
        public static final int ll_3 = 0x7f0800e0;
        @IdRes
        public static final int ll_address = 0x7f0800e1;
        @IdRes
        public static final int ll_alipay = 0x7f0800e2;
        @IdRes
        public static final int ll_auth = 0x7f0800e3;
        @IdRes
        public static final int ll_auto = 0x7f0800e4;
        @IdRes
        public static final int ll_balance = 0x7f0800e5;
        @IdRes
        public static final int ll_bottom = 0x7f0800e6;
        @IdRes
        public static final int ll_brand = 0x7f0800e7;
        @IdRes
        public static final int ll_charter = 0x7f0800e8;
        @IdRes
        public static final int ll_check = 0x7f0800e9;
        @IdRes
        public static final int ll_city = 0x7f0800ea;
        @IdRes
        public static final int ll_comment = 0x7f0800eb;
        @IdRes
        public static final int ll_default = 0x7f0800ec;
        @IdRes
        public static final int ll_direction = 0x7f0800ed;
        @IdRes
        public static final int ll_empty = 0x7f0800ee;
        @IdRes
        public static final int ll_experienceMore = 0x7f0800ef;
        @IdRes
        public static final int ll_filter_container = 0x7f0800f0;
        @IdRes
        public static final int ll_friends = 0x7f0800f1;
        @IdRes
        public static final int ll_head = 0x7f0800f2;
        @IdRes
        public static final int ll_header = 0x7f0800f3;
        @IdRes
        public static final int ll_hire = 0x7f0800f4;
        @IdRes
        public static final int ll_letter = 0x7f0800f5;
        @IdRes
        public static final int ll_location = 0x7f0800f6;
        @IdRes
        public static final int ll_manual = 0x7f0800f7;
        @IdRes
        public static final int ll_model = 0x7f0800f8;
        @IdRes
        public static final int ll_money = 0x7f0800f9;
        @IdRes
        public static final int ll_more = 0x7f0800fa;
        @IdRes
        public static final int ll_msgCount = 0x7f0800fb;
        @IdRes
        public static final int ll_price = 0x7f0800fc;
        @IdRes
        public static final int ll_rent = 0x7f0800fd;
        @IdRes
        public static final int ll_search_box = 0x7f0800fe;
        @IdRes
        public static final int ll_self = 0x7f0800ff;
        /**
         * ll_self above is 0x7f0800ff and ll_send here is 0x7f080100. The values keep rising by
         * one across the carry out of the lowest byte.
         */
        @IdRes
        public static final int ll_send = 0x7f080100;
        @IdRes
        public static final int ll_share = 0x7f080101;
        @IdRes
        public static final int ll_sina = 0x7f080102;
        @IdRes
        public static final int ll_type = 0x7f080103;
        @IdRes
        public static final int ll_union = 0x7f080104;
        @IdRes
        public static final int ll_wechat = 0x7f080105;
        @IdRes
        public static final int ll_zan = 0x7f080106;
        @IdRes
        public static final int load_bar = 0x7f080107;
        @IdRes
        public static final int lv_left = 0x7f080108;
        @IdRes
        public static final int lv_right = 0x7f080109;
        @IdRes
        public static final int male = 0x7f08010a;
        @IdRes
        public static final int manyou = 0x7f08010b;
        @IdRes
        public static final int map = 0x7f08010c;
        @IdRes
        public static final int masked = 0x7f08010d;
        /**
         * Start of a run of 30 mdtp_ ids, 0x7f08010e through 0x7f08012b. They are separate from
         * the mdtp_ strings and colors that share their prefix.
         */
        @IdRes
        public static final int mdtp_am_label = 0x7f08010e;
        @IdRes
        public static final int mdtp_ampm_layout = 0x7f08010f;
        @IdRes
        public static final int mdtp_animator = 0x7f080110;
        @IdRes
        public static final int mdtp_cancel = 0x7f080111;
        @IdRes
        public static final int mdtp_center_view = 0x7f080112;
        @IdRes
        public static final int mdtp_date_picker_day = 0x7f080113;
        @IdRes
        public static final int mdtp_date_picker_header = 0x7f080114;
        @IdRes
        public static final int mdtp_date_picker_month = 0x7f080115;
        @IdRes
        public static final int mdtp_date_picker_month_and_day = 0x7f080116;
        @IdRes
        public static final int mdtp_date_picker_year = 0x7f080117;
        @IdRes
        public static final int mdtp_day_picker_selected_date_layout = 0x7f080118;
        @IdRes
        public static final int mdtp_done_background = 0x7f080119;
        @IdRes
        public static final int mdtp_hour_space = 0x7f08011a;
        @IdRes
        public static final int mdtp_hours = 0x7f08011b;
        @IdRes
        public static final int mdtp_minutes = 0x7f08011c;
        @IdRes
        public static final int mdtp_minutes_space = 0x7f08011d;
        @IdRes
        public static final int mdtp_month_text_view = 0x7f08011e;
        @IdRes
        public static final int mdtp_ok = 0x7f08011f;
        @IdRes
        public static final int mdtp_pager = 0x7f080120;
        @IdRes
        public static final int mdtp_pm_label = 0x7f080121;
        @IdRes
        public static final int mdtp_seconds = 0x7f080122;
        @IdRes
        public static final int mdtp_seconds_space = 0x7f080123;
        @IdRes
        public static final int mdtp_separator = 0x7f080124;
        @IdRes
        public static final int mdtp_separator_seconds = 0x7f080125;
        @IdRes
        public static final int mdtp_tabs = 0x7f080126;
        @IdRes
        public static final int mdtp_time_display = 0x7f080127;
        @IdRes
        public static final int mdtp_time_display_background = 0x7f080128;
        @IdRes
        public static final int mdtp_time_picker = 0x7f080129;
        @IdRes
        public static final int mdtp_time_picker_dialog = 0x7f08012a;
        @IdRes
        public static final int mdtp_time_picker_header = 0x7f08012b;
        @IdRes
        public static final int media_actions = 0x7f08012c;
        @IdRes
        public static final int menu_crop = 0x7f08012d;
        @IdRes
        public static final int menu_loader = 0x7f08012e;
        @IdRes
        public static final int message = 0x7f08012f;
        @IdRes
        public static final int middle = 0x7f080130;
        @IdRes
        public static final int mini = 0x7f080131;
        @IdRes
        public static final int mirror = 0x7f080132;
        @IdRes
        public static final int multiply = 0x7f080133;
        @IdRes
        public static final int myProgressBar = 0x7f080134;
        /**
         * id.name is 0x7f080135 and string.name is 0x7f0d0081, the same simple name with different
         * keys and kinds.
         */
        @IdRes
        public static final int name = 0x7f080135;
        @IdRes
        public static final int navigation_header_container = 0x7f080136;
        @IdRes
        public static final int never = 0x7f080137;
        @IdRes
        public static final int nine = 0x7f080138;
        @IdRes
        public static final int nl_nearby = 0x7f080139;
        @IdRes
        public static final int none = 0x7f08013a;
        @IdRes
        public static final int normal = 0x7f08013b;
        @IdRes
        public static final int notification_background = 0x7f08013c;
        @IdRes
        public static final int notification_large_icon1 = 0x7f08013d;
        @IdRes
        public static final int notification_large_icon2 = 0x7f08013e;
        @IdRes
        public static final int notification_main_column = 0x7f08013f;
        @IdRes
        public static final int notification_main_column_container = 0x7f080140;
        @IdRes
        public static final int notification_text = 0x7f080141;
        @IdRes
        public static final int notification_title = 0x7f080142;
        @IdRes
        public static final int numberPassword = 0x7f080143;
        @IdRes
        public static final int oval = 0x7f080144;
        @IdRes
        public static final int packed = 0x7f080145;
        @IdRes
        public static final int parallax = 0x7f080146;
        @IdRes
        public static final int parent = 0x7f080147;
        @IdRes
        public static final int parentPanel = 0x7f080148;
        @IdRes
        public static final int parent_matrix = 0x7f080149;
        @IdRes
        public static final int photo = 0x7f08014a;
        /**
         * Nine picker_ ids, 0x7f08014b through 0x7f080153, in alphabetical order: area, city, day,
         * hour, meridian, minute, month, province, year. Code must not assume that year, month and
         * day are consecutive: picker_day is 0x7f08014d, picker_month 0x7f080151 and picker_year
         * 0x7f080153.
         */
        @IdRes
        public static final int picker_area = 0x7f08014b;
        @IdRes
        public static final int picker_city = 0x7f08014c;
        @IdRes
        public static final int picker_day = 0x7f08014d;
        @IdRes
        public static final int picker_hour = 0x7f08014e;
        @IdRes
        public static final int picker_meridian = 0x7f08014f;
        @IdRes
        public static final int picker_minute = 0x7f080150;
        @IdRes
        public static final int picker_month = 0x7f080151;
        @IdRes
        public static final int picker_province = 0x7f080152;
        @IdRes
        public static final int picker_year = 0x7f080153;
        @IdRes
        public static final int pin = 0x7f080154;
        @IdRes
        public static final int progressBack = 0x7f080155;
        @IdRes
        public static final int progressFore = 0x7f080156;
        @IdRes
        public static final int progress_circular = 0x7f080157;
        @IdRes
        public static final int progress_horizontal = 0x7f080158;
        @IdRes
        public static final int radio = 0x7f080159;
        /**
         * The id counterpart of R2.drawable.rating. This one is 0x7f08015a and the drawable is
         * 0x7f070095.
         */
        @IdRes
        public static final int rating = 0x7f08015a;
        @IdRes
        public static final int rect = 0x7f08015b;
        @IdRes
        public static final int recycler = 0x7f08015c;
        @IdRes
        public static final int recyclerBrand = 0x7f08015d;
        @IdRes
        public static final int recyclerList = 0x7f08015e;
        @IdRes
        public static final int recycler_recommended = 0x7f08015f;
        @IdRes
        public static final int recycler_right = 0x7f080160;
        @IdRes
        public static final int repeat = 0x7f080161;
        @IdRes
        public static final int retry_btn = 0x7f080162;
        @IdRes
        public static final int retry_layout = 0x7f080163;
        @IdRes
        public static final int retry_title = 0x7f080164;
        @IdRes
        public static final int right = 0x7f080165;
        @IdRes
        public static final int rightBottom = 0x7f080166;
        @IdRes
        public static final int rightTop = 0x7f080167;
        @IdRes
        public static final int right_icon = 0x7f080168;
        @IdRes
        public static final int right_side = 0x7f080169;
        /**
         * rl (0x7f08016a) is followed by 37 rl_ ids up to rl_withdraw at 0x7f08018f. rl_withdraw
         * is an id, and the text shown for it, if any, is the separate key R2.string.withdraw.
         */
        @IdRes
        public static final int rl = 0x7f08016a;
        @IdRes
        public static final int rl_about = 0x7f08016b;
        @IdRes
        public static final int rl_activity = 0x7f08016c;
        @IdRes
        public static final int rl_address = 0x7f08016d;
        @IdRes
        public static final int rl_auth = 0x7f08016e;
        @IdRes
        public static final int rl_avatar = 0x7f08016f;
        @IdRes
        public static final int rl_bannerContainer = 0x7f080170;
        @IdRes
        public static final int rl_bookType = 0x7f080171;
        @IdRes
        public static final int rl_bottom = 0x7f080172;
        @IdRes
        public static final int rl_brand = 0x7f080173;
        @IdRes
        public static final int rl_car = 0x7f080174;
        @IdRes
        public static final int rl_card = 0x7f080175;
        @IdRes
        public static final int rl_charge = 0x7f080176;
        @IdRes
        public static final int rl_check = 0x7f080177;
        @IdRes
        public static final int rl_collection = 0x7f080178;
        @IdRes
        public static final int rl_comment = 0x7f080179;
        @IdRes
        public static final int rl_contact = 0x7f08017a;
        @IdRes
        public static final int rl_detail = 0x7f08017b;
        @IdRes
        public static final int rl_endTime = 0x7f08017c;
        @IdRes
        public static final int rl_feedback = 0x7f08017d;
        @IdRes
        public static final int rl_gender = 0x7f08017e;
        @IdRes
        public static final int rl_insurance = 0x7f08017f;
        @IdRes
        public static final int rl_inter = 0x7f080180;
        @IdRes
        public static final int rl_join = 0x7f080181;
        @IdRes
        public static final int rl_mode = 0x7f080182;
        @IdRes
        public static final int rl_money = 0x7f080183;
        @IdRes
        public static final int rl_more = 0x7f080184;
        @IdRes
        public static final int rl_name = 0x7f080185;
        @IdRes
        public static final int rl_oil = 0x7f080186;
        @IdRes
        public static final int rl_order = 0x7f080187;
        @IdRes
        public static final int rl_payPwd = 0x7f080188;
        @IdRes
        public static final int rl_pwd = 0x7f080189;
        @IdRes
        public static final int rl_question = 0x7f08018a;
        @IdRes
        public static final int rl_service = 0x7f08018b;
        @IdRes
        public static final int rl_startTime = 0x7f08018c;
        @IdRes
        public static final int rl_store = 0x7f08018d;
        @IdRes
        public static final int rl_top = 0x7f08018e;
        @IdRes
        public static final int rl_withdraw = 0x7f08018f;
        @IdRes
        public static final int root = 0x7f080190;
        @IdRes
        public static final int rootView = 0x7f080191;
        @IdRes
        public static final int rotate_scroll_wheel = 0x7f080192;
        @IdRes
        public static final int rv_car = 0x7f080193;
        @IdRes
        public static final int rv_cars = 0x7f080194;
        @IdRes
        public static final int rv_circle = 0x7f080195;
        @IdRes
        public static final int rv_date = 0x7f080196;
        @IdRes
        public static final int save_image_matrix = 0x7f080197;
        @IdRes
        public static final int save_non_transition_alpha = 0x7f080198;
        @IdRes
        public static final int save_scale_type = 0x7f080199;
        @IdRes
        public static final int scale_scroll_wheel = 0x7f08019a;
        @IdRes
        public static final int screen = 0x7f08019b;
        @IdRes
        public static final int scroll = 0x7f08019c;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f08019d;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f08019e;
        @IdRes
        public static final int scrollView = 0x7f08019f;
        @IdRes
        public static final int scrollable = 0x7f0801a0;
        @IdRes
        public static final int search_badge = 0x7f0801a1;
        @IdRes
        public static final int search_bar = 0x7f0801a2;
        @IdRes
        public static final int search_button = 0x7f0801a3;
        @IdRes
        public static final int search_close_btn = 0x7f0801a4;
        @IdRes
        public static final int search_edit_frame = 0x7f0801a5;
        @IdRes
        public static final int search_go_btn = 0x7f0801a6;
        @IdRes
        public static final int search_mag_icon = 0x7f0801a7;
        @IdRes
        public static final int search_plate = 0x7f0801a8;
        @IdRes
        public static final int search_src_text = 0x7f0801a9;
        @IdRes
        public static final int search_voice_btn = 0x7f0801aa;
        @IdRes
        public static final int second = 0x7f0801ab;
        @IdRes
        public static final int select_dialog_listview = 0x7f0801ac;
        /**
         * The id counterpart of R2.drawable.shadow. This one is 0x7f0801ad and the drawable is
         * 0x7f070099.
         */
        @IdRes
        public static final int shadow = 0x7f0801ad;
        @IdRes
        public static final int shortcut = 0x7f0801ae;
        @IdRes
        public static final int showCustom = 0x7f0801af;
        @IdRes
        public static final int showHome = 0x7f0801b0;
        /**
         * attr.showTitle is 0x7f030178 and this id is 0x7f0801b1. The attribute key is resolved
         * through a theme, while this key matches views.
         */
        @IdRes
        public static final int showTitle = 0x7f0801b1;
        @IdRes
        public static final int smallLabel = 0x7f0801b2;
        @IdRes
        public static final int snackbar_action = 0x7f0801b3;
        @IdRes
        public static final int snackbar_text = 0x7f0801b4;
        @IdRes
        public static final int snap = 0x7f0801b5;
        @IdRes
        public static final int spacer = 0x7f0801b6;
        @IdRes
        public static final int split_action_bar = 0x7f0801b7;
        @IdRes
        public static final int spread = 0x7f0801b8;
        @IdRes
        public static final int spread_inside = 0x7f0801b9;
        @IdRes
        public static final int squareProgressBar1 = 0x7f0801ba;
        @IdRes
        public static final int src_atop = 0x7f0801bb;
        @IdRes
        public static final int src_in = 0x7f0801bc;
        @IdRes
        public static final int src_over = 0x7f0801bd;
        @IdRes
        public static final int start = 0x7f0801be;
        @IdRes
        public static final int state_aspect_ratio = 0x7f0801bf;
        @IdRes
        public static final int state_rotate = 0x7f0801c0;
        @IdRes
        public static final int state_scale = 0x7f0801c1;
        @IdRes
        public static final int statusHolder = 0x7f0801c2;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0801c3;
        @IdRes
        public static final int status_holder = 0x7f0801c4;
        @IdRes
        public static final int submenuarrow = 0x7f0801c5;
        @IdRes
        public static final int submit_area = 0x7f0801c6;
        @IdRes
        public static final int swipe = 0x7f0801c7;
        /**
         * tab (0x7f0801c8), tabMode (0x7f0801c9), then tab_circle (0x7f0801ca): 'M' sorts before
         * '_'. tabMode also exists in R2.attr as 0x7f030199, an unrelated attribute key.
         */
        @IdRes
        public static final int tab = 0x7f0801c8;
        @IdRes
        public static final int tabMode = 0x7f0801c9;
        @IdRes
        public static final int tab_circle = 0x7f0801ca;
        @IdRes
        public static final int tab_index = 0x7f0801cb;
        @IdRes
        public static final int tab_mine = 0x7f0801cc;
        @IdRes
        public static final int tab_nearby = 0x7f0801cd;
        /**
         * The text ids show three character classes in one run. text2 (0x7f0801cf) precedes
         * textPassword because '2' (0x32) is below 'P' (0x50). textWebPassword (0x7f0801d5)
         * precedes text_input_password_toggle because 'W' (0x57) is below '_' (0x5F).
         * textinput_counter (0x7f0801d9) then follows text_view_scale because '_' is below 'i'
         * (0x69).
         */
        @IdRes
        public static final int text = 0x7f0801ce;
        @IdRes
        public static final int text2 = 0x7f0801cf;
        @IdRes
        public static final int textPassword = 0x7f0801d0;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0801d1;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0801d2;
        @IdRes
        public static final int textView = 0x7f0801d3;
        @IdRes
        public static final int textVisiblePassword = 0x7f0801d4;
        @IdRes
        public static final int textWebPassword = 0x7f0801d5;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0801d6;
        @IdRes
        public static final int text_view_rotate = 0x7f0801d7;
        @IdRes
        public static final int text_view_scale = 0x7f0801d8;
        @IdRes
        public static final int textinput_counter = 0x7f0801d9;
        @IdRes
        public static final int textinput_error = 0x7f0801da;
        @IdRes
        public static final int time = 0x7f0801db;
        /**
         * id.title is 0x7f0801dc and attr.title is 0x7f0301b9. Setting a toolbar or dialog title
         * text needs a string key, and neither of these is one.
         */
        @IdRes
        public static final int title = 0x7f0801dc;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0801dd;
        @IdRes
        public static final int title_layout = 0x7f0801de;
        @IdRes
        public static final int title_left_btn = 0x7f0801df;
        @IdRes
        public static final int title_template = 0x7f0801e0;
        @IdRes
        public static final int title_text = 0x7f0801e1;
        @IdRes
        public static final int toolbar = 0x7f0801e2;
        @IdRes
        public static final int toolbar_title = 0x7f0801e3;
        @IdRes
        public static final int top = 0x7f0801e4;
        @IdRes
        public static final int topPanel = 0x7f0801e5;
        @IdRes
        public static final int touch_outside = 0x7f0801e6;
        @IdRes
        public static final int transition_current_scene = 0x7f0801e7;
        @IdRes
        public static final int transition_layout_save = 0x7f0801e8;
        @IdRes
        public static final int transition_position = 0x7f0801e9;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0801ea;
        @IdRes
        public static final int transition_transform = 0x7f0801eb;
        /**
         * txt (0x7f0801ec) is followed by 93 txt_ ids, 0x7f0801ed through 0x7f080249. txt_1 to
         * txt_3 again come first because digits sort before letters.
         */
        @IdRes
        public static final int txt = 0x7f0801ec;
        @IdRes
        public static final int txt_1 = 0x7f0801ed;
        @IdRes
        public static final int txt_2 = 0x7f0801ee;
        @IdRes
        public static final int txt_3 = 0x7f0801ef;
        @IdRes
        public static final int txt_activity = 0x7f0801f0;
        @IdRes
        public static final int txt_address = 0x7f0801f1;
        @IdRes
        public static final int txt_address_store = 0x7f0801f2;
        @IdRes
        public static final int txt_agreement = 0x7f0801f3;
        @IdRes
        public static final int txt_attr = 0x7f0801f4;
        @IdRes
        public static final int txt_attr2 = 0x7f0801f5;
        @IdRes
        public static final int txt_available = 0x7f0801f6;
        @IdRes
        public static final int txt_bookType = 0x7f0801f7;
        @IdRes
        public static final int txt_brand = 0x7f0801f8;
        @IdRes
        public static final int txt_cancel = 0x7f0801f9;
        @IdRes
        public static final int txt_car_name = 0x7f0801fa;
        @IdRes
        public static final int txt_card = 0x7f0801fb;
        @IdRes
        public static final int txt_channel = 0x7f0801fc;
        @IdRes
        public static final int txt_circle = 0x7f0801fd;
        @IdRes
        public static final int txt_city = 0x7f0801fe;
        @IdRes
        public static final int txt_code = 0x7f0801ff;
        /**
         * txt_code above is 0x7f0801ff and txt_collect here is 0x7f080200, a second carry past a
         * 256 boundary in this class. The values stay consecutive across it.
         */
        @IdRes
        public static final int txt_collect = 0x7f080200;
        @IdRes
        public static final int txt_collection = 0x7f080201;
        @IdRes
        public static final int txt_combo = 0x7f080202;
        @IdRes
        public static final int txt_comment = 0x7f080203;
        @IdRes
        public static final int txt_confirm = 0x7f080204;
        @IdRes
        public static final int txt_contact = 0x7f080205;
        @IdRes
        public static final int txt_content = 0x7f080206;
        @IdRes
        public static final int txt_count = 0x7f080207;
        @IdRes
        public static final int txt_coupon = 0x7f080208;
        @IdRes
        public static final int txt_create_time = 0x7f080209;
        @IdRes
        public static final int txt_date = 0x7f08020a;
        @IdRes
        public static final int txt_date_end = 0x7f08020b;
        @IdRes
        public static final int txt_date_start = 0x7f08020c;
        @IdRes
        public static final int txt_day = 0x7f08020d;
        @IdRes
        public static final int txt_default = 0x7f08020e;
        @IdRes
        public static final int txt_delete = 0x7f08020f;
        @IdRes
        public static final int txt_deposit = 0x7f080210;
        @IdRes
        public static final int txt_desc = 0x7f080211;
        @IdRes
        public static final int txt_distance = 0x7f080212;
        @IdRes
        public static final int txt_empty = 0x7f080213;
        @IdRes
        public static final int txt_endTime = 0x7f080214;
        @IdRes
        public static final int txt_forget_pwd = 0x7f080215;
        @IdRes
        public static final int txt_gender = 0x7f080216;
        @IdRes
        public static final int txt_grey = 0x7f080217;
        @IdRes
        public static final int txt_index = 0x7f080218;
        @IdRes
        public static final int txt_insurance = 0x7f080219;
        @IdRes
        public static final int txt_intro = 0x7f08021a;
        @IdRes
        public static final int txt_letter = 0x7f08021b;
        @IdRes
        public static final int txt_limit = 0x7f08021c;
        @IdRes
        public static final int txt_location = 0x7f08021d;
        @IdRes
        public static final int txt_mine = 0x7f08021e;
        @IdRes
        public static final int txt_mode = 0x7f08021f;
        @IdRes
        public static final int txt_model = 0x7f080220;
        @IdRes
        public static final int txt_money = 0x7f080221;
        @IdRes
        public static final int txt_more = 0x7f080222;
        @IdRes
        public static final int txt_my_address = 0x7f080223;
        @IdRes
        public static final int txt_name = 0x7f080224;
        @IdRes
        public static final int txt_name_store = 0x7f080225;
        @IdRes
        public static final int txt_name_user = 0x7f080226;
        @IdRes
        public static final int txt_nearby = 0x7f080227;
        @IdRes
        public static final int txt_number = 0x7f080228;
        @IdRes
        public static final int txt_oil = 0x7f080229;
        @IdRes
        public static final int txt_order = 0x7f08022a;
        @IdRes
        public static final int txt_order_num = 0x7f08022b;
        @IdRes
        public static final int txt_pay = 0x7f08022c;
        @IdRes
        public static final int txt_phone = 0x7f08022d;
        @IdRes
        public static final int txt_placeTime = 0x7f08022e;
        @IdRes
        public static final int txt_price = 0x7f08022f;
        @IdRes
        public static final int txt_rate = 0x7f080230;
        @IdRes
        public static final int txt_red = 0x7f080231;
        @IdRes
        public static final int txt_register = 0x7f080232;
        @IdRes
        public static final int txt_reply = 0x7f080233;
        @IdRes
        public static final int txt_repost = 0x7f080234;
        @IdRes
        public static final int txt_send = 0x7f080235;
        @IdRes
        public static final int txt_startTime = 0x7f080236;
        @IdRes
        public static final int txt_statistics_month = 0x7f080237;
        @IdRes
        public static final int txt_statistics_week = 0x7f080238;
        @IdRes
        public static final int txt_statistics_year = 0x7f080239;
        @IdRes
        public static final int txt_status = 0x7f08023a;
        @IdRes
        public static final int txt_strategy = 0x7f08023b;
        @IdRes
        public static final int txt_submit = 0x7f08023c;
        @IdRes
        public static final int txt_time = 0x7f08023d;
        @IdRes
        public static final int txt_timeLimit = 0x7f08023e;
        @IdRes
        public static final int txt_time_end = 0x7f08023f;
        @IdRes
        public static final int txt_time_start = 0x7f080240;
        @IdRes
        public static final int txt_tip = 0x7f080241;
        @IdRes
        public static final int txt_title = 0x7f080242;
        @IdRes
        public static final int txt_total = 0x7f080243;
        @IdRes
        public static final int txt_type = 0x7f080244;
        @IdRes
        public static final int txt_version = 0x7f080245;
        @IdRes
        public static final int txt_view_num = 0x7f080246;
        @IdRes
        public static final int txt_waiting = 0x7f080247;
        @IdRes
        public static final int txt_week = 0x7f080248;
        @IdRes
        public static final int txt_zan = 0x7f080249;
        @IdRes
        public static final int ucrop = 0x7f08024a;
        @IdRes
        public static final int ucrop_frame = 0x7f08024b;
        @IdRes
        public static final int ucrop_photobox = 0x7f08024c;
        /**
         * Eleven un_ ids, 0x7f08024d through 0x7f080257, come before uniform (0x7f080258) because
         * '_' (0x5F) sorts before 'i' (0x69).
         */
        @IdRes
        public static final int un_address = 0x7f08024d;
        @IdRes
        public static final int un_line = 0x7f08024e;
        @IdRes
        public static final int un_line1 = 0x7f08024f;
        @IdRes
        public static final int un_line2 = 0x7f080250;
        @IdRes
        public static final int un_line3 = 0x7f080251;
        @IdRes
        public static final int un_llBottom = 0x7f080252;
        @IdRes
        public static final int un_rlHead = 0x7f080253;
        @IdRes
        public static final int un_rlLeft = 0x7f080254;
        @IdRes
        public static final int un_rlRight = 0x7f080255;
        @IdRes
        public static final int un_tipLine1 = 0x7f080256;
        @IdRes
        public static final int un_txt_mode = 0x7f080257;
        @IdRes
        public static final int uniform = 0x7f080258;
        @IdRes
        public static final int up = 0x7f080259;
        @IdRes
        public static final int upush_notification1 = 0x7f08025a;
        @IdRes
        public static final int upush_notification2 = 0x7f08025b;
        @IdRes
        public static final int useLogo = 0x7f08025c;
        @IdRes
        public static final int view_offset_helper = 0x7f08025d;
        @IdRes
        public static final int view_overlay = 0x7f08025e;
        @IdRes
        public static final int view_pager = 0x7f08025f;
        @IdRes
        public static final int viewpager = 0x7f080260;
        @IdRes
        public static final int visible = 0x7f080261;
        @IdRes
        public static final int vp_experience = 0x7f080262;
        @IdRes
        public static final int vp_nearby = 0x7f080263;
        @IdRes
        public static final int web = 0x7f080264;
        @IdRes
        public static final int web_view = 0x7f080265;
        @IdRes
        public static final int week = 0x7f080266;
        @IdRes
        public static final int withText = 0x7f080267;
        @IdRes
        public static final int wrap = 0x7f080268;
        @IdRes
        public static final int wrap_content = 0x7f080269;
        @IdRes
        public static final int wrapper_controls = 0x7f08026a;
        @IdRes
        public static final int wrapper_reset_rotate = 0x7f08026b;
        @IdRes
        public static final int wrapper_rotate_by_angle = 0x7f08026c;
        /**
         * Highest id, 0x7f08026d, which is 621 above ALT and matches the 622 entries.
         */
        @IdRes
        public static final int wrapper_states = 0x7f08026d;
    }

    /**
     * Integer resource keys: eleven constants, 0x7f090000 through 0x7f09000a. The key is not the
     * number. Resources.getInteger returns the defined value, which can differ per configuration,
     * and any unit such as milliseconds comes from the resource definition and the code that uses
     * it.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur (0x7f090000) precedes abc_config_activityShortDur
         * (0x7f090001) because 'D' sorts before 'S'.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f090000;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f090001;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f090002;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f090003;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f090004;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f090005;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f090006;
        @IntegerRes
        public static final int hide_password_duration = 0x7f090007;
        @IntegerRes
        public static final int show_password_duration = 0x7f090008;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f090009;
        @IntegerRes
        public static final int ucrop_progress_loading_anim_time = 0x7f09000a;
    }

    /**
     * String resource keys: 165 constants, 0x7f0d0000 through 0x7f0d00a4. Resolve a key with
     * Context.getString, or pass it straight to TextView.setText(int), which looks the text up
     * itself; wrapping the key in String.valueOf would display its digits instead. A format string
     * needs getString(id, args...). Translations can differ per locale, so text read once and
     * cached does not follow a later locale change.
     */
    public static final class string {
        /**
         * Id_card_number (0x7f0d0000) and Id_number (0x7f0d0001) come before
         * abc_action_bar_home_description (0x7f0d0002) because uppercase 'I' (0x49) has a lower
         * code than lowercase 'a' (0x61). Id_card_number precedes Id_number because 'c' sorts
         * before 'n'.
         */
        @StringRes
        public static final int Id_card_number = 0x7f0d0000;
        @StringRes
        public static final int Id_number = 0x7f0d0001;
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f0d0002;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f0d0003;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0004;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f0d0005;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f0d0006;
        @StringRes
        public static final int abc_action_mode_done = 0x7f0d0007;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f0d0008;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f0d0009;
        @StringRes
        public static final int abc_capital_off = 0x7f0d000a;
        @StringRes
        public static final int abc_capital_on = 0x7f0d000b;
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f0d000c;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f0d000d;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f0d000e;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f0d000f;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f0d0010;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f0d0011;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f0d0012;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f0d0013;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f0d0014;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f0d0015;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f0d0016;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f0d0017;
        @StringRes
        public static final int abc_search_hint = 0x7f0d0018;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f0d0019;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f0d001a;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f0d001b;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f0d001c;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f0d001d;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f0d001e;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f0d001f;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f0d0020;
        @StringRes
        public static final int about_us = 0x7f0d0021;
        @StringRes
        public static final int account_balance = 0x7f0d0022;
        @StringRes
        public static final int app_name = 0x7f0d0023;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f0d0024;
        @StringRes
        public static final int avatar = 0x7f0d0025;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f0d0026;
        /**
         * The text counterpart of R2.id.cancel. This key is 0x7f0d0027 and the id is 0x7f08003c.
         */
        @StringRes
        public static final int cancel = 0x7f0d0027;
        @StringRes
        public static final int car_details = 0x7f0d0028;
        @StringRes
        public static final int character_counter_pattern = 0x7f0d0029;
        @StringRes
        public static final int charge = 0x7f0d002a;
        @StringRes
        public static final int charter_car = 0x7f0d002b;
        @StringRes
        public static final int choose_from_album = 0x7f0d002c;
        @StringRes
        public static final int circle = 0x7f0d002d;
        @StringRes
        public static final int collection = 0x7f0d002e;
        @StringRes
        public static final int com_crashlytics_android_build_id = 0x7f0d002f;
        @StringRes
        public static final int commercial_activity = 0x7f0d0030;
        @StringRes
        public static final int company_culture = 0x7f0d0031;
        @StringRes
        public static final int company_intro = 0x7f0d0032;
        @StringRes
        public static final int company_service = 0x7f0d0033;
        /**
         * confirm (0x7f0d0034) and confirm_new_pwd (0x7f0d0035) are separate strings, and
         * R2.id.confirm (0x7f08004a) is a view id with the same simple name.
         */
        @StringRes
        public static final int confirm = 0x7f0d0034;
        @StringRes
        public static final int confirm_new_pwd = 0x7f0d0035;
        @StringRes
        public static final int cover = 0x7f0d0036;
        @StringRes
        public static final int deal_detail = 0x7f0d0037;
        @StringRes
        public static final int define_roundedimageview = 0x7f0d0038;
        @StringRes
        public static final int delete = 0x7f0d0039;
        @StringRes
        public static final int description = 0x7f0d003a;
        @StringRes
        public static final int enter_code = 0x7f0d003b;
        @StringRes
        public static final int enter_id_card_number = 0x7f0d003c;
        @StringRes
        public static final int enter_id_number = 0x7f0d003d;
        @StringRes
        public static final int enter_name = 0x7f0d003e;
        @StringRes
        public static final int enter_new_pwd = 0x7f0d003f;
        @StringRes
        public static final int enter_store_name = 0x7f0d0040;
        @StringRes
        public static final int fast_experience = 0x7f0d0041;
        @StringRes
        public static final int feedback = 0x7f0d0042;
        /**
         * The text counterpart of R2.id.female (0x7f08008d). R2.string.male (0x7f0d0055) pairs
         * with R2.id.male in the same way.
         */
        @StringRes
        public static final int female = 0x7f0d0043;
        @StringRes
        public static final int forget_pwd = 0x7f0d0044;
        @StringRes
        public static final int gender = 0x7f0d0045;
        @StringRes
        public static final int hint_search_location = 0x7f0d0046;
        @StringRes
        public static final int hire_car = 0x7f0d0047;
        @StringRes
        public static final int indexPage = 0x7f0d0048;
        @StringRes
        public static final int legal_representative = 0x7f0d0049;
        @StringRes
        public static final int library_roundedimageview_author = 0x7f0d004a;
        @StringRes
        public static final int library_roundedimageview_authorWebsite = 0x7f0d004b;
        @StringRes
        public static final int library_roundedimageview_isOpenSource = 0x7f0d004c;
        @StringRes
        public static final int library_roundedimageview_libraryDescription = 0x7f0d004d;
        @StringRes
        public static final int library_roundedimageview_libraryName = 0x7f0d004e;
        @StringRes
        public static final int library_roundedimageview_libraryVersion = 0x7f0d004f;
        @StringRes
        public static final int library_roundedimageview_libraryWebsite = 0x7f0d0050;
        @StringRes
        public static final int library_roundedimageview_licenseId = 0x7f0d0051;
        @StringRes
        public static final int library_roundedimageview_repositoryLink = 0x7f0d0052;
        @StringRes
        public static final int log_out = 0x7f0d0053;
        @StringRes
        public static final int login = 0x7f0d0054;
        @StringRes
        public static final int male = 0x7f0d0055;
        /**
         * Start of a run of 36 mdtp_ strings, 0x7f0d0056 through 0x7f0d0079. If an entry holds a
         * number, as names such as mdtp_circle_radius_multiplier suggest, getString returns it as
         * text. It then has to be parsed, for example with Float.parseFloat, which throws
         * NumberFormatException on text that is not a number.
         */
        @StringRes
        public static final int mdtp_am = 0x7f0d0056;
        @StringRes
        public static final int mdtp_ampm_circle_radius_multiplier = 0x7f0d0057;
        @StringRes
        public static final int mdtp_cancel = 0x7f0d0058;
        @StringRes
        public static final int mdtp_circle_radius_multiplier = 0x7f0d0059;
        @StringRes
        public static final int mdtp_circle_radius_multiplier_24HourMode = 0x7f0d005a;
        @StringRes
        public static final int mdtp_date = 0x7f0d005b;
        @StringRes
        public static final int mdtp_date_v1_monthyear = 0x7f0d005c;
        @StringRes
        public static final int mdtp_date_v2_daymonthyear = 0x7f0d005d;
        @StringRes
        public static final int mdtp_day_of_week_label_typeface = 0x7f0d005e;
        @StringRes
        public static final int mdtp_day_picker_description = 0x7f0d005f;
        @StringRes
        public static final int mdtp_deleted_key = 0x7f0d0060;
        @StringRes
        public static final int mdtp_done_label = 0x7f0d0061;
        @StringRes
        public static final int mdtp_hour_picker_description = 0x7f0d0062;
        @StringRes
        public static final int mdtp_item_is_selected = 0x7f0d0063;
        @StringRes
        public static final int mdtp_minute_picker_description = 0x7f0d0064;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_inner = 0x7f0d0065;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_normal = 0x7f0d0066;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_outer = 0x7f0d0067;
        @StringRes
        public static final int mdtp_ok = 0x7f0d0068;
        @StringRes
        public static final int mdtp_pm = 0x7f0d0069;
        @StringRes
        public static final int mdtp_radial_numbers_typeface = 0x7f0d006a;
        @StringRes
        public static final int mdtp_sans_serif = 0x7f0d006b;
        @StringRes
        public static final int mdtp_second_picker_description = 0x7f0d006c;
        @StringRes
        public static final int mdtp_select_day = 0x7f0d006d;
        @StringRes
        public static final int mdtp_select_hours = 0x7f0d006e;
        @StringRes
        public static final int mdtp_select_minutes = 0x7f0d006f;
        @StringRes
        public static final int mdtp_select_seconds = 0x7f0d0070;
        @StringRes
        public static final int mdtp_select_year = 0x7f0d0071;
        @StringRes
        public static final int mdtp_selection_radius_multiplier = 0x7f0d0072;
        @StringRes
        public static final int mdtp_text_size_multiplier_inner = 0x7f0d0073;
        @StringRes
        public static final int mdtp_text_size_multiplier_normal = 0x7f0d0074;
        @StringRes
        public static final int mdtp_text_size_multiplier_outer = 0x7f0d0075;
        @StringRes
        public static final int mdtp_time = 0x7f0d0076;
        @StringRes
        public static final int mdtp_time_placeholder = 0x7f0d0077;
        @StringRes
        public static final int mdtp_time_separator = 0x7f0d0078;
        @StringRes
        public static final int mdtp_year_picker_description = 0x7f0d0079;
        @StringRes
        public static final int merchant_join = 0x7f0d007a;
        @StringRes
        public static final int mine = 0x7f0d007b;
        @StringRes
        public static final int modify = 0x7f0d007c;
        @StringRes
        public static final int modify_pwd = 0x7f0d007d;
        @StringRes
        public static final int money = 0x7f0d007e;
        @StringRes
        public static final int my_address = 0x7f0d007f;
        @StringRes
        public static final int my_question = 0x7f0d0080;
        /**
         * The text counterpart of R2.id.name. This key is 0x7f0d0081 and the id is 0x7f080135.
         */
        @StringRes
        public static final int name = 0x7f0d0081;
        @StringRes
        public static final int nearby = 0x7f0d0082;
        @StringRes
        public static final int next_step = 0x7f0d0083;
        @StringRes
        public static final int nickname = 0x7f0d0084;
        @StringRes
        public static final int password_toggle_content_description = 0x7f0d0085;
        @StringRes
        public static final int path_password_eye = 0x7f0d0086;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f0d0087;
        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f0d0088;
        @StringRes
        public static final int path_password_strike_through = 0x7f0d0089;
        @StringRes
        public static final int phone_number = 0x7f0d008a;
        @StringRes
        public static final int plz_enter_phone = 0x7f0d008b;
        @StringRes
        public static final int plz_enter_pwd = 0x7f0d008c;
        @StringRes
        public static final int post = 0x7f0d008d;
        @StringRes
        public static final int register = 0x7f0d008e;
        @StringRes
        public static final int reservation = 0x7f0d008f;
        @StringRes
        public static final int search_menu_title = 0x7f0d0090;
        @StringRes
        public static final int send_code = 0x7f0d0091;
        @StringRes
        public static final int simpleOrder = 0x7f0d0092;
        @StringRes
        public static final int simpleOrder_receiving_mode = 0x7f0d0093;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f0d0094;
        @StringRes
        public static final int store_name = 0x7f0d0095;
        @StringRes
        public static final int store_recommended = 0x7f0d0096;
        @StringRes
        public static final int submit_service = 0x7f0d0097;
        @StringRes
        public static final int take_photo = 0x7f0d0098;
        @StringRes
        public static final int time_end = 0x7f0d0099;
        @StringRes
        public static final int time_start = 0x7f0d009a;
        @StringRes
        public static final int tip = 0x7f0d009b;
        @StringRes
        public static final int to_go = 0x7f0d009c;
        @StringRes
        public static final int ucrop_error_input_data_is_absent = 0x7f0d009d;
        @StringRes
        public static final int ucrop_label_edit_photo = 0x7f0d009e;
        @StringRes
        public static final int ucrop_label_original = 0x7f0d009f;
        @StringRes
        public static final int ucrop_menu_crop = 0x7f0d00a0;
        @StringRes
        public static final int ucrop_mutate_exception_hint = 0x7f0d00a1;
        @StringRes
        public static final int vehicle = 0x7f0d00a2;
        @StringRes
        public static final int vehicle_mangament = 0x7f0d00a3;
        /**
         * Highest string key, 0x7f0d00a4, which is 164 above Id_card_number and matches the 165
         * entries.
         */
        @StringRes
        public static final int withdraw = 0x7f0d00a4;
    }
}
