/*
 * Runs the interest-selection step of the welcome flow. It lists interests for the gender passed
 * in, collects the user's picks, and on the start button saves everything, reports it and closes
 * the activity. newInstance stores gender and age in the arguments, and onCreate reads them back.
 * initView then builds the adapter from getInterestList, which parses a bundled JSON asset. The
 * adapter passes the chosen sets in through bindSelections, and onClick reads those sets when the
 * start button is pressed.
 */
package com.alnevia.homepage.welcome

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import common.app.home.welcome.InterestAdapter
import common.app.home.welcome.InterestItem
import common.app.home.welcome.InterestSelectListener
import common.app.home.welcome.Prefs
import common.app.home.welcome.WelcomeTracker
import common.app.text.TextLinkUtils
import common.app.util.AppUtils
import common.app.util.ServiceManager
import common.app.util.report.EventReporter
import logging.base.core.Logger
import org.json.JSONArray
import org.json.JSONObject

class InterestSelectFragment : Fragment(), View.OnClickListener, InterestSelectListener {

    /**
     * Both stay 0 when no arguments are set, which selects the "listUnknown" list and an empty age
     * string.
     */
    private var gender = 0
    private var age = 0
    /**
     * These start empty and are replaced as a whole by bindSelections, so pressing start before
     * any callback saves empty selections.
     */
    private var o2oSet = mutableSetOf<Int>()
    private var reportNames = mutableSetOf<String>()
    private var sensorNames = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(112523)
        super.onCreate(savedInstanceState)
        arguments?.let {
            gender = it.getInt(PARAM_GENDER)
            age = it.getInt(PARAM_AGE)
        }
        (activity as WelcomeActivity).pageFlag = "interests_page"
        WelcomeTracker.trackPageShow("interests_page")
        AppMethodBeat.o(112523)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppMethodBeat.i(112530);
        val inflate = inflater.inflate(R.layout.fragment_interest_select, container, false)
        AppMethodBeat.o(112530);
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(112535)
        super.onViewCreated(view, savedInstanceState)
        initView()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
        AppMethodBeat.o(112535)
    }

    /**
     * requireView throws until a view exists, so this is only called from onViewCreated.
     */
    fun initView() {
        AppMethodBeat.i(112547)
        requireView().findViewById<Button>(R.id.btn_start_watching).setOnClickListener(this)
        val interest_recyclerview = requireView().findViewById<RecyclerView>(R.id.interest_recyclerview)
        val welcome_policy_tv = requireView().findViewById<TextView>(R.id.welcome_policy_tv)
        // Relies on gender having already been read from the arguments in onCreate.
        interest_recyclerview.adapter = InterestAdapter(
            this,
            getInterestList(gender)
        )
        // Lays the interests out in two columns.
        val gridLayoutManager = GridLayoutManager(context, 2)
        interest_recyclerview.layoutManager = gridLayoutManager
        welcome_policy_tv.movementMethod = LinkMovementMethod.getInstance()
        context?.let { TextLinkUtils.applyPolicyLinks(it, welcome_policy_tv) }
        AppMethodBeat.o(112547)
    }

    /**
     * Maps the gender code to a key in the asset JSON, for example 2 to "listWoman" and 0 or 3 to
     * "listUnknown".
     */
    fun getInterestList(gender: Int): ArrayList<InterestItem> {
        AppMethodBeat.i(112573)
        //1为男性，2为女性，其余为未知
        val loadInterests = when (gender) {
            1 -> loadInterests("listMan")
            2 -> loadInterests("listWoman")
            else -> loadInterests("listUnknown")
        }
        AppMethodBeat.o(112573)
        return loadInterests
    }

    /**
     * Keeps the passed sets themselves instead of copying them into the fragment's own sets.
     */
    override fun bindSelections(
        view: View,
        position: Int,
        o2oList: MutableSet<Int>,
        reportList: MutableSet<String>,
        reportSensor: MutableSet<String>
    ) {
        AppMethodBeat.i(112590)
        o2oSet = o2oList
        reportNames = reportList
        sensorNames = reportSensor
        AppMethodBeat.o(112590)
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(112559);
        if (v.id == R.id.btn_start_watching) {
            AppMethodBeat.i(112567)
            // All prefs are written before AppUtils.syncWelcomeInfo is called below.
            Prefs.saveAge(age)
            Prefs.saveGender(gender)
            // Uses the set's toString form, so {3, 7} is saved as "[3, 7]", unlike the comma joins
            // used for reporting.
            Prefs.saveO2oList(o2oSet.toString())
            // Joins the names with a colon, for example "news:sports".
            Prefs.saveTagNames(reportNames.joinToString(":"))
            // Age codes 1 to 5 map to ranges, for example 3 becomes "25-34"; any other value,
            // including 0, saves an empty string.
            Prefs.saveAgeString(
                when (age) {
                    1 -> "13-17"
                    2 -> "18-24"
                    3 -> "25-34"
                    4 -> "35-44"
                    5 -> ">45"
                    else -> ""
                }
            )
            Prefs.saveSensorTagList(sensorNames.joinToString(","))
            Prefs.saveInformationCollected(true)
            // Clears the last page, so WelcomeActivity.onCreate will not report an unfinished page
            // on the next launch.
            Prefs.saveLastPage("")
            AppMethodBeat.o(112567)
            AppMethodBeat.i(112569)
            AppUtils.syncWelcomeInfo()
            AppMethodBeat.o(112569)

            EventReporter.report(
                WelcomeTracker.buildSelectionEvent(
                    gender.toString(),
                    age.toString(),
                    o2oSet.joinToString(",")
                )
            )

            WelcomeTracker.trackClick("start_watch")
            WelcomeTracker.trackSelection(
                gender.toString(),
                age.toString(),
                sensorNames.joinToString(",")
            )

            ServiceManager.getInstance().start()
            // Returns RESULT_OK to the caller and finishes only if the activity is not already
            // finishing.
            activity?.let {
                it.setResult(Activity.RESULT_OK);
                if (!it.isFinishing) {
                    it.finish()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(112559);
    }

    /**
     * Re-reads and parses the whole asset on each call. Any exception is logged, and the items
     * added so far are returned: a missing asset or key gives an empty list, and a non-object
     * entry stops the loop partway.
     */
    fun loadInterests(name: String): ArrayList<InterestItem> {
        AppMethodBeat.i(112585)
        val datalist = ArrayList<InterestItem>()
        try {
            val jsonObject =
                JSONObject(
                    AppUtils.readAssetText(
                        NewsApplication.instance,
                        "welcome/interest.json"
                    )
                )
            //加载所有内容列表
            val jsonObjList: JSONArray = jsonObject.getJSONArray(name)

            val jsonCount = jsonObjList.length()
            for (index in 0 until jsonCount) {
                //得到每个json对象里的内容列表
                val jsonAllObj = jsonObjList.optJSONObject(index)
                // The opt getters give "" or 0 for missing fields instead of throwing.
                val item = InterestItem(
                    jsonAllObj.optString("interestTag"),
                    jsonAllObj.optString("reportName"),
                    jsonAllObj.optInt("o2oNum"),
                    jsonAllObj.optString("selected"),
                    jsonAllObj.optString("unselected"),
                    jsonAllObj.optString("reportSensorName")
                )
                datalist.add(item)
            }
        } catch (e: Exception) {
            Logger.error("InterestSelectFragment", "getDataList", e)
        }
        AppMethodBeat.o(112585)
        return datalist
    }

    companion object {
        private const val PARAM_GENDER = "param_gender"
        private const val PARAM_AGE = "param_age"


        /**
         * Keeps gender and age in the arguments bundle, which outlives fragment recreation; this
         * is why onCreate reads them from there.
         */
        fun newInstance(gender: Int, age: Int) =
            InterestSelectFragment().apply {
                AppMethodBeat.i(112487);
                arguments = Bundle().apply {
                    putInt(PARAM_GENDER, gender)
                    putInt(PARAM_AGE, age)
                }
                AppMethodBeat.o(112487);
            }
    }

    override fun onDestroyView() {
        AppMethodBeat.i(112606)
        super.onDestroyView()
        AppMethodBeat.o(112606);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(112611)
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(112611);
    }

    override fun onResume() {
        AppMethodBeat.i(112614)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(112614);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(112618)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(112618);
    }
}
