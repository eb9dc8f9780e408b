/*
 * Keeps one long-lived TCP connection to the host:port value taken from the configuration, opened
 * on a background thread by startSocket. A ReadThread reads server messages. parseJson turns each
 * message's method into a message code and sends it to the handler given to startSocket. A
 * self-rescheduling heartbeat on mHandler sends an urgent byte whenever nothing has been written
 * for five seconds. sendTime is shared between the heartbeat and sendMsg, and stop, restart and
 * stopSocket pause, resume or tear down the heartbeat and the reader.
 */
package com.brarizo.mobile.analytics;

import android.app.Activity;
import android.os.Handler;

import com.brarizo.mobile.config.Configuration;
import com.brarizo.mobile.utils.BFDUtils;
import com.brarizo.mobile.utils.DeviceUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsSocketManager {
    /**
     * Created lazily by getInstance on its first call; later calls return the same instance.
     */
    private static AnalyticsSocketManager socketManager;
    /**
     * Set only by initSocket and null until a connection has been opened, so each user checks it
     * before calling get().
     */
    private SoftReference<Socket> mSocket;
    private ReadThread mReadThread;
    private static final long HEART_BEAT_RATE = 5000L;
    /**
     * Time of the last successful write or urgent byte; the heartbeat skips sending while this is
     * less than HEART_BEAT_RATE old.
     */
    private long sendTime = 0L;
    /**
     * Time the current connection was opened, used by ReadThread for its 30-second rule.
     */
    private long overdueTime = 0L;
    /**
     * A no-argument Handler is bound to the Looper of the thread that constructs the instance, so
     * the heartbeat runs there even though initSocket runs on InitSocketThread.
     */
    private Handler mHandler = new Handler();
    /**
     * Receiver of the AnalyticsControl message codes; startSocket sets it and must run before
     * stopSocket or parseJson use it.
     */
    private Handler handler;

    public static AnalyticsSocketManager getInstance() {
        if (socketManager == null) {
            socketManager = new AnalyticsSocketManager();
        }
        return socketManager;
    }

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: a message sent at 0 ms followed by a tick at 3000 ms sends nothing; the
            // tick at 8000 ms sees 8000 >= 5000 and sends the urgent byte.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                boolean isSuccess = sendUrgentData();//发送一个紧急数据字节作为心跳
                if (!isSuccess) {//如果发送失败，就关闭socket
                    AnalyticsControl.getInstance().closeSocket();
                }
            }
            // Reschedules itself unconditionally, so the loop runs until stop removes the pending
            // callback.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    //发送心跳包
    public boolean sendUrgentData() {
        boolean isSuccess = false;
        if (mSocket != null && mSocket.get() != null) {
            Socket soc = mSocket.get();
            try {
                if (!soc.isClosed() && !soc.isOutputShutdown()) {
                    // Sends the low eight bits of the value as one TCP urgent byte; an error here
                    // is caught and reported as false.
                    soc.sendUrgentData(255);
                    sendTime = System.currentTimeMillis();
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public boolean sendMsg(String msg, Activity activity) {
        boolean isSuccess = false;
        if (DeviceUtils.isNetworkAvailable(activity) && mSocket != null && mSocket.get() != null) {
            Socket soc = mSocket.get();
            try {
                if (!soc.isClosed() && !soc.isOutputShutdown()) {
                    OutputStream os;
                    os = soc.getOutputStream();
                    // Each message ends with the two characters backslash and 0 and is encoded
                    // with the platform default charset.
                    String msgs = msg+"\\0";
                    os.write(msgs.getBytes());
                    os.flush();
                    // A data write also counts as a heartbeat and postpones the next urgent byte.
                    sendTime = System.currentTimeMillis();

                    if (Configuration.getInstance().getDebugMode()) {

                    }
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    public void startSocket(Handler mHandler) {
        this.handler = mHandler;
        new InitSocketThread().start();
    }



    /**
     * 初始化Socket，通过host和port
     */
    private void initSocket() {
        try {
            String marsHost = Configuration.getInstance().getMarsHost();
            // Returning here also skips the heartbeat scheduling at the end of the method, so no
            // heartbeat runs without a host:port value.
            if (!marsHost.contains(":"))
                return;
            String[] strings = marsHost.split(":");
            if (BFDUtils.isEmpty(strings[0])|| BFDUtils.isEmpty(strings[1]))
                return;
            // Only the first two parts of the split are used; a non-numeric port throws into the
            // catch, after which the heartbeat is still scheduled.
            Socket so = new Socket(strings[0], Integer.parseInt(strings[1]));
            //置Socket为长连接
            so.setKeepAlive(true);
            //关闭 Tcp延迟数据包
            so.setTcpNoDelay(true);
            // The reader thread is started only after mSocket is set, because ReadThread.run takes
            // its socket from it.
            mSocket = new SoftReference<>(so);
            mReadThread = new ReadThread();
            mReadThread.start();
            overdueTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //准备发送心跳包
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    /**
     * 断开socket
     */
    protected void stop() {
        // The read flag is checked only between reads, so a thread blocked in read keeps waiting
        // until data arrives, the stream ends or the socket is closed.
        mHandler.removeCallbacks(heartBeatRunnable);
        if (mReadThread != null) {
            mReadThread.release();
        }
    }

    /**
     * 释放资源
     */
    private void releaseLastSocket(SoftReference<Socket> socketReference) {
        if (socketReference != null) {
            try {
                Socket sk = socketReference.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void restart() {
        // Posts the heartbeat at once; that tick sends only if five seconds have passed since
        // sendTime.
        mHandler.post(heartBeatRunnable);
        // A live reader only has its flag set back to true; a finished one is replaced by a new
        // thread on the current mSocket.
        if (mReadThread != null && mReadThread.isAlive()) {
            mReadThread.isStart = true;
        } else {
            mReadThread = new ReadThread();
            mReadThread.start();
        }
    }

    public void stopSocket() {
        AnalyticsControl.getInstance().isCloseSocket = true;
        AnalyticsControl.getInstance().isConnect=false;
        stop();
        // Closing the socket makes a read blocked in ReadThread fail with an exception, which ends
        // that thread.
        releaseLastSocket(mSocket);
        handler.sendEmptyMessage(AnalyticsControl.START_THREAD);
    }


    /**
     * 接收消息线程
     */
    class ReadThread extends Thread {
        private boolean isStart = true;

        public void release() {
            isStart = false;
        }

        @Override
        public void run() {
            try {
                Socket socket = mSocket.get();
                InputStream is = socket.getInputStream();
                byte[] buffer = new byte[4096];
                while (isStart && !socket.isClosed()
                        && !socket.isInputShutdown()) {
                    // Blocks until bytes arrive; each chunk of up to 4096 bytes is decoded on its
                    // own and parsed as one JSON document, with no joining across reads.
                    int length = is.read(buffer);
                    if (length != -1) {

                        String readStr = new String(buffer, 0, length);
                        if (Configuration.getInstance().getDebugMode()) {

                        }
                        parseJson(readStr);
                    } else {//-1代表流已结束；未连接且超过30秒则关闭socket
                        // Example: if the stream ends 40 s after overdueTime while isConnect is
                        // false, the socket is closed through AnalyticsControl; at 20 s, or once
                        // connected, the thread just exits.
                        if (!AnalyticsControl.getInstance().isConnect && System.currentTimeMillis() - overdueTime >= 30000) {
                            AnalyticsControl.getInstance().closeSocket();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    class InitSocketThread extends Thread{
        @Override
        public void run() {
            initSocket();
        }
    }


    /**
     * Dispatches on the method field to handler message codes; unknown methods are ignored, and a
     * chunk that is not valid JSON or lacks method is only logged.
     */
    public void parseJson(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String methodName=object.getString("method");
            if(methodName.equals("response")){ //MARS服务器返回对程序错误结果信息的统一响应内容
                object.getJSONObject("data").getInt("code");
            }else if(methodName.equals("accept_connection")){ //连接请求被接受
                handler.sendEmptyMessage(AnalyticsControl.ACCEPT_CONNETION);
            }else if(methodName.equals("deny_connection")){ //连接不被打开，之后会断开连线
                handler.sendEmptyMessage(AnalyticsControl.DENY_CONNETION);
            }else if(methodName.equals("configuration")){ //更新配置变更接口
                handler.sendEmptyMessage(AnalyticsControl.GET_CONFIGRATION);
            }else if(methodName.equals("close")){ //停止发送数据，断开连线
                handler.sendEmptyMessage(AnalyticsControl.CLOSE_SOCKET);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
