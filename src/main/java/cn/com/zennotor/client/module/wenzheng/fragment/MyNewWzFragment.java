/*
 * Collects a new submission (title, content, address, a public/private choice and photos from the
 * nine-photo layout) and sends it to the server. The commit button checks login and input, shows a
 * progress dialog, and then either uploads the photos first or sends straight away. uploadPhoto
 * shrinks each picked file through encode and getCompress, joins the Base64 strings and, on
 * success, fills picList with the returned names before calling sendWenzheng. Both requests run on
 * the IO scheduler and report on the main thread, where they reset the form or toast the error.
 * Picking and previewing photos go through the picker library's activities and return via
 * onActivityResult.
 */
package cn.com.zennotor.client.module.wenzheng.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.module.wenzheng.adapter.Image0Adapter;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyNewWzFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.et_title_id)
    EditText etTitleId;
    @BindView(R.id.tv_location)
    EditText tv_location;
    @BindView(R.id.et_content_id)
    EditText etContentId;
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    @BindView(R.id.togglebutton_wz)
    ToggleButton togglebutton_wz;
    @BindView(R.id.btn_commit)
    Button send_tool_bar;
    private Image0Adapter mAdapter;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * title and content are read from the edit texts on each commit click; areaid is read from the
     * fragment arguments in initView.
     */
    private String title, content, areaid;
    /**
     * Holds "1" or "0", set by the toggle listener and sent unchanged as the ispublic parameter.
     */
    private String ispublic = "1";
    private String[] pic;
    /**
     * Image names returned by the upload, joined into the pic parameter by sendWenzheng and
     * cleared after a successful send.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * While true, checkData refuses a commit; the upload result and both error handlers set it
     * back to false.
     */
    private boolean flag = false;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * onActivityResult reads the "location" extra only when both the request code and the result
     * code match these values.
     */
    public static final int GET_LOCATION_REQUEST = 192;
    public static final int GET_LOCATION_RESULT = 193;


    /**
     * initView reads back only areaid; the title argument is stored but this class never reads it.
     */
    public static MyNewWzFragment newInstance(String title, String areaid) {
        MyNewWzFragment myNewWzFragment = new MyNewWzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("areaid", areaid);
        myNewWzFragment.setArguments(bundle);
        return myNewWzFragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_main3;
    }


    @Override
    public void initView() {
        // Expects the arguments set by newInstance.
        areaid = getArguments().getString("areaid");
        tv_location.setText(spu.getLocationName());
    }

    @Override
    public void initData() {
        nine_photo.setDelegate(this);
        // Checked maps to "1" and unchecked to "0", so ispublic always holds one of these two
        // strings.
        togglebutton_wz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtils.i("ispublic---1111-" + isChecked);
                    ispublic = "1";
                } else {
                    LogUtils.i("ispublic---0000-" + isChecked);
                    ispublic = "0";
                }
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getsend();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void getsend() {
        send_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the login page opens and nothing is sent.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    title = etTitleId.getText().toString();
                    content = etContentId.getText().toString();
                    if (checkData()) {
                        showDialog();
                        // With photos, uploadPhoto runs first and calls sendWenzheng itself on
                        // success; in both paths the request callbacks dismiss the dialog.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhoto();
                        } else {
                            sendWenzheng();
                        }
                    }
                }
            }
        });
    }


    /**
     * 发送问政到服务器
     */
    private void sendWenzheng() {
        // Every name gets a trailing comma, so ["a", "b"] becomes "a,b,", and an empty picList
        // gives "".
        String image = "";
        for (int i = 0; i < picList.size(); i++) {
            image += picList.get(i) + ",";
        }
        Map<String, String> params = new HashMap<>();
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);

        }
        params.put("title", title);
        params.put("content", content);
        params.put("address", tv_location.getText().toString().trim());
        params.put("ispublic", ispublic);
        params.put("pic", image);
        params.put("area_id", areaid);
        LogUtils.i("ispublic----" + ispublic + "----------" + spu.getUser().getUid() + "---" + title);
        LogUtils.i("area_id" + areaid);
        // The filter returns true for every entity, so each response reaches the subscriber.
        Factory.provideHttpService2().sendWenZheng(params).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // A code of "200" clears the title, content, picList and the photo grid;
                        // any other code only shows the server message.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                            etTitleId.setText("");
                            etContentId.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("上传成功");
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        LogUtils.e("异常-->" + throwable.toString());
                        disMissDialog();
                        TUtils.toast("上传失败");
                    }
                });
    }

    /**
     * Returns true only when the title is non-empty and no upload is flagged; the content may be
     * empty.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");

        } else if (flag) {
            TUtils.toast("正在上传");

        } else {
            return true;
        }
        return false;
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        String filed = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            // Each image is decoded, shrunk and Base64-encoded, followed by a comma.
            filed += encode(nine_photo.getData().get(i)) + ",";//压缩并编码所有图片
        }
        // Drops the last comma; the click handler calls this only when the grid holds at least one
        // photo, so the string is never empty here.
        filed = filed.substring(0, filed.length() - 1);
        map.put("bpic", filed);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        // Here the map is wrapped by ParamUtils.getRequestParam, while sendWenzheng passes its map
        // directly.
        Factory.provideHttpService2().uploadPic(ParamUtils.getRequestParam(map)).
                onBackpressureBuffer().
                subscribeOn(Schedulers.io()).
                filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity userEntity) {
                        return true;
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity userEntity) {
                        LogUtils.e("code---" + userEntity.code);
                        flag = false;
                        if ("200".equals(userEntity.code)) {
                            // data must be a comma-separated String. picList is refilled with
                            // its parts for sendWenzheng.
                            String images = (String) userEntity.data;
                            // For example, "x.jpg,y.jpg" yields two entries; picList is cleared
                            // first so that names from an earlier upload are not sent again.
                            pic = images.split(",");
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            sendWenzheng();
                        } else {
                            disMissDialog();
                            // On failure the toast shows the response code rather than its
                            // message.
                            TUtils.toast(userEntity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        LogUtils.e("异常-->" + throwable.toString());
                        TUtils.toast("上传图片过大,去掉几张图片吧");
                        disMissDialog();
                    }
                });
    }

    /**
     * Decodes the file once at full size to measure it, decodes it again with the sample size from
     * getCompress, and returns that smaller bitmap as JPEG bytes in Base64.
     */
    private String encode(String filed) {
        Bitmap bit = BitmapFactory.decodeFile(filed);
        LogUtils.i("bit-------压缩前图片的大小" + bit.getByteCount() + "M宽度为"
                + bit.getWidth() + "高度为" + bit.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getCompress(filed, bit);
        LogUtils.i("bit----" + options.inSampleSize);
        Bitmap scaled = BitmapFactory.decodeFile(filed, options);

        LogUtils.i("bit-------压缩后图片的大小" + scaled.getByteCount() + "M宽度为"
                + scaled.getWidth() + "高度为" + scaled.getHeight());
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Quality 100 means the size is cut only by the sample size, not by JPEG quality.
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, and these stay inside the joined
        // bpic string.
        String res = Base64.encodeToString(bytes, Base64.DEFAULT);
        //...we are done, ensure that we don't leak the bitmaps
        bit.recycle();
        scaled.recycle();
        return res;
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // Reads the raw file bytes with no decoding or resizing and encodes them to Base64.
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // RxPermissions emits true only when both the camera and the storage permission are
        // granted; otherwise a dialog offers the app's settings page.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    new AlertDialog.Builder(activity)
                            .setTitle("应用缺少相机权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package Uri opens the details page for this app.
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                } else {
                    choicePhotoWrapper();
                }
            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current grid list is passed as both the preview and the selected set, so the preview
        // starts with every photo selected.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * 打开图片选择页面
     */
    private void choicePhotoWrapper() {
        // Photos taken with the camera are saved in a "guangxi" folder on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "guangxi");

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // removeAll followed by addAll drops duplicates and moves the newly selected paths to the
        // end of the grid.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> models = new ArrayList<>();
            ArrayList<String> selectdPhotos = new ArrayList<>();
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> data1 = nine_photo.getData();
            data1.removeAll(selectedPhotos);
            data1.addAll(selectedPhotos);
            nine_photo.setData(data1);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (resultCode == GET_LOCATION_RESULT && requestCode == GET_LOCATION_REQUEST) {
            tv_location.setText(data.getStringExtra("location"));
        }

    }

    /**
     * 压缩图片
     */
    public Bitmap bitmap(String path) {

        // Decodes the file at full size to log its size, then decodes it again at one third of its
        // width and height and returns only that second bitmap.
        Bitmap bm = null;
// 图片原始属性参数的对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        bm = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩前图片的大小" + (bm.getByteCount() / 1024) / 1024 + "M宽度为"
                + bm.getWidth() + "高度为" + bm.getHeight());
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 3;
        bm = BitmapFactory.decodeFile(path, options1);
        Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024) / 1024 + "M宽度为"
                + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }

    /**
     * 根据图片大小计算采样率
     */
    private int getCompress(String filed, Bitmap bit) {
        // Size in whole megabytes, using integer division, so 12,000,000 bytes counts as 11.
        int size = (bit.getByteCount() / 1024) / 1024;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sizes of 4 MB or less, including 0, keep the default sample size of 4.
        int opt = 4;
        if (size <= 49 && size > 36) {
            opt = 14;
        } else if (size <= 36 && size > 25) {
            opt = 12;
        } else if (size <= 25 && size > 16) {
            opt = 10;
        } else if (size <= 16 && size > 9) {
            opt = 8;
        } else if (size <= 9 && size > 4) {
            opt = 6;
        } else if (size > 4) {
            options.inSampleSize = 2;
            Bitmap bit1 = BitmapFactory.decodeFile(filed, options);
            opt = getCompress(filed, bit1);
        }
        return opt;
    }

}
