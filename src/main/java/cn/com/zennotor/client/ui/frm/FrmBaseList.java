/*
 * Base for list screens: one NewsAdapter is made per fragment in onCreate and attached to a new
 * XListView each time the view is built, so list data outlives view rebuilds. The fragment listens
 * to the list's refresh, load-more and taps, which subclasses implement, and registers the
 * cover_panel area through addCoverPanel.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.adapter.NewsAdapter;
import cn.com.zennotor.client.view.XListView;

/**
 * A FrmBaseNet that shows its news in a pull-to-refresh list under a loading cover. Subclasses
 * answer refresh, load-more and taps.
 */
public abstract class FrmBaseList extends FrmBaseNet implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {

	protected XListView listview;
	protected NewsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made in onCreate, not onCreateView, so items survive when only the view is destroyed and
		// rebuilt.
		adapter = new NewsAdapter(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Its return value is dropped; the call is kept for what the parents do on view creation,
		// such as FrmBase resetting isDestroy.
		super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.fragment_list_news, container, false);
		listview = (XListView) contentView.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		addCoverPanel(R.id.cover_panel);
		return contentView;
	}
}
