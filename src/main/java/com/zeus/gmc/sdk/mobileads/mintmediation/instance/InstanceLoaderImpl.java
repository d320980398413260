/*
 * Walks a placement's instances in order and decides which to hand to LoaderCallback for loading,
 * keeping in-flight instances within a batch size and ready plus in-flight within cl.
 * prepareInstances first resets states and load types; processInstances then runs loopInstances
 * under the object lock. When a pass outside hb mode starts nothing, failed instances within the
 * first retry positions are reset and the list is walked once more; retryPending blocks further
 * retries until reset clears it. In hb mode, header-bidding instances are only counted. Outside
 * it, an already available one may be re-sent when a higher bid arrives.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import com.zeus.gmc.sdk.mobileads.mintmediation.bid.MintBidResponse;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InstanceLoaderImpl implements InstanceLoader {

    /**
     * Set once the single retry pass has been used. While it is true, passes that start nothing
     * end the loop and hasFailedInstance returns false.
     */
    private volatile boolean retryPending;
    /**
     * Ids queued for retry. loopInstances removes each id as it visits that instance and only
     * checks whether the set is empty.
     */
    @Deprecated
    private final Set<Integer> retryIds = new CopyOnWriteArraySet<>();

    public InstanceLoaderImpl() {
        retryPending = false;
    }

    @Override
    public void reset() {
        retryPending = false;
    }

    @Override
    public void prepareInstances(LoaderCallback callback, List<Instance> instanceList, AdManager.LoadType loadType) {
        if (callback == null || instanceList == null) {
            return;
        }
        for (Instance instance : instanceList) {
            boolean isMediationActive = callback.isMediationActive(instance.getMediationId());
            Instance.MEDIATION_STATE state = instance.getMediationState();
            // Load type 2 is kept only on a timeout load of an instance whose getInsLoadType() is
            // already 2; every other case resets it to 0.
            if (AdManager.LoadType.TIMEOUT == loadType
                    && 2 == instance.getInsLoadType()) {
                instance.setLoadType(2);
            } else {
                instance.setLoadType(0);
            }
            // With an active mediation, failed or capped instances become NOT_AVAILABLE, which
            // loopInstances treats as idle. Uninitialized or null states become INITIATED, and the
            // rest are left alone. An inactive mediation sends the instance back to NOT_INITIATED.
            if (isMediationActive) {
                if (Instance.MEDIATION_STATE.LOAD_FAILED == state
                        || Instance.MEDIATION_STATE.CAPPED == state) {
                    instance.setMediationState(Instance.MEDIATION_STATE.NOT_AVAILABLE);
                } else if (Instance.MEDIATION_STATE.NOT_INITIATED == state
                        || Instance.MEDIATION_STATE.INIT_FAILED == state
                        || state == null) {
                    instance.setMediationState(Instance.MEDIATION_STATE.INITIATED);
                }
            } else {
                instance.setMediationState(Instance.MEDIATION_STATE.NOT_INITIATED);
            }
            // Compares the state read before the updates above, so only instances that were
            // already AVAILABLE keep their object and start value.
            if (state != Instance.MEDIATION_STATE.AVAILABLE) {
                instance.setObject(null);
                instance.setStart(0);
            }
        }
    }

    @Override
    public synchronized void processInstances(final List<Instance> instances, final boolean hasHeader, final boolean hasBid,
                                              final int cs, final int cl, final int retry, final Map<Integer, MintBidResponse> hbResponse,
                                              LoaderCallback callback) {
        // A null or empty list still ends the loop through the callback.
        if (instances == null || instances.isEmpty()) {
            if (callback != null) {
                callback.onLoopEnd();
            }
            return;
        }
        // This is a read-only view, not a copy, so changes to the underlying list still show
        // through.
        List<Instance> copiesList = Collections.unmodifiableList(instances);
        try {
            loopInstances(copiesList, hasHeader, hasBid, cs, cl, retry, hbResponse, callback);
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onLog("loop ins failed:" + e.getMessage());
                callback.onLoopEnd();
            }
            CrashUtil.getSingleton().saveException(e);
        }
    }

    /**
     * loadFailed carries the hbResponse bid map from processInstances and is only used for bid
     * replacement.
     */
    private void loopInstances(final List<Instance> instances, final boolean hbMode, final boolean hasBid,
                               final int cs, final int cl, int retry, final Map<Integer, MintBidResponse> loadFailed,
                               LoaderCallback callback) {
        // Example: cs=3 with six idle active instances gives bs=3. After three starts count=3
        // reaches bs, so batchFull is set and the last three are skipped.
        int bs = getBatchSize(instances, cs);
        boolean bidEnds = false, batchFull = false;
        int count = 0, ready = 0;
        for (Instance instance : instances) {
            // Visiting an instance clears any retry still queued for it.
            retryIds.remove(instance.getId());
            Instance.MEDIATION_STATE mediationState = instance.getMediationState();
            // In hb mode, header-bidding instances are never started here. AVAILABLE counts as
            // ready, a pending state counts as in flight, and continue skips the flag updates
            // below.
            if (instance.getHb() == 1 && hbMode) {
                if (Instance.MEDIATION_STATE.AVAILABLE == instance.getMediationState()) {
                    ready++;
                } else if (isPendingState(mediationState)) {
                    count++;
                }
                continue;
            }
            // Pending instances already occupy a batch slot.
            if (isPendingState(mediationState)) {
                count++;
            } else if (isIdleState(mediationState)) {
                // Idle instances start only while neither cap is reached. A false result from
                // initInstance (inactive mediation, no adapter) takes no slot.
                if (!bidEnds && !batchFull && initInstance(instance, callback)) {
                    count++;
                }
            } else if (mediationState == Instance.MEDIATION_STATE.AVAILABLE) {
                // An available hb instance beaten by a higher bid is handed over again with
                // shouldStart true and counted as in flight. If the batch is already full, it
                // counts as neither. Without hasBid, or with no better bid, it counts as ready.
                if (hasBid && replaceWithBid(instance, loadFailed, callback)) {
                    if (!batchFull) {
                        count++;
                        callback.onInstanceReady(instance, true);
                    }
                } else {
                    ready++;
                }
            }
            // This fires after every later instance once anything is ready, so one pass can call
            // it many times.
            if (ready > 0) {
                callback.onBatchReady();
            }
            // Example: cl=3 with two ready instances; the first idle instance started makes
            // count+ready=3, so batchFull is set.
            if (ready >= cl) {
                bidEnds = true;
            }
            // stop starting new instances once the batch or the total cap is reached
            if (count >= bs || count + ready >= cl) {
                batchFull = true;
            }
        }
        // The log tags bs, cs, cl and rc carry bs, cl, count and ready.
        callback.onLog("ins fi, bs=" + bs + ", cs=" + cl + ", cl=" + count + ", rc=" + ready);
        // In hb mode, a pass that starts nothing neither retries nor ends the loop here. A pass
        // that starts something never ends it here either.
        if (count == 0 && !hbMode) {
            // nothing was started: retry failed instances once before ending the loop
            if (!retryPending) {
                retryPending = true;
                // Failed instances are reset to idle states, so the next pass treats them as
                // startable.
                Set<Integer> failed = collectRetryIds(instances, retry);
                if (failed != null) {
                    retryIds.addAll(failed);
                }
                if (!retryIds.isEmpty()) {
                    callback.onLog("retry " + retryIds);
                    // The retry pass runs with hbMode false, so hb instances are handled like the
                    // rest. Because retryPending is already true, a retry pass that again starts
                    // nothing ends the loop instead of recursing.
                    loopInstances(instances, false, hasBid, cs, cl, retry, loadFailed, callback);
                } else {
                    callback.onLoopEnd();
                }
            } else {
                callback.onLoopEnd();
            }
        }
    }

    @Override
    public boolean hasFailedInstance(List<Instance> instances, Instance requestInstance, int retry) {
        // While a retry pass is pending, no instance is reported as failed.
        if (retryPending) {
            return false;
        }
        if (instances == null || instances.isEmpty() || requestInstance == null) {
            return false;
        }
        if (retry <= 0) {
            return false;
        }
        // Only the first retry entries are checked, matched by id. For example, retry=2 looks at
        // positions 0 and 1 only.
        for (Instance instance : instances) {
            Instance.MEDIATION_STATE state = instance.getMediationState();
            boolean isFailed = Instance.MEDIATION_STATE.INIT_FAILED == state || Instance.MEDIATION_STATE.LOAD_FAILED == state;
            if (isFailed && instance.getId() == requestInstance.getId()) {
                return true;
            }
            if (--retry <= 0) {
                break;
            }
        }
        return false;
    }

    /**
     * Resets INIT_FAILED to NOT_INITIATED and LOAD_FAILED to INITIATED among the first retry
     * entries. It marks each reset instance with load type 1 and returns their ids. It returns an
     * empty set for a null or empty list, or when retry is 0 or less.
     */
    public Set<Integer> collectRetryIds(final List<Instance> instances, int retry) {
        if (instances == null || instances.isEmpty()) {
            return Collections.emptySet();
        }
        Set<Integer> failed = new HashSet<>();
        if (retry > 0) {
            for (Instance instance : instances) {
                Instance.MEDIATION_STATE state = instance.getMediationState();
                boolean needRetry = false;
                if (Instance.MEDIATION_STATE.INIT_FAILED == state) {
                    instance.setMediationState(Instance.MEDIATION_STATE.NOT_INITIATED);
                    needRetry = true;
                } else if (Instance.MEDIATION_STATE.LOAD_FAILED == state) {
                    instance.setMediationState(Instance.MEDIATION_STATE.INITIATED);
                    needRetry = true;
                }
                if (needRetry) {
                    instance.setLoadType(1);
                    failed.add(instance.getId());
                }
                // Every entry uses up retry, failed or not. With retry=2 and [AVAILABLE,
                // LOAD_FAILED, INIT_FAILED], only the second is reset.
                if (--retry <= 0) {
                    break;
                }
            }
        }
        return failed;
    }

    /**
     * A non-positive cs becomes 2, and the result is capped by list size. cs=0 with five instances
     * gives 2, and cs=4 with three gives 3; a null or empty list gives 0.
     */
    public int getBatchSize(List<Instance> instances, int cs) {
        int bs = 0;
        if (instances != null && !instances.isEmpty()) {
            if (cs <= 0) {
                cs = 2;
            }
            bs = Math.min(instances.size(), cs);
        }
        return bs;
    }

    /**
     * Does not load anything itself; it hands the instance to onInstanceReady and reports whether
     * that hand-over happened.
     */
    public boolean initInstance(Instance instance, LoaderCallback callback) {
        boolean isActive = callback.isMediationActive(instance.getMediationId());
        BaseAdsAdapter adapterAdapter = instance.getAdapter();
        boolean initiateSuccess = true;
        if (isActive) {
            if (instance.getMediationState() == Instance.MEDIATION_STATE.NOT_INITIATED) {
                instance.setMediationState(Instance.MEDIATION_STATE.INITIATED);
            }
            // With an active mediation, shouldStart is true only when getInsLoadType() is 2.
            boolean isReloadFailed = 2 == instance.getInsLoadType();
            callback.onInstanceReady(instance, isReloadFailed);
        } else {
            instance.setMediationState(Instance.MEDIATION_STATE.NOT_INITIATED);
            if (adapterAdapter == null) {
                instance.setMediationState(Instance.MEDIATION_STATE.INIT_FAILED);
                initiateSuccess = false;
            } else {
                callback.onInstanceReady(instance, false);
            }
        }
        return initiateSuccess;
    }

    /**
     * Pending means an init or load is already under way.
     */
    private boolean isPendingState(Instance.MEDIATION_STATE state) {
        boolean initPending = state == Instance.MEDIATION_STATE.INIT_PENDING
                || state == Instance.MEDIATION_STATE.LOAD_PENDING;
        return initPending;
    }

    /**
     * Idle states are the ones loopInstances may start.
     */
    private boolean isIdleState(Instance.MEDIATION_STATE state) {
        boolean initIdle = state == Instance.MEDIATION_STATE.INITIATED
                || state == Instance.MEDIATION_STATE.NOT_AVAILABLE
                || state == Instance.MEDIATION_STATE.NOT_INITIATED;
        return initIdle;
    }

    /**
     * Returns true only for an AVAILABLE hb instance whose entry in hbResponse, keyed by id, is
     * unexpired and priced above its current bid price. The new bid is not stored here;
     * onBidChanged receives the old and new responses.
     */
    public boolean replaceWithBid(Instance instance, Map<Integer, MintBidResponse> hbResponse, LoaderCallback callback) {
        if (instance == null || instance.getHb() != 1) {
            return false;
        }
        if (Instance.MEDIATION_STATE.AVAILABLE != instance.getMediationState()) {
            return false;
        }
        int insId = instance.getId();
        if (hbResponse == null) {
            return false;
        }
        MintBidResponse bid = hbResponse.get(insId);
        boolean canOverwrite = false;
        // Example: a current price of 1.5 and a new price of 2.0 returns true. A new bid at 1.5
        // that is not equal to the current response only triggers onBidChanged and returns false.
        if (bid != null && !bid.isExpired()) {
            double oldBid = instance.getBidPrice();
            if (bid.getPrice() > oldBid) {
                canOverwrite = true;
                callback.onBidChanged(instance, instance.getBidResponse(), bid);
                callback.onLog("replace ins " + instance.getId() + " with new hb resp");
            } else if (!bid.equals(instance.getBidResponse())) {
                callback.onBidChanged(instance, instance.getBidResponse(), bid);
            }
        }
        return canOverwrite;
    }

}
