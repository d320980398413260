package app.music.history

object MusicListContract {
    @JvmField
    val DEFAULT_TYPE = 0

    /**
     * onEmpty is a separate signal from onLoaded with an empty list.
     */
    interface MusicListListener {
        fun onUpdated(newList: List<MusicResourceInfo>)

        fun onLoaded(list: List<MusicResourceInfo>)

        fun onError(e: Throwable?)

        fun onEmpty()
    }

    /**
     * Reads the device's music page by page on the io thread and reports on the main thread: the
     * first page through onUpdated, later pages through onLoaded, then onEmpty when done.
     */
    @JvmStatic
    fun fetchLocal(listener: MusicListListener): io.reactivex.disposables.Disposable {
        val loadStart = kotlin.jvm.internal.Ref.BooleanRef()
        loadStart.element = true
        return LocalMusicObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(MusicLoadConsumer(loadStart, listener), LoadErrorConsumer(listener), LoadCompleteAction(listener))
    }
}
