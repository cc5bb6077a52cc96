/*
 * Copies the "url" intent extra into WebActivity.mUrl when inject is called with that activity as
 * the target.
 */
package com.sz.common.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WebActivity
    // With no extras, or extras that lack "url", mUrl keeps its current value, which starts as an
    // empty string.
    substitute.mUrl =
        if (substitute.intent.extras == null) substitute.mUrl
        else substitute.intent.extras!!.getString("url", substitute.mUrl)
  }
}
