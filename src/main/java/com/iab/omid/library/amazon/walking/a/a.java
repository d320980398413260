package com.iab.omid.library.amazon.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {
    public final HashSet<String> a_6;

    public final JSONObject b_4;

    public final long c;

    public a(b.b_2 env, HashSet<String> sessionIds, JSONObject jsonObject, long timestamp) {
        super(env);
        // Copies the caller's set, so later changes the caller makes to it do not reach this task.
        this.a_6 = new HashSet<>(sessionIds);
        this.c = timestamp;
        this.b_4 = jsonObject;
    }
}
