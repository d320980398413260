/*
 * Sends follow and unfollow requests for single users and turns each server reply into callbacks,
 * dialogs and status updates elsewhere in the app. Every single-user entry point ends in
 * startFollowJob, which launches a coroutine that calls requestFollow and then routes the reply by
 * its code. requestFollow does the network call off the main thread and, on success, pushes the
 * new follow status to the friend helper, the opening page manager and the "follow_action" event.
 * The limit and blacklist dialogs report back through their listeners, and confirming the
 * blacklist dialog starts a second, forced follow job. serializeUsers, buildFollowRequestBody,
 * makeFollowResult and followUsersBatch serve the batch path, which runs through FollowUsersJob
 * instead.
 */
package app.follow

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ban.BanHelper
import common.core.event.EventBus
import app.util4.JsonUtils
import app.coroutine.CoroutineProvider
import app.follow.batch.FollowBatchInfo
import app.friend.FriendHelper
import app.friend.RecommendPrefs
import app.homepage.opening.OpeningPageManager
import app.network.request.RemoteRequest
import app.util3.AppUtils as RequestUtils
import app.report.SensorsDataWrapper
import app.util.MainHandler
import app.util.awaitSingle
import app.base.util.showCenterToastDefault
import app.solvirex.SolviRexManager
import app.solvirex.updateFollowStatusCoroutine
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.dialog.OriginalDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FollowUtils {
    /**
     * Lets RxJava-style callers hold a coroutine job: dispose cancels the job, and isDisposed
     * turns true once the job is no longer active, so it also reports true after the request has
     * finished normally.
     */
    class JobDisposable(private val job: Job) : Disposable {
        override fun isDisposed(): Boolean {
            AppMethodBeat.i(43113)
            val disposed = !job.isActive
            AppMethodBeat.o(43113)
            return disposed
        }

        override fun dispose() {
            AppMethodBeat.i(43110)
            job.cancel()
            AppMethodBeat.o(43110)
        }
    }

    class FollowResult {
        /**
         * Reply code from the server; startFollowJob treats 1 and unlisted codes as success, 0 as
         * failure, and 2 to 4 as limit, blacklist and blacklisted cases. It starts at 0, so a
         * reply that never sets it counts as failure.
         */
        @JvmField
        var code: Int? = 0
        /**
         * Holds the server "msg", or the exception text when the request throws; the limit dialog
         * shows it as its count.
         */
        @JvmField
        var message: String = ""
        /**
         * Per-user codes keyed by userId; only makeFollowResult fills it, and it stays null when
         * the batch reply is empty.
         */
        @JvmField
        var extras: Map<String, Int>? = null
    }

    /**
     * Posted through MainHandler so the toast is shown from the main handler rather than from the
     * coroutine that got code 4.
     */
    class BlacklistToastRunnable(private val context: Context) : Runnable {
        override fun run() {
            AppMethodBeat.i(42959)
            context.getString(R.string.blacklist_follow_toast).showCenterToastDefault()
            AppMethodBeat.o(42959)
        }
    }

    /**
     * Handles the "remove from blacklist and follow" dialog. The shared followed flag tells
     * onDismissed whether the user confirmed, so a confirmed dialog does not also report an error
     * when it closes.
     */
    class BlacklistDialogListener(
        private val followed: Ref.BooleanRef,
        private val userId: String,
        private val context: Context?,
        private val manager: FragmentManager?,
        private val consumer: Consumer<FollowResult>,
        private val error: Consumer<Throwable>,
        private val dialogRef: Ref.ObjectRef<OriginalDialogFragment?>
    ) : OriginalDialogFragment.ActionListener {
        override fun onDismissed(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(42951)
            // Reached on every dismissal; error fires only when onConfirm has not set the flag
            // first.
            if (!followed.element) {
                error.accept(Throwable("blacklist cancel follow"))
            }
            dialogRef.element = null
            AppMethodBeat.o(42951)
        }

        override fun onConfirm(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(42942)
            // Set before the retry starts so a dismissal that follows the confirm does not also
            // call error.
            followed.element = true
            // Retries with from 0, action "1" and forceFollow true, so the request carries
            // force=true; the follow type, list position, friend type and path fall back to
            // startFollowJob's defaults, not the first request's values.
            startFollowJob(0, userId, "1", context, manager, consumer, error, true)
            AppMethodBeat.o(42942)
        }

        override fun onMore(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(42947)
            AppMethodBeat.o(42947)
        }

        override fun onCancel(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(42945)
            AppMethodBeat.o(42945)
        }
    }

    /**
     * Every dismissal of the limit dialog reports "out of limit" to error; none of its buttons
     * does anything else here.
     */
    class FollowLimitDialogListener(
        private val error: Consumer<Throwable>,
        private val dialogRef: Ref.ObjectRef<OriginalDialogFragment?>
    ) : OriginalDialogFragment.ActionListener {
        override fun onDismissed(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(43121)
            error.accept(Throwable("out of limit"))
            dialogRef.element = null
            AppMethodBeat.o(43121)
        }

        override fun onConfirm(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(43115)
            AppMethodBeat.o(43115)
        }

        override fun onMore(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(43120)
            AppMethodBeat.o(43120)
        }

        override fun onCancel(fragment: OriginalDialogFragment) {
            AppMethodBeat.i(43118)
            AppMethodBeat.o(43118)
        }
    }

    companion object {
        /**
         * Null-safe: a null source just compares unequal and returns false.
         */
        fun isPopularSource(followedFrom: String?) = "ssss_popular" == followedFrom

        /**
         * 将批量关注的用户列表转成 json
         */
        fun serializeUsers(users: List<UserInfo?>) : String {
            AppMethodBeat.i(43042)
            val list = ArrayList<FollowBatchInfo>()
            users.forEachIndexed { index, solviRexInfo ->
                val info = FollowBatchInfo().apply {
                    followedId = solviRexInfo?.userId
                    //0未关注，1已关注
                    followButton = if (solviRexInfo?.followedStatus == 0) {
                        1
                    } else {
                        //已关注
                        2
                    }
                    // A null user or missing friend type is sent as -1.
                    friendType = solviRexInfo?.friendType ?: -1
                    listOrder = index
                }
                list.add(info)
            }
            val result = JsonUtils.toJson(list)
            AppMethodBeat.o(43042)
            return result
        }

        /**
         * 对于使用 UserInfo 作为关注的入参的情形
         * 注意 UserInfo 中必须有 userId
         */
        fun followUserInfo(
            followFrom: Int,
            userInfo: UserInfo,
            context: Context?,
            manager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            followButton: Int,
            listOrder: Int,
            pageFrom: String?
        ): Disposable {
            AppMethodBeat.i(42988)
            // A missing userId is sent as an empty string; listOrder comes from the caller, unlike
            // followUserById, which always sends -1.
            val job = startFollowJob(
                followFrom, userInfo.userId ?: "", "1", context, manager,
                consumer, error, false, followButton, listOrder, userInfo.friendType, pageFrom
            )
            AppMethodBeat.o(42988)
            return job
        }

        /**
         * 关注给定的 userId 的用户
         */
        fun followUserById(
            followFrom: Int,
            userId: String,
            context: Context?,
            manager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            pageFrom: String? = "",
            friendType: Int = -1,
            followButton: Int = 1
        ): Disposable {
            AppMethodBeat.i(42979)
            // Always action "1" without force, so a blacklist conflict (code 3) goes through the
            // dialog before any forced retry.
            val job = startFollowJob(
                followFrom, userId, "1", context, manager,
                consumer, error, false, followButton, -1, friendType, pageFrom
            )
            AppMethodBeat.o(42979)
            return job
        }

        suspend fun requestFollow(
            from: Int,
            userId: String,
            action: String,
            followType: Int,
            forceFollow: Boolean,
            followPosition: Int,
            friendType: Int,
            path: String?
        ): FollowResult {
            AppMethodBeat.i(43012)
            // Builds and sends the request on the IO dispatcher; the success side effects below
            // run after withContext returns.
            val data = withContext(CoroutineProvider.io()) {
                AppMethodBeat.i(43108)
                val params = (RequestUtils.getBasicParams() as HashMap<String, String?>).apply {
                    put("userId", userId)
                    put("type", action)
                    // The "force" key is added only for forced follows; without it the request is
                    // a plain follow.
                    if (forceFollow) {
                        put("force", "true")
                    }
                    put("friendType", friendType.toString())
                    put("listOrder", followPosition.toString())
                    put("followButton", followType.toString())
                    put("path", path)
                }
                // Any failure here (network, a JSON parse error in parseFollowResult) becomes code
                // 0 with "Follow Exception, …", which startFollowJob passes to error, so callers
                // never see the exception thrown.
                val result = kotlin.runCatching {
                    // Runs before the request is sent, so the interaction date is saved even when
                    // the request then fails.
                    BanHelper.saveInteractionDate()
                    val t = RemoteRequest(2).apply {
                        setParams(params as Map<String, String>)
                        url = "/puri/v1/user/follow"
                        decodeEnabled = true
                    }
                    val response = t.awaitSingle()
                    parseFollowResult(response.data)
                }.getOrElse {
                    FollowResult().apply {
                        code = 0
                        message = "Follow Exception, ${it.message}"
                    }
                }
                AppMethodBeat.o(43108)
                result
            }

            // Only code 1 updates other data sources; codes 2–4 and unlisted codes return the
            // result without touching them.
            if (data.code == 1) {
                //关注成功，这里组装一下
                val followedUser = UserInfo().apply {
                    setUserId(userId)
                    // Action "1" records the user as followed (1); any other action, such as the
                    // "0" from followUserWithoutAction, records 0.
                    followStatus = if (action == "1") 1 else 0
                    this.followFrom = from
                }
                notifyFriendFollowed(friendType)
                //将关注状态更新到其他数据源中
                FriendHelper.updateFollowStatus(followedUser.userId, followedUser.followStatus)
                updateFollowStatusCoroutine(followedUser.followStatus, followedUser.userId)
                OpeningPageManager.updateFollowStatus(followedUser.userId, followedUser.followStatus)

                // Subscribers to "follow_action" get the assembled UserInfo with userId,
                // followStatus and followFrom set.
                EventBus.get().with<Any?>("follow_action").postValue(followedUser)
            }
            AppMethodBeat.o(43012)
            return data
        }

        fun parseFollowResult(data: String): FollowResult {
            AppMethodBeat.i(43024)
            // Missing "code" or "msg" keys give 0 and an empty string, so such a reply is treated
            // as a failure; text that is not JSON throws, and requestFollow catches that.
            val code = JSONObject(data).optInt("code")
            val msg = JSONObject(data).optString("msg")
            val result = FollowResult().apply {
                this.code = code
                message = msg
            }
            AppMethodBeat.o(43024)
            return result
        }

        fun startFollowJob(
            from: Int,
            userId: String,
            action: String,
            context: Context?,
            fragmentManager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            forceFollow: Boolean,
            followType: Int = 1,
            followPosition: Int = -1,
            friendType: Int = -1,
            path: String? = ""
        ): Disposable {
            AppMethodBeat.i(43006)
            // A FragmentActivity context ties the job to its lifecycle scope, so leaving the
            // screen cancels it; any other or null context uses CoroutineProvider.mainScope().
            val lifecycleOwner: LifecycleOwner? = context as? FragmentActivity ?: context as? Fragment
            val lifecycleScope = lifecycleOwner?.lifecycleScope
                ?: CoroutineProvider.mainScope()
            // The routing below runs in the launched scope after requestFollow returns; callbacks
            // are not called before this method returns the disposable.
            val job = lifecycleScope.launch {
                AppMethodBeat.i(42593)
                val result = requestFollow(
                    from,
                    userId,
                    action,
                    followType,
                    forceFollow,
                    followPosition,
                    friendType,
                    path
                )
                // Code 1 and any code not listed here go to the consumer. For codes 2 and 3 with a
                // null context or manager, no dialog appears and error is called.
                when (result.code) {
                    2 -> { // 次数超限
                        showFollowLimitDialog(context, fragmentManager, result.message, error)
                    }
                    3 -> { // 用户拉黑
                        showBlacklistDialog(userId, context, fragmentManager, consumer, error)
                    }
                    4 -> {
                        // The toast needs a context, but error is called either way, so a null
                        // context still fails the follow.
                        context?.let { MainHandler.post2(BlacklistToastRunnable(it)) }
                        error.accept(Throwable("be blacklisted"))
                    }
                    0 -> {
                        // Code 0 passes the server message or the exception text from
                        // requestFollow as the Throwable message.
                        error.accept(Throwable(result.message))
                    }
                    else -> {
                        consumer.accept(result)
                    }
                }
                AppMethodBeat.o(42593)
            }

            // Disposing the returned object cancels the whole job, including a pending request, so
            // neither consumer nor error is called afterwards.
            val disposable = JobDisposable(job)
            AppMethodBeat.o(43006)
            return disposable
        }

        fun showFollowLimitDialog(
            context: Context?,
            manager: FragmentManager?,
            limitContent: String?,
            error: Consumer<Throwable>
        ) {
            AppMethodBeat.i(43037)
            // Without a screen to show the dialog on, reports the error and returns.
            if (manager == null || context == null) {
                error.accept(Throwable("out of limit"))
                AppMethodBeat.o(43037)
                return
            }
            val dialog = Ref.ObjectRef<OriginalDialogFragment?>()
            // The quantity argument picks the plural form, and limitContent, the server message,
            // fills the format.
            dialog.element = OriginalDialogFragment().apply {
                setContent(String.format(
                    context.resources.getQuantityString(
                        R.plurals.follow_count_limit,
                        1000, limitContent
                    )
                ))
                setConfirm(R.string.confirm)
            }.apply {
                listener = FollowLimitDialogListener(error, dialog)
            }
            // The dialog is held in a Ref so its listener can clear it when it is dismissed.
            dialog.element?.show(manager)
            AppMethodBeat.o(43037)
        }

        fun showBlacklistDialog(
            userId: String,
            context: Context?,
            manager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>
        ) {
            AppMethodBeat.i(43033)
            // With nothing to show the dialog on, reports the same error as cancelling it, so the
            // caller sees one outcome either way.
            if (manager == null || context == null) {
                error.accept(Throwable("blacklist cancel follow"))
                AppMethodBeat.o(43033)
                return
            }

            // Starts false and only onConfirm sets it; the listener reads it on dismissal to
            // decide whether to report a cancel.
            val followed = Ref.BooleanRef()
            followed.element = false
            val dialog = Ref.ObjectRef<OriginalDialogFragment?>()
            dialog.element = OriginalDialogFragment().apply {
                val content = context.resources.getString(R.string.blacklist_remove_and_follow)
                setContent(String.format(content))
                setConfirm(R.string.blacklist_remove)
                setCancel(R.string.blacklist_btn_click_cancel)
            }.apply {
                listener = BlacklistDialogListener(followed, userId, context, manager, consumer, error, dialog)
            }
            dialog.element?.show(manager)
            AppMethodBeat.o(43033)
        }

        fun notifyFriendFollowed(friendType: Int) {
            AppMethodBeat.i(43050)
            // Runs only for friend types above 0 and only while the stored flag is not yet 1, so
            // the profile call is made once: after the flag is set, later follows skip it.
            if (friendType > 0 && 1 != RecommendPrefs.getHaveFriend()) {
                RecommendPrefs.setHaveFriend(1)
                SensorsDataWrapper.instance().profileSet2()
            }
            AppMethodBeat.o(43050)
        }

        fun followUserWithoutAction(
            followFrom: Int,
            userId: String,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>
        ): Disposable {
            AppMethodBeat.i(42984)
            // Sends action "0" with no context or manager, so codes 2 and 3 go straight to error
            // without dialogs, and code 4 shows no toast.
            val disposable = startFollowJob(
                followFrom, userId, "0",
                null, null, consumer, error, false
            )
            AppMethodBeat.o(42984)
            return disposable
        }

        fun followUserSimple(
            userId: String,
            context: Context?,
            manager: FragmentManager?,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>,
            pageFrom: String? = "",
            friendType: Int = -1,
            followType: Int = 1
        ): Disposable {
            AppMethodBeat.i(42966)
            // Always uses follow source 0; the other arguments and defaults pass through
            // unchanged.
            val disposable = followUserById(
                0, userId, context,
                manager, consumer, error, pageFrom, friendType, followType
            )
            AppMethodBeat.o(42966)
            return disposable
        }

        fun followUserWithoutActionSimple(
            userId: String,
            consumer: Consumer<FollowResult>,
            error: Consumer<Throwable>
        ): Disposable {
            AppMethodBeat.i(42975)
            val disposable = followUserWithoutAction(
                0, userId, consumer, error
            )
            AppMethodBeat.o(42975)
            return disposable
        }

        /** The batch-follow body: the users to follow, as serializeUsers lists them, under "followed". */
        fun buildFollowRequestBody(users: List<UserInfo?>): JSONObject {
            // serializeUsers returns a JSON string, so "followed" holds that text as a string
            // value, not a nested array.
            val body = JSONObject()
            body.put("followed", serializeUsers(users))
            return body
        }

        /**
         * The batch-follow reply: its "code", and in extras the per-user code of each given user
         * read from "result" (0 for a user the result does not name).
         */
        fun makeFollowResult(users: List<UserInfo>, data: String?): FollowResult {
            val result = FollowResult()
            // Null or empty data leaves code at 0 and extras null, which reads as a failure with
            // no per-user codes.
            if (!data.isNullOrEmpty()) {
                val root = JSONObject(data)
                val resultMap = LinkedHashMap<String, Int>()
                val resultJson = root.optString("result")
                // "result" is read as text and parsed again; when the key is missing the map stays
                // empty, but extras is still set.
                if (resultJson.isNotEmpty()) {
                    val codes = JSONObject(resultJson)
                    for (user in users) {
                        // Users the result does not name get 0. For result {"u1":1} and users u1,
                        // u2, extras is {u1=1, u2=0}; a userId given twice ends up as one entry.
                        resultMap[user.userId] = codes.optInt(user.userId)
                    }
                }
                // The overall code comes from the top level, apart from the per-user codes.
                result.code = root.optInt("code")
                result.extras = resultMap
            }
            return result
        }

        /**
         * 批量关注
         */
        fun followUsersBatch(followFrom: Int,
                             users : List<UserInfo?>,
                             context: Context?,
                             manager: FragmentManager?,
                             success: (FollowResult) -> Unit,
                             error: () -> Unit,
                             pageFrom: String?) {
            AppMethodBeat.i(42996)
            AppMethodBeat.i(43017)
            val lifecycleOwner: LifecycleOwner? = context as? FragmentActivity ?: context as? Fragment
            // The batch job only starts when the context is a FragmentActivity; otherwise nothing
            // runs and neither success nor error is called.
            lifecycleOwner?.lifecycleScope?.launch {
                    FollowUsersJob(
                        action = "1",
                        forceFollow = false,
                        path = pageFrom.orEmpty(),
                        users = users as List<UserInfo>,
                        error = error,
                        from = followFrom,
                        success = success
                    ).run()
            }
            AppMethodBeat.o(43017)
            AppMethodBeat.o(42996)
        }


        /** [followUserSimple] with its defaults. */
        fun followUserDefaults(userId: String, context: Context?, manager: FragmentManager?,
                               consumer: Consumer<FollowResult>, error: Consumer<Throwable>): Disposable =
            followUserSimple(userId, context, manager, consumer, error)

        /** [followUserById] with its defaults. */
        fun followUser(followFrom: Int, userId: String, context: Context?, manager: FragmentManager?,
                       consumer: Consumer<FollowResult>, error: Consumer<Throwable>): Disposable =
            followUserById(followFrom, userId, context, manager, consumer, error)

        /** [followUserById] with the page it was followed from and the friend type. */
        fun followUserFrom(followFrom: Int, userId: String, context: Context?, manager: FragmentManager?,
                           consumer: Consumer<FollowResult>, error: Consumer<Throwable>,
                           pageFrom: String?, friendType: Int): Disposable =
            followUserById(followFrom, userId, context, manager, consumer, error, pageFrom, friendType)

        /** [followUserWithoutAction]: the "0" (unfollow) request. */
        fun followUserWithoutType(followFrom: Int, userId: String, consumer: Consumer<FollowResult>,
                                  error: Consumer<Throwable>): Disposable =
            followUserWithoutAction(followFrom, userId, consumer, error)
    }
}
