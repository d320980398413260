/*
 * Content provider that does its work through call(), covering topic subscribe and unsubscribe,
 * BigQuery delivery export and token fetching with Firebase Messaging. onCreate stores the
 * application context, installs a CrashHandler around the previous default uncaught-exception
 * handler, and initializes Firebase. Before launching work, the subscribe and unsubscribe paths
 * check a lazily created TopicPrefHolder, then start coroutines on the IO scope with an attempt
 * count. An unsubscribe that is already recorded is instead broadcast to PushMainReceiver. The
 * query, insert, update, delete and getType methods are stubs that return null or 0.
 */
package com.alnevia.push.fcm.pushprocess;

import kotlin.LazyKt;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;


import app.crash.CrashHandler;
import app.push.fcm.pushprocess.SubscribeTopicCoroutineKt;
import app.push.fcm.pushprocess.TokenFetchListener;
import app.push.fcm.pushprocess.TopicPrefHolder;
import app.push.fcm.pushprocess.UnsubscribeTopicCoroutineKt;
import app.push.report.PushEventTracker;
import app.util.AppUtilsKt;
import app.coroutine.CoroutineProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.mainprocess.PushMainReceiver;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PushProcessProvider extends ContentProvider {
    /**
     * Eight hours in seconds, which is 28800.
     */
    public static final long CACHE_TTL_SECONDS = TimeUnit.HOURS.toSeconds(8L);
    /**
     * Set by onCreate only when a context and an application context exist; otherwise it stays
     * null.
     */
    public static Context appContext;
    /**
     * Built from FcmUriFactory on first access and then reused.
     */
    public static final Lazy uriLazy = LazyKt.lazy(FcmUriFactory.INSTANCE);
    public static final PushProcessProvider instance = null;
    /**
     * Per-provider holder, created from TopicStoreFactory on the first topicStore() call.
     */
    public final Lazy topicStoreLazy = LazyKt.lazy(TopicStoreFactory.INSTANCE);

    @Override
    public boolean onCreate() {
        // If getContext or getApplicationContext returns null, nothing is set up, yet onCreate
        // still returns true.
        Context context = getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                appContext = applicationContext;
                // Throws NullPointerException before any handler is installed if the static helper
                // is null.
                Objects.requireNonNull(CrashHandler.helper);
                AppMethodBeat.i(48101);
                // The current default handler is captured and passed to the new CrashHandler,
                // which then becomes the process-wide default.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultUncaughtExceptionHandler, null));
                AppMethodBeat.o(48101);
                // FirebaseMessaging.getInstance() in call() needs the default FirebaseApp, which
                // is initialized here.
                FirebaseApp.initializeApp(applicationContext);
            }
        }
        return true;
    }

    /**
     * Returns the same TopicPrefHolder on every call for this provider instance.
     */
    public final TopicPrefHolder topicStore() {
        return (TopicPrefHolder) this.topicStoreLazy.getValue();
    }

    /**
     * Builds an explicit intent, with this app's package and the PushMainReceiver component, so
     * only that receiver gets it; sends nothing when the context is null.
     */
    public final void broadcastUnsubscribe(String topic) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent();
            intent.setPackage(context.getApplicationInfo().packageName);
            intent.setComponent(new ComponentName(context, PushMainReceiver.class));
            intent.setAction("com.alnevia.push.fcm.mainprocess.ACTION_UNSUBSCRIBE_TOPIC");
            intent.putExtra("topic", topic);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Row-based access is not supported; callers get null here, and all real work goes through
     * call().
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    /**
     * Matches on hash code first and then confirms with equals, so a name that only shares a hash
     * falls through to super.call.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Used both as the attempt count for non-new users and as the latch count in getToken.
        int i = 1;
        boolean isNewUser = false;
        switch (method.hashCode()) {
            case -788162306:
                if (!method.equals("unSubscribeTopic")) {
                    break;
                }
                if (arg != null) {
                    boolean isDate;
                    // Missing extras make both flags false.
                    if (extras != null) {
                        isDate = extras.getBoolean("is_date", false);
                    } else {
                        isDate = false;
                    }
                    if (extras != null) {
                        isNewUser = extras.getBoolean("is_new_user", false);
                    }
                    TopicPrefHolder topicPrefHolder = topicStore();
                    Objects.requireNonNull(topicPrefHolder);
                    AppMethodBeat.i(48193);
                    // A date topic counts as unsubscribed when arg equals the stored
                    // unset_topic_date; for any other topic, the stored flag defaults to true, so
                    // only an explicit false counts. For example, if prefs hold foo=false, then
                    // unSubscribeTopic(foo) only broadcasts and launches no coroutine.
                    boolean shouldUnsubscribe = isDate
                            ? Intrinsics.areEqual(arg, topicPrefHolder.getPrefs().getString("unset_topic_date", ""))
                            : !topicPrefHolder.getPrefs().getBoolean(arg, true);
                    AppMethodBeat.o(48193);
                    if (shouldUnsubscribe) {
                        broadcastUnsubscribe(arg);
                        break;
                    }
                    // new users get 6 attempts, everyone else 1
                    int attemptCount;
                    if (isNewUser) {
                        attemptCount = 6;
                    } else {
                        attemptCount = i;
                    }
                    // A mutable holder starting at 0 that is handed into the coroutine block along
                    // with this provider.
                    Ref.LongRef longRef = new Ref.LongRef();
                    longRef.element = 0;
                    AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null, UnsubscribeTopicCoroutineKt.unsubscribeTopicBlock(this, attemptCount, arg, isDate, longRef), 3);
                    break;
                }
                break;
            case 66000828:
                if (!method.equals("deliveryBigQuery")) {
                    break;
                }
                if (arg != null) {
                    // Only the exact lowercase string true turns export on; any other non-null
                    // arg, such as TRUE or 1, turns it off.
                    FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(Intrinsics.areEqual(arg, String.valueOf(true)));
                    break;
                }
                break;
            case 1489812997:
                if (!method.equals("subscribeTopic")) {
                    break;
                }
                if (arg != null) {
                    boolean isDate;
                    if (extras != null) {
                        isDate = extras.getBoolean("is_date", false);
                    } else {
                        isDate = false;
                    }
                    if (extras != null) {
                        isNewUser = extras.getBoolean("is_new_user", false);
                    }
                    TopicPrefHolder topicPrefHolder = topicStore();
                    Objects.requireNonNull(topicPrefHolder);
                    AppMethodBeat.i(48188);
                    // The subscribe is skipped when it is already recorded: a date topic must
                    // equal the stored topic_date, and any other topic needs its flag set to true,
                    // which defaults to false.
                    boolean isTopicExist = isDate
                            ? Intrinsics.areEqual(arg, topicPrefHolder.getPrefs().getString("topic_date", ""))
                            : topicPrefHolder.getPrefs().getBoolean(arg, false);
                    AppMethodBeat.o(48188);
                    if (isTopicExist) {
                        break;
                    }
                    PushEventTracker pushEventTracker = PushEventTracker.INSTANCE;
                    AppMethodBeat.i(47913);
                    // The start event is recorded with topic and action before the coroutine is
                    // launched, so it is logged even if the subscribe later fails.
                    HashMap map = new HashMap();
                    map.put("topic", arg);
                    map.put("action", "subscribe");
                    PushEventTracker.trackEvent$default(PushEventTracker.INSTANCE, "subscribe_topic_start", map, null, 4);
                    AppMethodBeat.o(47913);
                    int attemptCount;
                    if (isNewUser) {
                        attemptCount = 6;
                    } else {
                        attemptCount = i;
                    }
                    // A monotonic start time, taken before launch and passed into the block.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Ref.LongRef longRef = new Ref.LongRef();
                    longRef.element = 0;
                    AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null, SubscribeTopicCoroutineKt.subscribeTopicBlock(this, attemptCount, arg, isDate, elapsedRealtime, longRef), 3);
                    break;
                }
                break;
            case 1966366787:
                if (!method.equals("getToken")) {
                    break;
                }
                Ref.ObjectRef tokenRef = new Ref.ObjectRef();
                tokenRef.element = null;
                // The latch with count 1 and tokenRef go to TokenFetchListener; await has no
                // timeout, so call() blocks its thread until the latch reaches zero.
                CountDownLatch latch = new CountDownLatch(i);
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                Intrinsics.checkNotNullExpressionValue(messaging, "FirebaseMessaging.getInstance()");
                messaging.getToken().addOnCompleteListener(new TokenFetchListener(latch, tokenRef));
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupt during the wait leaves call() as the original
                    // InterruptedException, undeclared.
                    throw sneakyThrow(e);
                }
                Bundle result = new Bundle();
                // The bundle holds whatever tokenRef contains after the wait, and null if it was
                // never set.
                result.putString("token", (String) tokenRef.element);
                return result;
        }
        // Every path except getToken reaches this line, so subscribe, unsubscribe and
        // deliveryBigQuery return what the base call returns, which is null in ContentProvider.
        return super.call(method, arg, extras);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast leaves the
        // object unchanged, so the checked exception escapes as it is.
        throw (T) thrown;
    }
}
