/*
 * Inflates the title bar layout into itself and wires the back view. A tap first notifies the
 * optional listener, then always asks the shared navigator to go back, so the listener can react
 * but cannot stop the navigation. The remaining methods only change the title text, the back
 * view's visibility and the listener.
 */
package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.listener.OnTitleBarClickListener;
import garteto.x7.ActivityNavigator;

/** A screen's title bar: a back button and a centred title. Back tells the listener, then goes back. */
public class CustomTitleBar extends RelativeLayout {
    public TextView backImage;
    public TextView textCenter;
    public OnTitleBarClickListener onTitleBarClickListener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        backImage = findViewById(R.id.tv_title_back);
        textCenter = findViewById(R.id.tv_title_center);
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap still navigates back.
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onBackClick();
                }
                ActivityNavigator.getInstance().goBack();
            }
        });
    }

    public void setTextCenter(int resId) {
        textCenter.setText(resId);
    }

    /**
     * Takes a View visibility constant such as View.GONE and passes it on unchanged.
     */
    public void setBackImageVisible(int visibility) {
        backImage.setVisibility(visibility);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        onTitleBarClickListener = listener;
    }
}
