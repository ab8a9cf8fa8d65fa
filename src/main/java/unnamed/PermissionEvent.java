package unnamed;

import java.util.ArrayList;

/**
 * EventBus event posted by PermissionHelper2 when the start-up permission flow runs.
 */
public class PermissionEvent {
    private final ArrayList<String> permissions;

    public PermissionEvent(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }
}
