package sdk.game.vs.runtime;

import android.content.Context;
import android.os.Bundle;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/** The runtime's module as an app module that Google Play installs on demand, and its install's state. */
public class DynamicFeatureManager {
    /** The module that holds the game runtime. */
    public static final String MODULE_NAME = "cocos_runtime";

    /** What the screen hears of the module's install. */
    public interface DynamicFeatureCallback {
        void onCheckStart();

        void onDownloadConfirm();

        void onDownloadProgress(long current, long total);

        void onDownloadStart();

        void onFailed(String errorMessage);

        void onGoogleServiceFailed(String errorMessage);

        void onInstallStart();

        void onSuccess();
    }

    public SplitInstallManager splitInstallManager;
    public SplitInstallStateUpdatedListener installStateListener;
    /** The install session that Google Play started. */
    public int sessionId;

    public DynamicFeatureManager(Context context) {
        splitInstallManager = SplitInstallManagerFactory.create(context);
    }

    public String getModuleName(Bundle extras) {
        return MODULE_NAME;
    }
}
