package com.cocos.vs.platform;

/**
 * Pays for a skipped ad with the user's platform points, which the host keeps through its
 * deduction (none here until a host registers one): without it a deduction fails.
 */
public class PointsDeduction {
    public static Deduction hostDeduction;

    public interface PointsDeductionCallBack {
        void onSuccess();

        void onFailed(String msg);
    }

    /** The host's points: takes the ad's price and tells the callback. */
    public interface Deduction {
        void deduct(PointsDeductionCallBack callBack);
    }

    public static void startDeduction(PointsDeductionCallBack callBack) {
        if (hostDeduction == null) {
            callBack.onFailed("no points");
        } else {
            hostDeduction.deduct(callBack);
        }
    }
}
