/*
 * Holds one shared ConfigHelperHolder, created eagerly in its companion object.
 */
package app.abtest

class ConfigHelperHolder {

    companion object {
        val instance = ConfigHelperHolder()
    }
}
