/*
 * Answers the desktop-status check for other modules by requesting it from Api and letting
 * DesktopStatusCallback reduce the reply to a Boolean; init needs no setup.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.obraren.tool.router.service.ILaunchModuleService

/**
 * 启动模块提供给外部使用的服务
 */
@Route(path = "/toollaunch/provider/ToolDeskTopService")
class DesktopLaunchServiceImpl : ILaunchModuleService {
    override fun checkDesktopStatus(callBack: Callback1<Boolean?, UnitValue?>) {
        Api.getInstance().requestDesktopStatus(DesktopStatusCallback(callBack))
    }

    override fun init(context: Context?) {}
}
