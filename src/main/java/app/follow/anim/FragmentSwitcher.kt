package app.follow.anim

import androidx.fragment.app.FragmentManager
import app.main.PageTrackingFragment
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * @description
 * 通过 hide/show 切换 Fragment，尚未添加的 Fragment 先执行 add
 */
object FragmentSwitcher {

    fun switchFragment(fm: FragmentManager, containerId: Int, currentFragment: PageTrackingFragment?, lastFragment: PageTrackingFragment?, tag: String) {
        AppMethodBeat.i(52065);
        val transaction = fm.beginTransaction()
        lastFragment?.also {
            transaction.hide(it)
        }
        currentFragment?.also {
            // The fragment is added only if it is not yet added, which avoids a duplicate add. An
            // earlier instance still holding the tag is removed first. It is shown either way.
            val registered = fm.findFragmentByTag(tag)
            if (!it.isAdded && registered !== it) {
                registered?.also { old -> transaction.remove(old) }
                transaction.add(
                    containerId,  //父布局id
                    it,  //要加载的Fragment
                    tag  //设置TAG，Fragment的唯一标识
                )
            }
            transaction.show(it)
        }
        // commit() schedules the transaction instead of running it at once.
        transaction.commit()
        AppMethodBeat.o(52065);
    }
}
