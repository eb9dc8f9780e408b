/*
 * Carries one submission's result code, read back as a string.
 */
package cn.com.zennotor.client.model;

/**
 * 提交结果：msgid为"1"表示成功
 */
public class ResultBean {

    private String msgid;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
