/*
 * Stand-in for the ad SDK's banner (the ad service is not rebuilt here): a View the layouts
 * inflate that serves no ad.
 */
package com.bbikj.diycg84181;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    AdCallbackListener.MraidCallbackListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the listener and tells it that no ad is available.
     */
    public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
        this.listener = listener;
        listener.noAdAvailableListener();
    }

    /**
     * Serves no ad, so it takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
