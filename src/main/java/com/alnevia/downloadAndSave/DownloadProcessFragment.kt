/*
 * Full-screen download dialog with no dimming: it shows a percent label and a circular progress
 * bar, plus retry, fail-flag and optional close views. Callers may set desc and cancelable before
 * the views exist, because initViews reapplies both once it finds the views. A retry click hides
 * the fail views and calls listener.onRetry, while a close click calls onClose and then dismisses
 * the dialog. Each AppMethodBeat.i call is closed by an o call with the same number on every
 * return path.
 */
package com.alnevia.downloadAndSave

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.trace.util.TracedHelpers
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.CircleProgressView

open class DownloadProcessFragment : BaseDialogFragment(), View.OnClickListener {

    @JvmField
    var cancelable = false
    @JvmField
    var listener: DownloadActionListener? = null
    @JvmField
    var desc: String? = null
    @JvmField
    var percentText: TextView? = null
    @JvmField
    var progressView: CircleProgressView? = null
    @JvmField
    var retryText: TextView? = null
    @JvmField
    var descText: TextView? = null
    @JvmField
    var closeView: ImageView? = null
    @JvmField
    var failFlag: ImageView? = null
    /**
     * Emptied by clearViews once the view is destroyed.
     */
    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    init {
        AppMethodBeat.i(53582);
        AppMethodBeat.o(53582);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_download_progress
    }

    /**
     * The value is stored even before the views exist so initViews can show it later; a null or
     * empty value is stored but leaves the displayed text unchanged.
     */
    fun setDesc(str: String?) {
        AppMethodBeat.i(53622);
        desc = str;
        if (!TextUtils.isEmpty(str)) {
            descText?.text = desc;
        }
        AppMethodBeat.o(53622);
    }

    /**
     * Zero or less blanks the label, so 0 shows nothing and 42 shows "42%", but the raw value
     * always reaches the progress view; the two trace calls close in reverse order.
     */
    fun updateProgress(progress: Int) {
        AppMethodBeat.i(53617);
        AppMethodBeat.i(53626);
        percentText?.text = if (progress > 0) "$progress%" else "";
        progressView?.setCurrent(progress);
        AppMethodBeat.o(53626);
        AppMethodBeat.o(53617);
    }

    /**
     * The close button stays INVISIBLE rather than GONE when not cancelable, so it keeps its
     * layout space.
     */
    override fun initViews(view: View) {
        AppMethodBeat.i(53612);
        percentText = view.findViewById(R.id.download_percent_txt);
        progressView = view.findViewById(R.id.progress_view);
        retryText = view.findViewById(R.id.download_retry);
        descText = view.findViewById(R.id.download_desc);
        if (!TextUtils.isEmpty(desc)) {
            descText?.text = desc;
        }
        retryText?.setOnClickListener(this);
        closeView = view.findViewById(R.id.close);
        closeView?.setOnClickListener(this);
        closeView?.visibility = if (cancelable) View.VISIBLE else View.INVISIBLE;
        failFlag = view.findViewById(R.id.fail_flag);
        AppMethodBeat.o(53612);
    }

    /**
     * Retry hides the failure views before notifying the listener; close notifies first, so
     * onClose runs before the dismiss.
     */
    override fun onClick(v: View) {
        when (TracedHelpers.getViewId(53656, v, "v")) {
            R.id.download_retry -> {
                hideFailViews();
                listener?.onRetry();
            }
            R.id.close -> {
                listener?.onClose();
                dismissSafely();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(53656);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(53593);
        val dialog = super.onCreateDialog(savedInstanceState);
        dialog.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setWindowAnimations(R.style.DownLoadDialogAnimation);
            setStatusBarTransparent(this);
        }
        AppMethodBeat.o(53593);
        return dialog;
    }

    /**
     * Back cancels only when cancelable, outside touches never cancel, and a zero dimAmount leaves
     * the content behind undimmed.
     */
    override fun onStart() {
        AppMethodBeat.i(53597);
        super.onStart();
        dialog?.apply {
            setCancelable(cancelable);
            setCanceledOnTouchOutside(false);
        }
        dialog?.window?.run {
            val params = attributes;
            params.dimAmount = 0f;
            attributes = params;
            setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(53597);
    }

    /**
     * An unchanged value returns early but still closes its trace call; otherwise the dialog and
     * close button are updated, each skipped if not yet created.
     */
    override fun setCancelable(cancel: Boolean) {
        AppMethodBeat.i(53642);
        if (cancelable == cancel) {
            AppMethodBeat.o(53642);
            return;
        }
        cancelable = cancel;
        dialog?.setCancelable(cancelable);
        closeView?.visibility = if (cancelable) View.VISIBLE else View.INVISIBLE;
        AppMethodBeat.o(53642);
    }

    /**
     * Fail views are hidden each time the dialog is shown through showNow, after super.showNow
     * returns.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        AppMethodBeat.i(53633);
        super.showNow(manager, tag);
        hideFailViews();
        AppMethodBeat.o(53633);
    }

    fun hideFailViews() {
        AppMethodBeat.i(53651);
        retryText?.visibility = View.GONE;
        failFlag?.visibility = View.GONE;
        AppMethodBeat.o(53651);
    }

    /**
     * The listener is cleared before super and dismissListener after it, so no callbacks are held
     * once the fragment is destroyed.
     */
    override fun onDestroy() {
        AppMethodBeat.i(53664);
        listener = null;
        super.onDestroy();
        dismissListener = null;
        AppMethodBeat.o(53664);
    }

    open fun clearViews() {
        AppMethodBeat.i(53667);
        viewCache.clear();
        AppMethodBeat.o(53667);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(53672);
        super.onDestroyView();
        clearViews();
        AppMethodBeat.o(53672);
    }

    /**
     * Receives the retry and close clicks that onClick dispatches.
     */
    interface DownloadActionListener {

        fun onRetry();

        fun onClose();
    }
}
