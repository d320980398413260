// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the base of its engine objects. Each object gets a distinct handle and can carry attachments
// (values the app hangs on it by key).
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class NvsObject {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    /** Handle of the engine-side object; never 0 for a live object. */
    protected long m_internalObject = NEXT_HANDLE.getAndIncrement();

    private final Map<String, Object> attachments = new HashMap<>();

    public long getInternalObject() {
        return m_internalObject;
    }

    public void setAttachment(String key, Object value) {
        synchronized (attachments) {
            if (value == null) {
                attachments.remove(key);
            } else {
                attachments.put(key, value);
            }
        }
    }

    public Object getAttachment(String key) {
        synchronized (attachments) {
            return attachments.get(key);
        }
    }
}
