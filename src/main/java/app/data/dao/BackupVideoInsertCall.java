/*
 * Inserts one ZalsaViaHolder through the insertion helper of BackupVideoDao_Impl, with the
 * helper's call placed between the database's c(), l() and g() calls.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.ZalsaViaHolder;

import java.util.concurrent.Callable;

public class BackupVideoInsertCall implements Callable {
    public final BackupVideoDao_Impl dao;
    public final ZalsaViaHolder entity;

    public BackupVideoInsertCall(BackupVideoDao_Impl backupVideoDao_Impl, ZalsaViaHolder zalsaViaHolder) {
        this.dao = backupVideoDao_Impl;
        this.entity = zalsaViaHolder;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24628);
        AppMethodBeat.i(24623);
        c1.v.i database = this.dao.database;
        // c() runs before the try. l() runs only after f() returns without throwing, and g() runs
        // in finally whether or not f() throws.
        database.c();
        k1.q unit;
        try {
            this.dao.__insertionAdapterOfZalsaViaHolder.f(this.entity);
            this.dao.database.l();
            unit = k1.q.a;
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(24623);
        }
        AppMethodBeat.o(24628);
        return unit;
    }
}
