/*
 * Binds the hot-news list: each row shows title, source, update time and the first image, and the
 * first three positions get rank badges. Row taps are registered on newsItem_root for the
 * library's child-click callback. The two private follow helpers send uid (only when logged in),
 * the device id and the target id to the follow or unfollow endpoint, with empty success and error
 * callbacks.
 */
package cn.com.zennotor.client.module.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.RoundImageView;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsItemListViewAdapteHotNews extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private SPUtil spu;
    private Activity activity;

    /**
     * The focus argument is not stored; only the activity and the SPUtil instance are kept.
     */
    public NewsItemListViewAdapteHotNews(Activity activity, List<NewsBean> data, boolean focus) {
        super(R.layout.news_list_item_hotnews, data);
        this.activity = activity;
        spu = SPUtil.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder helper, final NewsBean item) {
        // The adapter position picks the badge: 0, 1 and 2 show img_top1, img_top2 and img_top3 in
        // turn. Every other row hides all three, which clears badges from recycled rows.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.setVisible(R.id.img_top1, true);
            helper.setVisible(R.id.img_top2, false);
            helper.setVisible(R.id.img_top3, false);
        } else if (1 == position) {
            helper.setVisible(R.id.img_top1, false);
            helper.setVisible(R.id.img_top2, true);
            helper.setVisible(R.id.img_top3, false);
        } else if (2 == position) {
            helper.setVisible(R.id.img_top1, false);
            helper.setVisible(R.id.img_top2, false);
            helper.setVisible(R.id.img_top3, true);
        } else {
            helper.setVisible(R.id.img_top1, false);
            helper.setVisible(R.id.img_top2, false);
            helper.setVisible(R.id.img_top3, false);
        }
        //设置点击事件
        helper.addOnClickListener(R.id.newsItem_root);

        //设置标题
        helper
                .setText(R.id.newsitem_title, item.getTitle());

        //来源
        if (TextUtils.isEmpty(item.getCopyfrom())) {
            // An empty or null source hides the field, but the text is still set on it afterwards.
            helper.setVisible(R.id.newsitem_copyfrom, false);
        } else {
            helper.setVisible(R.id.newsitem_copyfrom, true);

        }
        helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
        helper.setText(R.id.tv_time_id, item.getUpdateTime());

        // An image is loaded only when the view is visible and the item has at least one image,
        // and only the first entry is used. Otherwise a Glide request with the default_bg
        // placeholder is still bound to the view, so a recycled row is re-targeted rather than
        // left with the last row's load.
        if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE &&  (item.getImgs() != null && item.getImgs().size() > 0 )) {
            Glide.with(mContext).load(item.getImgs().get(0))
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((RoundImageView) helper.getView(R.id.newsitem_img));
        } else {
            Glide.with(mContext).load("")
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((RoundImageView) helper.getView(R.id.newsitem_img));

        }
    }

    /**
     * 关注用户
     */

    private void focusUser(String uid) {
        // uid is added only for a logged-in user; the device id and focusid are always sent.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        Factory.provideHttpService()
                .focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 取消关注用户
     */

    private void removeFocusUser(String uid) {
        // Same parameters as focusUser, posted to the unfollow endpoint, with empty callbacks.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
