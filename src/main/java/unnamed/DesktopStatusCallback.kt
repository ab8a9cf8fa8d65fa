/*
 * Adapts a network reply to a Boolean callback: success passes the data cast to Boolean, and any
 * failure reports false, ignoring code and message.
 */
package unnamed

import com.obraren.tool.network.response.IResponse

class DesktopStatusCallback(private val callback: Callback1<Boolean?, UnitValue?>) : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        invokeCallback(data as Boolean)
    }

    fun invokeCallback(isEnabled: Boolean) {
        callback.invoke(isEnabled)
    }

    override fun onFailure(code: String, msg: String) {
        callback.invoke(false)
    }
}
