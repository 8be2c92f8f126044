/*
 * Defines named integer constants, grouped into nested holder classes such as AnimRes, AttrRes,
 * ColorRes, IdRes and StyleRes, with no methods and no instances. Every scalar field is a
 * compile-time constant, so any class that reads one has the number built in when it is compiled.
 * The only built state is in StyleableRes: its static initializer assigns int arrays made of
 * AttrRes values, and index constants give the slot in each array where a given attribute's value
 * sits. AttrRes and StyleableRes must therefore be edited together, while every other group stands
 * alone.
 */
package app.resource;

/**
 * Serves only as a namespace: being final with a private constructor, it cannot be subclassed or
 * instantiated from outside, and every value is reached statically as ResourceIds.Group.name.
 */
public final class ResourceIds {
    /**
     * Blocks instantiation; the class has no instance fields, so an instance would carry nothing.
     */
    private ResourceIds() {
    }


    /**
     * Each field here has a literal initializer, which makes it a compile-time constant that Java
     * copies into every class referring to it; a changed number reaches those classes only when
     * they are recompiled as well, and the same holds for every scalar group below.
     */
    public static final class AnimRes {
        /**
         * Values come in in/out or enter/exit pairs whose numbers differ by exactly one, for
         * example actionsheet_dialog_in and actionsheet_dialog_out.
         */
        public static final int actionsheet_dialog_in                   = 2130771981;
        public static final int actionsheet_dialog_out                  = 2130771982;

        public static final int bottom_enter                            = 2130771989;
        public static final int bottom_exit                             = 2130771990;

        public static final int nice_dialog_enter_anim                  = 2130772012;
        public static final int nice_dialog_exit_anim                   = 2130772013;

        public static final int normal_enter                            = 2130772014;
        public static final int normal_exit                             = 2130772015;

        /**
         * Private, like the constructor of every nested holder, so the group stays a namespace;
         * Java still lets code inside ResourceIds call it, though none does.
         */
        private AnimRes() {
        }
    }

    /**
     * Attribute identifiers, and the only group whose values also appear elsewhere: every element
     * of the StyleableRes arrays is one of these numbers. A value changed here must be changed in
     * the matching array slot too, or the array and the constant will disagree.
     */
    public static final class AttrRes {
        /**
         * Entries are listed in case-sensitive name order, so borderWidth precedes
         * border_color_normal because upper case sorts before the underscore, and their values
         * rise in that same order, from autoAdjust at 2130968678 to text_stroke_width at
         * 2130970297; that is why each StyleableRes array also reads in ascending value.
         */
        public static final int autoAdjust                              = 2130968678;
        public static final int background_normal                       = 2130968695;
        public static final int background_pressed                      = 2130968696;
        public static final int background_unable                       = 2130968697;
        /**
         * Stored as slot 0 of StyleableRes.QQStepView, the slot that QQStepView_borderWidth = 0
         * names.
         */
        public static final int borderWidth                             = 2130968726;
        public static final int border_color_normal                     = 2130968728;
        public static final int border_color_pressed                    = 2130968729;
        public static final int border_color_unable                     = 2130968730;
        public static final int border_dash_gap                         = 2130968731;
        public static final int border_dash_width                       = 2130968732;
        public static final int border_width_normal                     = 2130968734;
        public static final int border_width_pressed                    = 2130968735;
        public static final int border_width_unable                     = 2130968736;
        /**
         * corner and corner_radius are separate attributes with values 2130968918 and 2130968921:
         * corner sits at index 1 of SDSuperTextView, corner_radius at index 11 of SDTextView.
         */
        public static final int corner                                  = 2130968918;
        public static final int corner_radius                           = 2130968921;
        public static final int corner_radius_bottom_left               = 2130968922;
        public static final int corner_radius_bottom_right              = 2130968923;
        public static final int corner_radius_top_left                  = 2130968924;
        public static final int corner_radius_top_right                 = 2130968925;
        /**
         * Most of the d_ entries appear in StyleableRes.SDTitleLayout; the d_spread_like_view_
         * entries instead make up all of SDSpreadLikeView.
         */
        public static final int d_have_line                             = 2130968947;
        public static final int d_is_back_view                          = 2130968948;
        public static final int d_is_immersive_state_bar                = 2130968949;
        public static final int d_left_image                            = 2130968950;
        public static final int d_left_image_padding_start              = 2130968951;
        public static final int d_left_image_width                      = 2130968952;
        public static final int d_left_text                             = 2130968953;
        public static final int d_left_text_color                       = 2130968954;
        public static final int d_left_text_padding_start               = 2130968955;
        public static final int d_left_text_size                        = 2130968956;
        public static final int d_left_text_style                       = 2130968957;
        public static final int d_line_background                       = 2130968958;
        public static final int d_line_height                           = 2130968959;
        public static final int d_right_image                           = 2130968960;
        public static final int d_right_image_padding_end               = 2130968961;
        public static final int d_right_image_width                     = 2130968962;
        public static final int d_right_text                            = 2130968963;
        public static final int d_right_text_color                      = 2130968964;
        public static final int d_right_text_padding_end                = 2130968965;
        public static final int d_right_text_size                       = 2130968966;
        public static final int d_right_text_style                      = 2130968967;
        /**
         * These thirteen values run from 2130968968 to 2130968980 without gaps and fill
         * SDSpreadLikeView in order, so each value minus 2130968968 is its StyleableRes index;
         * turn_angle is 2130968980, offset 12, and SDSpreadLikeView_d_spread_like_view_turn_angle
         * is 12.
         */
        public static final int d_spread_like_view_allow_random_color   = 2130968968;
        public static final int d_spread_like_view_animation_duration   = 2130968969;
        public static final int d_spread_like_view_big_color            = 2130968970;
        public static final int d_spread_like_view_click_animation_duration
                                                                        = 2130968971;
        public static final int d_spread_like_view_color                = 2130968972;
        public static final int d_spread_like_view_count                = 2130968973;
        public static final int d_spread_like_view_distance_multiple    = 2130968974;
        public static final int d_spread_like_view_enable_flashing      = 2130968975;
        public static final int d_spread_like_view_fill_color           = 2130968976;
        public static final int d_spread_like_view_size                 = 2130968977;
        public static final int d_spread_like_view_small_color          = 2130968978;
        public static final int d_spread_like_view_small_offset_angle   = 2130968979;
        public static final int d_spread_like_view_turn_angle           = 2130968980;
        public static final int d_subtitle_color                        = 2130968981;
        public static final int d_subtitle_size                         = 2130968982;
        public static final int d_subtitle_style                        = 2130968983;
        public static final int d_subtitle_text                         = 2130968984;
        public static final int d_title_color                           = 2130968985;
        public static final int d_title_layout_background               = 2130968986;
        public static final int d_title_layout_height                   = 2130968987;
        public static final int d_title_padding_end                     = 2130968988;
        public static final int d_title_padding_start                   = 2130968989;
        public static final int d_title_size                            = 2130968990;
        public static final int d_title_style                           = 2130968991;
        public static final int d_title_text                            = 2130968992;
        /**
         * The five drawable* attributes fill SDRadioButton in this listed order, so drawableBottom
         * is slot 0 and drawableTop slot 4, with drawableSize at slot 3 between Right and Top.
         */
        public static final int drawableBottom                          = 2130969037;
        public static final int drawableLeft                            = 2130969042;
        public static final int drawableRight                           = 2130969046;
        public static final int drawableSize                            = 2130969050;
        public static final int drawableTop                             = 2130969054;
        /**
         * The five h_ entries, 2130969156 to 2130969160, fill SDHexagonView one per slot in this
         * order.
         */
        public static final int h_innerColor                            = 2130969156;
        public static final int h_isHasStroke                           = 2130969157;
        public static final int h_outerColor                            = 2130969158;
        public static final int h_outerWidth                            = 2130969159;
        public static final int h_radius                                = 2130969160;
        public static final int icon_direction                          = 2130969252;
        public static final int icon_height                             = 2130969257;
        public static final int icon_src_normal                         = 2130969300;
        public static final int icon_src_pressed                        = 2130969301;
        public static final int icon_src_unable                         = 2130969302;
        public static final int icon_width                              = 2130969310;
        /**
         * innerColor and outerColor are distinct from h_innerColor and h_outerColor: the
         * unprefixed pair fills slots 1 and 2 of QQStepView, while the h_ pair sits at slots 0 and
         * 2 of SDHexagonView.
         */
        public static final int innerColor                              = 2130969340;
        public static final int isShowState                             = 2130969346;
        public static final int left_bottom_corner                      = 2130969495;
        public static final int left_top_corner                         = 2130969499;
        public static final int outerColor                              = 2130969744;
        /**
         * The fourteen r_ entries run without gaps from 2130969877 to 2130969890, so the RoundView
         * index is the value minus 2130969877; r_strokeWidth, 2130969889, gives 12, matching
         * RoundView_r_strokeWidth.
         */
        public static final int r_backgroundColor                       = 2130969877;
        public static final int r_backgroundPressColor                  = 2130969878;
        public static final int r_cornerRadius                          = 2130969879;
        public static final int r_cornerRadius_BL                       = 2130969880;
        public static final int r_cornerRadius_BR                       = 2130969881;
        public static final int r_cornerRadius_TL                       = 2130969882;
        public static final int r_cornerRadius_TR                       = 2130969883;
        public static final int r_isRadiusHalfHeight                    = 2130969884;
        public static final int r_isRippleEnable                        = 2130969885;
        public static final int r_isWidthHeightEqual                    = 2130969886;
        public static final int r_strokeColor                           = 2130969887;
        public static final int r_strokePressColor                      = 2130969888;
        public static final int r_strokeWidth                           = 2130969889;
        public static final int r_textPressColor                        = 2130969890;
        public static final int right_bottom_corner                     = 2130969920;
        public static final int right_top_corner                        = 2130969922;
        /**
         * These seven sd_ values are split between two arrays: defaultTextColor, letterTextSize
         * and selectTextColor go to SDLetterIndexView, while normalStar, selectStar, starNum and
         * starPadding go to SDRatingBar, so in value order the two sets interleave.
         */
        public static final int sd_defaultTextColor                     = 2130969956;
        public static final int sd_letterTextSize                       = 2130969957;
        public static final int sd_normalStar                           = 2130969958;
        public static final int sd_selectStar                           = 2130969959;
        public static final int sd_selectTextColor                      = 2130969960;
        public static final int sd_starNum                              = 2130969961;
        public static final int sd_starPadding                          = 2130969962;
        /**
         * The shader* values are among the twenty-four attributes of SDSuperTextView, whose
         * members are scattered through this list; that array's slot order follows value order,
         * not closeness here.
         */
        public static final int shaderEnable                            = 2130970020;
        public static final int shaderEndColor                          = 2130970021;
        public static final int shaderMode                              = 2130970022;
        public static final int shaderStartColor                        = 2130970023;
        public static final int siShape                                 = 2130970055;
        public static final int solid                                   = 2130970080;
        public static final int state_drawable                          = 2130970167;
        public static final int state_drawable_height                   = 2130970168;
        public static final int state_drawable_mode                     = 2130970169;
        public static final int state_drawable_padding_left             = 2130970170;
        public static final int state_drawable_padding_top              = 2130970171;
        public static final int state_drawable_width                    = 2130970172;
        /**
         * stepViewTextColor and stepViewTextSize close QQStepView as slots 3 and 4, being its two
         * largest values.
         */
        public static final int stepViewTextColor                       = 2130970177;
        public static final int stepViewTextSize                        = 2130970178;
        public static final int stroke_color                            = 2130970181;
        public static final int stroke_width                            = 2130970183;
        /**
         * The three text_color_* values take the last slots of SDTextView, 22 to 24, because they
         * are the largest values in that array.
         */
        public static final int text_color_normal                       = 2130970287;
        public static final int text_color_pressed                      = 2130970288;
        public static final int text_color_unable                       = 2130970289;
        public static final int text_fill_color                         = 2130970290;
        public static final int text_stroke                             = 2130970295;
        public static final int text_stroke_color                       = 2130970296;
        public static final int text_stroke_width                       = 2130970297;

        private AttrRes() {
        }
    }

    /**
     * As in every group except AttrRes, these values occur nowhere else in ResourceIds, so one can
     * change without touching StyleableRes.
     */
    public static final class ColorRes {
        public static final int action_sheet_blue                       = 2131099696;
        public static final int action_sheet_gray                       = 2131099697;
        public static final int action_sheet_red                        = 2131099698;
        public static final int alert_dialog_line                       = 2131099701;
        public static final int black                                   = 2131099750;
        public static final int blue                                    = 2131099752;
        public static final int blue_000dff                             = 2131099753;
        public static final int circle_color                            = 2131099791;
        public static final int gray                                    = 2131100030;
        public static final int gray_8c8c8c                             = 2131100031;
        public static final int gray_a5a5a5                             = 2131100032;
        public static final int orange_fd4c5B                           = 2131100274;
        public static final int rect_color                              = 2131100354;
        public static final int red                                     = 2131100355;
        public static final int triangle_color                          = 2131100600;
        public static final int white                                   = 2131100653;

        private ColorRes() {
        }
    }

    /**
     * The five font_* entries hold consecutive values 2131165415 to 2131165419, assigned in
     * alphabetical name order.
     */
    public static final class DimenRes {
        public static final int button_login_height                     = 2131165288;
        public static final int font_large                              = 2131165415;
        public static final int font_larger                             = 2131165416;
        public static final int font_normal                             = 2131165417;
        public static final int font_small                              = 2131165418;
        public static final int font_smaller                            = 2131165419;
        public static final int spacing_tab                             = 2131165597;

        private DimenRes() {
        }
    }

    /**
     * heart, like, smile and star are also declared in RawRes, and ic_clear_white_48dp in
     * MipmapRes, each with a different value; only the nested class name tells them apart, so
     * importing two of these groups statically on demand makes such a simple name an ambiguous
     * reference that fails to compile where it is used.
     */
    public static final class DrawableRes {
        public static final int bac_white_one                           = 2131230931;
        public static final int bottom_menu_btn_selector                = 2131230995;
        public static final int corners_bg                              = 2131231172;
        public static final int corners_bg_press                        = 2131231173;
        public static final int edit_cursor_line                        = 2131231273;
        public static final int edit_select_handle                      = 2131231274;
        /**
         * Not interchangeable with RawRes.heart, which holds 2131820546.
         */
        public static final int heart                                   = 2131231419;
        public static final int ic_check_white_48dp                     = 2131231487;
        public static final int ic_clear_white_48dp                     = 2131231491;
        public static final int ic_error_outline_white_48dp             = 2131231518;
        public static final int ic_info_outline_white_48dp              = 2131231588;
        public static final int ic_warning_outline_white                = 2131231628;
        public static final int ic_warning_white_48dp                   = 2131231629;
        public static final int like                                    = 2131232245;
        public static final int notice                                  = 2131232519;
        public static final int shape_alert_dialog_edit                 = 2131232821;
        public static final int shape_attrs_note                        = 2131232822;
        public static final int shape_round_gray_bored                  = 2131232868;
        public static final int shape_round_white                       = 2131232869;
        public static final int shape_skip_load_view_shadow             = 2131232872;
        public static final int smile                                   = 2131232951;
        public static final int star                                    = 2131232976;
        public static final int toast_frame                             = 2131233119;
        public static final int transparent_backgroun                   = 2131233133;

        private DrawableRes() {
        }
    }

    /**
     * Unlike AttrRes, this list is not in value order: btn_alert_dialog_cancel and
     * btn_alert_dialog_sure precede bottom despite larger values, and italic follows iv_right, so
     * a value's position says nothing about its size.
     */
    public static final class IdRes {
        public static final int bold                                    = 2131361988;
        public static final int btn_alert_dialog_cancel                 = 2131362006;
        public static final int btn_alert_dialog_sure                   = 2131362007;
        public static final int bottom                                  = 2131361995;
        public static final int bottomToTop                             = 2131361996;
        public static final int center                                  = 2131362065;
        public static final int edt_alert_dialog_content                = 2131362305;
        public static final int fill                                    = 2131362405;
        public static final int img_alert_dialog_line                   = 2131362578;
        public static final int iv_icon                                 = 2131362646;
        public static final int iv_left                                 = 2131362648;
        public static final int iv_logo                                 = 2131362651;
        public static final int iv_right                                = 2131362656;
        public static final int italic                                  = 2131362603;
        public static final int layout_popup_window_content             = 2131362782;
        public static final int left                                    = 2131362785;
        public static final int leftBottom                              = 2131362787;
        public static final int leftTop                                 = 2131362789;
        public static final int leftTopRight                            = 2131362790;
        public static final int linear_alert_dialog_bg                  = 2131362835;
        public static final int linear_bottom                           = 2131362836;
        public static final int linear_dialog                           = 2131362837;
        public static final int ll_center                               = 2131362858;
        public static final int normal                                  = 2131363128;
        public static final int right                                   = 2131363374;
        public static final int rightBottom                             = 2131363376;
        public static final int rightToLeft                             = 2131363377;
        public static final int rightTop                                = 2131363378;
        public static final int rl_left                                 = 2131363402;
        public static final int rl_right                                = 2131363407;
        public static final int rl_title_bar_height                     = 2131363410;
        public static final int scroll_view_layout_content              = 2131363460;
        public static final int shadowView                              = 2131363517;
        public static final int shapeChangeView                         = 2131363520;
        public static final int textView12                              = 2131363672;
        public static final int toast_icon                              = 2131363742;
        public static final int toast_root                              = 2131363743;
        public static final int toast_text                              = 2131363744;
        public static final int top                                     = 2131363748;
        public static final int topToBottom                             = 2131363751;
        public static final int tv_alert_dialog_title                   = 2131363817;
        public static final int tv_cancel                               = 2131363825;
        public static final int tv_content                              = 2131363841;
        public static final int tv_left                                 = 2131363857;
        public static final int tv_ok                                   = 2131363868;
        public static final int tv_popup_window_cancel                  = 2131363874;
        public static final int tv_popup_window_title                   = 2131363875;
        public static final int tv_right                                = 2131363882;
        public static final int tv_sub_title                            = 2131363894;
        public static final int tv_sure                                 = 2131363895;
        public static final int tv_title                                = 2131363897;
        public static final int view_line                               = 2131364049;

        private IdRes() {
        }
    }

    /**
     * The seven sd_ layout values are consecutive, 2131558855 to 2131558861, in name order.
     */
    public static final class LayoutRes {
        public static final int sd_bottom_dialog_layout                 = 2131558855;
        public static final int sd_dialog_alert_edit                    = 2131558856;
        public static final int sd_dialog_ensure_layout                 = 2131558857;
        public static final int sd_dialog_sure                          = 2131558858;
        public static final int sd_skip_load_view                       = 2131558859;
        public static final int sd_title_layout                         = 2131558860;
        public static final int sd_toast_layout                         = 2131558861;

        private LayoutRes() {
        }
    }

    /**
     * ic_clear_white_48dp here, 2131689479, is a separate constant from
     * DrawableRes.ic_clear_white_48dp, 2131231491.
     */
    public static final class MipmapRes {
        public static final int back_gray                               = 2131689472;
        public static final int ic_clear_white_48dp                     = 2131689479;
        public static final int search_gray                             = 2131689483;

        private MipmapRes() {
        }
    }

    /**
     * beep has no counterpart in DrawableRes; the other four names repeat DrawableRes names with
     * different values.
     */
    public static final class RawRes {
        public static final int beep                                    = 2131820544;
        public static final int heart                                   = 2131820546;
        public static final int like                                    = 2131820547;
        public static final int smile                                   = 2131820550;
        public static final int star                                    = 2131820551;

        private RawRes() {
        }
    }

    /**
     * The four can_not_find_* entries are consecutive values, 2131886164 to 2131886167.
     */
    public static final class StringRes {
        public static final int about_me                                = 2131886110;
        public static final int app_name                                = 2131886155;
        public static final int can_not_find_package_name               = 2131886164;
        public static final int can_not_find_version_code               = 2131886165;
        public static final int can_not_find_version_info               = 2131886166;
        public static final int can_not_find_version_name               = 2131886167;

        private StringRes() {
        }
    }

    /**
     * Not in value order: bottom_animation, 2131952210, is listed among values near 2131951617, so
     * the whole list has to be scanned to check whether a number is already taken.
     */
    public static final class StyleRes {
        public static final int ActionGeneralDialog                     = 2131951617;
        public static final int ActionSheetDialogAnimation              = 2131951618;
        public static final int bottom_animation                        = 2131952210;
        public static final int Custom_Dialog_Style                     = 2131951829;
        public static final int DefaultAnimation                        = 2131951830;
        public static final int EditTextBlackBase                       = 2131951835;
        /**
         * The eight *Parent entries form two runs: the three Match* styles hold 2131951871 to
         * 2131951873, and the five Wrap* and Zero* styles hold 2131952202 to 2131952206.
         */
        public static final int MatchMatchParent                        = 2131951871;
        public static final int MatchWrapParent                         = 2131951872;
        public static final int MatchZeroParent                         = 2131951873;
        public static final int NiceDialog                              = 2131951878;
        public static final int ViewLineHorizontal                      = 2131952078;
        public static final int ViewLineVertical                        = 2131952079;
        public static final int WrapMatchParent                         = 2131952202;
        public static final int WrapWrapParent                          = 2131952203;
        public static final int WrapZeroParent                          = 2131952204;
        public static final int ZeroMatchParent                         = 2131952205;
        public static final int ZeroWrapParent                          = 2131952206;

        private StyleRes() {
        }
    }

    /**
     * Pairs each int[] with index constants named Array_attribute, whose value is the slot in that
     * array holding the same attribute's AttrRes value; RoundView_r_cornerRadius is 2, and
     * RoundView[2] is 2130969879, which is AttrRes.r_cornerRadius. Inserting or removing an
     * attribute means rewriting the array and renumbering every index after that slot, or the
     * indices will name the wrong attribute.
     */
    public static final class StyleableRes {
        /**
         * Slots 0 to 4 hold AttrRes values 2130968726, 2130969340, 2130969744, 2130970177 and
         * 2130970178, which rise in that order.
         */
        public static final int QQStepView_borderWidth                  = 0;
        public static final int QQStepView_innerColor                   = 1;
        public static final int QQStepView_outerColor                   = 2;
        public static final int QQStepView_stepViewTextColor            = 3;
        public static final int QQStepView_stepViewTextSize             = 4;
        /**
         * A blank final with no initializer here, so Java requires the static block below to
         * assign it exactly once; a missing or second assignment is a compile error. The same
         * applies to every array field in this class.
         */
        public static final int[] QQStepView;

        /**
         * For every entry in this group the index equals the AttrRes value minus 2130969877,
         * because the fourteen r_ attributes are contiguous; r_isRippleEnable, 2130969885, gives
         * 8.
         */
        public static final int RoundView_r_backgroundColor             = 0;
        public static final int RoundView_r_backgroundPressColor        = 1;
        public static final int RoundView_r_cornerRadius                = 2;
        public static final int RoundView_r_cornerRadius_BL             = 3;
        public static final int RoundView_r_cornerRadius_BR             = 4;
        public static final int RoundView_r_cornerRadius_TL             = 5;
        public static final int RoundView_r_cornerRadius_TR             = 6;
        public static final int RoundView_r_isRadiusHalfHeight          = 7;
        public static final int RoundView_r_isRippleEnable              = 8;
        public static final int RoundView_r_isWidthHeightEqual          = 9;
        public static final int RoundView_r_strokeColor                 = 10;
        public static final int RoundView_r_strokePressColor            = 11;
        public static final int RoundView_r_strokeWidth                 = 12;
        public static final int RoundView_r_textPressColor              = 13;
        /**
         * Fourteen slots, matching indices 0 to 13; an index at or past the length throws
         * ArrayIndexOutOfBoundsException when used on the array.
         */
        public static final int[] RoundView;

        /**
         * A single-element array: siShape at index 0 is its only slot.
         */
        public static final int RxPorterImageView_siShape               = 0;
        public static final int[] RxPorterImageView;

        /**
         * Indices follow h_ values 2130969156 to 2130969160 one for one, so h_radius, the highest,
         * is slot 4.
         */
        public static final int SDHexagonView_h_innerColor              = 0;
        public static final int SDHexagonView_h_isHasStroke             = 1;
        public static final int SDHexagonView_h_outerColor              = 2;
        public static final int SDHexagonView_h_outerWidth              = 3;
        public static final int SDHexagonView_h_radius                  = 4;
        public static final int[] SDHexagonView;

        /**
         * Three slots whose AttrRes values, 2130969956, 2130969957 and 2130969960, are not
         * contiguous; the two values between belong to SDRatingBar, so sd_selectTextColor is slot
         * 2 rather than its offset of 4 from the first value.
         */
        public static final int SDLetterIndexView_sd_defaultTextColor   = 0;
        public static final int SDLetterIndexView_sd_letterTextSize     = 1;
        public static final int SDLetterIndexView_sd_selectTextColor    = 2;
        public static final int[] SDLetterIndexView;

        /**
         * Slot order is AttrRes value order: drawableBottom 2130969037, drawableLeft 2130969042,
         * drawableRight 2130969046, drawableSize 2130969050, drawableTop 2130969054.
         */
        public static final int SDRadioButton_drawableBottom            = 0;
        public static final int SDRadioButton_drawableLeft              = 1;
        public static final int SDRadioButton_drawableRight             = 2;
        public static final int SDRadioButton_drawableSize              = 3;
        public static final int SDRadioButton_drawableTop               = 4;
        public static final int[] SDRadioButton;

        /**
         * Slots take 2130969958, 2130969959, 2130969961 and 2130969962, skipping 2130969960, which
         * is sd_selectTextColor in SDLetterIndexView, so sd_starNum is slot 2 although its value
         * is three above sd_normalStar.
         */
        public static final int SDRatingBar_sd_normalStar               = 0;
        public static final int SDRatingBar_sd_selectStar               = 1;
        public static final int SDRatingBar_sd_starNum                  = 2;
        public static final int SDRatingBar_sd_starPadding              = 3;
        public static final int[] SDRatingBar;

        public static final int SDSpreadLikeView_d_spread_like_view_allow_random_color
                                                                        = 0;
        public static final int SDSpreadLikeView_d_spread_like_view_animation_duration
                                                                        = 1;
        public static final int SDSpreadLikeView_d_spread_like_view_big_color
                                                                        = 2;
        public static final int SDSpreadLikeView_d_spread_like_view_click_animation_duration
                                                                        = 3;
        public static final int SDSpreadLikeView_d_spread_like_view_color
                                                                        = 4;
        public static final int SDSpreadLikeView_d_spread_like_view_count
                                                                        = 5;
        public static final int SDSpreadLikeView_d_spread_like_view_distance_multiple
                                                                        = 6;
        public static final int SDSpreadLikeView_d_spread_like_view_enable_flashing
                                                                        = 7;
        public static final int SDSpreadLikeView_d_spread_like_view_fill_color
                                                                        = 8;
        public static final int SDSpreadLikeView_d_spread_like_view_size
                                                                        = 9;
        public static final int SDSpreadLikeView_d_spread_like_view_small_color
                                                                        = 10;
        public static final int SDSpreadLikeView_d_spread_like_view_small_offset_angle
                                                                        = 11;
        public static final int SDSpreadLikeView_d_spread_like_view_turn_angle
                                                                        = 12;
        /**
         * Thirteen slots built from the contiguous run 2130968968 to 2130968980.
         */
        public static final int[] SDSpreadLikeView;

        /**
         * Slots follow AttrRes value order, which here matches name order; values range widely,
         * from autoAdjust, 2130968678 at slot 0, to text_stroke_width, 2130970297 at slot 23, so
         * no base-plus-offset rule applies.
         */
        public static final int SDSuperTextView_autoAdjust              = 0;
        public static final int SDSuperTextView_corner                  = 1;
        public static final int SDSuperTextView_isShowState             = 2;
        public static final int SDSuperTextView_left_bottom_corner      = 3;
        public static final int SDSuperTextView_left_top_corner         = 4;
        public static final int SDSuperTextView_right_bottom_corner     = 5;
        public static final int SDSuperTextView_right_top_corner        = 6;
        public static final int SDSuperTextView_shaderEnable            = 7;
        public static final int SDSuperTextView_shaderEndColor          = 8;
        public static final int SDSuperTextView_shaderMode              = 9;
        public static final int SDSuperTextView_shaderStartColor        = 10;
        public static final int SDSuperTextView_solid                   = 11;
        /**
         * The six state_drawable* attributes take consecutive slots 12 to 17 and consecutive
         * values 2130970167 to 2130970172.
         */
        public static final int SDSuperTextView_state_drawable          = 12;
        public static final int SDSuperTextView_state_drawable_height   = 13;
        public static final int SDSuperTextView_state_drawable_mode     = 14;
        public static final int SDSuperTextView_state_drawable_padding_left
                                                                        = 15;
        public static final int SDSuperTextView_state_drawable_padding_top
                                                                        = 16;
        public static final int SDSuperTextView_state_drawable_width    = 17;
        public static final int SDSuperTextView_stroke_color            = 18;
        public static final int SDSuperTextView_stroke_width            = 19;
        public static final int SDSuperTextView_text_fill_color         = 20;
        public static final int SDSuperTextView_text_stroke             = 21;
        public static final int SDSuperTextView_text_stroke_color       = 22;
        public static final int SDSuperTextView_text_stroke_width       = 23;
        /**
         * Twenty-four slots, indices 0 to 23.
         */
        public static final int[] SDSuperTextView;

        /**
         * The three background_* values come first because they are the smallest in the array, and
         * each pressed or unable variant sits right after its normal entry; border_color_normal,
         * border_color_pressed and border_color_unable are slots 3, 4 and 5.
         */
        public static final int SDTextView_background_normal            = 0;
        public static final int SDTextView_background_pressed           = 1;
        public static final int SDTextView_background_unable            = 2;
        public static final int SDTextView_border_color_normal          = 3;
        public static final int SDTextView_border_color_pressed         = 4;
        public static final int SDTextView_border_color_unable          = 5;
        public static final int SDTextView_border_dash_gap              = 6;
        public static final int SDTextView_border_dash_width            = 7;
        public static final int SDTextView_border_width_normal          = 8;
        public static final int SDTextView_border_width_pressed         = 9;
        public static final int SDTextView_border_width_unable          = 10;
        /**
         * Slots 11 to 15 hold corner_radius and its four corner variants, values 2130968921 to
         * 2130968925.
         */
        public static final int SDTextView_corner_radius                = 11;
        public static final int SDTextView_corner_radius_bottom_left    = 12;
        public static final int SDTextView_corner_radius_bottom_right   = 13;
        public static final int SDTextView_corner_radius_top_left       = 14;
        public static final int SDTextView_corner_radius_top_right      = 15;
        /**
         * The icon_* slots 16 to 21 come from values that are not evenly spaced, 2130969252,
         * 2130969257, 2130969300 to 2130969302 and 2130969310, so only their value order fixes the
         * slots.
         */
        public static final int SDTextView_icon_direction               = 16;
        public static final int SDTextView_icon_height                  = 17;
        public static final int SDTextView_icon_src_normal              = 18;
        public static final int SDTextView_icon_src_pressed             = 19;
        public static final int SDTextView_icon_src_unable              = 20;
        public static final int SDTextView_icon_width                   = 21;
        public static final int SDTextView_text_color_normal            = 22;
        public static final int SDTextView_text_color_pressed           = 23;
        public static final int SDTextView_text_color_unable            = 24;
        /**
         * Twenty-five slots, indices 0 to 24.
         */
        public static final int[] SDTextView;

        /**
         * Slots 0 to 20 follow the contiguous values 2130968947 to 2130968967, so there the index
         * is the value minus 2130968947; d_right_text, 2130968963, is slot 16.
         */
        public static final int SDTitleLayout_d_have_line               = 0;
        public static final int SDTitleLayout_d_is_back_view            = 1;
        public static final int SDTitleLayout_d_is_immersive_state_bar  = 2;
        public static final int SDTitleLayout_d_left_image              = 3;
        public static final int SDTitleLayout_d_left_image_padding_start
                                                                        = 4;
        public static final int SDTitleLayout_d_left_image_width        = 5;
        public static final int SDTitleLayout_d_left_text               = 6;
        public static final int SDTitleLayout_d_left_text_color         = 7;
        public static final int SDTitleLayout_d_left_text_padding_start = 8;
        public static final int SDTitleLayout_d_left_text_size          = 9;
        public static final int SDTitleLayout_d_left_text_style         = 10;
        public static final int SDTitleLayout_d_line_background         = 11;
        public static final int SDTitleLayout_d_line_height             = 12;
        public static final int SDTitleLayout_d_right_image             = 13;
        public static final int SDTitleLayout_d_right_image_padding_end = 14;
        public static final int SDTitleLayout_d_right_image_width       = 15;
        public static final int SDTitleLayout_d_right_text              = 16;
        public static final int SDTitleLayout_d_right_text_color        = 17;
        public static final int SDTitleLayout_d_right_text_padding_end  = 18;
        public static final int SDTitleLayout_d_right_text_size         = 19;
        public static final int SDTitleLayout_d_right_text_style        = 20;
        /**
         * From slot 21 the values jump to 2130968981, so that offset rule stops holding:
         * d_subtitle_color has offset 34 from 2130968947 but is slot 21.
         */
        public static final int SDTitleLayout_d_subtitle_color          = 21;
        public static final int SDTitleLayout_d_subtitle_size           = 22;
        public static final int SDTitleLayout_d_subtitle_style          = 23;
        public static final int SDTitleLayout_d_subtitle_text           = 24;
        public static final int SDTitleLayout_d_title_color             = 25;
        public static final int SDTitleLayout_d_title_layout_background = 26;
        public static final int SDTitleLayout_d_title_layout_height     = 27;
        /**
         * Slot 28 holds 2130968990, three above slot 27's 2130968987, so value-based arithmetic
         * breaks again here.
         */
        public static final int SDTitleLayout_d_title_size              = 28;
        public static final int SDTitleLayout_d_title_style             = 29;
        public static final int SDTitleLayout_d_title_text              = 30;
        /**
         * Thirty-one slots, indices 0 to 30.
         */
        public static final int[] SDTitleLayout;

        static { QQStepView = new int[] { 2130968726, 2130969340,
                2130969744, 2130970177, 2130970178 };
        // The static block runs once, when StyleableRes is initialized; Java triggers that on the
        // first read of one of its array fields, but not on reading an index constant, since those
        // are compile-time constants.
        RoundView = new int[] { 2130969877, 2130969878,
                2130969879, 2130969880, 2130969881,
                2130969882, 2130969883, 2130969884,
                2130969885, 2130969886, 2130969887,
                2130969888, 2130969889, 2130969890 };
        // One element, 2130970055, which is AttrRes.siShape.
        RxPorterImageView = new int[] {
                2130970055 };
        // SDHexagonView_* indices rely on this element order; reordering the values without
        // renumbering would, for instance, put h_outerWidth rather than h_radius in
        // SDHexagonView[4].
        SDHexagonView = new int[] { 2130969156,
                2130969157, 2130969158, 2130969159,
                2130969160 };
        // Three elements; 2130969958 and 2130969959 are left out because they belong to
        // SDRatingBar.
        SDLetterIndexView = new int[] {
                2130969956, 2130969957, 2130969960 };
        // Five elements, one per SDRadioButton_* index.
        SDRadioButton = new int[] {
                2130969037, 2130969042, 2130969046,
                2130969050, 2130969054 };
        SDRatingBar = new int[] {
                2130969958, 2130969959, 2130969961,
                2130969962 };
        // Thirteen consecutive values in order, so element k equals 2130968968 plus k for k from 0
        // to 12.
        SDSpreadLikeView = new int[] {
                2130968968, 2130968969, 2130968970,
                2130968971, 2130968972, 2130968973,
                2130968974, 2130968975, 2130968976,
                2130968977, 2130968978, 2130968979,
                2130968980 };
        // Twenty-four elements in ascending value, three per line; the line breaks carry no
        // meaning, only position in the whole list.
        SDSuperTextView = new int[] {
                2130968678, 2130968918, 2130969346,
                2130969495, 2130969499, 2130969920,
                2130969922, 2130970020, 2130970021,
                2130970022, 2130970023, 2130970080,
                2130970167, 2130970168, 2130970169,
                2130970170, 2130970171, 2130970172,
                2130970181, 2130970183, 2130970290,
                2130970295, 2130970296, 2130970297 };
        // Twenty-five elements in ascending value; element 11, 2130968921, is
        // AttrRes.corner_radius, matching SDTextView_corner_radius = 11.
        SDTextView = new int[] { 2130968695,
                2130968696, 2130968697, 2130968728,
                2130968729, 2130968730, 2130968731,
                2130968732, 2130968734, 2130968735,
                2130968736, 2130968921, 2130968922,
                2130968923, 2130968924, 2130968925,
                2130969252, 2130969257, 2130969300,
                2130969301, 2130969302, 2130969310,
                2130970287, 2130970288, 2130970289 };
        // Thirty-one elements; the last three, 2130968990 to 2130968992, are d_title_size,
        // d_title_style and d_title_text at slots 28 to 30.
        SDTitleLayout = new int[] { 2130968947,
                2130968948, 2130968949, 2130968950,
                2130968951, 2130968952, 2130968953,
                2130968954, 2130968955, 2130968956,
                2130968957, 2130968958, 2130968959,
                2130968960, 2130968961, 2130968962,
                2130968963, 2130968964, 2130968965,
                2130968966, 2130968967, 2130968981,
                2130968982, 2130968983, 2130968984,
                2130968985, 2130968986, 2130968987,
                2130968990, 2130968991, 2130968992 }; }

        /**
         * Private like the other holders; the arrays are static, so no instance is needed to reach
         * them.
         */
        private StyleableRes() {
        }
    }
}
