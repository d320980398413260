package com.cocos.vs.core.bean.cache;

import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.google.gson.Gson;

import sdk.android.api.base.ApiJsonUtils;

/** The signed-in game box user, read from the login that AppUtils.saveLoginBean stored. */
public class UserInfoCache {
    private static final UserInfoCache INSTANCE = new UserInfoCache();
    private LoginBean userInfo;

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    public void initCache() {
        String json = PreferencesUtils.getString(ApiJsonUtils.appContext, "login_bean");
        userInfo = json == null ? null : new Gson().fromJson(json, LoginBean.class);
    }

    /** A stored login with a user id (a cleared login has none). */
    public boolean isHaveUserInfo() {
        return userInfo != null && userInfo.getUserId() != 0;
    }

    public LoginBean getUserInfo() {
        return userInfo;
    }

    public void clearUserInfo() {
        userInfo = null;
    }
}
