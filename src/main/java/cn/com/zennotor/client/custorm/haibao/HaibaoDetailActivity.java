/*
 * Shows one poster item passed in the launching intent and lets the user save it or share it as an
 * image. onCreate binds the views, loads a shared typeface and then fills the visible layout from
 * the bean. While doing that it also inflates a second, offscreen copy of the same layout,
 * restyles it for export and lays it out at screen width. The offscreen copy loads its cover image
 * and, only after that succeeds, its background; resourceready flips when the background arrives.
 * Button clicks then render the offscreen view once into cachebmp, then either write it to storage
 * or hand the written file to a ShareSDK platform.
 */
package cn.com.zennotor.client.custorm.haibao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.utils.BlurTransformation;
import cn.com.zennotor.client.utils.FileUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.gyf.barlibrary.ImmersionBar;

public class HaibaoDetailActivity extends Activity {
    @BindView(R.id.haibao_detail_bg)
    ImageView haibao_detail_bg;
    @BindView(R.id.haibao_pic)
    ImageView haibao_pic;
    @BindView(R.id.haibao_title)
    TextView haibao_title;
    @BindView(R.id.haibao_time)
    TextView haibao_time;
    @BindView(R.id.haibao_auth)
    TextView haibao_auth;
    @BindView(R.id.covershadow)
    View covershadow;
    @BindView(R.id.back_detail_haibao)
    ImageView back_detail_haibao;
    @BindView(R.id.haibao_detail_wechat)
    ImageView haibao_detail_wechat;
    @BindView(R.id.haibao_detail_moment)
    ImageView haibao_detail_moment;
    @BindView(R.id.haibao_detail_weibo)
    ImageView haibao_detail_weibo;
    @BindView(R.id.haibao_detail_download)
    ImageView haibao_detail_download;
    @BindView(R.id.haibao_photo_auth)
    TextView haibao_photo_auth;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.haibao_detail_root)
    RelativeLayout haibao_detail_root;
    /**
     * Item read from the "bean" intent extra; when it is absent nothing is filled in and no
     * offscreen view is built.
     */
    private HaibaoItemBean bean;
    /**
     * Offscreen copy of layout_haibao_detail that is never attached to the window and is what gets
     * drawn into the exported bitmap; stays null if bean is null.
     */
    private RelativeLayout savepicview;
    /**
     * Set from the Glide callbacks once the offscreen background has loaded, and viewSaveToImage
     * ignores clicks until then; it stays false if the cover load fails, because the background
     * load is only started from the cover's success callback.
     */
    private boolean resourceready = false;
    private ImmersionBar mImmersionBar;
    /**
     * Rendered from savepicview on the first accepted save or share click and reused afterwards,
     * so later clicks write the same image under a new file name.
     */
    private Bitmap cachebmp;
    /**
     * Loaded once from assets and shared by initTypefont and measureSize, whichever runs first.
     */
    private Typeface typeface;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_haibao_detail);
        // Binding must come before the init calls, which all read the bound fields; initTypefont
        // runs before initData so measureSize finds typeface already loaded.
        ButterKnife.bind(this);
        initView();
        initTypefont();
        initData();
    }

    public void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    public void initData() {
        // Only the presence of the extra is tested, not its value: HaibaoShowDialog puts false and
        // tvFont is still hidden.
        if(getIntent().hasExtra("isShowFont")){
            tvFont.setVisibility(View.GONE);
        }
        bean = (HaibaoItemBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // Builds the offscreen export view before the visible views are filled; it reads bean,
            // so bean must already be assigned.
            measureSize(this);
            haibao_title.setText(bean.getDesc());
            haibao_time.setText(bean.getDate() + " " + bean.getWeek());
            haibao_auth.setText(bean.getAuthor());
            if(TextUtils.isEmpty(bean.getPhotoAuthor())){
                haibao_photo_auth.setVisibility(View.GONE);
            }else{
                haibao_photo_auth.setVisibility(View.VISIBLE);
                haibao_photo_auth.setText(bean.getPhotoAuthor());
            }
            ViewGroup.LayoutParams lp = haibao_pic.getLayoutParams();
            // Cover height is four thirds of the x586 dimension, multiplied before the integer
            // division to keep precision: a 600 px dimension gives 2400 / 3 = 800 px.
            lp.height = getResources().getDimensionPixelSize(R.dimen.x586) * 4 / 3;
            haibao_pic.setLayoutParams(lp);
            Glide.with(this)
                    .load(bean.getImgurl())
                    .transform(new GlideRoundTransform(this,getResources().getDimensionPixelSize(R.dimen.x10)))
                    .dontAnimate()
                    .into(haibao_pic);

            // Without a separate background URL the cover image itself is blurred behind the card
            // and the shadow overlay is shown over it.
            if (TextUtils.isEmpty(bean.getBgimgurl())) {
                covershadow.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(bean.getImgurl())
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this))
                        .into(haibao_detail_bg);
            } else {
                Glide.with(this)
                        .load(bean.getBgimgurl())
                        .crossFade(1000)
                        .into(haibao_detail_bg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // savepicview is null when no bean was passed, hence the check.
        if (savepicview != null) {
            savepicview.destroyDrawingCache();
        }
        super.onDestroy();
    }


    @OnClick(R.id.back_detail_haibao)
    public void dobackClick(View v) {
        onBackPressed();
    }

    @OnClick({R.id.haibao_detail_wechat, R.id.haibao_detail_moment, R.id.haibao_detail_weibo, R.id.haibao_detail_download})
    public void doShareClick(View v) {
        // The four buttons differ only in the platform name passed on; the download button passes
        // an empty name, which viewSaveToImage treats as save-only.
        switch (v.getId()) {
            case R.id.haibao_detail_wechat:
                viewSaveToImage(Wechat.NAME);
                return;
            case R.id.haibao_detail_moment:
                viewSaveToImage(WechatMoments.NAME);
                return;
            case R.id.haibao_detail_weibo:
                viewSaveToImage(SinaWeibo.NAME);
                return;
            case R.id.haibao_detail_download:
                viewSaveToImage("");
                return;
        }
    }

    /**
     * Sends the image at the given file path as an image-only share through the ShareSDK platform
     * looked up by name.
     */
    private void share(String url, String platformname) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(url);
        Platform platform = ShareSDK.getPlatform(platformname);
        platform.share(sp);

    }

    /**
     * Inflates the export layout without a parent and adjusts it for a still image: the share
     * buttons are hidden, the bottom block is shown, and the date moves from the top line into the
     * bottom block as date and weekday on two lines. The display's pixel size is then handed to
     * layoutView.
     */
    public void measureSize(final Activity activity) {
        savepicview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_haibao_detail, null);
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        final int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        LinearLayout share_root = (LinearLayout) savepicview.findViewById(R.id.share_root);
        share_root.setVisibility(View.GONE);
        LinearLayout haibao_img_bottom = (LinearLayout) savepicview.findViewById(R.id.haibao_img_bottom);
        haibao_img_bottom.setVisibility(View.VISIBLE);

        View covershadow = (View) savepicview.findViewById(R.id.covershadow);

        if (bean != null) {
            if (TextUtils.isEmpty(bean.getBgimgurl())) {
                covershadow.setVisibility(View.VISIBLE);
            }
            TextView haibao_time = (TextView) savepicview.findViewById(R.id.haibao_time);
            // The export shows the date only in the bottom block, so the top time line is removed.
            haibao_time.setVisibility(View.GONE);


            TextView haibao_title = (TextView) savepicview.findViewById(R.id.haibao_title);
            haibao_title.setText(bean.getDesc());

            TextView haibao_auth = (TextView) savepicview.findViewById(R.id.haibao_auth);
            haibao_auth.setText(bean.getAuthor());

            TextView haibao_bottom_time = (TextView) savepicview.findViewById(R.id.haibao_bottom_time);
            haibao_bottom_time.setText(bean.getDate() + "\n" + bean.getWeek());

            TextView haibao_photo_auth = (TextView) savepicview.findViewById(R.id.haibao_photo_auth);
            if(TextUtils.isEmpty(bean.getPhotoAuthor())){
                haibao_photo_auth.setVisibility(View.GONE);
            }else{
                haibao_photo_auth.setVisibility(View.VISIBLE);
                haibao_photo_auth.setText(bean.getPhotoAuthor());
            }
            // Normally already set by initTypefont; this load covers a call made before it.
            if(typeface==null){
                typeface= Typeface.createFromAsset(getAssets(), "fonts/FZZYSJW_GXRB.TTF");
            }
            haibao_title.setTypeface(typeface);

            ImageView cover = (ImageView) savepicview.findViewById(R.id.haibao_pic);
            ViewGroup.LayoutParams lp = cover.getLayoutParams();
            // Same four-thirds height as the visible cover so the exported card matches the
            // on-screen one.
            lp.height = getResources().getDimensionPixelSize(R.dimen.x586) * 4 / 3;
            cover.setLayoutParams(lp);
            layoutView(width, height, activity);
        }
    }

    /**
     * Measures the export view with the display width fixed and the display height only as an
     * upper limit, lays it out at the measured size, then loads its images. The cover load's
     * success listener starts the background load, so resourceready is set only after both images
     * are in place.
     */
    public void layoutView(int width, int height, final Activity activity) {
        savepicview.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST lets the view come out shorter than the screen, so the exported bitmap is only
        // as tall as its content.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        savepicview.measure(measuredWidth, measuredHeight);
        savepicview.layout(0, 0, savepicview.getMeasuredWidth(), savepicview.getMeasuredHeight());

        final ImageView cover = (ImageView) savepicview.findViewById(R.id.haibao_pic);
        final ImageView haibao_detail_bg = (ImageView) savepicview.findViewById(R.id.haibao_detail_bg);

        Glide.with(activity)
                .load(bean.getImgurl())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; resourceready
                        // stays false, so save and share clicks have no effect.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {


                        // Mirrors initData: with no background URL the cover image is blurred for
                        // the background.
                        if (TextUtils.isEmpty(bean.getBgimgurl())) {
                            Glide.with(activity)
                                    .load(bean.getImgurl())
                                    .bitmapTransform(new BlurTransformation(activity))
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            haibao_detail_bg.setImageDrawable(resource);
                                            resourceready = true;
                                        }
                                    });
                        } else {
                            Glide.with(activity)
                                    .load(bean.getBgimgurl())
                                    .dontAnimate()
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            haibao_detail_bg.setImageDrawable(resource);
                                            resourceready = true;
                                        }
                                    });
                        }
                        // Returning false lets Glide still place the loaded cover into the
                        // offscreen cover view.
                        return false;
                    }
                })
                .transform(new GlideRoundTransform(this,getResources().getDimensionPixelSize(R.dimen.x10)))
                .dontAnimate()
                .into(cover);

    }

    /**
     * Does nothing until resourceready is true. The first accepted call renders savepicview into
     * cachebmp; every accepted call then writes cachebmp to a new file named with the current
     * millisecond time, and either shows a saved toast or shares that file.
     */
    private void viewSaveToImage(String platform) {
        if (resourceready) {
            if (cachebmp == null) {
                savepicview.setDrawingCacheEnabled(true);
                savepicview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                savepicview.setDrawingCacheBackgroundColor(Color.WHITE);
                cachebmp = viewConversionBitmap(savepicview);
            }
            if (TextUtils.isEmpty(platform)) {
                FileUtils.saveBitmapToSDCard(cachebmp, "gx_haibao" + System.currentTimeMillis());
                TUtils.toast("已保存至手机相册");
            } else {
                String saveurl = FileUtils.saveBitmapToSDCard(cachebmp, "gx_haibao" + System.currentTimeMillis());
                share(saveurl, platform);
            }
        }

    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its current size over a white fill. The view
     * must already have a nonzero size, because Bitmap.createBitmap rejects zero width or height;
     * savepicview gets its size from layoutView.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
    /**
     * Loads the asset font at most once and applies it to the visible title.
     */
    private void initTypefont() {
        if(typeface==null){
            typeface= Typeface.createFromAsset(getAssets(), "fonts/FZZYSJW_GXRB.TTF");
        }
        haibao_title.setTypeface(typeface);

    }
}
