/*
 * Turns a Callable into a suspend CoroutineScope block returning its call() result.
 */
package room.coroutines

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

fun <T> executeCallable(callable: Callable<T>): suspend CoroutineScope.() -> T = {
    callable.call()
}
