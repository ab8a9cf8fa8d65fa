package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Base of the app's process-lifecycle delegate: watches the application's activities and tells
 * [onAppForeground] / [onAppBackground] when the app comes to or leaves the foreground.
 */
open class BaseAppLifecycle(private val application: Application) {

    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1) {
                    onAppForeground()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (startedActivities > 0) {
                    startedActivities--
                    if (startedActivities == 0) {
                        onAppBackground()
                    }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun appContext(): Context = application

    open fun onAppForeground() {}

    open fun onAppBackground() {}
}
