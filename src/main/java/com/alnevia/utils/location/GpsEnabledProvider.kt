/*
 * Reports whether GPS location is turned on, answering false when LocationUtils holds no location
 * manager.
 */
package com.alnevia.utils.location

import android.location.LocationManager

internal object GpsEnabledProvider: () -> Boolean {

    override fun invoke(): Boolean = LocationUtils.locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
}
