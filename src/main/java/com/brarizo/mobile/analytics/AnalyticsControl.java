/*
 * Finds the clickable views on the current activity's screen, hooks them so their clicks can be
 * reported, and streams screenshots to a socket once a shake gesture starts a connection. A layout
 * change or a list scroll ending posts to mHandler, which walks the view tree into the shared
 * list, wraps each found view's accessibility delegate, and, for some message codes, passes an
 * UploadType with that list and a screenshot to the background handler. The background handler
 * built in startMars runs the shake listener, the socket and the upload state machine. When
 * connected, a timer asks for a fresh capture every 5000 ms, and a click sends a simulate message
 * instead of a user event.
 */
package com.brarizo.mobile.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.brarizo.mobile.BfdAgent;
import com.brarizo.mobile.config.Configuration;
import com.brarizo.mobile.datatype.ClickViewType;
import com.brarizo.mobile.datatype.ConfigView;
import com.brarizo.mobile.datatype.UploadType;
import com.brarizo.mobile.utils.BFDLog;
import com.brarizo.mobile.utils.MarsJsonUtil;
import com.brarizo.mobile.utils.ScreemShotUtils;
import com.brarizo.mobile.utils.ShakeListenerUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** 
 * Function:控制View树(监听事件绑定，截图等操作)
 */ 
@SuppressLint("NewApi")
public class AnalyticsControl implements OnScrollListener,OnGlobalLayoutListener{

	/**
	 * Message.what codes read by mHandler and the background handler; some, such as SHAKE_SUCCESS
	 * and ACCEPT_CONNETION, come from code that receives the background handler.
	 */
	public static final int  SHAKE_SUCCESS=10;
    public static final int  SEND_MESSAGE=20;
    public static final int START_THREAD=30;
    public static final int ACCEPT_CONNETION=40;
    public static final int DENY_CONNETION=50;
    public static final int LOOP_LISTENER=60;
    public static final int LOOP_START_SCREEM=70;
    public static final int FIRST_SEND=80;
    public static final int GET_CONFIGRATION=100;
    public static final int  CLOSE_SOCKET=110;
	/**
	 * 初始化获取界面上的触发元素handler
	 */
	public static final int  NORMAL=1000;
	private static AnalyticsControl analyticsControl;
	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public static AnalyticsControl getInstance() {
		if(analyticsControl==null){
			analyticsControl = new AnalyticsControl();
		}
		return analyticsControl;
	}
	/**
	 * Thread whose looper runs the background handler; it exists only after startMars.
	 */
	private HandlerThread mHandlerThread;
	/**
	 * Stays null until startMars, so triggerClick while connected and updateScreemShot need
	 * startMars to have run first.
	 */
	Handler handler;
	private Context context;
	//	onGlobalLayout 回调中使用的handler
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		// mHandler is built with the no-argument Handler constructor, so it runs on the looper of
		// the thread that first called getInstance. Each message rescans and rebinds, but only
		// LOOP_LISTENER, FIRST_SEND and NORMAL queue an upload; the empty messages from
		// onGlobalLayout and onScrollStateChanged have what 0 and only refresh the views.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isStartMars) {
				// Records the orientation before the scan so getSendDataType can skip the capture
				// if the screen rotates in between.
				isPortrait = getOrientation();
				getAllChildViews();	
				//绑定view
				bindClick();
				if (handler!=null) {
					Message message=null;
					switch (msg.what) {
					case LOOP_LISTENER:
						message = handler.obtainMessage(LOOP_START_SCREEM, getSendDataType(false, true));
						break;
					case FIRST_SEND:
						message = handler.obtainMessage(FIRST_SEND, getSendDataType(true, true));
						break;
					case NORMAL:		            
						message = handler.obtainMessage(SEND_MESSAGE, getSendDataType(false, true));		                  
						break;
					default:
						break;
					}
					if (message!=null) {
						handler.sendMessage(message);							
					}
				}
			}
		}
		/**
		 * 初始化上传的数据
		 * @param isFristSendData
		 * @param isFristActive
		 */
		private UploadType getSendDataType(boolean isFristSendData,boolean isFristActive) {
			// Returns an empty UploadType unless the app is in the foreground and the screen check
			// passes; the background handler still handles an empty one by sending a heartbeat.
			UploadType uploadType = new UploadType();
			//只在前台截图上传
			if (!ScreemShotUtils.isBackground(context)) {
				if (!ScreemShotUtils.isClockScreem(context)) {
					// Both callers pass isFristActive as true, so this reduces to isConnect or
					// isFristSendData.
					if ((isConnect&&isFristActive)||(isFristSendData&&isFristActive)) {
						//把触发元素发送出去
						if (isPortrait==getOrientation()) {							
							// addAll copies the references into the upload's own list, so clearing
							// it after the upload leaves the shared list intact.
							uploadType.list.addAll(list);								
						}
						if (isPortrait==getOrientation()) {
							uploadType.bitmap=ScreemShotUtils.takeScreenShot(activity);
						}
					}				
				}
			}
			return uploadType;
		}

	};	
	/**
	 * Becomes true only on ACCEPT_CONNETION; while true, clicks are simulated over the socket
	 * instead of reported as user events.
	 */
	public boolean isConnect;
	private ShakeListenerUtils shakeUtils ;
	//	当前MarsView配置列表获取
	List<ConfigView> currentConfigViews = new ArrayList<ConfigView> ();
	//定时器
	Timer timer=null;
	TimerTask timerTask=null;
	private SensorManager mSensorManager;
	public Activity activity;
	View rootView;
	/**
	 * Views found by the last scan, with their ids and clipped bounds; each scan replaces this
	 * list with a new one.
	 */
	List<ClickViewType> list = new ArrayList<ClickViewType>();
	Class<?>  actionMenuClass=null;
	/**
	 * Original accessibility delegate of each hooked view, kept so events can still be forwarded
	 * to it.
	 */
	HashMap<View, AccessibilityDelegate>  map = new HashMap<View, AccessibilityDelegate>();
	/**
	 * Original scroll listener of each list view whose listener was replaced by this object, used
	 * for forwarding.
	 */
	HashMap<AbsListView, OnScrollListener> listener_map = new HashMap<AbsListView, AbsListView.OnScrollListener>() ;
	/**
	 * One delegate instance shared by every hooked view; bindClick swaps in an existing instance
	 * when it finds one.
	 */
	TriggerAccessibilityDelegate newDelegate = new TriggerAccessibilityDelegate();

	/**
	 * Returns true for portrait and false for landscape. Any other orientation also gives true,
	 * and with no activity the result is the opposite of the last recorded value.
	 */
	protected boolean getOrientation() {
		if (activity!=null&&activity.getResources()!=null) {
			int ori = activity.getResources().getConfiguration().orientation;     //获取屏幕方向
			if(ori == android.content.res.Configuration.ORIENTATION_LANDSCAPE){
				return false;
			}else if(ori == android.content.res.Configuration.ORIENTATION_PORTRAIT){
				return true;
			}
		}else {
			return isPortrait?false:true;
		}
		return true;
	}
	private boolean isPortrait;

	/**
	 * Enables scanning and passes mHandler to ListenerControl, but creates no background thread,
	 * so no capture or socket work happens here.
	 */
	public void startMarsConfig(Context context){
		this.isStartMars = true;
		this.context = context;
		initActionOverflowMenuButton();
		ListenerControl.getInstance().bindHandler(mHandler);
	}

	/**
	 * Starts the background thread and handler, then queues START_THREAD so shake detection begins
	 * on that thread.
	 */
	public void startMars(Context context){
		this.isStartMars = true;
		this.context = context;
		mHandlerThread=new HandlerThread("listener_thread");
		mHandlerThread.start();
		// Runs on the background thread; msg.obj is cast to UploadType, so FIRST_SEND needs a
		// non-null obj, which mHandler always supplies.
		handler= new Handler(mHandlerThread.getLooper()) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				UploadType uploadType=null;
				if (msg.obj!=null) {
					uploadType=(UploadType) msg.obj;				
				}
				switch (msg.what) {					

				case START_THREAD:
					startShake();
					break;	
				case SEND_MESSAGE:
					updateScreemShot(uploadType,false);
					break;
				case SHAKE_SUCCESS:
					if (!isConnect) {							
						if (isCloseSocket) {
							// Opens the socket only when not connected and no open attempt is
							// pending; clearing isCloseSocket ignores repeated shakes until
							// FIRST_SEND or closeSocket resets things.
							AnalyticsSocketManager.getInstance().startSocket(this);
							isCloseSocket=false;
							// Asks mHandler for a scan with isFristSendData true, so the first
							// capture is sent even before the connection is accepted.
							mHandler.sendEmptyMessage(FIRST_SEND);
						}
					}									
					break;	
				case DENY_CONNETION:
					closeSocket();
					break;
				case ACCEPT_CONNETION:
					// On acceptance the device vibrates, shake detection stops and the periodic
					// capture timer starts.
					shakeUtils.startVibrator();
					isConnect = true;
					stopShake();
					startScreemShot();
					break;	
				case LOOP_START_SCREEM:
					updateScreemShot(uploadType,false);
					break;	
				case FIRST_SEND:
					lastMd5="";
					// With no screenshot in the first capture, isCloseSocket is set back to true
					// so a later shake can open the socket again.
					if (uploadType.bitmap!=null) {

					}else {
						isCloseSocket=true;
					}
					updateScreemShot(uploadType,true);
					break;	
				case CLOSE_SOCKET:
					closeSocket();
					break;	
				case GET_CONFIGRATION:		                
					MarsConfig.getMarsConfig(context);
					break;	
				default:
					break;
				}					
			};			
		};
		handler.sendEmptyMessage(START_THREAD);
	}
	/**
	 * True when a shake may open a new socket; SHAKE_SUCCESS clears it.
	 */
	public boolean isCloseSocket=true;
	/**
	 * 关闭socket
	 */	
	public void closeSocket() {
		// Cancelling and nulling the timer lets startScreemShot create a new one after the next
		// accepted connection.
		if (timer!=null) {          
			timer.cancel();
			timer=null;
		}
		if (timerTask!=null) {
			timerTask.cancel();
			timerTask=null;
		}
		AnalyticsSocketManager.getInstance().stopSocket();
	}
	private boolean isStartMars;

	/**
	 * Keeps only the config entries whose class name equals the activity's simple class name, so
	 * click matching searches a shorter list; currentConfigViews stays unchanged when activity is
	 * null.
	 */
	private void getCurrentMarsView(Activity activity,	List<ConfigView> configViews) {
		if (activity!=null) {
			String cur_class_name = activity.getClass().getSimpleName();
			currentConfigViews.clear();
			//多界面可能有同样的触发元素，加速单个界面寻找速度
			int config_size = configViews.size();
			for (int i = 0; i < config_size; i++) {
				ConfigView configView = configViews.get(i);
				if (cur_class_name.equals(configView.getCur_class_name())) {
					currentConfigViews.add(configView);
				}
			}
		}
	}

	/**
	 * Called from the delegate on a matched click. When connected, the simulate message is built
	 * and sent on the background handler; otherwise a "MarsEvent" user action is reported only if
	 * the config entry is enabled.
	 */
	public void triggerClick(final View host,final ConfigView configView,final ClickViewType viewType){
		if (Configuration.getInstance().getDebugMode()) {
			BFDLog.e("触发了点击事件---");
		}
		if (isConnect) {
			handler.post(new Runnable() {						
				@Override
				public void run() {
					AnalyticsSocketManager.getInstance().sendMsg(MarsJsonUtil.getSimulateStrig(activity, configView,"simulate_click",viewType), activity);
				}
			});
		}else {
			if (configView.getTake_effect()) {	
				HashMap<String, Object> params = MarsJsonUtil.getMarsParams(activity, configView, viewType);
				BfdAgent.userAction(activity, "MarsEvent",params);
			}
		}

	}

	private void startScreemShot() {
		// Creates the timer only when neither the timer nor the task exists, so repeated
		// acceptances do not stack timers.
		if (timer==null&&timerTask==null) {
			timer=new Timer();
			timerTask=new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(LOOP_LISTENER);
				}
			};
			// The first tick fires at once, then one fires every 5000 ms, each posting
			// LOOP_LISTENER to mHandler.
			timer.schedule(timerTask, 0, 5000);
		}		
	}

	private String lastMd5 = "";
	/**
	 * Posts to the background handler, so when called from that handler's own message it runs
	 * after the current message ends.
	 */
	public void updateScreemShot(final UploadType uploadType,final boolean isFirstSendData) {
		handler.post(new Runnable() {						
			@Override
			public void run() {
				// A screenshot is sent only if there is a bitmap and this is the first send or the
				// socket is connected; every other path sends a heartbeat instead.
				if ((isFirstSendData&&uploadType.bitmap!=null)||(isConnect&&uploadType.bitmap!=null)) {
					String strBase64 = ScreemShotUtils.bitmaptoString(uploadType.bitmap);
					String picMd5 = ScreemShotUtils.stringToMD5(strBase64);
					// Screenshots are compared by MD5 of their Base64 text. lastMd5 is updated
					// only when upLoad succeeds, so a failed upload is retried on the next tick
					// even if the screen has not changed.
					if (!lastMd5.equals(picMd5)) {
						if (Configuration.getInstance().getDebugMode()) {
							BFDLog.e("lastPicMd5="+lastMd5+";curPicMd5="+picMd5);
						}
						if (upLoad(strBase64,isFirstSendData,uploadType.list)) {
							lastMd5=picMd5; 
						}else {
							if (Configuration.getInstance().getDebugMode()) {
								BFDLog.e("");
							}
							AnalyticsSocketManager.getInstance().sendMsg(MarsJsonUtil.getHeartStrig("heart_beat"), activity);
						}
					}else {
						AnalyticsSocketManager.getInstance().sendMsg(MarsJsonUtil.getHeartStrig("heart_beat"), activity);
					}
				}else {
					AnalyticsSocketManager.getInstance().sendMsg(MarsJsonUtil.getHeartStrig("heart_beat"), activity);
				}
				// The bitmap is recycled here, so the UploadType cannot be reused after this
				// runnable runs.
				uploadType.list.clear();
				if(uploadType.bitmap!=null){
					uploadType.bitmap.recycle();
					uploadType.bitmap=null;
					System.gc();
				}
			}
		});
	}
	/**
	 * Returns false without sending when no views were collected, which makes updateScreemShot
	 * send a heartbeat and leave lastMd5 unchanged.
	 */
	public boolean upLoad(String bitmap,boolean isFirstSenData,List<ClickViewType> send_list) {
		if (isFirstSenData||isConnect) {
			if (send_list.size()==0) {
				return false;
			}
			return AnalyticsSocketManager.getInstance().sendMsg(MarsJsonUtil.getJsonStrig(activity,send_list, "phone_connection",bitmap,isFirstSenData), activity);
		}
		return false;
	}

	/**
	 * 获取所有子View
	 */
	public void getAllChildViews() {
		// The layout listener is taken off the old root first, so each root has at most one
		// listener from this object after the rescan adds it back.
		if (rootView!=null) {
			removeOnGlobalLayoutListener(rootView);
		}
		list.clear();
		if (activity!=null&&activity.getWindow() !=null) {
			rootView = activity.getWindow().getDecorView().getRootView();
			statusBarHeight=ScreemShotUtils.getStatusBar(activity);
			// The root starts the clip range at y 0 with its own height; statusBarHeight has to be
			// set before this call because child y values subtract it.
			list = getAllChildViews(rootView, new ArrayList<String>(),new ArrayList<Integer>(),0,rootView.getHeight());
			rootView.getViewTreeObserver().addOnGlobalLayoutListener( this);		    
		}

	}

	private void removeOnGlobalLayoutListener(View  mChartView) {  
		if( Build.VERSION.SDK_INT < 16) {  
			mChartView.getViewTreeObserver().removeGlobalOnLayoutListener( this);  
		} else {  
			mChartView.getViewTreeObserver().removeOnGlobalLayoutListener( this);  
		}  
	}  

	@Override
	public void onGlobalLayout() {
		if (Configuration.getInstance().getDebugMode()) {
			BFDLog.e("view has changed ");
		}
		Message message = mHandler.obtainMessage();
		mHandler.sendMessage(message);
	}
	/**
	 * 
	 * @param view
	 * @param path 全路径
	 * @param indexList 事件索引标识
	 * @param vp_y 矩形
	 * @param vp_height 矩形
	 */
	public List<ClickViewType> getAllChildViews(View view,List<String> path,List<Integer> indexList,int vp_y,int vp_height) {
		// Walks the tree depth first, building each shown child's path of class names and index
		// list, and returns the children judged clickable. A child's bounds are clipped to its
		// parent's visible range before its own children are scanned.
		List<ClickViewType> views =  new ArrayList<ClickViewType>(); 
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			int i = 0;
			if (vp instanceof AbsListView) {
				AbsListView absListView = (AbsListView) vp;						

				AbsListView.OnScrollListener listener = getOnScrollListener(absListView);
				// Saves a list view's own listener once, skipping this object, then installs this
				// object so onScroll calls can forward to the saved one.
				if ((listener!=null)&&!( listener instanceof AnalyticsControl)&&!(listener_map.containsKey(absListView))) {
					listener_map.put(absListView, listener);
				}
				((AbsListView) vp).setOnScrollListener(this);
			}else if (vp.getClass().getSimpleName().equals("DrawerLayout")) {
				// When the last child of a DrawerLayout is shown, scanning starts at that child,
				// so only the open drawer's views are collected.
				if (vp.getChildCount()>0) {
					View childAt = vp.getChildAt(vp.getChildCount()-1);
					if(childAt.isShown()){
						i = vp.getChildCount()-1;
					}
				}
			}	

			for (; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);
				if (viewchild.isShown()) {
					ClickViewType viewType = new ClickViewType();
					viewType.view=viewchild;
					viewType.index=i;
					int[] location = new int[2];
					viewchild.getLocationOnScreen(location);
					viewType.element_x=(location[0]);
					// Y is measured from below the status bar so it matches the screenshot's
					// coordinate space.
					viewType.element_y=( (location[1]-statusBarHeight));
					viewType.element_width=(viewchild.getWidth());
					viewType.element_height=(viewchild.getHeight());
					viewType.element_visible=(viewchild.isShown());
					//	        View Alpha
					viewType.element_alpha=viewchild.getAlpha();

					viewType.element_path.addAll(path);
					viewType.element_index.addAll(indexList);
					viewType.element_path.add(path.size(),viewchild.getClass().getSimpleName());
					// Children of a SwipeRefreshLayout and list views themselves add a path entry
					// but no index, so path and index lists can differ in length.
					if (vp.getClass().getSimpleName().equals("SwipeRefreshLayout")||((viewchild instanceof AbsListView))) {

					}else {
						viewType.element_index.add(indexList.size(),i);
					}
					viewType.element_id=getId(viewchild,viewType.element_path,viewType.element_index);		
					// 裁剪到父容器的可见范围内
					if (vp_y>viewType.element_y) {
						int abs = Math.abs(viewType.element_y-vp_y);
						viewType.element_height=viewType.element_height-abs;
						viewType.element_y=vp_y;
					}
					// For example, with the same parent, a child at y 550 with height 100 ends at
					// 650, past 600, so abs is 50 and the height becomes 50.
					if ((viewType.element_y+viewType.element_height)>(vp_y+vp_height)) {
						int abs = Math.abs(viewType.element_y+viewType.element_height-vp_y-vp_height);
						viewType.element_height=viewType.element_height-abs;
					}
					// List items count only when the list has an item click listener; buttons,
					// text fields, tab children and the overflow menu button always count; other
					// views count when they have a click listener.
					if (vp instanceof AbsListView) {
						((AbsListView) vp).destroyDrawingCache();
						if (((AbsListView) vp).getOnItemClickListener()!=null) {
							views.add(viewType);	
						}							
					}else if (viewchild instanceof CompoundButton||viewchild instanceof EditText) {
						views.add(viewType);
					}else if (vp instanceof TabWidget) {
						views.add(viewType);
					}else if (isActionOverflowMenuButton(viewchild)) {
						views.add(viewType);
					}else if (viewchild instanceof android.view.View) {
						if (viewchild instanceof ImageView) {
							viewchild.destroyDrawingCache();
						}
						if ( (viewchild.hasOnClickListeners())) {
							views.add(viewType);
						}
					}

					// Each child's own clipped y and height become the clip range for its
					// children.
					views.addAll(getAllChildViews(viewchild,viewType.element_path,viewType.element_index,viewType.element_y,viewType.element_height));	   	
				}
			}  
		}

		return views;
	}
	private int statusBarHeight;	
	/**
	 * Always false if the overflow button class failed to load in initActionOverflowMenuButton.
	 */
	private boolean isActionOverflowMenuButton(View viewchild) {
		if (actionMenuClass!=null&&actionMenuClass.isInstance(viewchild)) {
			return true;
		}
		return false;
	}
	/**
	 * Loads the class once by name; if it is absent, actionMenuClass stays null and overflow
	 * buttons are not treated specially.
	 */
	private void initActionOverflowMenuButton() {
		try {
			if (actionMenuClass==null) {
				actionMenuClass=Class.forName("android.support.v7.widget.ActionMenuPresenter$OverflowMenuButton");
			}			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 通过反射获取AbsListView原有的滚动监听
	 */
	private AbsListView.OnScrollListener getOnScrollListener(AbsListView  vp) {
		// Reads the list view's private listener field by reflection; any failure returns null, so
		// that list's original listener is not saved or forwarded.
		AbsListView.OnScrollListener listener =null;
		try {
			Field declaredField = AbsListView.class.getDeclaredField("mOnScrollListener");
			declaredField.setAccessible( true);
			Object obj = declaredField.get(vp);
			if (obj==null) {
				listener=null;
			}else {
				listener=(AbsListView.OnScrollListener) obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listener;
	}
	/**
	 * Hashes view id, activity class, view class, path and content description into one MD5, the
	 * key matched against ConfigView ids on a click.
	 */
	private String getId(View view,List<String> pathList,List<Integer> indexList) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(view.getId()+"|");
		buffer.append(activity.getClass().getName()+"|");
		buffer.append(view.getClass().getName()+"|");
		StringBuffer newBuffer = new StringBuffer();
		for (int i = 0; i < pathList.size(); i++) {
			if (i<indexList.size()) {
				// For example, path [LinearLayout, Button] with indexes [0, 2] gives
				// "LinearLayout0|Button2|"; path entries past the end of the index list get only
				// their name.
				newBuffer.append(pathList.get(i)+String.valueOf(indexList.get(i))+"|");
			}else {
				newBuffer.append(pathList.get(i)+"|");
			}

		}
		buffer.append(newBuffer.toString()+"|");
		buffer.append((view.getContentDescription()==null?"":view.getContentDescription()));
		return ScreemShotUtils.stringToMD5(buffer.toString());
	}




	/**
	 * Forwards to the saved listener first, then on SCROLL_STATE_IDLE posts an empty message so
	 * mHandler rescans the newly visible rows.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {	
		if (listener_map.get(view)!=null) {
			listener_map.get(view).onScrollStateChanged(view, scrollState);
		}
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (Configuration.getInstance().getDebugMode()) {
				BFDLog.e("scroll finish");
			}
			Message message = mHandler.obtainMessage();
			mHandler.sendMessage(message);
			break;
		default:
			break;
		}
	}
	/**
	 * Forwarding only; the rescan waits for the scroll to go idle.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listener_map.get(view)!=null) {
			listener_map.get(view).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

	}


	/**
	 * Installed on each collected view; clicks arrive here as TYPE_VIEW_CLICKED accessibility
	 * events.
	 */
	class TriggerAccessibilityDelegate extends AccessibilityDelegate {

		@Override
		public void sendAccessibilityEvent(View host, int eventType) {
			super.sendAccessibilityEvent(host, eventType);
			// Passes the event on to the view's original delegate, except for delegates whose
			// class name matches the checked package prefix.
			if (map.containsKey(host)&&map.get(host)!=null) {
				AccessibilityDelegate accessibilityDelegate = map.get(host);
				if (accessibilityDelegate.getClass().getName().contains("com.tendcloud.tenddata")) {

				}else {
					map.get(host).sendAccessibilityEvent(host, eventType);
				}
			}
			switch (eventType) {
			case AccessibilityEvent.TYPE_VIEW_CLICKED:
				String id ="";
				int i ;
				ClickViewType viewType = null;
				// Finds the host by identity in the last scan; a view that is not in the current
				// list produces no report.
				for (i = 0; i < list.size(); i++) {
					ClickViewType clickViewType = list.get(i);
					if (host == clickViewType.view) {
						id =clickViewType.element_id;
						viewType=clickViewType;
						break;
					}
				}
				if (!id.equals("")&&viewType!=null) {
					// Only the first config entry with a matching id triggers.
					for (i = 0; i < currentConfigViews.size(); i++) {
						ConfigView configView = currentConfigViews.get(i);
						if (id.equals(configView.getId())) {
							triggerClick(host, configView,viewType);
							break;
						}
					}
				}
				break;

			default:break;
			}

		}
	}

	/**
	 * 绑定view事件，获取触发库中
	 */
	protected void bindClick() {
		// Does nothing until ListenerControl holds config entries, so views are hooked only when
		// some config exists.
		if (ListenerControl.getInstance().getList().size()!=0) {
			int size = list.size();

			for (int i = 0; i < size; i++) {
				View  view  = list.get(i).view;
				// An existing delegate of this class is reused, so a view is never wrapped twice;
				// any other delegate is saved in map for forwarding.
				AccessibilityDelegate viewAccessibilityDelegate = getViewAccessibilityDelegate(view);
				if (viewAccessibilityDelegate!=null) {
					if (viewAccessibilityDelegate instanceof TriggerAccessibilityDelegate) {
						newDelegate=(TriggerAccessibilityDelegate) viewAccessibilityDelegate;
					}else {
						map.put(view, viewAccessibilityDelegate);
					}
				}
				view.setAccessibilityDelegate(newDelegate);
			}
			// Refreshes the per-activity config subset after each bind.
			getCurrentMarsView(activity, ListenerControl.getInstance().getList());
		}

	}
	/**
	 * Looks up getAccessibilityDelegate by reflection; if the lookup or call fails it returns
	 * null, so that view's original delegate is not recorded and gets overwritten.
	 */
	public AccessibilityDelegate getViewAccessibilityDelegate(View view) {
		AccessibilityDelegate delegate = null;
		try {
			Class<? extends View> viewClass = view.getClass();
			Method getAccessibilityDelegate = viewClass.getMethod("getAccessibilityDelegate");
			delegate = (AccessibilityDelegate) getAccessibilityDelegate.invoke(view);
		} catch (NoSuchMethodException | IllegalAccessException
				| InvocationTargetException e) {
		}
		return delegate;
	}
	/**
	 * 停止摇一摇监听
	 */
	protected void stopShake() {
		// Unregisters only when both the listener and the sensor manager exist, then nulls both so
		// startShake can register again.
		if (shakeUtils!=null&&mSensorManager!=null) {                                 
			mSensorManager.unregisterListener(shakeUtils);
			shakeUtils=null;
			mSensorManager=null;
		}		
	}

	/**
	 * 监听摇一摇
	 */
	private void startShake(){
		// The listener receives the background handler so it can post messages there; the
		// accelerometer is polled at SENSOR_DELAY_NORMAL.
		if (shakeUtils==null||mSensorManager==null) {
			// 启动加速度传感器
			shakeUtils = new ShakeListenerUtils(context,handler);          		
			mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
			mSensorManager.registerListener(shakeUtils,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);			
		} 
	}
	/**
	 * 注册Activity生命周期回调
	 * @param context
	 */
	public void activityListener(Context context) {
		// Gets the Application from an Activity or Application context; any other context type
		// registers nothing. Registration goes through reflection, and any Throwable is ignored.
		try {
			Application application = null;
			if (context!=null) {
				if(context instanceof Activity){
					application = ((Activity) context).getApplication();
				}else if(context instanceof Application){
					application = (Application)context;
				}
				if(application!=null){
					//  api 14 以后生命周期回调
					Class<?> activityLifeCycleCallback = Class.forName("android.app.Application$ActivityLifecycleCallbacks");
					Method method = application.getClass().getMethod("registerActivityLifecycleCallbacks", activityLifeCycleCallback);
					AnalyticsActivityLifeCycle  lifeCycleCallbacks = new AnalyticsActivityLifeCycle();
					method.invoke(application, lifeCycleCallbacks);
				}   
			}
		} catch (Throwable a) {

		}
		
	}
	
	/**
	 * Returns the live list object; a later rescan replaces the field, so a caller keeps the older
	 * list.
	 */
	public  List<ClickViewType>  getCurrentCLickViewList(){
		return list;
	}

}
