package app.melrafen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;
import app.melrafen.support.LanguageGridAdapter;

/**
 * The ways AdJumper leaves the app for a clicked ad. The ones that follow the click URL do it on
 * TaskExecutor, off the caller's thread.
 */
public class JumpActions {
    private static final String TAG = "MelraFenHandlerUtils";

    /** Opens the ad's deeplink when some app takes it; false sends AdJumper on to the next way. */
    public static boolean openDeeplink(String deeplink, Context context) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LanguageGridAdapter.error(TAG, "openDeeplink failed", e);
            return false;
        }
    }

    /**
     * Target type 1: follow the landing page to its end and open that; a jump control with jumpMode
     * 1 has the SDK's loading screen (AdJumperLoadingActivity) shown while it is followed.
     */
    public static void jumpDefault(Context context, AdInfo2 adInfo, JumpConfig config) {
        if (config != null && config.jumpMode == 1) {
            context.startActivity(new Intent(context, AdJumperLoadingActivity.class)
                    .putExtra(AdJumperLoadingActivity.EXTRA_AD, adInfo)
                    .putExtra(AdJumperLoadingActivity.EXTRA_CONFIG, config)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        TaskExecutor.executor.execute(new FinalUrlJumpTask(TAG, "jumpDefault", context, adInfo, config));
    }

    /** Target type 8: count the click with the attribution hop, then resolve and open the store page. */
    public static void jumpToGmcMarket(Context context, AdInfo2 adInfo, JumpConfig config) {
        TaskExecutor.executor.execute(new SecondaryAttributeJumpTask(TAG, "jumpToGmcMarket", adInfo, context, config));
        TaskExecutor.executor.execute(new LandingPageJumpTask(TAG, "jumpToGmcMarket", context, adInfo, config));
    }

    /** Target type 9: count the click with the attribution hop and show the landing page as is. */
    public static void jumpToOther(Context context, AdInfo2 adInfo, JumpConfig config) {
        TaskExecutor.executor.execute(new AttributeJumpTask(TAG, "jumpToOther", adInfo, context, config));
        openWebPage(context, adInfo.landingPageUrl);
    }

    /** Target type 10: the landing page in a browser. */
    public static void openWebPage(Context context, String url) {
        MelraFenUtils.openUrl(context, url, MelraFenUtils.HANDLER_ANY);
    }
}
