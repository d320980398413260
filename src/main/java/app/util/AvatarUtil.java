/*
 * Decides how a user's avatar is shown: a given URL wins, otherwise a rank from 1 to 50 picks a
 * bundled badge image, otherwise nothing is shown. resolveTag returns a text tag for that same
 * choice, and bindAvatar applies it to an ImageView; both use isValidRank for the range check.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AvatarUtil {
    static {
        AppMethodBeat.i(43831);
        AppMethodBeat.o(43831);
    }

    /**
     * Returns userId (or an empty string if it is null) when avatarUrl is non-empty, else "top"
     * for a rank in 1..50, else "none"; e.g. no URL and rank 51 gives "none".
     */
    public static final String resolveTag(String avatarUrl, String userId, Integer localRank) {
        AppMethodBeat.i(43822);
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (userId == null) {
                userId = "";
            }
        } else if (isValidRank(localRank)) {
            userId = "top";
        } else {
            userId = "none";
        }
        AppMethodBeat.o(43822);
        return userId;
    }

    public static final void bindAvatar(ImageView avatarView, String avatarUrl, int localRank) {
        AppMethodBeat.i(43816);
        if (avatarView == null) {
            AppMethodBeat.o(43816);
            return;
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(avatarView, avatarUrl);
        } else if (isValidRank(Integer.valueOf(localRank))) {
            avatarView.setVisibility(View.VISIBLE);
            // Ranks 1, 2 and 3 get their own images, and every other rank from 4 to 50 shares
            // ic_avatar_other.
            if (localRank == 1) {
                ImageLoadUtils.loadResourceWithFade(avatarView, R.drawable.ic_avatar_first);
            } else if (localRank != 2) {
                if (localRank != 3) {
                    ImageLoadUtils.loadResourceWithFade(avatarView, R.drawable.ic_avatar_other);
                } else {
                    ImageLoadUtils.loadResourceWithFade(avatarView, R.drawable.ic_avatar_third);
                }
            } else {
                ImageLoadUtils.loadResourceWithFade(avatarView, R.drawable.ic_avatar_second);
            }
        } else {
            avatarView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(43816);
    }

    public static final boolean isValidRank(Integer rank) {
        AppMethodBeat.i(43818);
        // Both ends are inclusive, so 1 and 50 pass while 0, 51 and null fail.
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(1, 50);
        boolean z = false;
        if (rank != null) {
            int intValue = rank.intValue();
            if (range.getFirst() <= intValue && intValue <= range.getLast()) {
                z = true;
            }
        }
        AppMethodBeat.o(43818);
        return z;
    }
}
