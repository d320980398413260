/*
 * Wraps a context so that assets, resources and theme come from a context derived from the base
 * with a fresh Configuration, while lifecycle is forwarded from the base activity. The derived
 * context is built once, on the first of these calls, and reused afterwards.
 */
package app.context

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat

class LocaleContextWrapper(mContext: Context) : ContextWrapper(mContext), LifecycleOwner {

    /**
     * Paired with the init block after asyncContext; both markers use the same id, so together
     * they bracket construction.
     */
    init {
        AppMethodBeat.i(44138)
    }

    // Created on first use from the base context with an empty configuration
    val asyncContext: Context by lazy {
        AppMethodBeat.i(44143);
        AppMethodBeat.i(44146);
        val context = baseContext.createConfigurationContext(Configuration());
        AppMethodBeat.o(44146);
        AppMethodBeat.o(44143)
        context;
    }

    init {
        AppMethodBeat.o(44138)
    }

    override fun getAssets(): AssetManager {
        AppMethodBeat.i(44126);
        val assets = asyncContext.assets;
        AppMethodBeat.o(44126);
        return assets;
    }

    override fun getLifecycle(): Lifecycle {
        AppMethodBeat.i(44134);
        // The base context must be a ComponentActivity; any other context throws
        // ClassCastException here.
        val lifecycle = (baseContext as ComponentActivity).lifecycle
        AppMethodBeat.o(44134);
        return lifecycle;
    }

    override fun getResources(): Resources {
        AppMethodBeat.i(44123);
        val resources = asyncContext.resources
        AppMethodBeat.o(44123);
        return resources;
    }

    override fun getTheme(): Resources.Theme {
        AppMethodBeat.i(44130);
        val theme = asyncContext.theme;
        AppMethodBeat.o(44130);
        return theme;
    }

    companion object {
        init {
            AppMethodBeat.i(44140);
            AppMethodBeat.o(44140);
        }
    }
}
