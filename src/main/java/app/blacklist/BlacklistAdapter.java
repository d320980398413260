/*
 * Binds each BlacklistInfo row to an item view: the intro line is shown or hidden, then the name,
 * the avatar and a FollowButton whose state follows blacklistStatus. convert does the full bind
 * for each row, while updateButtonState applies the same status-to-label mapping to an existing
 * button and leaves the rest of the row alone. Labels are read through the stored context, so both
 * methods pass a null label when the context or its resources are missing.
 */
package app.blacklist;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.abtest2.RemoteConfig;
import app.image.ImageLoaderHelper;
import app.ui.widget.ButtonStyler;
import com.alnevia.view.adapter.BaseQuickAdapter;

public final class BlacklistAdapter extends BaseQuickAdapter<BlacklistInfo, BaseQuickViewHolder> {
    /**
     * Kept only to resolve the button labels; if it is null, showFollowState receives a null
     * label.
     */
    public Context context;

    public BlacklistAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
        this.context = context;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, BlacklistInfo blacklistInfo) {
        AppMethodBeat.i(42077);
        AppMethodBeat.i(42075);
        // isEmpty is true for both a null and an empty intro, so either case hides the profile
        // line; any other text makes the line visible and fills it.
        if (TextUtils.isEmpty(blacklistInfo.intro)) {
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setVisible(R.id.tv_profile, false);
            }
        } else {
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setVisibleOrInvisible(R.id.tv_profile, true);
            }
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setText(R.id.tv_profile, blacklistInfo.intro);
            }
        }
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setText(R.id.tv_name, blacklistInfo.nickName);
        }
        // Declared once for both status branches below; label stays null unless a context with
        // resources is available.
        String label = null;
        Resources resources = null;
        if (baseQuickViewHolder != null) {
            ImageView imageView = (ImageView) baseQuickViewHolder.getView(R.id.iv_avatar);
            if (imageView != null) {
                ImageLoaderHelper.loadAvatar(imageView, blacklistInfo.icon, blacklistInfo.userId, null, 8);
            }
        }
        if (baseQuickViewHolder != null) {
            FollowButton followButton = (FollowButton) baseQuickViewHolder.getView(R.id.btn_blacklist);
            if (followButton != null) {
                boolean isDarkMode = ButtonStyler.isDarkMode;
                AppMethodBeat.i(43383);
                RemoteConfig.ConfigState config = RemoteConfig.getConfigState();
                // Remote-config colors replace the normal colors only when the alt follow mode
                // counts as custom; otherwise the button keeps its current colors.
                if (ButtonStyler.isCustomStyle(config.getAltFollowMode())) {
                    followButton.setNormalColors(config.getAltFollowColor(), config.getAltFollowTextColor());
                }
                AppMethodBeat.o(43383);
                followButton.setVisibility(View.VISIBLE);
                baseQuickViewHolder.addOnClickListener(R.id.btn_blacklist);
                int status = blacklistInfo.blacklistStatus;
                // Status 0 shows the followed state with the remove label, and status 1 shows the
                // unfollowed state with the blacklist label; any other value, such as 2, leaves
                // the button's state as it was.
                if (status != 0) {
                    if (status == 1) {
                        Context context2 = this.context;
                        if (!(context2 == null || (resources = context2.getResources()) == null)) {
                            label = resources.getString(R.string.blacklist);
                        }
                        followButton.showFollowState(false, label);
                    }
                } else {
                    Context context3 = this.context;
                    if (!(context3 == null || (resources = context3.getResources()) == null)) {
                        label = resources.getString(R.string.blacklist_remove);
                    }
                    followButton.showFollowState(true, label);
                }
            }
        }
        AppMethodBeat.o(42075);
        AppMethodBeat.o(42077);
    }

    public final void updateButtonState(View view, int status) {
        AppMethodBeat.i(42080);
        // The cast assumes the caller passes the FollowButton itself; any other view throws
        // ClassCastException.
        FollowButton followButton = (FollowButton) view;
        String label = null;
        if (status != 0) {
            if (status == 1) {
                Context context2 = this.context;
                Resources resources2;
                if (!(context2 == null || (resources2 = context2.getResources()) == null)) {
                    label = resources2.getString(R.string.blacklist);
                }
                followButton.showFollowState(false, label);
            }
        } else {
            Context context3 = this.context;
            Resources resources;
            if (!(context3 == null || (resources = context3.getResources()) == null)) {
                label = resources.getString(R.string.blacklist_remove);
            }
            followButton.showFollowState(true, label);
        }
        AppMethodBeat.o(42080);
    }
}
