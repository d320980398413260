/*
 * Turns a finished icon request into an IconCallback call. A success with an icon model goes to
 * onSuccess, and every other status goes to onError with the request's throwable.
 */
package e.homepage.icon;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.icon.HomePageIconModel;

import lib.base.resource.RequestStatus;
import app.fetch.Resource;

import p.a.x.d;

public final class IconResultConsumer implements d {
    public final IconLoader.IconCallback $callback;

    public IconResultConsumer(IconLoader.IconCallback $callback) {
        this.$callback = $callback;
    }

    @Override
    public final void accept(Object data) {
        Resource result = (Resource) data;
        AppMethodBeat.i(50003);
        if (result.status == RequestStatus.SUCCESS) {
            HomePageIconModel it = (HomePageIconModel) result.data;
            // A SUCCESS with null data calls neither method, so the callback hears nothing for
            // that result.
            if (it != null) {
                this.$callback.onSuccess(it);
            }
        } else {
            this.$callback.onError(result.throwable);
        }
        AppMethodBeat.o(50003);
    }
}
