/*
 * Turns a Base64 string holding zlib-deflated data back into text. It decodes the Base64, feeds
 * the bytes to an Inflater and drains the output into a growing stream 256 bytes at a time. Null
 * input, malformed data, or data that ends before the stream is finished gives null, and the
 * finally block releases the Inflater.
 */
package app.util4

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Inflater

object Decompressor {
    @Throws(IllegalArgumentException::class)
    fun inflate(input: String?): String? {
        if (input == null) {
            return null
        }
        // Decode Base 64.
        val base64Decoded = Base64.decode(input, Base64.DEFAULT)

        // Decompress.
        val inflater = Inflater()
        inflater.setInput(base64Decoded)
        val bufferSize = 256
        val buffer = ByteArray(bufferSize)
        val os = ByteArrayOutputStream(bufferSize * 2)
        try {
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // needsDictionary means the stream asks for a preset dictionary, and this method
                // never supplies one.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // Empty or truncated data: no further output can be produced.
                    return null
                }
                os.write(buffer, 0, count)
            }
        } catch (e: DataFormatException) {
            e.printStackTrace()
            return null
        } finally {
            inflater.end()
        }
        // The bytes are decoded with the platform default charset.
        return os.toString()
    }

}
