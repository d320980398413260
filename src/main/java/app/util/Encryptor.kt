package app.util

import app.model.ValueResolver
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Builds an encrypted request body: the body text is passed through the request's signer with the
 * request's timestamp, the same way RemoteRequest signs its "z" parameter. Without a signer or a
 * timestamp the text is sent as it is.
 */
object Encryptor {

    @JvmStatic
    fun encrypt(body: String, signer: ValueResolver?, timestamp: String?): RequestBody {
        val content = if (signer != null && timestamp != null) signer.resolveValue(body, timestamp) else body
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content ?: body)
    }
}
