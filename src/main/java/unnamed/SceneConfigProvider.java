/*
 * Supplies a non-null RequestConfig and extends SubstitutableFunction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SceneConfigProvider extends SubstitutableFunction {

    @NotNull
    RequestConfig getRequestConfig();

}
