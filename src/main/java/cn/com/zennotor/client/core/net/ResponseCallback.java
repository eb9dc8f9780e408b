/*
 * Base for API callbacks; getDataType tells the parser which type to build for the data field.
 */
package cn.com.zennotor.client.core.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调，在主线程调用。data的类型取自子类的泛型参数，如 new ResponseCallback&lt;UserBean&gt;(){}
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * 应答的code不为"0"，或请求失败(response为null)
     */
    public void onFailure(ApiResponse<T> response) {
    }

    public Type getDataType() {
        // Needs a subclass that fixes T: new ResponseCallback<List<UserBean>>(){} yields
        // List<UserBean> with its element type kept for Gson.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
