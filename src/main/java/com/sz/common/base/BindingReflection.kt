package com.sz.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The class that the owner's subclass gives as the base's type argument at index, e.g. VB of
 * BaseActivity<VM, VB>.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(owner: Any, index: Int): Class<T> =
    (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>

/**
 * Inflates the view binding class through its static inflate(inflater, container, false).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(type: Class<VB>, inflater: LayoutInflater, container: ViewGroup?): VB =
    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, false) as VB
