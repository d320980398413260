package app.follow

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ban.BanHelper
import common.core.event.EventBus as LiveDataBus
import app.coroutines.CoroutineDispatchers
import app.data.dao.FollowStatusUpdater
import app.follow.data.FollowListCache
import friend.dialog.FriendPreferences
import e.b0.c0.q.follow.FollowBatchInfo
import app.network.request.RemoteRequest
import app.report.SensorsDataWrapper
import app.sync.FollowStateSync
import app.util.MainHandler
import app.util.awaitRemoteRequest
import app.util3.AppUtils
import app.util4.JsonUtils
import com.funnypuri.client.R
import com.alnevia.view.dialog.OriginalDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FollowManager {

    /**
     * Result handed to callers: code holds the server's "code" field (0 also stands for any caught
     * failure), message holds "msg", or for a failure the exception text. extras is never set by
     * the methods shown here.
     */
    class FollowResult {
        var code: Int? = 0
        var message = ""
        var extras: Map<String, Int>? = null
    }

    companion object {
        /**
         * Follows the user described by entity, sending action "1" without forcing. A null userId
         * is sent as an empty string, and the user's friendType is passed through with the given
         * follow type, position and path.
         */
        fun followUser(
            from: Int,
            entity: UserInfo,
            context: Context?,
            fm: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            followType: Int,
            position: Int,
            path: String?
        ): Disposable {
            return followUser(
                from,
                entity.userId ?: "",
                USER_LIKE_TYPE,
                context,
                fm,
                consumer,
                error,
                false,
                followType = followType,
                followPosition = position,
                friendType = entity.friendType,
                path = path,
            )
        }

        /**
         * Same as the next overload with from fixed to 0; arguments are passed in the order that
         * overload declares them.
         */
        fun followUser(
            userId: String,
            context: Context?,
            fm: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            path: String? = "",
            friendType: Int = -1,
            followType: Int = 1,
        ): Disposable {
            return followUser(0, userId, context, fm, consumer, error, path, friendType, followType)
        }

        /**
         * Despite the name, this sends action "0", not "1". With no context and no fragment
         * manager, codes 2 and 3 never show a dialog and go to error instead.
         */
        fun followUserWithoutType(
            from: Int,
            userId: String,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>
        ): Disposable {
            return followUser(from, userId, USER_UNLIKE_TYPE, null, null, consumer, error, false)
        }

        fun followUserSimple(
            userId: String,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>
        ): Disposable {
            return followUserWithoutType(0, userId, consumer, error)
        }

        /**
         * Sends action "1" without forcing, keeping followPosition at its default of -1.
         */
        fun followUser(
            from: Int,
            userId: String,
            context: Context?,
            fm: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            path: String? = "",
            friendType: Int = -1,
            followType: Int = 1,
        ): Disposable {
            return followUser(
                from,
                userId, USER_LIKE_TYPE, context, fm, consumer, error, false,
                friendType = friendType, followType = followType, path = path
            )
        }

        /**
         * Core entry point that every overload shown here ends up calling. It launches the request
         * and routes the server code to the consumer, to a dialog or to error. The returned
         * Disposable only cancels the coroutine.
         */
        fun followUser(
            from: Int,
            userId: String,
            action: String,
            context: Context?,
            fragmentManager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            forceFollow: Boolean, //是否强制关注
            followType: Int = 1,
            followPosition: Int = -1,
            friendType: Int = -1,
            path: String? = "",
        ): Disposable {
            // An activity or fragment supplies its lifecycleScope, so the request is cancelled
            // when that owner is destroyed. Any other context, or null, falls back to the shared
            // default scope, which outlives screens.
            val scope = context?.let {
                    when (val owner: Any = it) {
                        is FragmentActivity -> owner
                        is Fragment -> owner
                        else -> null
                    }
                }?.lifecycleScope ?: CoroutineDispatchers.defaultScope()
            val job = scope.launch {
                val response = requestFollow(
                    from,
                    userId,
                    action,
                    followType,
                    forceFollow,
                    followPosition,
                    friendType,
                    path,
                )
                // Code 1 and any unlisted code reach the consumer. For codes 2 and 3 without both
                // a context and a fragment manager, no dialog shows and error is called.
                when (response.code) {
                    // Code 3 asks the user in a dialog with confirm and cancel buttons, and what
                    // follows depends on FollowConfirmDialogListener. That listener gets the same
                    // callbacks and the removed flag, so the outcome is reported from there rather
                    // than from this branch.
                    3 -> {
                        if (fragmentManager != null && context != null) {
                            val removed = Ref.BooleanRef()
                            val dialogRef = Ref.ObjectRef<OriginalDialogFragment>()
                            val dialog = OriginalDialogFragment().apply {
                                setContent(
                                    String.format(
                                        context.resources.getString(R.string.blacklist_remove_and_follow),
                                    )
                                )
                                setConfirm(R.string.blacklist_remove)
                                setCancel(R.string.blacklist_btn_click_cancel)
                            }
                            // The reference is filled before the listener is attached and the
                            // dialog shown, so the listener can reach this dialog instance through
                            // dialogRef.
                            dialogRef.element = dialog
                            dialog.listener = FollowConfirmDialogListener(
                                removed, userId, context, fragmentManager, consumer, error, dialogRef
                            )
                            dialog.show(fragmentManager)
                        } else {
                            error.accept(Throwable("blacklist cancel follow"))
                        }
                    }
                    // Code 4 always ends in error. When a context is present, a toast task is also
                    // posted through MainHandler, because this coroutine may be running on the
                    // default scope rather than the main thread.
                    4 -> {
                        if (context != null) {
                            MainHandler.post(BlacklistToastTask(context))
                        }
                        error.accept(Throwable("be blacklisted"))
                    }
                    2 -> {
                        // For this code the server's msg text is treated as the limit to show in
                        // the dialog, not as a message.
                        val count = response.message
                        if (fragmentManager != null && context != null) {
                            val dialogRef = Ref.ObjectRef<OriginalDialogFragment>()
                            val dialog = OriginalDialogFragment().apply {
                                // The plural form is chosen for a quantity of 1000, whatever count
                                // holds; count is only the format argument.
                                setContent(String.format(
                                    context.resources.getQuantityString(R.plurals.follow_count_limit, 1000, count)))
                                setConfirm(R.string.confirm)
                            }
                            dialogRef.element = dialog
                            dialog.listener = FollowLimitDialogListener(error, dialogRef)
                            dialog.show(fragmentManager)
                        } else {
                            error.accept(Throwable("out of limit"))
                        }
                    }
                    // Code 0 covers both an explicit server failure and every exception caught in
                    // requestFollow, so error receives either msg or "Follow Exception, ...".
                    0 -> {
                        error.accept(Throwable(response.message))
                    }
                    else -> {
                        // Code 1 lands here, as does any code not listed above, such as 5 or -1;
                        // the consumer must check code itself if it cares.
                        consumer.accept(response)
                    }
                }
            }
            // isDisposed turns true once the job is no longer active, so it also reports true
            // after a normal finish, not just after dispose.
            return object : Disposable {
                override fun isDisposed() = !job.isActive
                override fun dispose() {
                    job?.cancel()
                }
            }
        }

        /**
         * Follows each user in turn with action "1". The follow button is 1 for users whose
         * followed is 0 and 2 otherwise, and the list index serves as the position. Without an
         * activity or fragment context nothing is sent and neither callback runs.
         */
        fun followUsers(
            from: Int,
            users: List<UserInfo>,
            context: Context?,
            fragmentManager: FragmentManager?,
            success: ((FollowResult) -> Unit),
            error: () -> Unit,
            path: String?
        ) {
            // Only runs when the context carries a lifecycle
            context?.let {
                when (val owner: Any = it) {
                    is FragmentActivity -> owner
                    is Fragment -> owner
                    else -> null
                }
            }?.lifecycleScope?.launch {
                var result: FollowResult? = null
                // Requests run one after another in this coroutine, and each one overwrites
                // result.
                users.forEachIndexed { index, userInfo ->
                    result = requestFollow(
                        from,
                        userInfo.userId ?: "",
                        USER_LIKE_TYPE,
                        if (userInfo.followed == 0) 1 else 2,
                        false,
                        index,
                        userInfo.friendType,
                        path,
                    )
                }
                // Only the last request decides the outcome. With two users where the first fails
                // and the second returns code 1, success is called. An empty list leaves result
                // null, so error is called.
                val last = result
                if (last != null && last.code == 1) {
                    success.invoke(last)
                } else {
                    error.invoke()
                }
            }
        }

        private fun usersToJson(users: List<UserInfo?>) = JsonUtils.toJson(users.mapIndexed { index, userInfo ->
            FollowBatchInfo().apply {
                followButton = if (userInfo?.followed == 0) 1 else 2
                followedId = userInfo?.userId
                friendType = userInfo?.friendType ?: -1
                listOrder = index
            }
        })

        private suspend fun requestFollow(
            from: Int,
            userId: String,
            action: String,
            followType: Int,
            forceFollow: Boolean, // 是否强制关注
            followPosition: Int,
            friendType: Int,
            path: String?
        ): FollowResult {
            // The request body runs on CoroutineDispatchers.dispatcher(). The follow-up work
            // further down runs back on the caller's dispatcher after withContext returns.
            val result = withContext(CoroutineDispatchers.dispatcher()) {
                val params = AppUtils.getBasicParams().apply {
                    put("userId", userId)
                    put("type", action)
                    // The force flag is sent only when true; otherwise the key is left out rather
                    // than sent as false.
                    if (forceFollow) {
                        put("force", "true")
                    }
                    put("friendType", friendType.toString())
                    put("listOrder", followPosition.toString())
                    put("followButton", followType.toString())
                    put("path", path)
                }
                try {
                    // This runs before the request inside the try, so the interaction date is
                    // updated even when the call then fails.
                    BanHelper.updateInteractionDate()
                    val urlFollow = "/puri/v1/user/follow"
                    val request = RemoteRequest(2).apply {
                        this.params = params
                        this.url = urlFollow
                        decodeEnabled = true
                    }
                    // A network failure or malformed JSON throws here and is turned into a code 0
                    // result by the catch below.
                    parseFollowResult(request.awaitRemoteRequest().data)
                } catch (e: Throwable) {
                    FollowResult().apply {
                        code = 0
                        message = "Follow Exception, ${e.message}"
                    }
                }
            }
            // Local state is updated only on code 1, whatever the action. Codes 2–4 and failures
            // leave caches, sync and the event bus untouched.
            if (result.code == 1) {
                val user = UserInfo()
                user.userId = userId
                // Action "1" maps to follow status 1 and any other action to 0; the same status
                // feeds the cache, the sync, the DB updater and the event.
                user.followStatus = if (action == USER_LIKE_TYPE) 1 else 0
                user.followFrom = from
                markHaveFriend(friendType)
                // Keep cached users in step with the new follow state
                for (cached in FollowListCache.users) {
                    if (cached.userId == user.userId) {
                        cached.followStatus = user.followStatus
                    }
                }
                FollowStateSync.syncFollowState(user.followStatus, userId)
                FollowStatusUpdater.updateFollowStatus(userId, user.followStatus)
                // Listeners on the "follow_action" channel receive a fresh UserInfo carrying only
                // the id, status and from, not the cached object.
                LiveDataBus.get().with<Any>("follow_action").postValue(user)
            }
            return result
        }

        /**
         * Missing keys do not throw: optInt gives 0, which routes to error, and optString gives an
         * empty message. A malformed body still throws from the JSONObject constructor.
         */
        fun parseFollowResult(data: String) = JSONObject(data).let {
            FollowResult().also { result ->
                val resultCode = it.optInt("code")
                val resultMessage = it.optString("msg")
                result.code = resultCode
                result.message = resultMessage
            }
        }

        /**
         * Exact match only; null or a different case returns false.
         */
        fun isPopularSource(path: String?): Boolean {
            return "ssss_popular" == path
        }

        /**
         * Only positive friend types count, so the default -1 never changes anything. The
         * preference is written and the config refreshed only the first time, while the stored
         * status is not already 1.
         */
        private fun markHaveFriend(friendType: Int) {
            if (friendType > 0 && FriendPreferences.getHaveFriendStatus() != 1) {
                FriendPreferences.haveFriend = 1
                SensorsDataWrapper.getInstance().refreshConfig()
            }
        }

        /**
         * These values are sent as the "type" parameter: "1" for follow and "0" for the call made
         * by followUserWithoutType.
         */
        private const val USER_LIKE_TYPE = "1"
        private const val USER_UNLIKE_TYPE = "0"
    }
}
