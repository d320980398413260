/*
 * Returns a new empty list of recorded clips on each invocation; BaseRecordFragment builds its
 * clip list from it and reads it back through getClipList.
 */
package com.alnevia.video.upload.effects.record;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.effect.asset.RecordVideoClip;

import java.util.ArrayList;

public final class RecordListFactory extends Lambda<ArrayList<RecordVideoClip>> implements Function0<ArrayList<RecordVideoClip>> {
    public static final RecordListFactory INSTANCE = new RecordListFactory();

    public RecordListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<RecordVideoClip> invoke() {
        return new ArrayList<>();
    }
}
