package cn.com.zennotor.client.net;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for one base address: Gson answers, RxJava observables.
 */
public class HttpClient {

    /**
     * JVM system property: an address such as http://127.0.0.1:8080 that takes the requests for
     * the app's own hosts (*.newsapp.example, *.app.example), with their paths kept. Unset, the
     * hosts stand.
     */
    public static final String SERVER = "newsapp.server";

    private final Retrofit retrofit;

    protected HttpClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(serverFor(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static HttpClient getIns(String baseUrl) {
        return new HttpClient(baseUrl);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    private static HttpUrl serverFor(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String server = System.getProperty(SERVER);
        if (server == null || !url.host().endsWith("app.example")) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
