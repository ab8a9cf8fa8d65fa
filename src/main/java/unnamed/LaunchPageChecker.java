/*
 * Asks a predicate, built lazily from a class in the SceneAdSdk params, whether a launch runnable
 * passes. It returns false with no runnable or no checker, and it caches the first instance that
 * is created successfully.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchPageChecker {

    private static ItemPredicate<Runnable> launchPageChecker;

    public static boolean checkLaunchPage(Runnable launchAct) {
        if (launchAct != null) {
            if (launchPageChecker == null
                    && SceneAdSdk.getParams() != null
                    && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
                // A failed instantiation leaves the field null, so the next call tries again.
                try {
                    launchPageChecker = (ItemPredicate) SceneAdSdk.getParams()
                            .getLaunchPageChecker().newInstance();
                } catch (Exception e) {
                }
            }

            if (launchPageChecker != null) {
                return launchPageChecker.test(launchAct);
            }
        }
        return false;
    }

}
