/*
 * Maps report event names to the group labels "p0", "p1" and "p2", which match the sample group
 * names read by P0ValueGetter, P1ValueGetter and P2ValueGetter. The constructor fills the table.
 * Every write goes through putPriority, and the lookup and removal overrides accept only String
 * arguments, answering false, null or the default for anything else instead of querying the map.
 * Size and the set or collection views delegate straight to HashMap.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReportKeyMap extends HashMap {
    public final ReportOwner owner;

    /**
     * The capacity and load factor only size the backing HashMap; the 21 built-in entries are
     * added whatever is passed.
     */
    public ReportKeyMap(ReportOwner owner, int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        this.owner = owner;
        AppMethodBeat.i(39091);
        // Each event appears once, so no entry here overwrites another; a later put of the same
        // name replaces its group.
        putPriority("imp_detail_page", "p0");
        putPriority("duration_detail_page", "p0");
        putPriority("zili_push_delivery", "p0");
        putPriority("zili_push_expose", "p0");
        putPriority("zili_push_click", "p0");
        putPriority("video_play_duration", "p1");
        putPriority("load_detail_page_success", "p1");
        putPriority("video_load_result", "p1");
        putPriority("video_play_20", "p1");
        putPriority("video_play_80", "p1");
        putPriority("video_play", "p1");
        putPriority("imp_list_item", "p1");
        putPriority("dns_lookup_start", "p1");
        putPriority("dns_lookup_result", "p1");
        putPriority("image_connect_start", "p2");
        putPriority("image_connect_measure", "p2");
        putPriority("image_load_measure", "p2");
        putPriority("unlock", "p2");
        putPriority("charge", "p2");
        putPriority("push_image_download", "p2");
        putPriority("cover_image_load2", "p2");
        AppMethodBeat.o(39091);
    }

    /**
     * Returns the previous label for the key, or null when the key is new.
     */
    public String putPriority(String key, String value) {
        TraceHelper.checkTwoPairs(39083, key, "key", value, "value");
        String str = (String) super.put(key, value);
        AppMethodBeat.o(39083);
        return str;
    }

    @Override
    public final boolean containsKey(Object key) {
        AppMethodBeat.i(39115);
        // A non-String key such as an Integer returns false without a lookup, even though HashMap
        // could compare it.
        if (key instanceof String) {
            String str = (String) key;
            AppMethodBeat.i(39112);
            boolean containsKey = super.containsKey(str);
            AppMethodBeat.o(39112);
            AppMethodBeat.o(39115);
            return containsKey;
        }
        AppMethodBeat.o(39115);
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        AppMethodBeat.i(39124);
        // Only String values can match; containsValue("p1") is true while any event maps to "p1".
        if (value instanceof String) {
            String str = (String) value;
            AppMethodBeat.i(39119);
            boolean containsValue = super.containsValue(str);
            AppMethodBeat.o(39119);
            AppMethodBeat.o(39124);
            return containsValue;
        }
        AppMethodBeat.o(39124);
        return false;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<String, String>> entrySet() {
        AppMethodBeat.i(39146);
        AppMethodBeat.i(39141);
        Set<Map.Entry<String, String>> entrySet = super.entrySet();
        AppMethodBeat.o(39141);
        AppMethodBeat.o(39146);
        return entrySet;
    }

    @Override
    public final Object get(Object key) {
        AppMethodBeat.i(39131);
        // For example, get("unlock") gives "p2", and get(5) gives null.
        if (key instanceof String) {
            String str = (String) key;
            AppMethodBeat.i(39127);
            String str2 = (String) super.get(str);
            AppMethodBeat.o(39127);
            AppMethodBeat.o(39131);
            return str2;
        }
        AppMethodBeat.o(39131);
        return null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        AppMethodBeat.i(39138);
        if (key instanceof String) {
            String str = (String) key;
            // The default is cast to String only when the key is a String, so a non-String default
            // with a String key throws ClassCastException. With a non-String key the default is
            // returned unchanged.
            String str2 = (String) defaultValue;
            AppMethodBeat.i(39135);
            String str3 = (String) super.getOrDefault(str, str2);
            AppMethodBeat.o(39135);
            AppMethodBeat.o(39138);
            return str3;
        }
        AppMethodBeat.o(39138);
        return defaultValue;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set<String> keySet() {
        AppMethodBeat.i(39152);
        AppMethodBeat.i(39148);
        Set<String> keySet = super.keySet();
        AppMethodBeat.o(39148);
        AppMethodBeat.o(39152);
        return keySet;
    }

    @Override // java.util.AbstractMap, java.util.Map, java.util.HashMap
    public Object put(Object key, Object value) {
        AppMethodBeat.i(39087);
        // Both arguments are cast to String, so a non-String key or value throws
        // ClassCastException instead of being stored.
        String putPriority = putPriority((String) key, (String) value);
        AppMethodBeat.o(39087);
        return putPriority;
    }

    @Override
    public final Object remove(Object key) {
        AppMethodBeat.i(39100);
        // Removal by a non-String key leaves the map unchanged and returns null.
        if (key instanceof String) {
            String str = (String) key;
            AppMethodBeat.i(39095);
            String str2 = (String) super.remove(str);
            AppMethodBeat.o(39095);
            AppMethodBeat.o(39100);
            return str2;
        }
        AppMethodBeat.o(39100);
        return null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        AppMethodBeat.i(39108);
        // Both key and value must be Strings; otherwise nothing is removed and false is returned.
        if ((key instanceof String) && (value instanceof String)) {
            String str = (String) key;
            String str2 = (String) value;
            AppMethodBeat.i(39104);
            boolean remove = super.remove(str, str2);
            AppMethodBeat.o(39104);
            AppMethodBeat.o(39108);
            return remove;
        }
        AppMethodBeat.o(39108);
        return false;
    }

    @Override
    public final int size() {
        AppMethodBeat.i(39160);
        AppMethodBeat.i(39158);
        int size = super.size();
        AppMethodBeat.o(39158);
        AppMethodBeat.o(39160);
        return size;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Collection<String> values() {
        AppMethodBeat.i(39156);
        AppMethodBeat.i(39154);
        Collection<String> values = super.values();
        AppMethodBeat.o(39154);
        AppMethodBeat.o(39156);
        return values;
    }
}
