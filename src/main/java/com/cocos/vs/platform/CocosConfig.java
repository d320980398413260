/*
 * Mutable settings object that the host fills and CKGameSDK keeps after init. Fields are public
 * and most setters return this so calls can be chained, but setTimeStamp returns void. build()
 * returns the same instance without checks or copying, so the object stays shared and later setter
 * calls are visible to every holder. toString lists a subset of the fields for logging.
 */
package com.cocos.vs.platform;

import support.base.text.util.LogUtils;

/***
 * 平台入口参数配置
 */
public class CocosConfig {

    /**
     * Key strings kept as written; several differ from the matching field names, e.g. CHANNEL_ID
     * is "cocosgame_channel_id" for field channelId, and USER_SEX pairs with field userState.
     */
    public static final String OPEN_ID = "openId";
    public static final String TOKEN = "token";
    public static final String CHANNEL_ID = "cocosgame_channel_id";
    public static final String HEAD_PORTRAIT_URL = "headPortraitUrl";
    public static final String USER_NAME = "userName";
    public static final String USER_SEX = "userSex";
    public static final String USER_AGE = "userAge";
    public static final String USER_ADDRESS = "userAddress";
    public static final String IS_LOGIN_STATE = "is_login_state";
    public static final String GAME_ID = "cocosgame_game_id";
    public static final String DEVICE_ID = "cocosgame_device_id";
    public static final String PAY_SOURCE_TYPE = "pay_source_type";  //充值来源
    public static final String BAR_HEIGHT = "bar_height";
    public static final String MODEL_NAME = "model_name";
    public static final String AD_DENSITY = "ad_density"; //广告密度
    public static final String AD_ID = "ad_id";

    public String openId;
    public String token;
    public String channelId; //渠道号
    public String headPortraitUrl;  //头像
    public String userName; //用户昵称
    /**
     * Named userState but printed under the label userSex by toString.
     */
    public String userState; //用户性别
    public String userAge;   //用户年龄
    public String userAddress;   //用户地址
    /**
     * Overwritten by CKGameSDK.startGameActivity with the requested game id.
     */
    public String gameId;  //游戏id
    public String deviceId; //设备id
    public String userId;
    /**
     * Reads as "-1" until setIsLoginState is called.
     */
    public String isLoginState = "-1"; //登录态
    /**
     * startGameActivity resets this to an empty string on every game start.
     */
    public String paySourceType; //充值来源
    /**
     * Written by startHomeActivity as the status bar height in pixels, in text form.
     */
    public String barHeight; //状态栏高度
    /**
     * Stays 0 if never set, since int fields default to 0.
     */
    public int appIconResId; //应用图标资源id


    //用户统计标签，选填
    public String userStatisticsTag;
    //双特性名称
    public String DualFeatureNameForV7;
    /**
     * Capitalised names are used as they stand; the accessors use the usual
     * getDualFeatureNameForV7/V8 and setter forms.
     */
    public String DualFeatureNameForV8;
    //单特性名称
    public String singleFeatureName;
    /**
     * Both CKGameSDK start methods store the persisted custom id here, and the start log URL reads
     * it back.
     */
    public String timeStamp;

    /**
     * Returns this unchanged; it does no validation, and leaving it out of a chain changes
     * nothing.
     */
    public CocosConfig build() {
        return this;
    }

    public CocosConfig setUserStatisticsTag(String userStatisticsTag) {
        this.userStatisticsTag = userStatisticsTag;
        return this;
    }

    public String getUserStatisticsTag() {
        return userStatisticsTag;
    }

    public String getUserState() {
        return userState;
    }

    public CocosConfig setUserState(String userState) {
        this.userState = userState;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CocosConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getAppIconResId() {
        return appIconResId;
    }

    /**
     * The int is stored as given; no resource lookup is done here.
     */
    public CocosConfig setAppIconResId(int appIconResId) {
        this.appIconResId = appIconResId;
        return this;
    }

    public CocosConfig setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getIsLoginState() {
        return isLoginState;
    }

    public CocosConfig setIsLoginState(String isLoginState) {
        this.isLoginState = isLoginState;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public CocosConfig setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public CocosConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public CocosConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public CocosConfig setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public CocosConfig setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserId() {
        return userId;
    }

    public CocosConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserAddress() {
        return userAddress;
    }


    public CocosConfig setUserAge(String userAge) {
        this.userAge = userAge;
        return this;
    }

    public CocosConfig setUserAddress(String userAddress) {
        this.userAddress = userAddress;
        return this;
    }

    public String getPaySourceType() {
        return paySourceType;
    }

    public CocosConfig setPaySourceType(String paySourceType) {
        this.paySourceType = paySourceType;
        return this;
    }

    public String getBarHeight() {
        return barHeight;
    }

    public String getDualFeatureNameForV7() {
        return DualFeatureNameForV7;
    }

    public CocosConfig setDualFeatureNameForV7(String dualFeatureName) {
        this.DualFeatureNameForV7 = dualFeatureName;
        return this;
    }

    public String getDualFeatureNameForV8() {
        return DualFeatureNameForV8;
    }

    public CocosConfig setDualFeatureNameForV8(String dualFeatureName) {
        this.DualFeatureNameForV8 = dualFeatureName;
        return this;
    }

    public String getSingleFeatureName() {
        return singleFeatureName;
    }

    public CocosConfig setSingleFeatureName(String singleFeatureName) {
        this.singleFeatureName = singleFeatureName;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it must end a chain or stand alone.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public CocosConfig setBarHeight(String barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    @Override
    public String toString() {
        // Twelve fields are printed; userId, isLoginState, appIconResId, userStatisticsTag, both
        // dual feature names, singleFeatureName and timeStamp are not.
        final StringBuilder sb = LogUtils.newBuilder("CocosConfig{openId='");
        // Each call passes one value with the label of the field that follows it, so moving a
        // field means moving its label to the previous call.
        LogUtils.appendField(sb, openId, '\'', ", token='");
        LogUtils.appendField(sb, token, '\'', ", channelId='");
        LogUtils.appendField(sb, channelId, '\'', ", headPortraitUrl='");
        LogUtils.appendField(sb, headPortraitUrl, '\'', ", userName='");
        LogUtils.appendField(sb, userName, '\'', ", userSex='");
        LogUtils.appendField(sb, userState, '\'', ", userAge='");
        LogUtils.appendField(sb, userAge, '\'', ", userAddress='");
        LogUtils.appendField(sb, userAddress, '\'', ", gameId='");
        LogUtils.appendField(sb, gameId, '\'', ", deviceId='");
        LogUtils.appendField(sb, deviceId, '\'', ", paySourceType='");
        LogUtils.appendField(sb, paySourceType, '\'', ", barHeight='");
        // The last field closes with a quote and the closing brace instead of another label.
        return LogUtils.appendFieldAndClose(sb, barHeight, '\'', '}');
    }
}
