/*
 * Holds the key strings under which the app keeps values in SharedPreferences through SPUtils. Any
 * reader and writer must use the same constant for their values to meet; HWMyReceiver writes
 * HUA_WEI_TOKEN and XMPushReceiver writes XIAO_MI_TOKEN and reads PUSH_UUID.
 */
package com.zenroro.beautifullove.app;

/**
 * 类的用途：SharePreferences key的定义
 */

public class SpData {
    public static final String USER_NAME = "userName";//会员姓名
    public static final String USER_ROLE = "usertypecode";//会员角色
    public static final String USER_REALNAME = "userrealname";//会员真实姓名
    /**
     * A key distinct from USER_REALNAME ("userrealname"), so the two are separate entries even
     * though their names look alike.
     */
    public static final String REAL_NAME = "realName";
    public static final String LOGIN_STATE = "login_state";
    /**
     * The stored text is the key, so changing a value here leaves data saved under the old string
     * unreachable.
     */
    public static final String LOCATION_LA = "location_lat";           //纬度
    public static final String LOCATION_LNG = "location_lng";           //经度
    /**
     * Keys are case-sensitive: "LocationDescrib" and "locationdescrib" would name different
     * entries.
     */
    public static final String LOCATION_DESCRIB = "LocationDescrib";       //经纬度描述
    public static final String LOCATION_COUNTRY = "LocationCountry";       //当前国家
    public static final String LOCATION_CITY = "LocationCity";             //当前城市
    public static final String LOCATION_DISTRICT = "LocationDistrict";     //当前镇区
    public static final String ID = "id";                  //用户id
    public static final String USER_NATIONAL = "userNational";//会员国籍
    public static final String USER_CITY = "userCity";
    public static final String USER_PROVICE = "userpRrovice";//会员所在省
    public static final String USER_AREAS = "userpAreas";//会员所在地区
    public static final String USER_RESIDENCE_CITY = "userResidenceCity";//会员居住城市
    public static final String USER_RESIDENCE_PROVICE = "userResidencepRrovice";//会员居住省
    public static final String USER_RESIDENCE_AREAS = "userpResidenceAreas";//会员居住地区
    public static final String USER_SEX = "userSex";//真实性别
    public static final String USER_WEIGHT = "userWeight";
    public static final String USER_HEIGHT="userHeight";
    public static final String MOBILE_NUM="mobile";
    public static final String WXAUTHORIZATI_FLAG = "wxauthorizatiflag";

    /**
     * USER_PHOTO and HEAD_ICON use different strings, so they are stored separately despite the
     * same comment.
     */
    public static final String USER_PHOTO = "userPhotos";//会员头像
    public static final String HEAD_ICON = "headicon";//会员头像
    public static final String USER_BIRTHDAY = "userBirthday";
    public static final String USER_BRIEF = "brief";
    public static final String USER_ADDRESS = "userAddress";//会员地址
    //推送id
    public static final String PUSH_UUID = "push_uuid";
    /**
     * Payment-related keys; their values are whatever SPUtils callers put under them.
     */
    public final static String WEI_XIN_AMOUNT="wei_xin_amount";
    public final static String WEI_XIN_TYPE="wei_xin_type";
    public final static String COFEE_ADDRESS="coffee_address";
    public static final String WX_BIND_SUCCESS = "wx_binf_success";
    public static final String PAY_SUCCESS_TYPE = "payType";

    /**
     * Flags for first start, first install and first login are three independent keys, so each can
     * be set or cleared alone.
     */
    public static final String IS_FIRST_START_APP = "isFirstStartApp";
    public static final String IS_FIRST_INASTALLATION_APP = "isFirstInstallationApp";
    public static final String IS_FIRST_LOGIN = "isFirstLogin";
    /**
     * Written by HWMyReceiver.onToken each time the Huawei SDK delivers a token.
     */
    public static final String HUA_WEI_TOKEN = "hua_wei_token";  //华为token
    /**
     * Written by XMPushReceiver.onReceiveRegisterResult only when registration succeeds.
     */
    public static final String XIAO_MI_TOKEN = "xiao_mi_token";  //小米token

    /**
     * Two home-page JSON keys, kept apart so the two stored documents do not overwrite each other.
     */
    public static final String HOME_PAGE_JSON1 = "home_page_json1";
    public static final String HOME_PAGE_JSON2 = "home_page_json2";
    public static final String LOGIN_NAME = "loginName";
    /**
     * Switch and network keys, each held under its own string.
     */
    public static final String SET_VOICE_SWITCH ="set_voice_switch";
    public static final String SET_VIBRAT_SWITCH = "set_vibrat_switch";
    public static final String IS_WIFI_MOBILE = "is_wifi_mobile";
}
