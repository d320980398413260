/*
 * Keeps a process-wide ordered list of distinct, non-empty keys together with a random hex id.
 * Keys are appended by addKey, located by indexOfKey, and cleared by clearKeys, which also
 * replaces the id so that a cleared list gets a fresh identity. All state is static and
 * unsynchronized.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.List;

public final class PendingKeys {
    /**
     * Insertion-ordered and duplicate-free because addKey checks contains first; a key's index is
     * its position of first insertion since the last clear.
     */
    public static List<String> keys;
    public static String processName;

    static {
        List<String> newArrayList = TraceHelper.newArrayList(39295);
        keys = newArrayList;
        AppMethodBeat.o(39295);
    }

    public static final void addKey(String key) {
        boolean z;
        AppMethodBeat.i(39276);
        // Null or empty keys are dropped silently. For example, addKey("a"), addKey("b"),
        // addKey("a") leaves [a, b].
        if (key == null || key.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            AppMethodBeat.o(39276);
            return;
        }
        if (!keys.contains(key)) {
            keys.add(key);
        }
        AppMethodBeat.o(39276);
    }

    public static final int indexOfKey(String key) {
        boolean z;
        AppMethodBeat.i(39271);
        if (key == null || key.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            AppMethodBeat.o(39271);
            // -1 is shared by null, empty and absent keys; with [a, b], indexOfKey("b") returns 1.
            return -1;
        }
        int indexOf = keys.indexOf(key);
        AppMethodBeat.o(39271);
        return indexOf;
    }

    public static final void clearKeys() {
        AppMethodBeat.i(39281);
        // The id is replaced before the list is emptied, so no new id is ever paired with stale
        // keys.
        processName = AppUtilsKt.randomHexId();
        AppMethodBeat.i(39267);
        keys.clear();
        AppMethodBeat.o(39267);
        AppMethodBeat.o(39281);
    }

    /** Gives the list its id on first use; clearKeys replaces it with a fresh one. */
    public static final void loadProcessName() {
        if (processName == null) {
            processName = AppUtilsKt.randomHexId();
        }
    }
}
