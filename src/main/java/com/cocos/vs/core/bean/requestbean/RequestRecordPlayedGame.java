package com.cocos.vs.core.bean.requestbean;

/** A game the user played, recorded for their recent games. */
public class RequestRecordPlayedGame {
    private int userId;
    private String authToken;
    private int gameId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
