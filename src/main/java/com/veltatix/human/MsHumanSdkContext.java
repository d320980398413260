/*
 * Wraps native detection contexts for faces, hands and body segmentation, kept as raw handle
 * values in long fields. initModel creates a context for each non-empty model directory.
 * detectHumanInfo picks among the contexts by flag bits and passes the frame buffer to native
 * code. release frees all five together and zeroes the fields. A context whose directory was
 * empty, or that initModel never created, stays 0 and is passed to native code as 0.
 */
package com.veltatix.human;

import android.text.TextUtils;

import com.veltatix.human.data.AIDataInfo;

public class MsHumanSdkContext {
    private static final String TAG = "meicam";

    public static final int SDK_CONTEXT_BUFFER_FORMAT_NV21 = 0x11;
    public static final int SDK_CONTEXT_BUFFER_FORMAT_RGBA = 0x2a;
    public static final int SDK_CONTEXT_BUFFER_FORMAT_YUV_420_P = 0x23;

    /**
     *  视频旋转方向，从0 到 3代表 0-90-180-270度
     */
    public static final int VIDEO_ROTATION_0 = 0x0;
    public static final int VIDEO_ROTATION_90 = 0x1;
    public static final int VIDEO_ROTATION_180 = 0x2;
    public static final int VIDEO_ROTATION_270 = 0x3;



    /**
     * Single-bit flags that can be OR-ed together. detectHumanInfo reads the 240-point and
     * half-figure bits to choose contexts, and the whole value is also passed to native code.
     */
    public static final long SDK_CONTEXT_FLAG_106_FACE_TRACK = 0x1;
    public static final long SDK_CONTEXT_FLAG_240_FACE_TRACK = 0x1<<1;
    public static final long SDK_CONTEXT_FLAG_HAND_TRACK = 0x1<<2;
    public static final long SDK_CONTEXT_FLAG_HAND_GESTURE_TRACK = 0x1<<3;
    public static final long SDK_CONTEXT_FLAG_FIGURE = 0x1<<4;
    public static final long SDK_CONTEXT_FLAG_HALF_FIGURE = 0x1<<5;//半身人像分割
    public static final long SDK_CONTEXT_FLAG_BACKGROUND_COLOR = 0x1<<6;

    public static final int SDK_CONTEXT_FRAME_VIDEO_MODE = 0x0;
    public static final int SDK_CONTEXT_FRAME_IMAGE_MODE = 0x1;

    /**
     * Native handles; 0 means not created or already released.
     */
    private long mFaceContextPtr = 0;
    private long mFace240ContextPtr = 0;
    private long mHandContextPtr = 0;
    private long mHumanSegmentPtr = 0;
    private long mHalfHumanSegmentPtr = 0;//上半身分割

    private native long nativeCreateFaceContextPtr(String modelPathDir, int flags);
    private native long nativeCreateHandContextPtr(String modelPathDir, int flags);
    private native long nativeCreateHumanSegmentPtr(String modelPathDir);
    private native void nativeReleaseAllContextPtr(long faceContext, long face240Context,
                                               long handContext, long humanSegmentPtr,
                                                   long halfHumanSegmentPtr);

    private native AIDataInfo nativeDetectHumanInfo(long faceContext, long handContext,
                                                    long humanSegmentPtr,
                                                    byte[] buffer, int width, int height,
                                                    int format, long flags, int frameMode);


    public AIDataInfo detectHumanInfo(byte[] buffer, int width, int height,
                                                    int format, long flags,
                                                    int frameMode) {
        // The defaults are mFaceContextPtr and mHumanSegmentPtr, and the flag bits swap them. For
        // example, flags 0x22 (0x2 | 0x20) select mFace240ContextPtr and mHalfHumanSegmentPtr,
        // while 0x1 keeps both defaults. The hand context is passed unchanged in every case.
        long faceContext = mFaceContextPtr;
        if((flags & SDK_CONTEXT_FLAG_240_FACE_TRACK) == SDK_CONTEXT_FLAG_240_FACE_TRACK) {
            faceContext = mFace240ContextPtr;
        }
        long segmentContext = mHumanSegmentPtr;
        if((flags & SDK_CONTEXT_FLAG_HALF_FIGURE) == SDK_CONTEXT_FLAG_HALF_FIGURE) {
            segmentContext = mHalfHumanSegmentPtr;
        }
        return nativeDetectHumanInfo(faceContext, mHandContextPtr, segmentContext,
                buffer, width, height,
                format, flags, frameMode);
    }


    public void initModel(String faceModelDir, String face240ModelDir, String handModelDir,
                          String humanSegmentModelDir, String halfHumanSegmentModelDir, int flags) {
        // Each context is created only for a non-empty directory, so unused models stay 0. The
        // face and hand contexts receive the flags, while the segmentation contexts do not. Both
        // face contexts share one native creator, and so do both segmentation contexts.
        if(!TextUtils.isEmpty(faceModelDir)) {
            mFaceContextPtr = nativeCreateFaceContextPtr(faceModelDir, flags);
        }
        if(!TextUtils.isEmpty(face240ModelDir)) {
            mFace240ContextPtr = nativeCreateFaceContextPtr(face240ModelDir, flags);
        }
        if(!TextUtils.isEmpty(handModelDir)) {
            mHandContextPtr = nativeCreateHandContextPtr(handModelDir, flags);
        }
        if(!TextUtils.isEmpty(humanSegmentModelDir)) {
            mHumanSegmentPtr = nativeCreateHumanSegmentPtr(humanSegmentModelDir);
        }
        if(!TextUtils.isEmpty(halfHumanSegmentModelDir)) {
            mHalfHumanSegmentPtr = nativeCreateHumanSegmentPtr(halfHumanSegmentModelDir);
        }
    }


    public void release() {
        // All five handles go to one native call, and then the fields are zeroed, so a second
        // release passes only zeros.
        nativeReleaseAllContextPtr(mFaceContextPtr, mFace240ContextPtr, mHandContextPtr,
                mHumanSegmentPtr, mHalfHumanSegmentPtr);
        mFaceContextPtr = 0;
        mFace240ContextPtr = 0;
        mHandContextPtr = 0;
        mHumanSegmentPtr = 0;
        mHalfHumanSegmentPtr = 0;
    }
}
