/*
 * Builds the Room database file light.db on first use and then returns that same instance to every
 * caller.
 */
package com.dravonex.light.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one Room database, holding the focus history.
 */
@Database(entities = {DFocus.class}, version = 1)
public abstract class MyDatabase extends RoomDatabase {
    private static MyDatabase instance;

    // Synchronized so that two threads on first access cannot each build a database.
    public static synchronized MyDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton does not hold on to an activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "light.db").build();
        }
        return instance;
    }

    public abstract DFocusDao getFocusDao();
}
