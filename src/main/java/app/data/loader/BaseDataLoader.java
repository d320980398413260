/*
 * Base for loaders that read a list from several sources and hand the first non-empty result to a
 * callback on the Android main thread. Source kinds are bits in sourceFlags; loadData merges db,
 * local file and asset Observables built from the source classes and keeps the first list that
 * passes NonEmptyPredicate. Subclasses supply the tag, paths and parse, and the sources read files
 * through readStream. Each subscription is added to disposables.
 */
package app.data.loader;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.crypto.JsonParser;
import app.executor.AppExecutors;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import io.reactivex.Scheduler;

import net.gardanex.NetworkException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

@Deprecated
public abstract class BaseDataLoader<T> implements LoaderConfig, JsonParser<List<T>>, RemoteFetcher<List<T>> {
    public Context context = NewsApplication.getAppContext();
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Bit set of enabled sources; 62 is 2+4+8+16+32. The constructor replaces it with
     * getSources(), which runs before any subclass field initialisers.
     */
    public int sourceFlags = 62;

    public BaseDataLoader() {
        sourceFlags = getSources();
    }

    public static interface Callback<T> {
        void onError(NetworkException networkException);

        void onSuccess(List<T> list);
    }

    public abstract String getTag();

    public final String getLogTag() {
        return TraceHelper.newStringBuilderFrom("DataLoader-").append(getTag()).toString();
    }

    /**
     * True if any bit of source is enabled; with flags 62 and source 16, 62 & 16 = 16, so true.
     */
    public boolean isSourceEnabled(int source) {
        return (this.sourceFlags & source) != 0;
    }

    public boolean matchesSource(int selectSources, int targetSource) {
        return (selectSources & targetSource) != 0;
    }

    public void loadData(int selectSources, io.reactivex.functions.Function<List<T>, List<T>> transform, Callback<T> callback) {
        // Wraps the caller's callback so a null callback is allowed; results are then dropped.
        Callback<T> proxyCallback = new Callback<T>() {
            @Override
            public void onError(NetworkException exception) {
                AppMethodBeat.i(24580);
                Callback<T> target = callback;
                if (target != null) {
                    target.onError(exception);
                }
                AppMethodBeat.o(24580);
            }

            @Override
            public void onSuccess(List<T> items) {
                AppMethodBeat.i(24576);
                Callback<T> target = callback;
                if (target != null) {
                    target.onSuccess(items);
                }
                AppMethodBeat.o(24576);
            }
        };
        io.reactivex.Observable flow;
        // 28 covers the db (4), local file (8) and asset (16) sources
        if ((this.sourceFlags & selectSources) != 0 && matchesSource(selectSources, 28)) {
            DbSource dbSource = new DbSource(this, selectSources);
            io.reactivex.Observable dbFlow = new io.reactivex.internal.operators.observable.ObservableCreate<>(dbSource).subscribeOn(AppExecutors.getIoScheduler());
            LocalFileSource fileSource = new LocalFileSource(this, selectSources);
            io.reactivex.Observable fileCreate = new io.reactivex.internal.operators.observable.ObservableCreate<>(fileSource);
            Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
            io.reactivex.Observable fileFlow = fileCreate.subscribeOn(ioScheduler);
            AssetSource assetSource = new AssetSource(this, selectSources);
            // The three sources run concurrently, so whichever emits a non-empty list first wins
            // rather than a fixed order; transform, if given, is applied to each list before
            // filtering.
            io.reactivex.Observable merged = io.reactivex.Observable.merge(dbFlow, fileFlow, new io.reactivex.internal.operators.observable.ObservableCreate<>(assetSource).subscribeOn(ioScheduler)).map(new FallbackListMapper(transform));
            NonEmptyPredicate nonEmpty = new NonEmptyPredicate(this);
            io.reactivex.Observable filtered = merged.filter(nonEmpty);
            ArrayList defaultItems = new ArrayList<>();
            // Takes element 0 and disposes the upstream; if no source yields a non-empty list, the
            // default empty ArrayList goes to onSuccess instead of an error.
            flow = new io.reactivex.internal.operators.observable.ObservableElementAt<>(filtered, 0L, defaultItems, true);
        } else {
            LogRecorder.d(5, getLogTag(), TraceHelper.newStringBuilderFrom("unsupported source: ").append(Integer.toBinaryString(selectSources)).toString());
            // No source can serve this selection, so the flow fails with a NetworkException that
            // reaches onError.
            NetworkException networkException = AppUtilsKt.toHttpError(new Throwable("unsupported Sources.NET"));
            Objects.requireNonNull(networkException, "exception is null");
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(networkException);
            flow = io.reactivex.Observable.error(errorSupplier);
        }
        // Callbacks run on the main thread; keeping the subscription in disposables lets it be
        // cleared along with the loader.
        io.reactivex.disposables.Disposable disposable = flow.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer(this, proxyCallback), new ErrorConsumer(this, proxyCallback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        this.disposables.add(disposable);
    }

    public List<T> createEmptyList() {
        return new ArrayList<>();
    }

    /**
     * Reads the whole stream as text in the platform default charset and closes it. Lines are
     * joined with no separator, so lines "{" and "}" give "{}". A null stream gives null; on an
     * IOException the stream is closed and the result is null, or the full text if only the close
     * failed.
     */
    public String readStream(InputStream is) {
        if (is == null) {
            LogRecorder.d(4, getLogTag(), "readJsonFromInputStream, is == null");
            return null;
        }
        String jsonStr = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
            StringBuffer sBuffer = new StringBuffer();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sBuffer.append(line);
            }
            jsonStr = sBuffer.toString();
            is.close();
            return jsonStr;
        } catch (IOException io) {
            LogRecorder.d(6, getLogTag(), "IOException: " + io);
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return jsonStr;
        }
    }
}
