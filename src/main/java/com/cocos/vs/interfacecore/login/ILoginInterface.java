package com.cocos.vs.interfacecore.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A channel's login, which the game platform signs its user in through. */
public interface ILoginInterface {
    void init(Application application);

    void login(Activity activity);

    void gameLogin(Activity activity, String nickName, String avatar, String regionId);

    void logout(Context context);

    ILoginInterface setLoginResult(ILoginResult result);
}
