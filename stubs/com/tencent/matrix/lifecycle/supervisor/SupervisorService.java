// Stand-in for the Matrix lifecycle SDK, which the registry does not serve: the service that
// supervises the app's processes. Other processes bind to it; SupervisorService.i.a(context)
// starts it.
package com.tencent.matrix.lifecycle.supervisor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class SupervisorService extends Service {
    private static final String TAG = "Matrix.SupervisorService";

    /** Starter, named as the callers name it. */
    public static final Starter i = new Starter();

    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "supervisor created");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static final class Starter {
        private Starter() {
        }

        /** Starts the supervisor service in this application. */
        public void a(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            app.startService(new Intent(app, SupervisorService.class));
        }
    }
}
