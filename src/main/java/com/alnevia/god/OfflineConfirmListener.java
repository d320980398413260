/*
 * Marks the item of a WhiteListOperateFragment offline once the user confirms. It posts a
 * tag-management request on the IO scheduler and passes the outcome, on the main thread, to
 * OfflineResultCallback. Unlike the dislike and private listeners it sends no JSON body, only the
 * operation and type query values set below. An empty or missing docId reports failure without
 * sending anything.
 */
package com.alnevia.god;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountManager2;
import app.god.BooleanErrorConsumerAlt;
import app.god.BooleanResponseConsumerAlt;
import app.god.PopularVideoManager;
import app.network.request.RemoteRequest;
import app.util3.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class OfflineConfirmListener implements WhiteListOperateConfirmDialogFragment.ConfirmListener {
    /**
     * Holds the item to change, and the dialog that is closed on success.
     */
    public final WhiteListOperateFragment fragment;

    public OfflineConfirmListener(WhiteListOperateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        AppMethodBeat.i(41584);
        ZalsaViaItem item = this.fragment.getNewsItem();
        String docId;
        if (item != null) {
            docId = item.docId;
        } else {
            docId = null;
        }

        Function1 resultCallback = new OfflineResultCallback(this);
        HashMap<String, String> tagMap = PopularVideoManager.docIdPopularStates;
        AppMethodBeat.i(42172);
        // A null item and an empty docId both land here; false goes to the callback synchronously,
        // which gives the failure toast.
        if (TextUtils.isEmpty(docId)) {
            resultCallback.invoke(Boolean.FALSE);
            AppMethodBeat.o(42172);
        } else {
            Map<String, String> params = AppUtils.getBasicParams();
            AccountManager2 accountManager = AccountManager2.getInstance();
            String userId = accountManager.getUserId();
            // getBasicParams must return a HashMap for this cast to succeed.
            HashMap<String, String> paramMap = (HashMap) params;
            paramMap.put("userId", userId);
            paramMap.put("docId", docId);
            paramMap.put("operation", "0");
            paramMap.put("type", "5");
            RemoteRequest request = new RemoteRequest(2);
            request.setParams(params);
            request.setUrl("/puri/v1/video/tag/manger");
            request.useCache = false;
            request.decodeEnabled = true;
            // Results are delivered on the main thread, where the callback toasts and may dismiss
            // the fragment.
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new BooleanResponseConsumerAlt<>(resultCallback), new BooleanErrorConsumerAlt<>(resultCallback),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            AppMethodBeat.o(42172);
        }

        AppMethodBeat.o(41584);
    }
}
