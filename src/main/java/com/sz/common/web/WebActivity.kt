/*
 * Shows a web page in an AgentWeb view placed inside the layout container, loading the address
 * held in mUrl. initView builds the web view in two stages: it prepares a PreAgentWeb, then
 * initData calls go with mUrl to get the live instance kept in mAgentWeb. Both the title bar's
 * left image and the system back action step back through the page history, and they finish the
 * activity only when no history is left. The pause, resume and destroy callbacks are passed on to
 * the web view's lifecycle.
 */
package com.sz.common.web

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.just.agentweb.AgentWeb
import com.sz.common.base.activity.BaseActivity
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.databinding.ActivityWebBinding
import com.sz.common.ext.hideSoftKeyboard

class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {
    private var preWeb: AgentWeb.PreAgentWeb? = null
    private var mAgentWeb: AgentWeb? = null

    // Filled from the "url" extra by WebActivity$$ARouter$$Autowired
    @JvmField
    var mUrl: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.getLeftImageView()?.setOnClickListener {
            hideSoftKeyboard(this)
            mAgentWeb?.let {
                if (it.webCreator.webView.canGoBack()) {
                    it.webCreator.webView.goBack()
                } else {
                    finish()
                }
            }
        }
        // Registered with this activity as owner and enabled from the start, so it takes every
        // back press; while mAgentWeb is still null, a press does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mAgentWeb?.let {
                    if (it.webCreator.webView.canGoBack()) {
                        it.webCreator.webView.goBack()
                    } else {
                        finish()
                    }
                }
            }
        })
        preWeb = AgentWeb.with(this)
            .setAgentWebParent(mDatabind.layoutContainer, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
        initData()
    }

    private fun initData() {
        mAgentWeb = preWeb?.go(mUrl)
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

}
