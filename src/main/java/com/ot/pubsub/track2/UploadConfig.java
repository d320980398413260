package com.ot.pubsub.track2;

import com.ot.pubsub.data.EventRecord;
import com.ot.pubsub.util.ModuleUtils;

import java.util.List;

/** Whether uploading is on (the common cloud settings can switch it off), and what a finished upload removes. */
public final class UploadConfig {
    private static final UploadConfig INSTANCE = new UploadConfig();

    public static UploadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return ModuleUtils.isModuleDisabled("upload");
    }

    public int deleteSuccess(List<EventRecord> records) {
        return EventManager.getInstance().deleteSuccess(records);
    }

    public int deleteFailed(List<EventRecord> records) {
        return EventManager.getInstance().deleteFailed(records);
    }
}
