/*
 * Adds only a factory to HttpClient; each getIns call builds a new Retrofit for the given address.
 */
package cn.com.zennotor.client.net;

/**
 * The client for multipart uploads.
 */
public class HttpClientFormData extends HttpClient {

    private HttpClientFormData(String baseUrl) {
        super(baseUrl);
    }

    public static HttpClientFormData getIns(String baseUrl) {
        return new HttpClientFormData(baseUrl);
    }
}
