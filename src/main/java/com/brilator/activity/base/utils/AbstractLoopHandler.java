/*
 * Runs a subclass task on a repeating wall-clock alarm. start() registers a private receiver for
 * the subclass's broadcast action, then schedules an RTC_WAKEUP alarm whose PendingIntent sends
 * that action. The alarm fires first at getDelayedExecTime() and then every getInterval() ms, and
 * each broadcast calls onExec() on the main thread. start(true) also calls onExec() once, right
 * away, on the caller's thread. stop() cancels the alarm through an equal PendingIntent and
 * unregisters the receiver. The isStart flag, changed only inside the synchronized start and stop,
 * makes repeated calls no-ops.
 */
package com.brilator.activity.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractLoopHandler {

	protected Context mContext;

	protected static final String TAG = AbstractLoopHandler.class.getSimpleName();

	protected LoopHandlerReceiver mLoopHandlerReceiver;

	/**
	 * 循环的时间间隔
	 */
	protected int mInterval = 24 * 60 * 60 * 1000;

	/**
	 * The mExecutor initializer reads these pool settings during superclass field setup, before
	 * any subclass constructor runs, so changing them later does not resize the executor.
	 */
	protected int defaultCorePoolSize = 1;

	protected int defaultMaximumPoolSize = 1;

	protected long defaultKeepAliveTime = 0;

	/**
	 * Priority 3 is below Thread.NORM_PRIORITY (5); DefaultThreadFactory applies it to each
	 * worker.
	 */
	protected int defaultThreadPriority = 3;

	protected boolean isStart = false;

	/**
	 * One worker with an unbounded deque, so submitted tasks run strictly one at a time in queue
	 * order.
	 */
	protected Executor mExecutor = new ThreadPoolExecutor(defaultCorePoolSize, defaultMaximumPoolSize,
			defaultKeepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new DefaultThreadFactory(
			defaultThreadPriority));

	public AbstractLoopHandler(Context context) {
		this.mContext = context;
	}

	/**
	 * 启动工作者线程，并立即执行一次循环方法
	 */
	public synchronized void startAndExecNow() {
		start(true);
	}

	/**
	 * 启动定时器
	 *
	 * @param isExecNow 是否立即执行一次回调,true为立即执行一次，false为不执行
	 */
	public synchronized void start(boolean isExecNow) {
		if (!isStart) {
			Log.d(TAG, "LoopHandler start...");
			isStart = true;
			// onStart() runs after isStart is set but before the receiver and alarm exist.
			onStart();
			// The receiver object is kept across stop(), so a restart re-registers the same
			// instance.
			if (mLoopHandlerReceiver == null) {
				mLoopHandlerReceiver = new LoopHandlerReceiver();
			}
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(getReceiverAction());
			// Registered before the alarm is set, so the first broadcast already has a listener.
			mContext.registerReceiver(mLoopHandlerReceiver, intentFilter);
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			long execTime = getDelayedExecTime();
			PendingIntent sender = getPendingIntent(mContext);
			// Example: start at 14:30 with a 24 h interval (86,400,000 ms) fires at 23:59:59 that
			// day, then at 23:59:59 each following day.
			am.setRepeating(AlarmManager.RTC_WAKEUP, execTime, getInterval(), sender);
			if (isExecNow) {
				// Runs synchronously while the lock is held, so a slow onExec() blocks other
				// start/stop calls.
				onExec();
			}
		}
	}

	/**
	 * 停止定时任务
	 */
	public synchronized void stop() {
		if (isStart) {
			Log.d(TAG, "LoopHandler stop...");
			onStop();
			isStart = false;
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			// AlarmManager matches by the intent's action, so the freshly built PendingIntent
			// cancels the scheduled alarm.
			am.cancel(getPendingIntent(mContext));
			if (mLoopHandlerReceiver != null) {
				try {
					// Any failure here, such as a receiver that is not registered, is swallowed so
					// that stop() still completes.
					mContext.unregisterReceiver(mLoopHandlerReceiver);
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean isStart() {
		return isStart;
	}

	private PendingIntent getPendingIntent(Context context) {
		Intent intent = new Intent(getReceiverAction());
		// Request code 0 plus the action identify the alarm; FLAG_CANCEL_CURRENT drops any
		// existing matching PendingIntent before creating a new one.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	protected long getDelayedExecTime() {
		// Example: called at 14:30 local time, it returns 23:59:59.000 on the same day.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * 执行循环
	 */
	protected abstract void onExec();

	/**
	 * 启动定时器回调方法
	 */
	protected abstract void onStart();

	/**
	 * 停止定时器回调方法
	 */
	protected abstract void onStop();

	/**
	 * 获取循环的时间间隔
	 *
	 * @return 返回循环的时间间隔
	 */
	protected abstract long getInterval();

	/**
	 * 注册广播
	 *
	 * @return 返回广播字符串
	 */
	protected abstract String getReceiverAction();

	/**
	 * 循环广播接收器
	 *
	 */
	private class LoopHandlerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "LoopHandlerReceiver onReceive");
			onExec();
		}
	}

	private static class DefaultThreadFactory implements ThreadFactory {

		private static final AtomicInteger poolNumber = new AtomicInteger(1);

		private final ThreadGroup group;

		private final AtomicInteger threadNumber = new AtomicInteger(1);

		private final String namePrefix;

		private final int threadPriority;

		DefaultThreadFactory(int threadPriority) {
			this.threadPriority = threadPriority;
			SecurityManager s = System.getSecurityManager();
			group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
			// poolNumber is static, so each new factory, one per handler instance, gets the next
			// number: "LoopHandlerReceiver-1-thread-", then "-2-".
			namePrefix = "LoopHandlerReceiver-" + poolNumber.getAndIncrement() + "-thread-";
		}

		public Thread newThread(Runnable r) {
			Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
			// A new thread inherits its daemon status from its creator, so workers are forced to
			// non-daemon here.
			if (t.isDaemon())
				t.setDaemon(false);
			t.setPriority(threadPriority);
			return t;
		}
	}
}
