/*
 * Loads the opening-page list from the server and hands it to an OpeningPageCallback. The request
 * resource is created lazily on first use and reused by later calls. Each fetch adds the user id
 * and a new-user type to the common parameters, loads on the io scheduler, observes on the main
 * thread and is disposed with the given lifecycle. A SUCCESS result with data goes to
 * onLoadFinished; any other status triggers another fetch while retries remain, and then onError.
 */
package app.homepage.opening;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.fetch.NetworkBoundResource;
import app.fetch.Resource;
import app.fetch.ResourceStatus;
import app.util.UserUtils;
import app.util2.CommonUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class OpeningPageSource {
    /**
     * Assigned 0 in the static block; passed as retry, it sends the first failed load straight to
     * onError.
     */
    public static final int INITIAL_RETRY;
    /**
     * Holds the OpeningPageParser built by ServiceLambda; kotlin lazy in its default mode builds
     * it once, under a lock, on the first getValue.
     */
    public final Lazy mOpeningPageSource;

    public interface OpeningPageCallback {
        void onError(Throwable t);

        void onLoadFinished(List<OpeningPage> data);
    }

    static {
        INITIAL_RETRY = 0;
        AppMethodBeat.i(40860);
        AppMethodBeat.o(40860);
    }

    public OpeningPageSource() {
        AppMethodBeat.i(40859);
        // Creates the opening page resource on first use
        final class ServiceLambda extends Lambda implements Function0 {
            public ServiceLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(40851);
                AppMethodBeat.i(40853);
                OpeningPageSource source = OpeningPageSource.this;
                AppMethodBeat.i(40862);
                Objects.requireNonNull(source);
                AppMethodBeat.o(40862);
                OpeningPageParser resource = new OpeningPageParser("/puri/v1/pref/openingPage");
                AppMethodBeat.o(40853);
                AppMethodBeat.o(40851);
                return resource;
            }
        }
        this.mOpeningPageSource = kotlin.LazyKt.lazy(new ServiceLambda());
        AppMethodBeat.o(40859);
    }

    public final void fetchOpeningPages(final LifecycleOwner lifeCycle, final OpeningPageCallback callback, final int retry) {
        AppMethodBeat.i(40850);
        AppMethodBeat.i(40849);
        // The cast requires the lazily built OpeningPageParser to be a NetworkBoundResource.
        NetworkBoundResource value = (NetworkBoundResource) this.mOpeningPageSource.getValue();
        AppMethodBeat.o(40849);
        AppMethodBeat.i(40856);
        // The HashMap casts below require buildCommonParams to return a HashMap; any other Map
        // type throws ClassCastException.
        Map<String, String> params = CommonUtils.buildCommonParams();
        AccountManager2 instance = AccountManager2.getInstance();
        String userId;
        // Logged-out users send an empty userId rather than leaving the key out.
        if (instance.isLoggedIn()) {
            userId = instance.getUserId();
        } else {
            userId = "";
        }
        ((HashMap) params).put("userId", userId);
        ((HashMap) params).put("newUserType", UserUtils.isSameDayAsOpen() ? "2" : "1");
        AppMethodBeat.o(40856);
        // subscribeOn places the load on io whatever its position in the chain, and observeOn
        // delivers each Resource to the consumer on the main thread.
        io.reactivex.Observable<Resource> observable = value.load(params, false, false).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        com.uber.autodispose.ObservableSubscribeProxy<Resource> proxy = observable.as(CommonUtils.<Resource>autoDisposable(AndroidLifecycleScopeProvider.from(lifeCycle)));
        proxy.subscribe(new Consumer<Resource>() {
            @Override
            public void accept(Resource resource) {
                AppMethodBeat.i(40712);
                Resource result = resource;
                AppMethodBeat.i(40718);
                // A SUCCESS with null data ends the attempt silently: neither callback method is
                // called and no retry happens.
                if (result.status == ResourceStatus.SUCCESS) {
                    List list = (List) result.data;
                    if (list != null) {
                        callback.onLoadFinished(list);
                    }
                } else {
                    // Every non-SUCCESS Resource counts as a failure. Example: retry 2 allows up
                    // to three loads, and after the third failure onError gets that Resource's
                    // throwable.
                    int remaining = retry;
                    if (remaining > 0) {
                        // The retry rebuilds the parameters and starts a new subscription bound to
                        // the same lifecycle.
                        OpeningPageSource.this.fetchOpeningPages(lifeCycle, callback, remaining - 1);
                    } else {
                        callback.onError(result.throwable);
                    }
                }
                AppMethodBeat.o(40718);
                AppMethodBeat.o(40712);
            }
        });
        AppMethodBeat.o(40850);
    }
}
