/*
 * Maps a user level to a badge drawable and binds it to an ImageView. Five arrays hold the
 * drawables for levels 1 to 5, one array per badge style. Each show method picks an array and
 * passes it to bindLevelImage. That method turns the level into a zero-based index and either
 * shows the matching drawable or hides the view.
 */
package app.level;

import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

public final class LevelBadgeUtils {

    public static final LevelBadgeUtils INSTANCE;
    /**
     * Each array holds five drawable ids: index 0 is level 1 and index 4 is level 5. Levels
     * outside 1 to 5 have no entry.
     */
    public static final Integer[] ICON_LEVELS;
    public static final Integer[] AVATAR_LEVELS;
    public static final Integer[] ACCOUNT_LEVELS;
    public static final Integer[] SMALL_LEVELS;
    public static final Integer[] HOMEPAGE_LEVELS;

    static {
        AppMethodBeat.i(45102);
        INSTANCE = new LevelBadgeUtils();
        ICON_LEVELS = new Integer[]{Integer.valueOf(R.drawable.icon_level1), Integer.valueOf(R.drawable.icon_level2), Integer.valueOf(R.drawable.icon_level3), Integer.valueOf(R.drawable.icon_level4), Integer.valueOf(R.drawable.icon_level5)};
        AVATAR_LEVELS = new Integer[]{Integer.valueOf(R.drawable.avatar_level1), Integer.valueOf(R.drawable.avatar_level2), Integer.valueOf(R.drawable.avatar_level3), Integer.valueOf(R.drawable.avatar_level4), Integer.valueOf(R.drawable.avatar_level5)};
        ACCOUNT_LEVELS = new Integer[]{Integer.valueOf(R.drawable.account_level1), Integer.valueOf(R.drawable.account_level2), Integer.valueOf(R.drawable.account_level3), Integer.valueOf(R.drawable.account_level4), Integer.valueOf(R.drawable.account_level5)};
        SMALL_LEVELS = new Integer[]{Integer.valueOf(R.drawable.small_level1), Integer.valueOf(R.drawable.small_level2), Integer.valueOf(R.drawable.small_level3), Integer.valueOf(R.drawable.small_level4), Integer.valueOf(R.drawable.small_level5)};
        HOMEPAGE_LEVELS = new Integer[]{Integer.valueOf(R.drawable.homepage_account_level_1), Integer.valueOf(R.drawable.homepage_account_level_2), Integer.valueOf(R.drawable.homepage_account_level_3), Integer.valueOf(R.drawable.homepage_account_level_4), Integer.valueOf(R.drawable.homepage_account_level_5)};
        AppMethodBeat.o(45102);
    }

    public static final void showSmallLevel(ImageView target, int level) {
        AppMethodBeat.i(45080);
        INSTANCE.bindLevelImage(target, level, SMALL_LEVELS);
        AppMethodBeat.o(45080);
    }

    public static final void showIconLevel(ImageView target, int level) {
        AppMethodBeat.i(45070);
        INSTANCE.bindLevelImage(target, level, ICON_LEVELS);
        AppMethodBeat.o(45070);
    }

    public static final void showHomepageLevel(ImageView target, int level, boolean isMyself) {
        AppMethodBeat.i(45091);
        if (isMyself) {
            // On the user's own homepage the badge is always hidden, because -1 sends
            // bindLevelImage to its GONE branch whatever level is passed.
            INSTANCE.bindLevelImage(target, -1, HOMEPAGE_LEVELS);
        } else {
            INSTANCE.bindLevelImage(target, level, HOMEPAGE_LEVELS);
        }
        AppMethodBeat.o(45091);
    }

    // A level of -1 or one without a drawable hides the badge
    public final void bindLevelImage(ImageView target, int level, Integer[] resources) {
        AppMethodBeat.i(45095);
        // A null view is ignored and nothing changes.
        if (target == null) {
            AppMethodBeat.o(45095);
            return;
        }
        // Example: level 3 gives index 2 and the third drawable. Level 0 gives index -1 and level
        // 6 gives index 5; both are out of range, so getOrNull returns null and the badge is
        // hidden instead of throwing.
        int index = level - 1;
        Integer resId = (level == -1 ? null : kotlin.collections.ArraysKt.getOrNull(resources, index));
        if (resId != null) {
            target.setImageResource(resId.intValue());
            // Visibility is set back to VISIBLE here because an earlier call with an unknown level
            // may have left the same view GONE.
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
        AppMethodBeat.o(45095);
    }
}
