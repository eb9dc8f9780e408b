/*
 * Methods a news screen exposes: title access, a refresh mark, and an init call.
 */
package cn.com.zennotor.client.module.news;

public interface NewsFragmentInterface {

    void setTitle(String mTitle);

    String getTitle();

    void setIsNeedRefresh();

    void init();
}
