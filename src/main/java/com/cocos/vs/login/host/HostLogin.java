/*
 * Provides a local login that never contacts a server. Both login entry points reuse the stored
 * user id, or on first use store the device id as that id, then pass it to the result callback.
 * setLoginResult must be called before login or gameLogin, because both call the callback without
 * a null check. init and logout do nothing.
 */
package com.cocos.vs.login.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacecore.login.LoginAbstractMessage;

import sdk.app.core.common.util.AppUtils;

public class HostLogin extends LoginAbstractMessage {
    /**
     * Assigned only by setLoginResult; stays null until then.
     */
    public ILoginResult loginResult;

    @Override
    public void init(Application application) {

    }

    @Override
    public void login(Activity activity) {
        if (activity == null) {
            return;
        }
        /**
         * 单机功能--模拟登录
         */
        String userId = AppUtils.getStoredUserId();
        // On first run the device id becomes the stored id, so later logins report the same id.
        if (TextUtils.isEmpty(userId)) {
            userId = AppUtils.getDeviceId(activity);
            AppUtils.saveStoredUserId(userId);
        }
        // The id is passed as both access and refresh token, and region and expiry are empty, so
        // MainActivity's checkLogin skips its personal-data update.
        loginResult.onLoginSucceeded(userId, userId, "", "");
    }

    @Override
    public void gameLogin(Activity activity, String nickName, String avatar, String regionId) {
        if (activity == null) {
            return;
        }
        /**
         * 游戏内入口登录逻辑，宿主需处理为自己的实现
         */
        String userId = AppUtils.getStoredUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = AppUtils.getDeviceId(activity);
            AppUtils.saveStoredUserId(userId);
        }
        loginResult.onLoginSucceeded(userId, userId, "", "");
    }

    @Override
    public void logout(Context context) {

    }

    @Override
    public ILoginInterface setLoginResult(ILoginResult result) {
        loginResult = result;
        // Returning this allows the chained call setLoginResult(...).login(...) used by
        // MainActivity.
        return this;
    }

    /**
     * Returns false only on ClassNotFoundException; any other error from loading or initializing
     * the class propagates.
     */
    public static boolean isHaveClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            //ignore this error
        }
        return false;
    }
}
