/*
 * Writes one RecommendFriend through the dao's INSERT OR REPLACE adapter, so a row clashing on a
 * key is overwritten, inside the database's c() and g() calls, and returns t.q_2.a.
 */
package app.room.dao;

import app.base.friend.dialog.model.RecommendFriend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class InsertRecommendFriendCallable implements Callable {
    public final RecommendFriend recommendFriend;
    public final RecommendFriendDaoImpl dao;

    public InsertRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, RecommendFriend recommendFriend) {
        this.dao = recommendFriendDaoImpl;
        this.recommendFriend = recommendFriend;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34848);
        AppMethodBeat.i(34844);
        this.dao.__db.c();
        t.q_2 result;
        try {
            // f takes a single entity here, while the list callable calls e on the same adapter.
            this.dao.__insertionAdapterOfRecommendFriend.f(this.recommendFriend);
            this.dao.__db.l();
            result = t.q_2.a;
        } finally {
            this.dao.__db.g();
            AppMethodBeat.o(34844);
        }
        AppMethodBeat.o(34848);
        return result;
    }
}
