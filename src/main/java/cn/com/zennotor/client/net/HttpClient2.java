package cn.com.zennotor.client.net;

/**
 * The client for the wz API.
 */
public class HttpClient2 extends HttpClient {

    private HttpClient2(String baseUrl) {
        super(baseUrl);
    }

    public static HttpClient2 getIns(String baseUrl) {
        return new HttpClient2(baseUrl);
    }
}
