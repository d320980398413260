/*
 * Reports whether the native module ended up usable, true or false.
 */
package app.ralridex

interface InstallCallback {
    fun onResult(success: Boolean)
}
