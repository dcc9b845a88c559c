package com.gartedor.battleship;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_launcher_background = 0x7f06001c;

    public static int ic_launcher_foreground = 0x7f06001d;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 0x7f0a0000;

    public static int ic_launcher_round = 0x7f0a0001;
  }

  public static final class string {
    private string() {
    }

    public static int account_settings = 0x7f0c0000;

    public static int app_name = 0x7f0c0006;

    public static int back_to_login = 0x7f0c0007;

    public static int blue = 0x7f0c0008;

    public static int boat_placement = 0x7f0c0009;

    public static int change_email = 0x7f0c0011;

    public static int change_password = 0x7f0c0012;

    public static int change_username = 0x7f0c0013;

    public static int choose_your_role_in_the_battle = 0x7f0c0014;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0c0017;

    public static int com_google_firebase_crashlytics_version_control_info = 0x7f0c0018;

    public static int copy = 0x7f0c002b;

    public static int create_a_lobby_and_invite_an_opponent = 0x7f0c002d;

    public static int create_your_captain = 0x7f0c002e;

    public static int current_password = 0x7f0c002f;

    public static int delete_account = 0x7f0c0032;

    public static int does_not_exist = 0x7f0c0033;

    public static int dont_touch = 0x7f0c0034;

    public static int email = 0x7f0c0036;

    public static int email_change_note = 0x7f0c0037;

    public static int enter_a_pin_code_to_join_an_existing_lobby = 0x7f0c0038;

    public static int error_account_delete_failed = 0x7f0c0039;

    public static int error_current_password_required = 0x7f0c003a;

    public static int error_display_name_empty = 0x7f0c003b;

    public static int error_display_name_update_failed = 0x7f0c003c;

    public static int error_email_change_failed = 0x7f0c003d;

    public static int error_missing_current_email = 0x7f0c003e;

    public static int error_new_email_empty = 0x7f0c003f;

    public static int error_new_password_empty = 0x7f0c0040;

    public static int error_new_passwords_do_not_match = 0x7f0c0041;

    public static int error_not_logged_in = 0x7f0c0042;

    public static int error_password_min_length = 0x7f0c0043;

    public static int error_password_update_failed = 0x7f0c0044;

    public static int fb_err_deadline_exceeded = 0x7f0c0048;

    public static int fb_err_email_already_in_use = 0x7f0c0049;

    public static int fb_err_invalid_credentials = 0x7f0c004a;

    public static int fb_err_invalid_email = 0x7f0c004b;

    public static int fb_err_invalid_user = 0x7f0c004c;

    public static int fb_err_network = 0x7f0c004d;

    public static int fb_err_not_found = 0x7f0c004e;

    public static int fb_err_permission_denied = 0x7f0c004f;

    public static int fb_err_recent_login_required = 0x7f0c0050;

    public static int fb_err_too_many_requests = 0x7f0c0051;

    public static int fb_err_unauthenticated = 0x7f0c0052;

    public static int fb_err_unavailable = 0x7f0c0053;

    public static int fb_err_user_disabled = 0x7f0c0054;

    public static int fb_err_user_not_found = 0x7f0c0055;

    public static int fb_err_weak_password = 0x7f0c0056;

    public static int fb_err_wrong_password = 0x7f0c0057;

    public static int full_game = 0x7f0c0059;

    public static int gcm_defaultSenderId = 0x7f0c005a;

    public static int give_up = 0x7f0c005b;

    public static int google_api_key = 0x7f0c005c;

    public static int google_app_id = 0x7f0c005d;

    public static int google_crash_reporting_api_key = 0x7f0c005e;

    public static int google_storage_bucket = 0x7f0c005f;

    public static int green = 0x7f0c0060;

    public static int host_game = 0x7f0c0061;

    public static int incomplete = 0x7f0c0063;

    public static int join_game = 0x7f0c0065;

    public static int language = 0x7f0c0066;

    public static int leaderboard = 0x7f0c0067;

    public static int loading = 0x7f0c0068;

    public static int login = 0x7f0c0069;

    public static int login_required_to_start_a_new_game = 0x7f0c006a;

    public static int logout = 0x7f0c006b;

    public static int lost = 0x7f0c006c;

    public static int manage_your_captain = 0x7f0c00af;

    public static int missing = 0x7f0c00b0;

    public static int my_board = 0x7f0c00b1;

    public static int my_turn = 0x7f0c00b2;

    public static int new_display_name = 0x7f0c00b4;

    public static int new_email = 0x7f0c00b5;

    public static int new_game = 0x7f0c00b6;

    public static int new_password = 0x7f0c00b7;

    public static int no_account_register = 0x7f0c00b8;

    public static int opponent_board = 0x7f0c00ba;

    public static int opponent_connected = 0x7f0c00bb;

    public static int opponents_turn = 0x7f0c00bc;

    public static int password = 0x7f0c00bd;

    public static int password_repeat = 0x7f0c00be;

    public static int permanently_remove_account = 0x7f0c00bf;

    public static int pin_code = 0x7f0c00c0;

    public static int place_the_boats = 0x7f0c00c1;

    public static int project_id = 0x7f0c00c2;

    public static int ready = 0x7f0c00c5;

    public static int register = 0x7f0c00c6;

    public static int repeat_new_password = 0x7f0c00c7;

    public static int return_to_the_game = 0x7f0c00c8;

    public static int save_display_name = 0x7f0c00c9;

    public static int save_password = 0x7f0c00ca;

    public static int send_verification_to_new_email = 0x7f0c00cc;

    public static int share_pin = 0x7f0c00cd;

    public static int something_went_wrong = 0x7f0c00cf;

    public static int success_account_deleted = 0x7f0c00d4;

    public static int success_display_name_updated = 0x7f0c00d5;

    public static int success_password_updated = 0x7f0c00d6;

    public static int success_verification_email_sent = 0x7f0c00d7;

    public static int username = 0x7f0c00dd;

    public static int waiting = 0x7f0c00de;

    public static int waiting_for_other_player = 0x7f0c00df;

    public static int welcome_user = 0x7f0c00e0;

    public static int what_do_you_want_to_do = 0x7f0c00e1;

    public static int won = 0x7f0c00e2;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_Battleship = 0x7f0d0009;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 0x7f0f0000;

    public static int data_extraction_rules = 0x7f0f0001;
  }
}
