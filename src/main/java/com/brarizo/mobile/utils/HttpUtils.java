/*
 * Sends one-shot HTTP or HTTPS GET and POST requests and returns the reply body as a String. The
 * three request methods share one flow. They build the URL from a domain, an optional port and a
 * path, and open a connection with timeouts. For POST they transform the body according to
 * Configuration's enc setting, unless the flag is "REC", then sign it with EncUtils.md5 into an
 * Authorization header. They write the body and read the input or error stream through
 * getResponse. The static desKey is read by the DES and RSA steps, so it must be set before such a
 * POST. getMarsConfigContent is a separate plain GET that reads the reply line by line.
 */
package com.brarizo.mobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.brarizo.mobile.config.Configuration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUtils {
    //desKey
    public static String desKey = "";
    /**
     * Passed as the third argument to EncUtils.md5 in every POST, so the server must use the same
     * value to check the Authorization header.
     */
    private static final String SECOND_PART = "ikiquu2zifm4yzatarvyijh@qkqussrz";
    //信任所有证书
    public static boolean TRUST_ALL_CERT = false;

    /**
     * 请求URL响应set
     */
    public static synchronized String httpsRequest(String domain, String port, final String requestUrl, byte[] bt, final String type, String Flag) {
        // Stays null on any exception, and on a non-200 reply from any domain but one fixed
        // domain. The method is synchronized on the class, so it never overlaps httpRequest or
        // getMarsConfigContent.
        String response = null;
        // Declared outside the try so the outer finally can close it even when reading throws.
        InputStream in = null;
        try {
            // 创建SSLContext对象，并使用我们指定的信任管理器初始化
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            String alg = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg);
            kmFact.init(keyStore, null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null trust managers makes the context use the platform's default trust, so
            // the server certificate is checked against the installed roots.
            sslContext.init(kmFact.getKeyManagers(), null, null);
            URL url = null;
            if (!"".equals(port) && port != null) {
                url = new URL("https://" + domain + ":" + port + requestUrl);
            } else {
                url = new URL("https://" + domain + requestUrl);
            }
            HttpsURLConnection conn;
            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            // A connect or read timeout surfaces as an exception, which the outer catch turns into
            // a null response.
            conn.setReadTimeout(5000);

            // This may set a process-wide system property, so it affects every later connection,
            // not only this one.
            disableConnectionReuseIfNecessary();

            // Must be set before connect so the TLS handshake uses this context.
            conn.setSSLSocketFactory(sslContext.getSocketFactory());

            // Any other type, including null or lower-case "post", takes the GET branch below.
            if ("POST".equals(type)) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // With "REC" the body is sent untransformed and without mEnc or mDebug, but it is
                // still signed below.
                if (!"REC".equals(Flag)) {// 非实时报数据 增加加密、校验、debug
                    // The mEnc header tells the server which transform was applied, so each case
                    // keeps a transform and its header value paired. Mode 4 sends the bytes
                    // unchanged, and any unknown mode falls back to DES, labelled "1".
                    switch (Configuration.getInstance().getEnc()) {
                        case 1:
                            bt = EncUtils.desEncCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "1");
                            break;
                        case 2:
                            bt = EncUtils.base64Crypto(bt);
                            conn.setRequestProperty("mEnc", "2");
                            break;
                        case 3:
                            bt = EncUtils.rsaCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "3");
                            break;
                        case 4:
                            conn.setRequestProperty("mEnc", "4");
                            break;
                        default:
                            bt = EncUtils.desEncCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "1");
                            break;
                    }
                    if (Configuration.getInstance().getDebugMode()) {
                        conn.setRequestProperty("mDebug", "1");
                    }
                }

                String md5 = null;
                // The signature is taken after the transform, so it covers exactly the bytes
                // written. A null body gets no Authorization header.
                if (bt != null) {
                    md5 = EncUtils.md5(bt, "jleboroolRlxFnqqgoxlpavvhszxaxnm".getBytes(), SECOND_PART.getBytes());
                }
                //设置请求头
                conn.setRequestProperty("Content-Type",
                        "application/json");
                conn.setRequestProperty("Accept",
                        "application/json");
                if (md5 != null) {
                    conn.setRequestProperty("Authorization", md5);
                }

                // All request headers must be set before this point; changing them after connect
                // throws.
                conn.connect();
                try {
                    // A null body throws here, and the outer catch turns that into a null
                    // response.
                    conn.getOutputStream().write(bt);
                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();
                    // Only 200 counts as success; any other status, 2xx included, takes the error
                    // branch.
                    if (conn.getResponseCode() == 200) {
                        in = conn.getInputStream();
                        response = getResponse(in);
                    } else {
                        in = conn.getErrorStream();
                        String error = getResponse(in);
                        BFDLog.e(error);
                        // For this one domain the error body is handed back as the response; for
                        // every other domain a non-200 reply yields null.
                        if ("m.api.analytics.example".equals(domain)) {
                            response = error;
                        } else {
                            response = null;
                        }
                    }
                } finally {
                    // Releases the connection even when writing or reading throws; the stream is
                    // also closed again in the outer finally.
                    conn.disconnect();
                }
            } else {
                // bt is ignored on GET. HttpURLConnection throws on statuses of 400 and above when
                // the input stream is requested, which ends in a null response.
                conn.setRequestMethod("GET");
                try {
                    in = conn.getInputStream();
                    response = getResponse(in);
                } finally {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            // Every failure is reduced to a printed stack trace and a null return, so callers
            // cannot tell a network error from a rejected request.
            e.printStackTrace();
            response = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Same flow as the certificate-less httpsRequest over plain http: no SSL setup, and the same
     * encoding, signing and response rules. It is synchronized on the same class lock.
     */
    public static synchronized String httpRequest(String domain, String port, final String requestUrl, byte[] bt, final String type, String Flag) {
        String response = null;
        InputStream in = null;
        try {
            URL url = null;
            // As in the HTTPS variant, a null or empty port omits ":port"; requestUrl is appended
            // as given.
            if (!"".equals(port) && port != null) {
                url = new URL("http://" + domain + ":" + port + requestUrl);
            } else {
                url = new URL("http://" + domain + requestUrl);
            }
            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            disableConnectionReuseIfNecessary();

            // Only the exact string "POST" sends a body; anything else is a GET.
            if ("POST".equals(type)) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                if (!"REC".equals(Flag)) {// 非实时报数据 增加加密、校验、debug
                    // Header value and transform stay paired as in the HTTPS variant; unknown
                    // modes fall back to DES with "1".
                    switch (Configuration.getInstance().getEnc()) {
                        case 1:
                            bt = EncUtils.desEncCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "1");
                            break;
                        case 2:
                            bt = EncUtils.base64Crypto(bt);
                            conn.setRequestProperty("mEnc", "2");
                            break;
                        case 3:
                            bt = EncUtils.rsaCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "3");
                            break;
                        case 4:
                            conn.setRequestProperty("mEnc", "4");
                            break;
                        default:
                            bt = EncUtils.desEncCrypto(bt, desKey);
                            conn.setRequestProperty("mEnc", "1");
                            break;
                    }
                    if (Configuration.getInstance().getDebugMode()) {
                        conn.setRequestProperty("mDebug", "1");
                    }
                }

                // Signs the bytes after the transform, so the Authorization value matches what is
                // written.
                String md5 = null;
                if (bt != null) {
                    md5 = EncUtils.md5(bt, "jleboroolRlxFnqqgoxlpavvhszxaxnm".getBytes(), SECOND_PART.getBytes());
                }
                //设置请求头
                conn.setRequestProperty("Content-Type",
                        "application/json");
                conn.setRequestProperty("Accept",
                        "application/json");
                if (md5 != null) {
                    conn.setRequestProperty("Authorization", md5);
                }

                conn.connect();
                try {
                    conn.getOutputStream().write(bt);
                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();
                    // Non-200 replies are logged, and only the one fixed domain below receives the
                    // error body.
                    if (conn.getResponseCode() == 200) {
                        in = conn.getInputStream();
                        response = getResponse(in);
                    } else {
                        in = conn.getErrorStream();
                        String error = getResponse(in);
                        BFDLog.e(error);
                        // Compares the whole domain string, so adding a port or a different host
                        // name falls to null.
                        if ("m.api.analytics.example".equals(domain)) {
                            response = error;
                        } else {
                            response = null;
                        }
                    }
                } finally {
                    conn.disconnect();
                }
            } else {
                conn.setRequestMethod("GET");
                try {
                    in = conn.getInputStream();
                    response = getResponse(in);
                } finally {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Compresses data into gzip bytes. Any exception is swallowed, so on failure it returns
     * whatever bytes had reached the byte array.
     */
    @SuppressLint("NewApi")
    private static byte[] getGZIPData(byte[] data) {
        byte[] out = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream zos = null;
        try {
            zos = new GZIPOutputStream(new BufferedOutputStream(os));
            zos.write(data);
            // finish writes the gzip trailer; without it the output could not be decompressed.
            zos.finish();

            zos.flush();
        } catch (Exception e) {

        } finally {
            if (zos != null) {
                try {
                    // Closing also flushes the BufferedOutputStream, so the bytes reach os before
                    // toByteArray is read below.
                    zos.close();
                } catch (IOException e) {

                }
            }

        }
        // Must run after zos is closed; read earlier, bytes still held in the buffer would be
        // missing.
        out = os.toByteArray();
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {

            }
        }
        return out;

    }

    /**
     * Reads the stream to the end in 1 KB chunks into a buffer that starts at 4 KB and grows. It
     * decodes the bytes with the platform default charset. A null stream or a read failure returns
     * null.
     */
    private static String getResponse(InputStream is) {
        String strResult = null;
        ByteArrayOutputStream outSteam = null;
        try {
            if (is != null) {
                outSteam = new ByteArrayOutputStream(4096);
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = is.read(buffer)) != -1) {
                    outSteam.write(buffer, 0, len);
                }
                // Closes the caller's stream as well, so the caller's own later close is a second
                // close.
                is.close();
                strResult = new String(outSteam.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outSteam != null) {
                try {
                    outSteam.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strResult;
    }

    /**
     * Disables HTTP keep-alive on platforms older than Android 2.2 (Froyo).
     */
    private static void disableConnectionReuseIfNecessary() {
        try {
            // FROYO is API level 8, so only devices below it turn keep-alive off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                System.setProperty("http.keepAlive", "false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a certificate path it delegates to the synchronized variant. With one, it trusts
     * only certificates that chain to the single X.509 certificate loaded from assets. This method
     * is not synchronized itself, so the certificate path runs without the class lock.
     */
    public static String httpsRequest(final Context mContext, String domain, String port, final String cerPath, final String requestUrl, byte[] bt, final String type, String Flag) {
        String response = null;
        // A null context gives "" rather than null, so callers see a different result from a
        // network failure.
        if (mContext == null) {
            response = "";
        } else {
            if (BFDUtils.isEmpty(cerPath)) {
                response = httpsRequest(domain, port, requestUrl, bt, type, Flag);
            } else {
                InputStream in = null;
                try {
                    // 加载CA的证书
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    // A missing asset throws IOException, which ends in a null response.
                    BufferedInputStream bis = new BufferedInputStream(mContext.getResources().getAssets().open(cerPath));
                    Certificate ca;
                    try {
                        // Parses one certificate from the asset; bis is closed in the finally even
                        // if parsing fails.
                        ca = cf.generateCertificate(bis);
                    } finally {
                        bis.close();
                    }

                    // 创建一个默认类型的KeyStore，存放信任的证书
                    String keyStoreType = KeyStore.getDefaultType();
                    KeyStore kStore = KeyStore.getInstance(keyStoreType);
                    // Loading with nulls initialises an empty keystore; setCertificateEntry on an
                    // unloaded keystore throws.
                    kStore.load(null, null);
                    kStore.setCertificateEntry("ca", ca);

                    // 创建一个默认类型的TrustManagerFactory，把我们信任的证书配置进去
                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    // The trust managers come only from this one-entry keystore, so the platform's
                    // default roots are not used on this path.
                    tmf.init(kStore);

                    // 创建使用TLS协议的SSLContext对象，并使用我们的TrustManager的初始化
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Null key managers mean no client certificate is offered.
                    sslContext.init(null, tmf.getTrustManagers(), null);

                    URL url = null;
                    if (!"".equals(port) && port != null) {
                        url = new URL("https://" + domain + ":" + port + requestUrl);
                    } else {
                        url = new URL("https://" + domain + requestUrl);
                    }
                    HttpsURLConnection urlConnection = null;
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
                    urlConnection.setDoInput(true);
                    // Only a connect timeout is set on this path; reads use the connection's
                    // default.
                    urlConnection.setConnectTimeout(5000);

                    disableConnectionReuseIfNecessary();

                    if ("POST".equals(type)) {
                        urlConnection.setDoOutput(true);
                        urlConnection.setRequestMethod("POST");

                        // Same "REC" rule as the other variants: no transform or debug header, but
                        // the body is still signed.
                        if (!"REC".equals(Flag)) {// 非实时报数据 增加加密、校验、debug
                            switch (Configuration.getInstance().getEnc()) {
                                case 1:
                                    bt = EncUtils.desEncCrypto(bt, desKey);
                                    urlConnection.setRequestProperty("mEnc", "1");
                                    break;
                                case 2:
                                    bt = EncUtils.base64Crypto(bt);
                                    urlConnection.setRequestProperty("mEnc", "2");
                                    break;
                                case 3:
                                    bt = EncUtils.rsaCrypto(bt, desKey);
                                    urlConnection.setRequestProperty("mEnc", "3");
                                    break;
                                case 4:
                                    urlConnection.setRequestProperty("mEnc", "4");
                                    break;
                                default:
                                    bt = EncUtils.desEncCrypto(bt, desKey);
                                    urlConnection.setRequestProperty("mEnc", "1");
                                    break;
                            }
                            if (Configuration.getInstance().getDebugMode()) {
                                urlConnection.setRequestProperty("mDebug", "1");
                            }
                        }

                        String md5 = null;
                        if (bt != null) {
                            md5 = EncUtils.md5(bt, "jleboroolRlxFnqqgoxlpavvhszxaxnm".getBytes(), SECOND_PART.getBytes());
                        }
                        //设置请求头
                        urlConnection.setRequestProperty("Content-Type",
                                "application/json");
                        urlConnection.setRequestProperty("Accept",
                                "application/json");
                        if (md5 != null) {
                            urlConnection.setRequestProperty("Authorization", md5);
                        }

                        urlConnection.connect();
                        try {
                            urlConnection.getOutputStream().write(bt);
                            urlConnection.getOutputStream().flush();
                            urlConnection.getOutputStream().close();
                            // Same status rule as the other variants: only 200 succeeds, and only
                            // the one fixed domain gets the error body.
                            if (urlConnection.getResponseCode() == 200) {
                                in = urlConnection.getInputStream();
                                response = getResponse(in);
                            } else {
                                in = urlConnection.getErrorStream();
                                String error = getResponse(in);
                                BFDLog.e(error);
                                if ("m.api.analytics.example".equals(domain)) {
                                    response = error;
                                } else {
                                    response = null;
                                }
                            }
                        } finally {
                            urlConnection.disconnect();
                        }
                    } else {
                        urlConnection.setRequestMethod("GET");
                        try {
                            in = urlConnection.getInputStream();
                            response = getResponse(in);
                        } finally {
                            urlConnection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response = null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Plain GET on a full URL, whose scheme picks HTTP or HTTPS, with no encoding or signing.
     * Every line read is followed by "\n", so a body "a" then "b" returns "a\nb\n". An empty url
     * gives null. The method shares the class lock with the other synchronized request methods.
     */
    public synchronized static String getMarsConfigContent(String url) {
        String json = null;
        if (BFDUtils.isEmpty(url)) {
            json = null;
        } else {
            InputStream is = null;
            StringBuilder json_content = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                URL myUrl = new URL(url);
                conn = (HttpURLConnection) myUrl.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(false);
                // Only a read timeout is set; no connect timeout.
                conn.setReadTimeout(5000);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                is = conn.getInputStream();
                // No charset is given, so the platform default decodes the reply.
                InputStreamReader isReader = new InputStreamReader(is);
                BufferedReader bufReader = new BufferedReader(isReader);
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    json_content.append(line);
                    json_content.append("\n");
                }
                json = json_content.toString();
            } catch (Exception e) {
                // On failure, json receives the lines appended before the error, so the result is
                // partial text or "" rather than null.
                e.printStackTrace();
                // 出错时返回已读取的内容
                json = json_content.toString();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // Disconnects even on failure, after the stream has been closed.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return json;
    }
}
