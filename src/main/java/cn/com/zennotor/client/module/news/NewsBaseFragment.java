/*
 * A do-nothing base for news fragments: each method is empty or returns null or zero, so
 * subclasses override only what they use.
 */
package cn.com.zennotor.client.module.news;

import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.news.NewsBean;

import java.util.List;

public class NewsBaseFragment extends BaseFragment implements NewsFragmentInterface {
    @Override
    public void setTitle(String mTitle) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setIsNeedRefresh() {

    }

    @Override
    public void init() {

    }

    /**
     * Not part of NewsFragmentInterface; callers get null unless a subclass overrides it.
     */
    public List<NewsBean> getNewsContent() {
        return null;
    }

    @Override
    public int setMyContentView() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
