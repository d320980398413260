/*
 * Shared OpenGL ES 2.0 helpers: compiling a shader from source, reading a raw resource as text,
 * and fixed arrays for a quad drawn as two indexed triangles. compileShader needs a current GL
 * context on the calling thread, as every GLES20 call does.
 */
package app.teltalio.render

import android.content.Context
import android.opengl.GLES20
import miui.common.log.LogRecorder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object TeltaLioHelper {

    /**
     * Starts null and is public and mutable, so any caller may set or reset it.
     */
    var cachedSupported: Boolean? = null

    fun compileShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val buffer = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, buffer, 0)
            // A status of 0 means failure: the log is recorded, the shader deleted and its id
            // reset to 0, so the check below throws.
            if (buffer[0] == 0) {
                LogRecorder.d(
                    6,
                    "TeltaLioHelper",
                    "Error compiling shader: ${GLES20.glGetShaderInfoLog(shader)}"
                )
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        if (shader == 0) {
            throw RuntimeException("Error creating shader.")
        }
        return shader
    }

    fun readRawResource(context: Context, resId: Int): String? {
        val inputStream = context.resources.openRawResource(resId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // Every line gets a trailing newline appended; an IOException while reading returns null,
        // and errors on close are ignored.
        return try {
            val result = StringBuilder()
            var line: String? = reader.readLine()
            while (line != null) {
                result.append(line).append('\n')
                line = reader.readLine()
            }
            result.toString()
        } catch (e: IOException) {
            null
        } finally {
            try {
                reader.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Quad corners as x,y pairs in normalized device coordinates: top-left, bottom-left,
     * bottom-right, top-right.
     */
    val QUAD_VERTICES = floatArrayOf(
        -1.0f, 1.0f,
        -1.0f, -1.0f,
        1.0f, -1.0f,
        1.0f, 1.0f
    )

    /**
     * Indices 0,1,2 and 0,2,3 split that quad into two triangles sharing the diagonal from corner
     * 0 to corner 2.
     */
    val DRAW_INDICES = shortArrayOf(0, 1, 2, 0, 2, 3)

    val TEX_COORDS = floatArrayOf(
        0.0f, 1.0f,
        0.0f, 1.0f,
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 1.0f,
    )
}
