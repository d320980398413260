/*
 * Marks the item of a WhiteListOperateFragment private once the user confirms. It sends the same
 * operation and type values as the dislike listener, but its JSON body adds two tags instead of
 * three while removing the same two. The request runs on the IO scheduler, and
 * PrivateResultCallback gets the outcome on the main thread. A missing or empty docId reports
 * failure without sending a request.
 */
package com.alnevia.god;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountManager2;
import app.god.BooleanErrorConsumerStrict;
import app.god.BooleanResponseConsumerStrict;
import app.god.PopularVideoManager;
import app.network.request.RemoteRequest;
import app.util3.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrivateConfirmListener implements WhiteListOperateConfirmDialogFragment.ConfirmListener {
    /**
     * Supplies the item through getNewsItem, and is the dialog the callback dismisses on success.
     */
    public final WhiteListOperateFragment fragment;

    public PrivateConfirmListener(WhiteListOperateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Wrapping the body lets the checked JSONException from JSONObject.put pass through
        // rethrow undeclared.
        try {
            AppMethodBeat.i(41663);
            ZalsaViaItem item = this.fragment.getNewsItem();
            String docId;
            if (item != null) {
                docId = item.docId;
            } else {
                docId = null;
            }

            Function1 resultCallback = new PrivateResultCallback(this);
            HashMap<String, String> tagMap = PopularVideoManager.docIdPopularStates;
            AppMethodBeat.i(42175);
            // Reached for a null item or an empty docId; the callback runs at once with false, so
            // the failure toast shows and no request is made.
            if (TextUtils.isEmpty(docId)) {
                resultCallback.invoke(Boolean.FALSE);
                AppMethodBeat.o(42175);
            } else {
                Map<String, String> params = AppUtils.getBasicParams();
                AccountManager2 accountManager = AccountManager2.getInstance();
                String userId = accountManager.getUserId();
                // This only works if getBasicParams returns a HashMap; otherwise it throws
                // ClassCastException.
                HashMap<String, String> paramMap = (HashMap) params;
                paramMap.put("userId", userId);
                paramMap.put("docId", docId);
                paramMap.put("operation", "2");
                paramMap.put("type", "0");
                JSONObject body = new JSONObject();
                JSONArray addTags = new JSONArray();
                addTags.put("ssss_private");
                addTags.put("ssss_reviewed");
                JSONArray delTags = new JSONArray();
                delTags.put("ssss_popular2");
                delTags.put("ssss_popular3");
                body.put("addTags", addTags);
                body.put("delTags", delTags);
                RemoteRequest request = new RemoteRequest(2);
                request.setParams(params);
                request.setUrl("/puri/v1/video/tag/manger");
                request.useCache = false;
                request.decodeEnabled = true;
                request.setJsonParams(body);
                // The response consumer and the error consumer share one callback, which is
                // delivered on the main thread.
                request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new BooleanResponseConsumerStrict<>(resultCallback), new BooleanErrorConsumerStrict<>(resultCallback),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                AppMethodBeat.o(42175);
            }

            AppMethodBeat.o(41663);
        } catch (Throwable thrown) {
            // Never completes normally; rethrow throws the original throwable, so this throw only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
