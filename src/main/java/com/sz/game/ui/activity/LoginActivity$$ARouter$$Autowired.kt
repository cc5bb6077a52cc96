/*
 * Copies the "path" extra from the launching intent into LoginActivity.path during ARouter
 * injection. When the extras or the key are missing, the field keeps its existing value.
 */
package com.sz.game.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginActivity
        substitute.path = substitute.intent.extras?.getString("path", substitute.path) ?: substitute.path

    }
}
