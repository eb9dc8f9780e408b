/*
 * Gson fills the private fields reflectively from the response JSON; the class only reads them.
 */
package cn.com.zennotor.client.core.net;

/**
 * 接口的统一应答：{"result":{"code":"0","msg":""},"data":...}，code为"0"表示成功
 */
public class ApiResponse<T> {

    private Result result;
    private T data;

    public Result getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    /**
     * False when the result object is missing. Otherwise the code must be exactly the string "0",
     * so "00" or a null code also count as failure.
     */
    public boolean isSuccess() {
        return result != null && "0".equals(result.getCode());
    }

    public static class Result {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
