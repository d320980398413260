/*
 * Supplies the Sensors Analytics SDK with its encryption key through IPersistentSecretKey.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.encrypt.IPersistentSecretKey;
import com.sensorsdata.analytics.android.sdk.encrypt.SecreteKey;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SecretKeyStore implements IPersistentSecretKey {
    public final Context context;

    public SecretKeyStore(Context context) {
        this.context = context;
    }

    @Override // com.sensorsdata.analytics.android.sdk.encrypt.IPersistentSecretKey
    public SecreteKey loadSecretKey() {
        AppMethodBeat.i(39113);
        // The key is read from an app string resource and wrapped with type 1 on each call, so
        // whatever saveSecretKey receives never changes what is loaded.
        SecreteKey secreteKey = new SecreteKey(this.context.getString(R.string.abcdef), 1);
        AppMethodBeat.o(39113);
        return secreteKey;
    }

    @Override // com.sensorsdata.analytics.android.sdk.encrypt.IPersistentSecretKey
    public void saveSecretKey(SecreteKey secreteKey) {
        AppMethodBeat.i(39109);
        // Only the non-null check runs; a null argument throws, and a valid key is not stored.
        Intrinsics.checkNotNullParameter(secreteKey, "secreteKey");
        AppMethodBeat.o(39109);
    }
}
