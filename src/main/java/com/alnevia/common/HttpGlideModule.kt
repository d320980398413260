/*
 * Sets up an image loading module: one override applies request options and a sized cache to the
 * builder, the other registers loaders and decoders on the registry. The registry step routes
 * InputStream loads through HttpClientManager.imgOkHttpClient, adds decoders for one output type,
 * and places StringUriLoader.Factory first for String models while holding the registry's locks.
 */
package com.alnevia.common

import android.content.Context
import app.image.uri.StringUriLoader
import com.tencent.matrix.trace.core.AppMethodBeat
import e.h.a.c
import e.h.a.d
import e.h.a.e_2
import e.h.a.o.b.d.j_2
import e.h.a.p.b
import e.h.a.p.w.d0.g
import e.h.a.p.x.p_2
import e.h.a.p.x.r_2
import e.h.a.p.y.c.o_2
import e.h.a.r.a
import e.h.a.t.i
import java.io.InputStream
import java.nio.ByteBuffer
import shared.kit.net.HttpClientManager

class HttpGlideModule: a() {
    override fun a(context: Context, builder: d) {
        AppMethodBeat.i(50754)
        // The same PREFER_RGB_565 value is set under two distinct option keys.
        val requestOptions = i().y(o_2.f, b.PREFER_RGB_565)
            .y(e.h.a.p.y.g.i.a, b.PREFER_RGB_565)

        //global option
        builder.run {
            m = e_2(this, requestOptions)
            //disk cache size = 50M
            i = g(context, 50 * 1024 * 1024)
        }
        AppMethodBeat.o(50754)
    }

    override fun b(context: Context, glide: c, registry: e.h.a.i) {
        AppMethodBeat.i(50748)

        // load GlideUrl models through the image OkHttp client
        registry.l(
            e.h.a.p.x.g::class.java, InputStream::class.java,
            e.h.a.o.a.c.a(HttpClientManager.imgOkHttpClient)
        )

        // custom decoders ahead of the default ones, sharing one ByteBuffer decoder
        val bitmapPool = glide.c
        val arrayPool = glide.g
        // One decoder instance is built from arrayPool and bitmapPool and then registered twice
        // below: directly for ByteBuffer input, and wrapped with arrayPool for InputStream input.
        val byteBufferDecoder = e.h.a.o.b.d.d(
            context,
            arrayPool,
            bitmapPool
        )
        registry.i(
            "legacy_prepend_all",
            ByteBuffer::class.java,
            j_2::class.java,
            byteBufferDecoder
        )
        registry.i(
            "legacy_prepend_all",
            InputStream::class.java,
            j_2::class.java,
            e.h.a.o.b.d.g(
                byteBufferDecoder,
                arrayPool
            )
        )
        registry.h(j_2::class.java, e.h.a.o.b.d.k_2())

        // put the String loader factory first and drop the cached loaders
        val stringLoaderFactory = StringUriLoader.Factory()
        val modelLoaderRegistry: p_2 = registry.a_5
        synchronized(modelLoaderRegistry) {
            val multiModelLoaderFactory: r_2 = modelLoaderRegistry.a
            synchronized(multiModelLoaderFactory) {
                // Index 0 puts this entry ahead of every entry already in the list.
                multiModelLoaderFactory.a.add(
                    0,
                    r_2.b(String::class.java, InputStream::class.java, stringLoaderFactory)
                )
            }
            // Clearing after the insert means no earlier cached result can bypass the new first
            // entry.
            modelLoaderRegistry.b.a.clear()
        }
        AppMethodBeat.o(50748)
    }


}
