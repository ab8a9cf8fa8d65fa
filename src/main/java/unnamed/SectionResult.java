package unnamed;

/** A section of a scan's result list (MediaCollector hands back its groups as these). */
public interface SectionResult {
    int getType();
}
