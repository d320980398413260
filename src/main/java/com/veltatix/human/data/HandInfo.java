/*
 * Holds one detected hand: its bounding rectangle, its list of gesture points and an int gesture
 * type, all set by the constructor and changeable through setters.
 */
package com.veltatix.human.data;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

/**
 * <p>手部数据类</p>
 */
public class HandInfo {

    /**
     * 手部矩形
     */
    private Rect handRect;

    /**
     * 手势点集合
     */
    private List<PointF> pointFList;

    /**
     * 手势类型
     */
    private int type;

    /**
     * Stores the rect and list references as given, with no copy or null check, so later changes
     * the caller makes to them show up here.
     */
    public HandInfo(Rect handRect, List<PointF> pointFList, int type) {
        this.handRect = handRect;
        this.pointFList = pointFList;
        this.type = type;
    }


    public Rect getHandRect() {
        return handRect;
    }

    public List<PointF> getPointFList() {
        return pointFList;
    }

    public int getType() {
        return type;
    }

    public void setHandRect(Rect handRect) {
        this.handRect = handRect;
    }

    public void setPointFList(List<PointF> pointFList) {
        this.pointFList = pointFList;
    }

    public void setType(int type) {
        this.type = type;
    }

}
