/*
 * Contract for preparing a placement's instance list and walking it in batches, with progress
 * reported through LoaderCallback. The callback answers whether a mediation is active and is told
 * when an instance is handed over, a bid changes, something is ready, and a pass ends.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import com.zeus.gmc.sdk.mobileads.mintmediation.bid.MintBidResponse;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.BaseInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;

import java.util.List;
import java.util.Map;

public interface InstanceLoader {

    void reset();

    /**
     * Normalizes each instance's mediation state and load type before processInstances walks the
     * list.
     */
    void prepareInstances(LoaderCallback callback, List<Instance> instances, AdManager.LoadType loadType);

    void processInstances(final List<Instance> instances, final boolean hasHeader, final boolean hasBid,
                          final int cs, final int cl, final int retry, final Map<Integer, MintBidResponse> hbResponse, LoaderCallback callback);

    /**
     * Tells whether requestInstance is a failed instance still within retry reach, so the caller
     * can wait for a retry pass.
     */
    boolean hasFailedInstance(List<Instance> instances, Instance prevInstance, int retry);

    interface LoaderCallback {
        boolean isMediationActive(int mediationId);

        /**
         * shouldStart travels with the instance so the receiver can tell a plain hand-over from
         * one that should begin loading.
         */
        void onInstanceReady(Instance instance, boolean shouldStart);

        void onBidChanged(BaseInstance instance, MintBidResponse oldOne, MintBidResponse newOne);

        void onBatchReady();

        void onLoopEnd();

        void onLog(String message);
    }
}
