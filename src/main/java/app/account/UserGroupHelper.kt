/*
 * Gives each user a group string. A random value from 0 to 9 is saved in prefs the first time it
 * is needed. For god users the group is whatever is stored in prefs, and the Facebook deep-link
 * user tags "ssss_funny" and "ssss_sc" turn it into 10 or 11. The lazy value is computed at most
 * once per process by UserGroupGenerator, while internalGroup checks the override flag and the
 * user tag again on every read.
 */
package app.account

import app.applinks.listener.FacebookDeepLink
import app.feed.GodUtils
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Random

/**
 * Splits users into groups: 0,...,9 are picked at random, 10 and 11 are given by the user tag.
 */
public object UserGroupHelper {
    @JvmField
    val internalGroupLazy: Lazy<String>

    @JvmField
    var isGroupOverridden: Boolean

    init {
        AppMethodBeat.i(51256);
        internalGroupLazy = lazy(UserGroupGenerator);
        // This is set once when the object is created; because it is a var, it can be changed
        // later.
        isGroupOverridden = GodUtils.isGodUser();
        AppMethodBeat.o(51256);
    }

    @JvmStatic
    public val internalGroup: String
        get() {
            AppMethodBeat.i(51212);
            // The lazy value is read first even when it is overridden, so the generator still runs
            // and may write a random group to prefs.
            var group: String = internalGroupLazy.value;
            if (isGroupOverridden) {
                // God users get the raw stored string, which is not checked and may be empty.
                group = PrefsHelper.getString("pref_account_user_group", "");
            } else if (FacebookDeepLink.getUserTag() == "ssss_funny") {
                group = "10";
            } else if (FacebookDeepLink.getUserTag() == "ssss_sc") {
                group = "11";
            }
            AppMethodBeat.o(51212);
            return group;
        }

    /**
     * Reads the stored group; if it is missing or outside 0..11, stores a new random one in 0..9.
     */
    object UserGroupGenerator : () -> String {
        init {
            AppMethodBeat.i(50929);
            AppMethodBeat.o(50929);
        }

        override fun invoke(): String {
            AppMethodBeat.i(50927);
            AppMethodBeat.i(50924);
            var group: String = PrefsHelper.getString("pref_account_user_group", "");
            val number: Int? = group.toIntOrNull();
            var valid = false;
            if (number != null) {
                // For example, a stored "12", "abc" or "" fails this check and is replaced by a
                // new random value such as "7", while a stored "10" or "11" is kept.
                if (number >= 0 && number < 12) {
                    valid = true;
                }
            }
            if (!valid) {
                group = Random().nextInt(10).toString();
                PrefsHelper.putString("pref_account_user_group", group);
            }
            AppMethodBeat.o(50924);
            AppMethodBeat.o(50927);
            return group;
        }
    }
}
