/*
 * Runs WebP decoding through the NvsDecoder activity and passes decoded frames on to a client
 * listener. startDecode launches the activity. decodeWhenReady then waits one second on the main
 * thread, registers this object as the activity's frame callback and hands the stream to
 * decodeStream. The activity is reached only through the static NvsDecodeF.nvsDecoder field, and
 * every method here skips its work while that field is null.
 */
package com.veltatix.cafconvertor.webpcoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.InputStream;

public class NvsWebpDecoderExt implements WebpImageView.OnWebpFrameCallback {

    private static final String TAG = NvsWebpDecoderExt.class.getSimpleName();

    private static NvsWebpDecoderExt instance;

    private Context context;

    /**
     * Frame count from the last decodeStream call. It stays -1 until a decode runs with an
     * activity registered.
     */
    public int count = -1;

    private OnNvsWebpCallback callback;

    private NvsWebpDecoderExt(Context context) {
        this.context = context;
    }

    /**
     * Creates the single shared instance on first use. The context from that first call is kept,
     * and the contexts passed in later calls are ignored.
     */
    public static NvsWebpDecoderExt getInstance(Context context) {
        AppMethodBeat.i(65666);
        if (instance == null) {
            synchronized (NvsWebpDecoderExt.class) {
                if (instance == null) {
                    instance = new NvsWebpDecoderExt(context);
                }
            }
        }
        NvsWebpDecoderExt result = instance;
        AppMethodBeat.o(65666);
        return result;
    }

    // Waits for the decoder activity to start before decoding
    public void decodeWhenReady(final InputStream inputStream) {
        AppMethodBeat.i(65672);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(65690);
                NvsDecoder nvsDecoder = NvsDecodeF.nvsDecoder;
                // If the activity has not registered within the 1000 ms delay, the stream is never
                // decoded and no frames are reported.
                if (nvsDecoder != null) {
                    nvsDecoder.setOnWebpCallback(NvsWebpDecoderExt.this);
                    decodeStream(inputStream);
                }
                AppMethodBeat.o(65690);
            }
        }, 1000);
        AppMethodBeat.o(65672);
    }

    public void decodeStream(InputStream inputStream) {
        AppMethodBeat.i(65676);
        NvsDecoder nvsDecoder = NvsDecodeF.nvsDecoder;
        if (nvsDecoder != null) {
            nvsDecoder.decode(inputStream);
            // Read immediately after decode returns. It is -1 if the activity's view has not been
            // set.
            this.count = NvsDecodeF.nvsDecoder.getCount();
        }
        AppMethodBeat.o(65676);
    }

    public void finish() {
        AppMethodBeat.i(65679);
        NvsDecoder nvsDecoder = NvsDecodeF.nvsDecoder;
        if (nvsDecoder != null) {
            // Finishing the activity leads to its onDestroy, which clears NvsDecodeF.nvsDecoder.
            nvsDecoder.finish();
        }
        AppMethodBeat.o(65679);
    }

    public void setOnNvsWebpCallback(OnNvsWebpCallback onNvsWebpCallback) {
        this.callback = onNvsWebpCallback;
    }

    public void startDecode(InputStream inputStream) {
        AppMethodBeat.i(65669);
        // startActivity only queues the launch, so decoding is deferred to decodeWhenReady instead
        // of starting here.
        this.context.startActivity(new Intent(this.context, NvsDecoder.class));
        decodeWhenReady(inputStream);
        AppMethodBeat.o(65669);
    }

    @Override
    public void webpFrameCallback(int frameIndex, Bitmap bitmap, long timestamp) {
        AppMethodBeat.i(65682);
        // Frames are dropped while no listener is set.
        if (this.callback != null) {
            this.callback.onCallBack(frameIndex, bitmap, timestamp);
        }
        AppMethodBeat.o(65682);
    }


    public interface OnNvsWebpCallback {
        void onCallBack(int frameIndex, Bitmap bitmap, long timestamp);
    }

}
