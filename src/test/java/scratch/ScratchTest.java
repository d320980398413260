package scratch;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alnevia.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        app.coroutine.CoroutineProvider.exceptionHandlerOverride = new kotlinx.coroutines.CoroutineExceptionHandler() { public void handleException(kotlin.coroutines.CoroutineContext c, Throwable t) { t.printStackTrace(System.out); } public kotlin.coroutines.CoroutineContext.Key getKey() { return kotlinx.coroutines.CoroutineExceptionHandler.Key; } public Object fold(Object r, kotlin.jvm.functions.Function2 f) { return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.fold(this, r, f);} public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key k) { return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, k);} public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key k) { return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, k);} public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext c) { return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(this, c);} };
        new app.startup.LocalPushRegisterLambda(context).invoke(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        context.sendBroadcast(new Intent("android.intent.action.USER_PRESENT"));
        ShadowNotificationManager nm = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 100 && nm.size() < 1; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("LOG " + HostApplication.server.log());
        for (Notification n : nm.getAllNotifications()) System.out.println("N " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText() + " " + shadowOf(n.contentIntent).getSavedIntent().getExtras());
        System.out.println("COUNT " + app.push.clickdate.ClickDateManager.INSTANCE.getStorage().getString("push_count", ""));
    }
}
