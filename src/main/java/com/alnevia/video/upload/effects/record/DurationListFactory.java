/*
 * Returns a new empty ArrayList of Long on each invocation; BaseRecordFragment builds its per-clip
 * duration list from it.
 */
package com.alnevia.video.upload.effects.record;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class DurationListFactory extends Lambda<ArrayList<Long>> implements Function0<ArrayList<Long>> {
    public static final DurationListFactory INSTANCE = new DurationListFactory();

    public DurationListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<Long> invoke() {
        return new ArrayList<>();
    }
}
