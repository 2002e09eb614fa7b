package androidx.browser;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int browser_actions_bg_grey = 2131099694;
        public static final int browser_actions_divider_color = 2131099695;
        public static final int browser_actions_text_color = 2131099696;
        public static final int browser_actions_title_color = 2131099697;

        private color() {
        }
    }

    public static final class dimen {
        public static final int browser_actions_context_menu_max_width = 2131165268;
        public static final int browser_actions_context_menu_min_padding = 2131165269;

        private dimen() {
        }
    }

    public static final class id {
        public static final int browser_actions_header_text = 2131296333;
        public static final int browser_actions_menu_item_icon = 2131296334;
        public static final int browser_actions_menu_item_text = 2131296335;
        public static final int browser_actions_menu_items = 2131296336;
        public static final int browser_actions_menu_view = 2131296337;

        private id() {
        }
    }

    public static final class layout {
        public static final int browser_actions_context_menu_page = 2131492905;
        public static final int browser_actions_context_menu_row = 2131492906;

        private layout() {
        }
    }

    public static final class string {
        public static final int copy_toast_msg = 2131689502;
        public static final int fallback_menu_item_copy_link = 2131689503;
        public static final int fallback_menu_item_open_in_browser = 2131689504;
        public static final int fallback_menu_item_share_link = 2131689505;

        private string() {
        }
    }

    public static final class xml {
        public static final int image_share_filepaths = 2131886080;

        private xml() {
        }
    }
}
