/*
 * Carries one analytics event: its name, string and object parameters, extras, headers, and the
 * channel flags that decide whether it is sent. Requests are assembled through the nested Builder,
 * whose build passes the Builder's own maps and flags to the constructor. reportIfEnabled drops
 * the request when no channel flag is set; otherwise it copies the fields into a ReportEvent and
 * hands it to CoroutineUtils.runAsync inside a ReportTask. report, send and reportAsync only call
 * reportIfEnabled. The static helpers merge two maps into a new one, with the right-hand entries
 * winning.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import app.trace.util.TracedHelpers;
import app.util.CoroutineUtils;

public final class ReportRequest {
    /**
     * realtime, exposure, forceReport and sendNow are the four flags reportIfEnabled tests; when
     * all four are false, nothing is sent.
     */
    public boolean realtime = false;
    public boolean exposure = false;
    public boolean forceReport = false;
    public boolean sendNow = false;
    /** Whether the request may pass the daily report limit; set by the resource monitor's reports. */
    public boolean ignoreLimit = false;
    /**
     * silent is not a constructor argument: build sets it afterwards, and reportIfEnabled passes
     * it on as the event's instant field.
     */
    public boolean silent = false;
    public String eventName;
    public Map<String, String> stringParams;
    public Map<String, String> defaultStrings;
    public Map<String, String> stringExtras;
    public Map<String, Object> objectParams;
    public Map<String, Object> objectExtras;
    public Map<String, String> stringHeaders;
    public Map<String, Object> objectHeaders;
    public boolean pending;

    /**
     * Stores each map as given, without copying, so the request shares its maps with its Builder.
     * The reserved argument is not kept, and silent and ignoreLimit keep their defaults here.
     */
    public ReportRequest(String eventName, Map stringParams, Map defaultStrings, Map stringExtras, Map objectParams, Map objectExtras, Map stringHeaders, Map objectHeaders, boolean realtime, boolean reserved, boolean exposure, boolean forceReport, boolean sendNow, boolean pending) {
        this.eventName = eventName;
        this.stringParams = stringParams;
        this.defaultStrings = defaultStrings;
        this.stringExtras = stringExtras;
        this.objectParams = objectParams;
        this.objectExtras = objectExtras;
        this.stringHeaders = stringHeaders;
        this.objectHeaders = objectHeaders;
        this.realtime = realtime;
        this.exposure = exposure;
        this.forceReport = forceReport;
        this.sendNow = sendNow;
        this.pending = pending;
    }

    /**
     * A null map counts as empty, so callers need no separate null check.
     */
    public static boolean isMapEmpty(Map map) {
        AppMethodBeat.i(35054);
        boolean isEmpty = map == null || map.isEmpty();
        AppMethodBeat.o(35054);
        return isEmpty;
    }

    /**
     * Returns a new HashMap of left's entries with right's entries laid over them: left {a=1, b=2}
     * and right {b=3} give {a=1, b=3}. left must not be null, since new HashMap(null) throws
     * NullPointerException. Neither input is changed.
     */
    public static Map<String, String> mergeStringMaps(Map<String, String> left, Map<String, String> right) {
        AppMethodBeat.i(35052);
        if (isMapEmpty(right)) {
            HashMap hashMap = new HashMap<>(left);
            AppMethodBeat.o(35052);
            return hashMap;
        }
        HashMap hashMap2 = new HashMap<>(left);
        hashMap2.putAll(right);
        AppMethodBeat.o(35052);
        return hashMap2;
    }

    /**
     * Same merge as mergeStringMaps, but into a fresh map from TracedHelpers.newTracedHashMap; a
     * null left throws from putAll.
     */
    public static Map<String, Object> mergeObjectMaps(Map<String, String> left, Map<String, Object> right) {
        HashMap newTracedHashMap = TracedHelpers.newTracedHashMap(35053);
        if (isMapEmpty(right)) {
            newTracedHashMap.putAll(left);
        } else {
            newTracedHashMap.putAll(left);
            newTracedHashMap.putAll(right);
        }
        AppMethodBeat.o(35053);
        return newTracedHashMap;
    }

    public final <T> void dumpMap(String name, Map<String, T> map) {
        AppMethodBeat.i(35058);
        AppMethodBeat.o(35058);
    }

    public void reportIfEnabled() {
        AppMethodBeat.i(35045);
        // A Builder left at its defaults has exposure true and passes this check; one with
        // exposure set to false and no other flag returns here without sending.
        if (!this.realtime && !this.forceReport && !this.exposure && !this.sendNow) {
            AppMethodBeat.o(35045);
            return;
        }
        // The request is the same record as a ReportEvent, argument for argument (the check above
        // is ReportEvent's channel check), so ReportTask sends it.
        ReportEvent event = new ReportEvent(eventName, stringParams, defaultStrings, stringExtras, objectParams, objectExtras,
                stringHeaders, objectHeaders, realtime, false, exposure, forceReport, sendNow, pending);
        event.instant = silent;
        // The send work goes to ReportTask through CoroutineUtils.runAsync, and since this method
        // returns void, nothing about the outcome comes back to the caller.
        CoroutineUtils.runAsync(new ReportTask(event));
        AppMethodBeat.o(35045);
    }

    /** Same as reportIfEnabled. */
    public void report() {
        reportIfEnabled();
    }

    /** Same as reportIfEnabled. */
    public void send() {
        reportIfEnabled();
    }

    /** Same as reportIfEnabled: the send itself always runs off the caller's thread. */
    public void reportAsync() {
        reportIfEnabled();
    }

    /**
     * Starts with exposure true and every other flag false, so built requests pass reportIfEnabled
     * by default. stringParams is created up front; every other map stays null until a method
     * fills it, and reaches the request as null if none does.
     */
    public static final class Builder {
        public String eventName;
        public Map<String, String> defaultStrings;
        public Map<String, String> stringExtras;
        public Map<String, Object> objectParams;
        public Map<String, Object> objectExtras;
        public Map<String, String> stringHeaders;
        public Map<String, Object> objectHeaders;
        public Map<String, String> stringParams;
        public boolean real_time = false;
        public boolean exposure = true;
        public boolean forceReport = false;
        public boolean sendNow = false;
        public boolean pending = false;
        public boolean silent = false;

        public Builder() {
            this.stringParams = TracedHelpers.newTracedHashMap(35036);
            AppMethodBeat.o(35036);
        }

        /**
         * A repeated key keeps the last value.
         */
        public Builder addString(String key, String value) {
            AppMethodBeat.i(35042);
            this.stringParams.put(key, value);
            AppMethodBeat.o(35042);
            return this;
        }

        /**
         * objectParams is created on the first call.
         */
        public Builder addObject(String key, Object value) {
            AppMethodBeat.i(35065);
            if (this.objectParams == null) {
                this.objectParams = new HashMap<>();
            }
            this.objectParams.put(key, value);
            AppMethodBeat.o(35065);
            return this;
        }

        /** Adds one string parameter; a non-string value is put as its text (null stays null). */
        public Builder addParam(String key, Object value) {
            return addString(key, value == null ? null : String.valueOf(value));
        }

        /**
         * The int is stored as decimal text, so 42 becomes "42".
         */
        public Builder addIntParam(String key, int value) {
            return addString(key, String.valueOf(value));
        }

        public Builder addStringExtra(String key, String value) {
            AppMethodBeat.i(35063);
            if (this.stringExtras == null) {
                this.stringExtras = new HashMap<>();
            }
            this.stringExtras.put(key, value);
            AppMethodBeat.o(35063);
            return this;
        }

        public Builder addObjectExtra(String key, Object value) {
            AppMethodBeat.i(35073);
            if (this.objectExtras == null) {
                this.objectExtras = new HashMap<>();
            }
            this.objectExtras.put(key, value);
            AppMethodBeat.o(35073);
            return this;
        }

        /**
         * Hands over the Builder's maps themselves, so calls on this Builder after build also
         * change the built request's maps. real_time becomes realtime, and the reserved slot is
         * always false.
         */
        public ReportRequest build() {
            AppMethodBeat.i(35087);
            ReportRequest reportRequest = new ReportRequest(this.eventName, this.stringParams, this.defaultStrings, this.stringExtras, this.objectParams, this.objectExtras, this.stringHeaders, this.objectHeaders, this.real_time, false, this.exposure, this.forceReport, this.sendNow, this.pending);
            reportRequest.silent = this.silent;
            AppMethodBeat.o(35087);
            return reportRequest;
        }

        /**
         * Copies the entries into stringParams, replacing values under keys already set; a null or
         * empty map changes nothing.
         */
        public Builder addStrings(Map<String, String> map) {
            AppMethodBeat.i(35039);
            if (map != null && !map.isEmpty()) {
                this.stringParams.putAll(map);
            }
            AppMethodBeat.o(35039);
            return this;
        }

        public Builder putAllStrings(Map<String, String> map) {
            AppMethodBeat.i(35069);
            if (map != null && !map.isEmpty()) {
                if (this.objectExtras == null) {
                    this.objectExtras = new HashMap<>();
                }
                this.objectExtras.putAll(map);
            }
            AppMethodBeat.o(35069);
            return this;
        }

        /**
         * Entries go into objectExtras, which is created on first need; a null or empty map
         * changes nothing.
         */
        public Builder putAllObjects(Map<String, Object> map) {
            AppMethodBeat.i(35071);
            if (map != null && !map.isEmpty()) {
                if (this.objectExtras == null) {
                    this.objectExtras = new HashMap<>();
                }
                this.objectExtras.putAll(map);
            }
            AppMethodBeat.o(35071);
            return this;
        }

        /**
         * Turns forceReport on only when SensorsDataWrapper reports are enabled. When they are
         * off, the flag keeps its current value, so an earlier true is not cleared.
         */
        public Builder enableForceReport() {
            AppMethodBeat.i(35051);
            if (SensorsDataWrapper.getInstance().reportEnabled) {
                this.forceReport = true;
            }
            AppMethodBeat.o(35051);
            return this;
        }

        // ---- feed-a3: members the detail-page reports call ----

        public Builder eventName(String name) {
            // Replaces any name set earlier, including one taken from brivaTorParams.
            this.eventName = name;
            return this;
        }

        /** Adds every entry as an object parameter; a null or empty map adds nothing. */
        public Builder putAllProperties(Map<String, ?> map) {
            if (map != null && !map.isEmpty()) {
                if (this.objectParams == null) {
                    this.objectParams = new HashMap<>();
                }
                this.objectParams.putAll(map);
            }
            return this;
        }

        /**
         * The parameters for the BrivaTor (own server) channel, which sends the string
         * parameters: each one is added as its text. The event name is taken from params only
         * when none is set yet.
         */
        public Builder brivaTorParams(app.brivator.report.BrivaTorParams params) {
            if (params == null) {
                return this;
            }
            // Because of this check, eventName(...) wins whichever is called first: called before,
            // it blocks the params name, and called after, it overwrites it.
            if (this.eventName == null) {
                this.eventName = params.eventName;
            }
            return addStrings(params.toStringMap());
        }

        /** The same from a map; a null value is sent as "". */
        public Builder brivaTorParams(Map<String, ?> map) {
            // Unlike the BrivaTorParams overload, this one never sets eventName, and a null map
            // adds nothing.
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    this.stringParams.put(entry.getKey(), value == null ? "" : value.toString());
                }
            }
            return this;
        }
    }

    /** Whether a failed send may be retried; callers clear it for one-off reports. */
    public boolean needRetry = true;
}
