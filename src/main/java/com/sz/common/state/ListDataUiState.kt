/*
 * Immutable snapshot of one list load; every field has a default, so callers set only the fields
 * that apply.
 */
package com.sz.common.state

data class ListDataUiState<T>(
    val isSuccess: Boolean = false,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: ArrayList<T> = arrayListOf(),
    val position: Int = 0
)
