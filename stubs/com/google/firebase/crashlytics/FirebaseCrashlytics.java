// Stand-in for Firebase Crashlytics (the crash reporting SDK): the registry does not serve it. It
// keeps the recorded exceptions, log lines and custom keys in memory instead of uploading them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public void log(String message) {
        logs.add(message);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
