/*
 * Bottom-anchored dialog that records up to about a minute of 8 kHz mono 16-bit microphone audio,
 * plays it back and uploads it. A tap on the record button starts a background thread that streams
 * AudioRecord samples into a PCM file in the external cache. A second tap, or the 59-second
 * auto-stop, clears a volatile flag; the thread then leaves its loop, wraps the PCM in a WAV
 * header and publishes the file in handlerWavFile. Play and submit both work from that WAV file
 * and refuse while it is null. One Timer and one seconds counter serve both the recording and the
 * playback display, so starting either mode cancels the other's timer, and dismiss waits for the
 * thread before releasing the recorder, player and timer.
 */
package cn.com.zennotor.client.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PcmToWavUtil;
import cn.com.zennotor.client.utils.TUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.firezenk.audiowaves.Visualizer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceRecordDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView voice_record_cancel;
    private TextView voice_record_time;
    private TextView voice_record_start_tv;
    private TextView voice_play_start_tv;
    private TextView voice_record_submit;
    private ImageView voice_record_start_bu;
    private ImageView voice_play_start_bu;
    private LinearLayout voice_record_root;
    private LinearLayout voice_play_root;
    private View view;
    private Visualizer visualizer;
    /**
     * Elapsed seconds shown in voice_record_time; reset to 0 when a recording starts or playback
     * starts from the beginning, and kept across a playback pause so the count resumes.
     */
    private int seconds = 0;
    /**
     * Drives the one-second ticks of whichever mode is active; set to null after a pause or a stop
     * and recreated on the next start.
     */
    private Timer timer;
    private MediaPlayer mMediaPlayer;
    /**
     * True from the tap that starts playback, even while the player is still preparing, until
     * pause or completion; decides which branch the play button takes.
     */
    private boolean isplaying = false;
    private boolean isRecording = false;
    private boolean isFirstPlay = true;//是否是第一次播放第一次播放需要先配置播放器并且生成标记 然后在播放
    private boolean isfirstRecord = true;


    private AudioRecord mAudioRecord;
    private File pcmFile;
    /**
     * Null while a recording runs or its WAV conversion is unfinished, and before any recording;
     * written by the recording thread and read on the main thread.
     */
    private File handlerWavFile;
    /**
     * Minimum buffer size for the recorder format, used both to build the AudioRecord and as the
     * size of each read buffer.
     */
    private Integer mRecordBufferSize;
    /**
     * Loop flag written on the main thread and polled by the recording thread; volatile so the
     * thread sees the stop request.
     */
    private volatile boolean mWhetherRecord;
    /**
     * The AudioRecord is built on the first recording and reused for every re-record until the
     * dialog is dismissed.
     */
    private boolean recordinited = false;
    /**
     * Latest recording thread, joined before a new recording and in dismiss so that its read loop
     * and WAV conversion have finished.
     */
    private Thread mRecordThread;
    private VoiceRecordDialogListener listener;

    public VoiceRecordDialog(Context context) {
        super(context);
        // The context must be an Activity: it supplies the window service, resources, cache
        // directory and startActivity used throughout.
        this.activity = (Activity) context;
    }

    public VoiceRecordDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, so the view fields stay null until the dialog is first shown; the window
     * spans the display width, takes its height from a dimension resource and sits at the bottom
     * centre.
     */
    private void init() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_voicerecord, null);

        voice_record_time = (TextView) view.findViewById(R.id.voice_record_time);
        voice_record_start_bu = (ImageView) view.findViewById(R.id.voice_record_start_bu);
        voice_play_start_bu = (ImageView) view.findViewById(R.id.voice_play_start_bu);
        voice_record_start_tv = (TextView) view.findViewById(R.id.voice_record_start_tv);
        voice_play_start_tv = (TextView) view.findViewById(R.id.voice_play_start_tv);
        voice_record_submit = (TextView) view.findViewById(R.id.voice_record_submit);
        voice_record_root = (LinearLayout) view.findViewById(R.id.voice_record_root);
        voice_play_root = (LinearLayout) view.findViewById(R.id.voice_play_root);
        voice_record_cancel = (TextView) view.findViewById(R.id.voice_record_cancel);
        visualizer = (Visualizer) view.findViewById(R.id.voice_visualizer);

        voice_record_cancel.setOnClickListener(this);
        voice_record_submit.setOnClickListener(this);
        voice_play_start_bu.setOnClickListener(this);
        voice_record_start_bu.setOnClickListener(this);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = width;
        lp.height = activity.getResources().getDimensionPixelOffset(R.dimen.x520);
        dialogWindow.setAttributes(lp);
    }

    public void setDialogListener(VoiceRecordDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_record_cancel:
                dismiss();
                break;
            case R.id.voice_record_submit:
                // Covers both "not yet recorded" and "conversion still running" after a stop, so
                // submit waits until the WAV file exists.
                if (handlerWavFile == null) {
                    TUtils.toast("录音处理中，请稍候");
                    break;
                }
                LogUtils.e("上传文件：" + handlerWavFile.toString());
                // Disabled so a second tap cannot start another upload; only the failure paths in
                // uploadFile enable it again.
                voice_record_submit.setEnabled(false);
                uploadFile();
                break;
            case R.id.voice_record_start_bu:
                if (!isRecording) {//准备开始录制
                    startRecordorReStart();
                } else {//结束录制
                    // Only signals the thread; the WAV file appears later, once the thread exits
                    // its loop and converts. The timer is non-null here because every recording
                    // start creates one.
                    stopRecord();
                    isRecording = false;
                    timer.cancel();
                    timer = null;
                    // Playback controls and the submit button are shown only after a recording has
                    // been stopped.
                    voice_play_root.setVisibility(View.VISIBLE);
                    voice_record_start_bu.setImageResource(R.drawable.voice_record_start);
                    voice_record_start_tv.setText("重新录制/ReStart");
                    voice_record_submit.setVisibility(View.VISIBLE);
                    TUtils.toast("录制成功");
                }
                break;
            case R.id.voice_play_start_bu:
                if (isplaying) {//暂停播放
                    // Pausing keeps the player and the seconds count, so the next tap resumes with
                    // start() and the counter continues.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                    }
                    timer.cancel();
                    timer = null;
                    isplaying = false;
                    voice_play_start_bu.setImageResource(R.drawable.voice_play_pause);
                    voice_play_start_tv.setText("播放/Play");
                    break;
                } else {//准备播放
                    isplaying = true;
                    voice_play_start_bu.setImageResource(R.drawable.voice_play_start);
                    voice_play_start_tv.setText("暂停/Pause");
                    // The first play after a recording, or after a completed playback, builds a
                    // new player for the current WAV file.
                    if (isFirstPlay) {
                        isFirstPlay = false;
                        seconds = 0;
                        voice_record_time.setText("00:00");
                        // On a missing file the flags and the icon are rolled back and the branch
                        // breaks before any timer is started.
                        if (handlerWavFile == null || !handlerWavFile.exists()) {
                            LogUtils.e("文件不存在");
                            isFirstPlay = true;
                            isplaying = false;
                            voice_play_start_bu.setImageResource(R.drawable.voice_play_pause);
                            voice_play_start_tv.setText("播放/Play");
                            break;
                        }
                        LogUtils.e("文件" + handlerWavFile.toString() + "存在");
                        mMediaPlayer = new MediaPlayer();
                        try {
                            mMediaPlayer.setDataSource(handlerWavFile.toString());
                            // Preparation is asynchronous; sound begins in onPrepared while the
                            // timer below starts counting at once.
                            mMediaPlayer.prepareAsync();
                            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mMediaPlayer.start();
                                }
                            });
                            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Releases the player and resets the counter, then simulates a
                                    // play tap: isplaying is still true, so the pause branch runs,
                                    // skips pause() because mMediaPlayer is now null, cancels the
                                    // timer and restores the Play label.
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                    isFirstPlay = true;
                                    seconds = 0;
                                    voice_record_time.setText("00:00");
                                    voice_play_start_bu.performClick();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Resumes the player kept from the pause.
                        mMediaPlayer.start();
                    }
                }

                if (timer == null) {
                    timer = new Timer();
                }

                // First tick after one second, then every second; the text update is posted to the
                // view so it runs on the main thread. Example: seconds 9 is incremented and shown
                // as "00:10", seconds 3 as "00:04".
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        voice_record_time.post(new Runnable() {
                            @Override
                            public void run() {
                                if (seconds >= 9) {
                                    voice_record_time.setText("00:" + ++seconds);
                                } else {
                                    voice_record_time.setText("00:0" + ++seconds);
                                }
                            }
                        });
                    }
                }, 1000, 1000);


                break;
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

        // Sends the WAV file as a multipart part named "files" carrying the file's name; the
        // request runs on the io scheduler and the callbacks run on the main thread.
        Factory.provideHttpServiceFormData().requestUploadWork(body)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<String>>() {
                               @Override
                               public void call(BaseEntity<String> stringBaseEntity) {
                                   if (stringBaseEntity != null) {
                                       // On code "200" the dialog closes even when data is empty;
                                       // the listener is told only when data is non-empty.
                                       if ("200".equals(stringBaseEntity.code)) {
                                           LogUtils.e("上传成功，地址：" + stringBaseEntity.data);
                                           if (listener != null && !TextUtils.isEmpty(stringBaseEntity.data)) {
                                               listener.onSubmitSuccess(stringBaseEntity.data);
                                           }
                                           dismiss();
                                       } else {
                                           TUtils.toast("上传失败");
                                           // A non-200 reply enables submit again so the user can
                                           // retry.
                                           voice_record_submit.setEnabled(true);
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("异常-->" + throwable.toString());
                                voice_record_submit.setEnabled(true);
                                TUtils.toast("上传失败，请重试");

                            }
                        });

    }


    //开始录制或者重新录制的时候需要初始化一些数据  包括配置AudioRecord，开启播放条等等。
    private void startRecordorReStart() {
        // Blocks the main thread until the previous recording thread exits, so the shared
        // AudioRecord is stopped and the old PCM has been converted before recording restarts and
        // overwrites that file.
        if (mRecordThread != null) {
            try {
                mRecordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The recorder is built only on the first recording since creation or since the last
        // dismiss.
        if (!recordinited) {
            recordinited = true;
            initMinBufferSize();
            initAudioRecord();
            visualizer.startListening();
        }
        startRecord();
        // Forces the next play to build a fresh player, since the WAV file is about to be
        // replaced.
        isFirstPlay = true;
        isRecording = true;
        voice_play_root.setVisibility(View.GONE);
        seconds = 0;
        voice_record_time.setText("00:00");
        // Any running timer, such as a playback timer, is cancelled before the recording counter
        // starts.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                voice_record_time.post(new Runnable() {
                    @Override
                    public void run() {
                        // Auto-stop: on the tick after "00:59" is shown the counter is 59, and a
                        // simulated tap on the record button takes the stop branch because
                        // isRecording is true; earlier ticks count like playback, so 9 becomes
                        // "00:10".
                        if (seconds >= 59) {
                            voice_record_start_bu.performClick();
                        } else if (seconds >= 9) {
                            voice_record_time.setText("00:" + ++seconds);
                        } else {
                            voice_record_time.setText("00:0" + ++seconds);
                        }
                    }
                });
            }
        }, 1000, 1000);

        // Recording over an ongoing or paused playback releases the player and resets the play controls.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (isplaying) {
            isplaying = false;
            voice_play_start_bu.setImageResource(R.drawable.voice_play_pause);
            voice_play_start_tv.setText("播放/Play");
        }
        voice_record_start_bu.setImageResource(R.drawable.voice_record_stop);
        voice_record_start_tv.setText("结束/End");

    }

    private void initMinBufferSize() {
        // Minimum buffer for 8000 Hz, mono, 16-bit PCM, the same format used for the recorder and
        // for the WAV header.
        mRecordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    private void initAudioRecord() {
        // Must run after initMinBufferSize, which supplies mRecordBufferSize.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mRecordBufferSize);
    }

    private void startRecord() {
        // The same path is used for every recording, and opening the stream truncates the previous
        // content.
        pcmFile = new File(activity.getExternalCacheDir().getPath(), "audioRecord.pcm");
        visualizer.setVisibility(View.VISIBLE);
        mWhetherRecord = true;
        // Cleared so play and submit refuse until the new recording has been converted.
        handlerWavFile = null;
        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                FileOutputStream fileOutputStream = null;
                try {

                    fileOutputStream = new FileOutputStream(pcmFile);
                    byte[] recordBuffer = new byte[mRecordBufferSize];
                    // Each chunk is written and flushed as it arrives; reads returning zero or
                    // less are skipped and the loop polls the flag again.
                    while (mWhetherRecord) {
                        int read = mAudioRecord.read(recordBuffer, 0, recordBuffer.length);
                        if (read > 0) {
                            fileOutputStream.write(recordBuffer, 0, read);
                            fileOutputStream.flush();
                        }
                    }
                    // Stops the recorder and hides the visualizer on the main thread, then closes
                    // the PCM file before converting it.
                    mAudioRecord.stop();
                    visualizer.post(new Runnable() {
                        @Override
                        public void run() {
                            visualizer.setVisibility(View.INVISIBLE);
                        }
                    });
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Conversion runs on this background thread, not on the main thread.
                    addHeadData();

                } catch (FileNotFoundException e) {
                    // When the PCM file cannot be opened nothing is converted and handlerWavFile
                    // stays null, so play reports a missing file and submit keeps asking the user
                    // to wait.
                    e.printStackTrace();
                    mAudioRecord.stop();
                    visualizer.post(new Runnable() {
                        @Override
                        public void run() {
                            visualizer.setVisibility(View.INVISIBLE);
                        }
                    });

                } catch (IOException e) {
                    // On a write or read failure the stream is closed, a failure toast is posted
                    // to the main thread, and no WAV file is produced.
                    e.printStackTrace();
                    mAudioRecord.stop();
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }
                    }
                    visualizer.post(new Runnable() {
                        @Override
                        public void run() {
                            visualizer.setVisibility(View.INVISIBLE);
                            TUtils.toast("录制失败");
                        }
                    });
                }

            }
        });
        mRecordThread.start();
    }

    private void addHeadData() {
        pcmFile = new File(activity.getExternalCacheDir().getPath(), "audioRecord.pcm");
        File wavFile = new File(activity.getExternalCacheDir().getPath(), "audioRecord_handler.wav");
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Uses the recorder's rate, channel mask and encoding so the header matches the raw
        // samples.
        pcmToWavUtil.pcmToWav(pcmFile.toString(), wavFile.toString());
        // Assigned only after pcmToWav returns, so the main thread sees either null or the
        // finished file.
        handlerWavFile = wavFile;

    }

    private void stopRecord() {
        // The thread notices the cleared flag only after its current read returns.
        mWhetherRecord = false;
    }

    @Override
    public void dismiss() {
        // Releases recording and playback, stops the counter and the visualizer before the window goes away.
        stopRecord();
        if (mRecordThread != null) {
            try {
                // Waiting here means the thread no longer touches the AudioRecord when it is
                // released below.
                mRecordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
        // Lets the next recording build a new AudioRecord if the dialog is shown again.
        recordinited = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (visualizer != null) {
            visualizer.stopListening();
        }
        super.dismiss();
    }


    /**
     * 跳转后台权限设置页面
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        // Tries the launch intents of two vendor security-app packages in order, then falls back
        // to the system app-details settings screen for this app.
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            context.startActivity(appIntent);
        } else {
            appIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (appIntent != null) {
                context.startActivity(appIntent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Receives the non-empty data string of a successful ("200") upload response.
     */
    public interface VoiceRecordDialogListener {
        void onSubmitSuccess(String url);
    }

}
