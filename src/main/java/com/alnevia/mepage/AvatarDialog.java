/*
 * Shows a centered, content-sized avatar dialog with a user's picture, a badge, and a title and
 * description chosen from the widget image, widget type and topic link. Companion.create packs
 * these values into the arguments, onCreate reads them back into fields, and initViews binds them
 * to views through a per-instance view cache. Tapping the content opens the topic link or the
 * creator rank page and sets contentClicked. onDismiss reads that flag to decide whether to report
 * a cancel.
 */
package com.alnevia.mepage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.deeplink.DeepLinkHelper;
import app.image.ImageLoaderHelper;
import app.account.profile.ProfileTracker;
import app.dialog.BaseDialogFragment;
import app.util.AvatarUtil;
import app.util.UrlUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvatarDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Holds the create factory and is built once in the static block below.
     */
    public static final Companion Companion;
    /**
     * Set to true only when the content area is tapped. Any dismissal while it is false, including
     * the close button, is reported as a cancel in onDismiss.
     */
    public boolean contentClicked;
    /**
     * Maps view ids to views found under getView(). It is filled lazily by _$_findCachedViewById
     * and cleared in onDestroyView, so a recreated view hierarchy is looked up afresh.
     */
    public HashMap viewCache;
    /**
     * The empty-string defaults let the length checks in initViews and onClick run even when the
     * dialog was created without arguments.
     */
    public String userId = "";
    public String avatarUrl = "";
    public int userRank;
    public String widgetImage = "";
    public String topicLink = "";
    public int widgetType;

    static {
        AppMethodBeat.i(45394);
        Companion = new Companion(null);
        AppMethodBeat.o(45394);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A null rank is stored as 0, and the other values are stored as given under the keys
         * onCreate reads back.
         */
        public final AvatarDialog create(String avatarUrl, String userId, Integer rank, String widget, String topic, int type) {
            AppMethodBeat.i(46000);
            AvatarDialog dialog = new AvatarDialog();
            Bundle bundle = TraceHelper.bundleOfTwo("avatar_url", avatarUrl, "user_id", userId);
            bundle.putInt("user_rank", rank != null ? rank.intValue() : 0);
            bundle.putString("widget_image", widget);
            bundle.putString("topic_link", topic);
            bundle.putInt("widget_type", type);
            dialog.setArguments(bundle);
            AppMethodBeat.o(46000);
            return dialog;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_avatar;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(45376);
        // This and every lookup below return null before the view exists, so initViews must run
        // after the fragment's view has been created.
        ImageLoaderHelper.loadAvatar((ImageView) _$_findCachedViewById(com.alnevia.R.id.iv_avatar), this.avatarUrl, this.userId, null, 8);
        AvatarUtil.bindAvatar((ImageView) _$_findCachedViewById(com.alnevia.R.id.iv_avatar_badge), this.widgetImage, this.userRank);
        // An empty widget image always gives the default texts. With an image, type 3 gives the
        // creator texts, otherwise a non-empty topic link gives the topic texts, otherwise the
        // defaults. For example, an image with type 1 and an empty topic link shows the default
        // title and description.
        if (this.widgetImage.length() > 0) {
            int widgetType = this.widgetType;
            if (widgetType == 3) {
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_title)).setText(R.string.avatar_dialog_title_creator);
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_des)).setText(R.string.avatar_dialog_content_creator);
            } else if (this.topicLink.length() > 0) {
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_title)).setText(R.string.avatar_dialog_title_topic);
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_des)).setText(R.string.avatar_dialog_content_topic);
            } else {
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_title)).setText(R.string.avatar_dialog_title);
                ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_des)).setText(R.string.avatar_dialog_content);
            }
        } else {
            ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_title)).setText(R.string.avatar_dialog_title);
            ((TextView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_des)).setText(R.string.avatar_dialog_content);
        }
        ((ImageView) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_close)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(com.alnevia.R.id.avatar_dialog_content)).setOnClickListener(this);
        AppMethodBeat.o(45376);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45363);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their empty defaults, and the dialog shows the default
        // texts with rank 0.
        if (arguments != null) {
            // getString falls back to the empty default when the key is missing or holds null, so
            // a null widget or topic passed to create also reads back as "".
            String string3 = arguments.getString("avatar_url", "");
            this.avatarUrl = string3;
            String string4 = arguments.getString("user_id", "");
            this.userId = string4;
            this.userRank = arguments.getInt("user_rank");
            String string5 = arguments.getString("widget_image", "");
            this.widgetImage = string5;
            String string6 = arguments.getString("topic_link", "");
            this.topicLink = string6;
            this.widgetType = arguments.getInt("widget_type", 0);
        }
        AppMethodBeat.o(45363);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(45368);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // -2 is WRAP_CONTENT for both width and height, so the window sizes itself to the
            // dialog content.
            window.setLayout(-2, -2);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        AppMethodBeat.o(45368);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        Integer clickId;
        AppMethodBeat.i(45382);
        if (v != null) {
            clickId = Integer.valueOf(v.getId());
        } else {
            clickId = null;
        }
        // A null view yields a null id that matches neither branch, but the click is still passed
        // to the tracking helper below.
        if (clickId != null && clickId.intValue() == R.id.avatar_dialog_close) {
            // Cleared before dismissing, so the onDismiss triggered by dismissSafely reports a
            // cancel.
            this.contentClicked = false;
            dismissSafely();
        } else if (clickId != null && clickId.intValue() == R.id.avatar_dialog_content) {
            // Set before dismissSafely, so the resulting onDismiss sees true and skips the cancel
            // event.
            this.contentClicked = true;
            // A non-empty topic link is opened as a deep link. Otherwise the fixed creator rank
            // path is opened. Both are tagged with the same source string.
            if (this.topicLink.length() > 0) {
                DeepLinkHelper.openUrlWithDefault$default(this.topicLink, "portrait_widget_window", 0, 4);
            } else {
                UrlUtils.openUrl("/creator/rank", "portrait_widget_window");
            }
            ProfileTracker.clickWidgetWindow("original_rank");
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(45382);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(45407);
        super.onDestroyView();
        // Drops views that belong to the destroyed hierarchy so they are not reused by a later
        // view.
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(45407);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(45388);
        super.onDismiss(dialog);
        // closing without opening the content counts as a cancel
        if (!this.contentClicked) {
            ProfileTracker.clickWidgetWindow("cancel");
        }
        AppMethodBeat.o(45388);
    }

    /**
     * Checks the cache first, then searches under the fragment's root view and caches what it
     * finds. Returns null without caching while no view exists. A cached null is looked up again
     * on the next call, because the null check treats it like a miss.
     */
    public View _$_findCachedViewById(int id) {
        AppMethodBeat.i(45399);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                AppMethodBeat.o(45399);
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(45399);
        return view;
    }

    private final void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(45403);
        // The map is cleared rather than discarded, so the same HashMap serves the next view
        // hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(45403);
    }

    /** Same as Companion.create, for callers that reach it statically. */
    public static AvatarDialog newInstance(String avatarUrl, String userId, Integer rank, String widget, String topic, int type) {
        return Companion.create(avatarUrl, userId, rank, widget, topic, type);
    }
}
