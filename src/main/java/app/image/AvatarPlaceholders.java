/*
 * Maps an avatar string to one of thirteen fallback drawables by hashing it, so the same string
 * always gets the same placeholder, while null or empty input yields 0.
 */
package app.image;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AvatarPlaceholders {
    static {
        AppMethodBeat.i(30817);
        AppMethodBeat.o(30817);
    }

    public static final int getPlaceholderRes(String avatar) {
        AppMethodBeat.i(30812);
        if (avatar == null || avatar.length() == 0) {
            AppMethodBeat.o(30812);
            // Returns 0 rather than a drawable, so callers such as ImageLoaderHelper get 0 for a
            // null or blank key.
            return 0;
        }

        int placeholder;
        // Math.abs then % 13 buckets the hash, e.g. a hash of 27 or -27 gives 1 and avatar_error2.
        // For Integer.MIN_VALUE, Math.abs stays negative and the remainder is -11, which lands in
        // default and gives avatar_error13, as a remainder of 12 does.
        switch (Math.abs(avatar.hashCode()) % 13) {
            case 0:
                placeholder = R.drawable.avatar_error1;
                break;
            case 1:
                placeholder = R.drawable.avatar_error2;
                break;
            case 2:
                placeholder = R.drawable.avatar_error3;
                break;
            case 3:
                placeholder = R.drawable.avatar_error4;
                break;
            case 4:
                placeholder = R.drawable.avatar_error5;
                break;
            case 5:
                placeholder = R.drawable.avatar_error6;
                break;
            case 6:
                placeholder = R.drawable.avatar_error7;
                break;
            case 7:
                placeholder = R.drawable.avatar_error8;
                break;
            case 8:
                placeholder = R.drawable.avatar_error9;
                break;
            case 9:
                placeholder = R.drawable.avatar_error10;
                break;
            case 10:
                placeholder = R.drawable.avatar_error11;
                break;
            case 11:
                placeholder = R.drawable.avatar_error12;
                break;
            default:
                placeholder = R.drawable.avatar_error13;
                break;
        }

        AppMethodBeat.o(30812);
        return placeholder;
    }
}
