/*
 * Shows an update prompt and runs an APK download behind a progress dialog. For any type other
 * than 1, the prompt offers download or later, and download calls showProgressDialog. That method
 * inflates the progress layout, adds a cancel button and starts DownloadTask on a new thread. For
 * type 1, the progress dialog and the download start at once, with no cancel button. UpdateHandler
 * reads progressBar and progressDialog, so showProgressDialog must have run before any download
 * message arrives.
 */
package com.quatatec.tour.merchant.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.quatatec.tour.merchant.R;

/**
 * 版本更新处理
 * 
 */
public final class AppUpdater {
    Context context;
    String apkUrl;

    private Dialog dialog;
 	Dialog progressDialog;
 	ProgressBar progressBar;
 	private String updateMessage = "有最新的软件包哦，亲快下载吧~";
 	int progress;
 	
 	private Thread downloadThread;
 	/**
 	 * Volatile because the download thread checks it after each chunk, while a dialog button sets
 	 * it on the UI thread.
 	 */
 	volatile boolean cancelled = false;
 	
 	private int pendingState = 0;
 	
 	Handler handler = new UpdateHandler(this);
 	private Runnable downloadTask = new DownloadTask(this);

 	public AppUpdater(Context context, String apkPath) {
 	    this.context = context;
 	    apkUrl = apkPath;
 	}

 	/**
 	 * 显示更新弹窗
 	 * 
 	 * @param updateType 0: 普通更新(可取消)   1: 强制升级
 	 * 
 	 */
 	public final void showUpdateDialog(int updateType) {
 	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
 	    builder.setTitle("软件版本更新");  

 	    if (updateType != 1) {
 	        builder.setMessage(updateMessage);
 	        builder.setPositiveButton("下载", new UpdateConfirmListener(this, updateType));
 	        builder.setNegativeButton("以后再说", new DismissListener(this));
 	    } else {
 	        builder.setMessage("正在更新...");
 	        // The progress dialog and the download start before the prompt is created, so the
 	        // buttonless prompt appears on top of the progress dialog.
 	        showProgressDialog(updateType);
 	    }

 	    dialog = builder.create();
 	    dialog.setCanceledOnTouchOutside(false);
 	    dialog.show();
 	}

 	/**
 	 * 显示进度条弹窗
 	 * 
 	 * @param updateType 0: 普通更新(可取消)   1: 强制升级
 	 * 
 	 */
 	public final void showProgressDialog(int updateType) {
 	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
 	    builder.setTitle("软件版本更新");

 	    //加载布局文件 
 	    View pdView = LayoutInflater.from(context).inflate(R.layout.layout_function_updata_progress, null);
 	    progressBar = (ProgressBar) pdView.findViewById(R.id.progress);

 	    builder.setView(pdView);

 	    if (updateType != 1) {
 	        builder.setNegativeButton("取消", new CancelDownloadListener(this));
 	    }

 	    progressDialog = builder.create();
 	    progressDialog.setCanceledOnTouchOutside(false);
 	    progressDialog.show();

 	    downloadThread = new Thread(downloadTask);
 	    downloadThread.start();
 	}
}
