package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

/** The SDK's thread pools, as MintPoolExecuter builds them. */
public enum ExecutorEnum {
    Init,
    WorkExecutor,
    EventExecutor,
    InsExecutor,
    Http,
    AdRate,
    PubSub
}
