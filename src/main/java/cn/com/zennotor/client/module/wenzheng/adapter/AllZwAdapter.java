/*
 * Binds each question record to a list row: title, content, time, a "mine" marker, publication
 * label, reply marker and a nested three-column grid of the record's images. Taps on the row and
 * on its image grid are registered as child clicks, so the hosting screen's child-click listener
 * tells them apart by view id.
 */
package cn.com.zennotor.client.module.wenzheng.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.wenzheng.AllZhengWuBean;
import cn.com.zennotor.client.utils.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllZwAdapter extends BaseQuickAdapter<AllZhengWuBean,BaseViewHolder> {

    /**
     * Holds the image adapter made for the row bound most recently; each bind replaces it.
     */
    ImageShowAdapter adapter ;

    public AllZwAdapter(@Nullable List<AllZhengWuBean> data) {
        super(R.layout.item_all_zhengwu, data);
    }

    List<String> list = new ArrayList<>() ;

    @Override
    protected void convert(BaseViewHolder helper, AllZhengWuBean item) {

        // Any exception while binding a row is printed and the row stays partly bound.
        try {
            helper.setText(R.id.tv_title,item.getTitle());
            
            helper.setText(R.id.tv_content,item.getContent());

            // Registering R.id.item and R.id.recycler_id_1 as child-click ids lets the hosting
            // listener tell a tap on the row from a tap on its image grid.
            helper.setText(R.id.tv_time,item.getCreateTime()).addOnClickListener(R.id.item)
                    .addOnClickListener(R.id.recycler_id_1);
            // A null flag hides the view, so a recycled row does not keep the state set by an
            // earlier item.
            if(item.getIsMy()!=null){
                if(item.getIsMy().equals("1")){
                    helper.getView(R.id.tv_my).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tv_my).setVisibility(View.GONE);
                }
            }else {
                helper.getView(R.id.tv_my).setVisibility(View.GONE);
            }
            // A flag of "1" shows one label and any other non-null value shows the other. A null
            // flag hides the label, so a recycled row never keeps an earlier item's text.
            if(item.getIsPublicContact()!=null){
                if(item.getIsPublicContact().equals("1")){
                    helper.setText(R.id.tv_is_public,"已公开");
                    helper.getView(R.id.tv_is_public).setVisibility(View.VISIBLE);
                }else {
                    helper.setText(R.id.tv_is_public,"未公开");
                    helper.getView(R.id.tv_is_public).setVisibility(View.VISIBLE);
                }
            }else {
                helper.getView(R.id.tv_is_public).setVisibility(View.GONE);
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler_id_1);
            // Putting the constant first means a null status takes the hidden branch instead of
            // throwing.
            if("1".equals(item.getStatus())){
                helper.getView(R.id.tv_is_reply).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_is_reply).setVisibility(View.GONE);
            }

            // A null image list is logged as size 0 rather than being dereferenced.
            LogUtils.e("size---"+(item.getImgs()==null ? 0 : item.getImgs().size()));
            // Each bind creates a fresh image adapter and grid layout manager. A recycled row's
            // nested grid therefore never shows the images of the item it held before.
            adapter = new ImageShowAdapter(item.getImgs());
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
