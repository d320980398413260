/*
 * Holds a login request's five fields, each set through its own setter with no getter. Every
 * field, the device type included, is a String, so callers pass the device type as text.
 */
package com.cocos.vs.core.bean.requestbean;

/** A login to the game box with a channel's account (deviceType "1": Android). */
public class RequestLogin {
    private String deviceId;
    private String channelAuthToken;
    private String channelNickName;
    private String channelOpenId;
    /**
     * No default is assigned, so the field stays null unless setDeviceType is called.
     */
    private String deviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelAuthToken(String channelAuthToken) {
        this.channelAuthToken = channelAuthToken;
    }

    public void setChannelNickName(String channelNickName) {
        this.channelNickName = channelNickName;
    }

    public void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
