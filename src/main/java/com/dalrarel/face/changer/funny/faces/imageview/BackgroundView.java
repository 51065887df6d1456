package com.dalrarel.face.changer.funny.faces.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picked photo, drawn under the frame overlay; a drag moves it by the finger's travel.
 */
public class BackgroundView extends View {
    /**
     * Stays null until a photo is picked.
     */
    private Bitmap bitmap = null;
    private float left = 0;
    private float top = 0;
    private float lastX = 0;
    private float lastY = 0;

    public BackgroundView(Context context) {
        super(context);
    }

    /**
     * Shows a newly picked photo from the top left corner.
     */
    public void SetBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        left = 0;
        top = 0;
        invalidate();
    }

    /**
     * A press marks where the finger is; each move shifts the photo by the travel since then.
     */
    public void onTouchMove(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            left += event.getX() - lastX;
            top += event.getY() - lastY;
            invalidate();
        }
        // Taken on every action, press included, so the first move measures from where the finger
        // went down: a press at 10 then a move to 110 shifts the photo by 100.
        lastX = event.getX();
        lastY = event.getY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before any photo is picked nothing is drawn.
        if (bitmap != null) canvas.drawBitmap(bitmap, left, top, null);
    }
}
