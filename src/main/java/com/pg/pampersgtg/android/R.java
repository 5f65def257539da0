package com.pg.pampersgtg.android;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int bgr_blue=0x7f050004;
        public static final int bgr_grey=0x7f050005;
        public static final int bgr_org=0x7f050003;
        public static final int bgr_yellow=0x7f050006;
        public static final int btn_grey=0x7f050009;
        public static final int btn_orange1=0x7f050007;
        public static final int btn_orange2=0x7f050008;
        public static final int green=0x7f05000a;
        public static final int grey=0x7f050002;
        public static final int header_green=0x7f05000b;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int cancel_button=0x7f020000;
        public static final int cancel_button_short=0x7f020001;
        public static final int clear_button_short=0x7f020002;
        public static final int code_accepted=0x7f020003;
        public static final int code_sample=0x7f020004;
        public static final int header=0x7f020005;
        public static final int hollow_dot=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int info_icon=0x7f020008;
        public static final int legal=0x7f020009;
        public static final int process_header=0x7f02000a;
        public static final int processing=0x7f02000b;
        public static final int scan=0x7f02000c;
        public static final int scan_button=0x7f02000d;
        public static final int scan_tips=0x7f02000e;
        public static final int scanning_tips_short=0x7f02000f;
        public static final int sign_in=0x7f020010;
        public static final int signin=0x7f020011;
        public static final int splash_screen=0x7f020012;
        public static final int submit_button=0x7f020013;
        public static final int transmitting=0x7f020014;
        public static final int txt=0x7f020015;
        public static final int type_edit_code=0x7f020016;
        public static final int white_dot=0x7f020017;
        public static final int yellow_bgr=0x7f020018;
    }
    public static final class id {
        public static final int Button01=0x7f080017;
        public static final int Button02=0x7f080019;
        public static final int Button03=0x7f08001a;
        public static final int EditText01=0x7f080018;
        public static final int ScrollView01=0x7f08000e;
        public static final int TextView01=0x7f080003;
        public static final int TextView02=0x7f080004;
        public static final int TextView03=0x7f080005;
        public static final int TextView04=0x7f080006;
        public static final int TextView05=0x7f080007;
        public static final int TextView06=0x7f080008;
        public static final int TextView07=0x7f080009;
        public static final int TextView08=0x7f08000a;
        public static final int TextView09=0x7f08000b;
        public static final int TextView10=0x7f08000c;
        public static final int btnCancel=0x7f080020;
        public static final int btnEnterMore=0x7f080021;
        public static final int btnOk=0x7f080022;
        public static final int btnSubmit=0x7f080011;
        public static final int etCode=0x7f080035;
        public static final int etEmail=0x7f08000f;
        public static final int etPassword=0x7f080010;
        public static final int header=0x7f080023;
        public static final int img1=0x7f080026;
        public static final int img11=0x7f080027;
        public static final int img2=0x7f080028;
        public static final int img21=0x7f080029;
        public static final int img3=0x7f08002a;
        public static final int img31=0x7f08002b;
        public static final int img4=0x7f08002c;
        public static final int img41=0x7f08002d;
        public static final int img5=0x7f08002e;
        public static final int img51=0x7f08002f;
        public static final int img6=0x7f080030;
        public static final int img61=0x7f080031;
        public static final int img7=0x7f080032;
        public static final int img71=0x7f080033;
        public static final int lInfoContent=0x7f080002;
        public static final int label=0x7f08001c;
        public static final int layout_root=0x7f08001b;
        public static final int llResultCode=0x7f080024;
        public static final int miCamera=0x7f080036;
        public static final int miCameraPortrait=0x7f080037;
        public static final int miRecorder=0x7f080038;
        public static final int miSignOut=0x7f080039;
        public static final int rr=0x7f080025;
        public static final int rr1=0x7f080034;
        public static final int txtCopyWright=0x7f08000d;
        public static final int txtEnd=0x7f080016;
        public static final int txtFirst=0x7f08001d;
        public static final int txtHeaderName=0x7f080000;
        public static final int txtHeaderPoints=0x7f080001;
        public static final int txtJoin=0x7f080015;
        public static final int txtNot=0x7f080012;
        public static final int txtSecond=0x7f08001e;
        public static final int txtSite=0x7f080014;
        public static final int txtThird=0x7f08001f;
        public static final int txtVisit=0x7f080013;
    }
    public static final class layout {
        public static final int header=0x7f030000;
        public static final int info_screen=0x7f030001;
        public static final int main=0x7f030002;
        public static final int notification_dialog_screen=0x7f030003;
        public static final int result_code_dialog=0x7f030004;
        public static final int result_screen=0x7f030005;
        public static final int rounded_shape=0x7f030006;
        public static final int splash_screen=0x7f030007;
        public static final int transmitting=0x7f030008;
        public static final int type_code=0x7f030009;
    }
    public static final class menu {
        public static final int menu_select_action=0x7f070000;
        public static final int menu_sign_out=0x7f070001;
    }
    public static final class raw {
        public static final int processing_video=0x7f040000;
    }
    public static final class string {
        public static final int alignCode=0x7f060003;
        public static final int app_name=0x7f060001;
        public static final int cancel=0x7f060002;
        public static final int cancelHandler=0x7f06002d;
        public static final int cancelProcessingHandler=0x7f06002f;
        public static final int cancelTransmittingHandler=0x7f060032;
        public static final int cancelTypeCodeHandler=0x7f060030;
        public static final int clear=0x7f060028;
        public static final int codeNumber=0x7f060013;
        public static final int email=0x7f060008;
        public static final int enterCodes=0x7f060024;
        public static final int enterCodesLabel=0x7f060010;
        public static final int enterMoreCodes=0x7f060020;
        public static final int enterMoreCodesHandler=0x7f060033;
        public static final int footerCopyright=0x7f06000e;
        public static final int footerEnd=0x7f06000f;
        public static final int footerJoin=0x7f06000d;
        public static final int footerNot=0x7f06000a;
        public static final int footerSite=0x7f06000c;
        public static final int footerVisit=0x7f06000b;
        public static final int hello=0x7f060000;
        public static final int holdStill=0x7f060004;
        public static final int infoEight=0x7f06001d;
        public static final int infoFive=0x7f06001a;
        public static final int infoFour=0x7f060019;
        public static final int infoHandler=0x7f06002e;
        public static final int infoNine=0x7f06001e;
        public static final int infoOne=0x7f060016;
        public static final int infoSeven=0x7f06001c;
        public static final int infoSix=0x7f06001b;
        public static final int infoThree=0x7f060018;
        public static final int infoTwo=0x7f060017;
        public static final int legalTitle=0x7f060015;
        public static final int localNotifText=0x7f060022;
        public static final int loginHandler=0x7f06002a;
        public static final int notNow=0x7f060023;
        public static final int ok=0x7f060027;
        public static final int okHandler=0x7f060034;
        public static final int okayHandler=0x7f060036;
        public static final int openBrowserHandler=0x7f060029;
        public static final int password=0x7f060009;
        public static final int processingCode=0x7f060026;
        public static final int result_screen_name=0x7f060007;
        public static final int scan=0x7f060006;
        public static final int scanCode=0x7f060011;
        public static final int scanCodeHandler=0x7f06002b;
        public static final int scanTips=0x7f060005;
        public static final int signOut=0x7f06001f;
        public static final int submitTypeCodeHandler=0x7f060031;
        public static final int thisMoment=0x7f060025;
        public static final int tipsHandler=0x7f060035;
        public static final int touchEnterCode=0x7f060014;
        public static final int tryAgain=0x7f060021;
        public static final int typeCode=0x7f060012;
        public static final int typeCodeHandler=0x7f06002c;
    }
}
