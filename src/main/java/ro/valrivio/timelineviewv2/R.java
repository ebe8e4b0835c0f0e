package ro.valrivio.timelineviewv2;

public final class R {
    private R() {}

    public static final class attr {
        public static final int calendar_icon = 0x7f0400a4;
        public static final int disable_clicking_on_future_intervals = 0x7f040191;
        public static final int disable_clicking_on_past_intervals = 0x7f040192;
        public static final int down_icon = 0x7f04019c;
        public static final int is_custom_date_time_interval_supported = 0x7f040268;
        public static final int is_daily_date_time_interval_supported = 0x7f040269;
        public static final int is_date_time_interval_type_changer_dialog_supported = 0x7f04026a;
        public static final int is_infinite_date_time_interval_supported = 0x7f04026b;
        public static final int is_monthly_date_time_interval_supported = 0x7f04026c;
        public static final int is_weekly_date_time_interval_supported = 0x7f04026d;
        public static final int is_yearly_date_time_interval_supported = 0x7f04026e;
        public static final int left_buttons_container_background = 0x7f0402e5;
        public static final int right_buttons_container_background = 0x7f0403fd;
        public static final int selected_cell_background_color = 0x7f040416;
        public static final int selected_cell_indicator_color = 0x7f040417;
        public static final int selected_cell_indicator_width = 0x7f040418;
        public static final int selected_cell_text_color = 0x7f040419;
        public static final int selected_cell_text_size = 0x7f04041a;
        public static final int unselected_cell_background_color = 0x7f040540;
        public static final int unselected_cell_text_color = 0x7f040541;
        public static final int unselected_cell_text_size = 0x7f040542;
        public static final int up_icon = 0x7f040544;

        private attr() {}
    }

    public static final class color {
        public static final int default_selected_cell_background_color = 0x7f060045;
        public static final int default_selected_cell_indicator_color = 0x7f060046;
        public static final int default_selected_cell_text_color = 0x7f060047;
        public static final int default_unselected_cell_background_color = 0x7f060048;
        public static final int default_unselected_cell_text_color = 0x7f060049;

        private color() {}
    }

    public static final class dimen {
        public static final int default_selected_cell_indicator_height = 0x7f070060;
        public static final int default_selected_cell_text_size = 0x7f070061;
        public static final int default_unselected_cell_text_size = 0x7f070062;
        public static final int one_dp = 0x7f070365;

        private dimen() {}
    }

    public static final class drawable {
        public static final int fading_left_gradient_background = 0x7f0800e8;
        public static final int fading_right_gradient_background = 0x7f0800e9;
        public static final int ic_arrow_down_white_24dp = 0x7f0800f1;
        public static final int ic_arrow_up_white_24dp = 0x7f0800f4;
        public static final int ic_calendar_range_outline_white_24dp = 0x7f0800f5;

        private drawable() {}
    }

    public static final class id {
        public static final int tv___allTimeRadioButton = 0x7f0a02ce;
        public static final int tv___cell = 0x7f0a02cf;
        public static final int tv___changeDateIntervalTypeLeftButton = 0x7f0a02d0;
        public static final int tv___changeDateIntervalTypeRightButton = 0x7f0a02d1;
        public static final int tv___customIntervalButtonContainer = 0x7f0a02d2;
        public static final int tv___customIntervalButtonOverlayView = 0x7f0a02d3;
        public static final int tv___customIntervalRadioButton = 0x7f0a02d4;
        public static final int tv___dailyRadioButton = 0x7f0a02d5;
        public static final int tv___decrementDateIntervalTypeButton = 0x7f0a02d6;
        public static final int tv___incrementDateIntervalTypeButton = 0x7f0a02d7;
        public static final int tv___intervalDescriptionLabel = 0x7f0a02d8;
        public static final int tv___itemsContainer = 0x7f0a02d9;
        public static final int tv___leftButtonsContainer = 0x7f0a02da;
        public static final int tv___monthlyRadioButton = 0x7f0a02db;
        public static final int tv___recyclerView = 0x7f0a02dc;
        public static final int tv___rightButtonsContainer = 0x7f0a02dd;
        public static final int tv___rootContainer = 0x7f0a02de;
        public static final int tv___selectedIndicatorView = 0x7f0a02df;
        public static final int tv___weeklyRadioButton = 0x7f0a02e0;
        public static final int tv___yearlyRadioButton = 0x7f0a02e1;

        private id() {}
    }

    public static final class layout {
        public static final int change_date_time_interval_type_dialog_view = 0x7f0d002f;
        public static final int timeline_recycler_view_cell = 0x7f0d00ad;
        public static final int timeline_view = 0x7f0d00ae;

        private layout() {}
    }

    public static final class string {
        public static final int all_time = 0x7f13001c;
        public static final int change_interval_type = 0x7f130039;
        public static final int choose_interval_end_date = 0x7f13003e;
        public static final int choose_interval_start_date = 0x7f13003f;
        public static final int custom_interval = 0x7f130057;
        public static final int daily = 0x7f130058;
        public static final int monthly = 0x7f130110;
        public static final int today = 0x7f13017d;
        public static final int tomorrow = 0x7f13017e;
        public static final int weekly = 0x7f130182;
        public static final int yearly = 0x7f130184;
        public static final int yesterday = 0x7f130186;

        private string() {}
    }

    public static final class styleable {
        public static final int[] TimelineView = { 0x7f0400a4, 0x7f040191, 0x7f040192, 0x7f04019c, 0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f0402e5, 0x7f0403fd, 0x7f040416, 0x7f040417, 0x7f040418, 0x7f040419, 0x7f04041a, 0x7f040540, 0x7f040541, 0x7f040542, 0x7f040544 };
        public static final int TimelineView_calendar_icon = 0;
        public static final int TimelineView_disable_clicking_on_future_intervals = 1;
        public static final int TimelineView_disable_clicking_on_past_intervals = 2;
        public static final int TimelineView_down_icon = 3;
        public static final int TimelineView_is_custom_date_time_interval_supported = 4;
        public static final int TimelineView_is_daily_date_time_interval_supported = 5;
        public static final int TimelineView_is_date_time_interval_type_changer_dialog_supported = 6;
        public static final int TimelineView_is_infinite_date_time_interval_supported = 7;
        public static final int TimelineView_is_monthly_date_time_interval_supported = 8;
        public static final int TimelineView_is_weekly_date_time_interval_supported = 9;
        public static final int TimelineView_is_yearly_date_time_interval_supported = 10;
        public static final int TimelineView_left_buttons_container_background = 11;
        public static final int TimelineView_right_buttons_container_background = 12;
        public static final int TimelineView_selected_cell_background_color = 13;
        public static final int TimelineView_selected_cell_indicator_color = 14;
        public static final int TimelineView_selected_cell_indicator_width = 15;
        public static final int TimelineView_selected_cell_text_color = 16;
        public static final int TimelineView_selected_cell_text_size = 17;
        public static final int TimelineView_unselected_cell_background_color = 18;
        public static final int TimelineView_unselected_cell_text_color = 19;
        public static final int TimelineView_unselected_cell_text_size = 20;
        public static final int TimelineView_up_icon = 21;

        private styleable() {}
    }
}
