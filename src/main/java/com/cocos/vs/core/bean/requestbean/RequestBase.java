package com.cocos.vs.core.bean.requestbean;

/** The content of a request to the game box, which a request bean carries as its dataContent. */
public class RequestBase {
}
