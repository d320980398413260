/*
 * Chooses what an avatar ImageView shows from a head URL and a fans rank: the URL image first,
 * then a rank picture for ranks 1 to 50, otherwise the view is hidden. resolveBadgeText follows
 * the same URL-then-rank order to pick a text. showBadge shows or hides a separate badge view from
 * its URL through Glide.
 */
package app.util

import android.view.View
import android.widget.ImageView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

object AvatarUtils {
    @JvmStatic
    fun isRankValid(rank: Int?): Boolean {
        AppMethodBeat.i(52816);
        // Accepts only non-null ranks from 1 to 50 inclusive; e.g. 0, 51 and null all give false.
        val validRanks = 1..50
        val isValid = rank != null && rank in validRanks
        AppMethodBeat.o(52816);
        return isValid
    }

    @JvmStatic
    fun bindAvatar(target: ImageView?, headUrl: String?, fansRank: Int) {
        AppMethodBeat.i(52811);
        // Order matters: a non-empty headUrl wins even when fansRank is valid, so rank pictures
        // appear only without a URL. A null target does nothing at all.
        when {
            target == null -> {

            }
            headUrl.isNullOrEmpty().not() -> {
                target.visibility = View.VISIBLE
                ImageLoader.loadImage(target, headUrl)
            }
            isRankValid(fansRank) -> {
                target.visibility = View.VISIBLE
                // Ranks 1 to 3 each get their own picture; 4 to 50 share ic_avatar_other.
                when (fansRank) {
                    1 -> ImageLoader.loadResourceImage(target, R.drawable.ic_avatar_first)
                    2 -> ImageLoader.loadResourceImage(target, R.drawable.ic_avatar_second)
                    3 -> ImageLoader.loadResourceImage(target, R.drawable.ic_avatar_third)
                    else -> ImageLoader.loadResourceImage(target, R.drawable.ic_avatar_other)
                }

            }
            else -> {
                target.visibility = View.GONE
            }
        }
        AppMethodBeat.o(52811);
    }

    @JvmStatic
    fun resolveBadgeText(fansRankStr: String?, giftRankStr: String?, fansRank: Int?): String {
        AppMethodBeat.i(52821);
        val text = when {
            // A non-empty fansRankStr returns giftRankStr, or "" if it is null, without looking at
            // fansRank. Otherwise e.g. (null, x, 2) gives "top" and (null, x, 60) gives "none".
            fansRankStr.isNullOrEmpty().not() -> giftRankStr ?: ""
            isRankValid(fansRank) -> "top"
            else -> "none"
        }
        AppMethodBeat.o(52821);
        return text
    }

    /** Shows the avatar widget (badge) picture, or hides the view when there is none. */
    @JvmStatic
    fun showBadge(view: ImageView?, badgeUrl: String?, badgeType: Int) {
        if (view == null) return
        // A negative badgeType hides the view just like a missing URL; zero and above load the
        // URL.
        if (badgeUrl.isNullOrEmpty() || badgeType < 0) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        com.bumptech.glide.Glide.with(view.context).load(badgeUrl).into(view)
    }
}
