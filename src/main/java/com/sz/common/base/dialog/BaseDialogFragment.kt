/*
 * Inflates the dialog's view binding from the second type argument in onCreateView. In
 * onViewCreated it then applies the subclass's cancel choices before calling initView.
 */
package com.sz.common.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.sz.common.base.inflateBinding
import com.sz.common.base.typeArgument
import com.sz.common.base.viewmodel.BaseViewModel

/**
 * Base of the dialogs: inflates mDatabind from the type argument, applies canCancel and
 * canCancelOnOutside, then calls initView.
 */
abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    lateinit var mDatabind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun canCancel(): Boolean = true

    open fun canCancelOnOutside(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Index 1 is VB; the container is passed with attach false because the fragment manager
        // attaches the root itself.
        mDatabind = inflateBinding(typeArgument(this, 1), inflater, container)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the dialog exists, so setCanceledOnTouchOutside reaches it; dialog is
        // null when the fragment is shown as a plain fragment.
        isCancelable = canCancel()
        dialog?.setCanceledOnTouchOutside(canCancelOnOutside())
        initView(savedInstanceState)
    }
}
