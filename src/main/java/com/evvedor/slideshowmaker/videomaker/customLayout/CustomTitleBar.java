package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

/** The screens' title bar: a back image at the start and a text in the centre. */
public class CustomTitleBar extends FrameLayout {
    public ImageView backImage;
    public TextView centerText;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backImage = new ImageView(context);
        backImage.setImageResource(android.R.drawable.ic_menu_revert);
        backImage.setContentDescription(context.getString(R.string.back));
        addView(backImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        centerText = new TextView(context);
        addView(centerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTextCenter(int resId) {
        centerText.setText(resId);
    }

    public void setBackImageVisible(int visibility) {
        backImage.setVisibility(visibility);
    }
}
