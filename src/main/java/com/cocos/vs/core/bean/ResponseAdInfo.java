package com.cocos.vs.core.bean;

/** The ad network account and position of an ad unit. */
public class ResponseAdInfo {
    private String publisherId;
    private String positionId;

    public String getPublisherId() {
        return publisherId;
    }

    public String getPositionId() {
        return positionId;
    }
}
