/*
 * Holds one bid response's price, currency, payload, notice URLs, token and raw original text,
 * plus a reported flag and an age-based expiry check. Age is measured from construction, and with
 * no lifetime set the response never expires.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.bid;

import android.os.SystemClock;

public class MintBidResponse {

    /**
     * Stays 0 until setPrice is called.
     */
    private double price = 0;
    private String cur;
    private String payLoad;
    private String lurl;
    private String nurl;
    private String token;

    private int iid;

    public String getCur() {
        return cur;
    }

    public int getIid() {
        return iid;
    }

    public String getLurl() {
        return lurl;
    }

    public String getNurl() {
        return nurl;
    }

    public String getOriginal() {
        return original;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public double getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }

    /**
     * Starts false and changes only through setAlreadyReport, which the class never calls itself.
     */
    public boolean isAlreadyReport() {
        return alreadyReport;
    }

    private String original;
    private boolean alreadyReport = false;
    // Lifetime in minutes; zero or less means the response never expires
    private int expire;
    private final long createdTime;


    public MintBidResponse() {
        // Uses elapsedRealtime, a monotonic clock unaffected by wall-clock changes, so age counts
        // from construction even if setExpire comes later.
        createdTime = SystemClock.elapsedRealtime();
    }

    public boolean isExpired() {
        if (expire <= 0)
            return false;
        // For expire 5 the limit is 300000 ms, and the response expires only once age strictly
        // exceeds it. The long literals keep the product from overflowing int.
        return SystemClock.elapsedRealtime() - createdTime > expire * 60L * 1000L;
    }

    public void setAlreadyReport(boolean alreadyReport) {
        this.alreadyReport = alreadyReport;
    }

    public void setCur(String mCur) {
        this.cur = mCur;
    }

    public void setExpire(int mExpire) {
        this.expire = mExpire;
    }

    public void setIid(int mIid) {
        this.iid = mIid;
    }

    public void setLurl(String mLurl) {
        this.lurl = mLurl;
    }

    public void setNurl(String mNurl) {
        this.nurl = mNurl;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public void setPrice(double mPrice) {
        this.price = mPrice;
    }

    public void setToken(String mToken) {
        this.token = mToken;
    }

}
