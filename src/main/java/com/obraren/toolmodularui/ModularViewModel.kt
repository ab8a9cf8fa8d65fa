package com.obraren.toolmodularui

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.android.volley.Request
import com.lorvaria.base.CommonApp
import com.obraren.sceneadsdk.base.net.NetSeverUtils
import com.obraren.toolmodularui.bean.ModularBean
import org.json.JSONObject
import unnamed.BaseModularPresenter
import unnamed.ServerJsonRequest

/**
 * A modular page's data: the config (modules and their function cards) the product server gives for a modular id,
 * prepared by the page's presenter ([initRepo]) before it shows in [modularData].
 */
abstract class ModularViewModel {

    val modularData: MutableLiveData<MutableList<ModularBean>> = MutableLiveData()

    private val presenter: BaseModularPresenter by lazy { initRepo() }

    abstract fun initRepo(): BaseModularPresenter

    /**
     * Asks the product server for the config of [modularId] through the SDK's request layer (its path is hidden: the
     * server's root); the answer comes on the main thread. An error answer or a failed request gives no cards.
     */
    open fun requestData(modularId: Int) {
        ServerJsonRequest.builder<Any>(CommonApp.getInstance().application())
            .url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "", ""))
            .params(JSONObject().put("modularId", modularId))
            .successListener { show(JSON.parseArray(it.optJSONArray("data")?.toString(), ModularBean::class.java)) }
            .errorListener { show(null) }
            .method(Request.Method.POST)
            .build()
            .send()
    }

    private fun show(beans: MutableList<ModularBean>?) {
        val data = beans ?: mutableListOf()
        presenter.preProcess(data)
        updateData(data)
    }

    open fun updateData(data: MutableList<ModularBean>) {
        modularData.value = data
    }

    /** The page shows its cards again: the presenter brings them up to date. */
    open fun refreshData() {
        val data = modularData.value ?: return
        presenter.postProcess(data)
        modularData.value = data
    }
}
