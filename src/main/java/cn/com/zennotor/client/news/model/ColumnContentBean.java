/*
 * Holds one column's content. It carries the column's sort id, an article count kept as a string,
 * two NewsBean lists for top pictures and results, and a WebNoticeBean config. It has no ORMLite
 * annotations, so it is not mapped to a table.
 */
package cn.com.zennotor.client.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import java.util.List;

public class ColumnContentBean extends RbBean {

	private String sortid;
	
	/**
	 * Kept as a String, so callers must parse it before using it as a number.
	 */
	private String articlecounts;
	
	private List<NewsBean> topPics;
	
	private List<NewsBean> results;
	
	private WebNoticeBean config;

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getArticlecounts() {
		return articlecounts;
	}

	public void setArticlecounts(String articlecounts) {
		this.articlecounts = articlecounts;
	}

	public List<NewsBean> getTopPics() {
		return topPics;
	}

	public void setTopPics(List<NewsBean> topPics) {
		this.topPics = topPics;
	}

	public List<NewsBean> getResults() {
		return results;
	}

	public void setResults(List<NewsBean> results) {
		this.results = results;
	}

	public WebNoticeBean getConfig() {
		return config;
	}

	public void setConfig(WebNoticeBean config) {
		this.config = config;
	}

	
}
