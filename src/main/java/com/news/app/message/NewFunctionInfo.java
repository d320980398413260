package com.news.app.message;

/** A new feature the server announces once in a toast on the home page. */
public class NewFunctionInfo {
    public String id;
    public String content;

    public NewFunctionInfo(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
