/*
 * Shows a list of comments in a ListView-style adapter, one item_comm row per ComBean. getMyView
 * reuses recycled row views through a ViewHolder kept in the view's tag. It then fills the avatar,
 * name, content, time and two count fields from the bean at that position.
 */
package cn.com.zennotor.client.module.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ListBaseAdapter;
import cn.com.zennotor.client.model.usercenter.ComBean;

import com.bumptech.glide.Glide;

/**
 * 对应自定义item
 */

public class CommAdapter extends ListBaseAdapter<ComBean> {
    public CommAdapter(Activity context){
        super(context);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once. The holder is saved in the
        // tag so that later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comm, parent, false);
            holder.iv_user = (ImageView) convertView.findViewById(R.id.iv_item_comm);
            holder.tv_username = (TextView) convertView.findViewById(R.id.user_name_item_comm);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content_item_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time_item_comm);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.tv_comm = (TextView) convertView.findViewById(R.id.tv_pinglun);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // list, inflater and context are inherited from ListBaseAdapter; position must be a valid
        // index into list.
        ComBean cb = list.get(position);
        // The default avatar shows while the picture loads, and crossFade animates the swap.
        Glide.with(context).load(cb.getAvatarPath()).placeholder(R.drawable.pic_touxiang).crossFade().into(holder.iv_user);
        holder.tv_username.setText(cb.getNickname());
        holder.tv_content.setText(cb.getContent());
        holder.tv_time.setText(cb.getDateline());
        holder.tv_like.setText(cb.getCount());
        holder.tv_comm.setText(cb.getPraise());
        return convertView;
    }
    class ViewHolder {
        ImageView iv_user;
        TextView tv_username;
        TextView tv_time;
        TextView tv_content;
        TextView tv_like, tv_comm;
    }
}
