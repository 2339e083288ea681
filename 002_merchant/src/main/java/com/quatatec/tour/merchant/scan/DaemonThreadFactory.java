/*
 * Makes daemon threads, so a pending InactivityTimer task does not keep the process alive.
 */
package com.quatatec.tour.merchant.scan;

import java.util.concurrent.ThreadFactory;

/**
 * 创建守护线程的线程工厂
 * 
 */
final class DaemonThreadFactory implements ThreadFactory {
	@Override
	public Thread newThread(Runnable runnable) {
		//新建线程
		Thread result = new Thread(runnable);
		//设置一个后台常驻线程
		result.setDaemon(true);
		return result;
	}
}
