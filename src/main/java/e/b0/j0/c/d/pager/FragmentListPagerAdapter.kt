/*
 * Feeds a replaceable list of fragments to a ViewPager through the state-saving pager adapter:
 * setFragments copies the given list and notifies the pager, and getItemPosition reports every
 * page as gone, so all pages are rebuilt from the new list rather than kept by position.
 */
package e.b0.j0.c.d.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.matrix.trace.core.AppMethodBeat
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val fragments: ArrayList<Fragment> = ArrayList()
    fun setFragments(fragments: List<Fragment>) {
        AppMethodBeat.i(52604)
        // The list is copied, so later changes to the caller's list take effect only through
        // another setFragments call.
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
        AppMethodBeat.o(52604)
    }

    /**
     * position must lie in 0 until getCount(), or the list lookup throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        AppMethodBeat.i(52608)
        val fragment = fragments[position]
        AppMethodBeat.o(52608)
        return fragment
    }

    override fun getCount(): Int {
        AppMethodBeat.i(52613)
        val size = fragments.size
        AppMethodBeat.o(52613)
        return size
    }

    override fun getItemPosition(obj: Any): Int {
        AppMethodBeat.i(52618)
        AppMethodBeat.o(52618)
        // POSITION_NONE: always recreate pages after the list changes
        return -2
    }

}
