/*
 * Supports tagging videos as popular. togglePopular reads the current state from
 * docIdPopularStates, falling back to the item's tag keys, and shows a confirmation dialog. The
 * dialog's listener calls access$updatePopularTag with operation "1" to mark or "0" to remove.
 * That method sends an encrypted request on the io scheduler and delivers the result on the main
 * thread to MarkPopularRunnable or RemovePopularRunnable, which update the map and run the
 * caller's callbacks. Availability depends on DeveloperModeFragment's switch and a per-user flag
 * kept in lazily created preferences.
 */
package app.god;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.abtest.DeveloperModeFragment;
import app.account.AccountManager2;
import app.network.request.RemoteRequest;
import app.model.ValueResolver;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.Encryptor;
import app.util.Prefs;
import app.util.UrlUtils;
import app.util2.CommonUtils;
import app.widget.dialog.DialogClickListener;
import app.ui.listener.StateListener;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public final class PopularVideoManager {
    public static final PopularVideoManager INSTANCE;

    /* docId -> "ssss_popular" when marked popular, "" otherwise */
    public static final HashMap<String, String> docIdPopularStates;
    /**
     * Lazy, so the "sp_god_utils" store is only built on first use. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    public static final Lazy sp$delegate;

    static {
        AppMethodBeat.i(42181);
        INSTANCE = new PopularVideoManager();
        // A plain HashMap that lives as long as the process, so marked states persist across
        // screens but are lost on restart.
        docIdPopularStates = new HashMap<>();
        sp$delegate = kotlin.LazyKt.lazy(PopularSpUtilsProvider.INSTANCE);
        AppMethodBeat.o(42181);
    }

    /**
     * Sends one tag update for docId. An empty or null docId returns at once, with no request sent
     * and neither callback run.
     */
    public static final void access$updatePopularTag(PopularVideoManager popularVideoManager, String docId, String operation, Runnable onSuccess, Runnable onFailure) {
        AppMethodBeat.i(42184);
        Objects.requireNonNull(popularVideoManager);
        AppMethodBeat.i(42161);
        if (TextUtils.isEmpty(docId)) {
            AppMethodBeat.o(42161);
        } else {
            // Starts from the common request parameters and adds userId, docId and operation.
            // buildCommonParams must return a HashMap or the cast throws, and the puts go into
            // that same map object handed to setParams below.
            Map<String, String> params = CommonUtils.buildCommonParams();
            Intrinsics.checkNotNullExpressionValue(params, "RequestUtils.getBasicParams()");
            AccountManager2 accountManager = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
            String userId = accountManager.getUserId();
            HashMap<String, String> hashMap = (HashMap) params;
            hashMap.put("userId", userId);
            hashMap.put("docId", docId);
            hashMap.put("operation", operation);
            // The request body is a JSON array holding the single tag, serialized as
            // ["ssss_popular"].
            JSONArray array = new JSONArray();
            array.put("ssss_popular");
            RemoteRequest request = new RemoteRequest(2);
            request.setParams(params);
            request.setUrl("/puri/v1/video/tag/manger");
            request.processEnabled = false;
            request.decodeEnabled = true;
            AppMethodBeat.i(50413);
            String body = array.toString();
            if (body != null) {
                Intrinsics.checkNotNullExpressionValue(body, "array?.toString() ?: return this");
                ValueResolver paramSigner = request.getSigner();
                Map<String, String> requestParams = request.params;
                // The body is encrypted with the request's signer and the "timestamp" entry of the
                // params already set. setParams must therefore run before this line; if the common
                // params carry no timestamp, null is passed.
                request.requestBody = Encryptor.encrypt(body, paramSigner, requestParams != null ? requestParams.get("timestamp") : null);
                AppMethodBeat.o(50413);
            } else {
                AppMethodBeat.o(50413);
            }
            // The request runs on the io scheduler and results arrive on the main thread, where
            // the runnables show toasts. A response goes to SuccessFailureResponseConsumer, which
            // checks msg for "success", and a stream error goes to RunnableErrorConsumer, which
            // runs onFailure. The completion and subscription hooks do nothing.
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessFailureResponseConsumer<>(onSuccess, onFailure), new RunnableErrorConsumer<>(onFailure), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            AppMethodBeat.o(42161);
        }
        AppMethodBeat.o(42184);
    }

    /**
     * True when any tag key contains "ssss_popular" as a case-sensitive substring. For example,
     * tags ["news", "x_ssss_popular"] give true, while a null or empty list gives false. The item
     * itself must be non-null.
     */
    public final boolean hasPopularTag(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(41608);
        if (UrlUtils.isNullOrEmpty(zalsaViaItem.tagKeys)) {
            AppMethodBeat.o(41608);
            return false;
        }
        List<String> tagKeys = zalsaViaItem.tagKeys;
        if (tagKeys != null) {
            for (String tagKey : tagKeys) {
                Intrinsics.checkNotNullExpressionValue(tagKey, "tagKey");
                if (kotlin.text.StringsKt.contains(tagKey, "ssss_popular", false)) {
                    AppMethodBeat.o(41608);
                    return true;
                }
            }
            AppMethodBeat.o(41608);
            return false;
        }
        AppMethodBeat.o(41608);
        return false;
    }

    /**
     * Reports only the developer-mode switch; unlike isSubmitAllowed, it ignores the per-user
     * flag.
     */
    public static final boolean isFeatureEnabled() {
        AppMethodBeat.i(41592);
        boolean enabled = DeveloperModeFragment.Companion.isEnabled();
        AppMethodBeat.o(41592);
        return enabled;
    }

    /**
     * Reads the flag keyed by the current user's id, so each account has its own value.
     */
    public static final boolean isPopularEnabledForUser() {
        AppMethodBeat.i(41578);
        Objects.requireNonNull(INSTANCE);
        AppMethodBeat.i(41573);
        Prefs prefs = (Prefs) sp$delegate.getValue();
        AppMethodBeat.o(41573);
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "TrendNewsAccountManager.getInstance()");
        // false is the default, so a user for whom savePopularStatus was never called counts as
        // disabled.
        boolean enabled = prefs.getBoolean(instance.getUserId(), false);
        AppMethodBeat.o(41578);
        return enabled;
    }

    /** Stores the white-list status under the current user, where isPopularEnabledForUser reads it. */
    public static final void savePopularStatus(boolean white) {
        Prefs prefs = (Prefs) sp$delegate.getValue();
        prefs.putBoolean(AccountManager2.getInstance().getUserId(), white);
    }

    /**
     * A null item is never popular. The session cache is checked first and then the item's own tag
     * keys, and either one saying popular is enough.
     */
    public static final boolean isPopular(ZalsaViaItem zalsaViaItem) {
        boolean popular;
        AppMethodBeat.i(41605);
        if (zalsaViaItem != null) {
            if (Intrinsics.areEqual("ssss_popular", docIdPopularStates.get(zalsaViaItem.docId))) {
                popular = true;
                AppMethodBeat.o(41605);
                return popular;
            }
            if (INSTANCE.hasPopularTag(zalsaViaItem)) {
                popular = true;
                AppMethodBeat.o(41605);
                return popular;
            }
        }
        popular = false;
        AppMethodBeat.o(41605);
        return popular;
    }

    /**
     * Only the type "ssss_submit" can pass, and then only when both the developer-mode switch and
     * the current user's flag are on. Any other type, including null, returns false.
     */
    public static final boolean isSubmitAllowed(String type) {
        AppMethodBeat.i(41597);
        boolean allowed = true;
        if (Intrinsics.areEqual("ssss_submit", type)) {
            AppMethodBeat.i(41589);
            boolean enabled = DeveloperModeFragment.Companion.isEnabled() && isPopularEnabledForUser();
            AppMethodBeat.o(41589);
            if (!enabled) {
                allowed = false;
            }
        } else {
            allowed = false;
        }
        AppMethodBeat.o(41597);
        return allowed;
    }

    /**
     * Does nothing unless the item has a docId and context is a FragmentActivity, because the
     * dialog needs its support FragmentManager. A null context throws from checkNotNullParameter
     * before any of that.
     */
    public static final void togglePopular(Context context, ZalsaViaItem zalsaViaItem, Runnable onSuccess, Runnable onFailure) {
        AppMethodBeat.i(41613);
        Intrinsics.checkNotNullParameter(context, "context");
        if (!(zalsaViaItem == null || TextUtils.isEmpty(zalsaViaItem.docId))) {
            if (context instanceof FragmentActivity) {
                HashMap<String, String> hashMap = docIdPopularStates;
                // The first time a docId is seen, its cache entry is seeded from the item's tags,
                // and later toggles read only the cache. For example, an untagged item is stored
                // as "", so the mark dialog appears.
                if (!hashMap.containsKey(zalsaViaItem.docId)) {
                    if (INSTANCE.hasPopularTag(zalsaViaItem)) {
                        String docId = zalsaViaItem.docId;
                        Intrinsics.checkNotNullExpressionValue(docId, "item.docId");
                        hashMap.put(docId, "ssss_popular");
                    } else {
                        String docId = zalsaViaItem.docId;
                        Intrinsics.checkNotNullExpressionValue(docId, "item.docId");
                        hashMap.put(docId, "");
                    }
                }
                // The cached value picks the dialog: "ssss_popular" offers removal through
                // RemovePopularListener, and anything else offers marking through
                // MarkPopularListener.
                if (Intrinsics.areEqual("ssss_popular", hashMap.get(zalsaViaItem.docId))) {
                    // Both branches build the same dialog arguments and differ only in the message
                    // and the listener, so a change to one branch's keys usually belongs in the
                    // other too.
                    CommonDialogFragment newCommonDialog = TraceHelper.newCommonDialog(26580);
                    Bundle bundleOfTwo = TraceHelper.bundleOfTwo("title", null, "message", "Sure to remove this video from popular?");
                    bundleOfTwo.putString("positive", "Confirm");
                    bundleOfTwo.putString("negative", "cancel");
                    bundleOfTwo.putString("more", null);
                    bundleOfTwo.putInt("customLayout", 0);
                    bundleOfTwo.putBoolean("rightTopClose", false);
                    newCommonDialog.setArguments(bundleOfTwo);
                    newCommonDialog.gravity = Gravity.CENTER;
                    AppMethodBeat.o(26580);
                    // onSuccess is the success callback and onFailure the failure callback.
                    newCommonDialog.buttonListener = new RemovePopularListener(zalsaViaItem, onSuccess, onFailure);
                    // Nothing is sent until the user confirms, and the cache changes only when the
                    // success runnable runs after the server answers.
                    newCommonDialog.showAsync(((FragmentActivity) context).getSupportFragmentManager(), "BaseDialogFragment");
                } else {
                    CommonDialogFragment newCommonDialog2 = TraceHelper.newCommonDialog(26580);
                    Bundle bundleOfTwo2 = TraceHelper.bundleOfTwo("title", null, "message", "Sure to mark this video popular?");
                    bundleOfTwo2.putString("positive", "Confirm");
                    bundleOfTwo2.putString("negative", "cancel");
                    bundleOfTwo2.putString("more", null);
                    bundleOfTwo2.putInt("customLayout", 0);
                    bundleOfTwo2.putBoolean("rightTopClose", false);
                    newCommonDialog2.setArguments(bundleOfTwo2);
                    newCommonDialog2.gravity = Gravity.CENTER;
                    AppMethodBeat.o(26580);
                    newCommonDialog2.buttonListener = new MarkPopularListener(zalsaViaItem, onSuccess, onFailure);
                    newCommonDialog2.showAsync(((FragmentActivity) context).getSupportFragmentManager(), "BaseDialogFragment");
                }
                AppMethodBeat.o(41613);
                return;
            }
        }
        AppMethodBeat.o(41613);
    }

    /* Confirm dialog listener that marks the item popular. */
    public static final class MarkPopularListener implements DialogClickListener, StateListener {
        public final ZalsaViaItem item;
        public final Runnable successCallback;
        public final Runnable failureCallback;

        MarkPopularListener(ZalsaViaItem item, Runnable successCallback, Runnable failureCallback) {
            this.item = item;
            this.successCallback = successCallback;
            this.failureCallback = failureCallback;
        }

        @Override
        public void onPositiveClick() {
            AppMethodBeat.i(41638);
            PopularVideoManager popularVideoManager = PopularVideoManager.INSTANCE;
            String docId = item.docId;
            Intrinsics.checkNotNullExpressionValue(docId, "item.docId");
            // Operation "1" marks the video. MarkPopularRunnable index 0 handles success and index
            // 1 handles failure, each reading item and callbacks back from this listener.
            access$updatePopularTag(popularVideoManager, docId, "1", new MarkPopularRunnable(0, this), new MarkPopularRunnable(1, this));
            AppMethodBeat.o(41638);
        }

        @Override
        public void onNeutralClick() {}

        /**
         * Cancelling sends nothing and runs neither callback.
         */
        @Override
        public void onNegativeClick() {
            AppMethodBeat.i(41647);
            AppMethodBeat.o(41647);
        }

        // The dialog reports its positive button as onShow and its negative one as onHide.
        @Override
        public void onShow() {
            onPositiveClick();
        }

        @Override
        public void onHide() {
            onNegativeClick();
        }

        @Override
        public void onError() {
        }
    }

    /* Confirm dialog listener that removes the item from popular. */
    public static final class RemovePopularListener implements DialogClickListener, StateListener {
        public final ZalsaViaItem item;
        public final Runnable successCallback;
        public final Runnable failureCallback;

        RemovePopularListener(ZalsaViaItem item, Runnable successCallback, Runnable failureCallback) {
            this.item = item;
            this.successCallback = successCallback;
            this.failureCallback = failureCallback;
        }

        @Override
        public void onPositiveClick() {
            AppMethodBeat.i(41661);
            PopularVideoManager popularVideoManager = PopularVideoManager.INSTANCE;
            String docId = item.docId;
            Intrinsics.checkNotNullExpressionValue(docId, "item.docId");
            // Operation "0" removes the tag; on success, RemovePopularRunnable resets the cached
            // state to "".
            access$updatePopularTag(popularVideoManager, docId, "0", new RemovePopularRunnable(0, this), new RemovePopularRunnable(1, this));
            AppMethodBeat.o(41661);
        }

        @Override
        public void onNeutralClick() {}

        /**
         * Cancelling leaves the cached state unchanged and runs neither callback.
         */
        @Override
        public void onNegativeClick() {
            AppMethodBeat.i(41669);
            AppMethodBeat.o(41669);
        }

        // The dialog reports its positive button as onShow and its negative one as onHide.
        @Override
        public void onShow() {
            onPositiveClick();
        }

        @Override
        public void onHide() {
            onNegativeClick();
        }

        @Override
        public void onError() {
        }
    }
}
