package com.cocos.vs.core.bean;

import java.util.List;

/** The ad network account and the ad positions of each kind of ad. */
public class ResponseAdListPositionInfo {
    private String publisherId;
    private List<PositionIdList> adList;

    public String getPublisherId() {
        return publisherId;
    }

    public List<PositionIdList> getAdList() {
        return adList;
    }
}
