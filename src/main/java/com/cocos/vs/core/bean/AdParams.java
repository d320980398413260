package com.cocos.vs.core.bean;

/** What a game's page is told to ask its ads with. */
public class AdParams {
    private String channelId;
    private String gameId;
    private String authToken;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
