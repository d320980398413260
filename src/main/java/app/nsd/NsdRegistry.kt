/*
 * Keeps registration listeners by key so that a service can be unregistered later through the
 * system NsdManager.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import com.facebook.internal.f1
import com.facebook.internal.n0
import e.k.g0

object NsdRegistry {
  val listeners = HashMap<String, NsdManager.RegistrationListener>()

  /** 注销服务  */
  fun unregister(key: String) {
    val listener = listeners[key]
    // An unknown key does nothing.
    if (listener != null) {
      val nsdManager = g0.a().getSystemService(Context.NSD_SERVICE) as NsdManager
      try {
        nsdManager.unregisterService(listener)
      } catch (e: IllegalArgumentException) {
        // the listener was not registered
      }
      // The entry is dropped even when unregisterService threw, so the key can be reused.
      listeners.remove(key)
    }
  }

  val isEnabled : Boolean get() {
    val m = n0.b(g0.b())
    // True only when n0.b returns non-null and its e contains f1.Enabled.
    return m != null && m.e.contains(f1.Enabled)
  }
}
