/*
 * Holds a flat table of public int constants and no behavior: other code reads a value by its
 * field name, and each name maps to its own number. Most of the constants are compile-time
 * constants, and javac copies their values into any class that reads them, so a change here
 * reaches those callers only once they are recompiled. Ten fields are blank finals filled in by
 * the static initializer instead, so reading one is an ordinary static read that triggers class
 * initialization on first access. Fields are ordered by name, and their values rise in the same
 * order.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it has no methods, so all of its use is through
 * static field access.
 */
public final class DrawableIds {
    /**
     * Values in this run step by one per field, e.g. 2131230771 here and 2131230772 on the next
     * line; keep each value unique, since callers that compare or switch on these numbers would
     * otherwise confuse two names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
    public static final int abc_action_bar_item_background_material = 2131230772;
    public static final int abc_btn_borderless_material = 2131230773;
    public static final int abc_btn_check_material = 2131230774;
    public static final int abc_btn_check_material_anim = 2131230775;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_colored_material = 2131230778;
    public static final int abc_btn_default_mtrl_shape = 2131230779;
    public static final int abc_btn_radio_material = 2131230780;
    public static final int abc_btn_radio_material_anim = 2131230781;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
    public static final int abc_cab_background_internal_bg = 2131230786;
    public static final int abc_cab_background_top_material = 2131230787;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
    public static final int abc_control_background_material = 2131230789;
    public static final int abc_dialog_material_background = 2131230790;
    public static final int abc_edit_text_material = 2131230791;
    public static final int abc_ic_ab_back_material = 2131230792;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
    public static final int abc_ic_clear_material = 2131230794;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
    public static final int abc_ic_go_search_api_material = 2131230796;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
    public static final int abc_ic_menu_overflow_material = 2131230799;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
    public static final int abc_ic_search_api_material = 2131230803;
    public static final int abc_ic_voice_search_api_material = 2131230804;
    public static final int abc_item_background_holo_dark = 2131230805;
    public static final int abc_item_background_holo_light = 2131230806;
    public static final int abc_list_divider_material = 2131230807;
    public static final int abc_list_divider_mtrl_alpha = 2131230808;
    public static final int abc_list_focused_holo = 2131230809;
    public static final int abc_list_longpressed_holo = 2131230810;
    public static final int abc_list_pressed_holo_dark = 2131230811;
    public static final int abc_list_pressed_holo_light = 2131230812;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
    public static final int abc_list_selector_background_transition_holo_light = 2131230814;
    public static final int abc_list_selector_disabled_holo_dark = 2131230815;
    public static final int abc_list_selector_disabled_holo_light = 2131230816;
    public static final int abc_list_selector_holo_dark = 2131230817;
    public static final int abc_list_selector_holo_light = 2131230818;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
    public static final int abc_popup_background_mtrl_mult = 2131230820;
    public static final int abc_ratingbar_indicator_material = 2131230821;
    public static final int abc_ratingbar_material = 2131230822;
    public static final int abc_ratingbar_small_material = 2131230823;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
    public static final int abc_seekbar_thumb_material = 2131230829;
    public static final int abc_seekbar_tick_mark_material = 2131230830;
    public static final int abc_seekbar_track_material = 2131230831;
    public static final int abc_spinner_mtrl_am_alpha = 2131230832;
    public static final int abc_spinner_textfield_background_material = 2131230833;
    /**
     * The sequence jumps here from 2131230833 to 2131230836, so no field in this class holds
     * 2131230834 or 2131230835.
     */
    public static final int abc_switch_thumb_material = 2131230836;
    public static final int abc_switch_track_mtrl_alpha = 2131230837;
    public static final int abc_tab_indicator_material = 2131230838;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
    public static final int abc_text_cursor_material = 2131230840;
    /**
     * Another jump, from 2131230840 to 2131230844; the numbers in between are not named here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
    public static final int abc_textfield_default_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
    public static final int abc_textfield_search_material = 2131230848;
    public static final int abc_vector_test = 2131230849;
    /**
     * The values leap from 2131230849 to 2131230997 between the last abc_ field and the first btn_
     * field, so the numbering is not contiguous across prefixes.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230997;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230998;
    public static final int btn_checkbox_unchecked_mtrl = 2131230999;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231000;
    public static final int btn_radio_off_mtrl = 2131231001;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231002;
    public static final int btn_radio_on_mtrl = 2131231003;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231004;
    public static final int com_facebook_auth_dialog_background = 2131231006;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231007;
    public static final int com_facebook_auth_dialog_header_background = 2131231008;
    public static final int com_facebook_button_background = 2131231009;
    public static final int com_facebook_button_icon = 2131231010;
    public static final int com_facebook_button_like_background = 2131231011;
    public static final int com_facebook_button_like_icon_selected = 2131231012;
    /**
     * Values skip from 2131231012 to 2131231016 here.
     */
    public static final int com_facebook_close = 2131231016;
    public static final int com_facebook_favicon_blue = 2131231017;
    /**
     * This field and the next nine are blank finals with no initializer, so Java requires the
     * static block below to assign each of them exactly once. They are not constant expressions,
     * so unlike the fields around them they cannot serve as switch case labels or annotation
     * values, and they are not inlined into callers.
     */
    public static final int com_facebook_profile_picture_blank_portrait;
    public static final int com_facebook_profile_picture_blank_square;
    public static final int com_facebook_tooltip_black_background;
    public static final int com_facebook_tooltip_black_bottomnub;
    public static final int com_facebook_tooltip_black_topnub;
    public static final int com_facebook_tooltip_black_xout;
    public static final int com_facebook_tooltip_blue_background;
    public static final int com_facebook_tooltip_blue_bottomnub;
    public static final int com_facebook_tooltip_blue_topnub;
    public static final int com_facebook_tooltip_blue_xout;
    /**
     * From here the fields go back to direct initializers, resuming at 2131231291, above the
     * values assigned in the static block.
     */
    public static final int notification_action_background = 2131231291;
    public static final int notification_bg = 2131231292;
    public static final int notification_bg_low = 2131231293;
    public static final int notification_bg_low_normal = 2131231294;
    public static final int notification_bg_low_pressed = 2131231295;
    public static final int notification_bg_normal = 2131231296;
    public static final int notification_bg_normal_pressed = 2131231297;
    public static final int notification_icon_background = 2131231298;
    public static final int notification_template_icon_bg = 2131231299;
    public static final int notification_template_icon_low_bg = 2131231300;
    public static final int notification_tile_bg = 2131231301;
    public static final int notify_panel_notification_icon_bg = 2131231302;
    /**
     * This and the next field are the last two constants and hold the highest values in the class.
     */
    public static final int tooltip_frame_dark = 2131231323;
    public static final int tooltip_frame_light = 2131231324;

    static {
        // These assignments run once, when the class is initialized, and must cover every blank
        // final above or compilation fails. Their values keep the ascending order, starting right
        // after 2131231017.
        com_facebook_profile_picture_blank_portrait = 2131231018;
        com_facebook_profile_picture_blank_square = 2131231019;
        // 2131231020 is skipped between the square field and this one.
        com_facebook_tooltip_black_background = 2131231021;
        com_facebook_tooltip_black_bottomnub = 2131231022;
        com_facebook_tooltip_black_topnub = 2131231023;
        com_facebook_tooltip_black_xout = 2131231024;
        com_facebook_tooltip_blue_background = 2131231025;
        com_facebook_tooltip_blue_bottomnub = 2131231026;
        com_facebook_tooltip_blue_topnub = 2131231027;
        com_facebook_tooltip_blue_xout = 2131231028;
    }

}
