/*
 * Stores sampling values in one PrefStore. Configurable rates use keys with the "sen_" prefix,
 * while getOrCreateSample uses the raw key and holds one random value from 0 to 99 per key,
 * created on first read and kept afterwards.
 */
package app.report

import app.util.PrefStore
import java.util.Random

/**
 * @Description: 神策采样
 */

object SenReportSampler {

    private val store = PrefStore("miui.common.report_helper")

    fun getSample(sampleKey: String, defaultValue: Int): Int {
        return store.getInt("sen_$sampleKey", defaultValue)
    }

    @JvmStatic
    fun saveSampleValue(sampleKey: String, value: Int) {
        store.putInt("sen_$sampleKey", value)
    }

    fun getOrCreateSample(sampleKey: String): Int {
        var value = store.getInt(sampleKey, -1)
        // -1 can never be produced by nextInt(100), so it marks a missing value.
        if (value == -1) {
            value = Random().nextInt(100)
            store.putInt(sampleKey, value)
        }
        return value
    }

}
