/*
 * Copies the string extras amount, gameName, gameType and productId from a ConfirmOrderActivity's
 * launch intent into its matching fields when ARouter injection runs. A field keeps its current
 * value when the intent has no extras bundle, and getString falls back to that same value when the
 * key is missing.
 */
package com.sz.game.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * auto build don't edit！
 */
class `ConfirmOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given anything but a
        // ConfirmOrderActivity.
        val realTarget = target as ConfirmOrderActivity
        realTarget.amount= if(null == realTarget.intent.extras) realTarget.amount else realTarget.intent.extras!!.getString("amount",realTarget.amount)
        realTarget.gameName= if(null == realTarget.intent.extras) realTarget.gameName else realTarget.intent.extras!!.getString("gameName",realTarget.gameName)
        realTarget.gameType= if(null == realTarget.intent.extras) realTarget.gameType else realTarget.intent.extras!!.getString("gameType",realTarget.gameType)
        realTarget.productId= if(null == realTarget.intent.extras) realTarget.productId else realTarget.intent.extras!!.getString("productId",realTarget.productId)
    }
}
