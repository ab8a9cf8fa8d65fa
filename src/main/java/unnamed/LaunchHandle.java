/*
 * Each handle tries to launch a url in a context and keeps a settable reference to a next handle.
 */
package unnamed;

import android.content.Context;

public interface LaunchHandle {

    /**
     * 启动
     */
    public boolean doLaunch(Context context, String url);

    public void setNextLaunchHandle(LaunchHandle nextHandle);

    public LaunchHandle getNextLaunchHandle();
}
