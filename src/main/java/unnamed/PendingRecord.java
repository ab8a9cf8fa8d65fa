package unnamed;

/**
 * A page's JS call that has to wait (e.g. for a sign-in) before it can be answered: the method the page called and
 * its JSON argument.
 */
public class PendingRecord {
    private final String method;
    private final String argJson;

    public PendingRecord(String method, String argJson) {
        this.method = method;
        this.argJson = argJson;
    }

    public String getMethod() {
        return method;
    }

    public String getArgJson() {
        return argJson;
    }
}
