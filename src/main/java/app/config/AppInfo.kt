/*
 * Supplies the app's identity values and feature flags to the SDK through AppInfoProvider. Each
 * value comes from a small provider object that the class wraps with CollectionUtils.createLazy at
 * construction. Most getters read the wrapper's value rather than calling the provider directly.
 * Most providers return fixed values or resource ids, while the app name, the check flag and the
 * debug flag come from other app components. The AppMethodBeat i/o calls are Matrix trace markers,
 * and each opening call is matched by a closing one in reverse order, so they must stay paired.
 */
package app.config

import android.app.Application
import app.lifecycle.ActivityTracker
import app.report.ReportSampling
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import lib.core.base.sdk.provider.AppInfoProvider
import support.common.util.base.core.helper.CollectionUtils

/**
 * Holds the Application handed in by the caller, which getApplication returns as is; the app name
 * is resolved through NewsApplication.context instead of this field.
 */
class AppInfo(private val appContext: Application) : AppInfoProvider{
    init {
        AppMethodBeat.i(54111)
    }
    /**
     * Each field wraps one provider object below, and the matching getter reads .value on it, so
     * the provider's invoke is what finally supplies the value.
     */
    private val enableFlag = CollectionUtils.createLazy(EnableFlagProvider)
    private val versionName = CollectionUtils.createLazy(VersionNameProvider)
    private val versionCode = CollectionUtils.createLazy(VersionCodeProvider)
    private val packageName = CollectionUtils.createLazy(PackageNameProvider)
    private val appIcon = CollectionUtils.createLazy(AppIconProvider)
    private val appName = CollectionUtils.createLazy(AppNameProvider)
    private val appCheckFlag = CollectionUtils.createLazy(AppCheckProvider)
    init {
        AppMethodBeat.o(54111)
    }

    /**
     * Returns false on every call, so isEnableFlag reports false whatever the build or sampling
     * state.
     */
    object EnableFlagProvider : () -> Boolean {
        init {
            AppMethodBeat.i(54119)
            AppMethodBeat.o(54119)
        }

        override fun invoke(): Boolean {
            AppMethodBeat.i(54112)
            AppMethodBeat.i(54108)
            val reportEnabled = false
            AppMethodBeat.o(54108)
            AppMethodBeat.o(54112)
            return reportEnabled
        }
    }
    /**
     * The version name is a fixed string kept in source, and getVersionName passes it on
     * unchanged.
     */
    object VersionNameProvider : () -> String {
        init {
            AppMethodBeat.i(54099)
            AppMethodBeat.o(54099)
        }

        override fun invoke(): String {
            AppMethodBeat.i(54093)
            AppMethodBeat.i(54088)
            val str = "2.38.17.2236"
            AppMethodBeat.o(54088)
            AppMethodBeat.o(54093)
            return str
        }
    }
    /**
     * The version code is a fixed integer kept in source, not read from the package manager at run
     * time.
     */
    object VersionCodeProvider : () -> Int {
        init {
            AppMethodBeat.i(54109)
            AppMethodBeat.o(54109)
        }

        override fun invoke(): Int {
            AppMethodBeat.i(54107)
            AppMethodBeat.i(54103)
            val versionCode = 20230112
            AppMethodBeat.o(54103)
            AppMethodBeat.o(54107)
            return versionCode
        }
    }
    /**
     * The package name is a fixed string rather than one taken from appContext, so changing the
     * application id does not change what getPackageName returns.
     */
    object PackageNameProvider : () -> String {
        init {
            AppMethodBeat.i(54102)
            AppMethodBeat.o(54102)
        }

        override fun invoke(): String {
            AppMethodBeat.i(54096)
            AppMethodBeat.i(54090)
            val packageName = "com.example.client"
            AppMethodBeat.o(54090)
            AppMethodBeat.o(54096)
            return packageName
        }
    }
    /**
     * Returns the app_icon mipmap resource id, not a drawable, so callers need a Context to turn
     * it into an image.
     */
    object AppIconProvider : () -> Int {
        init {
            AppMethodBeat.i(54105)
            AppMethodBeat.o(54105)
        }

        override fun invoke(): Int {
            AppMethodBeat.i(54101)
            AppMethodBeat.i(54095)
            val appIcon = R.mipmap.app_icon
            AppMethodBeat.o(54095)
            AppMethodBeat.o(54101)
            return appIcon
        }
    }
    /**
     * Resolves application_name through NewsApplication.context rather than the appContext field,
     * so that context must be usable when getAppName is first read.
     */
    object AppNameProvider : () -> String {
        init {
            AppMethodBeat.i(54121)
            AppMethodBeat.o(54121)
        }

        override fun invoke(): String {
            AppMethodBeat.i(54116)
            AppMethodBeat.i(54113)
            val string = NewsApplication.context.getString(R.string.application_name)
            AppMethodBeat.o(54113)
            AppMethodBeat.o(54116)
            return string
        }
    }
    /**
     * Backs isAppCheckEnabled, whose result depends on ReportSampling, unlike EnableFlagProvider,
     * which is fixed at false.
     */
    object AppCheckProvider : () -> Boolean {
        init {
            AppMethodBeat.i(54126)
            AppMethodBeat.o(54126)
        }

        override fun invoke(): Boolean {
            AppMethodBeat.i(54122)
            AppMethodBeat.i(54115)
            val isReportEnabled = ReportSampling.isReportEnabled()
            AppMethodBeat.o(54115)
            AppMethodBeat.o(54122)
            return isReportEnabled
        }
    }


    override fun getApplication(): Application {
        return appContext
    }

    override fun getVersionName(): String {
        AppMethodBeat.i(54125)
        var versionName = this.versionName.value
        AppMethodBeat.o(54125)
        return versionName
    }

    override fun getVersionCode(): Int {
        AppMethodBeat.i(54129)
        var versionCode = this.versionCode.value
        AppMethodBeat.o(54129)
        return versionCode
    }

    override fun getPackageName(): String {
        AppMethodBeat.i(54133)
        var packageName = this.packageName.value
        AppMethodBeat.o(54133)
        return packageName
    }

    override fun getAppIcon(): Int {
        AppMethodBeat.i(54139)
        var appIcon = this.appIcon.value
        AppMethodBeat.o(54139)
        return appIcon
    }

    override fun getAppName(): String {
        AppMethodBeat.i(54145)
        var appName = this.appName.value
        AppMethodBeat.o(54145)
        return appName
    }

    override fun isAppCheckEnabled(): Boolean {
        AppMethodBeat.i(54150)
        var appCheckFlag = this.appCheckFlag.value
        AppMethodBeat.o(54150)
        return appCheckFlag
    }

    /**
     * Reads EnableFlagProvider through its wrapper, so with the current provider this returns
     * false.
     */
    override fun isEnableFlag(): Boolean {
        AppMethodBeat.i(54120)
        var enableFlag = this.enableFlag.value
        AppMethodBeat.o(54120)
        return enableFlag
    }

    /**
     * Unlike the other flags, this one has no wrapper: each call asks ActivityTracker.isDebug()
     * afresh.
     */
    override fun isDebugBuild(): Boolean {
        AppMethodBeat.i(54154)
        var debug = ActivityTracker.isDebug()
        AppMethodBeat.o(54154)
        return debug
    }
}
