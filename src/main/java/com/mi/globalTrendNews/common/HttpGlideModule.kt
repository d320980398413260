/*
 * Configures Glide for the whole app. Decoded bitmaps default to RGB_565, and URL loading goes
 * through a loader built on the shared HTTP client. Extra decoding into l_2 is registered ahead of
 * Glide's own components. Glide calls applyOptions and registerComponents while it sets itself up.
 */
package com.mi.globalTrendNews.common

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import d.f.a.c.a.b_2
import d.f.a.c.b.a.d_2
import d.f.a.c.b.a.g_2
import d.f.a.c.b.a.l_2
import d.f.a.c.b.a.m_2

import network.http.client.HttpClientProvider

import java.io.InputStream
import java.nio.ByteBuffer

@GlideModule
class HttpGlideModule : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
        // color depth.
        val defaultRequestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
        builder.setDefaultRequestOptions(defaultRequestOptions)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // replace removes every GlideUrl to InputStream loader already registered before adding
        // this one, so all URL fetches use the shared client.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            b_2.a_2(HttpClientProvider.getClient()))
        val bitmapPool = glide.bitmapPool
        val arrayPool = glide.arrayPool
        // One decoder instance serves both paths, and the InputStream path wraps it with g_2 and
        // the array pool. Because they are prepended in the legacy_prepend_all bucket, they are
        // tried before decoders registered earlier for the same types.
        val byteBufferDecoder = d_2(context, arrayPool, bitmapPool)
        registry
            .prepend(
                "legacy_prepend_all",
                ByteBuffer::class.java,
                l_2::class.java,
                byteBufferDecoder
            )
            .prepend(
                "legacy_prepend_all",
                InputStream::class.java,
                l_2::class.java,
                g_2(byteBufferDecoder, arrayPool)
            )
            .prepend(
                l_2::class.java,
                m_2()
            )
    }
}
