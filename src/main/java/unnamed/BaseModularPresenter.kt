package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * Prepares a modular page's config before its cards show: [preProcess] runs on a config fresh from the server,
 * [postProcess] when the page shows the config again (back on the page). Subclasses override either pair:
 * preProcess/postProcess on the list as given, or onModularBeans/onModularBeansRefreshed, which they call by default.
 */
open class BaseModularPresenter {

    open fun preProcess(modularBeans: List<ModularBean>) {
        onModularBeans(modularBeans as? MutableList<ModularBean> ?: modularBeans.toMutableList())
    }

    open fun postProcess(modularBeans: List<ModularBean>) {
        onModularBeansRefreshed(modularBeans as? MutableList<ModularBean> ?: modularBeans.toMutableList())
    }

    open fun onModularBeans(data: MutableList<ModularBean>) {
    }

    open fun onModularBeansRefreshed(data: MutableList<ModularBean>) {
    }
}
