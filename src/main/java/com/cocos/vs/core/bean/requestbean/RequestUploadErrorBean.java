package com.cocos.vs.core.bean.requestbean;

/** A crash record of the game platform, as its crash log file holds it in JSON. */
public class RequestUploadErrorBean {
    private int userId;
    private int gameId;
    private String errorInfo;
    private long time;

    public int getUserId() {
        return userId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public long getTime() {
        return time;
    }
}
