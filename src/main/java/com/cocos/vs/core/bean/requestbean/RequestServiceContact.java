/*
 * Needs only the session's token and user id plus the game id. Ids left unset stay 0 and the token
 * stays null.
 */
package com.cocos.vs.core.bean.requestbean;

/** Asks for a game's customer service contact. */
public class RequestServiceContact {
    private String authToken;
    private int userId;
    private int gameId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
