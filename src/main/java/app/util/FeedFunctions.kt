package app.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** True when the array holds [value]; false for a null array. */
fun Array<String>?.arrayContains(value: String): Boolean = this?.contains(value) == true

/** The number as text, "" for null. */
fun integerToString(value: Int?): String = value?.toString() ?: ""

fun isEmptyCollection(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

/** null for null, "" and "none"; the value otherwise. */
fun nullIfEmptyOrNone(value: String?): String? =
    if (value.isNullOrEmpty() || value == "none") null else value

/** The RecyclerView that a ViewPager2 lays its pages out in (its only child). */
fun getRecyclerView(viewPager: ViewPager2): RecyclerView = viewPager.getChildAt(0) as RecyclerView

val ViewPager2.recyclerView: RecyclerView
    get() = getRecyclerView(this)

/**
 * Takes ViewPager2's own page snapping off its RecyclerView, so another SnapHelper can be attached
 * (a RecyclerView accepts only one fling listener).
 */
fun replacePagerSnapHelper(viewPager: ViewPager2) {
    getRecyclerView(viewPager).onFlingListener = null
}

/** Launches [block] in this scope with the default context and start. */
fun CoroutineScope.launchCoroutineDefault(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

fun launchCoroutineDefault(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launchCoroutineDefault(block)
