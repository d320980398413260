/*
 * Handles the result of an opening-page load. On success it reads every cached page from the
 * opening page table and runs CacheMergeFunction over them with the loaded list. That work runs on
 * the io scheduler and the result is delivered on the main thread, where UpdateNumConsumer reports
 * a successful refresh and UpdateErrorConsumer reports a database error. The subscription is tied
 * to the lifecycle owner given at construction, so it is disposed with that owner. On a load
 * error, a refresh failure tagged "api_error:" is reported when the throwable carries a message.
 */
package app.homepage.opening;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.trace.util.TraceHelper;
import app.util2.CommonUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

public final class OpeningPageLoadCallback implements OpeningPageSource.OpeningPageCallback {

    public final LifecycleOwner lifecycleOwner;

    public OpeningPageLoadCallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onLoadFinished(List<OpeningPage> data) {
        AppMethodBeat.i(40747);
        LogRecorder.d(3, "OpeningPageManager", TraceHelper.appendListSize(data, new StringBuilder().append("onLoadFinished dataSize: ")));

        OpeningPageManager openingPageManager = OpeningPageManager.INSTANCE;
        AppMethodBeat.i(40840);
        Objects.requireNonNull(openingPageManager);
        AppMethodBeat.i(40781);
        AppMethodBeat.i(40801);
        Maybe<List<OpeningPage>> all = VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).openingPageDao().getAll();
        AppMethodBeat.o(40801);
        // If getAll completes without a value, the merge function is never applied and neither
        // consumer runs, so no refresh event is reported.
        CacheMergeFunction cacheMergeFunction = new CacheMergeFunction(data);

        // Merges the cached pages with the freshly loaded ones
        Maybe<Integer> merged = all.map(cacheMergeFunction);
        AppMethodBeat.o(40781);
        AppMethodBeat.o(40840);
        // Everything upstream, including the database read and the saves the merge starts, runs on
        // io; only the two consumers run on the main thread.
        Maybe<Integer> scheduled = merged.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this.lifecycleOwner);
        com.uber.autodispose.MaybeSubscribeProxy<Integer> proxy = scheduled.as(CommonUtils.<Integer>autoDisposable(provider));
        proxy.subscribe(UpdateNumConsumer.INSTANCE, UpdateErrorConsumer.INSTANCE);
        AppMethodBeat.o(40747);
    }

    @Override
    public void onError(Throwable t) {
        AppMethodBeat.i(40751);
        String message = null;
        // t may be null; then no refresh failure is reported and the log line below shows null.
        if (t != null) {
            message = t.getMessage();
        }
        if (message != null) {
            OpeningReportHelper.reportRefresh(false, "api_error:" + message);
        }
        LogRecorder.d(6, "OpeningPageManager",
                TraceHelper.newBuilder("load opening data error:").append(t != null ? t.getMessage() : null).toString());
        AppMethodBeat.o(40751);
    }
}
