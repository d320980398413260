package com.cocos.vs.core.bean;

import java.util.List;

/** The ad positions of one kind of ad (adType). */
public class PositionIdList {
    private int adType;
    private List<String> positionIdList;

    public int getAdType() {
        return adType;
    }

    public List<String> getPositionIdList() {
        return positionIdList;
    }
}
