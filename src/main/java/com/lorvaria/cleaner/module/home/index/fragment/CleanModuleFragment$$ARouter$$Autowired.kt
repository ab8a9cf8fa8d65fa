/*
 * Injects the routed module id into a CleanModuleFragment by reading one string argument and
 * parsing it as an Int.
 */
package com.lorvaria.cleaner.module.home.index.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.Router
import unnamed.StringDecoder

class `CleanModuleFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = Router.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as CleanModuleFragment

        // Arguments must be non-null; a missing entry keeps the current modularId, while a
        // non-numeric string throws NumberFormatException.
        substitute.modularId = substitute.arguments!!.getString(
            StringDecoder.decode(""))?.toInt() ?: substitute.modularId
    }
}
