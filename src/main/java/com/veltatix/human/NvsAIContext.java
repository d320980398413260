/*
 * Keeps a process-wide singleton that loads the native library, hands the app's AssetManager to
 * native code and verifies a license file before returning an instance. init returns the existing
 * instance if one is set and returns null when any exception is thrown. The license is verified
 * only on the first init that reaches that step. After close() clears the instance, a later init
 * uses a default result whose needCheckExpiration is false, so no online check starts. close()
 * releases the online checker and the statistics sender and clears the native asset manager.
 */
package com.veltatix.human;

import android.content.Context;
import android.content.res.AssetManager;

public class NvsAIContext {
    private static final String TAG = "Meicam";

    private static NvsAIContext m_instance = null;

    /**
     * Set after the first license verification and never cleared, not even by close().
     */
    private static boolean m_initializedOnce = false;
    private static AssetManager m_assetManager;

    /**
     * The arguments are ignored; being private, this constructor is reached only from init.
     */
    private NvsAIContext(Context context,boolean result) {

    }

    public static void close(){
        // Does nothing until init has stored an instance.
        if(m_instance == null){
            return;
        }
        NvsCheckExpirationOnline checkOnline = NvsCheckExpirationOnline.instance();
        if(checkOnline != null){
            checkOnline.release();
        }
        NvsStatisticsSender statisticsSender = NvsStatisticsSender.getInstance();
        if(statisticsSender != null){
            statisticsSender.release();
        }

        nativeSetAssetManager(null);
        m_instance = null;
    }

    public static boolean functionalityAuthorised(String functionality) {
        boolean res = nativeFunctionalityAuthorised(functionality);
        return res;
    }


    public static NvsAIContext getInstance() {
        return m_instance;
    }


    public static NvsAIContext init(Context context, String licensePath,int compileApiVersion) {
        if (m_instance != null)
            return m_instance;
        try {
        	m_assetManager = context.getAssets();
            System.loadLibrary("MsHumanSdk");
            nativeSetAssetManager(m_assetManager);

            // A system variable isExpired equal to 1 is passed to native verification as true.
            boolean isExpired = NvsSystemVariableManager.getSystemVariableInt(context, "isExpired") == 1;
            VerifyLicenseResult verifyLicenseResult = new VerifyLicenseResult();
            if (!m_initializedOnce) {
                verifyLicenseResult = nativeVerifySdkLicenseFile(context, licensePath, isExpired);
                m_initializedOnce = true;
            }

            if (verifyLicenseResult.needCheckExpiration) {
                NvsCheckExpirationOnline checkOnline = NvsCheckExpirationOnline.init(context);
                if (checkOnline != null)
                    checkOnline.startCheck(verifyLicenseResult.licenseServerHost);
            }

            m_instance = new NvsAIContext(context, true);
            // Statistics sending is decided by a separate native query, independent of the license
            // result above. The frequency and the private-info switch also come from native code.
            if (nativeIsNeedCheckExpiration()) {
                int freq = nativeGetStatisticsFrequency();
                boolean statisticsPrivateInfo = nativeIsStatisticsPrivateInfo();
                NvsStatisticsSender statisticsSender = NvsStatisticsSender.init(context);
                statisticsSender.sendStatistics(freq, statisticsPrivateInfo);
            }

            return m_instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    private static native VerifyLicenseResult nativeVerifySdkLicenseFile(Context context, String sdkLicenseFile, boolean isExpired);

    private static native boolean nativeFunctionalityAuthorised(String functionality);

    private static native void nativeSetAssetManager(AssetManager assetManager);


    private static native boolean nativeIsStatisticsPrivateInfo();
    private static native int nativeGetStatisticsFrequency();
    private static native boolean nativeIsNeedCheckExpiration();

    /**
     * Filled by native verification. The default instance, with both flags false and no host, is
     * used as it is on init calls after the first.
     */
    public static class VerifyLicenseResult {
        public boolean success = false;
        public boolean needCheckExpiration = false;
        public String licenseServerHost;
    }
}
