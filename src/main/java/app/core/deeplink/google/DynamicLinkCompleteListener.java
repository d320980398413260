package app.core.deeplink.google;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands a finished short-link request on: the short link's text to onSuccess, or onError when the
 * request failed or gave no link.
 */
public final class DynamicLinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {
    public final Function1<? super String, ?> onSuccess;
    public final Function0<?> onError;

    public DynamicLinkCompleteListener(Function1<? super String, ?> onSuccess, Function0<?> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        Uri shortLink = task.isSuccessful() && task.getResult() != null ? task.getResult().getShortLink() : null;
        if (shortLink != null) {
            onSuccess.invoke(shortLink.toString());
        } else {
            onError.invoke();
        }
    }
}
