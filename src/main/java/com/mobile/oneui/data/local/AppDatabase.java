package com.mobile.oneui.data.local;

import dao.AppDao;
import database.RoomDatabase;

/**
 * The Room-style database. Subclasses supply the single DAO accessor.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDao
    getDao();
}
