/*
 * Abstract base for fragments that fetch one URL through HttpAsyn and pass the "results" field of
 * a successful reply to the subclass's handle method. onCreate reads the URL and the auto-load
 * flag from the arguments, then builds an HttpRequest that reports back to this fragment. It also
 * creates a FrmLoad cover panel, which doubles as the default failure listener. When auto-load is
 * set, onViewCreated calls load. requestFinished clears the loading flag and, if the view still
 * exists, checks error_code: "0" hides the cover and calls handle, while any other value shows
 * error_msg and notifies the listener.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zennotor.client.http.HttpAsyn;
import cn.com.zennotor.client.http.HttpDelegate;
import cn.com.zennotor.client.http.HttpRequest;
import cn.com.zennotor.client.http.HttpResp;
import cn.com.zennotor.client.http.Result;
import cn.brisarex.utils.TipUtils;

public abstract class FrmBaseNet extends FrmBase implements HttpDelegate {

	/**
	 * Argument key for the request URL; subclasses put it in the bundle in their newInstance
	 * methods.
	 */
	protected static final String ARG_URL = "url";
	/**
	 * Argument key for a boolean; when it is true, onViewCreated starts a load as soon as the view
	 * exists.
	 */
	protected static final String ARG_AUTO = "auto";
	protected String url;
	/**
	 * True from load until requestFinished; subclasses check it to avoid starting overlapping
	 * requests.
	 */
	protected boolean loading;
	protected Result result;
	protected HttpRequest request;
	/**
	 * Called when error_code is not "0"; onCreate points it at the cover panel.
	 */
	protected OnLoadFaileEvent onLoadListener;
	
	/** 加载提示面板，同时作为加载失败的事件回调 */
	private FrmLoad frmLoad;
	private boolean autoLoad;// 初始化是否自动加载

	public interface OnLoadFaileEvent{
		/**当分析返回结果失败后调用*/
		public void onLoadFailed();
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the URL goes into the saved state; the request, cover panel and auto flag are
		// rebuilt from the arguments.
		outState.putString(ARG_URL, url);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		if(savedInstanceState!=null&&!TextUtils.isEmpty(url)){
			url = savedInstanceState.getString(ARG_URL);
		}else{
			// Assumes arguments are present, which every newInstance shown provides. The request
			// gets type 0 and this fragment as its delegate before any load can run.
			url = getArguments().getString(ARG_URL);
			autoLoad = getArguments().getBoolean(ARG_AUTO);
			frmLoad = new FrmLoad();
			request = new HttpRequest();
			request.setType(0);
			request.setDelegate(this);
			onLoadListener = frmLoad;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
		// Cleared so replies are handled again for a new view; onDestroyView sets it back.
		isDestroy = false;	
		// Subclasses call super and then return their own view.
		return null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if(autoLoad) load();
	}
	
	public void onDestroyView() {
		isDestroy = true;
		super.onDestroyView();
	}
	
	/**
	 * The subclass must set the request address before calling this.
	 */
	protected void load(){
		loading = true;
		HttpAsyn.getInstance().doRequest(request);
	}
	
	public abstract void handle(HttpRequest request,String data);

	@Override
	public void requestFinished(HttpRequest httpRequest) {
		loading = false;
		// A reply that arrives after onDestroyView is dropped, but loading is still cleared.
		if(!isDestroy){
			HttpResp response = httpRequest.getResponse();
			String return_code = response.valueForKey("error_code");
			// With error_code "0" and non-empty results, the cover is hidden and handle receives
			// the results string; with any other code, error_msg is toasted and onLoadFailed
			// fires.
			if ("0".equals(return_code)){
				hideCoverPanel();
				String res = response.valueForKey("results");
				if(!TextUtils.isEmpty(res))
					handle(httpRequest,res);
				else TipUtils.ShowShort("请检查网络！");
			}else{
				TipUtils.ShowShort(response.valueForKey("error_msg"));
				onLoadListener.onLoadFailed();
			}
		}
		
	}
	
	// 添加加载提示面板
	protected void addCoverPanel(int coverid){
		// Replaces into the given container only once, so a second onCreateView does not add the
		// panel again.
		if(!frmLoad.isAdded())
			childFmgr.beginTransaction().replace(coverid,frmLoad).commitAllowingStateLoss();
	}
	
	// 隐藏加载提示面板
	protected void hideCoverPanel(){
		// Detaches rather than removes, so showCoverPanel can reattach the same instance.
		if(!frmLoad.isDetached()&&!isDestroy)
			childFmgr.beginTransaction().detach(frmLoad).commitAllowingStateLoss();
	}
	
	protected void showCoverPanel(){
		if(frmLoad.isDetached()&&!isDestroy)
			childFmgr.beginTransaction().attach(frmLoad).commitAllowingStateLoss();
	}

}
