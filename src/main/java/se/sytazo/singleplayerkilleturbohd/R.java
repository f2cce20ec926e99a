package se.sytazo.singleplayerkilleturbohd;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int aboutimage=0x7f020000;
        public static final int bakhor=0x7f020001;
        public static final int bakvert=0x7f020002;
        public static final int blare=0x7f020003;
        public static final int blompotta=0x7f020004;
        public static final int c1=0x7f020005;
        public static final int c10=0x7f020006;
        public static final int c11=0x7f020007;
        public static final int c12=0x7f020008;
        public static final int c2=0x7f020009;
        public static final int c3=0x7f02000a;
        public static final int c4=0x7f02000b;
        public static final int c5=0x7f02000c;
        public static final int c6=0x7f02000d;
        public static final int c7=0x7f02000e;
        public static final int c8=0x7f02000f;
        public static final int c9=0x7f020010;
        public static final int emptyspot=0x7f020011;
        public static final int emptyspotside=0x7f020012;
        public static final int exitimage=0x7f020013;
        public static final int f1=0x7f020014;
        public static final int f10=0x7f020015;
        public static final int f11=0x7f020016;
        public static final int f12=0x7f020017;
        public static final int f2=0x7f020018;
        public static final int f3=0x7f020019;
        public static final int f4=0x7f02001a;
        public static final int f5=0x7f02001b;
        public static final int f6=0x7f02001c;
        public static final int f7=0x7f02001d;
        public static final int f8=0x7f02001e;
        public static final int f9=0x7f02001f;
        public static final int harlekin=0x7f020020;
        public static final int husar=0x7f020021;
        public static final int husu=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int ic_launcher512=0x7f020024;
        public static final int kavall=0x7f020025;
        public static final int killeimage=0x7f020026;
        public static final int krans=0x7f020027;
        public static final int kuku=0x7f020028;
        public static final int logo=0x7f020029;
        public static final int logo7=0x7f02002a;
        public static final int optionsimage=0x7f02002b;
        public static final int playimage=0x7f02002c;
        public static final int table1=0x7f02002d;
        public static final int table2=0x7f02002e;
        public static final int table3=0x7f02002f;
        public static final int table4=0x7f020030;
        public static final int table5=0x7f020031;
        public static final int table6=0x7f020032;
        public static final int table7=0x7f020033;
        public static final int vardshus=0x7f020034;
    }
    public static final class id {
        public static final int aboutScrollView=0x7f080001;
        public static final int aboutTextView=0x7f080002;
        public static final int backdrop=0x7f080003;
        public static final int backgroundchoises=0x7f08002a;
        public static final int center=0x7f08001c;
        public static final int choosebackground1=0x7f08002b;
        public static final int choosebackground10=0x7f080034;
        public static final int choosebackground2=0x7f08002c;
        public static final int choosebackground3=0x7f08002d;
        public static final int choosebackground4=0x7f08002e;
        public static final int choosebackground5=0x7f08002f;
        public static final int choosebackground6=0x7f080030;
        public static final int choosebackground7=0x7f080031;
        public static final int choosebackground8=0x7f080032;
        public static final int choosebackground9=0x7f080033;
        public static final int choosedeck1=0x7f080037;
        public static final int choosedeck2=0x7f080038;
        public static final int chooseeasy=0x7f08003b;
        public static final int choosehard=0x7f08003d;
        public static final int choosemedium=0x7f08003c;
        public static final int deckchoises=0x7f080036;
        public static final int difficultychoises=0x7f08003a;
        public static final int exit=0x7f08004b;
        public static final int exitabout=0x7f080000;
        public static final int highchoise=0x7f080041;
        public static final int imageButton1=0x7f080023;
        public static final int imageButton2=0x7f080024;
        public static final int imageButton3=0x7f080025;
        public static final int imageButton4=0x7f080026;
        public static final int imageView1=0x7f080022;
        public static final int imageView2=0x7f080021;
        public static final int linearLayoutBottom=0x7f08000a;
        public static final int linearLayoutLeft=0x7f080010;
        public static final int linearLayoutRight=0x7f080016;
        public static final int linearLayoutTop=0x7f080004;
        public static final int optionsScrollView=0x7f080028;
        public static final int optionsll=0x7f080027;
        public static final int optionsmenu=0x7f08004a;
        public static final int optionsok=0x7f080042;
        public static final int player1card1=0x7f080005;
        public static final int player1card2=0x7f080006;
        public static final int player1card3=0x7f080007;
        public static final int player1card4=0x7f080008;
        public static final int player1card5=0x7f080009;
        public static final int player2card1=0x7f08000b;
        public static final int player2card2=0x7f08000c;
        public static final int player2card3=0x7f08000d;
        public static final int player2card4=0x7f08000e;
        public static final int player2card5=0x7f08000f;
        public static final int player3card1=0x7f080011;
        public static final int player3card2=0x7f080012;
        public static final int player3card3=0x7f080013;
        public static final int player3card4=0x7f080014;
        public static final int player3card5=0x7f080015;
        public static final int player4card1=0x7f080017;
        public static final int player4card2=0x7f080018;
        public static final int player4card3=0x7f080019;
        public static final int player4card4=0x7f08001a;
        public static final int player4card5=0x7f08001b;
        public static final int rules=0x7f080049;
        public static final int showCard1=0x7f080043;
        public static final int showCard2=0x7f080044;
        public static final int showCard3=0x7f080045;
        public static final int showCard4=0x7f080046;
        public static final int showCard5=0x7f080047;
        public static final int sorteringschoise=0x7f080040;
        public static final int spelatkorthoger=0x7f08001d;
        public static final int spelatkortnere=0x7f08001e;
        public static final int spelatkortuppe=0x7f080020;
        public static final int spelatkortvanster=0x7f08001f;
        public static final int textView1=0x7f080029;
        public static final int textView2=0x7f080035;
        public static final int textView3=0x7f08003e;
        public static final int textView4=0x7f080039;
        public static final int transparentchoise=0x7f08003f;
        public static final int visapoang=0x7f080048;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int activity_kille_main=0x7f030001;
        public static final int main_menu_layout=0x7f030002;
        public static final int options_layout=0x7f030003;
        public static final int show_cards_layout=0x7f030004;
    }
    public static final class menu {
        public static final int kille_main=0x7f070000;
    }
    public static final class string {
        public static final int aboutstring=0x7f050004;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int rulestext=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060002;
        public static final int AppThemeFix=0x7f060001;
    }
}
