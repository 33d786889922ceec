package com.pelretra;

public final class R {
    public static final class array {
        public static final int menuImg=0x7f060001;
        public static final int menuNames=0x7f060000;
        public static final int menuUrl=0x7f060002;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bar=0x7f020000;
        public static final int books=0x7f020001;
        public static final int close=0x7f020002;
        public static final int dolar=0x7f020003;
        public static final int eye=0x7f020004;
        public static final int eyedropper=0x7f020005;
        public static final int home=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int info=0x7f020008;
        public static final int keyboard=0x7f020009;
        public static final int magic=0x7f02000a;
        public static final int map=0x7f02000b;
        public static final int menu_ico=0x7f02000c;
        public static final int question=0x7f02000d;
        public static final int sad_b=0x7f02000e;
        public static final int settings=0x7f02000f;
        public static final int user=0x7f020010;
        public static final int watcheds=0x7f020011;
    }
    public static final class id {
        public static final int boton=0x7f070015;
        public static final int error=0x7f070003;
        public static final int icon_menu=0x7f07000f;
        public static final int imgCloseI=0x7f07000b;
        public static final int ivtriste=0x7f070013;
        public static final int llmenu=0x7f07000d;
        public static final int llmimg=0x7f07000e;
        public static final int lltext=0x7f070010;
        public static final int menu=0x7f070008;
        public static final int no_conection=0x7f070012;
        public static final int pb=0x7f070005;
        public static final int pbar=0x7f070006;
        public static final int progreso=0x7f070002;
        public static final int progresoError=0x7f070016;
        public static final int rlWebInter=0x7f070009;
        public static final int rlmenu=0x7f07000c;
        public static final int textError=0x7f070004;
        public static final int textPb=0x7f070007;
        public static final int texto_menu=0x7f070011;
        public static final int tvnoresult=0x7f070014;
        public static final int webContent=0x7f070000;
        public static final int webviewB=0x7f070001;
        public static final int webviewI=0x7f07000a;
    }
    public static final class layout {
        public static final int activity_carga=0x7f030000;
        public static final int item_menu=0x7f030001;
        public static final int item_submenu=0x7f030002;
        public static final int menu=0x7f030003;
        public static final int no_conection=0x7f030004;
    }
    public static final class string {
        public static final int action_settings=0x7f050006;
        public static final int ajustes=0x7f05001e;
        public static final int alert_exit_message=0x7f050011;
        public static final int alert_exit_title=0x7f050010;
        public static final int app_name=0x7f050004;
        public static final int cancelar=0x7f050023;
        public static final int cargando=0x7f050008;
        public static final int carpeta=0x7f050001;
        public static final int contenidoNoDisponible=0x7f050014;
        public static final int error=0x7f050007;
        public static final int general_no=0x7f050013;
        public static final int general_yes=0x7f050012;
        public static final int getAndParameter=0x7f05000f;
        public static final int getParameter=0x7f05000e;
        public static final int goyoutube=0x7f050015;
        public static final int hello_world=0x7f050005;
        public static final int idu=0x7f050002;
        public static final int ir_ajustes=0x7f05000d;
        public static final int lang=0x7f050003;
        public static final int mensaje_dialogo=0x7f050022;
        public static final int mmsgdetect=0x7f050017;
        public static final int mmsgerror=0x7f05001d;
        public static final int mmsgerrortitle=0x7f05001c;
        public static final int mmsghiband=0x7f05001b;
        public static final int mmsginit=0x7f050016;
        public static final int mmsglowband=0x7f05001a;
        public static final int mmsgplaylist=0x7f050018;
        public static final int mmsgtoken=0x7f050019;
        public static final int no=0x7f05000b;
        public static final int no_conex=0x7f05000c;
        public static final int noconexion=0x7f05001f;
        public static final int noconexion3g=0x7f050024;
        public static final int pais=0x7f050025;
        public static final int recargar=0x7f050020;
        public static final int si=0x7f05000a;
        public static final int titlesalir=0x7f050009;
        public static final int titulo_dialogo=0x7f050021;
        public static final int urlBase=0x7f050000;
    }
}
