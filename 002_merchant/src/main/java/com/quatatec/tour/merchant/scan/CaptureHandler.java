/*
 * Drives the scan screen's capture loop on the thread that owns this handler. The constructor
 * starts DecodeThread, starts the camera preview and requests the first preview frame, passing the
 * decode thread's handler as the target. decode_failed requests another frame at once.
 * decode_succeeded hands the result to the activity and leaves the loop idle in SUCCESS until a
 * restart_preview message arrives. quit must be called when the screen closes: it stops the
 * preview, tells the decode thread to quit, waits for it to end and drops pending decode messages.
 */
package com.quatatec.tour.merchant.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.scan.camera.CameraManager;
import com.quatatec.tour.merchant.functions.chickcode.MipcaActivityCapture;
import com.quatatec.tour.merchant.views.ResultPointForwarder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    /**
     * PREVIEW while a frame is out for decoding, SUCCESS after a result and before the first
     * frame, DONE after quit.
     */
    private DecodeState state;

    public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        this.activity = activity;
        //扫描二维码的	 功能是zxing开源库中的实现
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ResultPointForwarder(activity.getViewfinderView()));
        //启动解码线程
        decodeThread.start();
        // Starts in SUCCESS because restartPreview acts only from that state; this is how the
        // first frame request is made.
        state = DecodeState.SUCCESS;
        //调用摄像机管理类开始预览
        CameraManager.getInstance().startPreview();
        restartPreview();
    }

    /**
     * Acts only from SUCCESS, so repeated restart messages while a decode is pending do not queue
     * extra frame requests.
     */
    private void restartPreview() {
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
            CameraManager.getInstance().requestAutoFocus(this);
            activity.drawViewfinder();
        }
    }

    /**
     * 处理扫描过程中的各类消息
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Auto-focus is re-requested only in PREVIEW, so the focus cycle stops after a result
            // or after quit.
            case R.id.auto_focus:
                if (state == DecodeState.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this);
                }
                break;
            case R.id.restart_preview:
                Log.d(TAG, "Got restart preview message");
                restartPreview();
                break;
            case R.id.decode_succeeded:
                Log.d(TAG, "Got decode succeeded message");
                // SUCCESS stops the loop: no new frame is requested until restart_preview.
                state = DecodeState.SUCCESS;
                Bundle bundle = message.getData();
                // The bitmap is optional; with no bundle, handleDecode gets null.
                Bitmap barcode = bundle == null ? null :
                        (Bitmap) bundle.getParcelable("barcode_bitmap");
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = DecodeState.PREVIEW;
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
                break;
            case R.id.return_scan_result:
                Log.d(TAG, "Got return scan result message");
                // Returns the carried intent to the caller as RESULT_OK and closes the capture
                // screen.
                activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
                activity.finish();
                break;
            case R.id.launch_product_query:
                Log.d(TAG, "Got product query message");
                String url = (String) message.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Opens the URL with any app that handles ACTION_VIEW; the flag clears that
                // activity from the task when the task is reset.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                activity.startActivity(intent);
                break;
        }
    }
    
    //当要销毁这个程序时，会调用这个方法
    public void quit() {
        //记录当前状态
        state = DecodeState.DONE;
        //调用摄像机预览停止
        CameraManager.getInstance().stopPreview();
        //发送消息
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        // join blocks until the decode looper exits; an interrupt only cuts the wait short.
        try {
            //等待解码线程结束
            decodeThread.join();
        } catch (InterruptedException e) {
            // 被中断时继续退出流程
        }
        
        //清楚消息队列。完成安全退出
        removeMessages(R.id.decode_succeeded);
        // The decode thread has been joined, so no new results can come; clearing both kinds
        // leaves nothing to reach handleDecode or request another frame.
        removeMessages(R.id.decode_failed);
    }

}
