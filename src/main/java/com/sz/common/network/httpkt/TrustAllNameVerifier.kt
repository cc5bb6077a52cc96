/*
 * Supplies a HostnameVerifier whose verify returns true for every hostname and session.
 */
package com.sz.common.network.httpkt

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class TrustAllNameVerifier : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return true
    }
}
