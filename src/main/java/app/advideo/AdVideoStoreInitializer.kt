/*
 * Builds the named preference store that AdVideoStore creates lazily.
 */
package app.advideo

import app.util.PrefStore

val AdVideoStoreInitializer: () -> PrefStore = {
    PrefStore("sp_ad_video")
}
