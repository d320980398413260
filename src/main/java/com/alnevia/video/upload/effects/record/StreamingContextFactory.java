/*
 * Returns the streaming context held by StreamingContextHolder when invoked; BaseRecordFragment
 * builds its Lazy streaming context field from it and reads it through getStreamingContext.
 */
package com.alnevia.video.upload.effects.record;

import com.meicam.sdk.NvsStreamingContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.image.loader.StreamingContextHolder;

public final class StreamingContextFactory extends Lambda<NvsStreamingContext> implements Function0<NvsStreamingContext> {
    public static final StreamingContextFactory INSTANCE = new StreamingContextFactory();

    public StreamingContextFactory() {
        super(0);
    }

    @Override
    public final NvsStreamingContext invoke() {
        return StreamingContextHolder.getStreamingContext();
    }
}
