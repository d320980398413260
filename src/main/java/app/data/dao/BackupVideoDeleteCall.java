/*
 * Deletes one ZalsaViaHolder through the deletion helper of BackupVideoDao_Impl, with the helper's
 * call placed between the database's c(), l() and g() calls.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.ZalsaViaHolder;

import java.util.concurrent.Callable;

public class BackupVideoDeleteCall implements Callable {
    public final BackupVideoDao_Impl dao;
    public final ZalsaViaHolder entity;

    public BackupVideoDeleteCall(BackupVideoDao_Impl backupVideoDao_Impl, ZalsaViaHolder zalsaViaHolder) {
        this.dao = backupVideoDao_Impl;
        this.entity = zalsaViaHolder;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24613);
        AppMethodBeat.i(24611);
        c1.v.i database = this.dao.database;
        // c() runs before the try. l() runs only once e() has returned normally, and g() runs in
        // finally on every exit, including when e() throws.
        database.c();
        k1.q unit;
        try {
            this.dao.__deletionAdapterOfZalsaViaHolder.e(this.entity);
            this.dao.database.l();
            unit = k1.q.a;
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(24611);
        }
        AppMethodBeat.o(24613);
        return unit;
    }
}
