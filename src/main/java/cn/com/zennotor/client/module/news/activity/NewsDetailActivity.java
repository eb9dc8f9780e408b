package cn.com.zennotor.client.module.news.activity;

/**
 * The article screen that lists, history, messages and dynamics open for rtype "1" and unknown
 * types. It is the same screen as NewsDetailActivityForFloat, which the floating bubble opens: it
 * reads the NewsBean under "newbean" and loads the article by its nid (the other extras callers
 * put are not needed). ButterKnife binds it through NewsDetailActivity_ViewBinding.
 */
public class NewsDetailActivity extends NewsDetailActivityForFloat {
}
