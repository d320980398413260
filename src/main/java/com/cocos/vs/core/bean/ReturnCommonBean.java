package com.cocos.vs.core.bean;

/** The game box's answer to a call that returns nothing but its outcome (result 0: done). */
public class ReturnCommonBean {
    private int result;
    private String desc;

    public int getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
