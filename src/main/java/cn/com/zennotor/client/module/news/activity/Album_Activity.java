/*
 * Shows a swipeable gallery of image URLs passed in through the intent, with a page counter and a
 * description for each image. A long press on an image opens a bottom dialog to save that image or
 * decode a code from it. initView wraps the URLs into beans, fills the inner NewsAlbumAdapter and
 * jumps to the requested page; the page listener keeps currentPosition in step, and both dialog
 * actions read the bean at that position. Saving first requests permissions through RxPermissions,
 * while scanning saves a copy, decodes it with CodeUtils and opens any URL it finds.
 */
package cn.com.zennotor.client.module.news.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.custorm.PinchImageView;
import cn.com.zennotor.client.model.news.ImageListSubBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.module.news.adapter.RecyclingPagerAdapter;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SDFileHelper;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.URLUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 图集activity
 */
public class Album_Activity extends MToolBarActivity implements View.OnClickListener {

    @BindView(R.id.img_detail_test_pager)
    ViewPager mViewPager;

    @BindView(R.id.img_detail_title_id)
    TextView mTextViewTitle;

    @BindView(R.id.img_detail_content_id)
    TextView mTextViewContent;

    @BindView(R.id.img_detial_number_id)
    TextView mTextViewNumber;


    private NewsAlbumAdapter simpleAdapter;
    private NewsDetailBean ndb;
    /**
     * Index of the page on screen: it is set by onPageSelected and read by save and scan to pick
     * the image.
     */
    private int currentPosition=0;

    //保存当前图片须要这两个权限
    private String[] PERMISSIONSAVE ={
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * URLs from the "imags" extra; each one becomes one pager page.
     */
    private ArrayList<String> images;
    /**
     * A new dialog is built on every long press by popUpwindow2, so each dismiss call acts on the
     * latest one.
     */
    private Dialog dialog;
    /**
     * Kept in a field while SDFileHelper saves the scan copy; its success callback starts the
     * decoding.
     */
    private SDFileHelper.SavePicListener listener;

    @Override
    public int setLayoutId() {
        return R.layout.news_detail_img_layout;
    }

    @Override
    public void initView() {
        //修改状态栏样式
        mImmersionBar.statusBarDarkFont(true);
        Intent intent=getIntent();
        String action = intent.getAction();
        // This runs before the extras are read, so its setCurrentItem still sees the earlier
        // currentPosition (0 on first entry); the real jump happens further down.
        initViewPage();
        images = intent.getStringArrayListExtra("imags");
        currentPosition = intent.getIntExtra("position", 0);
        //数据处理，将图片地址包装为ImageListSubBean
        List<ImageListSubBean> mlist=new ArrayList<ImageListSubBean>();
        for(String im:images){
            //创建空对象  专为传递参数所用
            ImageListSubBean ilsb=new ImageListSubBean("",im);
            mlist.add(ilsb);
        }
        simpleAdapter.setList(mlist);
        // Guards against a position past the end: with 3 images and position 5, the pager stays on
        // the page it already shows.
        if (simpleAdapter.getCount() > currentPosition) {
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    private void initViewPage() {
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The counter is one-based, so selecting index 2 of 5 shows "3/5".
                mTextViewNumber.setText((arg0 + 1) + "/"
                        + simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(arg0));
                currentPosition = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mViewPager.setCurrentItem(currentPosition);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks img_back to onViewClicked through
        // Album_Activity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Wires the save, cancel and scan entries to this activity's onClick, and pins the dialog to
     * the bottom of the window, raised 20 pixels by lp.y.
     */
    private void popUpwindow2() {
        dialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
        TextView saveimg = (TextView) inflate.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) inflate.findViewById(R.id.cancelsave);
        TextView scancode= (TextView) inflate.findViewById(R.id.scan_codepic);
        saveimg.setOnClickListener(this);
        cancelsave.setOnClickListener(this);
        scancode.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                //需要检查权限
                String sdPath = getSDPath();
                // The result of getSDPath is only checked for null; its path is not used
                // otherwise.
                if (sdPath == null) {
                    TUtils.toast("sd卡不存在");
                } else {
                    String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
                    String geshi = "";
                    if (TextUtils.isEmpty(imgurl)) {
                        LogUtils.e("imgurl is null");
                        return;
                    }
                    // The extension comes from the URL suffix, in all-lower or all-upper case
                    // only. For example, "a.JPEG" passes none of the earlier tests and gives
                    // ".jpeg", while "a.Jpg" or a URL ending in a query string falls through to
                    // ".png".
                    if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                        geshi = ".jpg";
                    } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                        geshi = ".png";
                    } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                        geshi = ".gif";
                    } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                        geshi = ".jpeg";
                    } else {
                        geshi = ".png";
                    }
                    checkSavePermission(geshi, imgurl);

                    // The dialog is dismissed right after the permission request starts, not after
                    // the save finishes.
                    dialog.dismiss();
                }
                break;
            case R.id.scan_codepic:
                //扫码
                doScanPic();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }

    private void checkSavePermission(final String geshi, final String  imgurl) {
        // Both entries of PERMISSIONSAVE are requested. On a true flag the file is named from the
        // current time in milliseconds plus the extension, for example "/1234.jpg", so two saves
        // get the same name only if they start in the same millisecond.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONSAVE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LogUtils.i("granted-->" + aBoolean);
                        if (!aBoolean) {
                            //拒绝授权
                            TUtils.toast("缺少存储权限，无法保存");
                        } else {
                            SDFileHelper h = new SDFileHelper(activity);
                            h.savePicture(File.separator + System.currentTimeMillis() + geshi, imgurl);
                        }
                    }
                });
    }

    //扫码
    private void doScanPic() {
         // The listener is built before the save so SDFileHelper can call it with the saved file
         // path; decoding then reads that file rather than the web URL.
         listener = new SDFileHelper.SavePicListener() {
            @Override
            public void dosavesuccess(String fileurl) {
                CodeUtils.analyzeBitmap(fileurl, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        //解析成功，chekc是否为链接
                        Pattern webUrl = Patterns.WEB_URL;
                        Matcher m = webUrl.matcher(result);
                        // The decoded text is accepted when the whole string matches
                        // Patterns.WEB_URL or when URLUtil.isValidUrl accepts it; text with spaces
                        // such as "hello world" fails both and shows the toast.
                        if (m.matches() || URLUtil.isValidUrl(result)) {
                           PageCtrl.start2FuWuDetialActivity(activity,result);
                        } else {
                            TUtils.toast("未检测到可用链接");
                        }
                        // Both decode outcomes close the long-press dialog, which stays open while
                        // saving and decoding run.
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        TUtils.toast("未检测到可用链接");
                        dialog.dismiss();
                    }
                });
            }
        };
        String sdPath = getSDPath();
        if (sdPath == null) {
            TUtils.toast("sd卡不存在");
        } else {
            String geshi = "";
            String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
            LogUtils.e("albumurl albumurl:"+imgurl);
            // Unlike the save action, an unknown suffix here leaves the extension empty, so the
            // copy is named just "codepic".
            if (imgurl == null || "".equals(imgurl)) {
                TUtils.toast("图片格式不正确");
                return;
            }
            if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                geshi = ".jpg";
            } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                geshi = ".png";
            } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                geshi = ".gif";
            } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                geshi = ".jpeg";
            }
            SDFileHelper h = new SDFileHelper(this);
            h.savePictureWithoutToast("codepic" + geshi, imgurl,listener);
        }
    }

    /**
     * Pager adapter over the wrapped beans; when its list is replaced, it also writes the counter
     * and description views directly.
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {

        private List<ImageListSubBean> list = new ArrayList<ImageListSubBean>();
        private LayoutInflater inflater;

        public NewsAlbumAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        /**
         * The index is wrapped with modulo, so position 7 over 5 images reads index 2; an empty
         * list makes the modulo throw ArithmeticException.
         */
        public ImageListSubBean getCurrentBean(int position) {
            return list.get(position % list.size());
        }

        /**
         * An empty list is ignored and the previous pages stay; otherwise the old contents are
         * replaced rather than appended to.
         */
        public void setList(List<ImageListSubBean> mList) {
            if (mList.size() > 0) {
                clearList();
                addList(mList);
            }
        }

        public int getListSize() {
            return list.size();
        }

        public void addList(List<ImageListSubBean> mList) {
            list.addAll(mList);
            // Resets the counter to page 1 and shows the first description, matching a freshly
            // loaded list.
            mTextViewNumber.setText("1/" + list.size());
            if (list.size() > 0) {
                mTextViewContent.setText(list.get(0).getSubdesc());
            }
            notifyDataSetChanged();
        }

        public void clearList() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Unlike getCurrentBean there is no wrapping here, so the index must already be in range.
         */
        public String getDes(int positon) {
            return list.get(positon).getSubdesc();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new zoomable view is created for every page, and convertView is never reused.
            PinchImageView imgview = new PinchImageView(activity);
            Glide.with(activity)
                .load(list.get(position).getSubphoto())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(imgview);

            // Returning true consumes the long press, so no ordinary click fires after the dialog
            // opens.
            imgview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popUpwindow2();
                    return true;
                }
            });
            return imgview;
        }
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise;
     * callers treat null as "no SD card".
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getAbsolutePath();
        }
        return null;
    }
}
