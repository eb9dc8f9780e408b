/*
 * Lets the user choose and reorder news channels kept in the local LitePal database. initData
 * loads channels with ischoice "1" into a draggable grid and those with "0" into a plain grid,
 * each ordered by sortOrder, and setUpView then wires the adapters and listeners. While the
 * selected adapter is in edit mode, tapping a channel moves it to the other grid and rewrites its
 * ischoice flag immediately. When the fragment is destroyed, each channel's grid position is
 * written back as sortOrder and the selected list is posted on the default EventBus.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.editcolumn.DragGridView;
import cn.com.zennotor.client.model.event.ChannelSortedList;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.news.adapter.DragAdapter;
import cn.com.zennotor.client.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewsChannelEditFragment extends BaseFragment {
    @BindView(R.id.img_my_close_id)
    ImageView imgMyCloseId;
    @BindView(R.id.tv_my_complete_id)
    TextView tvMyCompleteId;
    @BindView(R.id.choise_sv)
    DragGridView choiseSv;
    @BindView(R.id.nochoise_sv_1)
    GridView nochoiseSv1;
    Unbinder unbinder;

    /**
     * selectList backs the draggable grid and unSelectList0 backs the other grid. Both are handed
     * to DragAdapter, and all later reads go through getAdapterData rather than these fields.
     */
    private List<NewsChannelBean> selectList;
    private List<NewsChannelBean> unSelectList0;

    private DragAdapter selectAdapter;
    private DragAdapter unSelectAdapter0;

    private ChannelSortedList csl;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_channeledit;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        csl=new ChannelSortedList();
        selectList=new ArrayList<>();
        unSelectList0=new ArrayList<>();

        // Each query replaces the empty list assigned above. Rows come back sorted by the stored
        // sortOrder, so the grids reopen in the order saved by the last onDestroy.
        selectList= DataSupport.where("ischoice=?","1").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("selectList-->"+selectList.size());
        unSelectList0=DataSupport.where("ischoice=?","0").order("sortOrder").find(NewsChannelBean.class);
        LogUtils.i("unSelectList0-->"+unSelectList0.size());
        setUpView();

    }

    private void setUpView() {
        // The last constructor argument is 1 for the unselected grid and 0 for the selected one.
        unSelectAdapter0= new DragAdapter(activity,unSelectList0,1);
        selectAdapter=new DragAdapter(activity,selectList,0);

        choiseSv.setAdapter(selectAdapter);
        nochoiseSv1.setAdapter(unSelectAdapter0);

        // Long press only turns edit mode on. It always returns true, consuming the event.
        choiseSv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // If edit mode is already on, the press is consumed and nothing changes; only
                    // the complete button turns edit mode off.
                    if (!selectAdapter.isEdit()){
                        selectAdapter.setEdit(true);
                        tvMyCompleteId.setText("完成");
                        selectAdapter.notifyDataSetChanged();
                        return true;
                    }
                return true;
            }
        });

        choiseSv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps only act in edit mode. For example, a tap at position 2 removes that
                    // channel from the selected grid, inserts it at the front of the unselected
                    // grid, and sets ischoice to "0" on every row with its tid.
                    if (selectAdapter.isEdit()){
                           // the first channel is fixed and cannot be removed
                           if (0!=position){
                               NewsChannelBean ncb = selectAdapter.getAdapterData().get(position);
                               LogUtils.i("category-->"+ncb.getCnname());
                               selectAdapter.deleteDataAtPosition(position);
                               unSelectAdapter0.addDataAtPosition(ncb,0);

                               ContentValues cv=new ContentValues();
                               cv.put("ischoice","0");
                               DataSupport.updateAll(NewsChannelBean.class,cv,"tid=?",ncb.getTid());
                           }
                    }
            }
        });

        nochoiseSv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("position-->"+position);
                    // This checks selectAdapter's edit flag, not its own, so both grids react only
                    // while the selected grid is being edited.
                    if (selectAdapter.isEdit()){
                            NewsChannelBean ncb = unSelectAdapter0.getAdapterData().get(position);
                            LogUtils.i("category-->"+ncb.getCnname());
                            unSelectAdapter0.deleteDataAtPosition(position);
                            selectAdapter.addDataAtPosition(ncb,-1);

                        // The ischoice flag is written right after the move, so the new selection
                        // persists even without pressing complete; only sortOrder waits for
                        // onDestroy.
                        ContentValues cv=new ContentValues();
                        cv.put("ischoice","1");
                        DataSupport.updateAll(NewsChannelBean.class,cv,"tid=?",ncb.getTid());
                    }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_my_complete_id, R.id.img_my_close_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_complete_id:
                // The label switches to "编辑" when edit mode ends and to "完成" when it starts,
                // matching the long-press path. notifyDataSetChanged redraws the cells in the new
                // mode.
                if (selectAdapter.isEdit()){
                    tvMyCompleteId.setText("编辑");
                    selectAdapter.setEdit(false);
                    selectAdapter.notifyDataSetChanged();
                }else{
                    tvMyCompleteId.setText("完成");
                    selectAdapter.setEdit(true);
                    selectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_my_close_id:
                // Close goes through the activity's back handling; the order is saved later, in
                // onDestroy.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Selected channels get sortOrder 0, 1, 2… in the order the adapter currently holds them.
        List<NewsChannelBean> list1=selectAdapter.getAdapterData();
        for(int i=0;i<list1.size();i++){
           ContentValues cv=new ContentValues();
            cv.put("sortOrder",i);
            DataSupport.updateAll(NewsChannelBean.class,cv,"tid=?",list1.get(i).getTid());
        }
        csl.setSaveTitleList(list1);

        List<NewsChannelBean> list2=unSelectAdapter0.getAdapterData();
        for(int i=0;i<list2.size();i++){
            ContentValues cv=new ContentValues();
            // "1000"+i is string concatenation, so i = 2 gives "10002" and i = 11 gives "100011".
            cv.put("sortOrder","1000"+i);
            DataSupport.updateAll(NewsChannelBean.class,cv,"tid=?",list2.get(i).getTid());
        }

        // The post comes after both loops, so subscribers see sortOrder values that are already
        // written.
        EventBus.getDefault().post(csl);
        super.onDestroy();
    }
}
