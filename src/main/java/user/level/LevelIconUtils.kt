/*
 * Maps a 1-based creator level to a drawable from one of five style arrays and sets it on an
 * ImageView. setSmallLevelIcon and setLevelIcon each pick an array and pass it to bindLevelIcon,
 * which does the lookup and the visibility change.
 */
package user.level

import android.view.View
import android.widget.ImageView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

object LevelIconUtils {
    /**
     * Each array lists levels 1 to 5 in order, so the index is the level minus 1.
     */
    val levelIcons = arrayOf(R.drawable.icon_level1, R.drawable.icon_level2, R.drawable.icon_level3,
            R.drawable.icon_level4, R.drawable.icon_level5)
    val avatarLevelIcons = arrayOf(R.drawable.avatar_level1, R.drawable.avatar_level2, R.drawable.avatar_level3,
            R.drawable.avatar_level4, R.drawable.avatar_level5)
    val accountLevelIcons = arrayOf(R.drawable.account_level1, R.drawable.account_level2, R.drawable.account_level3,
            R.drawable.account_level4, R.drawable.account_level5)
    val smallLevelIcons = arrayOf(R.drawable.small_level1, R.drawable.small_level2, R.drawable.small_level3,
            R.drawable.small_level4, R.drawable.small_level5)
    val homepageLevelIcons = arrayOf(R.drawable.homepage_account_level_1, R.drawable.homepage_account_level_2,
            R.drawable.homepage_account_level_3, R.drawable.homepage_account_level_4, R.drawable.homepage_account_level_5)

    @JvmStatic
    fun setSmallLevelIcon(view: ImageView?, level: Int) {
        AppMethodBeat.i(54132)
        bindLevelIcon(view, level, smallLevelIcons)
        AppMethodBeat.o(54132)
    }

    @JvmStatic
    fun setLevelIcon(view: ImageView?, level: Int) {
        AppMethodBeat.i(54124)
        bindLevelIcon(view, level, levelIcons)
        AppMethodBeat.o(54124)
    }

    // Shows the icon for a 1-based level, hides the view when there is none
    fun bindLevelIcon(view: ImageView?, level: Int, icons: Array<Int>) {
        AppMethodBeat.i(54153)
        // A null view is ignored, and the early return still closes its trace pair.
        if (view == null) {
            AppMethodBeat.o(54153)
            return
        }
        view.apply {
            var redId: Int? = null
            // -1 is skipped outright, and any other level outside 1 to 5, such as 0 or 6, also
            // gets null from getOrNull, which hides the view; level 3 reads index 2, the third
            // drawable.
            if (level != -1){
                redId = icons.getOrNull(level-1)
            }
            if (redId != null) {
                setImageResource(redId)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        AppMethodBeat.o(54153)
    }
}
