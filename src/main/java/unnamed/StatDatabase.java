package unnamed;

import androidx.room.RoomDatabase;

/** The Room database that holds the statistics table ({@link StatDatabase_Impl} is its implementation). */
public abstract class StatDatabase extends RoomDatabase {

    public static final String NAME = "statistics.db";
    public static final String TABLE = "Stat";

    public abstract StatDao statDao();
}
