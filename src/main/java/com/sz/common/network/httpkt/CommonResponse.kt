/*
 * Turns an RxJava Single result into two callbacks for subclasses. Values go to _OnSuccess, and
 * every error becomes onError(-100, message). Both paths call dismissProgress first.
 */
package com.sz.common.network.httpkt

import android.app.Dialog
import android.content.Context

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException

import retrofit2.HttpException

/**
 * @Description： HTTP请求
 */
abstract class CommonResponse<T : Any> : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {

    }

    private var loadingDialog: Dialog? = null
    private var context: Context? = null

    constructor() {

    }

    constructor(context: Context?, isShowLoading: Boolean) {
        this.context = context
    }
    override fun onError(e: Throwable) {
        e.printStackTrace()
        dismissProgress()
        // Branch order matters here. SocketException and SocketTimeoutException are both
        // IOException subclasses, so they must be tested before the IOException branch. A
        // SocketTimeoutException misses the first two checks and gets the timeout message.
        when (e) {
            is SocketException -> {
                //网络连接异常
                onError(-100, "网络未连接")

            }
            is HttpException -> {
                //服务器连接异常
                onError(-100, "服务器连接异常")
            }
            is SocketTimeoutException -> {
                //超时
                onError(-100, "请求超时，请检查网络连接")
            }
            is IOException -> {
                //服务器连接失败
                onError(-100, "服务器连接失败")
            }
            else -> {
                // The message may be null, and isNullOrEmpty sends both null and empty messages to
                // the fixed fallback text.
                e.message.let {
                    if (!it.isNullOrEmpty()) {
                        onError(-100, it) //其它异常
                    } else
                        onError(-100, "空指针异常") //其它异常
                }
            }
        }
    }

    /**
     * Dismisses any dialog before handing the value to _OnSuccess.
     */
    override fun onSuccess(bean: T) {
        dismissProgress()
        _OnSuccess(bean)
    }

    /**
     * 关闭对话框
     */
    private fun dismissProgress() {
        if (loadingDialog != null)
            loadingDialog?.dismiss()
    }

    abstract fun _OnSuccess(bean: T)
    abstract fun onError(code: Int, msg: String = "")
}
