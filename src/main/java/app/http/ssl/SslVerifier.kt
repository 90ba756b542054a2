package app.http.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Accepts every host name, paired with SslTrustManager.
 */
class SslVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean = true
}
