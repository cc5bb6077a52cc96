/*
 * Declares an empty Retrofit service interface that HttpCall.getApiService instantiates.
 */
package com.sz.common.network.httpkt

interface ApiService {}
