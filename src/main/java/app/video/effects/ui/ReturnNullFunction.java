/*
 * A shared no-argument function that always returns null; reading DEFAULT_RESULT does not change
 * that.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import kotlin.jvm.functions.Function0;

public final class ReturnNullFunction implements Function0<Object> {
    public static final ReturnNullFunction instance = new ReturnNullFunction();

    @Override
    public final Object invoke() {
        int i = VideoEffectTeltaLioPreviewActivity.DEFAULT_RESULT;
        return null;
    }
}
