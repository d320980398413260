/*
 * Reads a remote-config switch for the feature and supplies the DAO used by the insert and
 * time-update functions.
 */
package app.upload.valnolio

import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import app.valnolio.data.ValnoLioDao
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

object ValnoLioHelper {
    @JvmStatic
    fun isValnoLioEnabled(): Boolean {
        // The config delegate is created anew on every call
        val valnoLioSwitch: RemoteConfigHelper.FollowShootConfig by AbTestDelegate(
            false,
            RemoteConfigHelper.FollowShootConfig::class.java
        )
        return valnoLioSwitch.isEnabled()
    }

    /**
     * Looks up the database through the app context on every call; nothing is cached here.
     */
    fun getDao(): ValnoLioDao {
        return VideoDatabase.getDatabase(NewsApplication.getContext()).valnoLioDao()
    }
}
