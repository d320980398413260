/*
 * Reacts to event-bus changes for a MeFragment in three modes. Mode 0 refreshes the profile from
 * the current account. A Uri value reloads only the avatar and sets the nickname. Any other value
 * rebinds the whole user info, passing the fragment's userLoaded flag. Mode 1 calls readFromNet.
 * Mode 2 opens the upload page with the source "profile_analysis". Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.util.ImageLoadUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.mepage.MeFragment;

import eventbus.core.live.EventBus;

public final class MeProfileObserver<T> implements EventBus.ChangeListener<Object> {
    /**
     * Chooses the branch in onChanged. Only 0, 1 and 2 are handled.
     */
    public final int mode;
    public final Object owner;

    public MeProfileObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(45466);
                ((MeFragment) this.owner).readFromNet();
                AppMethodBeat.o(45466);
            } else if (i == 2) {
                AppMethodBeat.i(45924);
                MeFragment meFragment = (MeFragment) this.owner;
                int requestCode = MeFragment.REQUEST_CODE;
                AppMethodBeat.i(45337);
                meFragment.openUploadPage("profile_analysis");
                AppMethodBeat.o(45337);
                AppMethodBeat.o(45924);
            } else {
                throw null;
            }
        } else {
            AppMethodBeat.i(45406);
            // The account is read once here and may be null. The Uri branch checks it; the other
            // branch passes it on as is.
            AccountInfo accountInfo = AccountManager2.InstanceHolder.instance.account;
            // A Uri means only the avatar changed; anything else rebinds the whole user info.
            if (obj instanceof Uri) {
                String obj2 = obj.toString();
                // An empty Uri string skips the image load, but the nickname below is still set.
                if (!TextUtils.isEmpty(obj2)) {
                    ImageView imageView = (ImageView) ((MeFragment) this.owner)._$_findCachedViewById(R$id.iv_avatar);
                    ImageLoadUtils.loadImageWithCacheFlag(imageView, obj2, 0, false);
                }
                // The nickname is set only when an account exists, whether or not the avatar was
                // loaded.
                if (accountInfo != null) {
                    TextView textView = (TextView) ((MeFragment) this.owner)._$_findCachedViewById(R$id.tv_nickname);
                    textView.setText(accountInfo.nickName);
                }
            } else {
                MeFragment meFragment = (MeFragment) this.owner;
                boolean userLoaded = meFragment.userLoaded;
                AppMethodBeat.i(45296);
                // When no account is logged in, this receives null.
                meFragment.bindUserInfo(accountInfo, userLoaded);
                AppMethodBeat.o(45296);
            }
            AppMethodBeat.o(45406);
        }
    }
}
