/*
 * Static switch for network access. It returns false unless enabled; when enabled, it checks
 * whether a server URL contains a fixed substring. The URL checked is the custom one if set,
 * otherwise the primary or secondary URL chosen by the net mode.
 */
package unnamed;

public class NetworkGate {

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isNetworkAllowed() {
        if (enabled) {
            String url = ServerUrlProvider.getCustomUrl();

            // A non-empty custom URL takes precedence. Otherwise mode 0 selects the primary URL
            // and any other mode selects the secondary one.
            if (!url.isEmpty()) {
                return url.contains(StringDecoder.decode(""));
            }

            int mode = ProviderRouter.getInstance().getToolConfigService().getNetMode();

            String pkgs;

            if (mode == 0) {
                pkgs = ProviderRouter.getInstance().getToolConfigService().getPrimaryUrl();
            } else {
                pkgs = ProviderRouter.getInstance().getToolConfigService().getSecondaryUrl();
            }

            return pkgs.contains(StringDecoder.decode(""));
        }

        return false;
    }

    public static void setEnabled(boolean enabled) {
        NetworkGate.enabled = enabled;
    }

}
