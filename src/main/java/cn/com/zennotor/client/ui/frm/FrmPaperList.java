/*
 * Lists the article titles of one newspaper page. setList fills the adapter with the xiaoyang
 * items first and then the tupian items. Tapping a row opens the article screen with the whole
 * page object and that item's xuhao. The adapter is created in onCreate over the shared xys list,
 * so setList must not run before onCreate.
 */
package cn.com.zennotor.client.ui.frm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Core;
import cn.com.zennotor.client.entity.Vo_Futu;
import cn.com.zennotor.client.entity.Vo_Paper;
import cn.com.zennotor.client.entity.Vo_Xiaoyang;
import cn.com.zennotor.client.ui.ActivityPaperContent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmPaperList extends FrmBase implements AdapterView.OnItemClickListener {
	@ViewInject(id = R.id.lv)
	ListView listview;
	/**
	 * Backing list of the adapter, so adapter.clear and adapter.add change it directly.
	 */
	private List<Vo_Core> xys = new ArrayList<Vo_Core>();
	private PaperListAdapter adapter;
	private Vo_Paper vopaper;

	public static FrmPaperList newInstance() {
		FrmPaperList paperListFrm = new FrmPaperList();
		paperListFrm.setRetainInstance(false);
		return paperListFrm;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new PaperListAdapter(activity, R.layout.item_paper_list, xys);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// An existing view is reused and only detached from a different old parent.
		if (contentView != null) {
			View oldParent = (View) contentView.getParent();
			if (oldParent != null && oldParent != container) {
				((ViewGroup) oldParent).removeView(contentView);
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_paper_list, null);
			FinalActivity.initInjectedView(this, contentView);
			listview.setOnItemClickListener(this);
			listview.setAdapter(adapter);
		}
		return contentView;
	}

	public void setList(Vo_Paper vo) {
		vopaper = vo;
		// Clearing first means a null page, or one with empty arrays, shows an empty list.
		adapter.clear();
		if (vopaper != null) {
			if (vopaper.getXiaoyang() != null && vopaper.getXiaoyang().length != 0) {
				Vo_Xiaoyang[] voxys = vopaper.getXiaoyang();
				for (Vo_Xiaoyang voxy : voxys) {
					// Same order as the map areas in FrmPaper: xiaoyang items, then tupian items.
					adapter.add(voxy);
				}
			}
			if (vopaper.getTupian() != null && vopaper.getTupian().length != 0) {
				Vo_Futu[] vofutus = vopaper.getTupian();
				for (Vo_Futu vo_Futu : vofutus) {
					adapter.add(vo_Futu);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private class PaperListAdapter extends ArrayAdapter<Vo_Core> {
		private int resource;

		public PaperListAdapter(Context context, int textViewResourceId, List<Vo_Core> objects) {
			super(context, textViewResourceId, objects);
			this.resource = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The row layout's root must be a TextView because of the cast below.
				convertView = LayoutInflater.from(getContext()).inflate(resource, null);
			}
			// Html.fromHtml followed by toString drops the markup and keeps only the plain title
			// text.
			Vo_Core vo = getItem(position);
			((TextView) convertView).setText(Html.fromHtml(vo.getBiaoti()).toString());
			return convertView;
		}

		@Override
		public Vo_Core getItem(int position) {
			return super.getItem(position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(activity, ActivityPaperContent.class);
		intent.putExtra("vo", vopaper);
		// The clicked position indexes the adapter, and the full page object goes along so the
		// article screen can locate the item by xuhao.
		intent.putExtra("xuhao", adapter.getItem(arg2).getXuhao());
		startActivity(intent);
	}
}
