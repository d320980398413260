/*
 * Hosts a music picker where the user previews, favorites, cuts and picks a track for a video. If
 * selectedTagId is not -1, it shows a single tag fragment. Otherwise it shows a four-tab pager
 * plus a tag grid that the presenter loads in two stages. The tab fragments call back through
 * MusicOperationListener.Callback. Those callbacks use needsDownload to choose between direct
 * playback or editing, prepareMusic's background load and applyMusic's download with a progress
 * dialog. The shared fields playingMusic, pendingMusic and applyingInfo carry state between those
 * paths, pickMusic, the permission result and onDestroy. In tag mode a picked track goes to the
 * recorder after a permission check; otherwise it is returned to the caller.
 */
package com.mi.globalTrendNews.video.upload.effects.music.select

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.common.net.http.request.RequestUtils
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.media.kit.audio.cache.MediaCache
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import app.account.AccountManager2
import com.mi.globalTrendNews.base.list.RecyclerAdapter
import com.mi.globalTrendNews.common.data.DataLoader
import com.mi.globalTrendNews.downloadAndSave.DownloadProcessWithCancelFragment
import com.mi.globalTrendNews.stats.TrackerManager
import com.mi.globalTrendNews.utils.PermissionUtils
import com.mi.globalTrendNews.video.upload.AnalyticsTracker
import com.mi.globalTrendNews.video.upload.base.BaseIntentData
import com.mi.globalTrendNews.video.upload.effects.music.AudioPlayer
import com.mi.globalTrendNews.video.upload.effects.music.MusicDownloadManager
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo
import com.mi.globalTrendNews.video.upload.effects.music.edit.MusicEditDialog
import com.mi.globalTrendNews.widget.pager.FragmentTags
import e.b.i_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.core.bus.EventBus
import lib.core.bus.RxEvent
import lib.core.data.error.LoadException
import lib.core.event.RxBus
import lib.core.log.Logger
import lib.core.net.request.RemoteRequest
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException

class MusicSelectActivity : BaseSwipeBackToolbarActivity(),
    MusicOperationListener.Callback {
    /**
     * Filled from the "source" extra and passed to every trackMusicEvent call.
     */
    @JvmField
    var source: String? = null
    /**
     * The track this activity last handed to AudioPlayer. stopPlayback clears it, and
     * onBackPressed compares it with AudioPlayer's current music.
     */
    var playingMusic: MusicInfo? = null
    var disposables = CompositeDisposable()
    var editingInfo: MusicResourceInfo? = null
    /**
     * -1 means no tag filter. Any other value switches onCreate to single-tag mode and makes
     * pickMusic go through the permission check and the recorder.
     */
    @JvmField
    var selectedTagId = -1
    @JvmField
    var tagName: String? = null
    @JvmField
    var topicKey: String? = null
    @JvmField
    var topicEffectKeys: String? = null
    @JvmField
    var videoDuration = 0L
    /**
     * Kept by pickMusic so that a granted permission request (code 1) can finish the pick in
     * onRequestPermissionsResult.
     */
    var pendingMusic: MusicInfo? = null
    /**
     * The track whose download applyMusic started. onDestroy cancels that download.
     */
    var applyingInfo: MusicResourceInfo? = null
    var loadDisposable: Disposable? = null
    /**
     * Subscribed to the EventBus stream of RxEvent in onCreate.
     */
    val busHandler = BusSubscriber(this)
    var tagsRecycler: RecyclerView? = null
    var tabLayout: MusicTabLayout? = null
    var viewPager: ViewPager? = null
    /**
     * Tab types are passed to newInstance: first is 5, second is 1, favorite is 2, fourth is 3,
     * and tagFragment is 4. onListen's action values follow these types.
     */
    var firstTabFragment: MusicTabFragment? = null
    var secondTabFragment: MusicTabFragment? = null
    var favoriteTabFragment: MusicTabFragment? = null
    var fourthTabFragment: MusicTabFragment? = null
    var tagFragment: MusicTabFragment? = null
    /**
     * Starts as the first tab. openEditDialog refreshes its adapter.
     */
    var selectedTabFragment: MusicTabFragment? = null
    val presenter = TagsPresenter()
    /**
     * Holds every loaded tag, even when the grid shows only seven of them plus a "more" entry.
     */
    val tags: MutableList<MusicTag> = ArrayList()
    val fragments: MutableList<MusicTabFragment> = ArrayList()
    /**
     * Progress dialog with a cancel option. applyMusic replaces it on each call.
     */
    var downloadFragment: DownloadProcessWithCancelFragment? = null
    override fun getContentLayoutId(): Int {
        return R.layout.layout_select_music_dialog
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An attached first pager fragment means the activity was recreated; close it
        val holdTag = FragmentTags.makeFragmentName(R.id.vp_music, 0L)
        val fragment = supportFragmentManager.findFragmentByTag(holdTag)
        // Finishing and returning here skips the inject call, the presenter load and the bus
        // subscription for the recreated instance.
        if (fragment != null) {
            finish()
            return
        }
        // Fills source, selectedTagId, tagName and the other intent fields. It must run before
        // hasTagFilter, which reads selectedTagId.
        ARouter.getInstance().inject(this)
        setTitleResource(R.string.video_effect_music_select_music)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        MusicLifecycleHelper.attach(this)
        if (hasTagFilter()) {
            // A missing tagName becomes "". The empty check below then leaves the default title
            // from setTitleResource.
            val tag = MusicTag(selectedTagId, name = tagName ?: "")
            tagFragment = MusicTabFragment.newInstance(
                intent.extras,
                4, this, tag
            )
            val tagTab = tagFragment
            if (tagTab != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.a(R.id.fl_fragment, tagTab)
                transaction.b()
                if (!TextUtils.isEmpty(tag.name)) {
                    updateTitle(tag.name)
                }
            }
        } else {
            // Pager mode: tagsRecycler, tabLayout and viewPager are set only here. In tag mode
            // they stay null, so the ?. calls on them do nothing.
            tagsRecycler = (findViewById<View>(
                R.id.rv_tags
            ) as RecyclerView?)
            // Four columns; showMusicTags puts at most eight cells in this grid.
            tagsRecycler?.layoutManager = GridLayoutManager(this, 4)
            tabLayout = (findViewById<View>(
                R.id.tl_music
            ) as MusicTabLayout?)
            viewPager = findViewById<View>(R.id.vp_music) as ViewPager?
            val recentTab = MusicTabFragment.newInstance(
                intent.extras,
                5, this
            )
            // Pager order is tab types 5, 1, 2 and 3, so index 1 is the type-1 tab.
            fragments.add(recentTab)
            firstTabFragment = recentTab
            val hotTab = MusicTabFragment.newInstance(
                intent.extras,
                1, this
            )
            fragments.add(hotTab)
            secondTabFragment = hotTab
            val favoriteTab = MusicTabFragment.newInstance(
                intent.extras,
                2, this
            )
            fragments.add(favoriteTab)
            favoriteTabFragment = favoriteTab
            val localTab = MusicTabFragment.newInstance(
                intent.extras,
                3, this
            )
            fragments.add(localTab)
            fourthTabFragment = localTab
            viewPager?.adapter = TabPagerAdapter(
                supportFragmentManager, fragments
            )
            tabLayout?.setViewPager(viewPager, null)
            selectedTabFragment = firstTabFragment
            viewPager?.a(
                TabPageChangeListener(this)
            )
            // Set after the listener is attached, so the pager opens on the type-1 tab.
            viewPager?.currentItem = 1
            val activity = WeakReference(this)
            // The callback holds the activity only weakly, so a finished activity is not kept
            // alive by a pending load.
            presenter.load(
                28,
                TagsCallback(activity))
        }
        disposeLoading()
        EventBus.getInstance().bus.toObservable(RxEvent::class.java).subscribe(busHandler)
        TrackerManager.getInstance().setScene(5)
    }

    /**
     * Disposes only when a disposable exists and is still live. A second call therefore does
     * nothing.
     */
    fun disposeLoading() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            loadDisposable!!.dispose()
        }
    }

    fun hasTagFilter(): Boolean {
        return selectedTagId != -1
    }

    /**
     * First loading stage. A non-empty list is shown and then refreshed with false. A null list,
     * an empty list or an error skips the display and refreshes with true. Every case continues in
     * ReloadCallback.
     */
    class TagsCallback(val activity: WeakReference<MusicSelectActivity>) :
        DataLoader.DataLoadCallback<MusicTag> {
        override fun onLoaded(data: List<MusicTag>?) {
            // Stops if the activity has already been collected.
            val host = activity.get() ?: return
            if (data != null && data.isNotEmpty()) {
                host.showMusicTags(data)
                host.presenter.refresh(
                    false,
                    ReloadCallback(
                        WeakReference(host))
                )
            } else {
                host.presenter.refresh(
                    true,
                    ReloadCallback(
                        WeakReference(host))
                )
            }
        }

        override fun onError(e: LoadException) {
            val host = activity.get() ?: return
            val reload = ReloadCallback(WeakReference(host))
            host.presenter.refresh(true, reload)
        }
    }

    /**
     * Second loading stage. It shows the refreshed tags (showMusicTags ignores null or empty
     * lists), posts MusicTagsEvent for a non-null list and calls onLoadFinished. Errors are only
     * logged, so any tags from the first stage stay on screen.
     */
    class ReloadCallback(val activity: WeakReference<MusicSelectActivity>) :
        DataLoader.DataLoadCallback<MusicTag> {
        override fun onLoaded(data: List<MusicTag>?) {
            val host = activity.get() ?: return
            host.showMusicTags(data)
            if (data != null) {
                RxBus.post(MusicTagsEvent(data))
            }
            host.presenter.onLoadFinished()
        }

        override fun onError(e: LoadException) {
            Logger.error("MusicSelectActivity", "", e)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposeLoading()
        disposables.c()
        presenter.disposables.c()
        MusicLifecycleHelper.detach()
        MediaCache.clear()
        // A local copy lets the null check smart-cast the mutable field.
        val applying = applyingInfo
        if (applying != null) {
            MusicDownloadManager.getInstance().cancel(applying)
        }
    }

    /**
     * Stops any preview whenever the activity leaves the foreground.
     */
    public override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * When tagFragment is set, this branch always returns. In tag mode it finishes the activity;
     * otherwise it removes the tag fragment and restores the default title. The player stop and
     * release at the end is reached only when tagFragment is null.
     */
    override fun onBackPressed() {
        if (tagFragment != null) {
            val music = playingMusic
            if (music != null) {
                // Playback is stopped only when the playing track's artistName is none of the
                // three literals "favorite", "local" and "hot", and the track is still the
                // player's current music.
                if (music.artistName != "favorite" &&
                    music.artistName != "local" &&
                    music.artistName != "hot"
                ) {
                    if (music == AudioPlayer.getInstance().currentMusic) {
                        stopPlayback()
                    }
                }
            }
            if (hasTagFilter()) {
                super.onBackPressed()
            } else {
                val tagTab = tagFragment
                if (tagTab != null) {
                    val transaction = supportFragmentManager
                        .beginTransaction()
                    transaction.d(tagTab)
                    transaction.a()
                    tagFragment = null
                    setTitleResource(R.string.video_effect_music_select_music)
                }
            }
            return
        } else {
            super.onBackPressed()
        }
        val music = playingMusic
        if (music != null && music == AudioPlayer
                .getInstance().currentMusic
        ) {
            AudioPlayer
                .getInstance().stop()
            AudioPlayer
                .getInstance().release()
        }
    }

    /**
     * Clears playingMusic and stops the shared AudioPlayer, whichever track it holds.
     */
    fun stopPlayback() {
        playingMusic = null
        val player = AudioPlayer
            .getInstance()
        player.stop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Code 1 matches pickMusic's permission request. On denial the activity stays open and
            // pendingMusic is kept; on grant the kept track is sent to the recorder.
            1 -> if (!PermissionUtils.isAllGranted(grantResults)) {
                return
            } else if (pendingMusic != null) {
                returnMusicResult(pendingMusic!!)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDataChanged(type: Int, oldList: List<MusicResourceInfo>, newList: List<MusicResourceInfo>) {
        // Stops playback if any item in the list being replaced was playing.
        val shouldReset = oldList.any { it.isPlaying }
        if (shouldReset) {
            stopPlayback()
        }
    }

    /**
     * action is the caller's tab type. Selection is cleared in the pager tabs of the other types:
     * for example, action 2 (favorite) clears the type 1, 3 and 5 tabs. Action 4 (tag tab) clears
     * all four pager tabs, and tagFragment is never cleared here.
     */
    override fun onListen(action: Int, position: Int, info: MusicResourceInfo) {
        // Clear the selection in the other tabs
        when (action) {
            1 -> {
                clearSelection(favoriteTabFragment)
                clearSelection(fourthTabFragment)
                clearSelection(firstTabFragment)
            }
            2 -> {
                clearSelection(secondTabFragment)
                clearSelection(fourthTabFragment)
                clearSelection(firstTabFragment)
            }
            3 -> {
                clearSelection(secondTabFragment)
                clearSelection(favoriteTabFragment)
                clearSelection(firstTabFragment)
            }
            4 -> {
                clearSelection(secondTabFragment)
                clearSelection(favoriteTabFragment)
                clearSelection(fourthTabFragment)
                clearSelection(firstTabFragment)
            }
            5 -> {
                clearSelection(secondTabFragment)
                clearSelection(favoriteTabFragment)
                clearSelection(fourthTabFragment)
            }
        }
        // isPlaying true starts a preview and false stops it. Example: a pending item with
        // cutLength 0 goes to prepareMusic with isListen true, while an item with cutLength 5000
        // plays at once.
        if (info.isPlaying) {
            if (needsDownload(info) && info.cutLength == 0L) {
                prepareMusic(info, false, true)
            } else {
                val music = info.convertToMusicInfo(videoDuration)
                playingMusic = music
                AudioPlayer.getInstance()
                    .setMusic(music, true)
                AudioPlayer
                    .getInstance().play()
            }
            trackMusicEvent(info, source, "listen")
        } else {
            stopPlayback()
        }
    }

    /**
     * Takes one of three routes. An item for which needsDownload is true and that has a non-zero
     * cutLength is recorded as recent and picked at once. One with cutLength 0 goes to
     * prepareMusic. Any other item goes to applyMusic with its progress dialog.
     */
    override fun onApply(action: Int, position: Int, info: MusicResourceInfo) {
        if (needsDownload(info)) {
            if (info.cutLength != 0L) {
                recordRecentMusic(info)
                val music = info.convertToMusicInfo(videoDuration)
                pickMusic(music)
            } else {
                prepareMusic(info, false, false)
            }
        } else {
            applyMusic(info, false)
        }
        trackMusicEvent(info, source, "apply")
    }

    /**
     * If AudioPlayer already holds a track with the same key, its MusicInfo goes to the editor.
     * The early return keeps the "cut" event from being tracked twice.
     */
    override fun onCut(action: Int, position: Int, info: MusicResourceInfo) {
        if (needsDownload(info)) {
            val current = AudioPlayer.getInstance().currentMusic
            if (current != null && TextUtils.equals(current.key, info.key)) {
                openEditDialog(
                    info, AudioPlayer.getInstance()
                        .currentMusic!!
                )
                trackMusicEvent(info, source, "cut")
                return
            }
            if (info.cutLength != 0L) {
                val music = info.convertToMusicInfo(videoDuration)
                openEditDialog(info, music)
            } else {
                prepareMusic(info, true, false)
            }
        } else {
            applyMusic(info, true)
        }
        trackMusicEvent(info, source, "cut")
    }

    override fun onUnverified() {
        Toast.makeText(
            this, R.string.video_effect_music_state_not_verified,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onNoLocalMusic() {
        Toast.makeText(this, R.string.video_effect_music_no_local, Toast.LENGTH_SHORT).show()
    }

    /**
     * True when the item is pending or its state is 2 or more. Example: state 1 and not pending
     * gives false, which sends onApply and onCut to applyMusic.
     */
    fun needsDownload(info: MusicResourceInfo): Boolean {
        return info.isPending || info.state >= 2
    }

    /**
     * Actions 1, 4 and 5 toggle the favorite, asking for login first. Action 2 comes from the
     * favorite tab: it flips the flag and, only when the result is false, removes the item and
     * stops it if it was playing.
     */
    override fun onAction(action: Int, position: Int, info: MusicResourceInfo) {
        when (action) {
            1, 4, 5 -> {
                val account = AccountManager2.getInstance()
                if (account.isLoggedIn()) {
                    toggleFavorite(info)
                } else {
                    AccountManager2.getInstance().login(
                        this, "edit_video",
                        LoginCallback(
                            this,
                            info)
                    )
                }
            }
            2 -> {
                info.isFavorite = !info.isFavorite
                if (!info.isFavorite) {
                    removeFromFavorites(info)
                    if (info.isPlaying) {
                        stopPlayback()
                    }
                }
                trackMusicEvent(info, source, "unfavorite")
            }
        }
    }

    /**
     * Only the type-1 tab is refreshed.
     */
    override fun onRetry() {
        secondTabFragment?.refresh()
    }

    /**
     * Flips the favorite flag and updates the matching rows in the type-1, type-5 and tag tabs. On
     * favoriting, a CHANNEL_FAVORITE copy is added at the top of the favorite list unless an equal
     * item is already there. The result is then sent to the server.
     */
    fun toggleFavorite(info: MusicResourceInfo) {
        info.isFavorite = !info.isFavorite
        if (info.isFavorite) {
            updateTab(secondTabFragment, info)
            updateTab(firstTabFragment, info)
            updateTab(tagFragment, info)
            val favorite = favoriteTabFragment
            // If the favorite tab has no view yet, its list is left alone and only the server
            // request records the change.
            if (favorite != null && favorite.isViewCreated()) {
                val listener = favorite.presenter as MusicOperationListener?
                if (listener != null) {
                    val copy = info.copy(MusicResourceInfo.CHANNEL_FAVORITE)
                    if (!listener.musicList.contains(copy)) {
                        listener.musicList.add(0, copy)
                        val adapter = listener.view as RecyclerAdapter<MusicResourceInfo>?
                        adapter?.insertItems(0, mutableListOf(copy))
                    }
                }
            }
            syncFavoriteRemote(info.id, true)
            trackMusicEvent(info, source, "favorite")
        } else {
            removeFromFavorites(info)
            trackMusicEvent(info, source, "unfavorite")
        }
    }

    /**
     * Updates the other tabs, removes the item from the favorite tab's list and adapter if that
     * view exists, and sends the un-favorite to the server.
     */
    fun removeFromFavorites(info: MusicResourceInfo) {
        updateTab(secondTabFragment, info)
        updateTab(firstTabFragment, info)
        updateTab(tagFragment, info)
        val favorite = favoriteTabFragment
        if (favorite != null && favorite.isViewCreated()) {
            val listener = favorite.presenter as MusicOperationListener?
            if (listener != null) {
                listener.musicList.remove(info)
                val adapter = listener.view as RecyclerAdapter<MusicResourceInfo>?
                adapter?.remove(info)
            }
        }
        syncFavoriteRemote(info.id, false)
    }

    private fun updateTab(tab: MusicTabFragment?, info: MusicResourceInfo?) {
        if (tab != null && tab.isViewCreated()) {
            tab.updateItem(info)
        }
    }

    /**
     * Tabs that are null or have no view are skipped. The cast throws if a tab's adapter is not a
     * MusicListAdapter.
     */
    private fun clearSelection(tab: MusicTabFragment?) {
        if (tab != null && tab.isViewCreated()) {
            val adapter = tab.adapter as MusicListAdapter
            adapter.updateSelected(-1)
        }
    }

    private fun refreshAdapter(tab: MusicTabFragment?) {
        if (tab != null && tab.isViewCreated()) {
            val adapter = tab.adapter as MusicListAdapter
            adapter.notifyChanged()
        }
    }

    fun recordRecentMusic(info: MusicResourceInfo) {
        MusicRecentCache.instance.add(info)
    }

    /**
     * The type parameter is "1" for like and "0" for unlike. The request is signed, and nothing
     * reads its response.
     */
    fun syncFavoriteRemote(musicId: Long, like: Boolean) {
        val param: MutableMap<String, String> = RequestUtils.getBasicParams()
        param["userId"] = AccountManager2.getInstance().userId
        param["musicId"] = musicId.toString()
        if (like) {
            param["type"] = 1.toString()
        } else {
            param["type"] = 0.toString()
        }
        val request = RemoteRequest(2)
        request.params = param
        request.path = "/puri/feedback/v1/favorite/music"
        request.signed = true
        request.execute(Schedulers.a()).subscribe()
    }

    /**
     * Dismisses a visible earlier dialog before showing a new one whose cancel goes to
     * CancelHandler. It then starts the download with isCut carried by ApplyCallback, and records
     * applyingInfo so that onDestroy can cancel the download.
     */
    fun applyMusic(info: MusicResourceInfo, isCut: Boolean) {
        if (downloadFragment != null && downloadFragment!!.isVisible){
            downloadFragment!!.dismiss()
        }
        downloadFragment = DownloadProcessWithCancelFragment()
        if (downloadFragment != null) {
            downloadFragment!!.showWithCallback(
                supportFragmentManager,
                R.string.video_effect_music_applying,
                CancelHandler(info)
            )
        }
        MusicDownloadManager.getInstance().download(info, ApplyCallback(this, isCut))
        applyingInfo = info
    }

    /**
     * Loads LoadMusicSource(info) in the background and stores the subscription in disposables.
     * The two handlers take their arguments in different orders: the success handler takes
     * isListen, isCut, info, and the error handler takes isListen, info, isCut.
     */
    fun prepareMusic(info: MusicResourceInfo, isCut: Boolean, isListen: Boolean) {
        val disposable = i_2.a(LoadMusicSource(info))
            .b(Schedulers.a())
            .a(AndroidSchedulers.mainThread())
            .a(
                ApplySuccessHandler(this, isListen, isCut, info),
                ApplyErrorHandler(this, isListen, info, isCut)
            )
        disposables.b(disposable)
    }

    /**
     * Refreshes the tag tab and selected tab adapters and stops a preview that is still playing
     * before showing the editor. The editor is given the source "shoot_page".
     */
    fun openEditDialog(info: MusicResourceInfo, musicInfo: MusicInfo) {
        refreshAdapter(tagFragment)
        refreshAdapter(selectedTabFragment)
        if (AudioPlayer.getInstance().currentMusic != null) {
            if (AudioPlayer.getInstance().isPlaying()) {
                stopPlayback()
            }
        }
        val fragmentManager = supportFragmentManager
        if (fragmentManager != null) {
            val dialog = MusicEditDialog()
            dialog.setMusicInfo(musicInfo)
            dialog.setSource("shoot_page")
            dialog.show(fragmentManager)
        }
        editingInfo = info
    }

    /**
     * Stops and releases the player first so the chosen track isn't still previewing. In tag mode,
     * granted permissions send the track to the recorder at once; otherwise
     * onRequestPermissionsResult finishes the pick later from pendingMusic. Outside tag mode the
     * track is returned under "music" with RESULT_OK.
     */
    fun pickMusic(info: MusicInfo) {
        pendingMusic = info
        stopPlayback()
        AudioPlayer.getInstance().release()
        if (hasTagFilter()) {
            if (PermissionUtils.checkAndRequest(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ),
                    1
                )
            ) {
                returnMusicResult(info)
            }
        } else {
            val result = Intent()
            result.putExtra("music", info)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Marks the track as this activity's preview and starts AudioPlayer on it.
     */
    fun playMusic(music: MusicInfo) {
        playingMusic = music
        AudioPlayer.getInstance().setMusic(music, true)
        AudioPlayer.getInstance().play()
    }

    /**
     * The new and lyric flags are sent as "new" or "lyric" when set, and "none" otherwise.
     */
    fun trackMusicEvent(info: MusicResourceInfo, source: String?, action: String?) {
        AnalyticsTracker.trackMusicAction(
            action,
            source,
            info.getFileName(),
            info.sourceType,
            info.title,
            if (info.isNew) "new" else "none",
            if (info.hasLyric()) "lyric" else "none"
        )
    }

    /**
     * Builds the recorder's BaseIntentData from the picked track and topic keys, opens the
     * recorder and finishes this activity.
     */
    fun returnMusicResult(musicInfo: MusicInfo) {
        val intentData = BaseIntentData.CREATOR.newInstance()
        intentData.topicKey = topicKey
        intentData.musicInfo = musicInfo
        // topicKey is applied first, then each key in topicEffectKeys. A later matching key
        // overwrites an earlier one. Example: topicKey "ffff_filter_a" with
        // ["ffff_face_b","nnnn_filter_c"] gives filterKey "nnnn_filter_c" and brataTroKey
        // "ffff_face_b".
        addFilterParam(intentData, intentData.topicKey)
        val effectKeys = topicEffectKeys
        // A JSON parse failure is caught and ignored, so no effect keys are applied and only the
        // filter from topicKey remains.
        if (effectKeys != null) try {
            val arr = JSONArray(effectKeys)
            val len = arr.length()
            for (i in 0 until len) {
                addFilterParam(intentData, arr[i].toString())
            }
        } catch (e: JSONException) {
        }
        PermissionUtils.launchRecorder(this, intentData, "music_category_page")
        finish()
    }

    /**
     * Both filter prefixes write filterKey and the face prefix writes brataTroKey. A null key or
     * one with any other prefix changes nothing.
     */
    fun addFilterParam(intentData: BaseIntentData, topicKey: String?) {
        if (topicKey != null && topicKey.startsWith("ffff_filter_")) {
            intentData.filterKey = topicKey
        }
        if (topicKey != null && topicKey.startsWith("nnnn_filter_")) {
            intentData.filterKey = topicKey
        }
        if (topicKey != null && topicKey.startsWith("ffff_face_")) {
            intentData.brataTroKey = topicKey
        }
    }

    fun showMusicTags(list: List<MusicTag>?) {
        // A null or empty list leaves the grid and its bar as they were.
        if (list != null && list.size > 0) {
            tags.clear()
            tags.addAll(list)
            val tagAdapter = MusicTagAdapter(
                this,
                R.layout.item_layout_music_tag
            )
            // Example: 10 tags show the first seven plus a MusicTag(-1) "more" cell, eight cells
            // in all. Exactly 8 tags are shown unchanged.
            if (list.size > 8) {
                // Show the first seven tags followed by a "more" entry
                val temp: MutableList<MusicTag> = ArrayList(list.subList(0, 7))
                temp.add(MusicTag(-1))
                tagAdapter.setData(temp)
            } else {
                tagAdapter.setData(list)
            }
            tagAdapter.onItemClickListener =
                MusicTagClickListener(this, tagAdapter)
            tagsRecycler?.adapter = tagAdapter
            // The tag bar becomes visible only once a non-empty list has arrived.
            val layout = findViewById<AppBarLayout>(R.id.layout_tags)
            layout.visibility = View.VISIBLE
        }
    }
}
