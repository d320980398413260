package com.cocos.vs.core.bean;

/** The game box's answer to a call that returns nothing but its outcome. */
public class ReturnCommonBean {
}
