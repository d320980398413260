/*
 * Runnable that prepares the GL side of the preview. It fills direct, native-order buffers with
 * the shared index, quad and texture-coordinate arrays and stores them in the renderer state. It
 * then generates one texture, wraps it in a new SurfaceTexture, and starts a background thread
 * with a handler the first time it runs. The activity is registered as the SurfaceTexture's frame
 * listener, on that handler from API 21. Message 1800 then goes to the UI handler. As with any GL
 * call, the calling thread needs a current context.
 */
package app.teltalio.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.veltatix.effect.EGLHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class TeltaLioInitTask implements Runnable {
    public final TeltaLioActivity activity;

    public TeltaLioInitTask(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void run() {
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44663);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        GlRenderState renderState = this.activity.getRenderer();
        Objects.requireNonNull(renderState);
        AppMethodBeat.i(44328);
        Objects.requireNonNull(GlGeometry.INSTANCE);
        short[] indices = GlGeometry.DRAW_INDICES;

        // Two bytes per short, so an array of 6 indices takes 12 bytes; GLES20 pointer calls read
        // from direct buffers in native byte order.
        ShortBuffer shortBufer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // 将全局的索引数组给这里的 ShortBuffer 进行赋值
        shortBufer.put(indices);
        ((Buffer) shortBufer).position(0);
        renderState.indexBuffer = shortBufer;

        float[] quadVertices = GlGeometry.QUAD_VERTICES;

        // Four bytes per float, so an array of n floats takes 4n bytes.
        FloatBuffer newQuadBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        renderState.quadBuffer = newQuadBuffer;
        if (newQuadBuffer != null) {
            newQuadBuffer.put(quadVertices);
        }
        FloatBuffer floatBuffer = renderState.quadBuffer;
        if (floatBuffer != null) {
            ((Buffer) floatBuffer).position(0);
        }
        AppMethodBeat.o(44328);
        AppMethodBeat.i(44516);
        TeltaLioActivity teltaLioActivity = this.activity;
        int[] textureIds = new int[1];
        // The one-element array is stored on the activity before glGenTextures fills it, so
        // textureId[0] then holds the generated texture name.
        teltaLioActivity.textureId = textureIds;
        GlRenderState texRenderState = teltaLioActivity.getRenderer();
        Objects.requireNonNull(texRenderState);
        AppMethodBeat.i(44339);
        float[] texCoords = GlGeometry.TEX_COORDS;

        FloatBuffer newTexBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Despite the field name, this buffer holds the texture coordinates.
        texRenderState.vertexBuffer = newTexBuffer;
        if (newTexBuffer != null) {
            newTexBuffer.put(texCoords);
        }
        FloatBuffer floatBuffer2 = texRenderState.vertexBuffer;
        if (floatBuffer2 != null) {
            ((Buffer) floatBuffer2).position(0);
        }

        AppMethodBeat.o(44339);
        int texIdLength = textureIds.length;
        GLES20.glGenTextures(texIdLength, this.activity.textureId, 0);
        GLES20.glActiveTexture(33984);
        EGLHelper.checkGlError("Texture generate");
        // Frames written to this SurfaceTexture update the generated texture when updateTexImage
        // is called.
        this.activity.surfaceTexture = new SurfaceTexture(this.activity.textureId[0]);
        GLES20.glBindTexture(36197, this.activity.textureId[0]);
        // The thread and handler are created only once and reused on later runs; resultHandler
        // stays null if the thread returns no looper.
        if (this.activity.handlerThread == null) {
            e.j.a.a.c processImageThread = new e.j.a.a.c("ProcessImageThread", "\u200bcom.alnevia.video.upload.effects.teltalio.TeltaLioActivity");
            this.activity.handlerThread = processImageThread;
            processImageThread.setName(e.j.a.a.d.a(processImageThread.getName(), "\u200bcom.alnevia.video.upload.effects.teltalio.TeltaLioActivity"));
            processImageThread.start();
            HandlerThread handlerThread = this.activity.handlerThread;
            if (handlerThread != null) {
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    this.activity.resultHandler = new ResultHandler(looper);
                }
            }
        }
        // The setOnFrameAvailableListener overload that takes a Handler exists only from API 21;
        // older versions use the overload without one.
        if (Build.VERSION.SDK_INT >= 21) {
            SurfaceTexture surfaceTexture2 = this.activity.surfaceTexture;
            if (surfaceTexture2 != null) {
                surfaceTexture2.setOnFrameAvailableListener(this.activity, this.activity.resultHandler);
            }
        } else {
            SurfaceTexture surfaceTexture3 = this.activity.surfaceTexture;
            if (surfaceTexture3 != null) {
                surfaceTexture3.setOnFrameAvailableListener(this.activity);
            }
        }
        Handler handler = this.activity.uiHandler;
        if (handler != null) {
            // The message is sent last, after the buffers, texture, thread and listener are all in
            // place.
            handler.sendEmptyMessage(1800);
        }
        AppMethodBeat.o(44516);
        AppMethodBeat.o(44663);

    }
}
