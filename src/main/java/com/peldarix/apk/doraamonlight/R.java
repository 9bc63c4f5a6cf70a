package com.peldarix.apk.doraamonlight;

public final class R {
    public static final class anim {
        public static final int anime_light_1=0x7f040000;
        public static final int anime_light_2=0x7f040001;
        public static final int anime_light_3=0x7f040002;
        public static final int anime_light_4=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int demo_new_band_light=0x7f020001;
        public static final int demo_new_bg_all=0x7f020002;
        public static final int demo_new_bk_default=0x7f020003;
        public static final int demo_new_body=0x7f020004;
        public static final int demo_new_left_tool=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int lock_15=0x7f020007;
        public static final int logo=0x7f020008;
        public static final int main_bk_default=0x7f020009;
        public static final int main_bk_moon=0x7f02000a;
        public static final int main_bk_nijin=0x7f02000b;
        public static final int main_bk_sakura=0x7f02000c;
        public static final int main_body=0x7f02000d;
        public static final int main_light_1_1=0x7f02000e;
        public static final int main_light_1_2=0x7f02000f;
        public static final int main_light_2_1=0x7f020010;
        public static final int main_light_2_2=0x7f020011;
        public static final int main_light_3_1=0x7f020012;
        public static final int main_light_3_2=0x7f020013;
        public static final int main_light_4_1=0x7f020014;
        public static final int main_light_4_2=0x7f020015;
        public static final int selected=0x7f020016;
        public static final int sw=0x7f020017;
        public static final int voice_off=0x7f020018;
        public static final int voice_on=0x7f020019;
    }
    public static final class id {
        public static final int alvelin_layout=0x7f07000d;
        public static final int iv_app=0x7f070009;
        public static final int iv_background=0x7f070005;
        public static final int iv_bk=0x7f07000e;
        public static final int iv_body=0x7f070006;
        public static final int iv_exp=0x7f070008;
        public static final int iv_head=0x7f070007;
        public static final int iv_light=0x7f07000a;
        public static final int iv_right=0x7f07000b;
        public static final int iv_serverwork=0x7f070010;
        public static final int iv_voice=0x7f07000f;
        public static final int ll_bottom_list=0x7f070003;
        public static final int ll_left_list=0x7f070001;
        public static final int rl_right_main=0x7f070004;
        public static final int sv_bottom_list=0x7f070002;
        public static final int sv_left_list=0x7f070000;
        public static final int tv_point=0x7f07000c;
    }
    public static final class layout {
        public static final int demo_new=0x7f030000;
        public static final int logo=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class raw {
        public static final int bgm=0x7f050000;
        public static final int style=0x7f050001;
        public static final int voice=0x7f050002;
    }
    public static final class string {
        public static final int all_rights=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int btn_10_point_change=0x7f060008;
        public static final int btn_get_point_5=0x7f060007;
        public static final int btn_setting_wallpager=0x7f060004;
        public static final int copyright_info=0x7f060001;
        public static final int lab_change_bk=0x7f060006;
        public static final int lab_point=0x7f060005;
        public static final int lab_setting_wallpager=0x7f060003;
    }
}
