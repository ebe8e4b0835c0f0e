// Stand-in for PhotoView: an ImageView that fits its image and keeps a zoom scale and a rotation,
// drawn through the image matrix around the view's centre (no touch gestures).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float scale = 1f;
    private float rotation;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getScale() {
        return scale;
    }

    /**
     * The animate flag is ignored and any scale is accepted, whereas PhotoView can animate and
     * rejects a scale outside its minimum and maximum.
     */
    public void setScale(float scale, boolean animate) {
        this.scale = scale;
        updateMatrix();
    }

    public void setRotationTo(float degrees) {
        rotation = degrees;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getScaleType() != ScaleType.MATRIX) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, width / 2, height / 2);
        matrix.postRotate(rotation, width / 2, height / 2);
        setImageMatrix(matrix);
    }
}
