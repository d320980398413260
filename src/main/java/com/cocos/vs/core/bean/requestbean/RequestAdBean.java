/*
 * Holds an ad request's token, user id and unit id; it has setters but no getters.
 */
package com.cocos.vs.core.bean.requestbean;

/** Asks for the ad of an ad unit. */
public class RequestAdBean {
    private String authToken;
    private int userId;
    private String cocoUnitId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCocoUnitId(String cocoUnitId) {
        this.cocoUnitId = cocoUnitId;
    }
}
