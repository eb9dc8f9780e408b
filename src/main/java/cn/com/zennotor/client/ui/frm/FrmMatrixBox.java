/*
 * Container that holds two FrmMatrix panels, in the ll_weibo and ll_weixin areas. Both panels
 * share a title and icon chosen by the "type" argument. The layout is inflated only once. On that
 * first inflate, the code reads the type, sets the titles and icons, and creates the two FrmMatrix
 * fragments with that type's feed URLs. It then places them through the child fragment manager
 * under the tags "weibo" and "weixin". On later view creation, the same contentView and the
 * already placed children are reused.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmMatrixBox extends FrmBase {
	
	/**
	 * Value of the "type" argument that selects the first pair of titles, icons and feeds.
	 */
	public static final int TYPE_RB = 0;
	/**
	 * Value of the "type" argument that selects the second pair; only these two values choose
	 * feeds.
	 */
	public static final int TYPE_ZW = 1;
	
	@ViewInject(id = R.id.tv_title1)
	TextView tvTitle1;
	@ViewInject(id = R.id.iv_icon1)
	ImageView ivIcon1;
	@ViewInject(id = R.id.ll_weibo)
	LinearLayout llweibo;
	@ViewInject(id = R.id.tv_title2)
	TextView tvTitle2;
	@ViewInject(id = R.id.iv_icon2)
	ImageView ivIcon2;
	@ViewInject(id = R.id.ll_weixin)
	LinearLayout llweixin;
	private FrmMatrix frmWb,frmWx;
	private int type;
	
	public static FrmMatrixBox newInstance(int type){
		FrmMatrixBox jzFrm = new FrmMatrixBox();
		final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        jzFrm.setArguments(bundle);
		return jzFrm;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
		
		// A recreated view reuses the inflated one and only moves it from its old parent, so the
		// child fragments are not placed twice.
		if (contentView != null) {
			View oldParent = (View) contentView.getParent();
			if (oldParent != null && oldParent != container) {
				((ViewGroup) oldParent).removeView(contentView);
			}
		} else {
            contentView = inflater.inflate(R.layout.fragment_matrixbox,null);
			FinalActivity.initInjectedView(this, contentView);
			// The type is read only on the first inflate, together with the rest of the setup.
			type = getArguments().getInt("type");
					
			switch (type) {
			case TYPE_RB:
				tvTitle1.setText(R.string.jz_rb);tvTitle2.setText(R.string.jz_rb);
				ivIcon1.setImageResource(R.drawable.ic_meitijz);ivIcon2.setImageResource(R.drawable.ic_meitijz);			
				// Each type gets its own pair of feed URLs; FrmMatrix always auto-loads.
				frmWb = FrmMatrix.newInstance("http://test.news.example/newspublish/json/userinfo/sina1.json");
				frmWx = FrmMatrix.newInstance("http://test.news.example/newspublish/json/userinfo/wx1.json");			
				break;
			case TYPE_ZW:
				tvTitle1.setText(R.string.jz_zw);tvTitle2.setText(R.string.jz_zw);
				ivIcon1.setImageResource(R.drawable.ic_zhengwujz);ivIcon2.setImageResource(R.drawable.ic_zhengwujz);	
				frmWb = FrmMatrix.newInstance("http://test.news.example/newspublish/json/userinfo/sina2.json");
				frmWx = FrmMatrix.newInstance("http://test.news.example/newspublish/json/userinfo/wx2.json");
				break;
			}
			
			// Each panel replaces whatever is in its container and can be found later by its tag.
			childFmgr.beginTransaction().replace(R.id.ll_weibo,frmWb,"weibo").commitAllowingStateLoss();
			childFmgr.beginTransaction().replace(R.id.ll_weixin,frmWx,"weixin").commitAllowingStateLoss();
             
		}
		return contentView;
	}
}
