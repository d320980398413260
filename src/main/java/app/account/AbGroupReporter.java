/*
 * Reports the logged-in user's account group to the server, skipping the request once the current
 * user id has been reported successfully. It reads the user id from AccountManager2 and compares
 * it with the id saved under "server_report_uid" in AccountGroup's prefs; only when they differ
 * does it send a request on the io scheduler. A successful response saves the id, while a failed
 * response or stream error leaves it unsaved, so the next call tries again.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.account.api.ApiUrls;
import app.util2.CommonUtils;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

import miui.common.log.LogRecorder;

public final class AbGroupReporter {
    static {
        AppMethodBeat.i(41950);
        AppMethodBeat.o(41950);
    }

    public static final void reportAccountGroup() {
        AppMethodBeat.i(41945);
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager2, "AccountManager2.getInstance()");
        String userId = accountManager2.getUserId();
        Intrinsics.checkNotNullExpressionValue(userId, "AccountManager2.getInstance().getUserId()");
        // An empty user id skips the report entirely, because there is no id to compare or save.
        if (!(userId.length() == 0)) {
            AccountGroup accountGroup = AccountGroup.INSTANCE;
            Objects.requireNonNull(accountGroup);
            AppMethodBeat.i(42347);
            // The null default never equals a non-empty id, so on first use the request is always
            // sent.
            String str = accountGroup.getPrefs().getString("server_report_uid", null);
            AppMethodBeat.o(42347);
            if (!Intrinsics.areEqual(str, userId)) {
                RemoteRequest remoteRequest = new RemoteRequest(2);
                remoteRequest.setParams(CommonUtils.buildCommonParams());
                remoteRequest.url = ApiUrls.reportUrl;
                remoteRequest.decodeEnabled = true;
                // The four-argument subscribe passes the response consumer, AbGroupErrorHandler
                // for errors, and empty completion and subscription callbacks.
                remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        AppMethodBeat.i(41994);
                        ApiResponse apiResponse = (ApiResponse) o;
                        AppMethodBeat.i(41999);
                        Intrinsics.checkNotNullExpressionValue(apiResponse, "response");
                        if (apiResponse.isSuccess()) {
                            AccountGroup group = AccountGroup.INSTANCE;
                            // userId is captured from the enclosing method, so the id saved is the
                            // one checked before sending, even if the account changes while the
                            // request is in flight.
                            String uid = userId;
                            Objects.requireNonNull(group);
                            AppMethodBeat.i(42350);
                            group.getPrefs().putString("server_report_uid", uid);
                            AppMethodBeat.o(42350);
                            LogRecorder.d(3, "ABGroupReporter", "reportAccountGroup success");
                        } else {
                            LogRecorder.d(6, "ABGroupReporter", "reportAccountGroup failed :" + apiResponse.msg);
                        }
                        AppMethodBeat.o(41999);
                        AppMethodBeat.o(41994);
                    }
                }, AbGroupErrorHandler.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                // The trace bracket opened at the top must be closed before this early return; the
                // fall-through path closes it at the end instead.
                AppMethodBeat.o(41945);
                return;
            }
        }
        AppMethodBeat.o(41945);
    }
}
