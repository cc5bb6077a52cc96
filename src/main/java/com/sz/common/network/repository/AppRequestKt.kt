/*
 * Holds one process-wide AppRequest, built on first access under a lock.
 */
package com.sz.common.network.repository

import kotlin.LazyThreadSafetyMode

val appRequestCoroutine: AppRequest by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppRequest() }
