/*
 * Holds the service method names for the core API, each built from a shared prefix plus an api
 * name, and lazily creates a single CoreApi instance through ApiFactory.
 */
package com.cocos.vs.core.net;

import sdk.internal.lib.core.net.ApiFactory;
import sdk.internal.lib.core.net.api.CoreApi;

public class CoreNetWork {
    public static CoreApi mCoreApi;
    /**
     * The prefix is not final, but the constants below are built once when the class initialises,
     * so changing it later does not change them.
     */
    public static String JK_SERVICE_NAME = "jeekegame.";
    public static final String LOGIN = JK_SERVICE_NAME + "api.login";
    public static final String QUER_USERINFO = JK_SERVICE_NAME + "api.queryuserinfo";
    public static final String GET_OFTEN = JK_SERVICE_NAME + "api.queryoftengamelist";
    public static final String APPLY_FRIDENDS = JK_SERVICE_NAME + "api.applyfriends";
    public static final String QUERY_BATCHUSERLIST = JK_SERVICE_NAME + "api.querybatchuserlist";
    public static final String REFRESH_ONLINE_NUM = JK_SERVICE_NAME + "api.refreshonlinenum";
    public static final String UPLOAD_GEOGRAPHIC = JK_SERVICE_NAME + "api.uploadgeographic";
    public static final String UPDATE_OTHER_GAME = JK_SERVICE_NAME + "api.recordplayedgame";
    public static final String GET_GAME_AD = JK_SERVICE_NAME + "api.adunitposition";
    public static final String MODIFY_USERINFO = JK_SERVICE_NAME + "api.modifyuserinfo";
    public static final String GAME_GIFT_LIST = JK_SERVICE_NAME + "api.gamegiftlist";
    public static final String GIFT_REDEEMCODE = JK_SERVICE_NAME + "api.giftredeemcode";
    public static final String CUSTOMER_SERVICE_CONTACT = JK_SERVICE_NAME + "api.customerservicecontact";
    public static final String RECOMMEND_GAME_LIST = JK_SERVICE_NAME + "api.recommendgamelist";
    public static final String TRADE = JK_SERVICE_NAME + "api.trade";
    public static final String UPLOAD_BEHAVIOR_ERROR = JK_SERVICE_NAME + "api.uploadbehaviorerror";
    public static final String UPGRADE = JK_SERVICE_NAME + "api.upgrade";
    public static final String CHECK_COCOSADUNIT = JK_SERVICE_NAME + "api.checkcocosadunit";//请求广告，看下是否展示
    public static final String RECORD_SHOW_SUCCESSAD = JK_SERVICE_NAME + "api.recordshowsuccessad"; //记录展示成功的广告
    public static final String ADMOB_POSITION_LIST = JK_SERVICE_NAME + "api.admobpositionlist";
    public static final String RECORD_ONLINE_DURATION = JK_SERVICE_NAME + "api.recordonlineduration"; //上传在线试玩的时间
    public static final String CROSS_SPREAD_GAME_LIST = JK_SERVICE_NAME + "api.crossspreadgamelist";//交叉推广游戏列表
    public static final String VERIFY_PURCHASE_DATA = JK_SERVICE_NAME + "api.verifypurchasedata";

    /**
     * Creates the API on the first call and returns that same instance afterwards; because
     * mCoreApi is public, an instance assigned beforehand is returned without calling the factory.
     */
    public static CoreApi getCoreApi() {
        if (mCoreApi == null) {
            mCoreApi = ApiFactory.create(CoreApi.class);
        }
        return mCoreApi;
    }
}
