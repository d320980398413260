/*
 * Implements Storage.ContextListener with an onContextReady that ignores the context and does
 * nothing.
 */
package com.cocos.vs;

import android.content.Context;

import sdk.core.main.store.Storage;

/**
 * 空实现
 */
public class NoOpContextListener implements Storage.ContextListener {

    @Override
    public void onContextReady(Context context) {

    }
}
