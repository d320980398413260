/*
 * First onboarding step, where the user picks a gender and an age bracket. newInstance puts
 * selectType into the arguments, and onCreate reads it back. initView prefills gender from the
 * current account, draws both gender images and wires every listener. Image taps set gender to 1
 * or 2, and the age radio buttons set age from 1 to 5. updateNextButton enables Next once both
 * values are set. Next or Skip replaces this fragment with InterestSelectFragment in the
 * activity's container and adds the change to the back stack.
 */
package com.alnevia.homepage.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.funnypuri.client.R
import com.alnevia.BaseFragment

import app.account.AccountManager2
import common.app.home.welcome.WelcomeTracker

class AgeSexSelectFragment : BaseFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Read from the "param_type" argument. When it is 2, Skip is hidden and Next is enabled at
     * once.
     */
    private var selectType = 0
    /**
     * 0 means nothing is picked, 1 matches the man image and 2 matches the woman image.
     */
    private var gender = 0
    /**
     * 0 means no bracket is picked. Values 1 to 5 follow the radio buttons from 13-17 up to 45 and
     * older.
     */
    private var age = 0
    /**
     * Cleared only in initView. Once set, updateNextButton returns early, so Next stays enabled.
     */
    private var canProceed = false
    /**
     * onAttach overwrites this with the hosting activity. Fragment onAttach runs before onCreate,
     * so the pageFlag set in onCreate lands on the real host.
     */
    var welcomeActivity = WelcomeActivity()

    companion object {
        fun newInstance(selectType: Int): AgeSexSelectFragment {
            val fragment = AgeSexSelectFragment()
            val args = Bundle()
            args.putInt("param_type", selectType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectType = it.getInt("param_type")
        }
        welcomeActivity.pageFlag = "gender_page"
        WelcomeTracker.trackPageShow("gender_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_age_sex_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Next starts disabled. Only the selectType 2 branch or updateNextButton turns it on.
        requireView().findViewById<Button>(R.id.btn_welcome_next).isEnabled = false
        canProceed = false
        // If an account exists, its gender overrides the default 0. With a prefilled gender,
        // picking an age alone is enough to enable Next.
        AccountManager2.getInstance().account?.let {
            gender = it.gender
        }
        if (selectType == 2) {
            requireView().findViewById<TextView>(R.id.tv_skip).visibility = View.GONE
            canProceed = true
            requireView().findViewById<Button>(R.id.btn_welcome_next).isFocusable = true
            requireView().findViewById<Button>(R.id.btn_welcome_next).isEnabled = true
        }
        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_welcome_next).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_man).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_woman).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.radioGroupAge).setOnCheckedChangeListener(this)

        // Any gender value other than 1 or 2 shows both images unselected.
        when (gender) {
            1 -> {
                // boy选中状态
                requireView().findViewById<ImageView>(R.id.imageView_man)
                    .setImageResource(R.drawable.welcome_boy_selected)
                requireView().findViewById<ImageView>(R.id.imageView_woman)
                    .setImageResource(R.drawable.welcome_girl_unselected)
            }
            2 -> {
                // girl选中状态
                requireView().findViewById<ImageView>(R.id.imageView_man)
                    .setImageResource(R.drawable.welcome_boy_unselected)
                requireView().findViewById<ImageView>(R.id.imageView_woman)
                    .setImageResource(R.drawable.welcome_girl_selected)
            }
            else -> {
                // 非选中状态
                requireView().findViewById<ImageView>(R.id.imageView_man)
                    .setImageResource(R.drawable.welcome_boy_unselected)
                requireView().findViewById<ImageView>(R.id.imageView_woman)
                    .setImageResource(R.drawable.welcome_girl_unselected)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        welcomeActivity = context as WelcomeActivity
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checkedId that matches none of these buttons leaves age unchanged.
        when (checkedId) {
            R.id.radio_button_age13_17 -> {
                age = 1
            }
            R.id.radio_button_age18_24 -> {
                age = 2
            }
            R.id.radio_button_age25_34 -> {
                age = 3
            }
            R.id.radio_button_age35_44 -> {
                age = 4
            }
            R.id.radio_button_age45_older -> {
                age = 5
            }
        }
        // Example: gender is 1 from the account and the user checks 18-24. age becomes 2, both
        // values are nonzero, and Next is enabled.
        updateNextButton()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_skip -> {
                // Skip passes 0 for both values, ignoring any selection and canProceed.
                navigateToInterest(0, 0)
                WelcomeTracker.trackClick("skip")
            }
            R.id.btn_welcome_next -> {
                // Guards the tap even though the button is normally disabled until canProceed is
                // true.
                if (canProceed) {
                    navigateToInterest(gender, age)
                    WelcomeTracker.trackClick("next")
                }
            }
            R.id.imageView_man -> {
                requireView().findViewById<ImageView>(R.id.imageView_man)
                    .setImageResource(R.drawable.welcome_boy_selected)
                requireView().findViewById<ImageView>(R.id.imageView_woman)
                    .setImageResource(R.drawable.welcome_girl_unselected)
                gender = 1
            }
            R.id.imageView_woman -> {
                requireView().findViewById<ImageView>(R.id.imageView_man)
                    .setImageResource(R.drawable.welcome_boy_unselected)
                requireView().findViewById<ImageView>(R.id.imageView_woman)
                    .setImageResource(R.drawable.welcome_girl_selected)
                gender = 2
            }
        }
        // Runs after every click, including Skip and Next, so a gender tap can enable Next when an
        // age is already chosen.
        updateNextButton()
    }

    private fun navigateToInterest(gender: Int, age: Int) {
        // The transaction runs on the host activity's fragment manager. Its replace swaps out
        // whatever fragment is in welcome_container, including this one.
        val transaction = welcomeActivity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_slide_in,
            R.anim.fragment_slide_out,
            R.anim.fragment_slide_in,
            R.anim.fragment_slide_out
        )
        transaction.replace(R.id.welcome_container, InterestSelectFragment.newInstance(gender, age))
        // Pressing back returns to this fragment. The pop animations are the last two arguments
        // passed to setCustomAnimations.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun updateNextButton() {
        // Enabling only ever goes one way here. Nothing in this method disables Next again.
        if (canProceed) return
        if (age != 0 && gender != 0) {
            canProceed = true
            requireView().findViewById<Button>(R.id.btn_welcome_next).isFocusable = true
            requireView().findViewById<Button>(R.id.btn_welcome_next).isEnabled = true
        }
    }
}
