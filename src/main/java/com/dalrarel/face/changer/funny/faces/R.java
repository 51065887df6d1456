package com.dalrarel.face.changer.funny.faces;

public final class R {
    public static final class attr {
        public static final int test_mode=0x7f010000;
        public static final int banner_type=0x7f010001;
        public static final int animation=0x7f010002;
        public static final int placementType=0x7f010003;
        public static final int canShowMR=0x7f010004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a10=0x7f020001;
        public static final int a11=0x7f020002;
        public static final int a12=0x7f020003;
        public static final int a13=0x7f020004;
        public static final int a14=0x7f020005;
        public static final int a15=0x7f020006;
        public static final int a16=0x7f020007;
        public static final int a17=0x7f020008;
        public static final int a18=0x7f020009;
        public static final int a19=0x7f02000a;
        public static final int a2=0x7f02000b;
        public static final int a20=0x7f02000c;
        public static final int a21=0x7f02000d;
        public static final int a22=0x7f02000e;
        public static final int a23=0x7f02000f;
        public static final int a24=0x7f020010;
        public static final int a3=0x7f020011;
        public static final int a4=0x7f020012;
        public static final int a5=0x7f020013;
        public static final int a6=0x7f020014;
        public static final int a7=0x7f020015;
        public static final int a8=0x7f020016;
        public static final int a9=0x7f020017;
        public static final int back=0x7f020018;
        public static final int forward=0x7f020019;
        public static final int frame=0x7f02001a;
        public static final int gallery=0x7f02001b;
        public static final int icon128=0x7f02001c;
        public static final int icon512=0x7f02001d;
        public static final int more=0x7f02001e;
        public static final int myanimation=0x7f02001f;
        public static final int save=0x7f020020;
        public static final int selectphoto=0x7f020021;
        public static final int share=0x7f020022;
        public static final int tab4=0x7f020023;
        public static final int tab5=0x7f020024;
        public static final int tb72=0x7f020025;
        public static final int tb82=0x7f020026;
        public static final int wheel_1=0x7f020027;
        public static final int wheel_2=0x7f020028;
        public static final int wheel_3=0x7f020029;
        public static final int wheel_4=0x7f02002a;
        public static final int wheel_5=0x7f02002b;
        public static final int wheel_6=0x7f02002c;
    }
    public static final class id {
        public static final int add_layout=0x7f070000;
        public static final int face_addpart=0x7f070001;
        public static final int face_framelayout=0x7f070002;
        public static final int face_overlay=0x7f070003;
        public static final int face_gallery=0x7f070004;
        public static final int face_frame=0x7f070005;
        public static final int face_save=0x7f070006;
        public static final int face_share=0x7f070007;
        public static final int face_more=0x7f070008;
        public static final int myAdview=0x7f070009;
        public static final int list_item=0x7f07000a;
        public static final int exit=0x7f07000b;
        public static final int gallery_addpart=0x7f07000c;
        public static final int gallery_gallery=0x7f07000d;
        public static final int back=0x7f07000e;
        public static final int count=0x7f07000f;
        public static final int forward=0x7f070010;
        public static final int progressindicator=0x7f070011;
    }
    public static final class layout {
        public static final int facechanger=0x7f030000;
        public static final int fame_list_item=0x7f030001;
        public static final int gallery=0x7f030002;
        public static final int progresslayout=0x7f030003;
        public static final int splashscreen=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class styleable {
        public static final int[] AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int AdView_animation = 2;
        public static final int AdView_banner_type = 1;
        public static final int AdView_canShowMR = 4;
        public static final int AdView_placementType = 3;
        public static final int AdView_test_mode = 0;
    }
}
