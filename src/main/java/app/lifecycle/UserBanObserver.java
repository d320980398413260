package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import miui.common.log.LogRecorder;

/**
 * Watches the "user_ban" channel, which the network layer posts to when the server answers that
 * the device (0) or the user's account (1) is banned, and opens the matching page over this
 * activity: the full-screen ban page for a device, the banned-account dialog for a user.
 */
public final class UserBanObserver implements Observer<Object> {
    public static final int DEVICE_BAN = 0;
    public static final int USER_BAN = 1;

    private final Activity activity;

    public UserBanObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Integer) || activity.isFinishing()) {
            return;
        }
        int type = (Integer) value;
        Intent intent = new Intent();
        if (type == DEVICE_BAN) {
            intent.setClassName(activity, "com.alnevia.ban.BanActivity");
        } else if (type == USER_BAN) {
            intent.setClassName(activity, "com.alnevia.account.AccountBannedActivity");
            intent.putExtra("dialog_type", 1);
        } else {
            return;
        }
        // Only the page in front opens it; the ban page itself does not open another.
        if (activity.getClass().getName().equals(intent.getComponent().getClassName())) {
            return;
        }
        LogRecorder.d(4, "UserBanObserver", "ban type " + type + " from " + activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }
}
