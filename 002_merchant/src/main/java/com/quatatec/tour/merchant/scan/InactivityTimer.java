/*
 * Finishes the given activity after 300 seconds with no resetTimer call, using a single-thread
 * daemon scheduler. Each reset cancels the pending finish and schedules a new one. shutdown
 * cancels it and stops the executor, so it must be the last call made.
 */
package com.quatatec.tour.merchant.scan;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 * 
 */
public final class InactivityTimer 
{
	
	private final ScheduledExecutorService executor;
	private final Activity activity;
	private ScheduledFuture<?> finishFuture;
	
	public InactivityTimer(Activity activity)
	{
		//使用守护线程的单线程计划执行器
		executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
		this.activity = activity;
		finishFuture = null;
		resetTimer();
	}
	
	  public void resetTimer() {
	    cancelFinish();
	    //获取5分钟时间
	    long inactiveDelaySeconds = 300L;
	    // Runs finish on the scheduler thread; e.g. resets at t = 0 and t = 120 s move the finish
	    // to t = 420 s.
	    finishFuture = executor.schedule(new FinishActivityListener(activity),
	                                         inactiveDelaySeconds,
	                                         TimeUnit.SECONDS);
	  }
	  
	  public void shutdown() {
	    cancelFinish();
	    executor.shutdown();
	  }
	
	  private void cancelFinish() {
	    if (finishFuture != null) {
	      // cancel(true) also interrupts the task if it has already started.
	      finishFuture.cancel(true);
	      finishFuture = null;
	    }
	  }

}
