package com.et.sound_asian;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int item_bg_end=0x7f060003;
        public static final int item_bg_normal_start=0x7f060002;
        public static final int item_bg_pressed_start=0x7f060001;
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int item_bg_selector=0x7f020004;
        public static final int item_normal=0x7f020005;
        public static final int item_selected=0x7f020006;
        public static final int pause_normal=0x7f020007;
        public static final int pause_pressed=0x7f020008;
        public static final int pause_selector=0x7f020009;
        public static final int play_normal=0x7f02000a;
        public static final int play_pressed=0x7f02000b;
        public static final int play_selector=0x7f02000c;
        public static final int playback_seekbar_style=0x7f02000d;
        public static final int playback_seekbar_thumb=0x7f02000e;
        public static final int playing_panel_bg=0x7f02000f;
        public static final int progress_normal=0x7f020010;
        public static final int progress_touched=0x7f020011;
        public static final int selected_item_bg_selector=0x7f020012;
    }
    public static final class id {
        public static final int play_list_activity_gridview=0x7f070001;
        public static final int play_list_activity_playing_view=0x7f070000;
        public static final int play_list_item_button=0x7f070005;
        public static final int play_list_item_indicator=0x7f070004;
        public static final int play_list_item_time=0x7f070003;
        public static final int play_list_item_title=0x7f070002;
    }
    public static final class layout {
        public static final int play_list_activity=0x7f030000;
        public static final int play_list_item=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int default_tips=0x7f040001;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
