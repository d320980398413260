/*
 * Picks the user's group label as a string. A lazily built base group is kept in preferences under
 * "pref_account_user_group" as "0" to "11", or replaced by a random "0" to "9". getUserGroup then
 * lets either the popular-video flag or a deep-link user tag override it. The flag is read once
 * when the class loads.
 */
package app.account;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.fblink.FbDeepLinkHelper;
import app.god.PopularVideoManager;

import java.util.Random;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserGroup {
    public static final Lazy internalGroupLazy;
    /**
     * Set once from PopularVideoManager during class loading; when true, getUserGroup returns the
     * stored preference directly.
     */
    public static boolean internalFlag;

    static {
        AppMethodBeat.i(42321);
        internalGroupLazy = kotlin.LazyKt.lazy(GroupInitializer.INSTANCE);
        internalFlag = PopularVideoManager.isPopularEnabledForUser();
        AppMethodBeat.o(42321);
    }

    public static final String getUserGroup() {
        AppMethodBeat.i(42285);
        AppMethodBeat.i(42292);
        // The lazy value is read first even when it is overridden, because building it writes a
        // valid group into preferences; the flag branch below then reads that stored value.
        String group = (String) internalGroupLazy.getValue();
        AppMethodBeat.o(42292);
        if (internalFlag) {
            group = KvPrefs.getString("pref_account_user_group", "");
        } else if (Intrinsics.areEqual(FbDeepLinkHelper.getUserTag(), "ssss_funny")) {
            group = "10";
        } else if (Intrinsics.areEqual(FbDeepLinkHelper.getUserTag(), "ssss_sc")) {
            group = "11";
        }
        Intrinsics.checkNotNullExpressionValue(group, "internalGroup.let {\n    \u2026lse -> it\n        }\n    }");
        AppMethodBeat.o(42285);
        return group;
    }

    /**
     * Builds the base group once for the lazy holder. A stored value is kept only if it parses as
     * an integer from 0 to 11, so "7" is kept while "12", "-1", "abc" or an empty string are
     * replaced.
     */
    public static final class GroupInitializer extends Lambda implements Function0 {
        public static final GroupInitializer INSTANCE;

        static {
            AppMethodBeat.i(42004);
            INSTANCE = new GroupInitializer();
            AppMethodBeat.o(42004);
        }

        public GroupInitializer() {
            super(0);
        }

        // Keeps a stored group in 0..11, otherwise stores a new random group in 0..9.
        @Override
        public Object invoke() {
            String valueOf;
            AppMethodBeat.i(41997);
            AppMethodBeat.i(42001);
            Lazy lazy = UserGroup.internalGroupLazy;
            AppMethodBeat.i(42325);
            AppMethodBeat.i(42304);
            String current = KvPrefs.getString("pref_account_user_group", "");
            AppMethodBeat.o(42304);
            AppMethodBeat.o(42325);
            Intrinsics.checkNotNullExpressionValue(current, "group");
            Integer parsed = StringsKt.toIntOrNull(current);
            if (parsed != null) {
                int intValue = parsed.intValue();
                if (!(intValue < 0 || 11 < intValue)) {
                    String group = current;
                    AppMethodBeat.o(42001);
                    AppMethodBeat.o(41997);
                    return group;
                }
            }
            // The replacement is drawn from 0 to 9 and saved, so the same group is returned on
            // later launches; 10 and 11 are reached only through a stored value or a user tag.
            valueOf = String.valueOf(new Random().nextInt(10));
            AppMethodBeat.i(42330);
            AppMethodBeat.i(42308);
            KvPrefs.putString("pref_account_user_group", valueOf);
            AppMethodBeat.o(42308);
            AppMethodBeat.o(42330);
            AppMethodBeat.o(42001);
            AppMethodBeat.o(41997);
            return valueOf;
        }
    }
}
