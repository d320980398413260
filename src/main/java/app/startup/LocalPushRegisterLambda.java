/*
 * Startup callback that takes one Boolean. When it is true, the callback registers a new local
 * push receiver on the captured application for screen-off, user-present and USB-state broadcasts.
 * When it is false, nothing happens. If registration throws, the error is wrapped in a
 * RuntimeException with its message and reported to the crash reporter, so startup goes on.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import app.glide.CrashReporter;
import app.push.PushHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.localpush.LocalPushReceiver;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalPushRegisterLambda extends Lambda implements Function1 {
    public final Application application;

    public LocalPushRegisterLambda(Application application2) {
        super(1);
        this.application = application2;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean; any other type fails this cast, and null fails the
        // unboxing.
        if (((Boolean) obj).booleanValue()) {
            PushHelper pushHelper = PushHelper.INSTANCE;
            Context context = this.application;
            Objects.requireNonNull(pushHelper);
            AppMethodBeat.i(47944);
            Intrinsics.checkNotNullParameter(context, "context");
            // A new receiver is made on each true call, so invoking this twice registers two
            // receivers.
            LocalPushReceiver receiver = new LocalPushReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.USER_PRESENT");
            filter.addAction("android.hardware.usb.action.USB_STATE");
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
                CrashReporter.report(new RuntimeException("registerLocalPushReceiver, errMsg=" + e.getMessage()));
            }
            AppMethodBeat.o(47944);
        }
        return Unit.INSTANCE;
    }
}
