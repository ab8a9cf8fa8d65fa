package unnamed;

/**
 * Holds the place of a named ad source until its component is created; like {@link UnknownAdSource} it never
 * becomes ready.
 */
public class PlaceholderAdSource extends UnknownAdSource {

    public PlaceholderAdSource(String sourceType) {
        super(sourceType);
    }
}
