/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package app.main;

import androidx.lifecycle.ViewModel;

public class AppViewModel extends ViewModel {
}
