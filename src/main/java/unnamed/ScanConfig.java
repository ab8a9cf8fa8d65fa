package unnamed;

/** The junk scanner's settings holder ({@link JunkCleaner} makes one; it has no settings of its own yet). */
public class ScanConfig {
}
