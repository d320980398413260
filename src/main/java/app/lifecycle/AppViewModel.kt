/*
 * Open, empty ViewModel base class for the app's view models to extend.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel

open class AppViewModel : ViewModel()
