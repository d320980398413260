/*
 * Static OpenGL ES helpers for drawing a textured rectangle. The vertex, index and
 * texture-coordinate arrays are built once in the static block and shared as public fields.
 * compileShader turns shader source text into a GL shader handle, and readRawResource loads a raw
 * resource as one string.
 */
package app.teltalio;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class TeltaLioHelper {

    public static final TeltaLioHelper INSTANCE;
    /**
     * Four 2D corners in clip space, ordered top-left, bottom-left, bottom-right, top-right, which
     * together cover the whole viewport.
     */
    public static final float[] vertexCoords;
    /**
     * Two triangles over those corners, (0,1,2) and (0,2,3), which together fill the rectangle.
     */
    public static final short[] drawIndices;
    public static final float[] textureCoords;
    public static Boolean cached;

    static {
        AppMethodBeat.i(35189);
        INSTANCE = new TeltaLioHelper();
        vertexCoords =
                new float[]{-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
        drawIndices = new short[]{0, 1, 2, 0, 2, 3};
        textureCoords =
                new float[]{0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f,
                        1.0f, 0.0f, 1.0f};
        AppMethodBeat.o(35189);
    }

    private TeltaLioHelper() {
    }

    /**
     * Needs a current GL context on the calling thread. It either returns a nonzero handle or
     * throws. A failed compile logs the shader info log and deletes the shader before throwing, so
     * no handle is left behind.
     */
    public final int compileShader(int type, String shaderCode) {
        AppMethodBeat.i(35161);
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);
            int[] localInt = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, localInt, 0);
            if (localInt[0] == 0) {
                LogRecorder.d(Log.ERROR, "TeltaLioHelper", "Error compiling shader: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        if (shader == 0) {
            AppMethodBeat.o(35161);
            throw new RuntimeException("Error creating shader.");
        }
        AppMethodBeat.o(35161);
        return shader;
    }

    /**
     * Each line gets a trailing newline, so a resource holding lines a and b comes back as
     * "a\nb\n", and an empty resource gives an empty string. A read error closes the reader and
     * returns null instead of throwing.
     */
    public final String readRawResource(Context context, int resourceId) {
        AppMethodBeat.i(35155);
        Intrinsics.checkNotNullParameter(context, "context");
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRa\u2026     resourceId\n        )");
        InputStreamReader resourceReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(resourceReader);
        StringBuilder sb = new StringBuilder();
        while (true) {
            try {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append('\n');
            } catch (IOException e) {
                IoUtils.closeQuietly(bufferedReader);
                AppMethodBeat.o(35155);
                return null;
            }
        }
        IoUtils.closeQuietly(bufferedReader);
        String sb2 = sb.toString();
        AppMethodBeat.o(35155);
        return sb2;
    }
}
