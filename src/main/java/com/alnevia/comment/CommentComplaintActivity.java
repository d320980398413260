/*
 * Lets the user report a comment. Five rows each toggle one reason checkbox, and checking a row's
 * box clears the other four. Choosing a row stores that reason's English string in reason and
 * selects tv_submit; clearing it sets reason to null and deselects the button. Submit sends docId,
 * commentId and reason in a RemoteRequest only when no request is in flight,
 * NetCheckUtils.isWifi() is true, and a reason is set. The result is handled on the main thread,
 * where success and error each show a toast and finish the activity. commentItem is filled by
 * ARouter.inject in onCreate, before any click can read it.
 */
package com.alnevia.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import app.comment.gif.BlacklistStatusConsumer;
import app.comment.gif.CommentApi;
import app.comment.gif.CommentApiUrls;
import app.comment.gif.ErrorCallbackConsumer;
import app.network.request.RemoteRequest;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util3.AppUtils;
import app.util.LanguageUtil;
import app.util.NetCheckUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/app/comment/complaint")
public final class CommentComplaintActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Set by the ARouter injector from the comment_item extra. It may be null, and then docId and
     * commentId are sent as null.
     */
    public CommentItem commentItem;
    /**
     * English text of the chosen reason, or null when no box is checked. Submit sends nothing
     * while it is null.
     */
    public String reason;
    /**
     * Turns true when a request is sent and is never reset here. Both result handlers finish the
     * activity, so later submit taps return early until the screen closes.
     */
    public boolean submitting;
    /**
     * Id-to-view map used only by findCachedView; null until its first call.
     */
    public HashMap _$_findViewCache;

    /**
     * Clears every reason box except the one passed in; boxes are compared with areEqual. For
     * example, passing cb_fraud unchecks the pornography, personal attacks, ad and other boxes and
     * leaves fraud as it was, and the caller then checks it.
     */
    public final void uncheckOthers(CheckBox checkBox) {
        AppMethodBeat.i(40122);
        int pornographyId = R$id.cb_pornography;
        if (!Intrinsics.areEqual(checkBox, (CheckBox) findCachedView(pornographyId))) {
            CheckBox pornographyBox = (CheckBox) findCachedView(pornographyId);
            // Each of these checks throws if the layout has no such box, so a missing id fails
            // here instead of being skipped.
            Intrinsics.checkNotNullExpressionValue(pornographyBox, "cb_pornography");
            pornographyBox.setChecked(false);
        }
        int personalAttacksId = R$id.cb_personal_attacks;
        if (!Intrinsics.areEqual(checkBox, (CheckBox) findCachedView(personalAttacksId))) {
            CheckBox personalAttacksBox = (CheckBox) findCachedView(personalAttacksId);
            Intrinsics.checkNotNullExpressionValue(personalAttacksBox, "cb_personal_attacks");
            personalAttacksBox.setChecked(false);
        }
        int adId = R$id.cb_ad;
        if (!Intrinsics.areEqual(checkBox, (CheckBox) findCachedView(adId))) {
            CheckBox adBox = (CheckBox) findCachedView(adId);
            Intrinsics.checkNotNullExpressionValue(adBox, "cb_ad");
            adBox.setChecked(false);
        }
        int fraudId = R$id.cb_fraud;
        if (!Intrinsics.areEqual(checkBox, (CheckBox) findCachedView(fraudId))) {
            CheckBox fraudBox = (CheckBox) findCachedView(fraudId);
            Intrinsics.checkNotNullExpressionValue(fraudBox, "cb_fraud");
            fraudBox.setChecked(false);
        }
        int otherId = R$id.cb_other;
        if (!Intrinsics.areEqual(checkBox, (CheckBox) findCachedView(otherId))) {
            CheckBox otherBox = (CheckBox) findCachedView(otherId);
            Intrinsics.checkNotNullExpressionValue(otherBox, "cb_other");
            otherBox.setChecked(false);
        }
        AppMethodBeat.o(40122);
    }

    /**
     * Injects the route extra first, then sets the toolbar title and routes taps on back, the five
     * reason rows and submit to onClick.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(40104);
        super.onCreate(bundle);
        // Must run before any click handler reads commentItem. Without it, commentItem stays null
        // and the report goes out without ids.
        ARouter.getInstance().inject(this);
        AppMethodBeat.i(40111);
        TextView textView = (TextView) findCachedView(R$id.tv_toolbar_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_toolbar_title");
        // The title is set from the comment_operate_complaint string resource.
        textView.setText(getResources().getString(R.string.comment_operate_complaint));
        ((ImageView) findCachedView(R$id.iv_back)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R$id.ll_pornography)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R$id.ll_personal_attacks)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R$id.ll_ad)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R$id.ll_fraud)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R$id.ll_other)).setOnClickListener(this);
        ((TextView) findCachedView(R$id.tv_submit)).setOnClickListener(this);
        AppMethodBeat.o(40111);
        AppMethodBeat.o(40104);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    /**
     * Dispatches on the clicked view's id. Back finishes, a reason row toggles its box, and submit
     * may send the report. Every path except the two early returns in the submit case reaches the
     * shared tracking at the end.
     */
    @Override
    public void onClick(View view) {
        int viewId = TraceHelper.getViewId(40118, view, "v");
        // noValue is always null; it serves as the commentId fallback when commentItem is null.
        String noValue = null;
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            // If the ad box is checked, it is cleared, tv_submit is deselected and reason is set
            // to null. Otherwise submit is selected, the other boxes are cleared, this box is
            // checked and reason takes the English ad string. The fraud, other, personal attacks
            // and pornography cases repeat these steps with their own box and string.
            case R.id.ll_ad: {
                int boxId = R$id.cb_ad;
                CheckBox box = (CheckBox) findCachedView(boxId);
                Intrinsics.checkNotNullExpressionValue(box, "cb_ad");
                if (box.isChecked()) {
                    CheckBox boxToUncheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToUncheck, "cb_ad");
                    boxToUncheck.setChecked(false);
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(false);
                    this.reason = null;
                } else {
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(true);
                    CheckBox selectedBox = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(selectedBox, "cb_ad");
                    // uncheckOthers runs before this box is checked, so it never clears the new
                    // choice.
                    uncheckOthers(selectedBox);
                    CheckBox boxToCheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToCheck, "cb_ad");
                    boxToCheck.setChecked(true);
                    // reason is read through LanguageUtil.getEnglishString rather than getString,
                    // so it is not the display-language text the user sees.
                    this.reason = LanguageUtil.instance.getEnglishString(this, R.string.comment_operate_complaint_ad);
                }
                break;
            }
            case R.id.ll_fraud: {
                int boxId = R$id.cb_fraud;
                CheckBox box = (CheckBox) findCachedView(boxId);
                Intrinsics.checkNotNullExpressionValue(box, "cb_fraud");
                if (box.isChecked()) {
                    CheckBox boxToUncheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToUncheck, "cb_fraud");
                    boxToUncheck.setChecked(false);
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(false);
                    this.reason = null;
                } else {
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(true);
                    CheckBox selectedBox = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(selectedBox, "cb_fraud");
                    uncheckOthers(selectedBox);
                    CheckBox boxToCheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToCheck, "cb_fraud");
                    boxToCheck.setChecked(true);
                    this.reason = LanguageUtil.instance.getEnglishString(this, R.string.comment_operate_complaint_fraud);
                }
                break;
            }
            case R.id.ll_other: {
                int boxId = R$id.cb_other;
                CheckBox box = (CheckBox) findCachedView(boxId);
                Intrinsics.checkNotNullExpressionValue(box, "cb_other");
                if (box.isChecked()) {
                    CheckBox boxToUncheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToUncheck, "cb_other");
                    boxToUncheck.setChecked(false);
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(false);
                    this.reason = null;
                } else {
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(true);
                    CheckBox selectedBox = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(selectedBox, "cb_other");
                    uncheckOthers(selectedBox);
                    CheckBox boxToCheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToCheck, "cb_other");
                    boxToCheck.setChecked(true);
                    this.reason = LanguageUtil.instance.getEnglishString(this, R.string.comment_operate_complaint_other);
                }
                break;
            }
            case R.id.ll_personal_attacks: {
                int boxId = R$id.cb_personal_attacks;
                CheckBox box = (CheckBox) findCachedView(boxId);
                Intrinsics.checkNotNullExpressionValue(box, "cb_personal_attacks");
                if (box.isChecked()) {
                    CheckBox boxToUncheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToUncheck, "cb_personal_attacks");
                    boxToUncheck.setChecked(false);
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(false);
                    this.reason = null;
                } else {
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(true);
                    CheckBox selectedBox = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(selectedBox, "cb_personal_attacks");
                    uncheckOthers(selectedBox);
                    CheckBox boxToCheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToCheck, "cb_personal_attacks");
                    boxToCheck.setChecked(true);
                    this.reason = LanguageUtil.instance.getEnglishString(this, R.string.comment_operate_complaint_personal_attacks);
                }
                break;
            }
            case R.id.ll_pornography: {
                int boxId = R$id.cb_pornography;
                CheckBox box = (CheckBox) findCachedView(boxId);
                Intrinsics.checkNotNullExpressionValue(box, "cb_pornography");
                if (box.isChecked()) {
                    CheckBox boxToUncheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToUncheck, "cb_pornography");
                    boxToUncheck.setChecked(false);
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(false);
                    this.reason = null;
                } else {
                    TextView submitView = (TextView) findCachedView(R$id.tv_submit);
                    Intrinsics.checkNotNullExpressionValue(submitView, "tv_submit");
                    submitView.setSelected(true);
                    CheckBox selectedBox = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(selectedBox, "cb_pornography");
                    uncheckOthers(selectedBox);
                    CheckBox boxToCheck = (CheckBox) findCachedView(boxId);
                    Intrinsics.checkNotNullExpressionValue(boxToCheck, "cb_pornography");
                    boxToCheck.setChecked(true);
                    this.reason = LanguageUtil.instance.getEnglishString(this, R.string.comment_operate_complaint_pornography);
                }
                break;
            }
            case R.id.tv_submit: {
                // A tap while a request is in flight returns here. The click is still tracked and
                // the trace section is still closed, because this return skips the shared end of
                // the method.
                if (this.submitting) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(40118);
                    return;
                }
                // Nothing is sent unless NetCheckUtils.isWifi() is true. Otherwise a net_gardanex
                // toast is shown and submitting stays false, so a later tap can try again.
                if (!NetCheckUtils.isWifi()) {
                    AppUtilsKt.showShortToastRes(R.string.net_gardanex);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(40118);
                    return;
                }
                // reason is copied to a local so the request carries the value at tap time. With
                // no reason chosen, nothing is sent and submitting stays false, so the user can
                // pick a reason and tap again.
                String reason = this.reason;
                if (reason != null) {
                    // submitting is set before the request is built, so a quick second tap takes
                    // the early return above.
                    this.submitting = true;
                    CommentApi api = CommentApi.INSTANCE;
                    CommentItem item = this.commentItem;
                    // A null commentItem sends both docId and commentId as null instead of
                    // failing.
                    String docId = item != null ? item.docId : null;
                    String commentId = item != null ? item.commentId : noValue;
                    // Both outcomes finish the activity, which is why submitting never needs to be
                    // reset.
                    CommentApi.ResultCallback callback = new CommentApi.ResultCallback() {
                        @Override
                        public void onError(Throwable th) {
                            AppMethodBeat.i(39940);
                            // A BlacklistedException shows the blacklist_comment_toast text
                            // through showCenterToast with the extra arguments 0 and -100. Any
                            // other error shows the net_gardanex toast.
                            if (th instanceof CommentApi.BlacklistedException) {
                                AppUtilsKt.showCenterToast(CommentComplaintActivity.this.getResources()
                                        .getString(R.string.blacklist_comment_toast), 0, -100, Toast.LENGTH_SHORT);
                            } else {
                                AppUtilsKt.showShortToastRes(R.string.net_gardanex);
                            }
                            CommentComplaintActivity.this.finish();
                            AppMethodBeat.o(39940);
                        }

                        @Override
                        public void onSuccess(String response) {
                            AppMethodBeat.i(39937);
                            AppUtilsKt.showShortToastRes(R.string.comment_submit_success);
                            CommentComplaintActivity.this.finish();
                            AppMethodBeat.o(39937);
                        }
                    };
                    Objects.requireNonNull(api);
                    // Send the complaint request
                    AppMethodBeat.i(39886);
                    // The basic params map is cast to HashMap and the three fields are added to
                    // it. The cast throws if getBasicParams returns another Map type, and docId or
                    // commentId may be put in as null.
                    Map<String, String> params = AppUtils.getBasicParams();
                    Intrinsics.checkNotNullExpressionValue(params, "AppUtils.getBasicParams()");
                    HashMap<String, String> paramMap = (HashMap) params;
                    paramMap.put("docId", docId);
                    paramMap.put("commentId", commentId);
                    paramMap.put("reason", reason);
                    // The request is built with 2 passed to the constructor. It then gets the
                    // params, REPORT_URL as its url, and needSign set to true before it is
                    // subscribed.
                    RemoteRequest request = new RemoteRequest(2);
                    request.setParams(params);
                    Objects.requireNonNull(CommentApiUrls.instance);
                    request.url = CommentApiUrls.REPORT_URL;
                    request.needSign = true;
                    // The request runs on the RxJava I/O scheduler and its results come back on
                    // the Android main thread, where the callback can show toasts and finish.
                    // BlacklistStatusConsumer receives each result and ErrorCallbackConsumer each
                    // error, both wrapping the same callback. The completion action and
                    // subscription consumer are empty, and the check only ensures the returned
                    // Disposable is not null.
                    Intrinsics.checkNotNullExpressionValue(request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BlacklistStatusConsumer<>(callback), new ErrorCallbackConsumer<>(callback),
                                    io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()),
                            "RemoteRequest(AbstractRe\u2026il(it)\n                })");
                    AppMethodBeat.o(39886);
                }
                break;
            }
            default:
                break;
        }
        // Shared end for back, the row toggles, a completed submit and unknown ids. It records the
        // click and closes the section that getViewId was given.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40118);
    }

    /**
     * Turns on dark status-bar mode, then sets activity_comment_complaint as the content view.
     */
    @Override
    public void initLayout() {
        AppMethodBeat.i(40108);
        setStatusBarDarkMode(true);
        setContentView(R.layout.activity_comment_complaint);
        AppMethodBeat.o(40108);
    }

    /**
     * Returns the view for id i and calls findViewById only when the map has no non-null entry for
     * it. For example, uncheckOthers looks up cb_ad several times, but only the first lookup
     * searches the view tree.
     */
    public View findCachedView(int i) {
        AppMethodBeat.i(40129);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(40129);
        return view;
    }
}
