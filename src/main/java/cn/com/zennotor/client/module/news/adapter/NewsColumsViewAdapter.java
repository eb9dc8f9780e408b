/*
 * Feeds a plain AdapterView with ChildsBean columns laid out by item_city_top. Each cell shows the
 * column's logo through Glide and its cnname as text. Child views are cached in a ViewHolder
 * stored as the cell's tag, so recycled cells skip findViewById. The list passed in is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.ChildsBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * listview适配器
 */
public class NewsColumsViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChildsBean> childlist;
	private LayoutInflater mInflater;
	public NewsColumsViewAdapter(Context context, List<ChildsBean> childList) {
		this.mContext = context;
		// The inflater is looked up once from the context and reused for every new cell.
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.childlist = childList;
	}
	@Override
	public int getCount() {
		return childlist.size();
	}

	@Override
	public Object getItem(int position) {
		return childlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Without a parent, the XML root's layout_ attributes are not resolved against the
			// containing view.
			convertView = mInflater.inflate(R.layout.item_city_top, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
			holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
			holder.root = (LinearLayout) convertView.findViewById(R.id.top_view_nanning_item_root);

			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder, so no lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		// The logo and name are set on every bind, so a recycled cell never keeps an earlier
		// column's content. crossFade fades the loaded logo in.
		Glide.with(mContext).load(childlist.get(position).getLogo()).crossFade().into(holder.mImage);
		holder.mTitle.setText(childlist.get(position).getCnname());
		return convertView;
	}
	/**
	 * Caches the image, title and root views of one inflated cell, attached through setTag.
	 */
	private static class ViewHolder{
		private ImageView mImage;
		private TextView mTitle;
		private LinearLayout root;
	}
}
