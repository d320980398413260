package app.nearby.loader

import java.lang.ref.WeakReference

/**
 * Matches a weak reference whose target equals the given listener.
 */
class ListenerMatcher(val listener : FlowItemStore.Listener)  : (WeakReference<FlowItemStore.Listener>) -> Boolean {
    override fun invoke(reference : WeakReference<FlowItemStore.Listener>) : Boolean {
        // A cleared reference yields null, so it never matches the non-null listener.
        return reference.get() == listener
    }
}
