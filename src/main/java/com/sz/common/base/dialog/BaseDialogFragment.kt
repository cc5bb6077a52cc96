package com.sz.common.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.sz.common.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the dialogs: inflates mDatabind from the type argument, applies canCancel and
 * canCancelOnOutside, then calls initView.
 */
abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    lateinit var mDatabind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun canCancel(): Boolean = true

    open fun canCancelOnOutside(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mDatabind = (types[1] as Class<*>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = canCancel()
        dialog?.setCanceledOnTouchOutside(canCancelOnOutside())
        initView(savedInstanceState)
    }
}
