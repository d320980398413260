/*
 * Keeps process-wide state for the recommend-friend feature and persists recommendations to a
 * local table. Remote-config and A/B values decide whether local friends apply, which limit holds
 * and how many cached rows are kept. updateRecommendItems records the newest list size, then, when
 * caching is on and keepCount is at least 1, converts the items to RecommendFriend rows on a
 * background coroutine, inserts them and trims the table to keepCount. The other members hold the
 * shared list and counters and parse labels for the dialog code.
 */
package friend.dialog

import app.coroutine.AppDispatchers
import app.util4.JsonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.account.AccountManager2
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.ZalsaViaItem
import app.data.dao.RecommendFriendDao
import app.abtest.AbTestDelegate
import app.follow.UserInfo
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import app.abtest2.RemoteConfig.LocalFriendStrategy
import app.abtest2.RemoteConfig.PermissionRequestConfig
import app.friend.model.FriendLabel
import app.friend.model.RecommendFriend
import app.report.SensorsDataWrapper
import app.util.DateUtils2
import app.util.UserUtils
import kotlinx.coroutines.launch

object FriendHelper {
    private val localFriend: LocalFriendStrategy by AbTestDelegate(true, LocalFriendStrategy::class.java)
    /**
     * Looked up through VideoDatabase.getDatabase on every access rather than stored in a field.
     */
    internal val friendDao: RecommendFriendDao
        get() {
            AppMethodBeat.i(53455)
            val videoDatabase =
                VideoDatabase.getDatabase(NewsApplication.getContext())
            val recommendFriendDao = videoDatabase.recommendFriendDao()
            AppMethodBeat.o(53455)
            return recommendFriendDao
        }

    private fun isCacheEnabled(): Boolean {
      AppMethodBeat.i(53461)
       val enabled = localFriend.enabled
       AppMethodBeat.o(53461)
       return enabled
    }

    internal fun cacheOf(): LocalFriendStrategy {
       AppMethodBeat.i(53489)
       val cache = localFriend
       AppMethodBeat.o(53489)
       return cache
    }

   /**
    * Read from remote config once, on first use of strategy; later config changes are not seen for
    * the life of the process.
    */
   private val strategyLazy = lazy { FirebaseRemoteConfigHelper.getPermissionRequestConfig() }

    private val strategy: PermissionRequestConfig
        get() = strategyLazy.value

    var recommendItems: MutableList<UserInfo> = mutableListOf()
    /**
     * Stays -1 until updateRecommendItems first runs, which sets it to the size of the list passed
     * in, including zero.
     */
    var recommendCount: Int = -1

    // The stored count is only carried over when it was last increased today
    var watchVideoCount: Int =
        if (DateUtils2.isToday(FriendPreferences.prefs.getLong("increase_video_count_time", 0L))) {
            FriendPreferences.prefs.getInt("watch_video_count", 0)
        } else {
            0
        }

    val isLocalFriendEnabled: Boolean get() {
        AppMethodBeat.i(51834)
        // When logged out this returns false without reading the friend-update config.
        var enabled = AccountManager2.getInstance().isLoggedIn
        if (enabled) {
            val updateEnabled =
                FirebaseRemoteConfigHelper.getFriendUpdateConfig().isEnabled()
            enabled = updateEnabled
        }
        AppMethodBeat.o(51834)
        return enabled
    }


    @JvmStatic
    fun getFriendLabel(item: ZalsaViaItem?): FriendLabel? {
        AppMethodBeat.i(51840)
        val fromJson =
            JsonUtils.fromJson(item?.friendLabel, FriendLabel::class.java)
        if (fromJson != null) {
            // Labels that parse are returned as they are unless followStatus is exactly 1, in
            // which case their user icon list is cleared.
            if (item?.followStatus == 1) {
                fromJson.setUserIconList(null)
            }
        }
        AppMethodBeat.o(51840)
        return fromJson
    }

    val localFriendLimit: Int
       get() {
          AppMethodBeat.i(51830)
          // On the same day as the app open the primary limit applies, otherwise the fallback
          // limit; a disabled branch gives -1, e.g. same day with isEnabled false returns -1 even
          // if fallbackLimit is set.
          val localLimit: Int = if (UserUtils.isSameDayAsOpen()) {
                strategy.run {
                    if (isEnabled) {
                        limit
                    } else {
                        -1
                    }
                }
            } else {
                strategy.run {
                    if (isFallbackEnabled) {
                        fallbackLimit
                    } else {
                        -1
                    }
                }
          }
          AppMethodBeat.o(51830)
          return localLimit
       }

   fun updateRecommendItems(items : List<UserInfo>){
       AppMethodBeat.i(53469)
       AppMethodBeat.i(51844)
       recommendCount = items.size
       SensorsDataWrapper.getInstance().refreshProperties()
       AppMethodBeat.o(51844)
       if (!isCacheEnabled()) {
           AppMethodBeat.o(53469)
           return
       }
       // A keepCount of 0 or below means nothing is kept, so no rows are written.
       if (localFriend.keepCount < 1) {
           AppMethodBeat.o(53469)
           return
       }
       AppDispatchers.scope.launch {
           AppMethodBeat.i(51615)
           val cacheList = mutableListOf<RecommendFriend>()
           for (userInfo in items ) {
                // Users with an empty id are skipped; e.g. three items with one empty id insert
                // two rows, and if every id is empty neither insert nor trim happens.
                if (userInfo.userId.isEmpty()) continue
               val recommendFriend = RecommendFriend(
                   userInfo.userId,
                   AccountManager2.getInstance().userId,
                   userInfo.friendType,
                   userInfo.followedStatus,
                   JsonUtils.toJson(userInfo.friendLabel),
                   System.currentTimeMillis()
               )
               cacheList.add(recommendFriend)
           }
           if (cacheList.isNotEmpty()) {
               friendDao.insertRecommendFriendList(cacheList)
               // keepCount is read again here, inside the coroutine, so it can differ from the
               // value checked before launch.
               friendDao.deleteRecommendFriendLimit(cacheOf().keepCount)
           }
           AppMethodBeat.o(51615)
       }
        AppMethodBeat.o(53469)
   }

    /** The helper itself, under the name some callers read it by. */
    val instance: FriendHelper
        get() = this
}
