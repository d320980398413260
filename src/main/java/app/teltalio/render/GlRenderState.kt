/*
 * Holds mutable GL drawing state in one object: vertex, texture, color, normal and index buffers,
 * the program and its handles, counts, viewport size, a 16-float matrix and a texture id that
 * starts at -1.
 */
package app.teltalio.render

import java.nio.FloatBuffer
import java.nio.ShortBuffer

class GlRenderState {

    var vertexBuffer: FloatBuffer? = null
    var textureBuffer: FloatBuffer? = null
    var colorBuffer: FloatBuffer? = null
    var normalBuffer: FloatBuffer? = null
    var indexBuffer: ShortBuffer? = null

    var programId = 0
    var positionHandle = 0
    var textureHandle = 0
    var matrixHandle = 0

    var vertexCount = 0
    var indexCount = 0

    var viewportWidth = 0
    var viewportHeight = 0
    var scaleType = 1

    var matrix = FloatArray(16)

    var textureId = -1


}
