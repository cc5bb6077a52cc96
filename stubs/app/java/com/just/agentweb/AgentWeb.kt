/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the members that
 * WebActivity calls. It puts a real WebView, with a thin progress bar above it, into the given
 * parent and loads the url there.
 */
package com.just.agentweb

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

class AgentWeb private constructor(val webCreator: WebCreator, val webLifeCycle: WebLifeCycle) {

    class WebCreator(val webView: WebView)

    class WebLifeCycle(private val webView: WebView) {
        fun onPause() = webView.onPause()

        fun onResume() = webView.onResume()

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class AgentBuilder(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var indicator = false

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.params = params
        }

        fun useDefaultIndicator() = apply { indicator = true }

        fun createAgentWeb(): PreAgentWeb {
            val container = FrameLayout(activity)
            val webView = WebView(activity)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()
            container.addView(webView, FrameLayout.LayoutParams(-1, -1))
            if (indicator) {
                val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                progress.max = 100
                container.addView(progress, FrameLayout.LayoutParams(-1, (3 * activity.resources.displayMetrics.density).toInt()))
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        progress.progress = newProgress
                        progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                    }
                }
            }
            parent?.addView(container, params)
            return PreAgentWeb(AgentWeb(WebCreator(webView), WebLifeCycle(webView)))
        }
    }

    class PreAgentWeb(private val agentWeb: AgentWeb) {
        /**
         * ready() here does no work and returns the same object. In AgentWeb, ready() prepares the
         * web view, its settings among them, before go(). Here createAgentWeb sets the few
         * settings this stub has instead.
         */
        fun ready(): PreAgentWeb = this

        fun go(url: String?): AgentWeb {
            agentWeb.webCreator.webView.loadUrl(url ?: "")
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
