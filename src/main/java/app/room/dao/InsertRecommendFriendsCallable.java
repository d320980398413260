/*
 * Writes a whole list of RecommendFriend rows with one e(...) call on the dao's insertion adapter,
 * inside a single c() and g() pair, and returns t.q_2.a.
 */
package app.room.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertRecommendFriendsCallable implements Callable {
    public final List recommendFriends;
    public final RecommendFriendDaoImpl dao;

    public InsertRecommendFriendsCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, List list) {
        this.dao = recommendFriendDaoImpl;
        this.recommendFriends = list;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34881);
        AppMethodBeat.i(34874);
        this.dao.__db.c();
        t.q_2 result;
        try {
            this.dao.__insertionAdapterOfRecommendFriend.e(this.recommendFriends);
            // If e throws partway through the list, l() is skipped and only g() runs.
            this.dao.__db.l();
            result = t.q_2.a;
        } finally {
            this.dao.__db.g();
            AppMethodBeat.o(34874);
        }
        AppMethodBeat.o(34881);
        return result;
    }
}
