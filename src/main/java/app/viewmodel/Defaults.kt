/*
 * Declares an empty internal singleton object, visible only inside its module.
 */
package app.viewmodel

internal object Defaults {

}
