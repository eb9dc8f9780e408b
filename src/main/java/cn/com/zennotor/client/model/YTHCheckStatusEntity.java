package cn.com.zennotor.client.model;

/**
 * The health-code platform's account status: code 0 with data means the account is open.
 */
public class YTHCheckStatusEntity {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
