package app.report

import android.content.Context
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.encrypt.IPersistentSecretKey
import com.sensorsdata.analytics.android.sdk.encrypt.SecreteKey

/**
 * Supplies the encryption key to the Sensors SDK from a string resource instead of persisted
 * storage.
 */
class SecretKeyProvider(val context: Context) : IPersistentSecretKey {
    override fun saveSecretKey(secretKey: SecreteKey) {
        // The key is read from resources, so nothing is stored.
    }

    override fun loadSecretKey(): SecreteKey {
        // The same key is returned on every call, paired with the value 1.
        return SecreteKey(context.getString(R.string.abcdef), 1)
    }
}
