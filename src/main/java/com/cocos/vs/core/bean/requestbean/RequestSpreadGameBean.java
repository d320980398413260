package com.cocos.vs.core.bean.requestbean;

/** Asks for the games that the game box recommends to the user. */
public class RequestSpreadGameBean {
    private int userId;
    private String authToken;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
