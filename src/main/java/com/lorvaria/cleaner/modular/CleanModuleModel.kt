/*
 * A ModularViewModel that supplies ModularPricePresenter as its repository and passes every data
 * update straight to the base class.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.BaseModularPresenter
import unnamed.ModularPricePresenter

class CleanModuleModel : ModularViewModel(){
    override fun initRepo(): BaseModularPresenter {
        return ModularPricePresenter()
    }

    override fun updateData(data: MutableList<ModularBean>) {
        super.updateData(data)

    }
}
