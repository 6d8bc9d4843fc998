/*
 * Hands out the DAO created by the database passed in, so every DAO user works on that database.
 */
package app.module;

import com.mobile.oneui.data.local.AppDatabase;
import dao.AppDao;

/**
 * The block list's DAO from the database.
 */
public abstract class ProvideAppDaoFactory {
    public static AppDao provide(AppDatabase database) {
        return database.getDao();
    }
}
