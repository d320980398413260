/*
 * Registration callback that removes its own entry from NsdRegistry, by registration key, when
 * registering fails or the system registers the service under a different name than requested.
 * Unregister results are ignored.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
  private val serviceName: String,
  private val registrationKey: String
) :
  NsdManager.RegistrationListener {
  override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    NsdRegistry.unregister(registrationKey)
  }

  override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}

  override fun onServiceRegistered(info: NsdServiceInfo) {
    // the service was registered under another name
    if (serviceName != info.serviceName) NsdRegistry.unregister(
      registrationKey
    )
  }

  override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
}
