/*
 * Looks up the system LocationManager through the application context that NewsApplication holds.
 */
package com.alnevia.utils.location

import android.content.Context
import android.location.LocationManager
import com.alnevia.NewsApplication

internal object LocationManagerProvider: () -> LocationManager {

    override fun invoke(): LocationManager {
        // The cast is to a non-null type, so a null service result throws here instead of
        // returning null.
        return NewsApplication.ApplicationContextHolder.getContext()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
