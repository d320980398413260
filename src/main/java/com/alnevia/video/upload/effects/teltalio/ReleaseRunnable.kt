/*
 * Performs one of two teardown steps on a TeltaLioActivity, picked by the type given at
 * construction: stopping its NvTeltaLio, or deleting its GL program and releasing its effect
 * resources and SurfaceTexture.
 */
package com.alnevia.video.upload.effects.teltalio

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import com.veltatix.effect.NvTeltaLio
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Type 0 stops the zoom; type 1 frees GL and texture resources. param must be a TeltaLioActivity.
 */
class ReleaseRunnable(private val type: Int, private val param: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                AppMethodBeat.i(35266)
                (param as TeltaLioActivity).nvTeltaLio?.stop()
                AppMethodBeat.o(35266)
            }

            1 -> {
                AppMethodBeat.i(35174)
                // A param that is not a TeltaLioActivity throws ClassCastException here.
                param as TeltaLioActivity
                val renderState = param.renderState
                AppMethodBeat.i(35274)
                // Delete the GL program if one was created
                val program = renderState.programId
                // Ids of zero or below mean no program exists, and resetting the id to -1 makes a
                // repeated release skip the deletion.
                if (program > 0) {
                    GLES20.glDeleteProgram(program)
                }
                renderState.programId = -1
                AppMethodBeat.o(35274)
                val teltaLio: NvTeltaLio? = param.nvTeltaLio
                teltaLio?.releaseResources()
                val texture: SurfaceTexture? = param.surfaceTexture
                texture?.release()
                // Nulling the field keeps a second run from releasing the same texture again.
                param.surfaceTexture = null
                AppMethodBeat.o(35174)
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
