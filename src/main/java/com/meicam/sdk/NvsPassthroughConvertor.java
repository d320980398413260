/*
 * Wraps a native converter context that is held as a long handle. The constructor gets the handle
 * from nativeInit. convertMediaFile and cancelTask pass it to native calls while locked on this.
 * release closes the handle and sets it to 0, which is what isReleased checks. Progress and
 * completion come in through the public notifyProgress and notifyFinish methods. These read the
 * callback and handler from atomic references, then either post to the handler or call the
 * callback on the calling thread.
 */
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;

public class NvsPassthroughConvertor {
    private final String TAG = "NvsPassthroughConvertor";
    /**
     * Native context handle; 0 means released, and every native call is given this value.
     */
    private long m_contextInterface;

    /**
     * These are atomic so the callback and handler can be replaced on one thread while
     * notifyProgress and notifyFinish read them on another.
     */
    private AtomicReference<PassthroughConvertorCallback> m_callback = new AtomicReference<>(null);
    private AtomicReference<Handler> mCallbackHanlder = new AtomicReference<>(null);
    /**
     * 转封装的结果和进度会传递到这个回调中。
     */
    public interface PassthroughConvertorCallback {
        /**
         * 当转封装完成会调用此函数
         *
         * @param taskId 开始转封装文件返回的id。
         * @param inputPath   调用转封装接口转换的输入路径。
         * @param outPath   调用转封装接口转换的输出路径。
         * @param trimIn    调用转封装接口裁剪的入点。
         * @param trimOut   调用转封装接口裁剪的出点。
         * @param errorCode    完成的结果。
         */
        void onFinish(long taskId, String inputPath, String outPath, long trimIn, long trimOut, int errorCode);

        /**
         * 转封装进度更新时会调用此函数
         *
         * @param taskId 开始转封装文件返回的id。
         * @param progress  转封装进度。
         */
        void onProgress(long taskId, float progress);
    }

    /**
     * 表示没有发生错误，转封装操作正常结束
     */
    public static final int PASSTHROUGH_ERROR_NO_ERROR = 0;

    /**
     * 表示转封装操作被取消
     */
    public static final int PASSTHROUGH_ERROR_CANCEL = 1;

    /**
     * 表示处理视频流失败
     */
    public static final int PASSTHROUGH_ERROR_PROCESS_VIDEO = 2;

    /**
     * 表示处理音频流失败
     */
    public static final int PASSTHROUGH_ERROR_PROCESS_AUDIO = 3;

    /**
     * 表示输入文件无效
     */
    public static final int PASSTHROUGH_ERROR_INVALID_DATA = 4;

    /**
     * 表示读写文件失败
     */
    public static final int PASSTHROUGH_ERROR_IOERROR = 5;

    /**
     * 表示未知错误
     */
    public static final int PASSTHROUGH_ERROR_UNKNOWN = 0xFFFF;

    public NvsPassthroughConvertor()
    {
        AppMethodBeat.i(63719);
        m_contextInterface = nativeInit();
        AppMethodBeat.o(63719);
    }

    /**
     * Frees the native context during garbage collection if release was never called. release
     * returns early once the handle is 0, so a second call does nothing.
     */
    @Override
    public void finalize () throws Throwable
    {
        AppMethodBeat.i(63722);
        release();
        super.finalize();
        AppMethodBeat.o(63722);
    }

    private native long nativeInit();

    /**
     * 判断是否已经释放对象。
     */
    public boolean isReleased () {
        return m_contextInterface == 0;
    }

    private native void nativeClose(long contextInterface);

    /**
     * 释放对象
     */
    public void release ()
    {
        AppMethodBeat.i(63725);
        // This check runs before taking the lock, so releasing an already released object skips
        // nativeClose entirely.
        if (isReleased()) {
            AppMethodBeat.o(63725);
            return;
        }

        synchronized (this) {
            nativeClose(m_contextInterface);
            // Clearing the callback makes any later notify call a no-op. The handler reference is
            // left as it is.
            m_callback.set(null);
            // The handle is zeroed inside the same lock that convertMediaFile and cancelTask use,
            // so neither can run a native call while nativeClose is in progress.
            m_contextInterface = 0;
        }
        AppMethodBeat.o(63725);
    }

    private native long nativeConvertMediaFile(long contextInterface, String inputFilePath, String outputFilePath,
                                                        long trimIn, long trimOut, final Hashtable<String, Object> extraInfoMap);

    /**
     * 开始转封装一个源文件到目标文件，返回任务标识符。
     *
     * @param inputFilePath   源文件路径。
     * @param outputFilePath  目标文件路径。
     * @param trimIn     需要转封装的开始时间。
     * @param trimOut    转封装的结束时间。
     * @param extraInfoMap   额外的信息。
     * @return 任务标识符。
     */
    public long convertMediaFile(String inputFilePath, String outputFilePath, long trimIn, long trimOut, final Hashtable<String, Object> extraInfoMap)
    {
        AppMethodBeat.i(63735);
        long taskId;
        // This holds the same lock as release. There is no isReleased check here, so after release
        // the value passed as the handle is 0.
        synchronized (this) {
            taskId = nativeConvertMediaFile(m_contextInterface, inputFilePath, outputFilePath, trimIn, trimOut, extraInfoMap);
        }
        AppMethodBeat.o(63735);
        return taskId;
    }

    private native void nativeCancelTask(long contextInterface, long taskId);
    /**
     * 终止一个任务。
     *
     * @param taskId 任务标识符
     */
    public void cancelTask(long taskId)
    {
        AppMethodBeat.i(63739);
        // After release this does nothing, so cancelling a task at that point has no effect.
        if (!isReleased()) {
            synchronized (this) {
                nativeCancelTask(m_contextInterface, taskId);
            }
        }
        AppMethodBeat.o(63739);
    }

    /**
     * 设置转封装回调
     *
     * @param cb 回调对象
     * @param inMainThread 是否在主线程回调。
     */
    public void setPassthroughConvertorCallback(PassthroughConvertorCallback cb, boolean inMainThread)
    {
        AppMethodBeat.i(63732);
        // cb is stored even when it is null. When cb is null or inMainThread is false, the handler
        // keeps its previous value. For example, setting cb1 with handler H and then calling
        // set(cb2, false) still posts cb2's calls to H.
        m_callback.set(cb);
        if (null != cb && inMainThread) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
        AppMethodBeat.o(63732);
    }

    /**
     * 设置转封装回调
     *
     * @param cb 回调对象
     * @param callbackHandler 回调的Handler，为空时使用主线程。
     */
    public void setPassthroughConvertorCallback(PassthroughConvertorCallback cb, Handler callbackHandler)
    {
        AppMethodBeat.i(63730);
        m_callback.set(cb);
        // The handler is always replaced here. A null handler with a non-null callback falls back
        // to the main looper. A null handler with a null callback leaves the handler null.
        mCallbackHanlder.set(callbackHandler);
        if (null != cb && null == callbackHandler) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
        AppMethodBeat.o(63730);
    }

    public void notifyProgress (final long taskId, float progress) {
        AppMethodBeat.i(63743);
        // The callback and handler are read once into locals, so the posted Runnable uses the
        // callback current at this moment even if it is changed before the post runs.
        final PassthroughConvertorCallback cb = m_callback.get();
        Handler cbhandler = mCallbackHanlder.get();
        final float curProgress = progress;
        if (null != cb) {
            if(cbhandler != null) {
                cbhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(62984);
                        cb.onProgress(taskId, curProgress);
                        AppMethodBeat.o(62984);
                    }
                });
            }else{
                // With no handler set, onProgress runs synchronously on whichever thread called
                // notifyProgress.
                cb.onProgress(taskId, curProgress);
            }
        }
        AppMethodBeat.o(63743);
    }

    public void notifyFinish (final long taskId, final String inputPath, final String outPath, final long trimIn, final long trimOut, final int errorCode) {
        AppMethodBeat.i(63746);
        final PassthroughConvertorCallback cb = m_callback.get();
        // Same pattern as notifyProgress: both references are read once, then the call is posted
        // to the handler or made directly.
        Handler cbhandler = mCallbackHanlder.get();
        if (null != cb) {
            if(cbhandler != null) {
                cbhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(63875);
                        cb.onFinish(taskId, inputPath, outPath, trimIn, trimOut, errorCode);
                        AppMethodBeat.o(63875);
                    }
                });
            }else{
                // With no handler set, onFinish runs on the thread that called notifyFinish.
                cb.onFinish(taskId, inputPath, outPath, trimIn, trimOut, errorCode);
            }
        }
        AppMethodBeat.o(63746);
    }
}
