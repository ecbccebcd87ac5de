package com.mireto.game.thirdpart.google.billing;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837528;
    }

    public static final class id {
        public static final int action_settings = 2131034119;
        public static final int button1 = 2131034117;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131099676;
        public static final int app_name = 2131099674;
        public static final int hello_world = 2131099677;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }
}
