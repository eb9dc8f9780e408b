package cn.com.zennotor.client.core.net;

import java.lang.reflect.Method;

/**
 * HttpRequester的回调，在主线程调用。应答解析成子类自己的结果处理方法(唯一一个单参数方法)的参数类型
 */
public abstract class HttpCallback {

    public abstract void onSuccess(Object response);

    /**
     * Scans only this class's own declared methods and returns the parameter type of the first
     * one-argument method not named onSuccess. That method order is not fixed, and Object.class is
     * returned when no such method exists.
     */
    Class<?> getResponseType() {
        for (Method method : getClass().getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals("onSuccess") && types.length == 1) {
                return types[0];
            }
        }
        return Object.class;
    }
}
