package app.util

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// launchSafely (as an extension of CoroutineScope and with the scope as first argument) is in
// CoroutineExt.kt, whose optional context and start cover the calls written for this file.
