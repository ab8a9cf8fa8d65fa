package unnamed;

/**
 * The outcome of one runtime-permission request (see PermissionRequester.requestEach).
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when denied but the system would still show the rationale (i.e. not "never ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
