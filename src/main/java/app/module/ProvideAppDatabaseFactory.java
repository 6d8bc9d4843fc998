/*
 * Each call builds a new database object over the file oneui.db, so the caller must keep one and
 * share it.
 */
package app.module;

import android.content.Context;
import androidx.room.Room;
import com.mobile.oneui.data.local.AppDatabase;

/**
 * The Room database that holds the block list; Room finds its AppDatabase_Impl by name.
 */
public abstract class ProvideAppDatabaseFactory {
    public static AppDatabase provide(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "oneui.db").build();
    }
}
