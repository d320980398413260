package com.github.lzyzsd.jsbridge;

/** Takes one answer: from native to the page, or from the page back to native. */
public interface CallBackFunction {
    void onCallBack(String data);
}
