/*
 * Abstract base screen that lists stored records from a dao supplied by a subclass. The user can
 * enter an edit mode, select rows and logically delete the selected ones after confirming. The
 * overridden setContentView binds the views and then runs initViews, so the layout set in onCreate
 * triggers all setup, and each onResume reloads the records through refreshData. The adapter's
 * selection listener reports selection changes back so that the delete and select-all checkboxes
 * stay in step. The editMode flag is flipped by the title's edit button and reset by the adapter's
 * cancel callback. Subclasses supply createDao and getLayoutId and may override filterData and the
 * two footer texts.
 */
package cn.com.zennotor.client.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.view.ConfirmDialog;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.me.model.MyTemplateBean;
import cn.com.zennotor.client.me.view.MyTemplateAdapter;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.ArticleActivity;
import cn.com.zennotor.client.ui.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class MyTemplateActivity extends BaseActivity {

    @BindView(R.id.my_title) protected RbTitleView rbTitleView;
    @BindView(R.id.lv_content) protected ListView lv_content;
    @BindView(R.id.cb_delete) protected CheckBox deleteBox;
    @BindView(R.id.cb_checked_all) protected CheckBox checkAllBox;
    @BindView(R.id.ll_bottom_bar) protected LinearLayout ll_bottom_bar;
    protected MyTemplateAdapter adapter;
    /**
     * Starts false. It is flipped by editClickListener and forced back to false by
     * selectionListener.onCancel.
     */
    protected boolean editMode;
    /**
     * This is the same list instance the adapter was given. refreshData clears and refills it in
     * place rather than replacing it, so the adapter always sees the current records.
     */
    protected List<MyTemplateBean> items = new ArrayList<>();
    protected RbDao<MyTemplateBean> dao;
    /**
     * Footer label below the list, showing either getEmptyText or getShownText after each refresh.
     */
    protected TextView footerText;
    protected Button editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView below does the view binding and initViews, so all setup
        // happens inside this call.
        setContentView(R.layout.activity_my_template);
    }

    /**
     * Relies on ButterKnife.bind having already filled the view fields. editButton must be
     * assigned before updateEditMode runs, because updateEditMode sets its text.
     */
    private void initViews() {
        editButton = (Button) rbTitleView.getMenuView();
        editButton.setText(getString(R.string.rb_edit));
        editButton.setOnClickListener(editClickListener);

        checkAllBox.setOnClickListener(checkAllListener);

        // createDao and getLayoutId run during this class's onCreate, so a subclass's own onCreate
        // code after its super.onCreate call has not run yet when they are called.
        dao = createDao();

        adapter = new MyTemplateAdapter(this, items, getLayoutId());
        adapter.setSelectionListener(selectionListener);
        lv_content.setAdapter(adapter);

        // Applies the initial editMode, false by default, which hides the bottom bar and labels
        // the menu button with the edit text.
        updateEditMode(editMode);

        View footerView = View.inflate(this, R.layout.ui_data_msg_text_view, null);
        footerText = ((TextView) footerView.findViewById(R.id.tv_data_msg));
        lv_content.addFooterView(footerView);
        // Touching the footer clears the adapter's state. Returning false leaves the touch
        // unconsumed, so normal handling continues.
        footerView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                adapter.clear();
                return false;
            }
        });
    }

    /**
     * The ordering is clear, load, filter, append, notify, then update the footer. For example, if
     * filterData drops all 3 loaded records, items ends up empty, the footer shows the empty text
     * and the edit button is hidden.
     */
    final void refreshData() {
        items.clear();
        List<MyTemplateBean> beans = dao.queryAll(false);
        // subclasses may filter the loaded records
        List<MyTemplateBean> filterList = filterData(beans);
        items.addAll(filterList);
        adapter.notifyDataSetChanged();
        if (items.size() == 0) {
            footerText.setText(getEmptyText());
            editButton.setVisibility(View.GONE);
        } else {
            footerText.setText(getShownText());
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come first, because initViews reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so records changed on other
        // screens show up here.
        refreshData();
    }

    @OnClick(R.id.tv_checked_all) void onAllTextViewClick() {
        // performClick toggles the checkbox and runs checkAllListener, so tapping the label
        // behaves exactly like tapping the box.
        checkAllBox.performClick();
    }

    @OnClick(R.id.cb_delete) void onDelete() {
        // A click on a CheckBox has already toggled it before this handler runs. Toggling again
        // restores the checked state that the selection callbacks control, and each toggle also
        // passes through onDeleteChecked.
        deleteBox.toggle();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showConfirm("删除已选记录？",
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Only entries whose value is true are deleted; false entries left in the
                        // array are skipped. Each key is passed to deleteLogically as the record
                        // id. After that, the selection is cancelled and the list is reloaded.
                        SparseBooleanArray checkedIds = adapter.getCheckedIds();
                        for (int i = 0; i < checkedIds.size(); i++) {
                            int id = checkedIds.keyAt(i);
                            boolean checked = checkedIds.valueAt(i);
                            if (checked) {
                                dao.deleteLogically(id);
                            }
                        }
                        adapter.cancel();
                        refreshData();
                    }
                },
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Declining the dialog only cancels the selection; nothing is deleted.
                        adapter.cancel();
                    }
                });
    }

    @OnCheckedChanged(R.id.cb_delete) void onDeleteChecked(CompoundButton buttonView, boolean isChecked) {
        // The delete box is enabled exactly while it is checked. onStartEdit and onEndEdit drive
        // that checked state.
        buttonView.setEnabled(isChecked);
    }

    /**
     * The flag is passed in as a parameter; this method only updates the bottom bar and the button
     * text and does not change the field.
     */
    private void updateEditMode(boolean editMode) {
        if (editMode) {
            ll_bottom_bar.setVisibility(View.VISIBLE);
            editButton.setText(getString(R.string.rb_cancel));
        } else {
            ll_bottom_bar.setVisibility(View.GONE);
            editButton.setText(getString(R.string.rb_edit));
        }
    }

    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Each tap flips the mode, tells the adapter, and then updates the bar and button to
            // match.
            editMode = !editMode;
            adapter.editChanged(editMode);
            updateEditMode(editMode);
        }
    };

    /**
     * Receives selection changes from the adapter and mirrors them onto the delete and select-all
     * checkboxes without calling back into the adapter.
     */
    MyTemplateAdapter.MyTemplateSelectionListener selectionListener = new MyTemplateAdapter.MyTemplateSelectionListener() {
        @Override public void onCancel() {
            // Resets everything that edit mode changed: the flag, the button text, both checkboxes
            // and the bottom bar.
            editMode = false;
            editButton.setText(getString(R.string.rb_edit));
            deleteBox.setEnabled(false);
            deleteBox.setChecked(false);
            checkAllBox.setChecked(false);
            ll_bottom_bar.setVisibility(View.GONE);
        }

        @Override public void onStartEdit() {
            deleteBox.setChecked(true);
        }

        @Override public void onEndEdit() {
            deleteBox.setChecked(false);
        }

        // The select-all box switches its label between select-all and select-none text to match
        // whether every item is selected.
        @Override public void onAllItemEndEdit() {
            checkAllBox.setText("全选");
            checkAllBox.setChecked(false);
        }

        @Override public void onAllItemStartEdit() {
            checkAllBox.setText("全不选");
            checkAllBox.setChecked(true);
        }
    };

    protected String getShownText() {
        return "已显示全部数据";
    }

    protected String getEmptyText() {
        return "没有数据";
    }

    /**
     * Default keeps every loaded record. Overrides return the subset to show.
     */
    protected List<MyTemplateBean> filterData(List<MyTemplateBean> beans) {
        return beans;
    }

    protected abstract RbDao<MyTemplateBean> createDao();

    protected abstract int getLayoutId();

    /**
     * Runs after the click has already toggled the box, so isChecked is the new state: checked
     * selects all rows, unchecked clears them.
     */
    View.OnClickListener checkAllListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            CheckBox checkBox = (CheckBox) view;
            if (checkBox.isChecked()) {
                adapter.selectAll();
            } else {
                adapter.cancelAll();
            }
        }
    };

    /**
     * 打开记录的新闻
     */
    static class NewsClickListener implements AdapterView.OnItemClickListener {
        final MyTemplateActivity activity;
        final Gson gson = new Gson();

        NewsClickListener(MyTemplateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the record count belong to the footer row. For example, with 3
            // items the footer sits at position 3 and is ignored.
            if (position >= activity.items.size()) {
                return;
            }
            MyTemplateBean item = activity.items.get(position);
            Intent intent = new Intent(activity, ArticleActivity.class);
            // Each record stores its article as JSON, which is parsed back into a NewsBean for the
            // article screen.
            intent.putExtra("news", gson.fromJson(item.getJson(), NewsBean.class));
            // Passes the current title text along as the portal extra.
            intent.putExtra("portal", activity.rbTitleView.getTitleView().getText().toString());
            activity.startActivity(intent);
        }
    }
}
