package com.cocos.vs.interfacecore.login;

/** The outcome of a channel login: the channel's open id and token, and the user's profile. */
public interface ILoginResult {
    void onLoginSucceeded(String openId, String authToken, String nickName, String headImage);

    void onLoginFailed(String message);
}
