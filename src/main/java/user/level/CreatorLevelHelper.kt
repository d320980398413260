/*
 * Keeps creator-level state in the "sp_level" PrefStore, which is created lazily on first use. A
 * shared counter under "key_num" limits the level prompt, and keys per user id hold the level last
 * fetched and the level already shown. checkLevelUp and checkLastLevelUp compare these values and
 * write the shown level; both stay false until setLastLevel has stored a level above 0.
 * isCreatorLevelEnabled reads a remote config strategy.
 */
package user.level

import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import app.abtest2.AbTestLazy as RemoteConfigDelegate
import app.util.PrefStore

object CreatorLevelHelper {
    /**
     * The store is built on the first getLevelSp call, and later calls reuse the same instance.
     */
    private val creatorLevelStrategy = lazy {
        AppMethodBeat.i(54147)
        AppMethodBeat.i(54140)
        val sp = PrefStore("sp_level")
        AppMethodBeat.o(54140)
        AppMethodBeat.o(54147)
        sp
    }

    private val mCreatorLevelStrategy: FirebaseRemoteConfigHelper.CreatorLevelStrategy by
        RemoteConfigDelegate(true, FirebaseRemoteConfigHelper.CreatorLevelStrategy::class.java)

    /**
     * Prompts only for fromLevel 4 or higher, for users who are not NPU users, and while the
     * counter is at most 20. A countable call bumps the counter before the test, so the prompt
     * shows when the count reaches 1 and 20: from 0 to 1 it shows, from 19 to 20 it shows, from 20
     * to 21 it does not, and every call after that returns false. A non-countable call while the
     * count is 1 or 20 shows again.
     */
    @JvmStatic
    fun shouldShowLevelPrompt(fromLevel: Int, isCountable: Boolean, isNpuUser: Boolean): Boolean {
        AppMethodBeat.i(54168)
        if (fromLevel < 4) {
            AppMethodBeat.o(54168)
            return false
        }

        // The counter has no user id in its key, so all accounts share the same limit.
        if (levelCount > 20) {
            AppMethodBeat.o(54168)
            return false
        }

        if (isNpuUser) {
            AppMethodBeat.o(54168)
            return false
        }

        if (isCountable) {
            AppMethodBeat.i(54162)
            levelCount += 1
            AppMethodBeat.o(54162)
        }

        var shouldShow = false
        if (levelCount == 1 || levelCount == 20) {
            shouldShow = true
        }
        AppMethodBeat.o(54168)
        return shouldShow
    }

    @JvmStatic
    val isCreatorLevelEnabled: Boolean
        get() {
            AppMethodBeat.i(54164)

            AppMethodBeat.i(54143)
            val strategy = mCreatorLevelStrategy
            AppMethodBeat.o(54143)
            val enabled = strategy.isEnabled()

            AppMethodBeat.o(54164)
            return enabled
        }

    fun getLevelSp(): PrefStore {
        AppMethodBeat.i(54136)
        val sp = creatorLevelStrategy.value
        AppMethodBeat.o(54136)
        return sp
    }

    /**
     * Each access goes straight through the PrefStore, so levelCount += 1 is one read followed by
     * a separate write.
     */
    var levelCount: Int
        get() {
            AppMethodBeat.i(54149)
            val count = getLevelSp().getInt("key_num", 0)
            AppMethodBeat.o(54149)
            return count
        }
        set(value) {
            AppMethodBeat.i(54155)
            getLevelSp().putInt("key_num", value)
            AppMethodBeat.o(54155)
        }

    fun getUserLevel(): Int {
        AppMethodBeat.i(54158)
        // Keyed by the current userId, so switching accounts reads a different value; a level that
        // was never stored reads as 0.
        val level = getLevelSp().getInt("key_level_" + AccountManager2.getInstance().userId, 0)
        AppMethodBeat.o(54158)
        return level
    }

    /** The level seen at the last account fetch (0 before the first). */
    @JvmStatic
    fun getLastLevel(): Int = getLevelSp().getInt("key_last_level_" + AccountManager2.getInstance().userId, 0)

    @JvmStatic
    fun setLastLevel(level: Int) {
        getLevelSp().putInt("key_last_level_" + AccountManager2.getInstance().userId, level)
    }

    /**
     * True once when the account's level has risen above the level seen at the last fetch; the
     * new level is then recorded as shown.
     */
    @JvmStatic
    fun checkLevelUp(): Boolean {
        val last = getLastLevel()
        val level = AccountManager2.getInstance().level
        // For example, last 3 with account level 4 stores 4 as the shown level and returns true;
        // the test compares against the last level, not the stored shown level.
        if (last > 0 && level > last) {
            getLevelSp().putInt("key_level_" + AccountManager2.getInstance().userId, level)
            return true
        }
        return false
    }

    /**
     * True once when a rise recorded at an earlier fetch has not been shown yet (the shown level is
     * below the last level); it is then recorded as shown.
     */
    @JvmStatic
    fun checkLastLevelUp(): Boolean {
        val last = getLastLevel()
        // For example, last 4 with shown 3 stores 4 and returns true; a repeat call then sees 4 <
        // 4 and returns false.
        if (last > 0 && getUserLevel() < last) {
            getLevelSp().putInt("key_level_" + AccountManager2.getInstance().userId, last)
            return true
        }
        return false
    }
}
