/*
 * Function object that initializes the ad SDK with the context it stores.
 */
package app.startup

import adsdk.AdSdkManager
import android.content.Context

class ContextInitLambda(
    private val appContext: Context
) : () -> Unit {
    override fun invoke() {
        AdSdkManager.getInstance().init(appContext)
    }
}
