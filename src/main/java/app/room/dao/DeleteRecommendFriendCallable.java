/*
 * Deletes the RecommendFriend row whose ownerId and userId match the given friend, through the
 * dao's deletion adapter between the database's c() and g() calls, and returns t.q_2.a.
 */
package app.room.dao;

import app.base.friend.dialog.model.RecommendFriend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DeleteRecommendFriendCallable implements Callable {
    public final RecommendFriend recommendFriend;
    public final RecommendFriendDaoImpl dao;

    public DeleteRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, RecommendFriend recommendFriend) {
        this.dao = recommendFriendDaoImpl;
        this.recommendFriend = recommendFriend;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34903);
        AppMethodBeat.i(34898);
        this.dao.__db.c();
        t.q_2 result;
        try {
            this.dao.__deletionAdapterOfRecommendFriend.e(this.recommendFriend);
            // l() is reached only when e(...) returns without throwing; g() in the finally runs
            // either way.
            this.dao.__db.l();
            result = t.q_2.a;
        } finally {
            this.dao.__db.g();
            AppMethodBeat.o(34898);
        }
        AppMethodBeat.o(34903);
        return result;
    }
}
