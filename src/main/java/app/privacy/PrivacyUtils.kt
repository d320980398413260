package app.privacy

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import app.account.AccountRefreshRunnable
import app.account.UserSession
import app.error.ErrorReporter
import app.report.SensorsDataWrapper
import com.alnevia.report.cloud.CloudReportManager
import com.app.report.facebook.FacebookLazyReporter
import app.facebook.report.FacebookReporter
import app.settings.store.FirebaseReporter
import app.startup.AppAsyncInit
import app.startup.ContextInitLambda
import app.startup.initAd
import app.startup.LazyInitLambda
import app.startup.InitLogLambda
import app.startup.StartupConfig
import app.util.AppUtilsKt
import app.coroutine.CoroutineProvider
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.privacy.PrivacyNoticeDialogFragment
import com.facebook.FacebookSdk
import ext.common.android.base.helper.process.ProcessUtils
import java.io.File
import app.executor.MainThread
import miui.common.log.LogRecorder

object PrivacyUtils {
    @JvmStatic
    fun getPrivacyFlagFile(context: Context): File {
        AppMethodBeat.i(40420)
        // Consent is recorded only by whether this empty file exists in the app's files directory.
        val privacyFlagFile = File("${context.filesDir}/privacy_flag")
        AppMethodBeat.o(40420)
        return privacyFlagFile
    }

    @JvmStatic
    fun isPrivacyPending(context: Context?): Boolean {
        AppMethodBeat.i(40387)
        AppMethodBeat.i(40416)
        // A null context counts as agreed, so the method then returns false.
        val agreed = context == null || getPrivacyFlagFile(context).exists()
        AppMethodBeat.o(40416)
        // Only the process named com.funnypuri.client can report a pending notice. Every other
        // process gets false.
        val pending = !agreed && ProcessUtils.isCurrentProcess("com.funnypuri.client")
        AppMethodBeat.o(40387)
        return pending
    }

    @JvmStatic
    fun showPrivacyDialog(activity: AppCompatActivity, callback: PrivacyCallback) {
        AppMethodBeat.i(40394)
        // A finishing activity gets no dialog, so the callback never fires.
        if (activity.isFinishing) {
            AppMethodBeat.o(40394)
            return
        }
        val dialogFragment = PrivacyNoticeDialogFragment().apply { listener = callback }
        dialogFragment.showAsync(activity.supportFragmentManager, "BaseDialogFragment")
        AppMethodBeat.o(40394)
    }

    @JvmStatic
    fun setPrivacyFlag(context: Context?, enable: Boolean) {
        AppMethodBeat.i(40410)
        if (context == null) {
            AppMethodBeat.o(40410)
            return
        }
        val file = getPrivacyFlagFile(context)
        when {
            // Creating an existing flag file or deleting a missing one does nothing.
            enable && !file.exists() -> file.createNewFile()
            !enable && file.exists() -> file.delete()
        }
        AppMethodBeat.o(40410)
    }

    @JvmStatic
    fun onPrivacyAgree(activity: AppCompatActivity) {
        AppMethodBeat.i(40429)
        val context = activity.applicationContext
        AppMethodBeat.i(40404)
        AppMethodBeat.o(40404)
        SensorsDataWrapper.getInstance()
        AppMethodBeat.i(48171)
        // From here, collection is switched on in each analytics SDK: Sensors, Firebase, Adjust
        // leaving offline mode, and cloud reporting.
        SensorsDataAPI.sharedInstance().enableDataCollect()
        AppMethodBeat.o(48171)
        AppMethodBeat.i(35019)
        FirebaseReporter.getFirebaseAnalytics().setAnalyticsCollectionEnabled(true)
        AppMethodBeat.o(35019)
        AppMethodBeat.i(48561)
        Adjust.setOfflineMode(false)
        AppMethodBeat.o(48561)
        AppMethodBeat.i(35027)
        CloudReportManager.InstanceHolder.INSTANCE.reportEnabled = true
        AppMethodBeat.o(35027)
        val appContext = activity.applicationContext
        AppMethodBeat.i(40434)
        // A failure here is reported rather than thrown, so the remaining consent steps still run.
        try {
            FacebookSdk.sdkInitialize(appContext)
        } catch (th: Throwable) {
            ErrorReporter.INSTANCE.onError(th)
        }
        // Flush the Facebook events queued before consent, only once
        AppMethodBeat.i(48405)
        // flushed is set before the queue is checked, so an empty or failed flush is never retried
        // here.
        if (FacebookLazyReporter.flushed) {
            AppMethodBeat.o(48405)
        } else {
            FacebookLazyReporter.flushed = true
            val pendingEvents = FacebookLazyReporter.pendingEvents
            if (pendingEvents.isNullOrEmpty()) {
                AppMethodBeat.o(48405)
            } else if (!FacebookSdk.isInitialized()) {
                LogRecorder.d(6, "FacebookLazyReporter", "Facebook sdk not inited")
                ErrorReporter.INSTANCE.onError(
                    Exception("FacebookSdk not inited, event=" + FacebookLazyReporter.pendingEvents?.joinToString { it.first })
                )
                AppMethodBeat.o(48405)
            } else {
                FacebookLazyReporter.pendingEvents?.forEach { event ->
                    FacebookReporter.logEvent(event.first, event.second)
                }
                // Clearing the queue after logging keeps the same events from being sent twice.
                FacebookLazyReporter.pendingEvents = null
                AppMethodBeat.o(48405)
            }
        }
        AppMethodBeat.o(40434)
        AppMethodBeat.i(36425)
        AppUtilsKt.execute(AccountRefreshRunnable(UserSession.SessionHolder.INSTANCE))
        AppMethodBeat.o(36425)
        CoroutineUtils.launch(CoroutineProvider.instance.mainScope) {
            AppMethodBeat.i(40402)
            AppAsyncInit.initServices(activity.application)
            AppMethodBeat.o(40402)
        }
        // The flag file must already exist, so setPrivacyFlag(true) has to run before this call or
        // this block is skipped. Clearing StartupConfig.enabled first makes the block run at most
        // once.
        if (!isPrivacyPending(activity) && StartupConfig.enabled) {
            StartupConfig.enabled = false
            CoroutineUtils.launch(CoroutineProvider.instance.ioScope) { initAd(activity) }
            val applicationContext = activity.applicationContext
            MainThread.postIdle(InitLogLambda.INSTANCE)
            MainThread.postIdle { ContextInitLambda(applicationContext).invoke() }
            MainThread.postIdle { LazyInitLambda.INSTANCE.invoke() }
        }
        AppMethodBeat.o(40429)
    }

    @JvmStatic
    fun setClickableLinks(
        context: Context?,
        textView: TextView,
        linkColor: Int = -1,
        linkClickCallback: (String) -> Unit = NoOpLinkCallback
    ) {
        AppMethodBeat.i(40382)
        AppMethodBeat.i(40376)
        // Each AppMethodBeat.i opened above is closed with o before every return, keeping trace
        // pairs balanced.
        if (context == null) {
            AppMethodBeat.o(40376)
            AppMethodBeat.o(40382)
            return
        }
        val spanned = textView.text
        // Text that is not Spannable is left exactly as it was.
        if (spanned is Spannable) {
            // The spans are edited on a copy that is assigned back at the end, so the TextView
            // shows the new spans.
            val spannableBuilder = SpannableStringBuilder(spanned)
            val urlSpans = spannableBuilder.getSpans(0, spanned.length, URLSpan::class.java)
            if (urlSpans.isEmpty()) {
                AppMethodBeat.o(40376)
                AppMethodBeat.o(40382)
                return
            }
            // A transparent highlight hides the tap background behind the links.
            textView.highlightColor = context.resources.getColor(R.color.transparent)
            // Each URLSpan is replaced by a PrivacyLinkSpan over the same range. Its url becomes
            // the link name that PrivacyLinkSpan matches on.
            urlSpans.forEach { span ->
                val start = spannableBuilder.getSpanStart(span)
                val end = spannableBuilder.getSpanEnd(span)
                spannableBuilder.removeSpan(span)
                val url = span.url
                // A negative position means the span was not attached, so it is removed without a
                // replacement.
                if (start >= 0 && end >= 0) {
                    // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    spannableBuilder.setSpan(PrivacyLinkSpan(url, linkClickCallback, linkColor, context), start, end, 17)
                }
            }
            textView.text = spannableBuilder
            AppMethodBeat.o(40376)
        } else {
            AppMethodBeat.o(40376)
        }
        AppMethodBeat.o(40382)
    }
}
