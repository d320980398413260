package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/**
 * Every event has an empty default except onInstanceClick, which each subclass must implement. The
 * two onInsShowSuccess overloads never call each other, so a subclass that needs both the plain
 * and the revenue variant has to override both.
 */
public abstract class Callback {

    /**
     * 广告展示成功
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     */
    public void onInsShowSuccess(String placementId, String apiName) {
    }


    /**
     * 广告展示时触发
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     * @param revenue     收益数值
     */
    public void onInsShowSuccess(String placementId, String apiName, double revenue) {
    }
    /**
     * 广告展示失败
     * @param placementId 广告位ID
     * @param apiName 广告方标识
     * @param error 错误信息
     */
    public void onInsShowFailed(String placementId, String apiName, AdapterError error) {
    }

    /**
     * 广告被点击了
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     */
    public abstract void onInstanceClick(String placementId, String apiName);

    /**
     * 广告关闭
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     */
    public void onInsClosed(String placementId, String apiName) {
    }


    /**
     * 广告准备好了
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     * @param ad          广告对象
     */
    public void onInsReady(String placementId, String apiName, Object ad) {
    }


    /**
     * 广告出错了
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     * @param error       错误信息
     */
    public void onInsError(String placementId, String apiName, AdapterError error) {
    }


    /**
     * 倒计时
     *
     * @param placementId 广告位ID
     * @param apiName     广告方标识
     * @param millis      倒计时毫秒时长
     */
    public void onInsTick(String placementId, String apiName, long millis) {

    }
}
