/*
 * Handles the result of an upload started by sendBatch and moves the follow-up work onto the IO
 * scheduler.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.AppExecutors;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Deque;

public final class ReportCallback implements Callback {
    public final ReportRequest request;

    public ReportCallback(ReportRequest reportRequest) {
        this.request = reportRequest;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppMethodBeat.i(39024);
        CacheRecord cacheRecord = this.request.batch;
        Deque<CacheRecord> deque = ReportQueue.queue;
        AppMethodBeat.i(39036);
        ReportSaver action = new ReportSaver(cacheRecord);
        io.reactivex.Completable.fromRunnable(action).subscribeOn(AppExecutors.getIoScheduler()).subscribe();
        AppMethodBeat.o(39036);
        AppMethodBeat.o(39024);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        AppMethodBeat.i(39026);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            responseBody.close();
        }
        Deque<CacheRecord> deque = ReportQueue.queue;
        AppMethodBeat.i(39038);
        io.reactivex.Completable.fromRunnable(ReportRetrier.INSTANCE).subscribeOn(AppExecutors.getIoScheduler()).subscribe();
        AppMethodBeat.o(39038);
        AppMethodBeat.o(39026);
    }
}
