package com.app.account;

/**
 * The phone number (prefix and number) that was last sent a verification code and when. The
 * phone and verify screens each make their own instance and read the same record, so a number
 * that got a code less than 60 s ago resumes its count-down instead of asking again.
 */
public class VerifyCodeCache {
    private static String lastPhone;
    private static long lastSendTime;

    public void save(String phone, long sendTime) {
        synchronized (VerifyCodeCache.class) {
            lastPhone = phone;
            lastSendTime = sendTime;
        }
    }

    public void clear() {
        save(null, 0L);
    }

    public String phoneKey() {
        synchronized (VerifyCodeCache.class) {
            return lastPhone;
        }
    }

    public long sendTime() {
        synchronized (VerifyCodeCache.class) {
            return lastSendTime;
        }
    }

    public String getPhone() {
        return phoneKey();
    }

    public long getSendTime() {
        return sendTime();
    }
}
