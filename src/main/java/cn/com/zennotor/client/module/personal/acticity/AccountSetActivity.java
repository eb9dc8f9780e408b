/*
 * Shows the signed-in user's stored profile (avatar, nickname, intro, birthday, sex, region) and
 * lets each row be changed. Sex and birthday go through ChangeType, which posts a signed request,
 * stores the returned user in spu and re-runs init to refresh the rows. Nickname, intro and region
 * open dialogs, and their rows refresh from spu when a ChangeNameEvent or ChangeLocationEvent
 * arrives. The avatar path picks or shoots an image, crops it with a request code of
 * RESULT_REQUEST_CODE, writes the crop to imgFile and uploads it as base64 through uploadPhoto.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.event.ChangeLocationEvent;
import cn.com.zennotor.client.model.event.ChangeNameEvent;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.module.personal.dialog.ChangeLocationDialog;
import cn.com.zennotor.client.module.personal.dialog.ChangeNameOrSignDialog;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.com.zennotor.client.utils.TextUtils;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description :accountSetActivity
 */

public class AccountSetActivity extends ToolBarActivityWhite {

    /**
     * Distinct request codes that onActivityResult switches on; RESULT_REQUEST_CODE is shared by
     * both crop paths.
     */
    private static final int IMAGE_REQUEST_CODE = 450;

    private static final int CAMERA_REQUEST_CODE = 451;

    private static final int RESULT_REQUEST_CODE = 452;


    @BindView(R.id.title_toolbar)
    TextView tv_title;


    @BindView(R.id.iv_user_account_activity)
    CircleImageView iv_user_account_activity;

    @BindView(R.id.tv_nickname_account_activity)
    TextView tv_nickname_account_activity;

    @BindView(R.id.tv_introduce_activity_account)
    TextView tv_introduce_activity_account;

    @BindView(R.id.tv_brith_account_activity)
    TextView tv_brith_account_activity;

    @BindView(R.id.tv_sex_account_activity)
    TextView tv_sex_account_activity;

    @BindView(R.id.tv_locate_account_activity)
    TextView tv_locate_account_activity;

    /**
     * Labels for the avatar source dialog, where index 0 is the local gallery and index 1 is the
     * camera, matching the cases in changePhoto.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * Target file for the cropped avatar, set in onCreate from getImgPath and read by uploadPhoto
     * and the no-argument startPhotoZoom.
     */
    private File imgFile;
    /**
     * Index 0 is sent as sex code "1" and index 1 as "2", the same codes init maps back to these
     * labels.
     */
    private String[] items_sex = new String[]{"男","女"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("账户设置");
        // init runs before imgFile is set, so it must not depend on imgFile.
        init();
        imgFile = getImgPath();
    }

    /**
     * Fills the rows from the user cached in spu; it runs at start and again after each successful
     * ChangeType via the handler.
     */
    private void init() {
        if (spu.getUser() != null) {
            Glide.with(this).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.head).dontAnimate().into(iv_user_account_activity);
            LogUtils.e("bitmap_--" + spu.getUser().getAvatar_path());

            // Nickname and intro are shortened to 8 by TextUtils.getLengthText before display.
            tv_nickname_account_activity.setText(TextUtils.getLengthText(spu.getUser().getNickname(),8));
            tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(),8));
        }
        if (spu.getUser().getBirthday() != null) {
            tv_brith_account_activity.setText(spu.getUser().getBirthday());
        }
        if (spu.getUser().getSex() != null) {
            // Any sex code other than "1" or "2" leaves the row's text as it was.
            if ("1".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("男");
            } else if ("2".equals(spu.getUser().getSex())) {
                tv_sex_account_activity.setText("女");
            }
        }
        if (spu.getUser().getRegion() != null) {
            tv_locate_account_activity.setText(spu.getUser().getRegion());
        }
    }




    @Override
    public int setMyContentView() {
        return R.layout.activity_account_set;
    }

    /**
     * One handler serves all six rows, and the switch picks the action by view id.
     */
    @OnClick({R.id.introduce_activity_account_set,R.id.phonto_activity_account_set,R.id.nickname_activity_account_set,R.id.sex_activity_account_set,R.id.brith_activity_account_set,R.id.locate_activity_account_set})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.phonto_activity_account_set:
                changePhoto();
                break;
            case R.id.nickname_activity_account_set:
                // Mode 0 of ChangeNameOrSignDialog is opened from the nickname row and mode 1 from
                // the intro row; this screen shows the new values when a ChangeNameEvent arrives.
                ChangeNameOrSignDialog changeNameDialog = new ChangeNameOrSignDialog(this, R.style.ChangeNamedialog,0);
                changeNameDialog.show();
                break;
            case R.id.introduce_activity_account_set:
                ChangeNameOrSignDialog changeNameDialog_1 = new ChangeNameOrSignDialog(this, R.style.ChangeNamedialog,1);
                changeNameDialog_1.show();
                break;
            case R.id.sex_activity_account_set:
                changeSex();
                break;
            case R.id.brith_activity_account_set:
                DateShowDialog();
                break;
            case R.id.locate_activity_account_set:
                ChangeLocationDialog changeLocationDialog = new ChangeLocationDialog(activity, R.style.location_style);
                changeLocationDialog.show();
                break;
        }
    }

    /**
     * Offers the two labels in items_sex; a tap sends the matching code through ChangeType, while
     * the negative button calls disMissDialog.
     */
    private void changeSex() {
        new AlertDialog.Builder(this)
                // The title was "修改昵称", copied from the nickname row; this dialog changes the sex.
                .setTitle("修改性别")//提示框标题
                .setItems(items_sex,new DialogInterface.OnClickListener() {//提示框内容
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0:
                                ChangeType("sex","1");
                                break;
                            case 1:
                                ChangeType("sex","2");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        disMissDialog();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Opens a date picker preset to today and accepts only dates that are not after today.
     */
    public void DateShowDialog() {
        //通过Calendar获取系统时间
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dataPick = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, so it gets 1 added, and there is no zero padding: the
                // 5th of month index 2 becomes "<year>-3-5".
                String brithday = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                // The three nested checks compare year, then month, then day against today. For
                // example, if today is day 10 of month index 4 in the current year, picking day 11
                // of that month passes the first two checks and is rejected by the third.
                if (year > c.get(Calendar.YEAR)) {
                    TUtils.toast("请选择正确的日期");
                } else {
                    if(year == c.get(Calendar.YEAR) && monthOfYear > c.get(Calendar.MONTH)) {
                        TUtils.toast("请选择正确的日期");
                    } else {
                        if(year == c.get(Calendar.YEAR) && monthOfYear == c.get(Calendar.MONTH) && dayOfMonth > c.get(Calendar.DATE)) {
                            TUtils.toast("请选择正确的日期");
                        } else {
                            ChangeType("birthday",brithday);
                        }
                    }
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dataPick.setCancelable(true);
        dataPick.show();
    }


    /**
     * Sends one profile field (type = value) plus uid and a sign to changeUser. On code "200" it
     * replaces the cached user with the response's data and asks the handler to re-run init.
     */
    private void ChangeType(final String type, final String value) {
        Map<String, String> map = new HashMap<>();
        map.put(type, value);
        map.put("uid",spu.getUser().getUid());

        StringBuffer sb = new StringBuffer();
        // The sign is the MD5 of this prefix followed by the fields joined with no separators. For
        // type "sex", value "2" and uid "42", the hashed text is prefix + "sex=2uid=42".
        sb.append("YOUR_SIGN_KEY");
        sb.append(type+"=");
        sb.append(value);
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign",sign);
        // The request runs on the io scheduler and its callbacks run on the main thread.
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map)).
                onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    // Lets every response through; it only logs the response code.
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("photo",userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // On any other code only the server's msg is shown, and spu stays
                        // unchanged.
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast(userEntity.msg);
                            spu.setUser(userEntity.data);
                            LogUtils.e("birth" + spu.getUser().getBirthday());
                            // Already on the main thread because of observeOn, so the message only
                            // defers init to a later turn of the looper.
                            Message msg = handler.obtainMessage();
                            msg.what = 200;
                            handler.sendMessage(msg);
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("修改失败");
                    }
                });
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * activity, the main thread. The only what-value it handles is 200.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    init();
                    break;
            }
        }
    };


    /**
     * Re-reads nickname and intro from spu rather than from the event, so spu must already hold
     * the new values when the event arrives.
     */
    @Subscribe
    public void onEventMainThread(ChangeNameEvent event) {
        LogUtils.i("登录成功");
        event.isNameChange();
        tv_nickname_account_activity.setText(TextUtils.getLengthText(spu.getUser().getNickname(),8));
        tv_introduce_activity_account.setText(TextUtils.getLengthText(spu.getUser().getDesc(),8));
        if(spu.getWifi().equals("1")) {

        }

    }





    /**
     * Shows the region cached in spu when a location change is announced.
     */
    @Subscribe
    public void onEventMainThread(ChangeLocationEvent event) {
        LogUtils.i("登录成功");
        event.islocationChange();
        tv_locate_account_activity.setText(spu.getUser().getRegion());
    }


    /**
     * Builds the avatar source dialog. Both branches hand an image path to the Durban cropper,
     * whose result comes back to onActivityResult as RESULT_REQUEST_CODE.
     */
    public void changePhoto() {
        //创建一个AlertDialog，点击头像后，用来选择从拍照还是图库获取图片
        new AlertDialog.Builder(this)
                .setTitle("设置头像")//提示框标题
                .setItems(items, new DialogInterface.OnClickListener() {//提示框内容
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //创建图库模式并创建回调函数
                                Widget widget = Widget.newLightBuilder(AccountSetActivity.this)
                                        .title("选择图片")
                                        .statusBarColor(Color.WHITE)
                                        .toolBarColor(Color.WHITE)
                                        .navigationBarColor(Color.WHITE)
                                        .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                                        .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                                        .buttonStyle(
                                                Widget.ButtonStyle.newLightBuilder(AccountSetActivity.this)
                                                        .setButtonSelector(Color.WHITE, Color.WHITE)
                                                        .build())
                                        .build();
                                // selectCount(1) caps the choice at one image, so the result
                                // handler reads only element 0; camera(true) also allows shooting
                                // from inside the gallery.
                                Album.image(AccountSetActivity.this) // 选择图片。
                                        .multipleChoice()
                                        .widget(widget)
                                        .requestCode(200)
                                        .camera(true)
                                        .columnCount(1)
                                        .selectCount(1)
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                                startPhotoZoom(result.get(0).getPath());
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {

                                            }
                                        })
                                        .start();
                                break;
                            // Camera branch: the library passes the saved photo's path to
                            // onResult, which goes straight to the cropper.
                            case 1:
                                //创建拍照模式并创建回调函数
                                Album.camera(AccountSetActivity.this) // 启动相机。
                                        .image() // 拍照。
                                        .requestCode(CAMERA_REQUEST_CODE)
                                        .onResult(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {
                                                LogUtils.e("string--"+result);
                                                startPhotoZoom(result);
                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(int requestCode, @NonNull String result) {
                                                TUtils.toast("取消");
                                            }
                                        })
                                        .start();
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Chooses the external storage root when it is mounted or not removable, otherwise the app
     * cache dir, and returns App.getFile for "cyol/faceImage.jpg" under that directory.
     */
    public File getImgPath() {
        File cacheFileDir = null;

        //判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机机身内存
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            //获取文件夹路径
            cacheFileDir = Environment.getExternalStorageDirectory();
        } else {
            //没有SD卡的时候获取应用程序自己的缓存路径
            cacheFileDir = getApplicationContext().getCacheDir();
        }
        //判断此文件夹是否存在，没有则创建
        if (cacheFileDir != null && !cacheFileDir.exists()) {
            // Only the base directory is created here; the "cyol" segment is passed on to
            // App.getFile.
            cacheFileDir.mkdirs();
        }
        //获取头像文件并返回
        File cacheFile = App.getFile(cacheFileDir.getAbsolutePath() + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
        return cacheFile;
    }


    /**
     * The gallery and camera cases start the system crop from a Uri; the crop case decodes the
     * cropped file and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:   //返回从图库中读取的图片
                // A null Intent, for example when the picker was closed, starts no crop.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:  //调用相机后返回
                // Crops the file at imgFile through the no-argument startPhotoZoom.
                startPhotoZoom();
                break;
            case RESULT_REQUEST_CODE:  //完成裁剪后返回
                // Only a crop goes on: a cancel (the crop screen's back arrow) also brings data, with
                // an empty list, and get(0) threw.
                if (resultCode == RESULT_OK && data != null) {

                    // Durban.parseResult gives the cropped file paths, and only the first is
                    // decoded.
                    Bitmap bitmap = BitmapFactory.decodeFile(Durban.parseResult(data).get(0));
                    uploadPhoto(bitmap);
                }
                break;
        }
        // Calls super after handling every code, including ones not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap to imgFile as PNG (the quality value has no effect on PNG), then posts it
     * as base64 with uid and a sign to changeUser_PHOTO. If the file can't be opened, the
     * exception is only printed and the upload still goes ahead.
     */
    private void uploadPhoto(Bitmap photo) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The bitmap is base64-encoded twice, once for the avatar field and once for the sign
        // text, so both must give the same string.
        Map<String, String> map = new HashMap<>();
        map.put("avatar", CipherUtils.base64Encode(photo));
        map.put("uid", spu.getUser().getUid());

        // Same sign scheme as ChangeType: MD5 of the prefix + "avatar=" + base64 + "uid=" + uid,
        // with no separators.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");
        sb.append("avatar=");
        sb.append(CipherUtils.base64Encode(photo));
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        Factory.provideHttpService().changeUser_PHOTO(ParamUtils.getRequestParam(map)).
                onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("photo", userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast(userEntity.msg);
                            spu.setUser(userEntity.data);
                            // Reloads the avatar from the path the server returned, not from the
                            // local bitmap.
                            Glide.with(AccountSetActivity.this).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.head).dontAnimate().into(iv_user_account_activity);
                            Intent intent = new Intent();
                            // Tells other components with a broadcast of this action that the user
                            // data has changed.
                            intent.setAction("com.hzpd.cms.user");
                            sendBroadcast(intent);
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("头像上传失败");
                    }
                });
    }

    /**
     * Crops the image already saved at imgFile by passing its file Uri to the system crop intent.
     */
    public void startPhotoZoom() {
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    /**
     * Opens the Durban cropper on one image path, locked to a 1:1 ratio, at most 200 by 200, saved
     * as JPEG at quality 90. The controller is built with enable(false).
     */
    public void startPhotoZoom(String imagePathList)
    {
        Durban.with(this)
                // 头标题：
                .title("图片裁剪")
                // 状态栏颜色：
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                // 裁剪界面标题栏颜色：
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                // 导航栏颜色：
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                // 需要裁剪的图片位置：
                .inputImagePaths(imagePathList)
                // 图片输出规则，这里设置你需要的最大宽度和高度：
                .maxWidthHeight(200, 200)
                // 裁剪比例，就是宽度和高度的比例：
                .aspectRatio(1,1)
                // 图片压缩格式：
                .compressFormat(Durban.COMPRESS_JPEG)
                // 图片压缩质量(0-100)
                .compressQuality(90)
                // 手势操作：
                .gesture(Durban.GESTURE_ALL)
                // 控制器设置：
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                // 开始裁剪：
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    /**
     * Crops through the system crop action rather than Durban: 1:1, output 320 by 320, with
     * return-data set so the bitmap comes back in the result. A null uri starts nothing.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        /*打开截图*/
        intent.putExtra("crop", "true");
        /*裁剪框比例*/
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        /*输出图片大小*/
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        /*return-data为true时，会直接返回bitmap数据*/
        intent.putExtra("return-data", true);

        // Uses the same request code as the Durban crop, so onActivityResult handles both through
        // the same branch.
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so no more change events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
