/*
 * Describes a shown ad by where it appeared (game and unit id), who saw it (user, token and
 * device) and which ad it was (publisher and position id). Each field is set through its own
 * setter.
 */
package com.cocos.vs.core.bean.requestbean;

/** An ad that was shown in a game. */
public class RequestRecordShowSuccessAd {
    private String authToken;
    private int userId;
    private String cocoUnitId;
    private int gameId;
    private String publisherId;
    /**
     * The position id is text, like the position lists that AdConstant keeps.
     */
    private String positionId;
    private String deviceId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCocoUnitId(String cocoUnitId) {
        this.cocoUnitId = cocoUnitId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
