package cn.com.zennotor.client.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form fields of a request.
 */
public class ParamUtils {

    /**
     * The fields to post: the caller's values, signed by the caller where the server asks for a
     * sign.
     */
    public static Map<String, String> getRequestParam(Map<String, String> map) {
        return new HashMap<>(map);
    }
}
