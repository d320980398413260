/*
 * Forwards SDK report data to Firebase Analytics. JSON reports are flattened into Bundles of
 * string values and logged as "MintEvent" or "MintLR" events. Nothing is sent until init supplies
 * a FirebaseAnalytics instance; before that, events and user properties are dropped without error.
 * Exceptions from logging are caught and written to MLog instead of being thrown.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog

import org.json.JSONObject

/**
 * 用于上报firebase，一般用于mint内部广告事件上报
 */
object MintFirebaseHelper {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var TAG = MintFirebaseHelper::class.java.simpleName


    /**
     * JSONObject转Bundle
     */
    private fun JSONObject.toBundle(): Bundle {
        val bundle = Bundle()
        try {
            val keyIterator: Iterator<String> = keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                // Every value is stored as a string. Because the catch is outside the loop, one
                // failing key stops the copy, but keys copied before it stay in the Bundle.
                bundle.putString(key, getString(key))
            }

        } catch (e: Exception) {
            MLog.e(TAG, "JSONObject to Bundle error", e)
        }
        return bundle
    }

    fun init(firebaseAnalytics: FirebaseAnalytics) {
        mFirebaseAnalytics = firebaseAnalytics
        MLog.d(TAG, "MintFirebaseHelper init success")
    }

    fun logEvent(reportType: Int, reportJsonObject: JSONObject) {
        // reportType is not written into the Bundle here, unlike in logLR.
        logEvent("MintEvent", reportJsonObject.toBundle())
    }

    fun logLR(reportType: Int, reportJsonObject: JSONObject) {
        val bundle = reportJsonObject.toBundle()
        // Put after conversion, so it replaces any "reportType" string that came from the JSON.
        bundle.putInt("reportType", reportType)
        logEvent("MintLR", bundle)
    }

    fun setUserProperty(key: String, value: String) {
        mFirebaseAnalytics?.setUserProperty(key, value)
    }

    private fun logEvent(eventName: String, bundle: Bundle) {
        try {
            // This null check turns every call made before init into a no-op.
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics?.logEvent(eventName, bundle)
                MLog.d(TAG, "Mint report $eventName to firebase ${bundle}")
            }

        } catch (e: Exception) {
            MLog.e(TAG, "Mint report to firebase error", e)
        }

    }

}
