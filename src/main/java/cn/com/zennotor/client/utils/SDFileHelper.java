/*
 * Downloads an image by URL with Glide as encoded bytes, writes them to a folder on external
 * storage and broadcasts a media-scan request for the new file. savePicture saves under gxrb and
 * shows toasts. savePictureWithoutToast saves under gxrbcode and reports the path to a
 * SavePicListener. The stored context serves Glide, the toasts and the broadcast, so a save needs
 * a helper built with the Context constructor.
 */
package cn.com.zennotor.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

public class SDFileHelper {
		private Context context;

	    public SDFileHelper(){}

	    public SDFileHelper(Context context){
	        this.context = context;
	    }

	    /**
	     * Glide loads asynchronously and calls onResourceReady only after a successful load. Write
	     * exceptions are caught and printed there, so the caller receives no result either way.
	     */
	    public void savePicture(final String fileName, String url)  {
	        Glide.with(context)
	                .load(url)
	                .asBitmap()
	                .toBytes()
	                .into(new SimpleTarget<byte[]>() {
	                    @Override
	                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
	                        try {
	                            savaFileToSD(fileName, bytes);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                });
	    }

	    /**
	     * Runs the same download as savePicture, but the listener is called only after a
	     * successful write. A load failure, unmounted storage or a write error never reaches it.
	     */
	    public void savePictureWithoutToast(final String fileName, String url, final SavePicListener savePicListener)  {
	        Glide.with(context)
	                .load(url)
	                .asBitmap()
	                .toBytes()
	                .into(new SimpleTarget<byte[]>() {
	                    @Override
	                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
	                        try {
	                            savaFileToSDwithoutToast(fileName, bytes, savePicListener);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                });
	    }


	    public void savaFileToSD(String filename, byte[] bytes) throws Exception {
	        //如果手机已插入sd卡,且app具有读写sd卡的权限
	        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	            // Files go under gxrb in the external storage root. The result of mkdirs is not
	            // checked, so a directory that cannot be made surfaces as an exception from
	            // FileOutputStream.
	            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/gxrb";
	            File dir = new File(filePath);
	            if(!dir.exists()){
	                dir.mkdirs();
	            }

	            //输出流
	            String filepath=filePath+"/"+filename;
	            // An existing file with the same name is overwritten. close runs in finally, and
	            // if write throws, the exception skips both the toast and the scan.
	            FileOutputStream outputStream = new FileOutputStream(filepath);
	            try {
	                outputStream.write(bytes);
	            } finally {
	                outputStream.close();
	            }
	            Toast.makeText(context, "图片已成功保存到"+filePath, Toast.LENGTH_SHORT).show();
	            //通知媒体库扫描新文件
	            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	            Uri uri = Uri.fromFile(new File(filepath));
	            intent.setData(uri);
	            // The broadcast asks the media scanner to index the file, so it shows up in media
	            // apps.
	            context.sendBroadcast(intent);

	        }else{
	            Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
	        }
	    }
	    
	    public void savaFileToSDwithoutToast(String filename, byte[] bytes, SavePicListener savePicListener) throws Exception {
	        //如果手机已插入sd卡,且app具有读写sd卡的权限
	        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	            // Uses gxrbcode rather than gxrb. When storage is not mounted this method shows
	            // nothing and calls no listener.
	            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/gxrbcode";
	            File dir = new File(filePath);
	            if(!dir.exists()){
	                dir.mkdirs();
	            }

	            //输出流
	            String filepath=filePath+"/"+filename;
	            FileOutputStream outputStream = new FileOutputStream(filepath);
	            try {
	                outputStream.write(bytes);
	            } finally {
	                outputStream.close();
	            }
	            //通知媒体库扫描新文件
	            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	            Uri uri = Uri.fromFile(new File(filepath));
	            intent.setData(uri);
	            context.sendBroadcast(intent);
	            // Receives the full path of the written file, after the scan request has been
	            // sent.
	            savePicListener.dosavesuccess(filepath);
	        }
	    }

	    /**
	     * Callers subclass this to learn where the file was written.
	     */
	    public static abstract class SavePicListener{
	    	public abstract void dosavesuccess(String filepath);//回调方法
	    }
}
