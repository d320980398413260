/*
 * Singleton consumer of a result code that shows the private_setting_error_msg toast for null or
 * any non-zero value and stays silent on 0. This matches PrivacyVisibleMapper, where 0 means the
 * visibility change succeeded.
 */
package app.privacy.items;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

import io.reactivex.functions.Consumer;

public final class PrivacyResultConsumer implements Consumer {
    public final static PrivacyResultConsumer INSTANCE = new PrivacyResultConsumer();

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        PrivateSettingSingleton privateSettingSingleton = PrivateSettingSingleton.INSTANCE;
        AppMethodBeat.i(41281);
        if (num == null || num.intValue() != 0) {
            CoroutineUtils.showToastRes(R.string.private_setting_error_msg);
        }
        AppMethodBeat.o(41281);
    }
}
