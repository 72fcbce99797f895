package com.brabeno.gamesdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int default_window_bg = 2130968627;
        public static final int dialog_title = 2130968628;
        public static final int white = 2130968726;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int btn_default_disabled = 2131099739;
        public static final int btn_default_normal = 2131099740;
        public static final int btn_default_pressed = 2131099741;
        public static final int button_select = 2131099742;
        public static final int popup_full_bright = 2131099783;
    }

    public static final class id {
        private id() {
        }

        public static final int base_cancelBtn = 2131165225;
        public static final int base_okBtn = 2131165226;
        public static final int basedialoglayout = 2131165227;
        public static final int button_layout = 2131165232;
        public static final int center_content = 2131165234;
        public static final int center_layout = 2131165236;
        public static final int dialog_title = 2131165249;
        public static final int link_content = 2131165280;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_protocol = 2131296286;
    }

    public static final class raw {
        private raw() {
        }

        public static final int bgm = 2131361792;
    }

    public static final class string {
        private string() {
        }

        public static final int cancel = 2131427404;
        public static final int no = 2131427421;
        public static final int no_ads_text = 2131427422;
        public static final int no_tip = 2131427423;
        public static final int ok = 2131427424;
        public static final int privacy_link_text = 2131427425;
        public static final int privacy_settings = 2131427426;
        public static final int privacy_tip = 2131427427;
        public static final int protocol_content_text = 2131427428;
        public static final int protocol_title = 2131427429;
        public static final int setting = 2131427441;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_Light = 2131493132;
        public static final int Theme_Splash = 2131493133;
        public static final int UnityThemeSelector = 2131493142;
        public static final int dialog = 2131493224;
    }
}
