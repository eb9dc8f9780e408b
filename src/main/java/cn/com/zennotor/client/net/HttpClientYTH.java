package cn.com.zennotor.client.net;

/**
 * The client for the health-code API.
 */
public class HttpClientYTH extends HttpClient {

    private HttpClientYTH(String baseUrl) {
        super(baseUrl);
    }

    public static HttpClientYTH getIns(String baseUrl) {
        return new HttpClientYTH(baseUrl);
    }
}
