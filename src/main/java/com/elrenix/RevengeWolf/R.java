package com.elrenix.RevengeWolf;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f060001;
        public static final int btBasic=0x7f060002;
        public static final int btPayment=0x7f060003;
        public static final int id_sample_achievement_update_achievement_spinner=0x7f060005;
        public static final int id_sample_achievement_update_current_user_textview=0x7f060004;
        public static final int id_sample_list_row_text=0x7f060006;
        public static final int id_sample_match_current_user_textview=0x7f060007;
        public static final int id_sample_match_log_textview=0x7f060009;
        public static final int id_sample_match_spinner=0x7f060008;
        public static final int id_sample_score_update_current_user_textview=0x7f06000a;
        public static final int id_sample_score_update_leaderboard_spinner=0x7f06000b;
        public static final int id_sample_score_update_new_value_edittext=0x7f06000d;
        public static final int id_sample_score_update_original_value_textview=0x7f06000c;
        public static final int mainLayout=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int mainpay=0x7f030001;
        public static final int sample_achievement_update_activity=0x7f030002;
        public static final int sample_list_row=0x7f030003;
        public static final int sample_match_activity=0x7f030004;
        public static final int sample_score_update_activity=0x7f030005;
    }
    public static final class raw {
        public static final int gminute=0x7f040000;
        public static final int music_stageclear=0x7f040001;
        public static final int music_title=0x7f040002;
        public static final int sound_block0=0x7f040003;
        public static final int sound_block1=0x7f040004;
        public static final int sound_block2=0x7f040005;
        public static final int sound_block3=0x7f040006;
        public static final int sound_block4=0x7f040007;
        public static final int sound_block5=0x7f040008;
        public static final int sound_block6=0x7f040009;
        public static final int sound_block7=0x7f04000a;
        public static final int sound_blockblow=0x7f04000b;
        public static final int sound_bomb=0x7f04000c;
        public static final int sound_changescene=0x7f04000d;
        public static final int sound_pigbasic0=0x7f04000e;
        public static final int sound_pigbasic1=0x7f04000f;
        public static final int sound_pigbasic2=0x7f040010;
        public static final int sound_pigbasic3=0x7f040011;
        public static final int sound_pigflying=0x7f040012;
        public static final int sound_pressbutton=0x7f040013;
        public static final int sound_wind0=0x7f040014;
        public static final int sound_wind1=0x7f040015;
        public static final int sound_wind2=0x7f040016;
        public static final int sound_wind3=0x7f040017;
        public static final int sound_wind4=0x7f040018;
        public static final int sound_wolfmur0=0x7f040019;
        public static final int sound_wolfmur1=0x7f04001a;
        public static final int sound_wolfmur2=0x7f04001b;
        public static final int sound_wolfmur3=0x7f04001c;
        public static final int sound_wolfmur4=0x7f04001d;
        public static final int sound_wolfmur5=0x7f04001e;
        public static final int sound_wolfmur6=0x7f04001f;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
