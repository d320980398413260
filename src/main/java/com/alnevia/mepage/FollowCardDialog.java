/*
 * Shows a follow card with a user's avatar, name and follow button, in a non-focusable window that
 * does not dim the screen behind it. onCreate reads avatar_url, user_id and name from the
 * arguments. initViews binds them and styles the button from remote config. onResume reports an
 * impression and restarts a five-second dismiss timer. The timer task is built once in the
 * constructor, and onDismiss removes it so a pending task does not fire after the card closes. A
 * follow tap runs followClickListener, if one is set, and then dismisses the card.
 */
package com.alnevia.mepage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.view.FollowButton;

import app.trace.util.TraceHelper;
import app.abtest2.RemoteConfig;
import app.follow.StatsReporter;
import app.image.ImageLoaderHelper;
import app.account.profile.InvokeRunnable;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.ui.widget.ButtonStyler;
import app.dialog.BaseDialogFragment;
import app.util.MainHandler;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class FollowCardDialog extends BaseDialogFragment {
    public static final Companion Companion;
    /**
     * Assigned by the caller and may stay null. In that case a follow tap only dismisses the card.
     */
    public View.OnClickListener followClickListener;
    /**
     * Calls dismissSafely when invoked. It is created in the constructor and is the only thing
     * dismissRunnable runs.
     */
    public Function0<Unit> dismissAction;
    /** The one task posted and removed for dismissAction, so removeCallbacks finds it. */
    private Runnable dismissRunnable;
    /**
     * Id-to-view cache filled by _$_findCachedViewById and cleared in onDestroyView.
     */
    public HashMap viewCache;
    public String userId = "";
    public String avatarUrl = "";
    public String userName = "";

    static {
        AppMethodBeat.i(45387);
        Companion = new Companion(null);
        AppMethodBeat.o(45387);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public int getLayoutId() {
        return com.funnypuri.client.R.layout.account_follow_card_layout;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(45366);
        ImageLoaderHelper.loadAvatar((ImageView) _$_findCachedViewById(R.id.follow_card_avatar), this.avatarUrl, this.userId, null, 8);
        TextView follow_card_name = (TextView) _$_findCachedViewById(R.id.follow_card_name);
        follow_card_name.setText(this.userName);
        ((FollowButton) _$_findCachedViewById(R.id.follow_card_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppMethodBeat.i(45486);
                // The caller's listener runs first, and the card is then dismissed whether or not
                // a listener was set.
                View.OnClickListener listener = FollowCardDialog.this.followClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                FollowCardDialog.this.dismissSafely();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(45486);
            }
        });
        FollowButton follow_card_btn = (FollowButton) _$_findCachedViewById(R.id.follow_card_btn);
        AppMethodBeat.i(43404);
        // apply the remotely configured follow button colors
        RemoteConfig.ConfigState config = RemoteConfig.getConfigState();
        // Custom colors are applied only when the configured follow mode is a custom style.
        // Otherwise the button keeps the colors it already has.
        if (ButtonStyler.isCustomStyle(config.getFollowMode())) {
            follow_card_btn.setNormalColors(config.getFollowColor(), config.getFollowTextColor());
        }
        AppMethodBeat.o(43404);
        AppMethodBeat.o(45366);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45342);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing or null values read as empty strings, so initViews never binds a null name
            // or URL.
            String string3 = arguments.getString("avatar_url", "");
            this.avatarUrl = string3;
            String string4 = arguments.getString("user_id", "");
            this.userId = string4;
            String string5 = arguments.getString("name", "");
            this.userName = string5;
        }
        AppMethodBeat.o(45342);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(45371);
        super.onResume();
        Objects.requireNonNull(StatsReporter.INSTANCE);
        AppMethodBeat.i(43155);
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Each resume builds and hands on one imp_personal_card event with an empty property map,
        // so returning to the card reports a new impression.
        ReportEvent event = new ReportEvent("imp_personal_card", map, null, null, null, null, null, null, false, false, true, enabled,
                false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 43155);
        // dismiss the card automatically after five seconds
        // Each resume restarts the timer, so only one task is pending at a time.
        MainHandler.removeCallbacks(dismissRunnable);
        MainHandler.postDelayed(dismissRunnable, 5000L);
        AppMethodBeat.o(45371);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(45408);
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(45408);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(45374);
        // The pending timer task is removed before super.onDismiss, so it cannot call
        // dismissSafely again on a card that is already closing.
        MainHandler.removeCallbacks(dismissRunnable);
        super.onDismiss(dialog);
        AppMethodBeat.o(45374);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(45347);
        super.onStart();
        // Done in onStart because the dialog and its window exist only once the dialog has been
        // created.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // Plain assignment replaces all existing window flags with FLAG_NOT_FOCUSABLE alone,
            // so the card never takes input focus. A dimAmount of 0 leaves the screen behind it
            // undimmed.
            wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wl.dimAmount = 0.0f;
            window.setAttributes(wl);
        }
        AppMethodBeat.o(45347);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        AppMethodBeat.i(45354);
        // the card is never cancelable
        super.setCancelable(false);
        AppMethodBeat.o(45354);
    }

    /**
     * Returns the cached view, or looks it up under getView() and caches it. Returns null while no
     * view exists, which includes after onDestroyView.
     */
    public View _$_findCachedViewById(int id) {
        AppMethodBeat.i(45401);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                AppMethodBeat.o(45401);
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(45401);
        return view;
    }

    private final void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(45405);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(45405);
    }

    /**
     * dismissAction and its task are created once per instance, so onResume and onDismiss both
     * work from the same task.
     */
    public FollowCardDialog() {
        AppMethodBeat.i(45383);
        // Kotlin Function0 whose invoke dismisses this dialog and returns Unit. It is wrapped
        // below so MainHandler can post it as a Runnable.
        final class DismissTask extends Lambda implements Function0 {
            DismissTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(46026);
                AppMethodBeat.i(46030);
                FollowCardDialog.this.dismissSafely();
                AppMethodBeat.o(46030);
                Unit result = Unit.INSTANCE;
                AppMethodBeat.o(46026);
                return result;
            }
        }
        this.dismissAction = new DismissTask();
        this.dismissRunnable = new InvokeRunnable(this.dismissAction);
        AppMethodBeat.o(45383);
    }
}
