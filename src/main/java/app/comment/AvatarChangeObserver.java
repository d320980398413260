/*
 * LiveData observer that refreshes the comment dialog's avatar view when account data changes. A
 * logged-in session loads the account icon URL into ivAvatar through ImageLoaderHelper. Otherwise
 * the view falls back to a bundled default drawable. ivAvatar must already be initialised, because
 * both branches throw if it is null.
 */
package app.comment;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.image.ImageLoaderHelper;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarChangeObserver implements Observer {
    public final CommentDialog dialog;

    public AvatarChangeObserver(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override // eventbus.core.Observer
    public final void onChanged(Object data) {
        CommentDialog commentDialog = this.dialog;
        AccountInfo accountInfo = (AccountInfo) data;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51257);
        Intrinsics.checkNotNullParameter(commentDialog, "this$0");
        AppMethodBeat.i(49134);
        // The avatar comes from the current AccountManager2, not the emitted AccountInfo, so it shows
        // the login state at delivery time.
        AccountManager2 userSession = AccountManager2.getInstance();
        if (userSession.isLoggedIn()) {
            ImageView imageView = commentDialog.ivAvatar;
            if (imageView != null) {
                AccountInfo iconAccount = userSession.account;
                // If the session reports logged in but holds no account, iconUrl stays null and
                // the loader is handed a null URL.
                String iconUrl = iconAccount != null ? iconAccount.getIconUrl() : null;
                AccountInfo avatarAccount = userSession.account;
                ImageLoaderHelper.loadImageWithCallback(imageView, iconUrl, null, null);
            } else {
                // A null ivAvatar means the dialog's views were not set up yet, so Kotlin's
                // uninitialized-property exception is raised and the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("ivAvatar");
                throw null;
            }
        } else {
            ImageView defaultImageView = commentDialog.ivAvatar;
            if (defaultImageView != null) {
                // Logged-out users see the static avatar resource in place of any icon that was
                // loaded earlier.
                defaultImageView.setImageResource(R.drawable.slide_video_avatar);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivAvatar");
                throw null;
            }
        }
        AppMethodBeat.o(49134);
        AppMethodBeat.o(51257);
    }
}
