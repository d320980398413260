/*
 * Serves the KeyValueStore interface from one Android SharedPreferences file, which is picked by
 * name and opened on first use. Every read and write goes through getPreferences, so whichever
 * method runs first triggers the load. Reads return the caller's default when the key is absent.
 * Each write opens its own editor, applies it at once and returns the store so that calls can be
 * chained.
 */
package app.prefs.store

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.storage2.KeyValueStore
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * KeyValueStore implemented by SharedPreferences.
 */
class SharedPrefsStore(private val context: Context, private val name: String) : KeyValueStore {

    /**
     * lazy is synchronized by default, so the file is opened only once even when first calls run
     * concurrently. An empty name selects the app's default preferences file instead of a named
     * one.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        AppMethodBeat.i(50734)
        AppMethodBeat.i(50738)
        val sp = if (TextUtils.isEmpty(name)) {
            PreferenceManager.getDefaultSharedPreferences(context)
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
        AppMethodBeat.o(50738)
        AppMethodBeat.o(50734)
        sp
    }

    fun getPreferences(): SharedPreferences {
        AppMethodBeat.i(50736)
        val instance = sharedPreferences
        AppMethodBeat.o(50736)
        return instance
    }

    override fun getString(key: String, defaultValue: String?): String? {
        AppMethodBeat.i(50741)
        val result = getPreferences().getString(key, defaultValue)
        AppMethodBeat.o(50741)
        return result
    }

    /**
     * As with SharedPreferences, a key stored under another type makes the typed getters throw
     * ClassCastException rather than return the default.
     */
    override fun getInt(key: String, defaultValue: Int): Int {
        AppMethodBeat.i(50749)
        val result = getPreferences().getInt(key, defaultValue)
        AppMethodBeat.o(50749)
        return result
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        AppMethodBeat.i(50752)
        val result = getPreferences().getLong(key, defaultValue)
        AppMethodBeat.o(50752)
        return result
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        AppMethodBeat.i(50757)
        val result = getPreferences().getFloat(key, defaultValue)
        AppMethodBeat.o(50757)
        return result
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        AppMethodBeat.i(50762)
        val result = getPreferences().getBoolean(key, defaultValue)
        AppMethodBeat.o(50762)
        return result
    }

    override fun contains(key: String): Boolean {
        AppMethodBeat.i(50765)
        val result = getPreferences().contains(key)
        AppMethodBeat.o(50765)
        return result
    }

    /**
     * apply() updates memory at once and writes to disk in the background, with no result
     * reported. Chained puts become separate commits rather than one batch.
     */
    override fun putString(key: String, value: String?): KeyValueStore {
        AppMethodBeat.i(50768)
        getPreferences().edit().putString(key, value).apply()
        AppMethodBeat.o(50768)
        return this
    }

    override fun putInt(key: String, value: Int): KeyValueStore {
        AppMethodBeat.i(50774)
        getPreferences().edit().putInt(key, value).apply()
        AppMethodBeat.o(50774)
        return this
    }

    override fun putLong(key: String, value: Long): KeyValueStore {
        AppMethodBeat.i(50779)
        getPreferences().edit().putLong(key, value).apply()
        AppMethodBeat.o(50779)
        return this
    }

    override fun putFloat(key: String, value: Float): KeyValueStore {
        AppMethodBeat.i(50783)
        getPreferences().edit().putFloat(key, value).apply()
        AppMethodBeat.o(50783)
        return this
    }

    override fun putBoolean(key: String, value: Boolean): KeyValueStore {
        AppMethodBeat.i(50786)
        getPreferences().edit().putBoolean(key, value).apply()
        AppMethodBeat.o(50786)
        return this
    }

    override fun remove(key: String): KeyValueStore {
        AppMethodBeat.i(50790)
        getPreferences().edit().remove(key).apply()
        AppMethodBeat.o(50790)
        return this
    }

    /**
     * Nothing needs dropping here, because the only cache is the one SharedPreferences keeps
     * itself.
     */
    override fun clearMemoryCache() {
    }

    /**
     * Returns the keys of every stored entry, in no set order. A file with no entries yields an
     * empty array.
     */
    override fun getAllKeys(): Array<String>? {
        AppMethodBeat.i(50798)
        val allItems = getPreferences().all
        val allKeys = allItems?.keys?.toTypedArray()
        AppMethodBeat.o(50798)
        return allKeys
    }

    /**
     * Construction only marks the trace points, and the preferences file is not touched until its
     * first access.
     */
    init {
        AppMethodBeat.i(50804)
        AppMethodBeat.o(50804)
    }
}
