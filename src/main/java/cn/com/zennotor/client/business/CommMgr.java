/*
 * Fetches topic comment counts from the ShareSDK Socialization service and shows them in TextViews
 * as "N跟帖", caching the counts it finds. common serves a cached count at once. Otherwise it starts
 * a CommonLoadTask on a five-thread pool and tags the view with an AsyncObject that points to the
 * task. A task blocks while work is paused and writes back only if the view is still bound to it.
 */
package cn.com.zennotor.client.business;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.socialization.Socialization;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.core.AsyncTask;

public class CommMgr
{
	private static CommMgr		instance;
	private Context				mContext;
	private ExecutorService		loadCommonExecutor;
	private Socialization		service;
	private final Object		mPauseWorkLock				= new Object();
	private boolean				mExitTasksEarly				= false;
	private boolean				mPauseWork					= false;
	/**
	 * Maps topic id to count. Worker threads write to it, so every access locks on the map itself,
	 * and it grows until onDestroy clears it.
	 */
	private LinkedHashMap<String, String>	cache;
	
	private CommMgr(Context context)
	{
		this.mContext = context;
		this.cache = new LinkedHashMap<String, String>();
		ShareSDK.initSDK(context);
		ShareSDK.registerService(Socialization.class);
		service = (Socialization) ShareSDK.getService(Socialization.class);
		loadCommonExecutor = Executors.newFixedThreadPool(5, new ThreadFactory()
		{
			public Thread newThread(Runnable r)
			{
				Thread t = new Thread(r);
				t.setPriority(Thread.NORM_PRIORITY - 1); // 设置线程的优先级 降低一个优先级
				return t;
			}
		});
	}
	
	public static CommMgr create(Context ctx)
	{
		if (instance == null)
		{
			instance = new CommMgr(ctx.getApplicationContext());
		}
		return instance;
	}
	
	public void common(TextView tv, String topicId)
	{
		if (TextUtils.isEmpty(topicId)) tv.setText(String.format("%s跟帖", String.valueOf("0")));
		String count;
		synchronized (cache)
		{
			count = cache.get(topicId);
		}
		if (!TextUtils.isEmpty(count))
		{
			// On a cache hit, any task still tied to this reused view is cancelled and untagged so
			// it cannot overwrite the cached count.
			CommonLoadTask oldTask = getTaskFromTextView(tv);
			if (oldTask != null)
			{
				oldTask.cancel(true);
				tv.setTag(null);
			}
			tv.setText(String.format("%s跟帖", String.valueOf(count)));
		}
		else if (checkTask(topicId, tv))
		{
			// Reached only when checkTask found no task already loading this id for the view. The
			// tag must be set before the task starts so that getAttachedTextView recognises the
			// view.
			CommonLoadTask task = new CommonLoadTask(tv);
			AsyncObject tag = new AsyncObject(task);
			tv.setTag(tag);
			task.executeOnExecutor(loadCommonExecutor, topicId);
		}
	}
	
	private class CommonLoadTask extends AsyncTask<Object, Void, String>
	{
		private Object				data;
		private final WeakReference<TextView>	textviewReference;
		
		public CommonLoadTask(TextView textview)
		{
			textviewReference = new WeakReference<TextView>(textview);
		}
		
		@Override
		protected String doInBackground(Object... params)
		{
			data = params[0];
			String dataString = String.valueOf(data);
			String tmp = "0";
			// Waits while work is paused. Interrupts are ignored, and the loop rechecks the pause
			// flag and cancellation.
			synchronized (mPauseWorkLock)
			{
				while (mPauseWork && !isCancelled())
				{
					try
					{
						mPauseWorkLock.wait();
					}
					catch (InterruptedException e)
					{
						
					}
				}
			}
			// The query is skipped if the task was cancelled, the view now belongs to another
			// task, or tasks should exit early; the count then stays "0".
			if ("0".equals(tmp) && !isCancelled() && getAttachedTextView() != null && !mExitTasksEarly)
			{
				Object comtcount = service.getTopicOutline(dataString).get("comtcount");
				if (comtcount != null) tmp = String.valueOf(comtcount);
			}
			// Zero counts are not cached, so those topics are fetched again on the next call.
			if (cache != null && !"0".equals(tmp) && !TextUtils.isEmpty(dataString))
			{
				synchronized (cache)
				{
					cache.put(dataString, tmp);
				}
			}
			return tmp;
		}
		
		@Override
		protected void onPostExecute(String count)
		{
			// A cancelled or exiting task maps to a null count, which is shown as "0跟帖" if the
			// view is still bound.
			if (isCancelled() || mExitTasksEarly)
			{
				count = null;
			}
			final TextView textView = getAttachedTextView();
			if (count != null && textView != null)
			{
				textView.setText(String.format("%s跟帖", String.valueOf(count)));
			}
			else if (count == null && textView != null)
			{
				textView.setText("0跟帖");
			}
		}
		
		@Override
		protected void onCancelled(String count)
		{
			super.onCancelled(count);
			// Wakes every waiting worker so a cancelled one can leave the pause loop, while the
			// others recheck mPauseWork.
			synchronized (mPauseWorkLock)
			{
				mPauseWorkLock.notifyAll();
			}
		}
		
		/**
		 * Returns the view only while its tag still points to this task; once the row is reused
		 * for another topic it returns null.
		 */
		private TextView getAttachedTextView()
		{
			TextView textView = textviewReference.get();
			CommonLoadTask workerTask = getTaskFromTextView(textView);
			if (this == workerTask) { return textView; }
			return null;
		}
	}
	
	/**
	 * If the view's task is loading "42" and data is "42", this returns false. For "43", the old
	 * task is cancelled and true is returned.
	 */
	public static boolean checkTask(Object data, TextView textview)
	{
		final CommonLoadTask workerTask = getTaskFromTextView(textview);
		if (workerTask != null)
		{
			final Object idData = workerTask.data;
			if (idData != null && idData.equals(data))
			{
				return false;
			}
			else
			{
				workerTask.cancel(true);
			}
		}
		return true;
	}
	
	private static CommonLoadTask getTaskFromTextView(TextView textview)
	{
		if (textview != null)
		{
			final Object tag = textview.getTag();
			if (tag != null && tag instanceof AsyncObject)
			{
				final AsyncObject asyncObj = (AsyncObject) tag;
				return asyncObj.getWorkerTask();
			}
		}
		return null;
	}
	
	public void setExitTasksEarly(boolean exitTasksEarly)
	{
		mExitTasksEarly = exitTasksEarly;
	}
	
	public void onDestroy()
	{
		synchronized (cache)
		{
			cache.clear();
		}
	}
	
	public void onResume()
	{
		setExitTasksEarly(false);
	}
	
	public void onPause()
	{
		setExitTasksEarly(true);
	}
	
	/**
	 * Unlike setExitTasksEarly, turning exit on here also lifts the pause, so waiting workers
	 * finish without querying.
	 */
	public void exitTasksEarly(boolean exitTasksEarly)
	{
		mExitTasksEarly = exitTasksEarly;
		if (exitTasksEarly)
		{
			pauseWork(false);
		}
	}
	
	public void pauseWork(boolean pauseWork)
	{
		synchronized (mPauseWorkLock)
		{
			mPauseWork = pauseWork;
			if (!mPauseWork)
			{
				mPauseWorkLock.notifyAll();
			}
		}
	}
	
	private static class AsyncObject
	{
		private final WeakReference<CommonLoadTask>	workerTaskReference;
		
		public AsyncObject(CommonLoadTask workerTask)
		{
			workerTaskReference = new WeakReference<CommonLoadTask>(workerTask);
		}
		
		public CommonLoadTask getWorkerTask()
		{
			return workerTaskReference.get();
		}
	}
}
