package com.cocos.vs.core.bean.cpgame;

/** A payment's outcome as a game is told it (result 0: paid). */
public class PayReq {
    private int result;
    private String message;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
