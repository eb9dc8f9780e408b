/*
 * Hands out BaseHttpService instances, one per backend, each built lazily by its own client class
 * with its own base address and kept in its own static map. Each public provide method delegates
 * to a private generic helper that reads its map and, on a miss, creates the service under a lock
 * and stores it, so later calls from any thread get the same instance. The five caches never share
 * entries, so the same interface yields five separate service objects.
 */
package cn.com.zennotor.client.net;

import cn.com.zennotor.client.api.BaseHttpService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按不同的基础地址提供并缓存网络请求 Service
 */
public class Factory {

    /**
     * 运用map集合，key值是class类型，value值是对象
     */
    private static Map<Class,Object> sMService =new ConcurrentHashMap<>();
    /**
     * Each map below backs only one helper; they differ only in which client class and base
     * address fills them.
     */
    private static Map<Class,Object> sMService2 =new ConcurrentHashMap<>();
    private static Map<Class,Object> sMService3 =new ConcurrentHashMap<>();
    private static Map<Class,Object> sMServiceFormData =new ConcurrentHashMap<>();
    private static Map<Class,Object> sMServiceYTH =new ConcurrentHashMap<>();

    /**
     * 这个是用来获取service的属性
     */
    public static BaseHttpService provideHttpService() {
        return providesService(BaseHttpService.class);
    }

    /**
     * 双重检查，首次调用时创建并缓存 service
     */
    private static <T> T providesService(Class t) {
        // Fast path without locking: ConcurrentHashMap reads are thread-safe, so an already cached
        // service is returned directly.
        Object s = sMService.get(t);
        if (s == null) {
            // The Class object itself is the lock, and all five helpers use it, so concurrent
            // first calls to different helpers for the same interface also wait on each other.
            synchronized (t) {
                // Re-read under the lock because another thread may have stored the service while
                // this one waited; without it a second instance would be built and overwrite the
                // first.
                s = sMService.get(t);
                if (s == null) {
                    s = HttpClient.getIns("https://api.newsapp.example/jhxt/").createService(t);
                    sMService.put(t, s);
                }
            }
        }
        // Unchecked cast: the map is keyed by raw Class, and nothing checks that T matches the
        // interface passed in, so a mismatch fails with ClassCastException at the caller.
        return (T) s;
    }

    public static BaseHttpService provideHttpService2() {
        return providesService2(BaseHttpService.class);
    }

    /**
     * 双重检查，首次调用时创建并缓存 service
     */
    private static <T> T providesService2(Class t) {
        Object s = sMService2.get(t);
        if (s == null) {
            synchronized (t) {
                s = sMService2.get(t);
                if (s == null) {
                    // Same pattern, but built through HttpClient2 with its own base address and
                    // cached in sMService2 only.
                    s = HttpClient2.getIns("https://api.newsapp.example/wz/").createService(t);
                    sMService2.put(t, s);
                }
            }
        }
        return (T) s;
    }

    /**
     * ip.taobao.com/service
     */
    public static BaseHttpService provideHttpService3() {
        return providesService3(BaseHttpService.class);
    }
    private static <T> T providesService3(Class t) {
        Object s = sMService3.get(t);
        if (s == null) {
            synchronized (t) {
                s = sMService3.get(t);
                if (s == null) {
                    s = HttpClient3.getIns("http://ip.taobao.com/service/").createService(t);
                    sMService3.put(t, s);
                }
            }
        }
        return (T) s;
    }

    public static BaseHttpService provideHttpServiceFormData() {
        return providesServiceFormData(BaseHttpService.class);
    }

    private static <T> T providesServiceFormData(Class t) {
        Object s = sMServiceFormData.get(t);
        if (s == null) {
            synchronized (t) {
                s = sMServiceFormData.get(t);
                if (s == null) {
                    // Same base address as providesService but built through HttpClientFormData,
                    // so the two caches hold different service objects for one backend.
                    s = HttpClientFormData.getIns("https://api.newsapp.example/jhxt/").createService(t);
                    sMServiceFormData.put(t, s);
                }
            }
        }
        return (T) s;
    }

    public static BaseHttpService provideHttpServiceYTH() {
        return providesServiceYTH(BaseHttpService.class);
    }

    private static <T> T providesServiceYTH(Class t) {
        Object s = sMServiceYTH.get(t);
        if (s == null) {
            synchronized (t) {
                s = sMServiceYTH.get(t);
                if (s == null) {
                    s = HttpClientYTH.getIns("https://health.newsapp.example/share/").createService(t);
                    sMServiceYTH.put(t, s);
                }
            }
        }
        return (T) s;
    }
}
