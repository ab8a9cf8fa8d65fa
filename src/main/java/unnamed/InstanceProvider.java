package unnamed;

/**
 * Gives the request builder for a server URL.
 */
public interface InstanceProvider {

    ApiRequest get(String url);

    /** Same as {@link #get(String)}, but refuses an empty URL. */
    ApiRequest getOrThrow(String url);
}
