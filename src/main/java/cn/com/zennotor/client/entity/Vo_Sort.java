/*
 * Serializable holder for one sort's data. It keeps the id and article count as strings, plus two
 * Vo_News lists, topPics and results. The setters keep the list objects passed in, so later
 * changes to those lists show through the getters.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;
import java.util.List;

public class Vo_Sort  implements Serializable{

	private static final long serialVersionUID = 3298917002306917967L;

	private String sortid;
	
	private String articlecounts;
	
	private List<Vo_News> topPics;
	
	private List<Vo_News> results;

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

	public List<Vo_News> getTopPics() {
		return topPics;
	}

	public void setTopPics(List<Vo_News> topPics) {
		this.topPics = topPics;
	}

	public List<Vo_News> getResults() {
		return results;
	}

	public void setResults(List<Vo_News> results) {
		this.results = results;
	}
	
	
}
