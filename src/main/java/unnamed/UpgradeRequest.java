package unnamed;

/**
 * A forced-upgrade check request, handed to IForceUpgradeService.checkUpgrade(Context, UpgradeRequest).
 */
public class UpgradeRequest {
}
