package com.garlera.cptshitface;

/** Auto-generated: Do not modify. */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int c1=0x7f020000;
        public static final int c10=0x7f020001;
        public static final int c11=0x7f020002;
        public static final int c12=0x7f020003;
        public static final int c13=0x7f020004;
        public static final int c2=0x7f020005;
        public static final int c3=0x7f020006;
        public static final int c4=0x7f020007;
        public static final int c5=0x7f020008;
        public static final int c6=0x7f020009;
        public static final int c7=0x7f02000a;
        public static final int c8=0x7f02000b;
        public static final int c9=0x7f02000c;
        public static final int cb=0x7f02000d;
        public static final int cptsf1=0x7f02000e;
        public static final int cptsf2=0x7f02000f;
        public static final int cptsf3=0x7f020010;
        public static final int cptsf4=0x7f020011;
        public static final int cptsf5=0x7f020012;
        public static final int cptshf_anim=0x7f020013;
        public static final int d1=0x7f020014;
        public static final int d10=0x7f020015;
        public static final int d11=0x7f020016;
        public static final int d12=0x7f020017;
        public static final int d13=0x7f020018;
        public static final int d2=0x7f020019;
        public static final int d3=0x7f02001a;
        public static final int d4=0x7f02001b;
        public static final int d5=0x7f02001c;
        public static final int d6=0x7f02001d;
        public static final int d7=0x7f02001e;
        public static final int d8=0x7f02001f;
        public static final int d9=0x7f020020;
        public static final int h1=0x7f020021;
        public static final int h10=0x7f020022;
        public static final int h11=0x7f020023;
        public static final int h12=0x7f020024;
        public static final int h13=0x7f020025;
        public static final int h2=0x7f020026;
        public static final int h3=0x7f020027;
        public static final int h4=0x7f020028;
        public static final int h5=0x7f020029;
        public static final int h6=0x7f02002a;
        public static final int h7=0x7f02002b;
        public static final int h8=0x7f02002c;
        public static final int h9=0x7f02002d;
        public static final int icon=0x7f02002e;
        public static final int s1=0x7f02002f;
        public static final int s10=0x7f020030;
        public static final int s11=0x7f020031;
        public static final int s12=0x7f020032;
        public static final int s13=0x7f020033;
        public static final int s2=0x7f020034;
        public static final int s3=0x7f020035;
        public static final int s4=0x7f020036;
        public static final int s5=0x7f020037;
        public static final int s6=0x7f020038;
        public static final int s7=0x7f020039;
        public static final int s8=0x7f02003a;
        public static final int s9=0x7f02003b;
        public static final int wicptsf=0x7f02003c;
    }
    public static final class id {
        public static final int LinearLayoutPlayers=0x7f060014;
        public static final int RLGame=0x7f060000;
        public static final int RelativeLayout=0x7f06000e;
        public static final int TextView01=0x7f060012;
        public static final int adView=0x7f06000d;
        public static final int buttonAddPlayer=0x7f060016;
        public static final int buttonClear=0x7f060017;
        public static final int buttonHelp=0x7f06000f;
        public static final int buttonStart=0x7f060010;
        public static final int frameLayoutAdMob=0x7f06000c;
        public static final int icon=0x7f060011;
        public static final int imageButtonCard=0x7f060006;
        public static final int imageButtonColor=0x7f060015;
        public static final int imageView1=0x7f060004;
        public static final int label=0x7f060013;
        public static final int linearLayout1=0x7f06000a;
        public static final int linearLayout2=0x7f060001;
        public static final int linearLayout3=0x7f060018;
        public static final int relativeLayout2=0x7f06000b;
        public static final int relativeLayout3=0x7f060002;
        public static final int textView1=0x7f060019;
        public static final int textView5=0x7f060009;
        public static final int textViewCptSF=0x7f060003;
        public static final int textViewInstruction=0x7f060008;
        public static final int textViewPlayer=0x7f060005;
        public static final int textViewTheCard=0x7f060007;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int main=0x7f030001;
        public static final int player_item=0x7f030002;
        public static final int playerlist=0x7f030003;
    }
    public static final class raw {
        public static final int ahoyyematey=0x7f040000;
        public static final int captainpugwash=0x7f040001;
        public static final int pirsong=0x7f040002;
        public static final int theplank=0x7f040003;
        public static final int yaaargh=0x7f040004;
        public static final int yaargh=0x7f040005;
        public static final int yaarrr=0x7f040006;
        public static final int yar=0x7f040007;
        public static final int yarg=0x7f040008;
        public static final int yarr=0x7f040009;
        public static final int yarrgh=0x7f04000a;
        public static final int yarrrgh=0x7f04000b;
        public static final int yarrrr=0x7f04000c;
        public static final int yohoyoho=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int rules=0x7f050001;
    }
}
