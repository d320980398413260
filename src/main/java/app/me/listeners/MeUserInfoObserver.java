/*
 * Updates the Me page header from an emitted value. A Uri is treated as a new avatar: it is loaded
 * into the avatar view and the current account's nickname is set beside it. Any other value,
 * including null, makes the fragment rebind the whole account using its hasLoadedUser flag.
 */
package app.me.listeners;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.mepage.MeFragment;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.util.ImageLoader;
import androidx.lifecycle.Observer;

public final class MeUserInfoObserver implements Observer {
    public final MeFragment this$0;

    public MeUserInfoObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String uri;
        AppMethodBeat.i(54414);
        MeFragment meFragment = this.this$0;
        int baseIndex = MeFragment.BASE_INDEX;
        AccountInfo accountInfo = AccountManager2.getInstance().account;
        // Non-Uri values map to null, which selects the full rebind below.
        if (obj instanceof Uri) {
            uri = obj.toString();
        } else {
            uri = null;
        }
        if (uri != null) {
            // A Uri whose string is empty skips the image load but still updates the nickname.
            if (!TextUtils.isEmpty(uri)) {
                ImageView imageView = (ImageView) meFragment.findViewCached(R$id.iv_avatar);
                ImageLoader.loadImageWithCache(imageView, uri, 0, false);
            }
            if (accountInfo != null) {
                ((TextView) meFragment.findViewCached(R$id.tv_nickname)).setText(accountInfo.nickName);
            }
        } else {
            // accountInfo may be null here; it is passed to bindUserInfo unchanged.
            meFragment.bindUserInfo(accountInfo, meFragment.hasLoadedUser);
        }
        AppMethodBeat.o(54414);
    }
}
