/*
 * Answers queries about a slide view's list and profile controllers by delegating to the settable
 * controllerHost, and every query gives null or false while no host is set.
 */
package app.norteria

import android.view.View

class SlideControllerHolder {
    var controllerHost: NorteRiaHolder.SlideViewHost? = null

    fun getProfileController() = controllerHost?.profileController

    fun getListController() = controllerHost?.listController

    fun isSlideVisible() = controllerHost?.isListVisible() ?: false

    fun isListActive() = controllerHost?.listController?.isActive() ?: false

    fun isProfileVisible(): Boolean {
        val profileController = controllerHost?.profileController ?: return false
        // mInitialized is checked first, so the profile view's visibility is read only once the
        // controller is initialized.
        return profileController.mInitialized && profileController.mSlideLeftProfileView.visibility == View.VISIBLE
    }
}
