/*
 * Builds the ZXing decode hints and runs a looper thread whose DecodeHandler does the decoding.
 * getHandler waits on a one-count latch until run has created that handler, so another thread can
 * start this one and ask for its handler straight away.
 */
package com.quatatec.tour.merchant.scan;

import android.os.Handler;
import android.os.Looper;

import com.quatatec.tour.merchant.functions.chickcode.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

    private final MipcaActivityCapture activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;
    
    /**
     * 创建解码线程，设置可识别的二维码格式、字符集和结果点回调
     */
    DecodeThread(MipcaActivityCapture activity,
            Vector<BarcodeFormat> decodeFormats,
            String characterSet,
            ResultPointCallback resultPointCallback) {

        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        // Capacity 3 fits the three hints at most that are put below.
        hints = new Hashtable<DecodeHintType, Object>(3);

        // 未指定格式时使用默认的格式集合
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // With no formats given, the default is the 1D, QR and Data Matrix sets together.
            decodeFormats = new Vector<BarcodeFormat>();
             decodeFormats.addAll(FormatSets.oneDFormats);
             decodeFormats.addAll(FormatSets.qrFormats);
             decodeFormats.addAll(FormatSets.dataMatrixFormats);
        }
        
        //设置包含二维码格式
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {//设置字符集
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }  
        //识别到结果点时的回调
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

    }

    /**
     * Blocks until run has created the handler; if interrupted first, it may return null.
     */
    Handler getHandler() {
        try {
            handlerLatch.await();
        } catch (InterruptedException ie) {
            // 被中断时直接返回当前的 handler
        }
        return handler;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare so it binds to this thread's looper; countDown then
        // releases any getHandler callers.
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }
}
