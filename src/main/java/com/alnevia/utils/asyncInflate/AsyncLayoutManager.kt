/*
 * Keeps a queue of ready-made views for one layout resource and hands them out through inflate,
 * which falls back to ordinary synchronous inflation when the queue is empty. preInflate and
 * scheduleInflate submit a PreInflateTask to the AsyncUI executor, passing the manager itself, and
 * getViewCache exposes the same queue. If the context is a LifecycleOwner, the manager registers
 * itself as an observer, and onDestroy routes to release. release clears the queue, cancels the
 * pending task and unregisters.
 */
package com.alnevia.utils.asyncInflate

import android.content.Context
import android.util.AttributeSet
import android.util.Xml
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.async.layout.NoOpTask
import app.async.layout.PreInflateTask
import app.error.ErrorReporter
import app.threads.AppExecutors

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future

import miui.common.log.LogRecorder

import org.xmlpull.v1.XmlPullParser

class AsyncLayoutManager(
    private val context: Context,
    private val resId: Int
) : DefaultLifecycleObserver {

    /**
     * The queue is non-blocking and thread-safe, so poll in inflate can run while other threads
     * add to it.
     */
    private val viewCache by lazy {
        ConcurrentLinkedQueue<View>()
    }
    private val inflater by lazy {
        PresetInflater(context)
    }

    private var preInflateTask: Future<*>? = null
    private var callbackRef: WeakReference<InflateCallback>? = null

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun preInflate() {
        // Schedules work only when the queue is empty, so repeated calls while views are queued
        // submit nothing.
        if (viewCache.isEmpty()) {
            log("appendPreInflate, resId: $resId")
            scheduleInflate(1)
        }
    }

    fun scheduleInflate(preloadCount: Int) {
        // Cancels any earlier task, interrupting it if running, so at most one submitted task is
        // tracked by preInflateTask.
        preInflateTask?.cancel(true)
        preInflateTask = AppExecutors.AsyncUI.submit(PreInflateTask(preloadCount, this))
    }

    fun release() {
        viewCache.clear()
        preInflateTask?.cancel(true)
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    /**
     * Mirrors LayoutInflater.inflate: with attachToRoot true and a non-null parent, the parent is
     * returned, otherwise the root view.
     */
    fun inflate(viewGroup: ViewGroup?, attachToRoot: Boolean, triggerPreload: Boolean): View {
        val view = viewCache.poll()
        // A null poll means the queue was empty, so the view is built on the calling thread.
        if (view == null) {
            log("inflate, start synchronize, resId: $resId")
            val start = getSyncStartTime()
            val createView = LayoutInflater.from(context).inflate(resId, viewGroup, attachToRoot)
            recordInflateTime(start)
            if (triggerPreload) {
                preInflate()
            }
            return createView
        } else {
            log("inflate, view from cache, resId: $resId, cacheSize: ${viewCache.size}")
            // A queued view gets no layout params when viewGroup is null, and is returned as it
            // is.
            viewGroup?.let { parent ->
                val parser = context.resources.getLayout(resId)
                try {
                    val asAttributeSet = Xml.asAttributeSet(parser)

                    var type: Int
                    // Skips prolog, whitespace and comments until the first element, since only
                    // the root tag's attributes are needed for the layout params.
                    do {
                        type = parser.next()
                    } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
                    if (type != XmlPullParser.START_TAG) {
                        throw InflateException("${parser.positionDescription}: No start tag found!")
                    }

                    // Layout params of the root element found in the xml
                    val temp = parent.generateLayoutParams(asAttributeSet)
                    // For example, with attachToRoot true the queued view is added to the parent
                    // with params built from the root tag, and the parent is returned.
                    if (attachToRoot) {
                        parent.addView(view, temp)
                    } else {
                        view.layoutParams = temp
                    }
                } finally {
                    // Closing in finally releases the resource parser even when InflateException
                    // is thrown.
                    parser.close()
                }
            }

            if (triggerPreload) {
                preInflate()
            }
            return if (attachToRoot && viewGroup != null) viewGroup else view
        }
    }

    fun getViewCache(): ConcurrentLinkedQueue<View> {
        return viewCache
    }

    fun log(message: String) {
    }

    fun getSyncStartTime(): Long {
        return 0L
    }

    fun recordInflateTime(startTime: Long): Long? {
        return null
    }

    /**
     * Ties cleanup to the owner's destruction, so the queue and pending task do not outlive it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    interface InflateCallback {
        fun onViewInflated(view: View)
    }

    private class PresetInflater(context: Context?) : LayoutInflater(context) {
        /**
         * Returns another PresetInflater so that cloned inflaters keep the prefix lookup below.
         */
        override fun cloneInContext(newContext: Context): LayoutInflater {
            return PresetInflater(newContext)
        }

        @Throws(ClassNotFoundException::class)
        override fun onCreateView(name: String, attrs: AttributeSet): View {
            // Tries each prefix in order. A ClassNotFoundException moves on to the next prefix,
            // and other exceptions are reported before moving on. If all prefixes fail, the base
            // class lookup runs.
            for (prefix in VIEW_PACKAGE_PREFIXES) {
                try {
                    createView(name, prefix, attrs)?.let {
                        return it
                    }
                } catch (ignore: ClassNotFoundException) {
                    // In this case we want to let the base class take a crack
                    // at it.
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

            return super.onCreateView(name, attrs)
        }

        companion object {
            private val VIEW_PACKAGE_PREFIXES = arrayOf("android.widget.", "android.webkit.", "android.app.")
        }
    }

    companion object InitDispatcher {
        /**
         * Submits NoOpTask.instance to the AsyncUI executor after logging the call.
         */
        fun init() {
            LogRecorder.d(3, "AsyncLayoutManager", "dispatcher init")
            AppExecutors.AsyncUI.submit(NoOpTask.instance)
        }
    }
}
