package ro.dradelin.agenda;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int menu = 0x7f040364;

    public static final int phoneNumberType = 0x7f0403d0;

    public static final int rolePriority = 0x7f0403ff;

    public static final int shouldShowBackIcon = 0x7f04042b;

    public static final int shouldShowHamburgerMenu = 0x7f04042e;

    public static final int shouldShowInfoIconForLongDescription = 0x7f04042f;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int blue = 0x7f060022;

    public static final int green = 0x7f060081;

    public static final int red = 0x7f060325;

    public static final int transparent = 0x7f060339;

    public static final int white = 0x7f06033b;

    public static final int yellow = 0x7f06033c;

    public static final int loading_background_color = 0x7f060086;

    public static final int divider_color = 0x7f060074;

    public static final int splash_bg_color = 0x7f06032e;

    public static final int search_view_color = 0x7f060328;

    public static final int sticky_header_color = 0x7f06032f;

    public static final int view_password_button_background_color = 0x7f06033a;

    public static final int contact_details_header_color = 0x7f060043;

    public static final int contact_field_header_color = 0x7f060044;

    public static final int tab_color = 0x7f060336;

    public static final int colorAccent = 0x7f060035;

    public static final int colorPrimary = 0x7f060036;

    public static final int colorPrimaryDark = 0x7f060037;

    public static final int ic_launcher_background = 0x7f060084;
  }

  public static final class dimen {
    private dimen() {}

    public static final int quarter_margin = 0x7f070366;

    public static final int half_margin = 0x7f0700be;

    public static final int tab_button_height = 0x7f070367;

    public static final int team_role_type_view_width = 0x7f070369;

    public static final int eight_margin = 0x7f070096;

    public static final int main_margin = 0x7f07024a;

    public static final int team_role_type_view_height = 0x7f070368;

    public static final int fab_list_bottom_margin = 0x7f0700ba;

    public static final int one_dp = 0x7f070365;

    public static final int double_margin = 0x7f070095;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_giftcard_grey_24dp = 0x7f08010b;

    public static final int ic_arrow_right_white_24dp = 0x7f0800f3;

    public static final int ic_email_gray_36dp = 0x7f080105;

    public static final int splash_bg = 0x7f080188;

    public static final int ic_download_grey_24dp = 0x7f080104;

    public static final int ic_google_maps_grey_24dp = 0x7f08010c;

    public static final int ic_close_circle_outline_white_24dp = 0x7f080102;

    public static final int ic_car_blue_24dp = 0x7f0800fc;

    public static final int tab_color = 0x7f080189;

    public static final int ia_logo = 0x7f0800ec;

    public static final int ic_refresh_white_24dp = 0x7f080122;

    public static final int ic_settings_grey_24dp = 0x7f08012a;

    public static final int ic_launcher_foreground = 0x7f08010f;

    public static final int ic_phone_gray_36dp = 0x7f08011e;

    public static final int ic_message_gray_24dp = 0x7f080117;

    public static final int ic_logout_grey_24dp = 0x7f080111;

    public static final int ic_account_grey_24dp = 0x7f0800ed;

    public static final int ic_eye_off_grey_24dp = 0x7f080107;

    public static final int ic_previous_employees_grey_24dp = 0x7f08011f;

    public static final int ic_check_white_24dp = 0x7f0800fe;

    public static final int ic_magnify_white_24dp = 0x7f080115;

    public static final int ic_profile_picture_placeholder_46dp = 0x7f080120;

    public static final int ic_whatsapp_green_24dp = 0x7f08012d;

    public static final int ic_save_white_24dp = 0x7f080127;

    public static final int ic_save_grey_24dp = 0x7f080126;

    public static final int ic_info_grey_24dp = 0x7f08010d;

    public static final int ic_menu_white_24dp = 0x7f080116;

    public static final int ic_mobile_device_blue_24dp = 0x7f080118;

    public static final int loading_background = 0x7f080134;

    public static final int ic_arrow_left_white_24dp = 0x7f0800f2;

    public static final int ic_alert_white_24dp = 0x7f0800ef;

    public static final int ic_alert_red_48dp = 0x7f0800ee;

    public static final int ic_eye_grey_24dp = 0x7f080106;

    public static final int ic_filter_white_24dp = 0x7f080108;

    public static final int ic_lock_grey_24dp = 0x7f080110;
  }

  public static final class id {
    private id() {}

    public static final int actionsContainer = 0x7f0a0046;

    public static final int appVersionTextView = 0x7f0a0058;

    public static final int autoContainer = 0x7f0a0061;

    public static final int autoRegistrationNumberLabel = 0x7f0a0062;

    public static final int awayStatusAbbreviationLabel = 0x7f0a0064;

    public static final int awayStatusIntervalLabel = 0x7f0a0065;

    public static final int awayStatusLabel = 0x7f0a0066;

    public static final int awayStatusNameLabel = 0x7f0a0067;

    public static final int birthdayContainer = 0x7f0a006e;

    public static final int birthdayLabel = 0x7f0a006f;

    public static final int briefInfoContainer = 0x7f0a0076;

    public static final int callButton = 0x7f0a007e;

    public static final int cannotInstallAPKsErrorContainer = 0x7f0a0082;

    public static final int cell = 0x7f0a0084;

    public static final int closeButton = 0x7f0a0098;

    public static final int departmentAndFunctionLabel = 0x7f0a00b4;

    public static final int depotAndCountryLabel = 0x7f0a00b6;

    public static final int depotNameTextView = 0x7f0a00b7;

    public static final int descriptionLabel = 0x7f0a00b9;

    public static final int directManagerContainer = 0x7f0a00c4;

    public static final int directManagerLabel = 0x7f0a00c5;

    public static final int directManagerProfileButton = 0x7f0a00c6;

    public static final int dmqTestContainer = 0x7f0a00cc;

    public static final int dmqTestStepsLabel = 0x7f0a00cd;

    public static final int dmqTestTitleLabel = 0x7f0a00ce;

    public static final int downloadDMQTestFileButton = 0x7f0a00cf;

    public static final int emailAddressLabel = 0x7f0a00e1;

    public static final int emailAddressView = 0x7f0a00e2;

    public static final int employmentDateContainer = 0x7f0a00e4;

    public static final int employmentDateLabel = 0x7f0a00e5;

    public static final int emptyView = 0x7f0a00e6;

    public static final int filterButton = 0x7f0a012a;

    public static final int fragmentContainer = 0x7f0a0137;

    public static final int functionLabel = 0x7f0a013b;

    public static final int grantInstallAPKsFromUnknownSourcesButton = 0x7f0a0140;

    public static final int grantPermissionsButton = 0x7f0a0141;

    public static final int infoContainer = 0x7f0a015a;

    public static final int languageButton = 0x7f0a0164;

    public static final int languageTextView = 0x7f0a0165;

    public static final int lastSyncWasNotSuccessfulIndicator = 0x7f0a0166;

    public static final int lastSyncWasSuccessfulIndicator = 0x7f0a0167;

    public static final int licensesButton = 0x7f0a016c;

    public static final int locationMapButton = 0x7f0a0176;

    public static final int loginButton = 0x7f0a0177;

    public static final int lottieAnimationView = 0x7f0a0178;

    public static final int mainBottomSheetMenuOrderingButton = 0x7f0a017b;

    public static final int mainBottomSheetMenuOrderingLabel = 0x7f0a017c;

    public static final int mobilePhoneNumberView = 0x7f0a01ae;

    public static final int nameAndSurnameLabel = 0x7f0a01ce;

    public static final int nameLabel = 0x7f0a01cf;

    public static final int passwordEditText = 0x7f0a01fe;

    public static final int passwordTextInputLayout = 0x7f0a01ff;

    public static final int permissionsNotGrantedErrorContainer = 0x7f0a0207;

    public static final int personalMobilePhoneNumberView = 0x7f0a0208;

    public static final int phoneNumberLabel = 0x7f0a0217;

    public static final int phone_number_view = 0x7f0a0218;

    public static final int pressureProfileContainer = 0x7f0a0220;

    public static final int pressureProfileDescriptionContainer = 0x7f0a0221;

    public static final int pressureProfileDescriptionLabel = 0x7f0a0222;

    public static final int pressureProfileTitleLabel = 0x7f0a0223;

    public static final int primaryTeamRoleTypeView = 0x7f0a0225;

    public static final int profilePictureImageView = 0x7f0a0226;

    public static final int progressBar = 0x7f0a0227;

    public static final int quickLoginAfterHardResetButton = 0x7f0a022c;

    public static final int recyclerView = 0x7f0a0231;

    public static final int refreshButton = 0x7f0a0232;

    public static final int resignationDateContainer = 0x7f0a0234;

    public static final int resignationDateLabel = 0x7f0a0235;

    public static final int saveToAgendaButton = 0x7f0a0242;

    public static final int searchEditText = 0x7f0a024d;

    public static final int searchView = 0x7f0a024e;

    public static final int secondaryTeamRoleTypeView = 0x7f0a0259;

    public static final int sendEmailButton = 0x7f0a025d;

    public static final int sendSmsMessageButton = 0x7f0a025e;

    public static final int sendWhatsappMessageButton = 0x7f0a025f;

    public static final int showPasswordButton = 0x7f0a0266;

    public static final int skipButton = 0x7f0a0269;

    public static final int tabLayout = 0x7f0a0293;

    public static final int teamRolesContainer = 0x7f0a02a3;

    public static final int ternaryTeamRoleTypeView = 0x7f0a02a4;

    public static final int titleLabel = 0x7f0a02bc;

    public static final int toolbar = 0x7f0a02bf;

    public static final int toolbarContainer = 0x7f0a02c0;

    public static final int updateButton = 0x7f0a02e6;

    public static final int usernameEditText = 0x7f0a02e9;

    public static final int usernameTextInputLayout = 0x7f0a02ea;

    public static final int viewPager = 0x7f0a02ee;

    public static final int webView = 0x7f0a02f8;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_app_updater = 0x7f0d001c;

    public static final int activity_employee_details = 0x7f0d001d;

    public static final int activity_employee_locations_map = 0x7f0d001e;

    public static final int activity_login = 0x7f0d001f;

    public static final int activity_permission_setup_errors = 0x7f0d0020;

    public static final int activity_previous_employees_list = 0x7f0d0021;

    public static final int activity_settings = 0x7f0d0022;

    public static final int activity_splash = 0x7f0d0023;

    public static final int activity_tabbed_employees_list = 0x7f0d0024;

    public static final int activity_webview = 0x7f0d0029;

    public static final int cell_employee = 0x7f0d002c;

    public static final int dialog_download_progress = 0x7f0d0040;

    public static final int dialog_progress = 0x7f0d0041;

    public static final int divider = 0x7f0d0042;

    public static final int fragment_tabbed_employees_list = 0x7f0d004e;

    public static final int sticky_header_depot = 0x7f0d00ab;

    public static final int view_email_address = 0x7f0d00af;

    public static final int view_fix_phone_number = 0x7f0d00b0;

    public static final int view_mobile_phone_number = 0x7f0d00b2;

    public static final int view_search = 0x7f0d00b3;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_employee_details = 0x7f0f0001;

    public static final int menu_main = 0x7f0f0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_round = 0x7f100001;
  }

  public static final class plurals {
    private plurals() {}

    public static final int days = 0x7f110000;

    public static final int months = 0x7f110003;

    public static final int years = 0x7f110005;
  }

  public static final class raw {
    private raw() {}

    public static final int lottie_anim_construction_in_process = 0x7f120001;
  }

  public static final class string {
    private string() {}

    public static final int grant_permission = 0x7f1300a9;

    public static final int logout = 0x7f1300e3;

    public static final int filter = 0x7f1300a3;

    public static final int quick_login_as_x = 0x7f130169;

    public static final int ok = 0x7f130159;

    public static final int employee_location = 0x7f13005e;

    public static final int choose_dmq_test_file = 0x7f13003d;

    public static final int feedback = 0x7f1300a0;

    public static final int away_statuses = 0x7f130024;

    public static final int departments = 0x7f130059;

    public static final int file_x = 0x7f1300a2;

    public static final int login = 0x7f1300e2;

    public static final int fix_phone = 0x7f1300a7;

    public static final int email = 0x7f13005d;

    public static final int open_source_licenses = 0x7f13015a;

    public static final int resignation_date = 0x7f13016b;

    public static final int skip = 0x7f130178;

    public static final int save_to_agenda = 0x7f13016d;

    public static final int username = 0x7f130181;

    public static final int mysmartcontacts_x = 0x7f130152;

    public static final int contacts_will_be_synced_to_phone_agenda = 0x7f130055;

    public static final int contacts_were_synced_to_phone_agenda = 0x7f130054;

    public static final int yes = 0x7f130185;

    public static final int main_bottom_sheet_menu_ordering = 0x7f1300f5;

    public static final int go_home = 0x7f1300a8;

    public static final int update = 0x7f13017f;

    public static final int mobile_phone = 0x7f13010e;

    public static final int app_version_x = 0x7f13001e;

    public static final int settings = 0x7f130175;

    public static final int normal = 0x7f130157;

    public static final int cancel = 0x7f130034;

    public static final int sync_app_contacts_to_phone_agenda = 0x7f13017b;

    public static final int moldova = 0x7f13010f;

    public static final int dmq_test = 0x7f13005c;

    public static final int description = 0x7f13005a;

    public static final int auto = 0x7f130023;

    public static final int contact_details = 0x7f130053;

    public static final int null_away_status = 0x7f130158;

    public static final int its_employee_x_birthday = 0x7f1300de;

    public static final int my_one_hundred_euro_picture = 0x7f13014f;

    public static final int employment_date = 0x7f13005f;

    public static final int filter_by_department = 0x7f1300a6;

    public static final int send_feedback = 0x7f130174;

    public static final int search = 0x7f13016e;

    public static final int cannot_send_feedback = 0x7f130038;

    public static final int filter_by_away_status = 0x7f1300a5;

    public static final int permissions_and_setup = 0x7f130162;

    public static final int attention = 0x7f130022;

    public static final int the_app_is_not_up_to_date = 0x7f13017c;

    public static final int no = 0x7f130153;

    public static final int no_contacts = 0x7f130154;

    public static final int direct_manager = 0x7f13005b;

    public static final int cannot_open_file_please_install_a_reader = 0x7f130037;

    public static final int reset_filters = 0x7f13016a;

    public static final int seems_like_you_took_a_screenshot = 0x7f130173;

    public static final int cannot_install_apks_error_description = 0x7f130036;

    public static final int feedback_was_sent = 0x7f1300a1;

    public static final int all_countries = 0x7f13001b;

    public static final int romania = 0x7f13016c;

    public static final int no_internet_connection = 0x7f130155;

    public static final int my_one_hundred_euro_picture_slash_i_want_to_save_lives = 0x7f130150;

    public static final int cannot_install_apk = 0x7f130035;

    public static final int bulgaria = 0x7f13002c;

    public static final int mysmartcontacts = 0x7f130151;

    public static final int empty_username = 0x7f130061;

    public static final int welcome_message = 0x7f130183;

    public static final int password = 0x7f13015b;

    public static final int i_want_to_save_lives = 0x7f1300ac;

    public static final int permission_not_granted_error_description = 0x7f130161;

    public static final int grant_permissions = 0x7f1300aa;

    public static final int invalid_username_password = 0x7f1300ae;

    public static final int birthday = 0x7f130025;

    public static final int empty_password = 0x7f130060;

    public static final int previous_employees = 0x7f130168;

    public static final int personal_mobile_phone = 0x7f130163;

    public static final int please_update = 0x7f130166;

    public static final int urgent = 0x7f130180;

    public static final int pressure_profile = 0x7f130167;

    public static final int last_sync_was_successful = 0x7f1300e1;

    public static final int language = 0x7f1300df;

    public static final int main_bottom_sheet_menu_ordering_alphabetical = 0x7f1300f6;

    public static final int main_bottom_sheet_menu_ordering_default = 0x7f1300f7;

    public static final int filter_by = 0x7f1300a4;

    public static final int sync = 0x7f13017a;

    public static final int last_sync_was_not_successul = 0x7f1300e0;
  }

  public static final class style {
    private style() {}

    public static final int TransparentDialogTheme = 0x7f14031a;

    public static final int SplashTheme = 0x7f1401c2;

    public static final int TransparentDialogStyle = 0x7f140319;

    public static final int AppTheme = 0x7f14000b;
  }

  public static final class styleable {
    private styleable() {}

    public static final int MobilePhoneNumberView_phoneNumberType = 0;

    public static final int PressureProfileDescriptionTextView_shouldShowInfoIconForLongDescription = 0;

    public static final int TeamRoleChooserView_rolePriority = 0;

    public static final int ToolbarMod_menu = 0;

    public static final int ToolbarMod_shouldShowBackIcon = 1;

    public static final int ToolbarMod_shouldShowHamburgerMenu = 2;

    public static final int[] MobilePhoneNumberView = {
      0x7f0403d0
    };

    public static final int[] PressureProfileDescriptionTextView = {
      0x7f04042f
    };

    public static final int[] TeamRoleChooserView = {
      0x7f0403ff
    };

    public static final int[] ToolbarMod = {
      0x7f040364, 0x7f04042b, 0x7f04042e
    };
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;

    public static final int provider_paths = 0x7f160003;
  }
}
