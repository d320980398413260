package com.alnevia.data;

import androidx.room.RoomDatabase;

/**
 * In-memory test host for tables of VideoDatabase: the app's own database class does not build
 * yet, so the tables its DAOs use are opened here with VideoDatabase_Impl's CREATE statements.
 */
public abstract class VideoTablesTestDatabase extends RoomDatabase {
}
