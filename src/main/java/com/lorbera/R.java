package com.lorbera;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bootsplash_background = 2131099693;

        private color() {
        }
    }

    public static final class drawable {
        public static int assets_activated = 2131230805;
        public static int assets_bootsplash_logo = 2131230806;
        public static int assets_calendar = 2131230807;
        public static int assets_cardbackground = 2131230808;
        public static int assets_cardbalance = 2131230809;
        public static int assets_check = 2131230810;
        public static int assets_chevrondown = 2131230811;
        public static int assets_chevronleft = 2131230812;
        public static int assets_chevronright = 2131230813;
        public static int assets_dashboardcard = 2131230814;
        public static int assets_dating = 2131230815;
        public static int assets_defaultavatar = 2131230816;
        public static int assets_delete = 2131230817;
        public static int assets_discount = 2131230818;
        public static int assets_downarrow = 2131230819;
        public static int assets_edit = 2131230820;
        public static int assets_eur = 2131230821;
        public static int assets_event = 2131230822;
        public static int assets_expense = 2131230823;
        public static int assets_eye = 2131230824;
        public static int assets_eyeoff = 2131230825;
        public static int assets_giftcard = 2131230826;
        public static int assets_income = 2131230827;
        public static int assets_infofilled = 2131230828;
        public static int assets_introduce0 = 2131230829;
        public static int assets_introduce1 = 2131230830;
        public static int assets_introduce2 = 2131230831;
        public static int assets_kyc = 2131230832;
        public static int assets_livetag = 2131230833;
        public static int assets_logo = 2131230834;
        public static int assets_logout = 2131230835;
        public static int assets_logowithouttext = 2131230836;
        public static int assets_logowithtext = 2131230837;
        public static int assets_mapmarker = 2131230838;
        public static int assets_paste = 2131230839;
        public static int assets_paycard = 2131230840;
        public static int assets_payment = 2131230841;
        public static int assets_paysetup = 2131230842;
        public static int assets_physical = 2131230843;
        public static int assets_preference = 2131230844;
        public static int assets_profile = 2131230845;
        public static int assets_profilebackground = 2131230846;
        public static int assets_profilefilled = 2131230847;
        public static int assets_qrcode = 2131230848;
        public static int assets_security = 2131230849;
        public static int assets_stripe = 2131230850;
        public static int assets_tabbaractive = 2131230851;
        public static int assets_tabbaractivedark = 2131230852;
        public static int assets_tabbarbackground = 2131230853;
        public static int assets_tabbarbackgrounddark = 2131230854;
        public static int assets_tabbarflag = 2131230855;
        public static int assets_ticket = 2131230856;
        public static int assets_travels = 2131230857;
        public static int assets_uparrow = 2131230858;
        public static int assets_usd = 2131230859;
        public static int assets_usebackground = 2131230860;
        public static int assets_walletcardbackground = 2131230861;
        public static int bootsplash_logo = 2131230865;
        public static int ic_stat_notification = 2131231002;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231108;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231109;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231110;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231111;
        public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231112;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backicon = 2131231113;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backiconmask = 2131231114;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_clearicon = 2131231115;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_closeicon = 2131231116;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_searchicon = 2131231117;
        public static int node_modules_reactnavigation_nativestack_node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231118;
        public static int node_modules_reactnavigation_nativestack_node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231119;
        public static int node_modules_reactnavigation_nativestack_node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231120;
        public static int node_modules_reactnavigation_nativestack_node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231121;
        public static int node_modules_reactnavigation_nativestack_node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231122;
        public static int rn_edit_text_material = 2131231141;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427382;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int APP_NAME = 2131820544;
        public static int AWS_REGION = 2131820545;
        public static int BASE_URL = 2131820546;
        public static int BUNDLE_ID = 2131820547;
        public static int CONVILU_BASE_URL = 2131820548;
        public static int CONVILU_URL = 2131820549;
        public static int DEEPLINK_URL = 2131820550;
        public static int DEEP_LINK_SCHEME = 2131820551;
        public static int S3_BUCKET_NAME = 2131820552;
        public static int VERSION_CODE = 2131820553;
        public static int VERSION_NAME = 2131820554;
        public static int WEB_URL = 2131820555;
        public static int app_name = 2131820586;
        public static int default_web_client_id = 2131820652;
        public static int gcm_defaultSenderId = 2131820741;
        public static int google_api_key = 2131820745;
        public static int google_app_id = 2131820746;
        public static int google_crash_reporting_api_key = 2131820747;
        public static int google_storage_bucket = 2131820748;
        public static int hce_service_description = 2131820749;
        public static int payment_aid_description = 2131820849;
        public static int project_id = 2131820852;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886090;
        public static int BootTheme = 2131886354;

        private style() {
        }
    }

    public static final class xml {
        public static int hce_payment_service = 2132017152;

        private xml() {
        }
    }
}
