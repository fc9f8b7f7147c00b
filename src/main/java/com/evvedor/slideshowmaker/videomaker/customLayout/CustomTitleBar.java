package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.listener.OnTitleBarClickListener;

/** The screens' top bar: a back button and a centred title. */
public class CustomTitleBar extends RelativeLayout {
    private final TextView backButton;
    private final TextView centerText;
    private OnTitleBarClickListener onTitleBarClickListener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar, this, true);
        backButton = findViewById(R.id.txt_title_back);
        centerText = findViewById(R.id.txt_title_center);
        // Back tells the listener first, then goes back as the device's back key does.
        backButton.setOnClickListener(v -> {
            if (onTitleBarClickListener != null) {
                onTitleBarClickListener.onBackClick();
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTextCenter(int resId) {
        centerText.setText(resId);
    }

    public void setBackImageVisible(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;
    }
}
