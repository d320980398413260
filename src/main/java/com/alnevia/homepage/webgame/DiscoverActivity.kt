/*
 * Hosts a HomeDiscoverFragment in a swipe-back activity and passes a "source" string to it, both
 * at start and when a new intent arrives. initViews injects the routed extras into source, creates
 * the ad manager, inflates the layout and adds the fragment under the tag "Discover". onNewIntent
 * finds the fragment again by that tag. The same lazily created NativeAdManager2 is returned as
 * the reporter.
 */
package com.alnevia.homepage.webgame

import android.content.Intent
import app.core.databinding.ActivityDiscoverBinding
import app.ad.nativead.NativeAdManager2
import ad.report.bridge.ReporterProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.HomeDiscoverFragment
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import java.util.Objects

class DiscoverActivity : BaseSwipeBackActivity(), ReporterProvider {

    private lateinit var binding: ActivityDiscoverBinding

    /**
     * Lazy, so one NativeAdManager2 is created for each activity and shared by initViews and
     * getReporter.
     */
    private val presenterLazy = lazy {
        NativeAdManager2(this, null)
    }

    init {
        AppMethodBeat.i(50140)
        AppMethodBeat.o(50140)
    }

    @JvmField
    @Autowired
    var source: String? = null

    override fun initViews() {
        AppMethodBeat.i(50150)
        // Must run before the fragment is built, so that source already holds the intent's value
        // when it is handed over.
        ARouter.getInstance().inject(this)
        setSwipeBackEnabled(true)
        // Create the presenter up front
        Objects.requireNonNull(presenterLazy.value)

        binding = ActivityDiscoverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val discoverFragment = HomeDiscoverFragment.newInstance()
        // A null source leaves the fragment's own default untouched.
        source?.let { discoverFragment.setSource(it) }
        val fragmentTransaction = l.m.a.a(supportFragmentManager)
        fragmentTransaction.l(R.id.cl_root, discoverFragment, "Discover", 1)
        fragmentTransaction.f()
        AppMethodBeat.o(50150)
    }

    override fun getReporter(): NativeAdManager2 {
        AppMethodBeat.i(50166)
        val reporterLazy = presenterLazy.value
        AppMethodBeat.o(50166)
        return reporterLazy
    }

    override fun onNewIntent(intent: Intent?) {
        AppMethodBeat.i(50161)
        super.onNewIntent(intent)
        val source = intent?.getStringExtra("source")
        // A new intent without the extra keeps the current source.
        if (source != null) {
            this.source = source
            // The tag must match the one used in initViews. If the lookup fails, only the activity
            // field is updated.
            val fragment = supportFragmentManager.findFragmentByTag("Discover")
            if (fragment is HomeDiscoverFragment) {
                fragment.setSource(source)
            }
        }
        AppMethodBeat.o(50161)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
