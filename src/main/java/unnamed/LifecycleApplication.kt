/*
 * Reacts to the app entering the foreground by recording the current time and tracking an event,
 * and can register a screen receiver.
 */
package unnamed

import android.app.Application

class LifecycleApplication(application: Application) : BaseAppLifecycle(application) {

    private var startTime = 0L

    private fun registerScreenReceiver() {
        ScreenReceiverRegistrar.registerReceiver(appContext())

    }

    override fun onAppForeground() {
        super.onAppForeground()
        startTime = System.currentTimeMillis()
        EventTracker3.trackEvent(StringDecoder.decode(""))
    }

}
