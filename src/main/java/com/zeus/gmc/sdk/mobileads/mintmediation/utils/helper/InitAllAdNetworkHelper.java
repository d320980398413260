/*
 * Initialises every mediation network in the cached config, at most two at a time, taking the
 * mediations in index order. startAllAdNetworkInit seeds two chains, and each finished init,
 * whether it succeeds or fails, frees a slot through the callbacks, which pull the next mediation.
 * mInitIndex, mCurrentInitCount and mInitStart are shared across these calls. mInitStart is
 * cleared when the list runs out or the config is missing, so a later start can begin again at
 * index 0.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import android.util.SparseArray;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterError;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.AdapterUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Mediation;

public class InitAllAdNetworkHelper implements CustomAdInitCallback {

    /**
     * Blocks a second startAllAdNetworkInit while a pass is running; being volatile, a write to it
     * is seen by other threads.
     */
    private volatile boolean mInitStart;
    private int mInitIndex;
    //现在正在初始化的Adapter数量
    private int mCurrentInitCount;
    //最大同时初始化数量
    private int mMaxParallelCount;

    private InitAllAdNetworkHelper() {
        mInitStart = false;
    }

    public static InitAllAdNetworkHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    private void initAdNetworkInterval() {

        Configurations config = DataCache.getInstance().getFromMem("Config", null);
        if (config == null) {
            mInitStart = false;
            return;
        }
        SparseArray<Mediation> mediations = config.getMs();
        if (mediations == null) {
            mInitStart = false;
            return;
        }
        //初始化正在进行
        if (mCurrentInitCount >= mMaxParallelCount) {
            return;
        }
        if (mInitIndex >= mediations.size()) {
            mInitStart = false;
            return;
        }
        // The post-increment means each mediation is taken once, and a null entry recurses
        // straight on to the next one. Example: with three mediations, start launches entries 0
        // and 1, the first callback launches entry 2, and the next callback finds the index at 3
        // and clears mInitStart.
        Mediation mediation = mediations.valueAt(mInitIndex++);
        if (mediation == null) {
            initAdNetworkInterval();
            return;
        }
        //初始化开始
        mCurrentInitCount++;
        initAdNetwork(mediation.getId(), InitAllAdNetworkHelper.this);
    }

    public void initAdNetwork(int mediationId, CustomAdInitCallback initCallback) {
        AdapterUtil.initAdNetworkWithDefaultConfig(ContextProvider.INSTANCE.getContext(), mediationId, initCallback);
    }

    @Override
    public void onAdapterInitSucceed(int mediationId) {
        // A finished init, successful or not, frees a slot and pulls in the next mediation.
        mCurrentInitCount--;
        initAdNetworkInterval();
    }

    @Override
    public void onAdapterInitFailed(int mediationId, AdapterError error) {
        mCurrentInitCount--;
        initAdNetworkInterval();
    }

    public void startAllAdNetworkInit() {
        if (mInitStart) {
            return;
        }
        mInitIndex = 0;
        mMaxParallelCount = 2;
        mInitStart = true;
        for (int i = 0; i < mMaxParallelCount; i++) {
            initAdNetworkInterval();
        }
    }

    public static class SingletonHolder {
        private static final InitAllAdNetworkHelper sInstance = new InitAllAdNetworkHelper();

        private SingletonHolder() {
        }
    }
}
