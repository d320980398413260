/*
 * Creates a fresh LocationForwarder on every call, each one wrapping the shared
 * LocationUpdateHandler.INSTANCE.
 */
package com.alnevia.utils.location

import app.location.LocationForwarder
import app.location.LocationUpdateHandler

internal object LocationListenerFactory: () -> LocationForwarder {

    override fun invoke(): LocationForwarder = LocationForwarder(LocationUpdateHandler.INSTANCE)
}
