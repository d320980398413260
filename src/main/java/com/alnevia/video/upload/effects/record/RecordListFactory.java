package com.alnevia.video.upload.effects.record;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.main.video.upload.effects.asset.RecordClip;

import java.util.ArrayList;

/**
 * Supplies the empty clip list behind the fragment's clipList. Each call returns a new list.
 */
public final class RecordListFactory extends Lambda<ArrayList<RecordClip>> implements Function0<ArrayList<RecordClip>> {
    public static final RecordListFactory INSTANCE = new RecordListFactory();

    public RecordListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<RecordClip> invoke() {
        return new ArrayList<>();
    }
}
