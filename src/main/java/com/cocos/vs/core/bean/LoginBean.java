/*
 * Holds the game box user returned by a login, read through getters. Only nickName and photoUrl
 * can be changed once it is filled. Absent numbers stay at Java's default of 0.
 */
package com.cocos.vs.core.bean;

/** The game box's user after a login: id, token and profile; isRegister is 1 for a new account. */
public class LoginBean {
    /**
     * UserInfoCache treats a stored login whose userId is 0 as no signed-in user.
     */
    private int userId;
    private String authToken;
    private String nickName;
    private String photoUrl;
    private int isRegister;
    private String address;
    private String sex;

    public int getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }
}
