/*
 * First privacy dialog, with agree and disagree buttons. Agree stores the flag, notifies the
 * listener, hands AppUtilsKt.getPrivacyResult() to the parent fragment manager's m0 under
 * "key_privacy", and dismisses the dialog. Disagree dismisses this dialog and, when the host is a
 * PrivacyBaseActivity that is not finishing, opens PrivacyConfirmDialogFragment with the host as
 * its listener. initView wires both buttons, makes links in the description clickable, and styles
 * the agree button from RemoteConfig. viewCache keeps view lookups by id and is cleared when the
 * view is destroyed.
 */
package com.alnevia.privacy;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.FastOnClick;

import app.abtest2.RemoteConfig;
import app.privacy.BaseDialogFragment;
import app.privacy.Dismissible;
import app.privacy.PrivacyUtils;
import app.ui.widget.ButtonStyler;
import app.util.AppUtilsKt;

import java.util.HashMap;

public final class PrivacyNoticeDialogFragment extends BaseDialogFragment {

    public final FastOnClick clickListener;
    /**
     * Maps an Integer id to a View. It is created lazily in initView and cleared in
     * onDialogDestroyed; a null lookup result can be stored as a value.
     */
    public HashMap viewCache;

    public PrivacyNoticeDialogFragment() {
        AppMethodBeat.i(30357);
        clickListener = new FastOnClick() {
            @Override
            public void onFastClick(View view) {
                AppMethodBeat.i(30353);
                Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
                if (viewId != null && viewId.intValue() == R.id.btn_agree) {
                    // Uses getContext here, while the confirm dialog passes getActivity.
                    PrivacyUtils.setPrivacyFlag(getContext(), true);
                    Dismissible dismissible = PrivacyNoticeDialogFragment.this.listener;
                    if (dismissible != null) {
                        dismissible.onDismiss();
                    }
                    // Sent after the listener's onDismiss and before the dialog closes.
                    getParentFragmentManager().m0("key_privacy", AppUtilsKt.getPrivacyResult());
                    dismissSafely();
                } else if (viewId != null && viewId.intValue() == R.id.btn_disagree) {
                    // The notice is dismissed first; the confirm dialog is created afterwards.
                    dismissSafely();
                    FragmentActivity activity = getActivity();
                    // With any other host, disagree only closes the notice.
                    PrivacyBaseActivity ba = (activity instanceof PrivacyBaseActivity ? (PrivacyBaseActivity) activity : null);
                    AppMethodBeat.i(30320);
                    if (ba != null && !ba.isFinishing()) {
                        PrivacyConfirmDialogFragment fragment = new PrivacyConfirmDialogFragment();
                        // Agreeing in the confirm dialog then calls the host's onDismiss, which
                        // records agreement and runs initContent(20).
                        fragment.listener = ba;
                        fragment.showDialog(ba.getSupportFragmentManager(), "BaseDialogFragment");
                        AppMethodBeat.o(30320);
                    } else {
                        AppMethodBeat.o(30320);
                    }
                }
                AppMethodBeat.o(30353);
            }
        };
        AppMethodBeat.o(30357);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_notice;
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(30355);
        if (view != null) {
            // Kept as a TextView because it is passed twice to applyStyle below.
            TextView tvAgree = view.findViewById(R.id.btn_agree);
            tvAgree.setOnClickListener(clickListener);
            view.findViewById(R.id.btn_disagree).setOnClickListener(clickListener);

            FragmentActivity context = getActivity();
            if (context != null) {
                //noinspection ConstantConditions
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                // Without this movement method, taps on link spans in the text would not be
                // handled.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                // Looked up through getView() by the com.alnevia id. If getView() returns null,
                // nothing is cached and null is passed to linkifyUrls.
                int descId = com.alnevia.R.id.tv_desc;
                AppMethodBeat.i(30360);
                if (viewCache == null) {
                    viewCache = new HashMap();
                }
                // A hit skips getView; a stored null value counts as a miss and triggers a new
                // search.
                View cachedDesc = (View) viewCache.get(descId);
                if (cachedDesc == null) {
                    View root = getView();
                    if (root == null) {
                        AppMethodBeat.o(30360);
                        cachedDesc = null;
                    } else {
                        cachedDesc = root.findViewById(descId);
                        // The result is cached even when it is null.
                        viewCache.put(descId, cachedDesc);
                        AppMethodBeat.o(30360);
                    }
                } else {
                    AppMethodBeat.o(30360);
                }
                // 8 marks the fourth argument as left to its default value
                PrivacyUtils.linkifyUrls(
                        context,
                        (TextView) cachedDesc,
                        ContextCompat.getColor(context, R.color.game_text_color_black_60alpha),
                        null,
                        8
                );
            }

            Float radius = 26.7F;
            AppMethodBeat.i(43419);
            // The style, background colour and text colour come from remote config; the agree view
            // fills two slots and the third view is null.
            RemoteConfig.ButtonConfig buttonConfig = RemoteConfig.getButtonConfig();
            ButtonStyler.applyStyle(buttonConfig.getStyle(), buttonConfig.getColor(), buttonConfig.getTextColor(),
                    tvAgree, tvAgree, null, radius);
            AppMethodBeat.o(43419);
        }
        AppMethodBeat.o(30355);
    }

    @Override
    public void onDialogDestroyed() {
        AppMethodBeat.i(30364);
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            // The map is kept and only emptied, so the next initView fills it again.
            hashMap.clear();
        }
        AppMethodBeat.o(30364);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(30367);
        super.onDestroyView();
        // The cache is cleared only after the base class has torn down the view.
        onDialogDestroyed();
        AppMethodBeat.o(30367);
    }
}
