/*
 * Contract for observing service creation and destruction and for starting a service class from a
 * context.
 */
package unnamed

import android.app.Service
import android.content.Context

interface ServiceStarter {

    fun onServiceCreated(service: Service)

    fun onServiceDestroyed(service: Service)

    fun startService(context: Context, clazz: Class<out Service>)

}
