package unnamed;

import java.util.ArrayList;

/**
 * EventBus event posted by RuntimePermissionHelper when the start-up permission flow runs.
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
