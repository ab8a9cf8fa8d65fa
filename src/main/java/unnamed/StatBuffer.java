package unnamed;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

/** Hands a batch read from the statistics table to its data source as one upload; an empty batch is not sent. */
public final class StatBuffer {

    private final StatDataSource source;

    public StatBuffer(StatDataSource source) {
        this.source = source;
    }

    public void write(List<Stat> stats) {
        if (source != null && stats != null && !stats.isEmpty()) {
            source.upload(stats);
        }
    }
}
