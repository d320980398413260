/*
 * Keeps a saved map from A/B experiment names to a bucket from 0 to 9 and mirrors it to analytics.
 * On first use the object loads the saved "name=value" string from a PrefStore into groupMap.
 * regroup keeps the buckets of names that are still listed, draws random buckets for new names and
 * drops names no longer listed. It saves the result when anything changed, then registers every
 * bucket under an "ab_" prefix as SensorsData super properties and Firebase user properties.
 * groupOf only reads the in-memory map.
 */
package app.account

import app.settings.store.FirebaseReporter
import app.report.SensorsDataWrapper
import app.util.PrefStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONObject
import kotlin.random.Random

object AbTestManager {

    private const val KEY_GROUP = "pref_account_group"

    /**
     * Built by PrefsInitializer on the first getPrefs call; Kotlin's default lazy is synchronized,
     * so only one PrefStore is created.
     */
    private val prefsLazy = lazy(PrefsInitializer)

    /**
     * Replaced as a whole in regroup rather than mutated, so a reader sees either the old map or
     * the new one.
     */
    private var groupMap: Map<String, Int>

    init {
        AppMethodBeat.i(51239)
        // Runs when the object is first accessed, so that first access reads preferences on the
        // calling thread.
        groupMap = parseGroups(readSavedGroups())
        AppMethodBeat.o(51239)
    }

    fun regroup(groupClassList: List<String>) {
        AppMethodBeat.i(51259)
        try {
            var persistRequired = false
            val updatedGroups = HashMap<String, Int>()
            for (groupName in groupClassList) {
                val groupValue = groupMap[groupName]
                if (groupValue != null) {
                    updatedGroups[groupName] = groupValue
                } else {
                    // nextInt(0, 10) excludes 10, so buckets range over 0..9.
                    updatedGroups[groupName] = Random.nextInt(0, 10)
                    persistRequired = true
                }
            }
            // Collects old names missing from the new list. For example, old {a=3, b=7} with list
            // [a, c] gives c a random bucket and removes b's "ab_b" super property.
            val supersToRemove: MutableSet<String> = HashSet<String>(groupMap.keys)
            val iterator = supersToRemove.iterator()
            while (iterator.hasNext()) {
                if (updatedGroups.containsKey(iterator.next())) {
                    iterator.remove()
                }
            }
            unregisterSuperProperties(supersToRemove)
            // Catches pure removals: old {a, b} with list [a] draws nothing new, but 1 != 2, so
            // the shrunk map is saved.
            persistRequired = persistRequired || (updatedGroups.size != groupMap.size)
            AppMethodBeat.i(51265)
            // When nothing needs saving, every listed name already existed and the sizes match, so
            // updatedGroups equals groupMap and skipping the swap loses nothing.
            if (persistRequired) {
                saveGroups(updatedGroups)
                groupMap = updatedGroups
            }
            // Runs even when nothing changed, so each regroup re-sends every property.
            syncGroupProperties()
            AppMethodBeat.o(51265)
        } catch (exception: Exception) {
            // Any failure is only logged, so the caller never sees it.
            LogRecorder.e(6, "AccountGroup", "grouping error", exception)
        }
        AppMethodBeat.o(51259)
    }

    fun groupOf(group: String): Int {
        AppMethodBeat.i(51252)
        // -1 marks a name that has never been assigned a bucket.
        val groupValue = groupMap[group] ?: -1
        AppMethodBeat.o(51252)
        return groupValue
    }

    fun parseGroups(abTestGroup: String?): Map<String, Int> {
        AppMethodBeat.i(51234)
        if (abTestGroup == null) {
            AppMethodBeat.o(51234)
            return emptyMap<String, Int>()
        }
        // Stored as "group=value,group=value"; unparsable values get a random group
        val groupValue = abTestGroup.split(",").associate { groupPair ->
            val groupInfo = groupPair.split('=')

            try {
                // With duplicate names, associate keeps the last pair. For example, "x=4,y=z"
                // gives x to 4 and y to a random bucket.
                Pair(groupInfo[0], groupInfo[1].toInt())
            } catch (exception: NumberFormatException) {
                Pair(groupInfo[0], Random.nextInt(0, 10))
            }
        }
        AppMethodBeat.o(51234)
        return groupValue
    }

    fun prefixKey(key: String?): String {
        AppMethodBeat.i(51280)
        // Kotlin string concatenation turns a null key into "ab_null".
        val groupValue = "ab_" + key
        AppMethodBeat.o(51280)
        return groupValue
    }

    fun getPrefs(): PrefStore {
        AppMethodBeat.i(51217)
        val prefStore = prefsLazy.value
        AppMethodBeat.o(51217)
        return prefStore
    }

    fun readSavedGroups(): String? {
        AppMethodBeat.i(51226)
        val storedGroups = getPrefs().getString(KEY_GROUP, null)
        AppMethodBeat.o(51226)
        return storedGroups
    }

    fun saveGroups(updatedGroups: Map<String, Int>) {
        AppMethodBeat.i(51248)
        // An empty map removes the key, so the next load yields an empty map.
        if (updatedGroups.isNotEmpty()) {
            val serializedGroups = StringBuilder()
            for ((groupKey, groupValue) in updatedGroups) {
                serializedGroups.append(groupKey)
                serializedGroups.append("=")
                serializedGroups.append(groupValue)
                serializedGroups.append(",")
            }
            // Drops the trailing comma; the map is non-empty here, so at least one comma exists.
            serializedGroups.deleteCharAt(serializedGroups.length - 1)
            getPrefs().putString(KEY_GROUP, serializedGroups.toString())
        } else {
            getPrefs().remove(KEY_GROUP)
        }
        AppMethodBeat.o(51248)
    }

    fun syncGroupProperties() {
        AppMethodBeat.i(51292)
        AppMethodBeat.i(51285)
        val prefixedGroups: Map<String, Int> = if (groupMap.isEmpty()) {
            emptyMap()
        } else {
            // Sized to the exact entry count with a load factor of 1.0, so it never resizes.
            val mappedGroups = HashMap<String, Int>(groupMap.size, 1.0f)
            for ((groupKey, groupValue) in groupMap) {
                mappedGroups[prefixKey(groupKey)] = groupValue
            }
            mappedGroups
        }
        AppMethodBeat.o(51285)
        val sensorsDataWrapper = SensorsDataWrapper.getInstance()
        AppMethodBeat.i(48212)
        // SensorsData is skipped when reporting is off or there is nothing to register; a failure
        // there is only logged.
        if (sensorsDataWrapper.reportEnabled && prefixedGroups.isNotEmpty()) {
            try {
                SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject(prefixedGroups))
            } catch (exception: Exception) {
                LogRecorder.d(6, "SensorsDataWrapper", "registerSuperProperty map $exception")
            }
        }
        AppMethodBeat.o(48212)
        AppMethodBeat.i(35015)
        val analytics = FirebaseReporter.getFirebaseAnalytics()
        // Firebase user properties are set whatever reportEnabled says, with values sent as
        // strings.
        for ((groupKey, groupValue) in prefixedGroups) {
            analytics.setUserProperty(groupKey, groupValue.toString())
        }
        AppMethodBeat.o(35015)
        AppMethodBeat.o(51292)
    }

    fun unregisterSuperProperties(groupKeys: Set<String>?) {
        AppMethodBeat.i(51297)
        // A null or empty set needs no analytics calls.
        if (groupKeys == null || groupKeys.isEmpty()) {
            AppMethodBeat.o(51297)
            return
        }
        val prefixedKeys = HashSet<String>(groupKeys.size, 1.0f)
        for (groupKey in groupKeys) {
            prefixedKeys.add(prefixKey(groupKey))
        }
        val sensorsDataWrapper = SensorsDataWrapper.getInstance()
        AppMethodBeat.i(48220)
        if (sensorsDataWrapper.reportEnabled && prefixedKeys.isNotEmpty()) {
            try {
                for (prefixedKey in prefixedKeys) {
                    SensorsDataAPI.sharedInstance().unregisterSuperProperty(prefixedKey)
                }
            } catch (exception: Exception) {
                LogRecorder.d(6, "SensorsDataWrapper", "unregisterSuperProperty $exception")
            }
        }
        AppMethodBeat.o(48220)
        AppMethodBeat.o(51297)
    }
}
