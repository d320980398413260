/*
 * Configures an HTTP client builder to trust only the X.509 certificates read from a stream.
 * setCertificate parses them and stores each in a fresh empty KeyStore from newEmptyKeyStore. It
 * builds trust managers and a TLS context from that store. It then installs the socket factory,
 * the first trust manager and the platform default hostname verifier on the builder. The stream is
 * read but not closed here.
 */
package com.cocos.game.websocket;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsCerUtils {
    public static final String TAG = "HttpsCerUtils";

    public static void setCertificate(OkHttpClient.Builder clientBuilder, InputStream inputStream) {
        try {
            // "BC" asks for that provider by name, and getInstance throws if it is not installed.
            // Every failure ends in the catch below and is rethrown unchecked, so the caller knows
            // the builder was not set up with the given certificates.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509","BC");
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
            // A stream that parses to no certificates is refused rather than leaving a store that
            // trusts nothing.
            if (certificates.isEmpty()) {
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
            // The password only opens the empty store; the trusted certificate entries added below
            // are not protected by it.
            char[] password = "password".toCharArray();
            KeyStore keyStore = newEmptyKeyStore(password);
            int index = 0;
            for (Certificate certificate : certificates) {
                // Aliases are the running index, "0", "1" and so on, so each certificate gets its
                // own entry and none is overwritten.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialised with this store alone, the trust managers accept chains ending in these
            // certificates and not the system defaults.
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26: Android 8.0
                sslContext.init(null, trustManagerFactory.getTrustManagers(), SecureRandom.getInstanceStrong());
            } else {
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            }
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The first trust manager is cast to X509TrustManager; a ClassCastException here would
            // end in the catch below like any other failure.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            if (sslSocketFactory == null) throw new NullPointerException("sslSocketFactory == null");
            if (trustManager == null) throw new NullPointerException("trustManager == null");
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            // Host names are still checked by the platform default verifier, so a server
            // certificate must match the host as well as chain to a trusted certificate.
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            clientBuilder.hostnameVerifier(hostnameVerifier);
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ca trust failed, ").append(e);
            throw new IllegalStateException(stringBuilder.toString(), e);
        }
    }

    /**
     * An IOException becomes an AssertionError, which is an Error and so passes through the catch
     * of Exception in setCertificate unwrapped. The three checked exceptions are left to the
     * caller.
     */
    public static KeyStore newEmptyKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty key store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
