package unnamed;

import androidx.room.Room;

/** The one statistics database of the app and its DAO. */
public final class StatDatabaseHolder {

    private static volatile StatDatabase database;

    private StatDatabaseHolder() {
    }

    public static StatDatabase database() {
        if (database == null) {
            synchronized (StatDatabaseHolder.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AppContext.get(), StatDatabase.class, StatDatabase.NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao dao() {
        return database().statDao();
    }
}
