/*
 * Callback contract through which a caller hands back one Boolean outcome.
 */
package cn.com.zennotor.client.api;

public interface I_Result {
    public void setResult(Boolean ret) ;
}
