package app.room.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that CoroutinesRoom looks up in the caller's context.
 */
class RoomContextElement : CoroutineContext.Element {
    /**
     * Lets coroutineContext[RoomContextElement] find this element.
     */
    companion object Key : CoroutineContext.Key<RoomContextElement>
    override val key: CoroutineContext.Key<RoomContextElement>
        get() = Key
}
