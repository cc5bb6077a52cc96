/*
 * Sets up each page like the activity base, but tied to the view's lifecycle. The view model and
 * binding are made in onCreateView, the event bus is registered and the subclass hooks run in
 * onViewCreated, and the bus is unregistered in onDestroyView. initView and createObserver run
 * every time the view is rebuilt, while dataLoaded limits initData to the first view of this
 * fragment instance. Views passed to setOnClickListener report to this fragment's onClick, which
 * subclasses override.
 */
package com.sz.common.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sz.common.base.inflateBinding
import com.sz.common.base.typeArgument
import com.sz.common.base.viewmodel.BaseViewModel
import com.sz.common.event.EventCode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of every page: makes mViewModel and mDatabind from the type arguments, then calls
 * initView, createObserver and, once, initData when the view exists.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment(), View.OnClickListener {

    lateinit var mViewModel: VM
    lateinit var mDatabind: VB
    /**
     * Cast in onAttach, so a host that isn't an AppCompatActivity throws ClassCastException there.
     */
    lateinit var mActivity: AppCompatActivity

    /**
     * This lives with the fragment instance, not its view, so a page that comes back from the back
     * stack doesn't load again.
     */
    private var dataLoaded = false

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /**
     * Loads the page's data; called once, after the view exists.
     */
    open fun initData() {}

    open fun isNeedUseEvenBus(): Boolean = false

    open fun onEventMainThread(eventCode: Int, bundle: Bundle?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keyed on the fragment, so the same view model outlives the view being rebuilt.
        mViewModel = ViewModelProvider(this).get(typeArgument<VM>(this, 0))
        mDatabind = inflateBinding(typeArgument(this, 1), inflater, container)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here pairs with unregistering in onDestroyView, so a rebuilt view never
        // registers twice, which EventBus would reject.
        if (isNeedUseEvenBus()) {
            EventBus.getDefault().register(this)
        }
        initView(savedInstanceState)
        createObserver()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(bundle: Bundle) {
        onEventMainThread(bundle.getInt(EventCode.EVENT_BUS_CODE), bundle)
    }

    fun setOnClickListener(vararg views: View?) {
        // Null entries are skipped, so bindings whose views may be absent can be passed as they
        // are.
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {}

    fun showToast(message: String) {
        // Uses mActivity, so this works only after onAttach.
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        if (isNeedUseEvenBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
