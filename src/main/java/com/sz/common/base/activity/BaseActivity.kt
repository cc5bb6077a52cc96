/*
 * Gives each screen its view model and view binding by reading the subclass's type arguments, and
 * ties the view model's loading events to a single spinner dialog. The steps in onCreate depend on
 * one another: the binding must exist before setContentView, and injection must come before
 * initView so that injected extras are ready there. Screens that opt into the event bus get each
 * posted Bundle on the main thread as onEventMainThread(code, bundle), and they are unregistered
 * in onDestroy. isNeedUseEvenBus must give the same answer in onCreate and onDestroy, because it
 * decides both the register and the unregister.
 */
package com.sz.common.base.activity

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.sz.common.base.inflateBinding
import com.sz.common.base.typeArgument
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.event.EventCode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of every screen: makes mViewModel and mDatabind from the type arguments, sets the content
 * view, fills the ARouter extras, then calls initView and createObserver.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Both are set in onCreate; since they are lateinit, reading them before that throws.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: VB

    private var loadingDialog: Dialog? = null

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /**
     * True makes the screen receive EventBusUtil's events in onEventMainThread.
     */
    open fun isNeedUseEvenBus(): Boolean = false

    open fun onEventMainThread(eventCode: Int, data: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 0 is VM; a provider keyed on this activity returns the same instance across
        // configuration changes.
        mViewModel = ViewModelProvider(this).get(typeArgument<VM>(this, 0))
        // Index 1 is VB, inflated with no parent because setContentView attaches the root on the
        // next line.
        mDatabind = inflateBinding(typeArgument(this, 1), layoutInflater, null)
        setContentView(mDatabind.root)
        ARouter.getInstance().inject(this)
        if (isNeedUseEvenBus()) {
            EventBus.getDefault().register(this)
        }
        // The message value these events carry is ignored; any show event shows the one shared
        // spinner.
        mViewModel.loadingChange.showDialog.observeInActivity(this) { showLoading() }
        mViewModel.loadingChange.dismissDialog.observeInActivity(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(bundle: Bundle) {
        // The event code is read from EventCode.EVENT_BUS_CODE; a bundle without that key gives 0.
        onEventMainThread(bundle.getInt(EventCode.EVENT_BUS_CODE), bundle)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Lets the content draw under a transparent status bar, with dark icons when isLightMode.
     */
    fun setStatusBar(isLightMode: Boolean) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, isLightMode)
    }

    private fun showLoading() {
        // The dialog is built once and reused, and it can't be cancelled, so back can't hide it
        // while a request runs.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply {
                setContentView(ProgressBar(this@BaseActivity))
                setCancelable(false)
            }
        }
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // The dialog is dismissed before the window goes, so it isn't left attached to a destroyed
        // activity.
        dismissLoading()
        if (isNeedUseEvenBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
