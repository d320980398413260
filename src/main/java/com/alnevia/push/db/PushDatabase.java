/*
 * Room database with one DAO; databaseLazy builds its single instance on first access by running
 * PushDatabaseFactory.
 */
package com.alnevia.push.db;

import kotlin.LazyKt;
import androidx.room.RoomDatabase;

import push.dedup.DocIdDao;

import kotlin.Lazy;

public abstract class PushDatabase extends RoomDatabase {

    public static final Lazy databaseLazy = LazyKt.lazy(PushDatabaseFactory.INSTANCE);

    public static final PushDatabase instance = null;

    public abstract DocIdDao pushDao();
}
