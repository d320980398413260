/*
 * Developer screen that lists every key from the Firebase Remote Config defaults XML, lets the
 * tester mark keys as forced and edit their values, and then writes the forced set back.
 * initLayout builds the in-memory items list by merging the defaults with the current force-open
 * map, and setupViews hands that same list to AbTestAdapter. Row clicks and checkbox changes come
 * back through the AbTestItemListener callbacks and change the list in place. Leaving through the
 * back arrow or the back key calls saveForceOpenNames, which serializes the selected items on a
 * background coroutine.
 */
package com.alnevia.mepage.developermode

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.swipeback.BaseSwipeBackActivity

import app.abtest2.AbTestAdapter
import app.abtest.ABTestManager as AbTestConfig
import app.abtest2.ABTestItem as AbTestItem
import app.abtest2.AbTestItemComparator
import app.abtest2.ABTestDialogDismissListener
import app.abtest2.ABTestInputConfirmListener as EditValueClickListener
import app.coroutine.AppDispatchers as CoroutineScopes

import kotlinx.coroutines.launch

import miui.common.log.LogRecorder

import org.json.JSONObject

@Route(path = "/app/setting/ab")
class ABTestEditActivity : BaseSwipeBackActivity(), View.OnClickListener, AbTestAdapter.AbTestItemListener {
    init {
        AppMethodBeat.i(54237)
    }

    val tag = "ABTestEditFragment"
    var recyclerView: RecyclerView? = null
    @JvmField var adapter: AbTestAdapter? = null
    /**
     * A single list is shared by the adapter, the dialog callbacks and the save step. It is
     * changed in place, so the adapter has to be notified of changes rather than given a new list.
     */
    @JvmField var items: MutableList<AbTestItem> = ArrayList()

    init {
        AppMethodBeat.o(54237)
    }

    override fun onClick(view: View) {
        AppMethodBeat.i(54267)
        // The back arrow saves before finishing, as onBackPressed does. Other views only get click
        // tracking.
        if (view.id == R.id.iv_back) {
            saveForceOpenNames()
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(54267)
    }

    override fun initLayout() {
        AppMethodBeat.i(54242)
        AppMethodBeat.i(54283)
        val defaultsFromXml = DefaultsXmlParser.getDefaultsFromXml(applicationContext, R.xml.firebase_remote_config_default)
        val forceOpenMap = AbTestConfig.INSTANCE.getForceOpenData()
        // A forced value takes the place of the remote config default
        for (entry in defaultsFromXml.entries) {
            val value = forceOpenMap[entry.key] ?: entry.value
            // Example: a default {k: "1"} with the force map {k: "2"} gives the item (k, "2",
            // selected). With no entry for k, it gives (k, "1", unselected). A forced key that is
            // missing from the defaults XML gets no item, and the saved JSON is built only from
            // items.
            items.add(AbTestItem(entry.key, value, forceOpenMap.containsKey(entry.key)))
        }
        // Sorting happens once, before the adapter exists, so the positions passed to the
        // callbacks index this sorted order.
        items.sortWith(AbTestItemComparator())
        AppMethodBeat.o(54283)
        setupViews()
        AppMethodBeat.o(54242)
    }

    override fun onBackPressed() {
        AppMethodBeat.i(54272)
        super.onBackPressed()
        // The save runs after super.onBackPressed() and still reads this instance's items.
        saveForceOpenNames()
        AppMethodBeat.o(54272)
    }

    fun setupViews() {
        AppMethodBeat.i(54249)
        setGestureEnabled(true)
        setContentView(R.layout.activity_ab_edit)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val textView = findViewById<TextView>(R.id.tv_toolbar_title)
        textView.text = "ABTest Edit"
        val view: RecyclerView? = findViewById(R.id.ab_recycler_view)
        recyclerView = view
        view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val abTestAdapter = AbTestAdapter(items, this)
        adapter = abTestAdapter
        recyclerView?.adapter = abTestAdapter
        AppMethodBeat.o(54249)
    }

    // Stores the checked items as JSON under the force-open key
    fun saveForceOpenNames() {
        AppMethodBeat.i(54289)
        // The JSON is built from the list when the coroutine runs, not when this method is called.
        // If nothing is selected, the stored string is "{}".
        CoroutineScopes.backgroundScope().launch {
            val json = JSONObject()
            try {
                for (item in items) {
                    if (item.isSelected) {
                        json.put(item.key, item.value)
                    }
                }
                val data = json.toString()
                AppMethodBeat.i(54197)
                // The value is one JSON object string that maps each selected key to its current
                // value, for example {"k":"2"}.
                AbTestConfig.forceHelper.putString("force_open_data", data)
                AppMethodBeat.o(54197)
            } catch (e: Exception) {
                LogRecorder.d(6, tag, e.message)
            }
        }
        AppMethodBeat.o(54289)
    }

    override fun onItemClick(position: Int) {
        AppMethodBeat.i(54258)
        val editText = EditText(this)
        // Commas become a comma plus a newline only in the editor text. For example, "a,b" shows
        // as the two lines "a," and "b". The item's value is not changed here.
        editText.setText(items[position].value.replace(",", ",\n"))
        AlertDialog.Builder(this)
            .setTitle(items[position].key)
            .setView(editText)
            .setPositiveButton("Ok", EditValueClickListener(this, position, editText))
            .setNegativeButton("Cancel", null)
            .setOnDismissListener(ABTestDialogDismissListener(this, position))
            .show()
        AppMethodBeat.o(54258)
    }

    override fun onItemCheckedChanged(position: Int, checked: Boolean) {
        AppMethodBeat.i(54261)
        items[position].isSelected = checked
        // This rebinds every row, not just the one at position.
        adapter?.notifyDataSetChanged()
        AppMethodBeat.o(54261)
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        AppMethodBeat.at(this, z)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
