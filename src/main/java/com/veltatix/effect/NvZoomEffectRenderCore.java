/*
 * Applies registered video effects to camera frame textures in OpenGL ES through an
 * NvsEffectRenderCore, but renders only the first one. Any thread may call addNewRenderEffect and
 * removeRenderEffect, which are guarded by mArraySyncObject. Removed effects wait in mRemoveArray
 * until the next renderVideoEffect releases them inside the GL context. renderVideoEffect may
 * first convert an external OES texture with preProcess, lazily creates textures and one shared
 * framebuffer via createGLTexture, and renders through ProcessSingleFilter. destoryGLResource
 * frees everything and nulls the core, after which renderVideoEffect returns its input unchanged.
 */
package com.veltatix.effect;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.meicam.effect.sdk.NvsEffect;
import com.meicam.effect.sdk.NvsEffectRenderCore;
import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.meicam.effect.sdk.NvsVideoEffect;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsVideoResolution;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

public class NvZoomEffectRenderCore {
    static private final String TAG = "EffectRenderCore";

    /**
     * preProcess looks these names up in the conversion program, so they must match that program's
     * attribute and uniform names.
     */
    public static final String POSITION_COORDINATE = "position";
    public static final String TEXTURE_UNIFORM = "inputImageTexture";
    public static final String TEXTURE_COORDINATE = "inputTextureCoordinate";

    /**
     * Set from initialize() by the first renderVideoEffect call that has an effect to render, and
     * retried while it stays false.
     */
    public boolean mEffectRenderInit = false;
    private NvsEffectRenderCore mEffectRenderCore;
    /**
     * Reused for every render: the pixel aspect is fixed at 1:1 here, and ProcessSingleFilter
     * overwrites the width and height on each call.
     */
    private NvsVideoResolution mCurrentVideoResolution;
    private FloatBuffer mGLCubeBuffer;
    private FloatBuffer mTextureBuffer;
    private byte[]      mNv21ImageData;
    /**
     * Sized width*height*3/2, a 4:2:0 frame at 12 bits per pixel; for example 640x480 gives 460800
     * bytes.
     */
    private byte[]      mPreviewImageData;
    /**
     * One framebuffer object, created by the first createGLTexture call and shared by every
     * texture. Each user reattaches its own texture before drawing into it.
     */
    private int[]       mFrameBuffers = null;

    /**
     * mRenderArray keeps insertion order, and only index 0 is rendered. mRemoveArray holds effects
     * awaiting clearEffectResources on the GL thread. Both lists are guarded by mArraySyncObject.
     */
    private ArrayList<NvsEffect> mRenderArray;
    private ArrayList<NvsEffect> mRemoveArray;
    public int m_convertProgramID = -1;
    /**
     * -1 until preProcess creates it, and 0 after destoryGLResource; both values count as not
     * created.
     */
    private int mPreProcessTextures = -1;
    private Object mArraySyncObject = new Object();

    /**
     * Each texture is created once, at the size of the first frame that needs it. Later calls
     * reuse it whatever width and height they pass, and 0 means not created.
     */
    private int m_glRenderTexture = 0;
    private int m_glRenderTexture1 = 0;
    private int m_glStillImageTexture = 0;

    //创建effect渲染核心
    public NvZoomEffectRenderCore(NvsEffectSdkContext sdkContext) {
        AppMethodBeat.i(63977);
        // initialize() is not called here; renderVideoEffect calls it on first use, inside the GL
        // context.
        mEffectRenderCore = sdkContext.createEffectRenderCore();
        mCurrentVideoResolution = new NvsVideoResolution();
        mCurrentVideoResolution.imagePAR = new NvsRational(1, 1);
        mRenderArray = new ArrayList<>();
        mRemoveArray = new ArrayList<>();
        AppMethodBeat.o(63977);
    }

    private Object mPreviewImageDataLock = new Object();
    public void sendPreviewBuffer(byte[] p_data, int p_width, int p_height) {
        AppMethodBeat.i(63988);
        // Reallocates only when the frame size changes. The copy length is p_data.length, so
        // p_data must not be longer than width*height*3/2 or arraycopy throws
        // IndexOutOfBoundsException.
        if(mPreviewImageData == null || mPreviewImageData.length != p_width * p_height * 3/2)
        {
            mPreviewImageData = new byte[p_width * p_height * 3/2];
        }
        synchronized (mPreviewImageDataLock) {
            System.arraycopy(p_data, 0, mPreviewImageData, 0,  p_data.length);
        }
        AppMethodBeat.o(63988);
    }

    public NvsEffectRenderCore getEffectRenderCore() {
        return mEffectRenderCore;
    }


    //添加一个新的演示滤镜效果
    public void addNewRenderEffect(NvsEffect new_effect) {
        AppMethodBeat.i(63981);
        // Null is ignored, and duplicates are not checked. Because only the first list entry is
        // rendered, a later addition takes effect only once the earlier ones are removed.
        if (new_effect == null) {
            AppMethodBeat.o(63981);
            return;
        }
        synchronized (mArraySyncObject) {
            //将要增加的效果放到数组中
            mRenderArray.add(new_effect);
        }
        AppMethodBeat.o(63981);
    }

    public void removeRenderEffect(String packId) {
        AppMethodBeat.i(63983);
        synchronized (mArraySyncObject) {
            // Compares the package id and the builtin name case-insensitively, and removes only
            // the first match. Every entry is cast to NvsVideoEffect.
            Iterator iterator = mRenderArray.iterator();
            for (;iterator.hasNext();) {
                NvsVideoEffect effect = (NvsVideoEffect) iterator.next();
                String effectFileName = effect.getVideoFxPackageId();
                String effectBuildName = effect.getBuiltinVideoFxName();
                if (effectFileName.equalsIgnoreCase(packId) || effectBuildName.equalsIgnoreCase(packId)) {
                    // The effect is parked for release on the next render rather than freed here.
                    // The break stops the iteration right after the list is modified, so the
                    // iterator is never advanced again.
                    mRemoveArray.add((NvsEffect)effect);
                    mRenderArray.remove(effect);
                    break;
                }
            }
        }
        AppMethodBeat.o(63983);
    }

    // 返回对应帧的贴纸渲染后的纹理，特效渲染运算也将在该函数内部执行
    public int renderVideoEffect(int texture, boolean preProcess, int width, int height, long timestamp, int deviation, boolean isFlipH, boolean isStillImage){
        AppMethodBeat.i(63994);
        // Releases removed effects before any early return, so their resources are freed inside
        // the GL context even when no effects remain. Each return path calls AppMethodBeat.o with
        // the same id as its entry call.
        synchronized (mArraySyncObject){
            //清除打算移除的效果
            if (mEffectRenderCore != null && mRemoveArray != null) {
                NvsEffect effect = null;
                Iterator iterator = mRemoveArray.iterator();
                for (; iterator.hasNext(); ) {
                    effect = (NvsEffect) iterator.next();
                    mEffectRenderCore.clearEffectResources(effect);
                }
                mRemoveArray.clear();
            }
        }

        if(mEffectRenderCore == null){
            AppMethodBeat.o(63994);
            return texture;
        }

        // Works on a snapshot so the SDK renders without holding the lock, while add and remove
        // can run concurrently.
        ArrayList<NvsEffect> renderArr = new ArrayList<>();
        synchronized (mArraySyncObject)
        {
            if(mRenderArray.size() < 1) {
                AppMethodBeat.o(63994);
                return texture;
            }

            renderArr.addAll(mRenderArray);
        }
        if(!mEffectRenderInit)
        {
            mEffectRenderInit = mEffectRenderCore.initialize();
        }

        // Converts the input to a 2D texture, rotated by deviation and optionally flipped
        // horizontally. The result is mPreProcessTextures, or -1 if the program could not be
        // loaded.
        if(preProcess) {
            texture = preProcess(texture, width, height, deviation, isFlipH);
        }

        EGLHelper.checkGlError("preProcess");

        if (m_glRenderTexture <= 0) {
            m_glRenderTexture = createGLTexture(width, height);
        }

        EGLHelper.checkGlError("createGLTexture");

        // 只处理第一个效果，结果输出到m_glRenderTexture
        if(renderArr.size() > 0) {
            int outputTextureID = m_glRenderTexture;

            if (m_glRenderTexture1 <= 0) {
                m_glRenderTexture1 = createGLTexture(width, height);
            }

            if (m_glStillImageTexture <= 0) {
                m_glStillImageTexture = createGLTexture(width, height);
            }

            int[] viewId = new int[1];
            // Saves the caller's framebuffer binding; it is restored after rendering because the
            // SDK and the frame copy rebind the framebuffer.
            glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, viewId, 0);
            EGLHelper.checkGlError("glGetIntegerv");

            NvsVideoEffect videoEffect = (NvsVideoEffect)renderArr.get(0);
            // In still-image mode the effect renders over the last stored live frame. timestamp is
            // multiplied by 1000 before it reaches the SDK, so 40 becomes 40000.
            if (isStillImage) {
                ProcessSingleFilter(videoEffect, m_glStillImageTexture, width, height, outputTextureID, timestamp * 1000);
            } else {
                ProcessSingleFilter(videoEffect, texture, width, height, outputTextureID, timestamp * 1000);

                // 将当前输入帧复制到静帧纹理
                glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
                glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
                glBindTexture(GLES20.GL_TEXTURE_2D, m_glStillImageTexture);
                glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);
                glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
            EGLHelper.checkGlError("ProcessSingleFilter");

            glBindFramebuffer(GLES20.GL_FRAMEBUFFER, viewId[0]);
            texture = outputTextureID;
        }
        AppMethodBeat.o(63994);
        return texture;
    }

    /**
     * Builds the program and vertex buffers once, when no program exists yet. Only a negative
     * program id makes the method return -1.
     */
    private int preProcess(int texOEX, int width, int height, int deviation, boolean isFlipH) {
        AppMethodBeat.i(64008);
        if(m_convertProgramID <= 0)
        {
            // 创建用于绑定的program
            m_convertProgramID = EGLHelper.loadProgramForSurfaceTexture();
            // 初始化
            mGLCubeBuffer = TraceHelper.floatBufferOf(ByteBuffer.allocateDirect(EGLHelper.CUBE.length * 4));
            // Each float takes 4 bytes in the direct buffer, and position(0) makes GL read from
            // the first vertex.
            mGLCubeBuffer.put(EGLHelper.CUBE).position(0);

            float fullRect[] = EGLHelper.TEXTURE_NO_ROTATION;
            mTextureBuffer = TraceHelper.floatBufferOf(ByteBuffer.allocateDirect(fullRect.length  * 4));
            mTextureBuffer.clear();
            mTextureBuffer.put(fullRect).position(0);
        }

        if(m_convertProgramID < 0)
        {
            AppMethodBeat.o(64008);
            return -1;
        }

        // The rotation coordinates replace the unrotated ones on each call. They must not be
        // longer than TEXTURE_NO_ROTATION, or put throws BufferOverflowException.
        float[] rotate = EGLHelper.getRotation(deviation, true, isFlipH);
        mTextureBuffer.clear();
        mTextureBuffer.put(rotate).position(0);

        EGLHelper.checkGlError("preProcess");
        glUseProgram(m_convertProgramID);
        EGLHelper.checkGlError("glUseProgram");

        // The target is created once and attached to the shared framebuffer.
        if(mPreProcessTextures <= 0)
        {
            mPreProcessTextures = createGLTexture(width, height);
            EGLHelper.bindFrameBuffer(mPreProcessTextures, mFrameBuffers[0], width, height);
        }

        glBindTexture(GL_TEXTURE_2D, mPreProcessTextures);
        glTexParameterf(GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);

        glTexParameterf(GL_TEXTURE_2D,
                GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);

        // GL_CLAMP_TO_EDGE：纹理坐标约束在0.0到1.0之间，超出部分取边缘像素
        glTexParameterf(GL_TEXTURE_2D,
                GL10.GL_TEXTURE_WRAP_S,
                GL10.GL_CLAMP_TO_EDGE);

        glTexParameterf(GL_TEXTURE_2D,
                GL10.GL_TEXTURE_WRAP_T,
                GL10.GL_CLAMP_TO_EDGE);

        // Reattaches the target each call, since createGLTexture may have attached a different
        // texture to the shared framebuffer since then.
        glBindFramebuffer(GL_FRAMEBUFFER, mFrameBuffers[0]);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D,
                mPreProcessTextures, 0);

        mGLCubeBuffer.position(0);
        int aGLPositionLocation = GLES20.glGetAttribLocation(m_convertProgramID, POSITION_COORDINATE);
        // Two floats per vertex, with stride 0 meaning tightly packed.
        GLES20.glVertexAttribPointer(aGLPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mGLCubeBuffer);
        GLES20.glEnableVertexAttribArray(aGLPositionLocation);
        EGLHelper.checkGlError("glEnableVertexAttribArray");

        // clear() resets the position to 0, so GL reads the coordinates from the start.
        mTextureBuffer.clear();
        int aTextureCoordinateLocation = GLES20.glGetAttribLocation(m_convertProgramID, TEXTURE_COORDINATE);
        GLES20.glVertexAttribPointer(aTextureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordinateLocation);
        EGLHelper.checkGlError("glEnableVertexAttribArray");

        // With -1 no input is bound, so the draw samples whatever texture is already bound to the
        // external target.
        if (texOEX != -1) {
            // 绑定输入纹理
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texOEX);

            int textureUniformLocation = GLES20.glGetUniformLocation(m_convertProgramID, TEXTURE_UNIFORM);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glUniform1i(textureUniformLocation, 0);
            EGLHelper.checkGlError("glBindTexture");
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glViewport(0, 0, width, height);
        // Four vertices as a triangle strip draw one quad filling the width by height viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aGLPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordinateLocation);

        // 解除绑定
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        EGLHelper.checkGlError("glBindTexture");

        // Leaves the default framebuffer and no program bound for later GL calls.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(0);

        AppMethodBeat.o(64008);
        return mPreProcessTextures;
    }

    //销毁释放effect
    public void destoryGLResource() {
        // Must run with the GL context current. Effects stay listed in mRenderArray, but with the
        // core nulled renderVideoEffect passes frames through.
        AppMethodBeat.i(63998);
        destoryGLTexture(this.m_glRenderTexture);
        m_glRenderTexture = 0;
        destoryGLTexture(this.m_glRenderTexture1);
        m_glRenderTexture1 = 0;
        destoryGLTexture(this.m_glStillImageTexture);
        m_glStillImageTexture = 0;
        destoryGLTexture(this.mPreProcessTextures);
        mPreProcessTextures = 0;
        if (mFrameBuffers != null) {
            glDeleteFramebuffers(1, mFrameBuffers, 0);
            mFrameBuffers = null;
        }
        synchronized (mArraySyncObject){
            if(mEffectRenderCore != null) {
                if (mRemoveArray != null) {
                    NvsEffect effect = null;
                    Iterator iterator = mRemoveArray.iterator();
                    for (; iterator.hasNext(); ) {
                        effect = (NvsEffect) iterator.next();
                        mEffectRenderCore.clearEffectResources(effect);
                    }
                    mRemoveArray.clear();
                }

                if (mRenderArray != null) {
                    NvsEffect effect = null;
                    Iterator iterator = mRenderArray.iterator();
                    for (; iterator.hasNext(); ) {
                        effect = (NvsEffect) iterator.next();
                        mEffectRenderCore.clearEffectResources(effect);
                    }
                }
            }
        }

        if (mEffectRenderCore != null) {
            mEffectRenderCore.clearCacheResources();
            mEffectRenderCore.cleanUp();
        }

        // A null core makes renderVideoEffect return its input and ProcessSingleFilter return
        // false.
        mEffectRenderCore = null;

        if (m_convertProgramID > 0)
        {
            glDeleteProgram(m_convertProgramID);
        }
        // -1 makes preProcess rebuild the program and buffers on its next call.
        m_convertProgramID = -1;
        AppMethodBeat.o(63998);
    }

    /**
     * Allocates uninitialized RGBA byte storage; 1280x720 takes 3686400 bytes. On return the
     * shared framebuffer is bound to the newest texture.
     */
    private int createGLTexture(int width, int height) {
        AppMethodBeat.i(64001);
        glActiveTexture(GLES20.GL_TEXTURE0);
        int[] textureId = new int[1];
        glGenTextures(1, textureId, 0);
        EGLHelper.checkGlError("Texture generate");
        glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);

        if (mFrameBuffers == null) {
            mFrameBuffers= new int[1];
            glGenFramebuffers(1, mFrameBuffers,0);
        }
        glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        EGLHelper.bindFrameBuffer(textureId[0], mFrameBuffers[0], width, height);

        AppMethodBeat.o(64001);
        return textureId[0];
    }

    private void destoryGLTexture(int texture) {
        AppMethodBeat.i(64016);
        // Ids of 0 or -1 mark unallocated slots, so freeing them does nothing.
        if (texture <= 0) {
            AppMethodBeat.o(64016);
            return;
        }
        int[] t = new int[1];
        t[0] = texture;
        glDeleteTextures(1, t, 0);
        AppMethodBeat.o(64016);
    }

    private boolean ProcessSingleFilter(NvsEffect videoEffect, int inputTextureID, int width, int height, int outputBufferID, long timestamp) {
        AppMethodBeat.i(64012);
        if (mEffectRenderCore == null) {
            AppMethodBeat.o(64012);
            return false;
        }

        mCurrentVideoResolution.imageWidth = width;
        mCurrentVideoResolution.imageHeight = height;

        // A non-zero SDK result gives false; renderVideoEffect ignores the return value.
        int error = mEffectRenderCore.renderEffect(videoEffect, inputTextureID, mCurrentVideoResolution, outputBufferID, timestamp, 0);
        if (error != 0) {
            AppMethodBeat.o(64012);
            return false;
        }
        AppMethodBeat.o(64012);
        return true;
    }
}
