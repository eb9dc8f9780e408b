/*
 * Shows the detail header for one HighRiseBean: an avatar, a name, a position and a content
 * paragraph, inflated from one layout. Callers create it with instance or the constructor, add
 * getView() to their screen and fill it with setData.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.news.HighRiseBean;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;

public class TopViewHighrise implements View.OnClickListener {
    private Activity mActivity;
    private View rootView;
    private ImageView img_head_id;
   private TextView tv_name,tv_position,tv_content;

    public static TopViewHighrise instance(Activity context) {
        return new TopViewHighrise(context);
    }

    public TopViewHighrise(Activity context) {
        this.mActivity = context;
        initView(context);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_highrisedetail, null);
        img_head_id = (ImageView) rootView.findViewById(R.id.img_head_id);
      tv_name = (TextView) rootView.findViewById(R.id.tv_name);
       tv_position = (TextView) rootView.findViewById(R.id.tv_position);
       tv_content = (TextView) rootView.findViewById(R.id.tv_content);
    }

   public void setData(HighRiseBean bean){
       // Glide loads the avatar path into the image view, scoped to the Activity held since
       // construction.
       Glide.with(mActivity).load(bean.getAvatarPath()).into(img_head_id);
        tv_name.setText(bean.getCname());
       tv_position.setText(bean.getPosition());
       // Two full-width spaces go in front of the text as a first-line indent for the paragraph.
       tv_content.setText("　　"+bean.getContent());
   }

    @Override
    public void onClick(View view) {
        // Each of the four tile ids shows its own short toast; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_id_1:
                TUtils.toast("公交");
                break;
            case R.id.ll_id_3:
                TUtils.toast("税务");
                break;
            case R.id.ll_id_2:
                TUtils.toast("高速公路");
                break;
            case R.id.ll_id_4:
                TUtils.toast("社保");
                break;
        }
    }
}
