package com.cocos.vs.core.bean;

/** How a game's players reach its customer service (the QQ number shown). */
public class CustomerServiceContactBean {
    private String serviceQQInfo;

    public String getServiceQQInfo() {
        return serviceQQInfo;
    }
}
