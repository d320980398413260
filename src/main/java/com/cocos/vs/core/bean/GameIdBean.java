package com.cocos.vs.core.bean;

/** A game of a module or list: its id and its place in it. */
public class GameIdBean {
    private int gameId;
    private int seqNum;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getSeqNum() {
        return seqNum;
    }
}
