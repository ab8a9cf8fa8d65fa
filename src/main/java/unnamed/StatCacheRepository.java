package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StatCacheRepository extends StatSource, StatSink {
    @NotNull List<StatItem> getStatItems();
}
