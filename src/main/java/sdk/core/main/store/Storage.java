package sdk.core.main.store;

import android.app.Application;
import android.content.Context;

/** The game platform's storage, which its helpers reach through the application it is given. */
public class Storage {
    /** Hears the application context once the platform has it. */
    public interface ContextListener {
        void onContextReady(Context context);
    }

    public static final class ApiJsonUtils {
        public static final ApiJsonUtils INSTANCE = new ApiJsonUtils();

        public void init(Application application) {
            sdk.android.api.base.ApiJsonUtils.appContext = application;
        }
    }
}
