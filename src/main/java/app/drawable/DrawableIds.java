/*
 * Maps drawable names to fixed int identifiers, held as public static final fields on a class with
 * no methods or instances. Most fields are set inline to constant expressions, so javac copies
 * their values into every class that reads them. Ten fields are blank finals filled in by the
 * static initializer at the end, so code that reads them loads them at run time instead. Every
 * value shares the upper 16 bits 0x7F08, and, taken in name order, the low 16 bits rise strictly,
 * so no two identifiers collide.
 */
package app.drawable;

/**
 * Declared abstract and holding only static fields, so it cannot be instantiated and serves only
 * as a namespace for the identifiers; fields are read as DrawableIds.name without any object.
 */
public abstract class DrawableIds {

	/**
	 * Each value packs three parts: for 0x7F08002F the top byte is 0x7F, the next byte is 0x08,
	 * and the low 16 bits are 0x002F, which is 47. Only the low 16 bits differ between entries, so
	 * uniqueness is decided there.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7F08002F;
	public static final int abc_action_bar_item_background_material = 0x7F080030;
	public static final int abc_btn_borderless_material = 0x7F080031;
	public static final int abc_btn_check_material = 0x7F080032;
	public static final int abc_btn_check_material_anim = 0x7F080033;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080034;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080035;
	public static final int abc_btn_colored_material = 0x7F080036;
	public static final int abc_btn_default_mtrl_shape = 0x7F080037;
	public static final int abc_btn_radio_material = 0x7F080038;
	public static final int abc_btn_radio_material_anim = 0x7F080039;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08003A;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F08003B;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F08003C;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08003D;
	public static final int abc_cab_background_internal_bg = 0x7F08003E;
	public static final int abc_cab_background_top_material = 0x7F08003F;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7F080040;
	public static final int abc_control_background_material = 0x7F080041;
	public static final int abc_dialog_material_background = 0x7F080042;
	public static final int abc_edit_text_material = 0x7F080043;
	public static final int abc_ic_ab_back_material = 0x7F080044;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080045;
	public static final int abc_ic_clear_material = 0x7F080046;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080047;
	public static final int abc_ic_go_search_api_material = 0x7F080048;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080049;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08004A;
	public static final int abc_ic_menu_overflow_material = 0x7F08004B;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F08004C;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08004D;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7F08004E;
	public static final int abc_ic_search_api_material = 0x7F08004F;
	public static final int abc_ic_voice_search_api_material = 0x7F080050;
	public static final int abc_item_background_holo_dark = 0x7F080051;
	public static final int abc_item_background_holo_light = 0x7F080052;
	public static final int abc_list_divider_material = 0x7F080053;
	public static final int abc_list_divider_mtrl_alpha = 0x7F080054;
	public static final int abc_list_focused_holo = 0x7F080055;
	public static final int abc_list_longpressed_holo = 0x7F080056;
	public static final int abc_list_pressed_holo_dark = 0x7F080057;
	public static final int abc_list_pressed_holo_light = 0x7F080058;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7F080059;
	public static final int abc_list_selector_background_transition_holo_light = 0x7F08005A;
	public static final int abc_list_selector_disabled_holo_dark = 0x7F08005B;
	public static final int abc_list_selector_disabled_holo_light = 0x7F08005C;
	public static final int abc_list_selector_holo_dark = 0x7F08005D;
	public static final int abc_list_selector_holo_light = 0x7F08005E;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08005F;
	public static final int abc_popup_background_mtrl_mult = 0x7F080060;
	public static final int abc_ratingbar_indicator_material = 0x7F080061;
	public static final int abc_ratingbar_material = 0x7F080062;
	public static final int abc_ratingbar_small_material = 0x7F080063;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080064;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080065;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080066;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080067;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7F080068;
	public static final int abc_seekbar_thumb_material = 0x7F080069;
	public static final int abc_seekbar_tick_mark_material = 0x7F08006A;
	public static final int abc_seekbar_track_material = 0x7F08006B;
	public static final int abc_spinner_mtrl_am_alpha = 0x7F08006C;
	public static final int abc_spinner_textfield_background_material = 0x7F08006D;
	public static final int abc_star_black_48dp = 0x7F08006E;
	public static final int abc_star_half_black_48dp = 0x7F08006F;
	public static final int abc_switch_thumb_material = 0x7F080070;
	public static final int abc_switch_track_mtrl_alpha = 0x7F080071;
	public static final int abc_tab_indicator_material = 0x7F080072;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7F080073;
	public static final int abc_text_cursor_material = 0x7F080074;
	public static final int abc_text_select_handle_left_mtrl = 0x7F080075;
	public static final int abc_text_select_handle_middle_mtrl = 0x7F080076;
	public static final int abc_text_select_handle_right_mtrl = 0x7F080077;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7F080078;
	public static final int abc_textfield_default_mtrl_alpha = 0x7F080079;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F08007A;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08007B;
	public static final int abc_textfield_search_material = 0x7F08007C;
	/**
	 * The numbering is not contiguous: after 0x7F08007D this entry's successor jumps to
	 * 0x7F080084. A new entry needs a value not already used here, and should sit in name order
	 * with a value between its neighbours if the ascending order is to be kept.
	 */
	public static final int abc_vector_test = 0x7F08007D;
	public static final int avd_hide_password = 0x7F080084;
	public static final int avd_show_password = 0x7F080085;
	/**
	 * Another gap, from 0x7F080085 up to 0x7F080146; nothing in this table fills the values in
	 * between.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7F080146;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080147;
	public static final int btn_checkbox_unchecked_mtrl = 0x7F080148;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080149;
	public static final int btn_radio_off_mtrl = 0x7F08014D;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7F08014E;
	public static final int btn_radio_on_mtrl = 0x7F08014F;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7F080150;
	public static final int design_fab_background = 0x7F08018C;
	public static final int design_ic_visibility = 0x7F08018D;
	public static final int design_ic_visibility_off = 0x7F08018E;
	/**
	 * Blank final with no initializer, so it is not a constant variable. Java requires it to be
	 * assigned exactly once in the static block below, where it gets 0x7F08018F, the value between
	 * its neighbours 0x7F08018E and 0x7F080190.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 0x7F080190;
	public static final int ic_arrow_back_black_24 = 0x7F0801BD;
	public static final int ic_call_answer = 0x7F0801D1;
	public static final int ic_call_answer_low = 0x7F0801D2;
	public static final int ic_call_answer_video = 0x7F0801D3;
	public static final int ic_call_answer_video_low = 0x7F0801D4;
	public static final int ic_call_decline = 0x7F0801D5;
	public static final int ic_call_decline_low = 0x7F0801D6;
	public static final int ic_clear_black_24 = 0x7F0801E2;
	public static final int ic_clock_black_24dp = 0x7F0801E3;
	public static final int ic_keyboard_black_24dp = 0x7F08021E;
	public static final int ic_m3_chip_check = 0x7F080232;
	public static final int ic_m3_chip_checked_circle = 0x7F080233;
	public static final int ic_m3_chip_close = 0x7F080234;
	public static final int ic_mtrl_checked_circle = 0x7F08023F;
	public static final int ic_mtrl_chip_checked_black = 0x7F080240;
	public static final int ic_mtrl_chip_checked_circle = 0x7F080241;
	public static final int ic_mtrl_chip_close_circle = 0x7F080242;
	public static final int ic_search_black_24 = 0x7F08026B;
	public static final int indeterminate_static = 0x7F0802DA;
	public static final int m3_avd_hide_password = 0x7F0802E8;
	public static final int m3_avd_show_password = 0x7F0802E9;
	public static final int m3_bottom_sheet_drag_handle = 0x7F0802EA;
	public static final int m3_password_eye = 0x7F0802EB;
	public static final int m3_popupmenu_background_overlay = 0x7F0802EC;
	public static final int m3_radiobutton_ripple = 0x7F0802ED;
	public static final int m3_selection_control_ripple = 0x7F0802EE;
	public static final int m3_tabs_background = 0x7F0802EF;
	public static final int m3_tabs_line_indicator = 0x7F0802F0;
	public static final int m3_tabs_rounded_line_indicator = 0x7F0802F1;
	public static final int m3_tabs_transparent_background = 0x7F0802F2;
	public static final int material_cursor_drawable = 0x7F0802F3;
	/**
	 * Blank final; the static block assigns 0x7F0802F4, between 0x7F0802F3 above and 0x7F0802F5
	 * below.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 0x7F0802F5;
	/**
	 * Blank final; the static block assigns 0x7F0802F6, keeping the run from 0x7F0802F3 to
	 * 0x7F0802FC unbroken.
	 */
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0802F7;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0802F8;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0802F9;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0802FA;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0802FB;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0802FC;
	public static final int mtrl_bottomsheet_drag_handle = 0x7F080309;
	/**
	 * This line and the next two are blank finals that the static block sets to 0x7F08030A,
	 * 0x7F08030B and 0x7F08030C. Those values fill the gap between 0x7F080309 above and 0x7F08030D
	 * below.
	 */
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7F08030D;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7F08030E;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7F08030F;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7F080310;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7F080311;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7F080312;
	public static final int mtrl_checkbox_button_unchecked_checked = 0x7F080313;
	public static final int mtrl_dialog_background = 0x7F080314;
	/**
	 * Blank final; set to 0x7F080315 in the static block, between 0x7F080314 and 0x7F080316.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down = 0x7F080316;
	public static final int mtrl_ic_arrow_drop_up = 0x7F080317;
	/**
	 * Blank final; set to 0x7F080318 in the static block, between 0x7F080317 and 0x7F080319.
	 */
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_check_mark = 0x7F080319;
	public static final int mtrl_ic_checkbox_checked = 0x7F08031A;
	public static final int mtrl_ic_checkbox_unchecked = 0x7F08031B;
	public static final int mtrl_ic_error = 0x7F08031C;
	public static final int mtrl_ic_indeterminate = 0x7F08031D;
	/**
	 * Blank final; set to 0x7F08031E in the static block, between 0x7F08031D and 0x7F08031F.
	 */
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = 0x7F08031F;
	public static final int mtrl_popupmenu_background_overlay = 0x7F080320;
	public static final int mtrl_switch_thumb = 0x7F080321;
	public static final int mtrl_switch_thumb_checked = 0x7F080322;
	public static final int mtrl_switch_thumb_checked_pressed = 0x7F080323;
	public static final int mtrl_switch_thumb_checked_unchecked = 0x7F080324;
	public static final int mtrl_switch_thumb_pressed = 0x7F080325;
	public static final int mtrl_switch_thumb_pressed_checked = 0x7F080326;
	public static final int mtrl_switch_thumb_pressed_unchecked = 0x7F080327;
	public static final int mtrl_switch_thumb_unchecked = 0x7F080328;
	public static final int mtrl_switch_thumb_unchecked_checked = 0x7F080329;
	public static final int mtrl_switch_thumb_unchecked_pressed = 0x7F08032A;
	public static final int mtrl_switch_track = 0x7F08032B;
	public static final int mtrl_switch_track_decoration = 0x7F08032C;
	public static final int mtrl_tabs_default_indicator = 0x7F08032D;
	/**
	 * Blank final; set to 0x7F08032E in the static block, between 0x7F08032D and 0x7F08032F, which
	 * makes it the last of the ten.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 0x7F08032F;
	public static final int notification_bg = 0x7F080330;
	public static final int notification_bg_low = 0x7F080331;
	public static final int notification_bg_low_normal = 0x7F080332;
	public static final int notification_bg_low_pressed = 0x7F080333;
	public static final int notification_bg_normal = 0x7F080334;
	public static final int notification_bg_normal_pressed = 0x7F080335;
	public static final int notification_icon_background = 0x7F080336;
	public static final int notification_oversize_large_icon_bg = 0x7F080337;
	public static final int notification_template_icon_bg = 0x7F080338;
	public static final int notification_template_icon_low_bg = 0x7F080339;
	public static final int notification_tile_bg = 0x7F08033A;
	public static final int notify_panel_notification_icon_bg = 0x7F08033B;
	/**
	 * The values jump here from 0x7F08033B to 0x7F080369, another range that this table leaves
	 * unused.
	 */
	public static final int test_level_drawable = 0x7F080369;
	public static final int tooltip_frame_dark = 0x7F08036A;
	/**
	 * Last entry and the largest value in the table, 0x7F08036B.
	 */
	public static final int tooltip_frame_light = 0x7F08036B;

	// Assigned here rather than inline so these are not compile-time constants
	static {
		// Because these ten fields are assigned at run time, a read of any of them first
		// initializes the class, which runs this block. A read of an inline constant does not
		// initialize the class, since its value is already copied into the reader. These ten
		// cannot appear as switch case labels or annotation values, which require constant
		// expressions. Changing one of these ten takes effect without recompiling the code that
		// reads it, while changing an inline constant does not reach code compiled against the old
		// value.
		design_password_eye = 0x7F08018F;
		material_ic_calendar_black_24dp = 0x7F0802F4;
		material_ic_edit_black_24dp = 0x7F0802F6;
		// This line and the next two set the three consecutive mtrl_checkbox_button identifiers,
		// which keeps their declared name order matching ascending values.
		mtrl_checkbox_button = 0x7F08030A;
		mtrl_checkbox_button_checked_unchecked = 0x7F08030B;
		mtrl_checkbox_button_icon = 0x7F08030C;
		mtrl_dropdown_arrow = 0x7F080315;
		mtrl_ic_cancel = 0x7F080318;
		mtrl_navigation_bar_item_background = 0x7F08031E;
		// Last of the ten assignments. Deleting any assignment here, or assigning a field twice,
		// is a compile error, because each blank static final must be definitely assigned exactly
		// once by the end of static initialization.
		navigation_empty_icon = 0x7F08032E;
	}

}
