/*
 * Publishes error, event and LR payloads to topics named in the "Config" Configurations object
 * held in DataCache memory. Each public method re-reads that object on every call. When the
 * config, its api or the needed topic is missing, the method logs an error and drops the data.
 * Publishing runs as a task on the PubSub executor, so callers return at once. The client and its
 * configuration are built lazily on first publish, using whatever ContextProvider.context holds at
 * that moment.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper

import android.util.Base64

import com.ot.pubsub.Configuration
import com.ot.pubsub.PubSubTrack
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ExecutorEnum
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MintPoolExecuter
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations

import java.nio.charset.Charset

/**
 * 用于上报 error，event，lr
 */
object PubSubHelper {
    private const val TAG = "PubSub"


    // 0. 前置条件
    private const val PROJECT_ID = "YOUR_PROJECT_ID"
    /**
     * Stored Base64-encoded and decoded to UTF-8 text only when the configuration is built.
     */
    private const val PRIVATE_KEY_ID = "YjIrJuBnUupnG9TaMqT4Pob6BYSuJRy3TsS1CgN1SjA9RUMuGYC6YN=="

    /**
     * Built once on first access; Kotlin's default lazy is synchronized, so concurrent publishers
     * share one instance.
     */
    private val pubSubConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setInternational(true)
            .setProjectId(PROJECT_ID)
            .setNeedGzipAndEncrypt(true) // 是否需要对数据gzip加密
            .setPrivateKeyId(String(Base64.decode(PRIVATE_KEY_ID, Base64.NO_WRAP), Charset.forName("UTF-8"))) // 私钥ID
            .build()
    }

    /**
     * If createInstance throws, lazy keeps no value and retries on the next publish.
     */
    private val pubSubTrackInstance: PubSubTrack  by lazy {
        PubSubTrack.createInstance(ContextProvider.context, pubSubConfiguration)
    }

    private fun publish(topic: String, data: String) {
        try {
            // The try only covers submitting the task; exceptions thrown later inside the task on
            // the executor thread are not caught by this block.
            MintPoolExecuter.submit(ExecutorEnum.PubSub) {
                MLog.v(TAG, "[$topic]publish data: $data")
                pubSubTrackInstance.publish(topic, data)
            }
        } catch (throwable: Throwable) {
            MLog.e(TAG, "pubSubConfiguration Throwable", throwable)
        }
    }

    /**
     * Same flow as the two-argument overload, with attributes passed along with the data, but with
     * no try/catch around submission.
     */
    private fun publish(topic: String, data: String, attributes: Map<String, String>) {
        MintPoolExecuter.submit(ExecutorEnum.PubSub) {
            MLog.v(TAG, "[$topic]publish data: $data attributes: $attributes")
            pubSubTrackInstance.publish(topic, data, attributes)
        }
    }

    fun publishError(data: String) {
        val fromMem = DataCache.getInstance().getFromMem("Config", Configurations::class.java)
        // For example, a cached config whose api has a null errorTopic takes the else branch, so
        // the error text is logged as "config is null" and never published.
        if (fromMem != null && fromMem.api != null && fromMem.api?.errorTopic != null) {
            val errorTopic = fromMem.api?.errorTopic!!
            publish(errorTopic, data)
        } else {
            MLog.e(TAG, "publishError: config is null")
        }
    }

    fun publishEvent(data: String) {
        val fromMem = DataCache.getInstance().getFromMem("Config", Configurations::class.java)
        if (fromMem != null && fromMem.api != null && fromMem.api?.eventTopic != null) {
            // The topic is read again after the null check, so the !! relies on the cached config
            // not changing in between.
            val eventTopic = fromMem.api?.eventTopic!!
            publish(eventTopic, data)
        } else {
            MLog.e(TAG, "publishEvent: config is null")
        }
    }

    fun publishLR(data: String) {
        // Same lookup as publishError but with lrTopic, re-read from DataCache on each call rather
        // than stored.
        val fromMem = DataCache.getInstance().getFromMem("Config", Configurations::class.java)
        if (fromMem != null && fromMem.api != null && fromMem.api?.lrTopic != null) {
            val lrTopic = fromMem.api?.lrTopic!!
            publish(lrTopic, data)
        } else {
            MLog.e(TAG, "publishLR: config is null")
        }
    }
}
