/*
 * A SurfaceView that shows the camera preview and owns the Camera object across the surface
 * lifecycle. The holder callbacks drive it: surfaceCreated opens the camera and binds it to the
 * holder, surfaceChanged sets JPEG pictures and a 90-degree display rotation and starts the
 * preview, and surfaceDestroyed stops and releases it. A tap asks for autofocus while a camera is
 * held.
 */
package com.quatatec.tour.merchant.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    
    private SurfaceHolder holder;
    
    private Camera camera;
    
    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }
    
    /**
     * 初始化SurfaceHoder
     */
    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        // Older Android versions need the push-buffers type for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (camera != null) {
                camera.autoFocus(null);
            }
        }
        // Returning true claims the whole gesture, so its later events also reach this view.
        return true;
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(this.holder);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = null;
    }
}
