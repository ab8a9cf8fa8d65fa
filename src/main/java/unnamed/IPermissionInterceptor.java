/*
 * Hooks for the three steps of a permission request: asking, showing a rationale and handling
 * permanently denied permissions. Each hook gets the activity, a TypeProjection and the permission
 * list.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface IPermissionInterceptor {

    void requestPermissions(FragmentActivity activity, TypeProjection requestCallback, List<String> permissions);

    void showRationale(FragmentActivity activity, TypeProjection requestCallback, List<String> permissions, boolean callbackImmediate);

    void showForeverDenied(FragmentActivity activity, TypeProjection requestCallback, List<String> permissions, boolean callbackImmediate);
}
