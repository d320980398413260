/*
 * Configures Glide in the two callbacks Glide invokes on an AppGlideModule. applyOptions builds
 * default request options that use PREFER_RGB_565 for both regular images and GIFs, and passes a
 * 52428800-byte size to a component set on the builder. registerComponents sends GlideUrl loads
 * through the app's shared HTTP client from HttpClientFactory. It also registers, under the bucket
 * "legacy_prepend_all", one object for ByteBuffer sources and one for InputStream sources, both
 * with j as the target class. Finally it puts an ImageUriLoader factory for String models at the
 * front of the loader list.
 */
package com.alnevia.common;

import android.content.Context;

import app.model.HttpClientFactory;

import app.image.uri.ImageUriLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderRegistry;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;

import f.i.a.o.b.d.j;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import q1.x;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HttpGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        AppMethodBeat.i(41826);
        Intrinsics.e(context, "context");
        Intrinsics.e(builder, "builder");
        BaseRequestOptions requestOptions = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        // The same PREFER_RGB_565 value is set under both the Downsampler key and the GifOptions
        // key, so both decode paths use one format.
        RequestOptions requestOptions1 = (RequestOptions) requestOptions.w(Downsampler.f_4, format).w(GifOptions.a, format);
        builder.m = new f.i.a.e(builder, requestOptions1);
        // 52428800 is 50 × 1024 × 1024, passed together with the context.
        builder.i = new f.i.a.p.w.d0.g(context, 52428800);
        AppMethodBeat.o(41826);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        AppMethodBeat.i(41820);
        Intrinsics.e(context, "context");
        Intrinsics.e(glide, "glide");
        Intrinsics.e(registry, "registry");
        AppMethodBeat.i(50294);
        Lazy holder = HttpClientFactory.holder;
        AppMethodBeat.i(50079);
        // The client comes from a Kotlin Lazy, so it is built on the first getValue call and the
        // same instance is returned after that.
        x client = (x) HttpClientFactory.client.getValue();
        AppMethodBeat.o(50079);
        AppMethodBeat.o(50294);
        registry.l(GlideUrl.class, InputStream.class, new f.i.a.o.a.c.a(client));
        BitmapPool bitmapPool = glide.c;
        Intrinsics.d(bitmapPool, "glide.bitmapPool");
        ArrayPool arrayPool = glide.g;
        Intrinsics.d(arrayPool, "glide.arrayPool");
        // This one instance is built from the context and Glide's own array and bitmap pools, and
        // serves both registrations below. The InputStream registration wraps it together with the
        // array pool.
        f.i.a.o.b.d.d byteBufferDecoder = new f.i.a.o.b.d.d(context, arrayPool, bitmapPool);
        registry.i("legacy_prepend_all", (Class) ByteBuffer.class, (Class) j.class, byteBufferDecoder);
        registry.i("legacy_prepend_all", (Class) InputStream.class, (Class) j.class, new f.i.a.o.b.d.g(byteBufferDecoder, arrayPool));

        registry.h(j.class, new f.i.a.o.b.d.k());

        ImageUriLoader.Factory factory = new ImageUriLoader.Factory();
        ModelLoaderRegistry loaders = registry.a_5;
        // The loader registry and then its MultiModelLoaderFactory are locked in this nesting
        // order. Inserting at index 0 places this String-to-InputStream entry ahead of any entries
        // already present.
        synchronized (loaders) {
            MultiModelLoaderFactory group;
            MultiModelLoaderFactory groupLock = group = loaders.a;
            synchronized (groupLock) {
                MultiModelLoaderFactory.Entry entry = new MultiModelLoaderFactory.Entry<>(String.class, InputStream.class, factory);
                group.a.add(0, entry);
            }
            // Emptied after the insert, while the outer registry lock is still held.
            loaders.b.a.clear();
        }
        AppMethodBeat.o(41820);
    }
}
