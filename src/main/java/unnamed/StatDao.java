package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

/** Access to the statistics table; {@link StatDaoImpl} is the implementation. */
public interface StatDao {

    int count();

    void deleteByIds(List<String> sessionIds);

    void insertAll(List<Stat> stats);

    void insert(Stat stat);

    void deleteByKeys(List<String> eventKeys);

    void deleteAll();

    void deleteExpired();

    List<Stat> queryAll();

    /** Writes the write-ahead log back into the database file. */
    void checkpoint();
}
