package app.lifecycle

import androidx.lifecycle.ViewModel

/**
 * Declares no state or behaviour of its own beyond what ViewModel provides.
 */
class AppViewModel : ViewModel()
