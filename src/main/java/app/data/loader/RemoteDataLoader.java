/*
 * Loader whose data comes from a network request. fetch sends a RemoteRequest to a URL with merged
 * parameters, saves the raw response to a local file when a path is given, and parses it into a
 * list. loadFromNet wraps fetch in a Wi-Fi check, delivers the list or the error to the callback
 * on the main thread, and adds the subscription to disposables. Asset path, local path, tag and
 * URL return null here, and getSources enables the bits in 62.
 */
package app.data.loader;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import io.reactivex.Scheduler;

import net.gardanex.NetworkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import miui.common.log.LogRecorder;

@Deprecated
public abstract class RemoteDataLoader<T> extends BaseDataLoader<T> {
    public final List<T> items = new ArrayList<>();

    @Override
    public String getAssetPath() {
        return null;
    }

    @Override
    public int getSources() {
        return 62;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public io.reactivex.Observable<List<T>> fetch(String url, Map<String, String> params) {
        RemoteRequest request = new RemoteRequest(getRequestType());
        request.url = url;
        // Caching is off, and the parameters always include the user parameters added by
        // buildParams.
        request.useCache = false;
        request.setParams(buildParams(params));
        request.processEnabled = true;
        io.reactivex.Observable mapped = request.map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object obj) throws Exception {
                AppMethodBeat.i(24598);
                ApiResponse resp = (ApiResponse) obj;
                AppMethodBeat.i(24596);
                // The raw data is written only when both the local path and the data are
                // non-empty; because getLocalPath() returns null here, saving is skipped unless a
                // subclass supplies a path.
                if (!TextUtils.isEmpty(RemoteDataLoader.this.getLocalPath()) && !TextUtils.isEmpty(resp.data)) {
                    String data = resp.data;
                    CommonUtils.saveToFile(RemoteDataLoader.this.getLocalPath(), data);
                }
                List<T> items = (List) RemoteDataLoader.this.parse(resp.data);
                LogRecorder.d(3, "DefaultDataLoader", TraceHelper.appendListSize(items, TraceHelper.newStringBuilderFrom("items: ")));
                AppMethodBeat.o(24596);
                AppMethodBeat.o(24598);
                return items;
            }
        });
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        // Both the request and its disposal run on the io scheduler.
        return mapped.subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * Request type passed to RemoteRequest; subclasses can override the default of 1.
     */
    public int getRequestType() {
        return 1;
    }

    public void loadFromNet(Map<String, String> params, Callback<T> callback) {
        io.reactivex.Observable flow;
        // Only the enabled flag for bit 32 is checked; unlike loadData, there is no caller
        // selection.
        if (isSourceEnabled(32)) {
            io.reactivex.Observable<List<T>> fetch = fetch(getUrl(), params);
            NetworkCheckConsumer networkCheck = new NetworkCheckConsumer(this);
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            // The Wi-Fi check runs on subscribe; when it throws, the error reaches the callback
            // through ErrorConsumer.
            flow = fetch.doOnSubscribe(networkCheck).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            LogRecorder.d(5, getLogTag(), TraceHelper.newStringBuilderFrom("unsupported Sources.NET, source").append(Integer.toBinaryString(this.sourceFlags)).toString());
            NetworkException networkException = AppUtilsKt.toHttpError(new Throwable("unsupported Sources.NET"));
            Objects.requireNonNull(networkException, "exception is null");
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(networkException);
            flow = io.reactivex.Observable.error(errorSupplier);
        }
        // Results are moved to the main thread before the callbacks run.
        io.reactivex.Observable mapped = flow.map(new NullableListMapper(null)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Observable wrapped = mapped.hide();
        SuccessConsumer onSuccess = new SuccessConsumer(this, callback);
        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // The callbacks run as side effects and the subscriber's own handlers are empty, so an
        // error reaches the callback once and is not raised again as unhandled.
        io.reactivex.disposables.Disposable disposable = wrapped.doOnNext(onSuccess).doOnError(new ErrorConsumer(this, callback)).subscribe(emptyConsumer, emptyConsumer, emptyAction);
        this.disposables.add(disposable);
    }

    /**
     * Starts from the user parameters and copies the caller's over them, so on a duplicate key
     * such as page in both, the caller's value wins; null params gives only the user parameters.
     */
    public Map<String, String> buildParams(Map<String, String> params) {
        HashMap<String, String> result = new HashMap<>();
        result.putAll(CommonUtils.buildUserParams());
        if (params != null) {
            result.putAll(params);
        }
        return result;
    }
}
