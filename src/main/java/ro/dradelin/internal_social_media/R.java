package ro.dradelin.internal_social_media;

public final class R {
    private R() { }

    public static final class attr {
        private attr() { }

        public static final int noItemsText = 2130969515;

        public static final int shouldShowBackIcon = 2130969643;

        public static final int shouldShowFilterButton = 2130969645;
    }

    public static final class color {
        private color() { }

        public static final int black = 2131099681;

        public static final int colorAccent = 2131099701;

        public static final int colorPrimary = 2131099702;

        public static final int colorPrimaryDark = 2131099703;

        public static final int ism_divider_color = 2131099781;

        public static final int loading_background_color = 2131099782;

        public static final int medium_gray = 2131100386;

        public static final int red = 2131100453;

        public static final int transparent = 2131100473;

        public static final int white = 2131100475;
    }

    public static final class dimen {
        private dimen() { }

        public static final int eight_margin = 2131165334;

        public static final int half_margin = 2131165374;

        public static final int main_margin = 2131165770;

        public static final int quarter_margin = 2131166054;
    }

    public static final class drawable {
        private drawable() { }

        public static final int ic_arrow_left_white_24dp = 2131230962;

        public static final int ic_delete_white_24dp = 2131230979;

        public static final int ism_ic_add_white_24dp = 2131231022;

        public static final int ism_ic_camera_white_24dp = 2131231023;

        public static final int ism_ic_filter_white_24dp = 2131231024;

        public static final int ism_ic_image_white_24dp = 2131231025;

        public static final int ism_ic_magnify_grey_24dp = 2131231026;

        public static final int ism_loading_background = 2131231027;
    }

    public static final class id {
        private id() { }

        public static final int actionsContainer = 2131361862;

        public static final int addButton = 2131361865;

        public static final int albumDetailsContianer = 2131361868;

        public static final int albumNameLabel = 2131361869;

        public static final int attachmentsChooserView = 2131361884;

        public static final int cell = 2131361924;

        public static final int choosePictureButton = 2131361935;

        public static final int clientAutocompleteTextView = 2131361939;

        public static final int clientNameLabel = 2131361940;

        public static final int deleteVideoButton = 2131361970;

        public static final int descriptionEditText = 2131361976;

        public static final int descriptionLabel = 2131361977;

        public static final int descriptionTextInputLayout = 2131361978;

        public static final int descriptionTextView = 2131361979;

        public static final int equipmentChooserView = 2131362028;

        public static final int equipmentSeriesTextView = 2131362029;

        public static final int filterButton = 2131362090;

        public static final int inlineGalleryView = 2131362139;

        public static final int listView = 2131362162;

        public static final int loadingFrameLayout = 2131362165;

        public static final int messageLabel = 2131362219;

        public static final int noImagesErrorLabel = 2131362266;

        public static final int playVideoButton = 2131362330;

        public static final int projectAutocompleteTextView = 2131362346;

        public static final int projectNameLabel = 2131362347;

        public static final int recordVideoButton = 2131362351;

        public static final int recyclerView = 2131362353;

        public static final int saveButton = 2131362369;

        public static final int searchEditText = 2131362381;

        public static final int shouldPublishPubliclySwitch = 2131362403;

        public static final int statusTextView = 2131362439;

        public static final int subjectEditText = 2131362444;

        public static final int subjectTextInputLayout = 2131362445;

        public static final int subjectTextView = 2131362446;

        public static final int takePictureButton = 2131362466;

        public static final int textView = 2131362477;

        public static final int timelineView = 2131362489;

        public static final int toolbar = 2131362495;

        public static final int videoChooserView = 2131362540;

        public static final int viewPicturesButton = 2131362543;
    }

    public static final class layout {
        private layout() { }

        public static final int ism_activity_add_photo_to_album = 2131558479;

        public static final int ism_activity_add_unexpected_event = 2131558480;

        public static final int ism_activity_photo_albums_list = 2131558481;

        public static final int ism_activity_suggested_equipment_series_chooser = 2131558482;

        public static final int ism_activity_unexpected_events_list = 2131558483;

        public static final int ism_cell_photo_album = 2131558484;

        public static final int ism_cell_suggested_equipment_series = 2131558485;

        public static final int ism_cell_unexpected_event = 2131558486;

        public static final int ism_dialog_progress = 2131558487;

        public static final int ism_view_arch_attachments_chooser = 2131558488;

        public static final int ism_view_arch_list = 2131558489;

        public static final int ism_view_suggested_equipment_chooser = 2131558490;

        public static final int ism_view_video_chooser = 2131558491;
    }

    public static final class menu {
        private menu() { }

        public static final int ism_generic_menu = 2131689472;
    }

    public static final class string {
        private string() { }

        public static final int ism_add_pictures = 2131951791;

        public static final int ism_add_unexpected_event = 2131951792;

        public static final int ism_attach_images = 2131951793;

        public static final int ism_choose_equipment = 2131951794;

        public static final int ism_choose_picture = 2131951795;

        public static final int ism_client = 2131951796;

        public static final int ism_client_x = 2131951797;

        public static final int ism_delete_this_picture = 2131951798;

        public static final int ism_delete_this_video = 2131951799;

        public static final int ism_delete_video = 2131951800;

        public static final int ism_description = 2131951801;

        public static final int ism_equipment_optional = 2131951802;

        public static final int ism_error = 2131951803;

        public static final int ism_event_was_saved = 2131951804;

        public static final int ism_filter = 2131951805;

        public static final int ism_go_home = 2131951806;

        public static final int ism_i_want_to_save_lives = 2131951807;

        public static final int ism_i_want_to_save_lives_description = 2131951808;

        public static final int ism_loading = 2131951809;

        public static final int ism_my_pictures = 2131951810;

        public static final int ism_no = 2131951811;

        public static final int ism_no_equipment = 2131951812;

        public static final int ism_no_events = 2131951813;

        public static final int ism_no_items = 2131951814;

        public static final int ism_no_pictures = 2131951815;

        public static final int ism_not_published = 2131951816;

        public static final int ism_ok = 2131951817;

        public static final int ism_pictures_were_added = 2131951818;

        public static final int ism_play_video = 2131951819;

        public static final int ism_please_take_pictures_or_record_video = 2131951820;

        public static final int ism_please_type_subject = 2131951821;

        public static final int ism_project = 2131951822;

        public static final int ism_project_x = 2131951823;

        public static final int ism_publish_publicly_to_every_mateco_employee = 2131951824;

        public static final int ism_published = 2131951825;

        public static final int ism_record_video = 2131951826;

        public static final int ism_reset_filter = 2131951827;

        public static final int ism_save_event = 2131951828;

        public static final int ism_save_images = 2131951829;

        public static final int ism_search = 2131951830;

        public static final int ism_subject = 2131951831;

        public static final int ism_take_picture = 2131951832;

        public static final int ism_video_is_uploading = 2131951833;

        public static final int ism_video_recording_optional = 2131951834;

        public static final int ism_view_pictures = 2131951835;

        public static final int ism_yes = 2131951836;
    }

    public static final class style {
        private style() { }

        public static final int AppTheme = 2132017163;
    }

    public static final class styleable {
        private styleable() { }

        public static final int[] ArchListView = { 2130969515 };

        public static final int ArchListView_noItemsText = 0;

        public static final int[] ArchToolbar = { 2130969643, 2130969645 };

        public static final int ArchToolbar_shouldShowBackIcon = 0;

        public static final int ArchToolbar_shouldShowFilterButton = 1;
    }

}
