/*
 * Bridges an RxJava stream of Resource values to an IconLoadCallback. A SUCCESS whose data is a
 * non-null HomePageIconModel calls onSuccess. A SUCCESS with null data is dropped silently. Every
 * other status calls onError with the resource's throwable, which may be null.
 */
package app.homepage.icon;

import app.fetch.Resource;
import app.fetch.ResourceStatus;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.icon.HomePageIconModel;

import io.reactivex.functions.Consumer;

public final class IconLoadObserver<T> implements Consumer {
    public final IconLoader.IconLoadCallback callback;

    public IconLoadObserver(IconLoader.IconLoadCallback iconLoadCallback) {
        this.callback = iconLoadCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        AppMethodBeat.i(41053);
        Resource resource2 = (Resource) o;
        AppMethodBeat.i(41057);
        if (resource2.status == ResourceStatus.SUCCESS) {
            HomePageIconModel data = (HomePageIconModel) resource2.data;
            if (data != null) {
                this.callback.onSuccess(data);
            }
        } else {
            this.callback.onError(resource2.throwable);
        }
        AppMethodBeat.o(41057);
        AppMethodBeat.o(41053);
    }
}
