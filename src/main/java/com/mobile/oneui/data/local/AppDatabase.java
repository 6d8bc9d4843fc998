/*
 * Room database base type; its one declared member returns the AppDao used to reach the stored
 * data.
 */
package com.mobile.oneui.data.local;

import dao.AppDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDao
    getDao();
}
