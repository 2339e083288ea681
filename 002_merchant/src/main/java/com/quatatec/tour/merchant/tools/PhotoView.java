/*
 * ImageView that hands scaling, long clicks and scale type to a PhotoViewAttacher built around it.
 * The base view is pinned to MATRIX scale type. The attacher refreshes whenever a new drawable,
 * resource or URI is set, and on detach it is detached before the view's own teardown.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final PhotoViewAttacher attacher;

    private ScaleType pendingScaleType;

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);

        // The super constructor can call setScaleType before attacher exists; that call stores its
        // value in pendingScaleType. The field has no initializer, so the value survives and is
        // replayed here.
        if(null != pendingScaleType) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }


    @Override
    public ScaleType getScaleType() {
        // Reports the attacher's scale type, not the MATRIX type the base view actually holds.
        return attacher.getScaleType();
    }

    @Override
    protected void onDetachedFromWindow() {
        attacher.detach();

        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // update attacher's drawable
        if(null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        // update attacher's drawable
        if(null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);

        // update attacher's drawable
        if(null != attacher) {
            attacher.update();
        }
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaletype) {
        if(null != attacher) {
            attacher.setScaleType(scaletype);
        } else {
            pendingScaleType = scaletype;
        }
    }
}
