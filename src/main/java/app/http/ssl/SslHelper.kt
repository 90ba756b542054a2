/*
 * Builds a TLS context whose trust store holds only the given certificates, with client keys from
 * a BKS store when one is given. Returns the socket factory and the X.509 trust manager it was
 * built from, as a pair.
 */
package app.http.ssl

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Builds a TLS socket factory that trusts the given X.509 certificates, with the client key of an optional BKS file.
 */
object SslHelper {

    class SslParams(val sslSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    fun createSslParams(certificates: Array<InputStream>, bksFile: InputStream?, password: String): SslParams {
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
        /**
         * Loading with null creates an empty store, which must happen before entries can be set.
         */
        trustStore.load(null)
        val certificateFactory = CertificateFactory.getInstance("X.509")
        /**
         * The aliases are the indices "0", "1" and so on, so each certificate gets its own entry.
         * The streams are read here but not closed.
         */
        certificates.forEachIndexed { i, cert -> trustStore.setCertificateEntry(i.toString(), certificateFactory.generateCertificate(cert)) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(trustStore)
        /**
         * Without a BKS stream, keyManagers stays null, which SSLContext.init accepts. The same
         * password opens both the store and its keys.
         */
        val keyManagers = bksFile?.let {
            val keyStore = KeyStore.getInstance("BKS")
            keyStore.load(it, password.toCharArray())
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(keyStore, password.toCharArray())
            kmf.keyManagers
        }
        /**
         * Only the first trust manager the factory returns is used, cast to X509TrustManager.
         */
        val trustManager = tmf.trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, arrayOf(trustManager), null)
        return SslParams(sslContext.socketFactory, trustManager)
    }
}
