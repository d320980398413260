/*
 * Lets the user pick background music for a video. The screen is either a single tag-filtered list
 * or four tabbed lists (recommend, hot, favorite, local) with a tag grid, a search overlay and an
 * optional bottom card for music passed in by the caller. List fragments report taps through
 * MusicSelectPresenter.Listener. Favorite, apply and cut taps go through onShareTypeSelected,
 * which requires login before handleAction runs. handleAction then returns the music at once,
 * first fetches its duration, or first downloads it. Playback goes through the shared AudioPlayer
 * singleton; playingMusic and barMusic.isPlay track what this screen started, and stopPlayback
 * resets both. finishWithMusic either sets the result and finishes, or, in tag or apply-record
 * mode, asks for permissions and opens the topic camera.
 */
package com.alnevia.video.upload.effects.music.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import common.core.event.EventBus as LiveDataBus
import app.coroutine.AppDispatchers
import net.gardanex.NetworkException
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.NewsApplication
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.status.LanguageSettings
import app.zalsavia.db.MusicDbHelper
import app.web.report.ListLoadCallbacks
import com.alnevia.downloadAndSave.DownloadProcessWithCancelFragment
import app.home.tabs.BaseFragmentPagerAdapter
import app.ui.refresh.RefreshView
import app.permission.PermissionPrefs
import app.permission.PermissionUtils
import app.report.SensorsDataWrapper
import app.report.ReportRequest
import app.util.CoroutineUtils
import app.util.ImageLoader
import app.util.PrefStore
import app.music.history.MusicChangeObserver
import app.music.history.MusicDataClearTask
import app.music.history.MusicDurationSource
import app.music.history.MusicHistoryCallback
import app.music.history.MusicHistorySp
import app.music.history.MusicHistoryStore
import app.music.history.MusicListFragment
import app.music.history.MusicPageChangeListener
import app.music.history.MusicPagerAdapter
import app.music.history.MusicResourceInfo
import app.music.history.MusicSelectAdapter
import app.music.history.MusicSelectConsumer
import app.music.history.MusicSelectErrorConsumer
import app.music.history.MusicSelectPresenter
import app.music.history.MusicTag
import app.music.history.MusicTagAdapter
import app.music.history.MusicTagClickListener
import app.music.history.MusicTagLoader
import app.music.history.ProgressUpdateTask
import app.music.history.DownloadCancelCallback
import app.music.effects.select.MusicRedDotPrefs
import app.util.StringUtils
import com.alnevia.video.upload.base.BaseIntentData
import app.ui.music.AudioPlayer
import app.music.edit.MusicReport
import com.alnevia.video.upload.effects.music.MusicInfo
import app.music.edit.MusicDownloadManager as MusicResourceManager
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment
import app.discover.TopicDetailHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/music_select")
class MusicSelectActivity : BaseSwipeBackToolbarActivity(), MusicSelectPresenter.Listener, View.OnClickListener {

    /**
     * The syringe fills this from the "music" Parcelable extra. When it is non-null, onCreate
     * shows the bottom card, and the card plays, cuts or removes this music.
     */
    @JvmField
    var barMusic: MusicInfo? = null
    @Autowired(name = "source")
    @JvmField
    var source: String? = null
    /**
     * -1 means no tag was passed; isTagMode is derived from this value.
     */
    @Autowired(name = "tagId")
    @JvmField
    var tagId: Int = -1
    @Autowired(name = "tagName")
    @JvmField
    var tagName: String? = null
    @Autowired(name = "topicKey")
    @JvmField
    var topicKey: String? = null
    @Autowired(name = "topicEffectKeys")
    @JvmField
    var topicEffectKeys: String? = null
    @Autowired(name = "videoDuration")
    @JvmField
    var videoDuration: Long = 0L
    @Autowired(name = "apply_record")
    @JvmField
    var applyRecord: Boolean = false
    /**
     * The starting tab index. onCreate falls back to 1 (hot) when the value is not below the tab
     * count.
     */
    @Autowired(name = "page")
    @JvmField
    var pageIndex: Int = 1

    /**
     * Holds the MusicInfo that this activity last handed to AudioPlayer; stopPlayback clears it.
     * onBackPressed compares it with the player's current music before pausing or releasing.
     */
    var playingMusic: MusicInfo? = null
    /**
     * Holds the duration lookups started by fetchMusicInfo; onDestroy disposes them.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun getLayoutResId(): Int {
        return R.layout.layout_select_music_dialog
    }

    @JvmField
    var pendingResource: MusicResourceInfo? = null
    /**
     * finishWithMusic keeps the chosen music here so that onRequestPermissionsResult can still
     * launch the camera after the permission dialog.
     */
    var pendingMusicInfo: MusicInfo? = null
    /**
     * Holds the single download progress dialog. downloadAndApply dismisses a visible earlier one
     * before replacing it.
     */
    var downloadDialog: DownloadProcessWithCancelFragment? = null

    var hotFragment: MusicListFragment? = null
    var recommendFragment: MusicListFragment? = null
    var localFragment: MusicListFragment? = null
    @JvmField
    var channelFragment: MusicListFragment? = null
    var tagFragment: MusicListFragment? = null
    @JvmField
    var searchFragment: MusicSearchFragment? = null
    /**
     * Starts as hotFragment. stopAdapterPlayback and openMusicEditDialog clear the playing rows of
     * this list.
     */
    var currentFragment: MusicListFragment? = null

    var favoriteFragment: MusicListFragment? = null
    var bottomMusicCard: CardView? = null
    var barIcon: ImageView? = null
    var barPlayButton: ImageView? = null
    var searchBar: TextView? = null

    val isTagMode: Boolean
        get() = tagId != -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finish when the pager fragments already exist in the fragment manager
        val musicListFragment = BaseFragmentPagerAdapter.makeFragmentName(R.id.vp_music, 0L)
        // FragmentPagerAdapter tags its pages with this name. Finding page 0 here means
        // super.onCreate restored the old fragments, so the activity closes instead of building a
        // second set.
        val headerFragment = supportFragmentManager.findFragmentByTag(musicListFragment)
        if (headerFragment != null) {
            finish()
            return
        }

        // Injection must run before anything reads source, tagId or the other routed fields.
        // isTagMode just below depends on it.
        ARouter.getInstance().inject(this)
        setTitleRes(R.string.video_effect_music_select_music)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)

        // Load the saved keys once
        if (MusicRedDotPrefs.prefs == null) {
            MusicRedDotPrefs.prefs = PrefStore(MusicRedDotPrefs.prefsName)
        }
        if (MusicRedDotPrefs.clickedIds == null) {
            val savedKeys = MusicRedDotPrefs.prefs?.getString(MusicRedDotPrefs.clickedIdsKey, null)
            val keyList = savedKeys?.split(MusicRedDotPrefs.separator)?.toTypedArray()?.toMutableList()
            MusicRedDotPrefs.clickedIds = keyList ?: ArrayList()
        }

        // Tag mode shows one list for the tag in fl_fragment, with no tabs, search bar or bottom
        // card. The list type 4 is the value that onToggle's case 4 handles.
        if (isTagMode) {
            val tag = MusicTag(tagId, name = tagName ?: "")
            val frag =
                MusicListFragment.newInstanceWithTag(intent.extras, 4, this, tag)
            tagFragment = frag
            val tf = frag
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_fragment, tf)
                .commit()

            // A null tagName becomes an empty name, and then the centered title is left unset.
            if (!TextUtils.isEmpty(tag.name)) {
                setCenterTitle2(tag.name)
            }
        } else {
            // Set Search Bar
            searchBar = findViewById(R.id.music_search_bar)
            searchBar?.setOnClickListener(this)

            if (barMusic != null) {
                bottomMusicCard = findViewById(R.id.bottom_music_card)
                bottomMusicCard?.setVisibility(View.VISIBLE)
                bottomMusicCard?.setOnClickListener(this)

                barIcon = findViewById(R.id.iv_bar_icon)
                barIcon?.let {
                    app.util.ImageLoadUtils.loadImageDefaultCrop(
                        it,
                        barMusic?.imagePath,
                        R.drawable.music_icon_unavailable,
                        NewsApplication.getInstance().resources.getDimensionPixelSize(R.dimen.album_cover_corner),
                        true,
                        null,
                        32
                    )
                }

                barPlayButton = findViewById(R.id.iv_bar_play)
                val barTitle = findViewById<TextView>(R.id.tv_music_bar)
                barTitle.text = getString(R.string.music_bottom_bar_title_start) + StringUtils.nullToEmpty(barMusic?.title)

                val cutButton = findViewById<ImageView>(R.id.iv_bar_cut)
                cutButton.setOnClickListener(this)
                val delButton = findViewById<ImageView>(R.id.iv_bar_del)
                delButton.setOnClickListener(this)

                // Reports an impression of the bottom card once per onCreate, only when the card
                // is shown.
                val params = HashMap<String, String>()
                val event = ReportRequest(
                    "imp_audio_window", params, null, null, null, null, null, null,
                    false, false, true, SensorsDataWrapper.getInstance().enabled, false, false
                )
                event.pending = false
                event.reportIfEnabled()
            }

            // Tag List UI Init
            this.tagRecyclerView = findViewById(R.id.rv_tags)
            tagRecyclerView?.setLayoutManager(GridLayoutManager(this, 4))

            this.tabLayout = findViewById(R.id.tl_music)
            this.viewPager = findViewById(R.id.vp_music)

            // Init Fragments
            recommendFragment = MusicListFragment.newInstance(
                intent.extras,
                5,
                this
            )
            fragments.add(recommendFragment!!)

            hotFragment = MusicListFragment.newInstance(intent.extras, 1, this)
            fragments.add(hotFragment!!)

            favoriteFragment = MusicListFragment.newInstance(
                intent.extras,
                2,
                this
            )
            fragments.add(favoriteFragment!!)

            localFragment =
                MusicListFragment.newInstance(intent.extras, 3, this)
            fragments.add(localFragment!!)

            viewPager?.adapter =
                MusicPagerAdapter(supportFragmentManager, fragments)
            tabLayout?.setViewPager(viewPager, null)
            currentFragment = hotFragment

            viewPager?.addOnPageChangeListener(MusicPageChangeListener(this))

            // For example, page=3 opens the local tab, while page=7 is not below 4 and falls back
            // to 1, the hot tab.
            val defaultIndex =
                if (pageIndex < fragments.size) pageIndex else 1

            viewPager?.currentItem = defaultIndex

            // Load Tags
            tagRepository.loadCache(28, null, TagLoadCallback(WeakReference(this)))
        }

        // EventBus
        LiveDataBus.get().with<Any>("add_cut_music")
            .observe(this, MusicChangeObserver(this))


        // Handle History Clear Logic
        if (MusicHistorySp.prefsLazy.value?.getBoolean("is_clear_history", false) != true) {
            MusicHistoryStore.data.clear()
            CoroutineUtils.runInBackground(MusicDataClearTask.instance)
            MusicHistorySp.prefsLazy.value?.edit()?.putBoolean("is_clear_history", true)?.apply()
        }
    }

    /**
     * Tears down in this order: outstanding duration lookups, the tag load, the shared red-dot
     * state, then any download started from this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        tagRepository.cancel()
        MusicRedDotPrefs.prefs = null
        MusicRedDotPrefs.clickedIds = null
        e.w.a.x.a.b.b()

        // Cancel a music download that is still running
        downloadingResource?.let {
            MusicResourceManager.getInstance().cancelDownload(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the activity stops any preview, so music never keeps playing once the screen is
        // left.
        stopPlayback()
    }

    // Tag UI
    var tagRecyclerView: RecyclerView? = null
    val tagRepository = MusicTagLoader()
    /**
     * Holds the last non-empty tag list given to setupTagList; setTagAdapterData trims it for
     * display.
     */
    val tagList: MutableList<MusicTag> = ArrayList()

    /**
     * Handles the cached tag load. A non-empty cache is shown, then refreshed with false. An
     * error, null or empty cache calls refreshTags with true. The weak reference keeps a late
     * callback from holding a finished activity in memory.
     */
    class TagLoadCallback(val weakReference: WeakReference<MusicSelectActivity>) : ListLoadCallbacks.ListCallback<MusicTag> {


        override fun onError(error: NetworkException?) {
            val activity = weakReference.get()
            if (activity != null) {
                activity.tagRepository.refreshTags(true, RefreshDataOnLoadCallback(WeakReference(activity)))
            }
        }

        override fun onSuccess(list: List<MusicTag>?) {
            if (list != null && list.size > 0) {
                val activity = weakReference.get()
                if (activity != null) {
                    setupTagList(activity, list)
                    activity.tagRepository.refreshTags(false, RefreshDataOnLoadCallback(WeakReference(activity)))
                }
            } else {
                // An empty cache is routed through onError with a null error, so it takes the same
                // refreshTags(true) path as a failed load.
                this.onError(null)
            }
        }
    }

    /**
     * Handles the network tag refresh. Errors are only logged, so any cached tags stay on screen.
     * On success the list is shown and saved to the database, and the refresh time is recorded.
     */
    class RefreshDataOnLoadCallback(val weakReference: WeakReference<MusicSelectActivity>) : ListLoadCallbacks.ListCallback<MusicTag> {

        override fun onError(error: NetworkException?) {
            LogRecorder.e(6, "MusicSelectActivity", "", error)
        }

        override fun onSuccess(list: List<MusicTag>?) {
            val activity = weakReference.get()
            if (activity != null) {
                // setupTagList ignores null and empty lists, so an empty refresh leaves the cached
                // tags shown.
                setupTagList(activity, list)
                if (list != null) {
                    // The database work runs on a background scope. Both blocks lock the
                    // MusicDbHelper singleton: first all rows for the current language are
                    // deleted, then each fetched tag is written.
                    CoroutineUtils.launch(AppDispatchers.backgroundScope()) {
                        //save tags to db
                        val helper = MusicDbHelper.getInstance()
                        val language = LanguageSettings.getLanguage()
                        synchronized(helper) {
                            try {
                                LogRecorder.d(3, "MusicDbHelper", "deleteAllMusicTagsInDb, language: $language")
                                helper.writableDatabase.delete("music_tag", "( language = ? )", arrayOf(language))
                            } catch (e: Exception) {
                                // The exception is logged and swallowed, so the save step below
                                // still runs after a failed delete.
                                LogRecorder.d(6, "MusicDbHelper", "deleteAllMusicTagsInDb Exception: $e")
                            }
                        }
                        val dbHelper = MusicDbHelper.getInstance()
                        synchronized(dbHelper) {
                            try {
                                LogRecorder.d(3, "MusicDbHelper", "saveMusicTagsToDb")
                                val writableDatabase = dbHelper.writableDatabase
                                for (tag in list) {
                                    // Each tag is converted into the database model
                                    // app.music.effects.select.MusicTag, which is a different
                                    // class from the list's MusicTag. A row is inserted when
                                    // getMusicTag finds none for the id; otherwise the row with
                                    // that tag_id is updated.
                                    val values = dbHelper.toContentValues(app.music.effects.select.MusicTag().also { stored -> stored.tagId = tag.id; stored.icon = tag.icon; stored.name = tag.name; stored.language = tag.language })
                                    if (dbHelper.getMusicTag(tag.id) == null) {
                                        writableDatabase.insert("music_tag", null, values)
                                        continue
                                    }
                                    writableDatabase.update("music_tag", values, "( tag_id = ? )", arrayOf(tag.id.toString()))
                                }
                            } catch (e: Exception) {
                                LogRecorder.d(6, "MusicDbHelper", "saveMusicTagsToDb Exception: $e")
                            }
                        }
                    }
                }
                // The refresh time is written on every successful callback while the activity is
                // alive, including when the list is null.
                app.cloudconfig.KvPrefs.putLong("pref_music_tag_last_refresh_time", System.currentTimeMillis())
            }
        }
    }

    var tabLayout: MusicTabLayout? = null
    var viewPager: ViewPager? = null
    val fragments: MutableList<MusicListFragment> = ArrayList()

    /**
     * Action 2 flips the favorite flag with no login check. When the item is no longer a favorite,
     * it is removed from every list and its preview stops if it was playing. Actions 1, 4, 5 and 6
     * go through the login gate as "edit_video", which flips the flag inside handleAction.
     */
    override fun onFavorite(action: Int, position: Int, info: MusicResourceInfo) {
        when (action) {
           2 -> {
               info.favorite = !info.favorite
               if (!info.favorite) {
                   removeFromFavorites(info)
                   if (info.isPlaying) {
                       stopPlayback()
                   }
               }
               reportMusicClick(info, source, "unfavorite")
           }
            1, 4, 5, 6 -> {
                onShareTypeSelected(info, "edit_video")
            }
        }
    }

    /**
     * An item counts as available when it is local or its status is at least 2; a finished
     * download sets status to 2. For example, a non-local item with status 1 needs a download
     * first.
     */
    fun isResourceAvailable(info: MusicResourceInfo): Boolean {
        return info.isLocal || info.status >= 2
    }

    override fun onApply(action: Int, position: Int, info: MusicResourceInfo) {
        onShareTypeSelected(info, "music_apply")
        reportMusicClick(info, source, "apply")
    }

    override fun onUnavailable() {
        CoroutineUtils.showToastRes(R.string.video_effect_music_temporarily_unavailable)
    }

    override fun onClose() {
        CoroutineUtils.showToastRes(R.string.video_effect_music_no_local)
    }

    override fun onCrop(action: Int, position: Int, info: MusicResourceInfo) {
        onShareTypeSelected(info, "music_cut")
        reportMusicClick(info, source, "cut")
    }

    /**
     * onClear only reloads the hot list.
     */
    override fun onClear() {
        hotFragment?.loadData()
    }

    /**
     * The type tells which list toggled the item. The other lists clear their playing rows so only
     * one row shows as playing. The tag list (type 4) clears all four tabs, while each tab type
     * clears the other tabs and leaves its own list alone.
     */
    override fun onToggle(type: Int, position: Int, info: MusicResourceInfo) {
        // Clear the playing state of the other tabs
        fun resetPlayingState(fragment: MusicListFragment?) {
            if (fragment != null && fragment.isDataReady) {
                (fragment.adapter as MusicSelectAdapter).clearPlayingState()
            }
        }
        when (type) {
            1 -> {
                resetPlayingState(favoriteFragment)
                resetPlayingState(localFragment)
                resetPlayingState(recommendFragment)
            }
            2 -> {
                resetPlayingState(hotFragment)
                resetPlayingState(localFragment)
                resetPlayingState(recommendFragment)
            }
            3 -> {
                resetPlayingState(hotFragment)
                resetPlayingState(favoriteFragment)
                resetPlayingState(recommendFragment)
            }
            4 -> {
                resetPlayingState(hotFragment)
                resetPlayingState(favoriteFragment)
                resetPlayingState(localFragment)
                resetPlayingState(recommendFragment)
            }
            5 -> {
                resetPlayingState(hotFragment)
                resetPlayingState(favoriteFragment)
                resetPlayingState(localFragment)
            }
        }

        if (info.isPlaying) {
            // An available item whose duration is still 0 gets its duration looked up first, with
            // send=true. Otherwise it plays at once, built with the video duration.
            if (isResourceAvailable(info) && info.duration == 0L) {
                fetchMusicInfo(info, false, true)
            } else {
                playMusicInfo(info.toMusicInfo(videoDuration))
            }
            reportMusicClick(info, source, "listen")
        } else {
            stopPlayback()
        }
    }

    /**
     * Stops playback when the list being replaced contained the playing item.
     */
    override fun onSelectionChanged(type: Int, oldList: List<MusicResourceInfo>, newList: List<MusicResourceInfo>) {
        if (oldList.firstOrNull { it.isPlaying } != null) {
            stopPlayback()
        }
    }

    /**
     * With no overlay, back works normally, and the player is released only when it still holds
     * the music this screen started. Otherwise playback stops unless the music came from the
     * favorite, local or hot channels. Then the search overlay is popped, or the tag list opened
     * over the tabs is removed.
     */
    override fun onBackPressed() {
        if (tagFragment == null && searchFragment == null) {
            super.onBackPressed()
            playingMusic?.let { playing ->
                if (playing == AudioPlayer.getInstance().musicInfo) {
                    AudioPlayer.getInstance().pausePlayback()
                    AudioPlayer.getInstance().release()
                }
            }
            return
        }
        playingMusic?.let { playing ->
            if (playing.channel != "favorite" && playing.channel != "local" && playing.channel != "hot" && playing == AudioPlayer.getInstance().musicInfo) {
                stopPlayback()
            }
        }
        if (searchFragment != null) {
            // POP_BACK_STACK_INCLUSIVE also pops the "search" entry itself, which removes the
            // fragment added by onClick or openSearch.
            supportFragmentManager.popBackStackImmediate("search", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            searchFragment = null
        } else {
            // In tag mode the tag list is the whole page, so back closes the activity instead of
            // removing it.
            if (isTagMode) {
                super.onBackPressed()
                return
            } else {
                val frag = tagFragment
                if (frag != null) {
                    val ft2 = supportFragmentManager.beginTransaction()
                    ft2.remove(frag)
                    // commitAllowingStateLoss keeps the removal from throwing when the activity
                    // state has already been saved.
                    ft2.commitAllowingStateLoss()
                    tagFragment = null
                    setTitleRes(R.string.video_effect_music_select_music)
                }
            }
        }
    }

    /**
     * Any list preview marks the bottom-card music as not playing and resets its button icon.
     * Callers that play the card music itself must set isPlay to true after this call, as onClick
     * does.
     */
    fun playMusicInfo(musicInfo: MusicInfo) {
        val title = musicInfo.title
        if (title == barMusic?.title) {
            val currentBarMusic2 = barMusic
            if (currentBarMusic2 != null && currentBarMusic2.isPlay) {
                currentBarMusic2.isPlay = false
                barPlayButton?.setImageResource(R.drawable.ic_music_bar_play)
            }
        } else {
            barMusic?.isPlay = false
            barPlayButton?.setImageResource(R.drawable.ic_music_bar_play)
        }
        playingMusic = musicInfo
        AudioPlayer.getInstance().setMusic(musicInfo)
        AudioPlayer.getInstance().startPlayback()
    }

    fun stopPlayback() {
        barMusic?.let {
            if (it.isPlay) {
                it.isPlay = false
                barPlayButton?.setImageResource(R.drawable.ic_music_bar_play)
            }
        }
        playingMusic = null
        // This pauses rather than releases the player, so it can be reused. finishWithMusic and
        // onBackPressed call release.
        AudioPlayer.getInstance().pausePlayback()
    }

    /**
     * Clears the playing rows of the current tab only; the other lists are untouched.
     */
    fun stopAdapterPlayback() {
        currentFragment?.let { frag ->
            if (frag.isDataReady) {
                (frag.adapter as MusicSelectAdapter).clearPlayingState()
            }
        }
    }

    fun onShareTypeSelected(music: MusicResourceInfo, action: String) {
        // Logged-in users get the action at once. Otherwise the same action runs from the login
        // success callback; a failed login does nothing.
        if (AccountManager2.getInstance().isLoggedIn()) {
            this.handleAction(music, action)
        } else {
            var tips: String? = null
            if (action == "edit_video") {
                tips = this.getString(R.string.login_desc_music)
            } else {
                tips = this.getString(R.string.no_videos_guide)
            }
            AccountManager2.getInstance().login(this, action, tips, object : LoginCallback {
                override fun onError(loginType: Int) {

                }

                override fun onSuccess(loginType: Int, info: AccountInfo) {
                    this@MusicSelectActivity.handleAction(music, action)
                }

            })
        }
    }

    /**
     * "music_apply" returns available music with a known duration straight away, looks up a
     * missing duration first, and downloads unavailable music first. "music_cut" opens the edit
     * dialog along the same three paths. "edit_video" toggles the favorite across every loaded
     * list.
     */
    fun handleAction(music: MusicResourceInfo, action: String) {
        when (action) {
            "music_apply" -> {
                if (this.isResourceAvailable(music)) {
                    if (music.duration != 0L) {
                        this.cacheMusicResource(music)
                        val musicInfo = music.toMusicInfo(this.videoDuration)
                        this.finishWithMusic(musicInfo)
                    } else {
                        this.fetchMusicInfo(music, false, false)
                    }
                } else {
                    this.downloadAndApply(music, false)
                }
            }
            "music_cut" -> {
                if (this.isResourceAvailable(music)) {
                    val currentMusic = AudioPlayer.getInstance().musicInfo
                    // When the player already holds this file, its MusicInfo is passed along, so
                    // the edit dialog gets the player's current state instead of a new object.
                    if (currentMusic != null && TextUtils.equals(AudioPlayer.getInstance().musicInfo.originalFilePath, music.localPath)) {
                        this.openMusicEditDialog(music, AudioPlayer.getInstance().musicInfo)
                    } else if (music.duration != 0L) {
                        val musicInfo = music.toMusicInfo(this.videoDuration)
                        this.openMusicEditDialog(music, musicInfo)
                    } else {
                        this.fetchMusicInfo(music, true, false)
                    }
                } else {
                    this.downloadAndApply(music, true)
                }
            }
            "edit_video" -> {
                // For example, favorite=false becomes true: ready lists update the flag and a copy
                // is prepended to favorites. Favorite=true becomes false: removeFromFavorites
                // runs, then "unfavorite" is reported and the method returns.
                music.favorite = !music.favorite
                if (!music.favorite) {
                    removeFromFavorites(music)
                    reportMusicClick(music, source, "unfavorite")
                    return
                }

                hotFragment?.let { frag ->
                    if (frag.isDataReady) {
                        frag.updateFavorite(music)
                    }
                }
                recommendFragment?.let { frag ->
                    if (frag.isDataReady) {
                        frag.updateFavorite(music)
                    }
                }
                tagFragment?.let { frag ->
                    if (frag.isDataReady) {
                        frag.updateFavorite(music)
                    }
                }
                channelFragment?.let { frag ->
                    if (frag.isDataReady) {
                        frag.updateFavorite(music)
                    }
                }

                val favFrag = favoriteFragment
                if (favFrag != null && favFrag.isDataReady) {
                    val adapterPresenter = favFrag.presenter as MusicSelectPresenter?
                    if (adapterPresenter != null) {
                        // Copy of the resource for the favorite channel
                        val addInfo = MusicResourceInfo()
                        addInfo.musicId = music.musicId
                        addInfo.key = music.key
                        addInfo.name = music.name
                        addInfo.author = music.author
                        addInfo.duration = music.duration
                        addInfo.icon = music.icon
                        addInfo.downloadUrl = music.downloadUrl
                        addInfo.favorite = music.favorite
                        addInfo.lrc = music.lrc
                        addInfo.localPath = music.localPath
                        addInfo.status = music.status
                        addInfo.isLocal = music.isLocal
                        addInfo.selected = false
                        addInfo.isPlaying = false
                        addInfo.channel = "favorite"
                        // contains compares with equals, so music already in favorites is not
                        // added twice. The presenter data and the adapter both get the item at
                        // index 0, which keeps them in step.
                        if (!adapterPresenter.data.contains(addInfo)) {
                            adapterPresenter.data.add(0, addInfo)
                            adapterPresenter.target?.addData(0, arrayListOf(addInfo))
                        }
                    }
                }
                reportMusicUsage(music, true)
                reportMusicClick(music, source, "favorite")
            }
        }
    }

    /**
     * Lists that are not data-ready are skipped. Ready lists update the flag, favorites drops the
     * item from both presenter data and adapter, and the server is told it is no longer a
     * favorite.
     */
    fun removeFromFavorites(info: MusicResourceInfo) {
        hotFragment?.let { frag ->
            if (frag.isDataReady) {
                frag.updateFavorite(info)
            }
        }
        recommendFragment?.let { frag ->
            if (frag.isDataReady) {
                frag.updateFavorite(info)
            }
        }
        tagFragment?.let { frag ->
            if (frag.isDataReady) {
                frag.updateFavorite(info)
            }
        }
        channelFragment?.let { frag ->
            if (frag.isDataReady) {
                frag.updateFavorite(info)
            }
        }
        favoriteFragment?.let { frag ->
            if (frag.isDataReady) {
                val adapterPresenter = frag.presenter as MusicSelectPresenter?
                if (adapterPresenter != null) {
                    adapterPresenter.data.remove(info)
                    adapterPresenter.target?.remove(info)
                }
            }
        }
        reportMusicUsage(info, false)
    }

    fun reportMusicUsage(info: MusicResourceInfo, isFavorite: Boolean) {
        var key = info.key
        // isFavorite true sends an add and false sends a removal.
        TopicDetailHelper.requestFavorite(1, info.musicType, info.musicId, key, isFavorite)
    }

    /**
     * Adds the music to history straight away when history is loaded. Otherwise it loads the
     * history cache first and hands the music to the load callback.
     */
    fun cacheMusicResource(info: MusicResourceInfo) {
        val store = MusicHistoryStore
        if (MusicHistoryStore.historyLoaded) {
            store.addHistory(info)
        } else {
            store.loadCache(28, null, MusicHistoryCallback(info))
        }
    }

    /**
     * Only one progress dialog exists at a time, and cancelling it goes through
     * DownloadCancelCallback. On success, status becomes 2, so isResourceAvailable holds
     * afterwards. openEdit then decides between opening the edit dialog and applying the music and
     * finishing.
     */
    fun downloadAndApply(info: MusicResourceInfo, openEdit: Boolean) {
        if (downloadDialog != null && downloadDialog!!.isVisible) {
            downloadDialog!!.dismissSafely()
        }

        val currentDownloadDialog = DownloadProcessWithCancelFragment()
        downloadDialog = currentDownloadDialog
        currentDownloadDialog.descResId = R.string.video_effect_music_applying
        currentDownloadDialog.cancelListener = DownloadCancelCallback(info)
        currentDownloadDialog.show(supportFragmentManager, "BaseDialogFragment")
        MusicResourceManager.getInstance()
            .download(info, object : MusicResourceManager.DownloadListener {
                override fun onProgress(info: MusicResourceInfo, total: Int) {
                    // Progress is posted to the main handler instead of touching the dialog inside
                    // the listener.
                    app.util.MainHandler.post(ProgressUpdateTask(this@MusicSelectActivity, total))
                }

                override fun onError(info: MusicResourceInfo, e: Throwable) {
                    downloadDialog?.dismissSafely()
                    CoroutineUtils.showToastRes(R.string.download_fail)
                }

                override fun onSuccess(musicInfo: MusicResourceInfo, path: String?) {
                    downloadDialog?.dismissSafely()
                    musicInfo.status = 2
                    if (openEdit) {
                        this@MusicSelectActivity.openMusicEditDialog(
                            musicInfo,
                            musicInfo.toMusicInfo(videoDuration)
                        )
                    } else {
                        this@MusicSelectActivity.cacheMusicResource(musicInfo)
                        this@MusicSelectActivity.finishWithMusic(
                            musicInfo.toMusicInfo(
                                videoDuration
                            )
                        )
                    }
                }
            })
        // The resource is recorded after the download starts, so onDestroy can cancel it.
        downloadingResource = info
    }

    /**
     * The duration lookup runs on the io scheduler, and its result arrives on the main thread. The
     * send and openEdit flags go to both consumers, which decide what follows. autoDispose also
     * ends the subscription with the lifecycle.
     */
    fun fetchMusicInfo(info: MusicResourceInfo, openEdit: Boolean, send: Boolean) {
        val disposable = Observable.create(
            MusicDurationSource(info)
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this@MusicSelectActivity))
            .subscribe(
                MusicSelectConsumer(
                    send,
                    this,
                    openEdit,
                    info
                ), MusicSelectErrorConsumer(
                    send,
                    this,
                    info, openEdit
                )
            )
        disposables.add(disposable)
    }


    var downloadingResource: MusicResourceInfo? = null

    /**
     * Before the dialog opens, the tag, current and channel lists clear their playing rows and the
     * player stops if it is playing. pendingResource then remembers which resource is being
     * edited.
     */
    fun openMusicEditDialog(info: MusicResourceInfo, musicInfo: MusicInfo?) {
        //stop playing music before editing
        tagFragment?.takeIf { it.isDataReady }?.apply {
            (adapter as MusicSelectAdapter).clearPlayingState()
        }
        currentFragment?.takeIf { it.isDataReady }?.apply {
            (adapter as MusicSelectAdapter).clearPlayingState()
        }
        channelFragment?.takeIf { it.isDataReady }?.apply {
            (adapter as MusicSelectAdapter).clearPlayingState()
        }

        val player = AudioPlayer.getInstance()
        if (player.musicInfo != null && player.isPlaying()) {
            stopPlayback()
        }
        val dialog = MusicEditDialog()
        dialog.setMusicInfo(musicInfo)
        // A null or empty source falls back to "music".
        dialog.source = source.takeIf { !it.isNullOrEmpty() } ?: "music"
        dialog.show(supportFragmentManager, "BaseDialogFragment")
        pendingResource = info
    }

    /**
     * The player is released here because the screen is about to hand the music on. In tag or
     * apply-record mode the camera opens at once when the permission call returns true; otherwise
     * onRequestPermissionsResult opens it. In other modes the music goes back as a RESULT_OK
     * extra.
     */
    fun finishWithMusic(musicInfo: MusicInfo) {
        pendingMusicInfo = musicInfo
        stopPlayback()
        AudioPlayer.getInstance().release()

        if (isTagMode || applyRecord) {
            if (PermissionUtils.requestCameraAudioStoragePermissions(this, "music_select", 2, null)) {
                launchMusicCategoryPage(musicInfo)
            }
        } else {
            val result = Intent()
            result.putExtra("music", musicInfo)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /**
     * The topic key and each element of the topicEffectKeys JSON array pass through
     * addFilterOrEffectKey. Text that is not a valid array is ignored, and the camera still opens.
     * For example, ["ffff_face_a","ffff_filter_b"] gives effect list [ffff_face_a] and filter list
     * [ffff_filter_b].
     */
    fun launchMusicCategoryPage(musicInfo: MusicInfo) {
        val intentData = BaseIntentData.createEmpty()
        intentData.mTopicKey = topicKey
        intentData.mMusicInfo = musicInfo

        addFilterOrEffectKey(intentData, intentData.mTopicKey)
        val topicEffectKeys = topicEffectKeys
        if (topicEffectKeys != null) {
            try {
                val jsonArray = JSONArray(topicEffectKeys)
                for (i in 0 until jsonArray.length()) {
                    addFilterOrEffectKey(intentData, jsonArray[i].toString())
                }
            } catch (ignored: JSONException) {
            }
        }

        TopicDetailHelper.launchTopicCamera(this, intentData, "music_category_page")
        finish()
    }

    /**
     * Each match replaces the whole list with one key. Given two filter keys, only the later one
     * is kept.
     */
    fun addFilterOrEffectKey(intentData: BaseIntentData, value: String?) {
        if (value != null && value.startsWith("ffff_filter_")) {
            intentData.mFilterKeyList = arrayListOf(value)
        }
        if (value != null && value.startsWith("nnnn_filter_")) {
            intentData.mFilterKeyList = arrayListOf(value)
        }
        if (value != null && value.startsWith("ffff_face_")) {
            intentData.mEffectKeyList = arrayListOf(value)
        }
    }

    /**
     * status_tag is "new" when isTrackPointed holds and "none" otherwise; tag is "lyric" when
     * hasLrc holds and "none" otherwise. enableForceReport is set on every click event.
     */
    fun reportMusicClick(info: MusicResourceInfo, source: String?, feature: String) {
        val status = info.getSourceType()
        val channel = info.channel
        val musicKey = info.key
        val isNew = if (info.isTrackPointed()) "new" else "none"
        val hasLyric = if (info.hasLrc()) "lyric" else "none"
        val builder = ReportRequest.Builder()
        builder.eventName = "click_music"
        builder.addString("source", source)
        builder.addString("feature", feature)
        builder.addString("status", status)
        builder.addString("channel", channel)
        builder.addString("music_key", musicKey)
        builder.addString("status_tag", isNew)
        builder.addString("tag", hasLyric)
        builder.enableForceReport()
        builder.build().reportIfEnabled()
    }


    fun hideKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides the keyboard only when the input method is active and some view has focus.
        if (imm != null && imm.isActive) {
            val view = window.currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * The search bar opens the overlay and reports the click. The cut button opens the edit dialog
     * for the bar music. The delete button stops the bar music and hides the card. A tap on the
     * card toggles the bar music between playing and stopped.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.music_search_bar) {
            this.stopPlayback()
            val fragment = MusicSearchFragment()
            searchFragment = fragment
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_fragment, fragment)
            transaction.addToBackStack("search")
            transaction.commit()
            MusicReport.clickMusicSearch("search")
            this.stopAdapterPlayback()
        } else if (id == R.id.iv_bar_cut) {
            if (AudioPlayer.getInstance().musicInfo != null && AudioPlayer.getInstance().isPlaying()) {
                this.stopPlayback()
            }

            val audioEditFragment = MusicEditDialog()
            audioEditFragment.setMusicInfo(this.barMusic)
            audioEditFragment.source =
                if (source.isNullOrEmpty()) "music" else source
            audioEditFragment.show(supportFragmentManager, "BaseDialogFragment")
            MusicReport.clickAudioWindow("cut")
        } else if (id == R.id.iv_bar_del) {
            this.barMusic?.let {
                if (it.isPlay) {
                    this.stopPlayback()
                }
            }
            // Result code 4 is set without finishing. In non-tag mode, a later finishWithMusic
            // replaces it with RESULT_OK.
            this.setResult(4)
            this.bottomMusicCard?.setVisibility(View.GONE)
            MusicReport.clickAudioWindow("delete")
        } else if (id == R.id.bottom_music_card) {
            val music = this.barMusic
            if (music != null) {
                if (music.isPlay) {
                    this.stopPlayback()
                    this.barPlayButton?.setImageResource(R.drawable.ic_music_bar_play)
                    this.barMusic?.isPlay = false
                } else {
                    this.barPlayButton?.setImageResource(R.drawable.ic_music_bar_stop)
                    // playMusicInfo resets isPlay, so the flag is set to true only after the call.
                    // The list rows are then cleared so that only the card shows as playing.
                    this.playMusicInfo(music)
                    this.barMusic?.isPlay = true
                    this.stopAdapterPlayback()
                }
            }

            MusicReport.clickAudioWindow("pause")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // For request code 10, the prompt is recorded, and when every permission is granted the
        // camera opens with pendingMusicInfo. Other codes go to super.
        if (requestCode == 10) {
            PermissionPrefs.markCameraAudioStoragePrompted()
            if (PermissionUtils.allGranted(grantResults)) {
                this.pendingMusicInfo?.let { music ->
                    this.launchMusicCategoryPage(music)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
        /**
         * A null or empty list changes nothing, so the tag bar keeps whatever it showed before.
         * Otherwise tagList is replaced, a new adapter with a click listener is attached, and the
         * layout_tags bar is made visible.
         */
        private fun setupTagList(activity: MusicSelectActivity, list: List<MusicTag>?) {
            if (list != null && list.size > 0) {
                activity.tagList.clear()
                activity.tagList.addAll(list)
                val adapter = MusicTagAdapter(activity, R.layout.item_layout_music_tag)
                activity.setTagAdapterData(adapter)
                adapter.onItemClickListener = MusicTagClickListener(activity, adapter)
                activity.tagRecyclerView?.setAdapter(
                    adapter
                )
                (activity.findViewById<View>(com.funnypuri.client.R.id.layout_tags) as AppBarLayout).visibility = View.VISIBLE
            }
        }
    }

    fun setTagAdapterData(adapter: MusicTagAdapter) {
        // More than 8 tags shows the first 7 plus a MusicTag(-1) entry. For example, 12 tags
        // become 7 real tags plus that entry, 8 cells in the 4-column grid; exactly 8 tags are all
        // shown.
        val max = 8
        if (this.tagList.size > max) {
            val newList: MutableList<MusicTag> = ArrayList()
            newList.addAll(this.tagList.subList(0, max - 1))
            newList.add(MusicTag(-1))
            adapter.setNewData(newList)
        } else {
            adapter.setNewData(this.tagList)
        }
    }

    /**
     * Opens the search page over fl_fragment, as the search bar does, without reporting (the
     * music list's search entry reports its own click). onBackPressed pops the "search" entry.
     */
    fun openSearch() {
        this.stopPlayback()
        val fragment = MusicSearchFragment()
        searchFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_fragment, fragment)
            .addToBackStack("search")
            .commit()
        // The current tab's playing rows are cleared, matching what the search bar click does.
        this.stopAdapterPlayback()
    }
}
