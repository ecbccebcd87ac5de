package com.mireto.game.thirdpart;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020018;
    }
    public static final class id {
        public static final int action_settings=0x7f050007;
        public static final int button1=0x7f050005;
        public static final int button2=0x7f050006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f06001c;
        public static final int app_name=0x7f06001a;
        public static final int hello_world=0x7f06001d;
        public static final int title_activity_main=0x7f06001b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
