/*
 * Supplies the no-argument function that PushDatabase.databaseLazy runs once, building the Room
 * database file named push-db from the application context.
 */
package com.alnevia.push.db;

import androidx.room.RoomDatabase;

import app.config2.AppContext;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.room.Room;

public final class PushDatabaseFactory extends Lambda implements Function0 {
    public static final PushDatabaseFactory INSTANCE;

    static {
        AppMethodBeat.i(48042);
        INSTANCE = new PushDatabaseFactory();
        AppMethodBeat.o(48042);
    }

    public PushDatabaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48037);
        AppMethodBeat.i(48038);
        // Room supplies the concrete subclass of the abstract PushDatabase at build time, which is
        // why the result can be cast below.
        RoomDatabase database = Room.databaseBuilder(AppContext.getApplication(), PushDatabase.class, "push-db").build();
        // Throws NullPointerException if build returned null, so the cast never receives null.
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(App\u2026                 .build()");
        PushDatabase pushDatabase = (PushDatabase) database;
        AppMethodBeat.o(48038);
        AppMethodBeat.o(48037);
        return pushDatabase;
    }
}
