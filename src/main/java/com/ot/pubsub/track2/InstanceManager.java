package com.ot.pubsub.track2;

import android.text.TextUtils;

import com.ot.pubsub.util.SysPrefUtil;

import java.util.UUID;

/** The id of this install: the one a configuration gives, else one made once and kept. */
public final class InstanceManager {
    private static final InstanceManager INSTANCE = new InstanceManager();

    public static InstanceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setInstanceId(String instanceId) {
        SysPrefUtil.setInstanceId(instanceId);
    }

    public synchronized String getInstanceId() {
        String id = SysPrefUtil.getInstanceId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SysPrefUtil.setInstanceId(id);
        }
        return id;
    }
}
