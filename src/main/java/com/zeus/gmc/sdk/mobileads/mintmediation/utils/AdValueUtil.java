/*
 * Tracks per-placement ad values and user-activity counters that are persisted in DataCache. Each
 * show goes through onInstancesShowed to the AdRate executor. There, setPitv bumps a per-placement
 * counter, writes the value into one of ten rotating slots, and recomputes their mean into the
 * in-memory pivs map, which getPiv reads first. getUad counts the calendar days on which it sees a
 * new day, using a stored last-seen timestamp. getUld measures whole days from the first-launch
 * midnight to today's midnight, and every day boundary is a local-time midnight built with
 * Calendar.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.DeviceUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.thread.ThrowableCaughtRunnable;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class AdValueUtil {
    private static final String TAG = "AdValueUtil";
    /**
     * Per-placement mean cache shared by the executor thread that runs setPitv and by callers of
     * getPiv; only requestPiv fills it.
     */
    private static final ConcurrentHashMap<String, Float> pivs = new ConcurrentHashMap<>();
    /**
     * First-launch midnight, computed once by getFld and then reused for the life of the process.
     */
    private static Date flDate = null;
    private static final String PIT = "PIT";
    private static final String PIV = "PIV";

    /**
     * Throwing here stops instantiation even through reflection; every member is static.
     */
    private AdValueUtil() {
        throw new IllegalStateException("AdValueUtil class");
    }

    public static void onInstancesShowed(final String placementId, final String adValue) {
        // The counter update and the slot write run on the AdRate executor instead of the caller's
        // thread.
        MintPoolExecuter.execute(ExecutorEnum.AdRate, new ThrowableCaughtRunnable(TAG, "Advalue " +
                "onInstancesShowed") {
            @Override
            public void execute() throws Exception {
                setPitv(placementId, adValue);
            }
        });
    }

    public static long dateToMillSecond(Date date) {
        long time = date.getTime();
        return time;
    }

    public static int differentDays(Date date1, Date date2) {
        // Milliseconds per day, 86400000; the long factor keeps the product in long arithmetic.
        // The division truncates toward zero, so a 48-hour gap gives 172800000 / 86400000 = 2 and
        // a 36-hour gap gives 1.
        long ld = 1000 * 60 * 60 * 24L;
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        long i = (time2 - time1) / ld;//把时间差转为天
        int diffDays = (int) i;
        return diffDays;
    }

    public static int differentDays(Date date1) {
        // Compares against today's midnight, so a date1 that is itself a midnight gives a whole
        // day count, and a date1 after today's midnight gives a negative value.
        int differentDays = differentDays(date1, getToadyZeroDate());
        return differentDays;
    }

    public static Date getFld() {
        if (flDate == null) {
            // Flt is treated as seconds. Zero means none is known, so the first-launch day falls
            // back to today and getUld then reports 0.
            long fltValue = DeviceUtil.getFlt() * 1000L;// 单位ms
            if (fltValue == 0) {
                flDate = getToadyZeroDate();
            } else {
                flDate = getZeroDate(fltValue);
            }
        }
        MLog.v(TAG, "getFld: " + flDate);
        return flDate;
    }

    public static long getLlt() {
        long llt = 0;
        if (DataCache.getInstance().containsKey(CacheKey.LLT)) {
            llt = DataCache.getInstance().get(CacheKey.LLT, long.class);
        }
        return llt;
    }

    public static int getPit(String pid) {
        int pit = 0;
        // A placement that was never shown has no PIT entry and reads as 0.
        if (DataCache.getInstance().containsKey(PIT + pid)) {
            pit = DataCache.getInstance().get(PIT + pid, int.class);
        }
        MLog.v(TAG, "pid: " + pid + " getPit: " + pit);
        return pit;
    }

    // 前 10 次的均值
    public static float getPiv(String pid) {
        float piv = 0;
        try {
            // A cached mean wins; only a cache miss reads the persisted slots.
            if (pivs.containsKey(pid) && pivs.get(pid) != null) {
                Float pivObj = pivs.get(pid);
                MLog.v(TAG, "pid: " + pid + " getPiv: " + pivObj);
                if (pivObj != null) {
                    piv = pivObj;
                }
            } else {
                piv = requestPiv(pid);
                MLog.v(TAG, "pid: " + pid + " getPiv: " + piv);
            }
        } catch (Exception e) {
            // Any failure is recorded and reported as 0, the same result as having no data.
            CrashUtil.getSingleton().saveException(e);
            MLog.e(TAG, "pid: " + pid + " getPiv exception: " + e);
            return 0;
        }
        return piv;
    }

    public static Date getToadyZeroDate() {
        Calendar c = Calendar.getInstance();
        // Hour, minute, second and millisecond are zeroed, so the result is exactly midnight.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date date = c.getTime();
        MLog.v(TAG, "getToadyZeroDate: " + date);
        return date;
    }

    public static int getUad() {
        int uad = getuad();
        long llt = getLlt();
        // With no stored timestamp, now is saved, so the first call sees the same day and returns
        // the stored count unchanged.
        if (llt == 0) {
            llt = System.currentTimeMillis();
            setLlt(llt);
        }
        Date zeroDate = getZeroDate(llt);
        // Both sides are local midnights, so equal millis means the same calendar day.
        boolean sameDay = zeroDate.getTime() == getToadyZeroDate().getTime();
        if (sameDay) {
            MLog.v(TAG, "getUad: " + uad);
            return uad;
        } else {
            // New day: stamp now and add one, so a last-seen of yesterday with 4 stored gives 5. A
            // gap of several days still adds only 1.
            setLlt(System.currentTimeMillis());
            uad += 1;
            setuad(uad);
            MLog.v(TAG, "updateUad: " + uad);
            return uad;
        }
    }

    public static int getUld() {
        int differentDays = differentDays(getFld());
        MLog.v(TAG, "getUld: " + differentDays);
        return differentDays;
    }

    public static Date getZeroDate(long timeInMillis) {
        // Truncates the given instant to 00:00:00.000 of its day in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);

        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date date = c.getTime();
        return date;
    }

    public static int getuad() {
        int uad = 0;
        if (DataCache.getInstance().containsKey(CacheKey.UAD)) {
            uad = DataCache.getInstance().get(CacheKey.UAD, int.class);
        }
        return uad;
    }

    public static Date millSecondToDate(long millSecond) {
        Date date = new Date(millSecond);
        return date;
    }

    /**
     * Mean of whichever of the slots PIV+pid+0 to PIV+pid+9 exist; missing slots are skipped
     * rather than counted as zero.
     */
    private static float requestPiv(String pid) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < 10; i++) {
            if (DataCache.getInstance().containsKey(PIV + pid + i)) {
                float pivObj = DataCache.getInstance().get(PIV + pid + i, float.class);
                MLog.v(TAG, "pid: " + pid + " count: " + i + " value: " + pivObj);
                sum += pivObj;
                count++;
            }
        }
        float piv = 0;
        if (count != 0) {
            // No slots gives 0 instead of a division by zero; slots holding 1.0 and 3.0 give 4.0 /
            // 2 = 2.0.
            piv = sum / count;
        }
        // Caches even a 0 result, so later getPiv calls skip the DataCache scan.
        pivs.put(pid, piv);
        MLog.v(TAG, "pid: " + pid + " requestPiv: " + piv);
        return piv;
    }

    public static void setLlt(long llt) {
        DataCache.getInstance().set(CacheKey.LLT, llt);
    }

    public static void setPitv(String pid, String adValue) {
        MLog.v(TAG, "pid: " + pid + " setPitv: " + adValue);
        int pit = getPit(pid);
        // The counter is incremented before use. The first show writes slot 1, the tenth writes
        // slot 0, and the eleventh overwrites slot 1, so at most the latest ten values are kept.
        DataCache.getInstance().set(PIT + pid, ++pit);
        int index = pit % 10;
        DataCache.getInstance().set(PIV + pid + index, adValue);
        // Refreshes the pivs cache so that getPiv reflects the new slot.
        requestPiv(pid);
    }

    public static void setuad(int uad) {
        DataCache.getInstance().set(CacheKey.UAD, uad);
    }

    /**
     * Keys for the shared last-seen timestamp and day counter; placement keys are built from PIT
     * or PIV plus the id instead.
     */
    private interface CacheKey {
        String LLT = "llt";
        String UAD = "uad";
    }
}
