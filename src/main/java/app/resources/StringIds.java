/*
 * Maps names to fixed int values through 943 public static final int fields on one abstract class.
 * Callers read them as StringIds.name, with no instance and no methods. 922 fields get their value
 * in the declaration and are compile-time constants; the other 21 are blank finals that the static
 * initializer at the end assigns when the class is initialized. Read in declaration order, the
 * values rise from 2131886080 to 2131887926 in runs of consecutive numbers separated by gaps. The
 * order follows the field names sorted by character code, with uppercase before lowercase, and no
 * field changes after class initialization.
 */
package app.resources;

/**
 * The class is abstract with no abstract methods and no declared constructor, so new StringIds()
 * does not compile, but the implicit constructor still lets a subclass exist. A subclass gains
 * nothing, since static fields are only hidden by a same-named field, never overridden. Each value
 * is larger than the one declared before it, so no two fields share a value. A map from value back
 * to name built over all 943 fields therefore has exactly 943 entries.
 */
public abstract class StringIds {
  /**
   * This is the smallest value in the class, 2131886080, one below 2131886081 where the next run
   * starts. The name leads the table because an underscore (character code 95) sorts before any
   * lowercase letter (97 and up), which matches the character-code order the other names follow. A
   * leading underscore is a legal start for a Java identifier, so references compile as
   * StringIds._internal_relativeTimeNow.
   */
  public static final int _internal_relativeTimeNow = 2131886080;

  /**
   * Begins a run of 27 fields with consecutive values, 2131886081 through 2131886107, since
   * 2131886107 − 2131886081 + 1 = 27. Each is a compile-time constant, so any class that reads one
   * gets the number copied into its own bytecode when it is compiled. Editing a value here has no
   * effect on such a class until that class is recompiled too.
   */
  public static final int abc_action_bar_home_description = 2131886081;

  public static final int abc_action_bar_up_description = 2131886082;

  public static final int abc_action_menu_overflow_description = 2131886083;

  public static final int abc_action_mode_done = 2131886084;

  public static final int abc_activity_chooser_view_see_all = 2131886085;

  public static final int abc_activitychooserview_choose_application = 2131886086;

  public static final int abc_capital_off = 2131886087;

  public static final int abc_capital_on = 2131886088;

  public static final int abc_menu_alt_shortcut_label = 2131886089;

  public static final int abc_menu_ctrl_shortcut_label = 2131886090;

  public static final int abc_menu_delete_shortcut_label = 2131886091;

  public static final int abc_menu_enter_shortcut_label = 2131886092;

  public static final int abc_menu_function_shortcut_label = 2131886093;

  public static final int abc_menu_meta_shortcut_label = 2131886094;

  public static final int abc_menu_shift_shortcut_label = 2131886095;

  public static final int abc_menu_space_shortcut_label = 2131886096;

  public static final int abc_menu_sym_shortcut_label = 2131886097;

  /**
   * abc_prepend_shortcut_label follows every abc_menu_* name because p (112) ranks above m (109).
   * That is why it holds 2131886098, directly after abc_menu_sym_shortcut_label at 2131886097, and
   * why the search names after it continue at 2131886099.
   */
  public static final int abc_prepend_shortcut_label = 2131886098;

  public static final int abc_search_hint = 2131886099;

  public static final int abc_searchview_description_clear = 2131886100;

  public static final int abc_searchview_description_query = 2131886101;

  public static final int abc_searchview_description_search = 2131886102;

  public static final int abc_searchview_description_submit = 2131886103;

  public static final int abc_searchview_description_voice = 2131886104;

  public static final int abc_shareactionprovider_share_with = 2131886105;

  public static final int abc_shareactionprovider_share_with_application = 2131886106;

  public static final int abc_toolbar_collapse_description = 2131886107;

  /**
   * These four blank finals have no initializer; the static block at the end gives them 2131886134
   * to 2131886137. The values jump here from 2131886107 to 2131886134, skipping 26 numbers that no
   * field in the class holds. These fields are not constant variables, so reading one from another
   * class makes the JVM initialize StringIds first. None of them can serve as a switch case label
   * or an annotation element value, because both require constant expressions.
   */
  public static final int age_warning_10;

  public static final int age_warning_13;

  public static final int age_warning_17;

  public static final int age_warning_18;

  /**
   * Values resume at 2131886141 after the last static-block value here, 2131886137, skipping three
   * numbers. This name sorts before androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL because, after
   * the shared prefix android, an underscore (95) comes before x (120). The uppercase tails play
   * no part, since the two names already differ earlier.
   */
  public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131886141;

  public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131886142;

  public static final int androidx_startup = 2131886143;

  /**
   * app_name takes 2131886145, so 2131886144 is skipped. It still precedes
   * appbar_scrolling_view_behavior at 2131886146 because, after app, the underscore (95) ranks
   * below b (98).
   */
  public static final int app_name = 2131886145;

  public static final int appbar_scrolling_view_behavior = 2131886146;

  /**
   * The next value after below_anchor_behavior at 2131886154 is 2131886215, a jump of 61, and
   * bottom_sheet_behavior follows at 2131886227, twelve higher. The order keeps rising, so a
   * lookup that binary-searches values gathered in declaration order still finds each one.
   */
  public static final int below_anchor_behavior = 2131886154;

  public static final int book_shelf_too_more_error = 2131886215;

  public static final int bottom_sheet_behavior = 2131886227;

  /**
   * Five consecutive values, 2131886228 to 2131886232, directly after bottom_sheet_behavior at
   * 2131886227. bottom_sheet sorts before bottomsheet because an underscore (95) ranks below s
   * (115).
   */
  public static final int bottomsheet_action_collapse = 2131886228;

  public static final int bottomsheet_action_expand = 2131886229;

  public static final int bottomsheet_action_expand_halfway = 2131886230;

  public static final int bottomsheet_drag_handle_clicked = 2131886231;

  public static final int bottomsheet_drag_handle_content_description = 2131886232;

  /**
   * Starts an unbroken stretch: the 33 fields from here through btn_line_login hold 2131886233 to
   * 2131886265 with no gap, since 2131886265 − 2131886233 + 1 = 33. No unused number lies between
   * any two of them.
   */
  public static final int boxing_album_images_fmt = 2131886233;

  public static final int boxing_app_name = 2131886234;

  public static final int boxing_camera_permission_deny = 2131886235;

  public static final int boxing_camera_unavailble = 2131886236;

  public static final int boxing_crop_error = 2131886237;

  public static final int boxing_default_album = 2131886238;

  public static final int boxing_default_album_name = 2131886239;

  public static final int boxing_fab_label_camera = 2131886240;

  public static final int boxing_finish = 2131886241;

  public static final int boxing_gif_too_big = 2131886242;

  public static final int boxing_handling = 2131886243;

  public static final int boxing_image_preview_ok_fmt = 2131886244;

  public static final int boxing_image_preview_title_fmt = 2131886245;

  public static final int boxing_image_select_ok_fmt = 2131886246;

  public static final int boxing_load_image_fail = 2131886247;

  public static final int boxing_max_image_over_fmt = 2131886248;

  public static final int boxing_nothing_found = 2131886249;

  public static final int boxing_ok = 2131886250;

  public static final int boxing_pick_multi_image = 2131886251;

  public static final int boxing_pick_single_image = 2131886252;

  public static final int boxing_pick_single_image_crop = 2131886253;

  public static final int boxing_pick_single_video = 2131886254;

  public static final int boxing_preview = 2131886255;

  public static final int boxing_start_pick = 2131886256;

  public static final int boxing_storage_deny = 2131886257;

  public static final int boxing_storage_permission_deny = 2131886258;

  public static final int boxing_too_many_picture_fmt = 2131886259;

  public static final int boxing_video_title = 2131886260;

  public static final int brvah_app_name = 2131886261;

  public static final int brvah_load_end = 2131886262;

  public static final int brvah_load_failed = 2131886263;

  public static final int brvah_loading = 2131886264;

  public static final int btn_line_login = 2131886265;

  /**
   * Seven consecutive values, 2131886270 to 2131886276, after four skipped numbers following
   * btn_line_login at 2131886265. answer_action sorts before answer_video_action because, after
   * the shared answer_, a (97) ranks below v (118).
   */
  public static final int call_notification_answer_action = 2131886270;

  public static final int call_notification_answer_video_action = 2131886271;

  public static final int call_notification_decline_action = 2131886272;

  public static final int call_notification_hang_up_action = 2131886273;

  public static final int call_notification_incoming_text = 2131886274;

  public static final int call_notification_ongoing_text = 2131886275;

  public static final int call_notification_screening_text = 2131886276;

  /**
   * The character_counter_* fields take 2131886284 to 2131886286, and
   * clear_text_end_icon_content_description takes 2131886288. Because 2131886287 is skipped, these
   * four fields span five numbers.
   */
  public static final int character_counter_content_description = 2131886284;

  public static final int character_counter_overflowed_content_description = 2131886285;

  public static final int character_counter_pattern = 2131886286;

  public static final int clear_text_end_icon_content_description = 2131886288;

  /**
   * Opens 23 consecutive constant values, 2131886293 to 2131886315. The comm_date_format_* blank
   * finals pick up at 2131886316 through 2131886322 in the static block. Values therefore stay
   * unbroken from here to 2131886322, even though only the first 23 are constant expressions.
   */
  public static final int com_facebook_device_auth_instructions = 2131886293;

  public static final int com_facebook_image_download_unknown_error = 2131886294;

  public static final int com_facebook_internet_permission_error_message = 2131886295;

  public static final int com_facebook_internet_permission_error_title = 2131886296;

  public static final int com_facebook_like_button_liked = 2131886297;

  public static final int com_facebook_like_button_not_liked = 2131886298;

  public static final int com_facebook_loading = 2131886299;

  public static final int com_facebook_loginview_cancel_action = 2131886300;

  public static final int com_facebook_loginview_log_in_button = 2131886301;

  public static final int com_facebook_loginview_log_in_button_continue = 2131886302;

  public static final int com_facebook_loginview_log_in_button_long = 2131886303;

  public static final int com_facebook_loginview_log_out_action = 2131886304;

  public static final int com_facebook_loginview_log_out_button = 2131886305;

  public static final int com_facebook_loginview_logged_in_as = 2131886306;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886307;

  public static final int com_facebook_send_button_text = 2131886308;

  public static final int com_facebook_share_button_text = 2131886309;

  public static final int com_facebook_smart_device_instructions = 2131886310;

  public static final int com_facebook_smart_device_instructions_or = 2131886311;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886312;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886313;

  public static final int com_facebook_smart_login_confirmation_title = 2131886314;

  public static final int com_facebook_tooltip_default = 2131886315;

  /**
   * Seven blank finals, assigned 2131886316 to 2131886322 in the static block. They are ordered by
   * character code (days, hours, latest, minutes, months, weeks, years), not by the length of time
   * the names suggest. So their values do not rise with the span of time; minutes precedes months
   * only because i (105) ranks below o (111).
   */
  public static final int comm_date_format_days;

  public static final int comm_date_format_hours;

  public static final int comm_date_format_latest;

  public static final int comm_date_format_minutes;

  public static final int comm_date_format_months;

  public static final int comm_date_format_weeks;

  public static final int comm_date_format_years;

  /**
   * 21 consecutive constant values, 2131886332 to 2131886352, since 2131886352 − 2131886332 + 1 =
   * 21. common_cancel at 2131886332 sits ten above comm_date_format_years. comm_ sorts before
   * common_ because, after comm, an underscore (95) ranks below o (111).
   */
  public static final int common_cancel = 2131886332;

  public static final int common_done = 2131886333;

  public static final int common_google_play_services_enable_button = 2131886334;

  public static final int common_google_play_services_enable_text = 2131886335;

  public static final int common_google_play_services_enable_title = 2131886336;

  public static final int common_google_play_services_install_button = 2131886337;

  public static final int common_google_play_services_install_text = 2131886338;

  public static final int common_google_play_services_install_title = 2131886339;

  public static final int common_google_play_services_notification_channel_name = 2131886340;

  public static final int common_google_play_services_notification_ticker = 2131886341;

  public static final int common_google_play_services_unknown_issue = 2131886342;

  public static final int common_google_play_services_unsupported_text = 2131886343;

  public static final int common_google_play_services_update_button = 2131886344;

  public static final int common_google_play_services_update_text = 2131886345;

  public static final int common_google_play_services_update_title = 2131886346;

  public static final int common_google_play_services_updating_text = 2131886347;

  public static final int common_google_play_services_wear_update_text = 2131886348;

  public static final int common_next = 2131886349;

  public static final int common_open_on_phone = 2131886350;

  public static final int common_signin_button_text = 2131886351;

  public static final int common_signin_button_text_long = 2131886352;

  public static final int confirm_device_credential_password = 2131886354;

  public static final int copy_toast_msg = 2131886357;

  /**
   * Assigned 2131886359 in the static block, so its value is read only after StringIds has been
   * initialized. The JVM runs a class initializer once, under its initialization lock, so every
   * thread sees 2131886359 from then on.
   */
  public static final int copyright_hint;

  public static final int default_error_msg = 2131886383;

  /**
   * Of the five dialog_* fields only dialog_confirm has an initializer.
   * dialog_add_to_book_shelf_too_more_error (2131886413), dialog_cancel (2131886425),
   * dialog_setting (2131886428) and dialog_title (2131886443) come from the static block. As a
   * result, case StringIds.dialog_confirm compiles in a switch while case StringIds.dialog_cancel
   * does not, even though their values, 2131886426 and 2131886425, are adjacent.
   */
  public static final int dialog_add_to_book_shelf_too_more_error;

  public static final int dialog_cancel;

  /**
   * This is the one compile-time constant among the dialog_* fields. Classes compiled against it
   * embed 2131886426 directly and do not trigger StringIds initialization when they use it, unlike
   * references to dialog_cancel beside it.
   */
  public static final int dialog_confirm = 2131886426;

  public static final int dialog_setting;

  public static final int dialog_title;

  /**
   * download_complete at 2131886475 is 32 above dialog_title at 2131886443, and download_error at
   * 2131886480 is five above download_complete.
   */
  public static final int download_complete = 2131886475;

  public static final int download_error = 2131886480;

  /**
   * error_a11y_label at 2131886531 is followed by the blank finals error_hint_text_common and
   * error_hint_text_network at 2131886534 and 2131886535, then error_icon_content_description at
   * 2131886536. The static-block values slot into the rising sequence, so the order holds whether
   * or not a field is a constant. a11y leads because a (97) ranks below h (104) and i (105).
   */
  public static final int error_a11y_label = 2131886531;

  public static final int error_hint_text_common;

  public static final int error_hint_text_network;

  public static final int error_icon_content_description = 2131886536;

  /**
   * exposed_dropdown_menu_content_description at 2131886542 and the two fab_* fields at 2131886543
   * and 2131886544 are consecutive.
   */
  public static final int exposed_dropdown_menu_content_description = 2131886542;

  public static final int fab_transformation_scrim_behavior = 2131886543;

  public static final int fab_transformation_sheet_behavior = 2131886544;

  /**
   * Three consecutive fallback_menu_item_* values, 2131886548 to 2131886550.
   * fcm_fallback_notification_channel_label follows at 2131886552, after fallback, because in the
   * second letter a (97) precedes c (99).
   */
  public static final int fallback_menu_item_copy_link = 2131886548;

  public static final int fallback_menu_item_open_in_browser = 2131886549;

  public static final int fallback_menu_item_share_link = 2131886550;

  public static final int fcm_fallback_notification_channel_label = 2131886552;

  /**
   * Seven consecutive values, 2131886553 to 2131886559, directly after 2131886552.
   * fingerprint_dialog_touch_sensor comes first because d (100) precedes e (101) of the error
   * names, and fingerprint_not_recognized comes last because n (110) follows them.
   */
  public static final int fingerprint_dialog_touch_sensor = 2131886553;

  public static final int fingerprint_error_hw_not_available = 2131886554;

  public static final int fingerprint_error_hw_not_present = 2131886555;

  public static final int fingerprint_error_lockout = 2131886556;

  public static final int fingerprint_error_no_fingerprints = 2131886557;

  public static final int fingerprint_error_user_canceled = 2131886558;

  public static final int fingerprint_not_recognized = 2131886559;

  /**
   * fit_system_status_behavior at 2131886561 ends the f names, and the generic_error_* values
   * 2131886568 to 2131886570 start the g names, with six numbers skipped between them.
   */
  public static final int fit_system_status_behavior = 2131886561;

  public static final int generic_error_no_device_credential = 2131886568;

  public static final int generic_error_no_keyguard = 2131886569;

  public static final int generic_error_user_canceled = 2131886570;

  /**
   * The four values from hide_bottom_view_on_scroll_behavior at 2131886596 to
   * item_view_role_description at 2131886620 step by 18, 1 and 5. That is 2131886614 − 2131886596
   * = 18, 2131886615 − 2131886614 = 1, and 2131886620 − 2131886615 = 5.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131886596;

  public static final int icon = 2131886614;

  public static final int icon_content_description = 2131886615;

  public static final int item_view_role_description = 2131886620;

  /**
   * Begins 16 consecutive values, 2131886661 to 2131886676, a jump of 41 from
   * item_view_role_description. The m3_ names precede material_ because the digit 3 (51) sorts
   * before the letter a (97).
   */
  public static final int m3_exceed_max_badge_text_suffix = 2131886661;

  public static final int m3_ref_typeface_brand_medium = 2131886662;

  public static final int m3_ref_typeface_brand_regular = 2131886663;

  public static final int m3_ref_typeface_plain_medium = 2131886664;

  public static final int m3_ref_typeface_plain_regular = 2131886665;

  public static final int m3_sys_motion_easing_emphasized = 2131886666;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886667;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886668;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131886669;

  public static final int m3_sys_motion_easing_legacy = 2131886670;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131886671;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131886672;

  public static final int m3_sys_motion_easing_linear = 2131886673;

  public static final int m3_sys_motion_easing_standard = 2131886674;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131886675;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131886676;

  /**
   * 22 consecutive values, 2131886682 to 2131886703, six above the last m3_ value at 2131886676.
   * material_hour_24h_suffix sorts before material_hour_selection because the digit 2 (50) ranks
   * below s (115).
   */
  public static final int material_clock_display_divider = 2131886682;

  public static final int material_clock_toggle_content_description = 2131886683;

  public static final int material_hour_24h_suffix = 2131886684;

  public static final int material_hour_selection = 2131886685;

  public static final int material_hour_suffix = 2131886686;

  public static final int material_minute_selection = 2131886687;

  public static final int material_minute_suffix = 2131886688;

  public static final int material_motion_easing_accelerated = 2131886689;

  public static final int material_motion_easing_decelerated = 2131886690;

  public static final int material_motion_easing_emphasized = 2131886691;

  public static final int material_motion_easing_linear = 2131886692;

  public static final int material_motion_easing_standard = 2131886693;

  public static final int material_slider_range_end = 2131886694;

  public static final int material_slider_range_start = 2131886695;

  public static final int material_slider_value = 2131886696;

  public static final int material_timepicker_am = 2131886697;

  public static final int material_timepicker_clock_mode_description = 2131886698;

  public static final int material_timepicker_hour = 2131886699;

  public static final int material_timepicker_minute = 2131886700;

  public static final int material_timepicker_pm = 2131886701;

  public static final int material_timepicker_select_time = 2131886702;

  public static final int material_timepicker_text_input_mode_description = 2131886703;

  /**
   * messenger_send_button_text stands alone at 2131886734, 31 above the last material_ value and 4
   * below the next run.
   */
  public static final int messenger_send_button_text = 2131886734;

  /**
   * Opens a long unbroken run: the 67 fields from here through navigation_uri_scheme hold
   * 2131886738 to 2131886804 with no gap, since 2131886804 − 2131886738 + 1 = 67. The first 65 are
   * constants, and the last two come from the static block.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886738;

  public static final int mtrl_checkbox_button_icon_path_checked = 2131886739;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131886740;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886741;

  public static final int mtrl_checkbox_button_icon_path_name = 2131886742;

  public static final int mtrl_checkbox_button_path_checked = 2131886743;

  public static final int mtrl_checkbox_button_path_group_name = 2131886744;

  public static final int mtrl_checkbox_button_path_name = 2131886745;

  public static final int mtrl_checkbox_button_path_unchecked = 2131886746;

  public static final int mtrl_checkbox_state_description_checked = 2131886747;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131886748;

  public static final int mtrl_checkbox_state_description_unchecked = 2131886749;

  public static final int mtrl_chip_close_icon_content_description = 2131886750;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886751;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886752;

  /**
   * mtrl_picker_a11y_next_month sorts before mtrl_picker_announce_current_range_selection because,
   * after the shared a, the digit 1 (49) ranks below n (110). So the two a11y fields take
   * 2131886753 and 2131886754 ahead of 2131886755.
   */
  public static final int mtrl_picker_a11y_next_month = 2131886753;

  public static final int mtrl_picker_a11y_prev_month = 2131886754;

  public static final int mtrl_picker_announce_current_range_selection = 2131886755;

  public static final int mtrl_picker_announce_current_selection = 2131886756;

  public static final int mtrl_picker_announce_current_selection_none = 2131886757;

  public static final int mtrl_picker_cancel = 2131886758;

  public static final int mtrl_picker_confirm = 2131886759;

  public static final int mtrl_picker_date_header_selected = 2131886760;

  public static final int mtrl_picker_date_header_title = 2131886761;

  public static final int mtrl_picker_date_header_unselected = 2131886762;

  public static final int mtrl_picker_day_of_week_column_header = 2131886763;

  public static final int mtrl_picker_end_date_description = 2131886764;

  public static final int mtrl_picker_invalid_format = 2131886765;

  public static final int mtrl_picker_invalid_format_example = 2131886766;

  public static final int mtrl_picker_invalid_format_use = 2131886767;

  public static final int mtrl_picker_invalid_range = 2131886768;

  public static final int mtrl_picker_navigate_to_current_year_description = 2131886769;

  public static final int mtrl_picker_navigate_to_year_description = 2131886770;

  public static final int mtrl_picker_out_of_range = 2131886771;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886772;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886773;

  public static final int mtrl_picker_range_header_selected = 2131886774;

  public static final int mtrl_picker_range_header_title = 2131886775;

  public static final int mtrl_picker_range_header_unselected = 2131886776;

  public static final int mtrl_picker_save = 2131886777;

  public static final int mtrl_picker_start_date_description = 2131886778;

  public static final int mtrl_picker_text_input_date_hint = 2131886779;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886780;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886781;

  public static final int mtrl_picker_text_input_day_abbr = 2131886782;

  public static final int mtrl_picker_text_input_month_abbr = 2131886783;

  public static final int mtrl_picker_text_input_year_abbr = 2131886784;

  public static final int mtrl_picker_today_description = 2131886785;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886786;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886787;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886788;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886789;

  public static final int mtrl_switch_thumb_group_name = 2131886790;

  public static final int mtrl_switch_thumb_path_checked = 2131886791;

  public static final int mtrl_switch_thumb_path_morphing = 2131886792;

  public static final int mtrl_switch_thumb_path_name = 2131886793;

  public static final int mtrl_switch_thumb_path_pressed = 2131886794;

  public static final int mtrl_switch_thumb_path_unchecked = 2131886795;

  public static final int mtrl_switch_track_decoration_path = 2131886796;

  public static final int mtrl_switch_track_path = 2131886797;

  public static final int mtrl_timepicker_cancel = 2131886798;

  public static final int mtrl_timepicker_confirm = 2131886799;

  /**
   * native_body, native_headline and native_media_view take 2131886800 to 2131886802, continuing
   * directly from mtrl_timepicker_confirm at 2131886799.
   */
  public static final int native_body = 2131886800;

  public static final int native_headline = 2131886801;

  public static final int native_media_view = 2131886802;

  /**
   * Two blank finals, given 2131886803 and 2131886804 in the static block, immediately after
   * native_media_view. navigation_uri_host precedes navigation_uri_scheme because h (104) ranks
   * below s (115). Neither is inlined into other classes, so changing either value requires
   * recompiling only this class.
   */
  public static final int navigation_uri_host;

  public static final int navigation_uri_scheme;

  /**
   * no_network at 2131886816 sits twelve above navigation_uri_scheme. no_ precedes notifications_
   * because an underscore (95) ranks below t (116).
   */
  public static final int no_network = 2131886816;

  /**
   * 24 consecutive values, 2131886829 to 2131886852, spanning the notifications_*, offline_*,
   * open_line and openchat_* names. open_line precedes openchat_ because, after open, an
   * underscore (95) ranks below c (99).
   */
  public static final int notifications_permission_confirm = 2131886829;

  public static final int notifications_permission_decline = 2131886830;

  public static final int notifications_permission_title = 2131886831;

  public static final int offline_notification_text = 2131886832;

  public static final int offline_notification_title = 2131886833;

  public static final int offline_opt_in_confirm = 2131886834;

  public static final int offline_opt_in_confirmation = 2131886835;

  public static final int offline_opt_in_decline = 2131886836;

  public static final int offline_opt_in_message = 2131886837;

  public static final int offline_opt_in_title = 2131886838;

  public static final int open_line = 2131886839;

  public static final int openchat_create_profile_input_guide = 2131886840;

  public static final int openchat_create_profile_input_max_count = 2131886841;

  public static final int openchat_create_profile_input_placeholder = 2131886842;

  public static final int openchat_create_profile_title = 2131886843;

  public static final int openchat_create_room_category = 2131886844;

  public static final int openchat_create_room_category_guide = 2131886845;

  public static final int openchat_create_room_description_guide = 2131886846;

  public static final int openchat_create_room_description_placeholder = 2131886847;

  public static final int openchat_create_room_name_placeholder = 2131886848;

  public static final int openchat_create_room_search = 2131886849;

  public static final int openchat_create_room_search_guide = 2131886850;

  public static final int openchat_create_room_title = 2131886851;

  public static final int openchat_not_agree_with_terms = 2131886852;

  /**
   * Six consecutive values, 2131886862 to 2131886867: password_toggle_content_description, the
   * four path_* fields and pause. path_ follows password_ because the third letter t (116)
   * outranks s (115), and pause follows path_ because u (117) outranks t.
   */
  public static final int password_toggle_content_description = 2131886862;

  public static final int path_password_eye = 2131886863;

  public static final int path_password_eye_mask_strike_through = 2131886864;

  public static final int path_password_eye_mask_visible = 2131886865;

  public static final int path_password_strike_through = 2131886866;

  public static final int pause = 2131886867;

  /**
   * payment_user_canceled at 2131886892 and resume at 2131886959 stand 67 apart, and no field
   * holds a number in between.
   */
  public static final int payment_user_canceled = 2131886892;

  public static final int resume = 2131886959;

  public static final int s1 = 2131886965;

  public static final int s2 = 2131886966;

  public static final int s3 = 2131886967;

  public static final int s4 = 2131886968;

  public static final int s5 = 2131886969;

  public static final int s6 = 2131886970;

  public static final int s7 = 2131886971;

  /**
   * search_menu_title through search_no_results take 2131886983 to 2131886986,
   * searchbar_scrolling_view_behavior takes 2131886988, and the two searchview_* fields take
   * 2131886989 and 2131886990. search_ comes before searchbar and searchview because an underscore
   * (95) ranks below any lowercase letter.
   */
  public static final int search_menu_title = 2131886983;

  public static final int search_no_fiend = 2131886984;

  public static final int search_no_group = 2131886985;

  public static final int search_no_results = 2131886986;

  public static final int searchbar_scrolling_view_behavior = 2131886988;

  public static final int searchview_clear_text_content_description = 2131886989;

  public static final int searchview_navigation_content_description = 2131886990;

  /**
   * Four consecutive values, 2131886995 to 2131886998. select_tab_* precedes select_target_*
   * because, after select_ta, b (98) ranks below r (114).
   */
  public static final int select_tab_friends = 2131886995;

  public static final int select_tab_groups = 2131886996;

  public static final int select_target_search_hint = 2131886997;

  public static final int select_target_title = 2131886998;

  /**
   * Opens 95 consecutive values, 2131887005 to 2131887099, since 2131887099 − 2131887005 + 1 = 95.
   * set_timer continues the same unbroken sequence at 2131887100.
   */
  public static final int sensors_analytics_ad_channel = 2131887005;

  public static final int sensors_analytics_ad_create_link_callback_missing = 2131887006;

  public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131887007;

  public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131887008;

  public static final int sensors_analytics_ad_create_link_custom_url_error = 2131887009;

  public static final int sensors_analytics_ad_create_link_no_network = 2131887010;

  public static final int sensors_analytics_ad_create_link_response_data_error = 2131887011;

  public static final int sensors_analytics_ad_create_link_success = 2131887012;

  public static final int sensors_analytics_ad_create_link_template_id_missing = 2131887013;

  public static final int sensors_analytics_ad_create_link_token_missing = 2131887014;

  public static final int sensors_analytics_ad_dialog_activate = 2131887015;

  public static final int sensors_analytics_ad_dialog_cancel = 2131887016;

  public static final int sensors_analytics_ad_dialog_content = 2131887017;

  public static final int sensors_analytics_ad_dialog_ok = 2131887018;

  public static final int sensors_analytics_ad_dialog_starting = 2131887019;

  public static final int sensors_analytics_ad_dialog_title = 2131887020;

  public static final int sensors_analytics_ad_error_debug_fail_content = 2131887021;

  public static final int sensors_analytics_ad_error_debug_fail_title = 2131887022;

  public static final int sensors_analytics_ad_error_network = 2131887023;

  public static final int sensors_analytics_ad_error_project = 2131887024;

  public static final int sensors_analytics_ad_error_request = 2131887025;

  public static final int sensors_analytics_ad_error_retry = 2131887026;

  public static final int sensors_analytics_ad_error_url = 2131887027;

  public static final int sensors_analytics_ad_error_whitelist = 2131887028;

  public static final int sensors_analytics_ad_listener = 2131887029;

  public static final int sensors_analytics_ad_whitelist_platform_error = 2131887030;

  public static final int sensors_analytics_ad_whitelist_project_error = 2131887031;

  public static final int sensors_analytics_ad_whitelist_request_falied = 2131887032;

  public static final int sensors_analytics_ad_whitelist_request_success = 2131887033;

  public static final int sensors_analytics_common_cancel = 2131887034;

  public static final int sensors_analytics_common_continue = 2131887035;

  public static final int sensors_analytics_common_no = 2131887036;

  public static final int sensors_analytics_common_ok = 2131887037;

  public static final int sensors_analytics_common_title = 2131887038;

  public static final int sensors_analytics_debug_and_track = 2131887039;

  public static final int sensors_analytics_debug_name_default = 2131887040;

  public static final int sensors_analytics_debug_name_only = 2131887041;

  public static final int sensors_analytics_debug_name_track = 2131887042;

  public static final int sensors_analytics_debug_only = 2131887043;

  public static final int sensors_analytics_debug_tip_off = 2131887044;

  public static final int sensors_analytics_debug_tip_only = 2131887045;

  public static final int sensors_analytics_debug_tip_track = 2131887046;

  public static final int sensors_analytics_debug_view_title = 2131887047;

  public static final int sensors_analytics_encrypt_disable = 2131887048;

  public static final int sensors_analytics_encrypt_fail = 2131887049;

  public static final int sensors_analytics_encrypt_key_null = 2131887050;

  public static final int sensors_analytics_encrypt_pass = 2131887051;

  public static final int sensors_analytics_encrypt_sdk_fail = 2131887052;

  public static final int sensors_analytics_encrypt_verify_fail_type = 2131887053;

  public static final int sensors_analytics_encrypt_verify_fail_version = 2131887054;

  public static final int sensors_analytics_heatmap = 2131887055;

  public static final int sensors_analytics_heatmap_dialog_error = 2131887056;

  public static final int sensors_analytics_heatmap_mobile_name = 2131887057;

  public static final int sensors_analytics_heatmap_network_fail = 2131887058;

  public static final int sensors_analytics_heatmap_sdk_fail = 2131887059;

  public static final int sensors_analytics_heatmap_wifi_name = 2131887060;

  public static final int sensors_analytics_popwindow_fail = 2131887061;

  public static final int sensors_analytics_remote_config = 2131887062;

  public static final int sensors_analytics_remote_fail = 2131887063;

  public static final int sensors_analytics_remote_other_error = 2131887064;

  public static final int sensors_analytics_remote_succeed = 2131887065;

  public static final int sensors_analytics_remote_tip_error_appid = 2131887066;

  public static final int sensors_analytics_remote_tip_error_disable_network = 2131887067;

  public static final int sensors_analytics_remote_tip_error_disable_remote = 2131887068;

  public static final int sensors_analytics_remote_tip_error_network = 2131887069;

  public static final int sensors_analytics_remote_tip_error_os = 2131887070;

  public static final int sensors_analytics_remote_tip_error_project = 2131887071;

  public static final int sensors_analytics_remote_tip_error_qrcode = 2131887072;

  public static final int sensors_analytics_remote_version_error = 2131887073;

  public static final int sensors_analytics_remote_version_tip = 2131887074;

  public static final int sensors_analytics_visual = 2131887075;

  public static final int sensors_analytics_visual_appid_error = 2131887076;

  public static final int sensors_analytics_visual_cache_error = 2131887077;

  public static final int sensors_analytics_visual_cache_no_property_error = 2131887078;

  public static final int sensors_analytics_visual_code_loading = 2131887079;

  public static final int sensors_analytics_visual_code_title = 2131887080;

  public static final int sensors_analytics_visual_config_error = 2131887081;

  public static final int sensors_analytics_visual_dialog_error = 2131887082;

  public static final int sensors_analytics_visual_event_error = 2131887083;

  /**
   * Mixed case does not disturb the order. The segment getProperty_error, with its uppercase P,
   * lands at 2131887084, between event_error at 2131887083 and heatmap_sdk_fail at 2131887085,
   * because the names already differ at e (101), g (103) and h (104).
   */
  public static final int sensors_analytics_visual_getProperty_error = 2131887084;

  public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131887085;

  public static final int sensors_analytics_visual_mobile_name = 2131887086;

  public static final int sensors_analytics_visual_network_fail = 2131887087;

  public static final int sensors_analytics_visual_other_error = 2131887088;

  /**
   * parseProperty_error at 2131887089 precedes property_error at 2131887090 because, after the
   * shared p, a (97) ranks below r (114). The uppercase P later in the name plays no part.
   */
  public static final int sensors_analytics_visual_parseProperty_error = 2131887089;

  public static final int sensors_analytics_visual_property_error = 2131887090;

  public static final int sensors_analytics_visual_property_switch_error = 2131887091;

  public static final int sensors_analytics_visual_regex_error = 2131887092;

  public static final int sensors_analytics_visual_sa_flutter_error = 2131887093;

  public static final int sensors_analytics_visual_sa_h5 = 2131887094;

  public static final int sensors_analytics_visual_sa_h5_error = 2131887095;

  public static final int sensors_analytics_visual_sa_h5_error_link = 2131887096;

  public static final int sensors_analytics_visual_sdk_fail = 2131887097;

  public static final int sensors_analytics_visual_switch_error = 2131887098;

  public static final int sensors_analytics_visual_wifi_name = 2131887099;

  /**
   * set_timer at 2131887100 closes the unbroken stretch of 96 fields that began at 2131887005. The
   * blank final share then takes 2131887110 in the static block, ten above set_timer.
   */
  public static final int set_timer = 2131887100;

  /**
   * Given 2131887110 in the static block. Its neighbours set_timer (2131887100) and
   * side_sheet_accessibility_pane_title (2131887119) are constants, so reading share from another
   * class triggers StringIds initialization while reading those two does not.
   */
  public static final int share;

  /**
   * The side_sheet_* fields take 2131887119 and 2131887120, then something_went_wrong takes
   * 2131887122. share, side and something follow one another by their second letters h (104), i
   * (105) and o (111).
   */
  public static final int side_sheet_accessibility_pane_title = 2131887119;

  public static final int side_sheet_behavior = 2131887120;

  public static final int something_went_wrong = 2131887122;

  /**
   * 46 consecutive values, 2131887124 to 2131887169. square_create_category_notselected sits among
   * them at 2131887155 by its spelling, between music and org, rather than at either end.
   */
  public static final int square_create_category_all = 2131887124;

  public static final int square_create_category_alumnus = 2131887125;

  public static final int square_create_category_ani = 2131887126;

  public static final int square_create_category_art = 2131887127;

  public static final int square_create_category_artculture = 2131887128;

  public static final int square_create_category_baby = 2131887129;

  public static final int square_create_category_beauty = 2131887130;

  public static final int square_create_category_book = 2131887131;

  public static final int square_create_category_car = 2131887132;

  public static final int square_create_category_celebrity = 2131887133;

  public static final int square_create_category_company = 2131887134;

  public static final int square_create_category_economy = 2131887135;

  public static final int square_create_category_entertainer = 2131887136;

  public static final int square_create_category_etc = 2131887137;

  public static final int square_create_category_exercise = 2131887138;

  public static final int square_create_category_family = 2131887139;

  public static final int square_create_category_fan = 2131887140;

  public static final int square_create_category_fashion = 2131887141;

  public static final int square_create_category_finance = 2131887142;

  public static final int square_create_category_food = 2131887143;

  public static final int square_create_category_friend = 2131887144;

  public static final int square_create_category_game = 2131887145;

  public static final int square_create_category_health = 2131887146;

  public static final int square_create_category_history = 2131887147;

  public static final int square_create_category_hobby = 2131887148;

  public static final int square_create_category_it = 2131887149;

  public static final int square_create_category_jpop = 2131887150;

  public static final int square_create_category_kpop = 2131887151;

  public static final int square_create_category_medicine = 2131887152;

  public static final int square_create_category_movies = 2131887153;

  public static final int square_create_category_music = 2131887154;

  public static final int square_create_category_notselected = 2131887155;

  public static final int square_create_category_org = 2131887156;

  public static final int square_create_category_pet = 2131887157;

  public static final int square_create_category_photo = 2131887158;

  public static final int square_create_category_recipe = 2131887159;

  public static final int square_create_category_region = 2131887160;

  public static final int square_create_category_school = 2131887161;

  public static final int square_create_category_science = 2131887162;

  public static final int square_create_category_social = 2131887163;

  public static final int square_create_category_society = 2131887164;

  public static final int square_create_category_sports = 2131887165;

  public static final int square_create_category_study = 2131887166;

  public static final int square_create_category_travel = 2131887167;

  public static final int square_create_category_trending = 2131887168;

  public static final int square_create_category_tv = 2131887169;

  /**
   * status_bar_notification_info_overflow is at 2131887176 and stop at 2131887179. status precedes
   * stop because a (97) ranks below o (111).
   */
  public static final int status_bar_notification_info_overflow = 2131887176;

  public static final int stop = 2131887179;

  /**
   * Four consecutive values, 2131887225 to 2131887228, after a jump of 46 from stop.
   * third_share_line_failed falls between third_share_failed and third_share_success because l
   * (108) sorts between f (102) and s (115).
   */
  public static final int third_share_cancel = 2131887225;

  public static final int third_share_failed = 2131887226;

  public static final int third_share_line_failed = 2131887227;

  public static final int third_share_success = 2131887228;

  /**
   * Eight consecutive values, 2131887397 to 2131887404, reached by the largest step between
   * neighbouring values in the class: 2131887397 − 2131887228 = 169. The update_* fields follow at
   * 2131887406 to 2131887409, with one number skipped.
   */
  public static final int ucrop_crop = 2131887397;

  public static final int ucrop_error_input_data_is_absent = 2131887398;

  public static final int ucrop_label_edit_photo = 2131887399;

  public static final int ucrop_label_original = 2131887400;

  public static final int ucrop_menu_crop = 2131887401;

  public static final int ucrop_mutate_exception_hint = 2131887402;

  public static final int ucrop_rotate = 2131887403;

  public static final int ucrop_scale = 2131887404;

  /**
   * update_button_negative precedes update_button_positive because n (110) ranks below p (112).
   * Both precede update_dialog_* because b (98) ranks below d (100), so the four values run
   * 2131887406 to 2131887409.
   */
  public static final int update_button_negative = 2131887406;

  public static final int update_button_positive = 2131887407;

  public static final int update_dialog_message = 2131887408;

  public static final int update_dialog_title = 2131887409;

  /**
   * watermark_label_prefix stands alone at 2131887443, 34 above update_dialog_title and 40 below
   * the next run.
   */
  public static final int watermark_label_prefix = 2131887443;

  /**
   * Opens the largest run in the class: the 444 fields from here to the end of the declarations
   * hold 2131887483 to 2131887926 with no gap, since 2131887926 − 2131887483 + 1 = 444. That is
   * nearly half of the 943 fields, and no unused number lies anywhere inside the run.
   */
  public static final int ysf_abandon_edit = 2131887483;

  public static final int ysf_activity_file_download = 2131887484;

  public static final int ysf_activity_leave_message_detail = 2131887485;

  public static final int ysf_afternoon_str = 2131887486;

  public static final int ysf_again_evaluation = 2131887487;

  public static final int ysf_again_select = 2131887488;

  public static final int ysf_album_activity_label = 2131887489;

  public static final int ysf_album_name_all = 2131887490;

  public static final int ysf_already_cancel = 2131887491;

  public static final int ysf_already_evaluation = 2131887492;

  public static final int ysf_already_evaluation_str = 2131887493;

  public static final int ysf_already_input_info = 2131887494;

  public static final int ysf_already_quit_advisory = 2131887495;

  public static final int ysf_already_quit_session = 2131887496;

  public static final int ysf_already_reminders = 2131887497;

  public static final int ysf_annex_str = 2131887498;

  public static final int ysf_app_name = 2131887499;

  public static final int ysf_append_file = 2131887500;

  public static final int ysf_append_file_info = 2131887501;

  public static final int ysf_audio_current_mode_is_earphone = 2131887502;

  public static final int ysf_audio_current_mode_is_speaker = 2131887503;

  public static final int ysf_audio_is_playing_by_earphone = 2131887504;

  public static final int ysf_audio_play_by_earphone = 2131887505;

  public static final int ysf_audio_play_by_speaker = 2131887506;

  public static final int ysf_audio_record_alert = 2131887507;

  public static final int ysf_audio_record_cancel_tip = 2131887508;

  public static final int ysf_audio_record_move_up_to_cancel = 2131887509;

  public static final int ysf_audio_record_sdcard_not_exist_error = 2131887510;

  public static final int ysf_audio_record_time_is_up_tips = 2131887511;

  public static final int ysf_audio_record_touch_to_record = 2131887512;

  public static final int ysf_audio_record_up_to_complete = 2131887513;

  public static final int ysf_audio_switch_to_speaker = 2131887514;

  public static final int ysf_audio_translate = 2131887515;

  public static final int ysf_audio_translate_failed = 2131887516;

  public static final int ysf_audio_translate_to_text_failed = 2131887517;

  public static final int ysf_audio_under_translating = 2131887518;

  public static final int ysf_back_close_session = 2131887519;

  public static final int ysf_back_evaluation_and_close = 2131887520;

  public static final int ysf_back_leave = 2131887521;

  /**
   * Names sort letter by letter, not by meaning. before_yesterday_str at 2131887522 precedes
   * bot_form_can_not_empty at 2131887523 because e (101) ranks below o (111), while yesterday_str
   * lands at 2131887926, the last value of all.
   */
  public static final int ysf_before_yesterday_str = 2131887522;

  public static final int ysf_bot_form_can_not_empty = 2131887523;

  public static final int ysf_bot_form_disabled = 2131887524;

  public static final int ysf_bot_form_input = 2131887525;

  public static final int ysf_bot_form_upload_image = 2131887526;

  public static final int ysf_bot_form_upload_image_failed = 2131887527;

  public static final int ysf_bot_form_uploading_image = 2131887528;

  public static final int ysf_bot_load_more_disabled = 2131887529;

  public static final int ysf_bot_order_list_title = 2131887530;

  public static final int ysf_bot_send_product_fail = 2131887531;

  /**
   * A name that is a prefix of another sorts first. button_apply at 2131887532 precedes
   * button_apply_default at 2131887533, and button_sure and button_sure_default follow the same
   * rule at 2131887538 and 2131887539.
   */
  public static final int ysf_button_apply = 2131887532;

  public static final int ysf_button_apply_default = 2131887533;

  public static final int ysf_button_back = 2131887534;

  public static final int ysf_button_ok = 2131887535;

  public static final int ysf_button_original = 2131887536;

  public static final int ysf_button_preview = 2131887537;

  public static final int ysf_button_sure = 2131887538;

  public static final int ysf_button_sure_default = 2131887539;

  public static final int ysf_call_str = 2131887540;

  public static final int ysf_cancel = 2131887541;

  public static final int ysf_cancel_give_up = 2131887542;

  public static final int ysf_cancel_in_queue = 2131887543;

  public static final int ysf_capture_video_size_in_kb = 2131887544;

  public static final int ysf_capture_video_size_in_mb = 2131887545;

  public static final int ysf_change = 2131887546;

  public static final int ysf_change_batch = 2131887547;

  public static final int ysf_choose_video = 2131887548;

  public static final int ysf_close = 2131887549;

  public static final int ysf_close_session_fail = 2131887550;

  public static final int ysf_confirm_send = 2131887551;

  public static final int ysf_confirm_send_file = 2131887552;

  public static final int ysf_connect_unable_message = 2131887553;

  public static final int ysf_connect_vedio_device_fail = 2131887554;

  public static final int ysf_contact_merchant_service = 2131887555;

  public static final int ysf_copy_file_exception = 2131887556;

  public static final int ysf_copy_has_blank = 2131887557;

  public static final int ysf_copy_phone_error_str = 2131887558;

  public static final int ysf_copy_phone_str = 2131887559;

  public static final int ysf_copy_phone_success_str = 2131887560;

  public static final int ysf_corp_emoji_list_empty = 2131887561;

  public static final int ysf_create_text_message_fail = 2131887562;

  public static final int ysf_creation_time = 2131887563;

  public static final int ysf_current_state_cannot_get_worksheet_list = 2131887564;

  public static final int ysf_custom_evaluation_page = 2131887565;

  public static final int ysf_custom_field = 2131887566;

  public static final int ysf_data_empty = 2131887567;

  public static final int ysf_data_error = 2131887568;

  public static final int ysf_data_timeout = 2131887569;

  public static final int ysf_delete_has_blank = 2131887570;

  public static final int ysf_dialog_close_form = 2131887571;

  public static final int ysf_dialog_close_session = 2131887572;

  public static final int ysf_dialog_message_queue = 2131887573;

  public static final int ysf_dialog_quit_queue = 2131887574;

  public static final int ysf_done = 2131887575;

  public static final int ysf_download_for_other_app = 2131887576;

  public static final int ysf_download_progress_description = 2131887577;

  public static final int ysf_download_tips_message = 2131887578;

  public static final int ysf_download_tips_sure = 2131887579;

  public static final int ysf_download_tips_title = 2131887580;

  public static final int ysf_download_video = 2131887581;

  public static final int ysf_download_video_fail = 2131887582;

  public static final int ysf_downloaded = 2131887583;

  public static final int ysf_early_morning_str = 2131887584;

  public static final int ysf_empty_text = 2131887585;

  public static final int ysf_enter_store = 2131887586;

  public static final int ysf_entry_request_staff = 2131887587;

  public static final int ysf_error_file_type = 2131887588;

  public static final int ysf_error_gif = 2131887589;

  public static final int ysf_error_no_video_activity = 2131887590;

  public static final int ysf_error_over_count = 2131887591;

  public static final int ysf_error_over_count_default = 2131887592;

  public static final int ysf_error_over_original_count = 2131887593;

  public static final int ysf_error_over_original_size = 2131887594;

  public static final int ysf_error_over_quality = 2131887595;

  public static final int ysf_error_type_conflict = 2131887596;

  public static final int ysf_error_under_quality = 2131887597;

  public static final int ysf_evaluation = 2131887598;

  public static final int ysf_evaluation_btn_submit = 2131887599;

  public static final int ysf_evaluation_btn_submitting = 2131887600;

  public static final int ysf_evaluation_bubble_btn_submit = 2131887601;

  public static final int ysf_evaluation_bubble_remark_tips = 2131887602;

  public static final int ysf_evaluation_common = 2131887603;

  public static final int ysf_evaluation_complete = 2131887604;

  public static final int ysf_evaluation_dialog_et_hint_remark = 2131887605;

  public static final int ysf_evaluation_dialog_message = 2131887606;

  public static final int ysf_evaluation_dialog_message_multi = 2131887607;

  public static final int ysf_evaluation_dissatisfied = 2131887608;

  public static final int ysf_evaluation_empty_label = 2131887609;

  public static final int ysf_evaluation_empty_remark = 2131887610;

  public static final int ysf_evaluation_error = 2131887611;

  public static final int ysf_evaluation_limit = 2131887612;

  public static final int ysf_evaluation_message_item_btn = 2131887613;

  public static final int ysf_evaluation_message_item_text = 2131887614;

  public static final int ysf_evaluation_modify = 2131887615;

  public static final int ysf_evaluation_msg_result_tip = 2131887616;

  public static final int ysf_evaluation_much_dissatisfied = 2131887617;

  public static final int ysf_evaluation_much_satisfied = 2131887618;

  public static final int ysf_evaluation_remark_done = 2131887619;

  public static final int ysf_evaluation_resolve_status_label = 2131887620;

  public static final int ysf_evaluation_resolved = 2131887621;

  public static final int ysf_evaluation_result_default_prefix = 2131887622;

  public static final int ysf_evaluation_result_suffix = 2131887623;

  public static final int ysf_evaluation_satisfied = 2131887624;

  public static final int ysf_evaluation_success = 2131887625;

  public static final int ysf_evaluation_time_out = 2131887626;

  public static final int ysf_evaluation_timeout = 2131887627;

  public static final int ysf_evaluation_tips = 2131887628;

  public static final int ysf_evaluation_unresolve = 2131887629;

  public static final int ysf_exceed_limit_str = 2131887630;

  /**
   * Twelve file_ names have an uppercase letter after the underscore, Cancel through UpOneLevel.
   * They take 2131887631 to 2131887642 and precede file_download at 2131887643, because uppercase
   * letters (65 to 90) rank below lowercase (97 to 122). A case-insensitive sort would scatter
   * them among the lowercase names instead.
   */
  public static final int ysf_file_Cancel = 2131887631;

  public static final int ysf_file_ChooseTip = 2131887632;

  public static final int ysf_file_Detail = 2131887633;

  public static final int ysf_file_FileSize = 2131887634;

  public static final int ysf_file_LItem = 2131887635;

  public static final int ysf_file_NotFoundBooks = 2131887636;

  public static final int ysf_file_NotFoundPath = 2131887637;

  public static final int ysf_file_OK = 2131887638;

  public static final int ysf_file_OutSize = 2131887639;

  public static final int ysf_file_SelectAll = 2131887640;

  public static final int ysf_file_Selected = 2131887641;

  public static final int ysf_file_UpOneLevel = 2131887642;

  /**
   * The lowercase file_ names resume here at 2131887643. file_download precedes file_download_fail
   * because a name that is a prefix of another sorts first.
   */
  public static final int ysf_file_download = 2131887643;

  public static final int ysf_file_download_fail = 2131887644;

  public static final int ysf_file_download_file_size = 2131887645;

  public static final int ysf_file_download_progress = 2131887646;

  public static final int ysf_file_invalid = 2131887647;

  public static final int ysf_file_limit_str = 2131887648;

  public static final int ysf_file_open = 2131887649;

  public static final int ysf_file_open_fail = 2131887650;

  public static final int ysf_file_open_tips = 2131887651;

  public static final int ysf_file_out_limit = 2131887652;

  public static final int ysf_file_out_of_date = 2131887653;

  public static final int ysf_file_pick_param_error = 2131887654;

  public static final int ysf_file_str = 2131887655;

  public static final int ysf_file_unsupport_tips = 2131887656;

  public static final int ysf_first_download_video = 2131887657;

  public static final int ysf_follow_append_file_info = 2131887658;

  public static final int ysf_form_is_expired = 2131887659;

  /**
   * The weekday fields take values by spelling. friday_str is 2131887660, monday_str 2131887729,
   * saturday_str 2131887841, sunday_str 2131887881, thursday_str 2131887884, tuesday_str
   * 2131887887 and wednesday_str 2131887906. Their numbers follow neither week order nor any fixed
   * step.
   */
  public static final int ysf_friday_str = 2131887660;

  public static final int ysf_from_to_platform = 2131887661;

  public static final int ysf_get_work_sheet_fail_data = 2131887662;

  public static final int ysf_get_worksheet_info_fail = 2131887663;

  public static final int ysf_get_worksheet_list_fail = 2131887664;

  public static final int ysf_go_call_error = 2131887665;

  public static final int ysf_group_status_toast = 2131887666;

  public static final int ysf_guess_want_ask = 2131887667;

  public static final int ysf_i_want_to_remind = 2131887668;

  public static final int ysf_im_choose_video = 2131887669;

  public static final int ysf_im_choose_video_file_size_too_large = 2131887670;

  public static final int ysf_image_download_failed = 2131887671;

  public static final int ysf_image_out_of_memory = 2131887672;

  public static final int ysf_image_retake = 2131887673;

  public static final int ysf_image_show_error = 2131887674;

  public static final int ysf_immediately_evaluation = 2131887675;

  public static final int ysf_in_download_str = 2131887676;

  public static final int ysf_info_already_submit = 2131887677;

  public static final int ysf_input_info_str = 2131887678;

  public static final int ysf_input_panel_photo = 2131887679;

  public static final int ysf_input_panel_take = 2131887680;

  public static final int ysf_input_question_label = 2131887681;

  public static final int ysf_input_work_sheet = 2131887682;

  public static final int ysf_inputing_title = 2131887683;

  public static final int ysf_is_send_video = 2131887684;

  public static final int ysf_know_str = 2131887685;

  public static final int ysf_last_message_history = 2131887686;

  public static final int ysf_leave_activity_label = 2131887687;

  public static final int ysf_leave_custom_field_commit_success = 2131887688;

  public static final int ysf_leave_menu_activity_label = 2131887689;

  public static final int ysf_leave_message = 2131887690;

  public static final int ysf_leave_message_out_time = 2131887691;

  public static final int ysf_leave_message_require_label = 2131887692;

  public static final int ysf_leave_msg_annex_toast = 2131887693;

  public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 2131887694;

  public static final int ysf_leave_msg_delete_prompt = 2131887695;

  public static final int ysf_leave_msg_empty = 2131887696;

  public static final int ysf_leave_msg_input_hint = 2131887697;

  public static final int ysf_leave_msg_menu_item_all = 2131887698;

  public static final int ysf_leave_msg_menu_required_tips = 2131887699;

  public static final int ysf_leave_msg_my_leave_msg = 2131887700;

  public static final int ysf_leave_msg_null_tip = 2131887701;

  public static final int ysf_leave_msg_process_hint = 2131887702;

  public static final int ysf_leave_msg_success_str = 2131887703;

  public static final int ysf_leave_msg_sure = 2131887704;

  public static final int ysf_leave_msg_title = 2131887705;

  public static final int ysf_line_up_for_me = 2131887706;

  public static final int ysf_loading = 2131887707;

  public static final int ysf_loading_str = 2131887708;

  public static final int ysf_logging_im = 2131887709;

  public static final int ysf_login_nim_sdk = 2131887710;

  public static final int ysf_look_video = 2131887711;

  public static final int ysf_look_video_fail = 2131887712;

  public static final int ysf_look_video_fail_try_again = 2131887713;

  public static final int ysf_matiss_activity_label = 2131887714;

  public static final int ysf_media_exception = 2131887715;

  public static final int ysf_menu_close_session = 2131887716;

  public static final int ysf_menu_request_staff = 2131887717;

  public static final int ysf_menu_request_vip_staff = 2131887718;

  public static final int ysf_menu_shop_name = 2131887719;

  public static final int ysf_message_expired_and_input_message_use_service = 2131887720;

  public static final int ysf_message_new_message_tips = 2131887721;

  public static final int ysf_message_read = 2131887722;

  public static final int ysf_message_reference = 2131887723;

  public static final int ysf_message_robot_evaluation_guide = 2131887724;

  public static final int ysf_message_robot_evaluation_hint = 2131887725;

  public static final int ysf_message_text_trash_word = 2131887726;

  public static final int ysf_message_text_yidun_tips = 2131887727;

  public static final int ysf_message_unread = 2131887728;

  public static final int ysf_monday_str = 2131887729;

  public static final int ysf_morning_str = 2131887730;

  public static final int ysf_msg_file_downloaded = 2131887731;

  public static final int ysf_msg_file_expired = 2131887732;

  public static final int ysf_msg_file_not_downloaded = 2131887733;

  public static final int ysf_msg_notify_audio = 2131887734;

  public static final int ysf_msg_notify_card = 2131887735;

  public static final int ysf_msg_notify_custom_default = 2131887736;

  public static final int ysf_msg_notify_custom_send = 2131887737;

  public static final int ysf_msg_notify_default_title = 2131887738;

  public static final int ysf_msg_notify_file = 2131887739;

  public static final int ysf_msg_notify_hide = 2131887740;

  public static final int ysf_msg_notify_image = 2131887741;

  public static final int ysf_msg_notify_label = 2131887742;

  public static final int ysf_msg_notify_leave = 2131887743;

  public static final int ysf_msg_notify_location = 2131887744;

  public static final int ysf_msg_notify_multi_person = 2131887745;

  public static final int ysf_msg_notify_notification = 2131887746;

  public static final int ysf_msg_notify_order = 2131887747;

  public static final int ysf_msg_notify_ticker_text = 2131887748;

  public static final int ysf_msg_notify_tip = 2131887749;

  public static final int ysf_msg_notify_video = 2131887750;

  public static final int ysf_msg_quit_queue_failed = 2131887751;

  public static final int ysf_msg_quit_session_failed = 2131887752;

  public static final int ysf_msg_quit_session_tips = 2131887753;

  public static final int ysf_mute_label = 2131887754;

  public static final int ysf_my_worksheet_submit_success = 2131887755;

  public static final int ysf_need_append_file_info = 2131887756;

  public static final int ysf_network_broken = 2131887757;

  public static final int ysf_network_cannot_use = 2131887758;

  public static final int ysf_network_error = 2131887759;

  public static final int ysf_network_unable = 2131887760;

  public static final int ysf_new_message = 2131887761;

  public static final int ysf_next_consultation = 2131887762;

  public static final int ysf_night_str = 2131887763;

  public static final int ysf_no = 2131887764;

  public static final int ysf_no_permission_audio_error = 2131887765;

  public static final int ysf_no_permission_camera = 2131887766;

  public static final int ysf_no_permission_file = 2131887767;

  public static final int ysf_no_permission_photo = 2131887768;

  public static final int ysf_no_permission_save_image = 2131887769;

  public static final int ysf_no_permission_save_video = 2131887770;

  public static final int ysf_no_permission_send_audio = 2131887771;

  public static final int ysf_no_permission_video = 2131887772;

  public static final int ysf_no_post_notifications = 2131887773;

  public static final int ysf_no_staff = 2131887774;

  public static final int ysf_no_staff_disabled = 2131887775;

  public static final int ysf_no_submit_record = 2131887776;

  public static final int ysf_ok = 2131887777;

  public static final int ysf_ok_check = 2131887778;

  public static final int ysf_order_id = 2131887779;

  public static final int ysf_order_time = 2131887780;

  public static final int ysf_phone_number_less = 2131887781;

  public static final int ysf_photo_grid_capture = 2131887782;

  public static final int ysf_pick_file_activity_label = 2131887783;

  public static final int ysf_pick_video_record = 2131887784;

  public static final int ysf_picker_image_album_empty = 2131887785;

  public static final int ysf_picker_image_album_loading = 2131887786;

  public static final int ysf_picker_image_choose_from_photo_album = 2131887787;

  public static final int ysf_picker_image_error = 2131887788;

  public static final int ysf_picker_image_exceed_max_image_select = 2131887789;

  public static final int ysf_picker_image_folder = 2131887790;

  public static final int ysf_picker_image_folder_info = 2131887791;

  public static final int ysf_picker_image_preview = 2131887792;

  public static final int ysf_picker_image_preview_original = 2131887793;

  public static final int ysf_picker_image_preview_original_select = 2131887794;

  public static final int ysf_picker_image_sdcard_not_enough_error = 2131887795;

  public static final int ysf_picker_image_send_select = 2131887796;

  public static final int ysf_picker_video_from_photo_album = 2131887797;

  public static final int ysf_picture_label = 2131887798;

  public static final int ysf_picture_save_fail = 2131887799;

  public static final int ysf_picture_save_to = 2131887800;

  public static final int ysf_platform_to_corp = 2131887801;

  public static final int ysf_platform_to_corp_expired = 2131887802;

  public static final int ysf_please_choose_str = 2131887803;

  public static final int ysf_please_clink_btn_input_info = 2131887804;

  public static final int ysf_please_input_str = 2131887805;

  public static final int ysf_please_tell_us_reason = 2131887806;

  public static final int ysf_product_id = 2131887807;

  /**
   * Eleven consecutive values, 2131887808 to 2131887818, for the ptr_ names. load_completed,
   * load_failed and load_succeed come before loading because an underscore (95) ranks below i
   * (105).
   */
  public static final int ysf_ptr_load_completed = 2131887808;

  public static final int ysf_ptr_load_failed = 2131887809;

  public static final int ysf_ptr_load_succeed = 2131887810;

  public static final int ysf_ptr_loading = 2131887811;

  public static final int ysf_ptr_pull_to_load = 2131887812;

  public static final int ysf_ptr_pull_to_refresh = 2131887813;

  public static final int ysf_ptr_refresh_failed = 2131887814;

  public static final int ysf_ptr_refresh_succeed = 2131887815;

  public static final int ysf_ptr_refreshing = 2131887816;

  public static final int ysf_ptr_release_to_load = 2131887817;

  public static final int ysf_ptr_release_to_refresh = 2131887818;

  public static final int ysf_query_product = 2131887819;

  public static final int ysf_queue_ing_and_end_again_request = 2131887820;

  public static final int ysf_re_download_message = 2131887821;

  public static final int ysf_re_send_has_blank = 2131887822;

  public static final int ysf_re_send_message = 2131887823;

  public static final int ysf_refresh_str = 2131887824;

  public static final int ysf_reload_data = 2131887825;

  public static final int ysf_remind_fail = 2131887826;

  public static final int ysf_remind_success = 2131887827;

  public static final int ysf_reminders_ing_str = 2131887828;

  public static final int ysf_request_fail_str = 2131887829;

  public static final int ysf_requesting_staff = 2131887830;

  public static final int ysf_require_field = 2131887831;

  public static final int ysf_retry_connect = 2131887832;

  public static final int ysf_robot_answer_useful = 2131887833;

  public static final int ysf_robot_answer_useless = 2131887834;

  public static final int ysf_robot_cannot_submit_form = 2131887835;

  public static final int ysf_robot_evaluate_disable = 2131887836;

  public static final int ysf_robot_message_str = 2131887837;

  public static final int ysf_robot_msg_invalid = 2131887838;

  public static final int ysf_robot_recent_content = 2131887839;

  public static final int ysf_robot_reply = 2131887840;

  public static final int ysf_saturday_str = 2131887841;

  public static final int ysf_save_str = 2131887842;

  public static final int ysf_save_to_device = 2131887843;

  public static final int ysf_see_complete_info = 2131887844;

  public static final int ysf_see_more = 2131887845;

  public static final int ysf_select_again_timeout = 2131887846;

  public static final int ysf_select_date = 2131887847;

  public static final int ysf_select_date_time = 2131887848;

  public static final int ysf_select_file_str = 2131887849;

  public static final int ysf_select_question_is_resolve = 2131887850;

  public static final int ysf_selected_preview_activity_label = 2131887851;

  public static final int ysf_send = 2131887852;

  public static final int ysf_send_card_error = 2131887853;

  public static final int ysf_send_card_robot = 2131887854;

  public static final int ysf_send_fail_str = 2131887855;

  public static final int ysf_send_link = 2131887856;

  public static final int ysf_send_message_disallow_as_requesting = 2131887857;

  public static final int ysf_send_string = 2131887858;

  public static final int ysf_send_video_info = 2131887859;

  public static final int ysf_service_in_queue = 2131887860;

  public static final int ysf_service_in_queue_hide_length = 2131887861;

  public static final int ysf_service_product_invalid = 2131887862;

  public static final int ysf_service_quit_queue = 2131887863;

  public static final int ysf_service_source_title_notification = 2131887864;

  public static final int ysf_service_title_default = 2131887865;

  public static final int ysf_session_already_end = 2131887866;

  public static final int ysf_session_already_quit = 2131887867;

  public static final int ysf_session_close_cannot_evaluation = 2131887868;

  public static final int ysf_session_ing_and_end_again_request = 2131887869;

  public static final int ysf_some_error_happened = 2131887870;

  public static final int ysf_some_error_kickout = 2131887871;

  public static final int ysf_staff_assigned = 2131887872;

  public static final int ysf_staff_assigned_with_group = 2131887873;

  public static final int ysf_staff_name_group = 2131887874;

  public static final int ysf_staff_withdrawal_str = 2131887875;

  public static final int ysf_start_camera_to_record_failed = 2131887876;

  public static final int ysf_start_file_select_fail = 2131887877;

  public static final int ysf_state_cannot_evaluation = 2131887878;

  public static final int ysf_stop_fail_maybe_stopped = 2131887879;

  public static final int ysf_submit_ing_str = 2131887880;

  public static final int ysf_sunday_str = 2131887881;

  public static final int ysf_system_message_name = 2131887882;

  public static final int ysf_thanks_feedback = 2131887883;

  public static final int ysf_thursday_str = 2131887884;

  public static final int ysf_today_str = 2131887885;

  public static final int ysf_transfer_staff_error = 2131887886;

  public static final int ysf_tuesday_str = 2131887887;

  public static final int ysf_unknown_desc = 2131887888;

  public static final int ysf_unknown_title = 2131887889;

  public static final int ysf_unselect_str = 2131887890;

  public static final int ysf_update_time = 2131887891;

  public static final int ysf_user_work_sheet_activity_label = 2131887892;

  public static final int ysf_video_exception = 2131887893;

  public static final int ysf_video_play = 2131887894;

  public static final int ysf_video_record = 2131887895;

  public static final int ysf_video_record_begin = 2131887896;

  public static final int ysf_video_record_short = 2131887897;

  public static final int ysf_video_record_symbol = 2131887898;

  public static final int ysf_video_save_fail = 2131887899;

  public static final int ysf_video_save_success = 2131887900;

  public static final int ysf_video_save_to = 2131887901;

  public static final int ysf_video_save_to_local = 2131887902;

  public static final int ysf_video_send_by = 2131887903;

  public static final int ysf_video_size_str = 2131887904;

  public static final int ysf_watch_picture_activity_label = 2131887905;

  public static final int ysf_wednesday_str = 2131887906;

  public static final int ysf_work_sheet_attach_list_title = 2131887907;

  public static final int ysf_work_sheet_auth = 2131887908;

  public static final int ysf_work_sheet_detail_activity_label = 2131887909;

  public static final int ysf_work_sheet_info_str = 2131887910;

  public static final int ysf_work_sheet_input_type = 2131887911;

  public static final int ysf_work_sheet_label = 2131887912;

  public static final int ysf_work_sheet_list_count = 2131887913;

  public static final int ysf_work_sheet_record = 2131887914;

  public static final int ysf_work_sheet_reminders_str = 2131887915;

  public static final int ysf_work_sheet_session_change = 2131887916;

  /**
   * work_sheet_status at 2131887917 precedes its four variants at 2131887918 to 2131887921 because
   * it is a prefix of each. The variants then follow as done, ing, turn_down and un_process by
   * their first differing letter.
   */
  public static final int ysf_work_sheet_status = 2131887917;

  public static final int ysf_work_sheet_status_done = 2131887918;

  public static final int ysf_work_sheet_status_ing = 2131887919;

  public static final int ysf_work_sheet_status_turn_down = 2131887920;

  public static final int ysf_work_sheet_status_un_process = 2131887921;

  public static final int ysf_work_sheet_tmp_id_empty = 2131887922;

  public static final int ysf_work_sheet_type_str = 2131887923;

  public static final int ysf_work_sheet_view_all_attachments = 2131887924;

  /**
   * This field, at 2131887925, precedes yesterday_str at 2131887926, the largest value in the
   * class. 2131887926 is 15595721 below Integer.MAX_VALUE (2147483647), so every value fits an
   * int, but each would lose its high bits if cast to short or char.
   */
  public static final int ysf_yes = 2131887925;

  public static final int ysf_yesterday_str = 2131887926;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, when StringIds is initialized, and assigns the 21 blank finals in the order
    // written. Each must be assigned exactly once here, or the class fails to compile, since a
    // blank static final must be definitely assigned by the end of static initialization. Their
    // values interleave with the constant ones instead of forming a block; for example, 2131886134
    // to 2131886137 sit between 2131886107 and 2131886141.
    age_warning_10 = 2131886134;
    age_warning_13 = 2131886135;
    age_warning_17 = 2131886136;
    age_warning_18 = 2131886137;
    // None of these assignments reads another field, so the order of statements here does not
    // change any result. Reordering them leaves every value the same, as long as each field is
    // still assigned once.
    comm_date_format_days = 2131886316;
    comm_date_format_hours = 2131886317;
    comm_date_format_latest = 2131886318;
    comm_date_format_minutes = 2131886319;
    comm_date_format_months = 2131886320;
    comm_date_format_weeks = 2131886321;
    comm_date_format_years = 2131886322;
    copyright_hint = 2131886359;
    // dialog_add_to_book_shelf_too_more_error at 2131886413 is 198 above book_shelf_too_more_error
    // at 2131886215. The two are separate fields with different values even though their names
    // share a tail.
    dialog_add_to_book_shelf_too_more_error = 2131886413;
    dialog_cancel = 2131886425;
    dialog_setting = 2131886428;
    dialog_title = 2131886443;
    error_hint_text_common = 2131886534;
    error_hint_text_network = 2131886535;
    // Read through reflection, Field.getInt(null) initializes the class first if needed, so it
    // returns 2131886803 and 2131886804 rather than zero. Class.getDeclaredFields lists fields in
    // no particular order, so code that needs the rising order must sort by value itself.
    navigation_uri_host = 2131886803;
    navigation_uri_scheme = 2131886804;
    // This is the last assignment. Once it completes, class initialization is done and all 943
    // fields hold their final values, which nothing in the class can change afterwards.
    share = 2131887110;
  }
}
