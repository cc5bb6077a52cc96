/*
 * Copies the "goods_id" extra from the launching intent into GoodsDetailActivity.mGoodsId during
 * ARouter injection. If the extras or the key are missing, the field keeps its current value.
 */
package com.sz.game.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GoodsDetailActivity
        substitute.mGoodsId = substitute.intent.extras?.getString("goods_id",substitute.mGoodsId) ?: substitute.mGoodsId
    }
}
