/*
 * Stores news columns in the database and loads a default list from the columns.json asset.
 * mergeColumns reconciles the stored columns with a server list in three passes over a working
 * copy. The passes replace force-updated columns, drop sortids the server no longer has, then
 * insert new sortids near their server positions. The table is rewritten only if the copy ends up
 * different.
 */
package cn.com.zennotor.client.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.AssetReader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColumnDao extends RbDao<ColumnBean> {
	private Gson gson = new Gson();

	public ColumnDao(Context context) {
		super(context);
	}

	public List<ColumnBean> getColumnsFromDb() {
		return queryAll(true);
	}

	public void mergeColumns(List<ColumnBean> newColumns) {
		List<String> newSortIds = new ArrayList<String>();
		List<String> currentSortIds = new ArrayList<String>();
		List<ColumnBean> cache = new ArrayList<ColumnBean>();
		List<ColumnBean> currentColumns = queryAll(true);
		int nLen = newColumns.size();
		int cLen = currentColumns.size();
		// The working copy starts in the stored order, and the passes below only edit it where
		// needed.
		cache.addAll(currentColumns);
		String sid;
		// Replace stored columns that the server marks as force-updated
		for (int i = 0; i < nLen; i++) {

			ColumnBean column = newColumns.get(i);
			sid = column.getSortid();
			newSortIds.add(sid);
			if( "1".equals(column.getForceUpdate()) ) {
				ColumnBean tmpColumn = getColumnBeanBySortId(cache, sid);
				if( tmpColumn!=null ) {
					int pos = cache.indexOf(tmpColumn);
					// At the same position the new bean replaces the old one in place; otherwise
					// the new bean goes in at server index i, or at the end, and the old one is
					// removed.
					if (i == pos) {
						cache.set(pos, column);
					} else {
						if( i<cLen ) {
							cache.add(i, column);
						}
						else {
							cache.add(column);
						}
						cache.remove(tmpColumn);
					}
				}
			}
		}
		// Drop stored columns that no longer exist on the server
		for (int i = 0; i < cLen; i++) {
			ColumnBean column = currentColumns.get(i);
			sid = column.getSortid();
			currentSortIds.add(sid);
			// indexOf compares with String.equals, so sortids match by value, not by identity.
			if (newSortIds.indexOf(sid) == -1) {
				cache.remove(column);
			}
		}
		// Insert columns that are new on the server
		for (int i = 0; i < nLen; i++) {
			if (currentSortIds.indexOf(newSortIds.get(i)) == -1) {
				ColumnBean column = newColumns.get(i);
				// Example: stored [A,B] and server [A,X,B] put X at index 1, giving [A,X,B];
				// stored [A] and server [A,B,X] append X at the end, since its index exceeds the
				// stored length.
				insertColumn(cache, i, cLen, column);
			}
		}
		// List equality compares elements pairwise with their equals; when the lists match,
		// nothing is written.
		if( !cache.equals(currentColumns) ) {
			delete(currentColumns);
			create(cache);
		}

	}

	/**
	 * Linear scan that returns the first bean with this sortid, or null if none has it.
	 */
	private ColumnBean getColumnBeanBySortId(List<ColumnBean> cache, String sid) {
		ColumnBean column = null;
		for (ColumnBean bean : cache) {
			if (sid.equals(bean.getSortid())) {
				column = bean;
				break;
			}
		}
		return column;
	}

	private void insertColumn(List<ColumnBean> cache, int pos, int len,
			ColumnBean column) {
		if (len > pos) {
			cache.add(pos, column);
		} else {
			cache.add(column);
		}
	}

	/**
	 * Each incoming column replaces the stored row with the same sortid: the old row is deleted
	 * first, then the new one is saved.
	 */
	public void updateColumns(List<ColumnBean> columns) {
		for (ColumnBean column : columns) {
			ColumnBean _column = querySingle("sortid", column.getSortid());
			delete(_column);
			save(column);
		}
	}

	public List<ColumnBean> getColumnsFromAssets() {
		String data = AssetReader.read("columns.json");
		// The anonymous TypeToken subclass keeps the generic List<ColumnBean> type, so Gson builds
		// ColumnBean elements.
		Type type = new TypeToken<List<ColumnBean>>() {
		}.getType();
		return gson.fromJson(data, type);
	}

}
