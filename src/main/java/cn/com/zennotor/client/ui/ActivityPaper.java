/*
 * Shows one day's newspaper: it asks a server how many pages a date has, builds one page fragment
 * per page, and lets the user switch between a paged view and a list view or pick an earlier date
 * from a right-hand sliding menu. onCreate sets up the UI, the fragments and the request, then
 * calls load. load sends the request for queryDate, requestFinished parses the reply into vo, and
 * handleResult decides what to show. The history menu feeds back into this loop: checking one of
 * its date buttons calls setQuery and load again. handleResult itself checks those buttons to move
 * to the server's date, or to the previous day when a date has no pages.
 */
package cn.com.zennotor.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Page;
import cn.com.zennotor.client.http.HttpAsyn;
import cn.com.zennotor.client.http.HttpDelegate;
import cn.com.zennotor.client.http.HttpRequest;
import cn.com.zennotor.client.http.HttpResp;
import cn.com.zennotor.client.ui.frm.FrmBase;
import cn.com.zennotor.client.ui.frm.FrmLoad;
import cn.com.zennotor.client.ui.frm.FrmPaper;
import cn.com.zennotor.client.ui.frm.FrmPaperBox;
import cn.com.zennotor.client.ui.frm.FrmPaperList;
import cn.com.zennotor.client.ui.frm.FrmTest;
import cn.brisarex.utils.TipUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alibaba.fastjson.JSON;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ActivityPaper extends ActivitySmBase implements HttpDelegate,
        CompoundButton.OnCheckedChangeListener {

    final String TAG = getClass().getSimpleName();

    /**
     * Fragment tags used to look up fragments the fragment manager already holds, so a recreated
     * activity can reuse them.
     */
    private static final String TAG_PP = "paper";
    private static final String TAG_LIST = "list";
    private static final String TAG_NODATA = "nodata";
    private static final String TAG_HISTORY = "history";

    @ViewInject(id = R.id.gr_tabs)
    RadioGroup grtabs;
    @ViewInject(id = R.id.bt_paper)
    RadioButton rbpaper;
    @ViewInject(id = R.id.bt_list)
    RadioButton rblist;

    /**
     * Result of the last page-count query; null when the reply's results were empty, which
     * handleResult treats as the no-data case.
     */
    private Vo_Page vo;
    // 网络请求类
    private HttpRequest request;

    private FrmPaperBox paperFrm;
    private FrmPaperList listFrm;
    private FrmTest nodataFrm;
    private FrmLoad frmLoad;

    /**
     * Date sent with the next request, in yyyy-MM-dd form; it changes through setQuery,
     * handleResult and the history menu.
     */
    private String queryDate;
    /**
     * serverDate stays empty until a reply with data arrives, so the history menu is built once;
     * phoneDate is the device's date at start-up and is compared with serverDate as a string.
     */
    private String serverDate, phoneDate;

    /**
     * Page fragments for the current date, cleared and refilled on each reply that has pages.
     */
    ArrayList<FrmBase> webList = new ArrayList<FrmBase>();

    private HistoryFrm historyFrm;

    /**
     * Set in onDestroy so that a reply arriving after the activity is gone is ignored by
     * requestFinished.
     */
    private boolean isDestroy;

    private void setQuery(String date) {
        this.queryDate = date;
    }

    /**
     * Creates the request and the four fragments, places them in their containers, then sets the
     * query to today's device date.
     */
    private void initData() {
        isDestroy = false;
        frmLoad = new FrmLoad();
        request = new HttpRequest();
        request.setType(0);
        // Replies come back to requestFinished on this activity.
        request.setDelegate(this);

        paperFrm = (FrmPaperBox) frmMgr.findFragmentByTag(TAG_PP);
        listFrm = (FrmPaperList) frmMgr.findFragmentByTag(TAG_LIST);
        nodataFrm = (FrmTest) frmMgr.findFragmentByTag(TAG_NODATA);
        historyFrm = (HistoryFrm) frmMgr.findFragmentByTag(TAG_HISTORY);

        // Only fragments not found by tag are created; found ones are reused.
        if (listFrm == null) {
            listFrm = FrmPaperList.newInstance();
        }
        if (paperFrm == null) {
            paperFrm = FrmPaperBox.newInstance();
        }
        if (nodataFrm == null) {
            nodataFrm = FrmTest.newInstance();
        }
        if (historyFrm == null) {
            historyFrm = HistoryFrm.newInstance(this);
        }
        frmMgr.showAt(paperFrm, R.id.ll_content, false);
        frmMgr.showAt(listFrm, R.id.ll_list, false);
        frmMgr.showAt(nodataFrm, R.id.ll_nodata, false);
        frmMgr.showAt(historyFrm, R.id.menu_frame_l, false);

        Time t = new Time();
        t.setToNow();
        // Same yyyy-MM-dd layout that getPrevDate parses and the history buttons show, so dates
        // can be matched as plain strings.
        phoneDate = t.format("%Y-%m-%d");
        setQuery(phoneDate);
    }

    private void initUI() {
        // The history list lives in the right-hand secondary menu, which the history menu item
        // opens.
        sm.setMode(SlidingMenu.RIGHT);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        sm.setSecondaryOffsetRes(R.dimen.sliding_main_offset);
        sm.setShadowDrawable(R.drawable.shadow_r);
        actionBar.setIcon(R.drawable.sel_nv_sub_back);
        rbpaper.setOnCheckedChangeListener(this);
        rblist.setOnCheckedChangeListener(this);
        // 禁用actionbar所有子视图交互
        setSlidingActionBarEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paper);
        FinalActivity.initInjectedView(this);
        // initUI needs the injected views; initData must run before load, which reads request and
        // queryDate.
        initUI();
        initData();
        load();
    }

    @Override
    public void onChangeSlideLimit(int limit_state) {

    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tab switches do nothing until a reply reports a nonzero page count; only the newly
        // checked button acts, and the unchecked one's callback is skipped.
        if (vo != null && !"0".equals(vo.getDirnum())) {
            if (isChecked) {
                frmMgr.hide(nodataFrm);
                if (buttonView.getId() == R.id.bt_paper) {
                    frmMgr.show(paperFrm);
                    frmMgr.hide(listFrm);
                } else {
                    // The list is filled from whatever page the paper view shows at the moment of
                    // switching.
                    listFrm.setList(paperFrm.getCurrentContent());
                    frmMgr.show(listFrm);
                    frmMgr.hide(paperFrm);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_paper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the history item slides the date menu in from the right.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.history:
                sm.showSecondaryMenu(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void load() {
        // A date picked in the menu lands here, so the menu is closed first to reveal the loading
        // cover.
        if (sm.isMenuShowing()) {
            sm.showContent();
        }
        frmMgr.showAt(frmLoad, R.id.ll_cover, false);
        request.setAddr(String.format("http://wap.newspaper.example/json/newspaper/xmltojson/getPagesNum.php?date=%s",
                queryDate));
        HttpAsyn.getInstance().doRequest(request);
    }

    @Override
    public void parse(String json) {
        // vo is reset first, so an empty results field leaves it null and handleResult shows the
        // no-data fragment.
        vo = null;
        if (!TextUtils.isEmpty(json)) {
            vo = JSON.parseObject(json, Vo_Page.class);
        }

    }

    @Override
    public void requestFinished(HttpRequest httpRequest) {
        if (!isDestroy) {
            HttpResp response = httpRequest.getResponse();
            //失败信息
            String return_msg = response.valueForKey("error_msg");
            //错误码
            String return_code = response.valueForKey("error_code");

            // Only error_code "0" counts as success; any other code shows error_msg as a short tip
            // and puts the loading fragment into its failed state.
            if("0".equals(return_code)){
                //正确
                this.parse(response.valueForKey("results"));
                handleResult();
            }else {
                //错误
                TipUtils.ShowShort(return_msg);
                frmLoad.onLoadFailed();
            }
        }
    }

    private void handleResult() {
        // On the first reply with data, the server's date sets the history menu's dates. If the
        // device's date differs, the query moves to the server date by checking that button, whose
        // listener reloads, and this reply is dropped. setChecked fires the listener only when the
        // button's state changes.
        if (vo != null && TextUtils.isEmpty(serverDate)) {
            serverDate = vo.getNowdate();
            historyFrm.build(serverDate);
            if (!phoneDate.equals(serverDate)) {
                queryDate = serverDate;
                historyFrm.goTo(queryDate);
                return;
            }
        }

        if (vo != null && !"0".equals(vo.getDirnum())) { //查询有数据
            // Example: dirnum "3" gives three page fragments with codes 001, 002 and 003, and
            // titles padded to three digits the same way.
            int pageCount = Integer.valueOf(vo.getDirnum());
            String url;
            webList.clear();
            for (int i = 1; i <= pageCount; i++) {
                url = String.format("http://wap.newspaper.example/json/newspaper/xmltojson/jsonPrintEn.php?date=%s&code=%03d",
                        queryDate, i);
                webList.add(FrmPaper.newInstance(
                        String.format("第%03d版", i), url));
            }
            frmMgr.hide(nodataFrm);
            paperFrm.setFrmList(webList);
        } else if (vo != null && "0".equals(vo.getDirnum())) { //查询若没数据
            // No pages for this date: step back one day by checking the matching history button,
            // which reloads through its listener. If that date is not in the menu, no button
            // matches and nothing reloads.
            queryDate = getPrevDate(queryDate);
            historyFrm.goTo(queryDate);
        } else if (vo == null){ //排安出错啊
            frmMgr.show(nodataFrm);
        }

        // Checking the paper tab fires onCheckedChanged only if it was not already checked, which
        // shows the paged view; the loading cover is then removed.
        grtabs.check(rbpaper.getId());
        frmMgr.detach(frmLoad, R.id.ll_cover);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getPrevDate(String d) {
        // Parses yyyy-MM-dd, subtracts 86,400,000 ms (one day) and formats the result back;
        // returns null if the input cannot be parsed.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String r = null;
        try {
            // 将原日期转换为long型日期
            Date temp = sf.parse(d);
            long ltime = temp.getTime();
            // 用long型日期减去一天的时间差
            ltime -= (1000 * 60 * 60 * 24);
            temp.setTime(ltime);
            r = sf.format(temp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Date menu in the sliding panel: build labels its radio buttons with consecutive dates, and
     * checking one makes the host activity load that date.
     */
    public static class HistoryFrm extends FrmBase implements
            CompoundButton.OnCheckedChangeListener {
        @ViewInject(id = R.id.paper_menu_root)
        View root;

        @ViewInject(id = R.id.rg_history)
        RadioGroup rg_history;

        public static HistoryFrm newInstance(ActivityPaper activity) {
            HistoryFrm f = new HistoryFrm();
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            View v = inflater.inflate(R.layout.fragment_menu_paper, container,
                    false);
            FinalActivity.initInjectedView(this, v);
            // Kept hidden until build has filled in the dates.
            root.setVisibility(View.INVISIBLE);
            return v;
        }

        public void goTo(String target) {
            int childcount = rg_history.getChildCount();
            for (int i = 0; i < childcount; i++) {
                RadioButton other = (RadioButton) rg_history.getChildAt(i);
                // Matches by label text, so target must use the same yyyy-MM-dd layout; only the
                // first match is checked.
                if (target.equalsIgnoreCase(other.getText().toString())) {
                    other.setChecked(true);
                    break;
                }
            }
        }

        /**
         * Labels button 0 with todayDate and each following button one day earlier, so with five
         * buttons the last is four days before todayDate; each button's id is set to its index.
         */
        public void build(String todayDate) {
            int childcount = rg_history.getChildCount();
            RadioButton radio = (RadioButton) rg_history.getChildAt(0);
            radio.setText(todayDate);
            radio.setId(0);
            radio.setOnCheckedChangeListener(this);
            String date = todayDate;
            for (int i = 1; i < childcount; i++) {
                date = getPrevDate(date);
                RadioButton other = (RadioButton) rg_history.getChildAt(i);
                other.setText(date);
                other.setId(i);
                other.setOnCheckedChangeListener(this);
            }
            root.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Only the newly checked button triggers a reload; the host activity receives the
            // button's date as its new query.
            if (isChecked) {
                ((ActivityPaper) activity).setQuery(buttonView.getText()
                        .toString());
                ((ActivityPaper) activity).load();
            }
        }
    }
}
