/*
 * Feeds a list view of news items using three row layouts: a large header picture, a three-picture
 * gallery row and a normal single-picture row. setList fills the shared list and may put the first
 * top picture at position 0. getItemViewType picks a layout from the position, the item's display
 * style and primaryId. getView inflates or reuses a row through a holder, then binds the title, a
 * relative time from getTinyTime, the description, the comment count and the images.
 */
package cn.com.zennotor.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_News;
import cn.com.zennotor.client.entity.Vo_Sort;
import cn.brisarex.utils.Utils;
import cn.sharesdk.socialization.Socialization;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseAdapter
{
	/**
	 * View type ids must run contiguously from 0 to TYPE_MAX_COUNT - 1, the range ListView expects
	 * getItemViewType to return.
	 */
	private static final int TYPE_HEARD = 0;
	private static final int TYPE_GALLERY = TYPE_HEARD + 1;
	private static final int TYPE_NORMAL = TYPE_GALLERY + 1;
	private static final int TYPE_MAX_COUNT = TYPE_NORMAL + 1;
	private List<Vo_News> toppics;
	private List<Vo_News> list;
	private LayoutInflater inflater;
	private LinearLayout.LayoutParams lpforgrallyL;
	private LinearLayout.LayoutParams lpforgrallyM;
	private LinearLayout.LayoutParams lpforgrallyR;
	private LinearLayout.LayoutParams lpfortop;
	private Socialization service;
	/**
	 * Background resource for the header row. The default 0 keeps all three layouts, while
	 * setPrimaryColor(-1) turns every row into a normal row.
	 */
	private int primaryId;
	
	public NewsAdapter(Context con)
	{
		toppics = new ArrayList<Vo_News>();
		list = new ArrayList<Vo_News>();
		inflater = LayoutInflater.from(con);
		// The header picture spans the screen width and is 0.58 of that width high, so a 1080 px
		// screen gives 1080 x 626.
		lpfortop = new LinearLayout.LayoutParams(APP.DM.widthPixels, Math.round(APP.DM.widthPixels * 0.58f));
		// Width left for the gallery pictures after four horizontal paddings. With a 1080 px
		// screen and 30 px padding, tmp = 960, so each picture is 320 x 240.
		int tmp = APP.DM.widthPixels - con.getResources().getDimensionPixelSize(R.dimen.base_listitem_padding_left_right) * 4;
		int w = Math.round(tmp / 3f);
		int h = Math.round(w * 0.75f);
		// Weight 1 lets the three pictures share any leftover row width equally, and the 4 dp
		// margins leave 8 dp between neighbours.
		lpforgrallyL = new LinearLayout.LayoutParams(w, h, 1);
		lpforgrallyM = new LinearLayout.LayoutParams(w, h, 1);
		lpforgrallyR = new LinearLayout.LayoutParams(w, h, 1);
		lpforgrallyL.rightMargin = Utils.dip2px(APP.DM.density, 4);
		lpforgrallyM.rightMargin = Utils.dip2px(APP.DM.density, 4);
		lpforgrallyM.leftMargin = Utils.dip2px(APP.DM.density, 4);
		lpforgrallyR.leftMargin = Utils.dip2px(APP.DM.density, 4);
	}
	
	public void setList(Vo_Sort data)
	{
		toppics.clear();
		list.clear();
		if (data == null)
		{
			notifyDataSetChanged();
		}
		else
		{
			// Only the first top picture becomes a row. It sits at position 0 ahead of the regular
			// results, which is the position getItemViewType treats as the header.
			toppics.addAll(data.getTopPics());
			if (toppics.size() != 0) list.add(toppics.get(0));
			list.addAll(data.getResults());
			notifyDataSetChanged();
		}
	}
	
	public void setList(List<Vo_News> data)
	{
		// Clears the top pictures as well, so a plain list never shows a header row.
		toppics.clear();
		list.clear();
		if (data == null)
		{
			notifyDataSetChanged();
		}
		else
		{
			list.addAll(data);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * remove the data
	 */
	public void removeList()
	{
		list.clear();
		notifyDataSetChanged();
	}
	
	public void setPrimaryColor(int resid)
	{
		primaryId = resid;
	}
	
	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// With a top picture and primaryId 0, position 0 is the header, an item whose display
		// style is "2" is a gallery row, and every other item is normal.
		return primaryId != -1 ? (toppics.size() != 0 && position == 0 ? TYPE_HEARD : ("2".equals(list.get(position).getDisplaystyle()) ? TYPE_GALLERY : TYPE_NORMAL)) : TYPE_NORMAL;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public Object getItem(int position)
	{
		return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		int type = getItemViewType(position);
		final Vo_News item = list.get(position);
		ViewPostHolder holder;
		// A recycled v always has the same view type, because getViewTypeCount reports all three,
		// so its tagged holder has the fields this type needs.
		if (v == null)
		{
			holder = new ViewPostHolder();
			switch (type)
			{
				case TYPE_HEARD:
					v = inflater.inflate(R.layout.item_list_onepic, parent, false);
					holder.pic = (ImageView) v.findViewById(R.id.iv_pic);
					holder.title = (TextView) v.findViewById(R.id.tv_title);
					holder.date = (TextView) v.findViewById(R.id.tv_date);
					holder.comm = (TextView) v.findViewById(R.id.tv_common);
					holder.dec = (TextView) v.findViewById(R.id.tv_desc);
					// container is set only for the header layout, where it later receives the
					// primaryId background.
					holder.container = v.findViewById(R.id.rl_content);
					holder.pic.setLayoutParams(lpfortop);
					break;
				case TYPE_GALLERY:
					v = inflater.inflate(R.layout.item_list_threepic, parent, false);
					holder.title = (TextView) v.findViewById(R.id.tv_title);
					holder.pic1 = (ImageView) v.findViewById(R.id.iv_pic1);
					holder.pic2 = (ImageView) v.findViewById(R.id.iv_pic2);
					holder.pic3 = (ImageView) v.findViewById(R.id.iv_pic3);
					holder.pic1.setLayoutParams(lpforgrallyL);
					holder.pic2.setLayoutParams(lpforgrallyM);
					holder.pic3.setLayoutParams(lpforgrallyR);
					break;
				case TYPE_NORMAL:
					v = inflater.inflate(R.layout.item_list_normal, parent, false);
					holder.pic = (ImageView) v.findViewById(R.id.iv_pic);
					holder.title = (TextView) v.findViewById(R.id.tv_title);
					holder.date = (TextView) v.findViewById(R.id.tv_date);
					holder.comm = (TextView) v.findViewById(R.id.tv_common);
					holder.dec = (TextView) v.findViewById(R.id.tv_desc);
					break;
			}
			v.setTag(holder);
		}
		else
		{
			holder = (ViewPostHolder) v.getTag();
		}
		holder.title.setText(Html.fromHtml(item.getTitle()));
		switch (type)
		{
			case TYPE_HEARD:
				holder.container.setBackgroundResource(primaryId);
				holder.date.setText(getTinyTime(item.getHumantime()));
				holder.dec.setText(item.getDescription());
				APP.CoMgr.common(holder.comm, item.getArticleid());
				APP.FB.display(holder.pic, item.getImg().getMiddlepic(), null, null);
				break;
			case TYPE_GALLERY:
				// Gallery rows read three pictures, so a missing list is filled with one shared
				// empty Vo_NewPic. The item itself is changed, so this padding happens only once
				// per item.
				if (item.getPics() == null)
				{
					ArrayList<Vo_News.Vo_NewPic> pics = new ArrayList<Vo_News.Vo_NewPic>();
					Vo_News.Vo_NewPic pic = (new Vo_News()).new Vo_NewPic();
					pics.add(pic);
					pics.add(pic);
					pics.add(pic);
					item.setPics(pics);
				}
				else if (item.getPics().size() < 3)
				{
					Vo_News.Vo_NewPic pic = (new Vo_News()).new Vo_NewPic();
					item.getPics().add(pic);
					item.getPics().add(pic);
					item.getPics().add(pic);
				}
				APP.FB.display(holder.pic1, item.getPics().get(0).getLittle_img_url());
				APP.FB.display(holder.pic2, item.getPics().get(1).getLittle_img_url());
				APP.FB.display(holder.pic3, item.getPics().get(2).getLittle_img_url());
				break;
			case TYPE_NORMAL:
				holder.date.setText(getTinyTime(item.getHumantime()));
				holder.dec.setText(item.getDescription());
				APP.CoMgr.common(holder.comm, item.getArticleid());
				APP.FB.display(holder.pic, item.getImg().getMiddlepic());
				break;
		}
		return v;
	}
	
	/**
	 * 获取人性化时间
	 */
	private String getTinyTime(String date)
	{
		// Parses the time as yyyy-MM-dd HH:mm:ss and buckets the elapsed milliseconds. If parsing
		// fails, the input string is returned unchanged.
		long today = System.currentTimeMillis();
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			Date time = formatDate.parse(date);
			long offset = today - time.getTime();
			// Any offset up to 60 s, including a time slightly in the future, shows the one-minute
			// label.
			if (offset <= 60 * 1000)
			{
				date = "一分钟前";
			}
			else if (offset < 60 * 60 * 1000)
			{
				// The cast applies to offset before the division. Offsets reaching these branches
				// are under 7 days (604,800,000 ms), which fits in an int. For example, 150,000 ms
				// gives 2 minutes.
				date = String.format("%d分钟前", (int) offset / (60 * 1000));
			}
			else if (offset < 60 * 60 * 24 * 1000)
			{
				date = String.format("%d时前", (int) offset / (60 * 60 * 1000));
			}
			else if (offset < 60 * 60 * 24 * 7 * 1000)
			{
				// An offset of 3 days 5 hours gives 3. Anything a week or older shows the month
				// and day of the parsed time instead.
				date = String.format("%d天前", (int) offset / (60 * 60 * 24 * 1000));
			}
			else date = new SimpleDateFormat("MM-dd").format(time);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Caches the child views of one row. Which fields are set depends on the inflated layout: pic1
	 * to pic3 exist only for gallery rows, and container only for the header.
	 */
	static class ViewPostHolder
	{
		public TextView title;
		public ImageView pic;
		public ImageView pic1;
		public ImageView pic2;
		public ImageView pic3;
		public TextView date;
		public TextView comm;
		public TextView dec;
		public View container;
	}
}
