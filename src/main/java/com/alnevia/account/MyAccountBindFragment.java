/*
 * Shows the link state of the INS_TYPE and YOUTUBE_TYPE accounts and lets the user link or unlink
 * each one. updateStatusViews reads bindData, paints both status views and caches the insBound and
 * youtubeBound flags. Every tap goes through clickListener to handleBindClick, which uses those
 * flags to choose between opening a bind screen for a result and showing an unbind confirmation. A
 * bind screen's RESULT_OK carrying an "info" extra flows through onActivityResult to bindAccount,
 * which hands it to AccountBindHelper with success and error callbacks. The flags are only as
 * fresh as the last updateStatusViews call.
 */
package com.alnevia.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.main.PageTrackingFragment;
import app.account.AccountInfo;
import app.account.AccountUnbindCallback;
import app.account.BindErrorCallback;
import app.account.BindFragmentChangeListener;
import app.account.BindSuccessCallback;
import app.accountbind.AccountBindHelper;
import app.news.CloudConfig;
import app.cloudconfig.KvPrefs;
import app.account.profile.ProfileTracker;
import common.core.event.EventBus;

import com.alibaba.android.arouter.core.LogisticsCenter;

public final class MyAccountBindFragment extends PageTrackingFragment {
    /**
     * Request code for both bind screens; onActivityResult ignores any other code.
     */
    public static final int REQUEST_CODE = 100;

    public View insZone;
    public View youtubeZone;
    public TextView youtubeStatusView;
    public TextView insStatusView;
    public View loadingView;

    /**
     * Linked-account data read by updateStatusViews and by the unbind path; while it is null, both
     * rows show as unbound and no unbind dialog can open.
     */
    public AccountInfo bindData;
    /**
     * These two flags are written by updateStatusViews and read by handleBindClick; both start
     * false, so until the first update every tap leads to a bind screen.
     */
    public boolean youtubeBound;
    public boolean insBound;
    public String statusText;
    public String source;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(42306);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(42306);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(42313);
        View view = inflater.inflate(R.layout.fragment_account_bind, container, false);
        AppMethodBeat.o(42313);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(42318);
        super.onViewCreated(view, savedInstanceState);

        this.insStatusView = view.findViewById(R.id.account_ins_status);
        this.youtubeStatusView = view.findViewById(R.id.account_youtube_status);

        insZone = view.findViewById(R.id.ins_zone);
        youtubeZone = view.findViewById(R.id.youtube_zone);

        View bindZoneView = view.findViewById(R.id.bind_zone);
        View bindLineView = view.findViewById(R.id.bind_line);

        // The INS_TYPE row and the bind block are always shown, while the YOUTUBE_TYPE row and the
        // bind_line view follow the cloud flag, so with the flag off only one row remains.
        boolean ytBindEnabled = CloudConfig.isYoutubeBind();
        bindZoneView.setVisibility(View.VISIBLE);
        if (insZone != null) {
            insZone.setVisibility(View.VISIBLE);
        }

        if (ytBindEnabled) {
            bindLineView.setVisibility(View.VISIBLE);
            if (youtubeZone != null) {
                youtubeZone.setVisibility(View.VISIBLE);
            }
        } else {
            bindLineView.setVisibility(View.GONE);
            if (youtubeZone != null) {
                youtubeZone.setVisibility(View.GONE);
            }
        }

        AppMethodBeat.i(42324);
        // Several ids in each row share clickListener, so a tap on the row, its type label or its
        // status text acts the same.
        if (insStatusView != null) {
            insStatusView.setOnClickListener(clickListener);
        }
        if (youtubeStatusView != null) {
            youtubeStatusView.setOnClickListener(clickListener);
        }

        if (insZone != null) {
            insZone.setOnClickListener(clickListener);
        }
        view.findViewById(R.id.account_ins_type).setOnClickListener(clickListener);
        view.findViewById(R.id.account_ins_status).setOnClickListener(clickListener);

        if (youtubeZone != null) {
            youtubeZone.setOnClickListener(clickListener);
        }
        view.findViewById(R.id.account_youtube_type).setOnClickListener(clickListener);
        view.findViewById(R.id.account_youtube_status).setOnClickListener(clickListener);

        // Each "me_page_refresh_user_success" event reaches a BindFragmentChangeListener built
        // with this fragment, observed with this fragment as the owner.
        EventBus.get().with("me_page_refresh_user_success")
                .observe(this, new BindFragmentChangeListener<>(this));

        AppMethodBeat.o(42324);
        AppMethodBeat.o(42318);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(42408);
        super.onDestroyView();
        AppMethodBeat.i(42404);
        AppMethodBeat.o(42404);
        AppMethodBeat.o(42408);
    }

    public final View.OnClickListener clickListener = view -> {
        AppMethodBeat.i(41864);
        // Maps the three ids of each row to one account type; ids outside these cases do nothing
        // here but are still reported to the click tracker below.
        switch (view.getId()) {
            case R.id.account_ins_type:
            case R.id.ins_zone:
            case R.id.account_ins_status:
                onBindItemClick(this, AccountBindInfo.INS_TYPE);
                break;
            case R.id.account_youtube_type:
            case R.id.youtube_zone:
            case R.id.account_youtube_status:
                onBindItemClick(this, AccountBindInfo.YOUTUBE_TYPE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41864);
    };

    /**
     * Static entry point that forwards to the private handleBindClick, so code holding the
     * fragment can trigger the same path as a tap.
     */
    public static final void onBindItemClick(MyAccountBindFragment fragment, int type) {
        AppMethodBeat.i(42394);
        fragment.handleBindClick(type);
        AppMethodBeat.o(42394);
    }

    /**
     * Static entry point that repaints both rows and recomputes the bound flags from bindData.
     */
    public static final void refreshStatusViews(MyAccountBindFragment fragment) {
        AppMethodBeat.i(42377);
        fragment.updateStatusViews();
        AppMethodBeat.o(42377);
    }

    private void handleBindClick(int type) {
        AppMethodBeat.i(42348);
        // Takes the bind branch unless the tapped type's own flag is set; for example, INS_TYPE
        // with insBound false opens a bind screen, while YOUTUBE_TYPE with youtubeBound true goes
        // to the unbind branch.
        if (!(type == AccountBindInfo.INS_TYPE && insBound) && !(type == AccountBindInfo.YOUTUBE_TYPE && youtubeBound)) {
            // 还未绑定时，跳转到绑定页面
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            // 跳转到绑定页面
            if (type == AccountBindInfo.INS_TYPE) {
                ProfileTracker.clickEditProfile("Ins");
                AppMethodBeat.i(24983);
                ARouter router = ARouter.getInstance();
                AppMethodBeat.i(25335);
                // A stored true picks the route "/app/my/accountBindInstagram"; false or a missing
                // key picks "/app/my/accountBindInstagramManual".
                boolean autoBind = KvPrefs.getBoolean("instagram_bind", false);
                AppMethodBeat.o(25335);
                Postcard postcard = router.build(autoBind ? "/app/my/accountBindInstagram" : "/app/my/accountBindInstagramManual");
                // completion fills the postcard's destination class and extras from the route
                // table, which the hand-built Intent needs; starting it from the fragment sends
                // the result to this fragment's onActivityResult under REQUEST_CODE.
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE);
                AppMethodBeat.o(24983);
            } else if (type == AccountBindInfo.YOUTUBE_TYPE) {
                ProfileTracker.clickEditProfile("YouTube");
                AppMethodBeat.i(24986);
                // Same launch as above, with one fixed route and no stored choice.
                Postcard postcard = ARouter.getInstance().build("/app/my/accountBindYoutube");
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_CODE);
                AppMethodBeat.o(24986);
            }
        } else {
            // 已绑定，跳转到取消绑定对话框
            AppMethodBeat.i(42357);
            String typeStr = "";
            AccountBindInfo bindInfo = null;
            // The display name and the entry are looked up in accountBindInfos by the tapped type
            // constant; with bindData or its map null, bindInfo stays null and the check below
            // returns without a dialog.
            if (bindData != null) {
                if (type == AccountBindInfo.INS_TYPE) {
                    typeStr = getString(R.string.ins_name);
                    if (bindData.accountBindInfos != null) {
                        ProfileTracker.impUnbindWindow("Ins");
                        bindInfo = bindData.accountBindInfos.get(AccountBindInfo.INS_TYPE);
                    }
                } else {
                    typeStr = getString(R.string.youtube_name);
                    if (bindData.accountBindInfos != null) {
                        ProfileTracker.impUnbindWindow("YouTube");
                        bindInfo = bindData.accountBindInfos.get(AccountBindInfo.YOUTUBE_TYPE);
                    }
                }
            }
            String bindId;
            // No dialog is shown without an entry holding an accountId; the early return closes
            // both trace brackets opened on this path, as the normal exit does.
            if (bindInfo == null || (bindId = bindInfo.accountId) == null) {
                AppMethodBeat.o(42357);
                AppMethodBeat.o(42348);
                return;
            }
            // typeStr is the name string for the tapped type and fills the placeholder in both the
            // title and the message templates.
            String promptTitle = String.format(getString(R.string.account_unbind), typeStr);
            String promptMsg = String.format(getString(R.string.account_unbind_desc), typeStr);
            String okTxt = getString(R.string.ok);
            String cancelTxt = getString(R.string.cancel);
            AppMethodBeat.i(26580);
            CommonDialogFragment confirmDialog = new CommonDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", promptTitle);
            args.putString("message", promptMsg);
            args.putString("positive", okTxt);
            args.putString("negative", cancelTxt);
            args.putString("more", null);
            args.putInt("customLayout", 0);
            args.putBoolean("rightTopClose", false);
            confirmDialog.setArguments(args);
            confirmDialog.gravity = Gravity.CENTER;
            AppMethodBeat.o(26580);
            // The callback is given this fragment, the tapped type and the account id found above,
            // so a button press is tied to the entry the dialog names.
            confirmDialog.buttonListener = new AccountUnbindCallback(this, type, bindId);

            // When the fragment is not attached, getActivity returns null and the dialog is not
            // shown.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                confirmDialog.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
            }
            AppMethodBeat.o(42357);
        }
        AppMethodBeat.o(42348);
    }

    /**
     * Derives each row from bindData: an entry for a type shows its title in the bound color and
     * sets that type's flag, while a missing entry shows the unbound string in the other color and
     * clears it. Example: a map holding only an INS_TYPE entry gives insBound true and
     * youtubeBound false. The flags are set even when the views are null.
     */
    public final void updateStatusViews() {
        AppMethodBeat.i(42361);
        AccountBindInfo ytbInfo = null;
        AccountBindInfo insInfo = null;

        if (bindData != null && bindData.accountBindInfos != null) {
            insInfo = bindData.accountBindInfos.get(AccountBindInfo.INS_TYPE);
            ytbInfo = bindData.accountBindInfos.get(AccountBindInfo.YOUTUBE_TYPE);
        }

        if (ytbInfo != null) {
            if (youtubeStatusView != null) {
                youtubeStatusView.setText(ytbInfo.title);
            }
            if (youtubeStatusView != null) {
                youtubeStatusView.setTextColor(getResources().getColor(R.color.account_bind_status_color));
            }
            youtubeBound = true;
        } else {
            if (youtubeStatusView != null) {
                youtubeStatusView.setText(R.string.account_unbound);
            }
            if (youtubeStatusView != null) {
                youtubeStatusView.setTextColor(getResources().getColor(R.color.account_unbind_status_color));
            }
            youtubeBound = false;
        }

        if (insInfo != null) {
            if (insStatusView != null) {
                insStatusView.setText(insInfo.title);
            }
            if (insStatusView != null) {
                insStatusView.setTextColor(getResources().getColor(R.color.account_bind_status_color));
            }
            insBound = true;
        } else {
            if (insStatusView != null) {
                insStatusView.setText(R.string.account_unbound);
            }
            if (insStatusView != null) {
                insStatusView.setTextColor(getResources().getColor(R.color.account_unbind_status_color));
            }
            insBound = false;
        }
        AppMethodBeat.o(42361);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(42329);
        // The loading view is hidden for any result under REQUEST_CODE, including a cancel;
        // binding continues only for RESULT_OK with a parcelable "info" extra.
        if (requestCode == REQUEST_CODE) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (resultCode == Activity.RESULT_OK && data != null) { // bind account success
                AccountBindInfo bindInfo = data.getParcelableExtra("info");
                if (bindInfo != null) {
                    bindAccount(bindInfo);
                }
            }
        }
        AppMethodBeat.o(42329);
    }

    /**
     * Shows the loading view again while AccountBindHelper works; the success callback receives
     * the same bindInfo it was given.
     */
    private void bindAccount(AccountBindInfo bindInfo) {
        AppMethodBeat.i(42352);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        AccountBindHelper.bindAccount(this, bindInfo, new BindSuccessCallback(this, bindInfo), new BindErrorCallback(this));
        AppMethodBeat.o(42352);
    }
}
