/*
 * Holds one news column as an ORMLite table row. The row carries its sort id and name, tab color,
 * type and several flags as strings, plus an integer subscribe value. index has no database
 * annotation, so it lives only in memory and starts at -1. ColumnBeanWrapper holds a list of
 * columns in a single results field.
 */
package cn.com.zennotor.client.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class ColumnBean extends RbBean implements Serializable {

	@DatabaseField
	private String sortid;
	@DatabaseField
	private String sortname;
	/**
	 * NewsFragment collects these into the per-tab color array it passes to the indicator.
	 */
	@DatabaseField
	private String color;
	@DatabaseField
	private String type;
	@DatabaseField
	private String fixed;
	@DatabaseField
	private String priority;

	/**
	 * Unlike the other flags, subscribe is stored as an int.
	 */
	@DatabaseField
	private int subscribe;

	@DatabaseField
	private String newly;
	
	/**
	 * ColumnDao.mergeColumns treats the value "1" as the signal to replace the stored column that
	 * has the same sortid.
	 */
	@DatabaseField
	private String forceUpdate;
	
	@DatabaseField
	private String links;
	
	/**
	 * Not a database field, so a column read back from the table still has -1 here.
	 */
	private int index = -1;

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public String getSortname() {
		return sortname;
	}

	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFixed() {
		return fixed;
	}

	public void setFixed(String fixed) {
		this.fixed = fixed;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}

	public String getNewly() {
		return newly;
	}

	public void setNewly(String newly) {
		this.newly = newly;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * A plain holder with no table mapping that groups several columns under one results list.
	 */
	public static class ColumnBeanWrapper {
		List<ColumnBean> results;

		public List<ColumnBean> getResults() {
			return results;
		}

		public void setResults(List<ColumnBean> results) {
			this.results = results;
		}
		
	}
}
