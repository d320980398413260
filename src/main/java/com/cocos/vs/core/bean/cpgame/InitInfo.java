package com.cocos.vs.core.bean.cpgame;

/** The platform's answer to a battle game's init (error 0: ready). */
public class InitInfo {
    private int error;

    public void setError(int error) {
        this.error = error;
    }
}
