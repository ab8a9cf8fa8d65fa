package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

/** Where {@link StatBuffer} sends a batch of stored statistics (the upload to the server). */
public interface StatDataSource {

    void upload(List<Stat> stats);
}
