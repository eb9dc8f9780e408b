/*
 * Headless form of the dialog's recording flow: it records 8 kHz mono 16-bit microphone audio into
 * a PCM file in the external cache on a background thread, then converts it to WAV and uploads it.
 * startRecordorReStart builds the AudioRecord on first use and starts the thread, and stopRecord
 * clears the volatile loop flag. The thread then converts the file and calls uploadFile, whose
 * successful result reaches the listener. destroy shares the volatile destroyed and isRecording
 * flags with the thread: the thread releases the recorder in its finally block when destroyed is
 * set, and destroy releases it directly when no recording is marked as running.
 */
package cn.com.zennotor.client.custorm;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PcmToWavUtil;
import cn.com.zennotor.client.utils.TUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceRecordUtils {

    private AudioRecord mAudioRecord;
    private File pcmFile;
    private File handlerWavFile;
    private Integer mRecordBufferSize;
    private volatile boolean mWhetherRecord;
    /**
     * Never reset, so one AudioRecord serves every recording of this instance.
     */
    private boolean recordinited = false;
    private VoiceRecordDialogListener listener;
    /**
     * Set before the thread starts and cleared in the thread's finally block; destroy reads it to
     * decide who releases the recorder.
     */
    private volatile boolean isRecording = false;
    /**
     * Set once by destroy and never cleared; it suppresses conversion and upload and makes the
     * thread release the recorder.
     */
    private volatile boolean destroyed = false;

    private Context context;

    public VoiceRecordUtils(Context context) {
        this.context = context;

    }

    public void setListener(VoiceRecordDialogListener listener) {
        this.listener = listener;
    }

    public void startRecordorReStart() {
        if (!recordinited) {
            recordinited = true;
            initMinBufferSize();
            initAudioRecord();
        }
        // Set before the thread exists, so a destroy in between leaves the release to the thread.
        isRecording = true;
        startRecord();
    }

    private void initMinBufferSize() {
        mRecordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    private void initAudioRecord() {
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mRecordBufferSize);
    }

    private void startRecord() {
        // Fixed path, truncated on each new recording.
        pcmFile = new File(context.getExternalCacheDir().getPath(), "audioRecord.pcm");
        mWhetherRecord = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                FileOutputStream fileOutputStream = null;
                try {

                    fileOutputStream = new FileOutputStream(pcmFile);
                    byte[] recordBuffer = new byte[mRecordBufferSize];
                    while (mWhetherRecord) {
                        int read = mAudioRecord.read(recordBuffer, 0, recordBuffer.length);
                        if (read > 0) {
                            fileOutputStream.write(recordBuffer, 0, read);
                            fileOutputStream.flush();
                        }
                    }
                    mAudioRecord.stop();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // A destroyed instance stops after writing the PCM file, with no WAV
                    // conversion and no upload.
                    if (!destroyed) {
                        addHeadData();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mAudioRecord.stop();

                } catch (IOException e) {
                    e.printStackTrace();
                    mAudioRecord.stop();
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } finally {
                    // Runs on every exit path, including the two exception paths.
                    if (destroyed) {
                        mAudioRecord.release();
                    }
                    isRecording = false;
                }

            }
        }).start();
    }

    private void addHeadData() {
        pcmFile = new File(context.getExternalCacheDir().getPath(), "audioRecord.pcm");
        handlerWavFile = new File(context.getExternalCacheDir().getPath(), "audioRecord_handler.wav");
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        pcmToWavUtil.pcmToWav(pcmFile.toString(), handlerWavFile.toString());
        // Called on the recording thread; the request itself subscribes on io and delivers results
        // on the main thread.
        uploadFile();
    }

    public void stopRecord() {
        mWhetherRecord = false;
    }

    public void destroy() {
        destroyed = true;
        stopRecord();
        // With no recording marked as running, no thread is left to release the recorder, so it is
        // released here.
        if (!isRecording && mAudioRecord != null) {
            mAudioRecord.release();
        }
    }


    /**
     * 上传文件
     */
    private void uploadFile() {

        //创建RequestBody对象，用于将请求体中的数据以流的方式写入到服务器
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), handlerWavFile);
        //参数分别是上传服务器端时定义的名字,文件名,RequestBody对象
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", handlerWavFile.getName(), requestFile);

        Factory.provideHttpServiceFormData().requestUploadWork(body)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                               @Override
                               public void call(BaseEntity<String> stringBaseEntity) {
                                   if (stringBaseEntity != null) {
                                       // Success only informs the listener when data is non-empty;
                                       // failures show a toast, and this class keeps no state to
                                       // reset.
                                       if ("200".equals(stringBaseEntity.code)) {
                                           LogUtils.e("上传成功，地址：" + stringBaseEntity.data);
                                           if (listener != null && !TextUtils.isEmpty(stringBaseEntity.data)) {
                                               listener.onSubmitSuccess(stringBaseEntity.data);
                                           }
                                       } else {
                                           TUtils.toast("上传失败");
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("异常-->" + throwable.toString());
                                TUtils.toast("上传失败，请重试");

                            }
                        });

    }

    /**
     * A separate type from the dialog's listener interface with the same single method.
     */
    public interface VoiceRecordDialogListener {
        void onSubmitSuccess(String url);
    }

    /**
     * Sets the same field as setListener.
     */
    public void setDialogListener(VoiceRecordDialogListener listener) {
        this.listener = listener;
    }


}
