/*
 * Declares shared constants on an interface, so each field is implicitly public, static and final
 * and can be read through the interface name or by any implementing class. Most values are string
 * keys or names, and a few are int or string codes for sex, media type and share target.
 */
package com.elvora.yiru.project.common;

public interface Params {


    String DB_NAME = "yiru.db";
    String PARAMS_USER_ID = "USER_ID";
    String PARAMS_USER_TOKEN = "token";


    String VERSION_CODE = "VERSION_CODE";
    String LANGUAGE_TYPE = "language_type";

    String PARAMS_LOCATION_LATITUDE = "location_latitude";
    String PARAMS_LOCATION_LONGITUDE = "location_longitude";
    String PARAMS_LOCATION_CODE = "location_code";
    String PARAMS_LOCATION_CITY = "location_city";
    String PARAMS_LOCATION_PROVINCE = "location_province";

    String KEY = "YOUR_KEY";
    String CRASHKEY = "YOUR_CRASH_KEY";
    String APPID = "YOUR_APP_ID";

    String HAS_TITLE = "has_title";//是否显示title
    String BASE_H5_URL = "base_h5_url";//链接
    String PARAMS_LOAD_WEB_URL = "load_web_url";//链接
    String REAL_AUTH_CHECK = "real_auth_check";//是否需要实名验证
    String AUDIT_LIMIT = "audit_limit";//视频审核人脸阈值
    String LOVE_TREE_SWITCH = "love_tree";//爱情树游戏开关
    String ONE_KEY_ACCOST = "one_key_accost";//用户进入陌生搭讪是否需要一键打招呼
    String NEWER_TAB = "newer_tab";//新人tab
    String LOVE_WALL = "love_wall";//新人tab是否显示头像墙
    String LOTTERY_CHECKED = "Lottery_checked";//抽签开关
    String SWITCH_EFFECT = "switch_effect";//切换动画
    String MSGLIST_CLEAN_HOUR = "msglist_clean_hour";//列表时间设置
    String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    String DYNAMIC_LIMIT = "dynamic_limit";//发布动态的时候显示阈值，超过这个阈值显示公开或互相关注

    String SPLASH_URL ="splashUrl";//启动页地址
    String RESIDENCE_TIME ="RESIDENCE_TIME";//驻持时间
    String SHOW_MATCH_DESC="show_match_desc";

    // 微信礼物 显示的id
    String WE_CHAT_GIFT_ID = "we_chat_gift_id";

    // vip开关
    String VIP_SWITCH = "vip_switch";


    /**
     * Sex codes start at 1, so a value of 0 matches neither constant.
     */
    int SEX_MALE = 1;
    int SEX_FEMALE = 2;

    // 视频答案
    String MOUTH = "MOUTH";
    String NOD = "NOD";
    String YAW = "YAW";
    String BLINK = "BLINK";

    /**
     * Media types are strings rather than ints, so callers must compare them with string equality.
     */
    String TYPE_IMG = "1";
    String TYPE_VOICE = "2";
    String TYPE_VIDEO = "3";


    // 更新微信礼物通知
    String UPDATE_WE_CHAT_NOTIFY = "UpdateWechatNotify";

    // 微信分享
    int TYPE_WEXIN_FRIEND = 1;
    /**
     * Share targets reuse the values 1 and 2 of the sex codes, so an int alone does not show which
     * set it belongs to.
     */
    int TYPE_WEXIN_CIRCLE = 2;
}
