/*
 * Request body that carries an auth token, a numeric user id and a type string on top of the
 * shared request base, with plain accessors.
 */
package com.cocos.vs.main.bean.requestbean;

import com.cocos.vs.core.bean.requestbean.RequestBase;

public class RequestAuthToken extends RequestBase {
    public String authToken;
    public int userId;
    public String type;

    public String getAuthToken() {
        return authToken;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // userId is an int but is wrapped in quotes here like the string fields, so the output
        // reads userId='42'.
        return "RequestAuthToken{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
