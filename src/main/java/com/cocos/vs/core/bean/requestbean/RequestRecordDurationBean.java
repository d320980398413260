/*
 * Holds one play-time report filled through setters. The ids and the duration are ints, so any
 * left unset stay 0, while an unset token stays null.
 */
package com.cocos.vs.core.bean.requestbean;

/** The time a user played a game online. */
public class RequestRecordDurationBean {
    private int userId;
    private String authToken;
    private int gameId;
    private int duration;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
