package com.cocos.vs.interfacecore.login;

/** The base of a channel's login. */
public abstract class LoginAbstractMessage implements ILoginInterface {
}
