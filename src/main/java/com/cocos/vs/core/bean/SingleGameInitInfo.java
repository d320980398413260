package com.cocos.vs.core.bean;

/** The player that an H5 game is told about when it starts (error 0: signed in). */
public class SingleGameInitInfo {
    private int userId;
    private int error;
    private String nickName;
    private String location;
    private String headUrl;
    private String sex;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
