package cn.com.zennotor.client.net;

/**
 * The client for the IP lookup.
 */
public class HttpClient3 extends HttpClient {

    private HttpClient3(String baseUrl) {
        super(baseUrl);
    }

    public static HttpClient3 getIns(String baseUrl) {
        return new HttpClient3(baseUrl);
    }
}
