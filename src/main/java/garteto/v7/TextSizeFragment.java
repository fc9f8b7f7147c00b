/*
 * Fragment holding the caption font size slider, capped at 500, and an apply-to-all toggle.
 * onCreateView binds the views, and onViewCreated wires the slider and toggle listeners. It then
 * restores the toggle from the activity's sizeApplyToAll and loads the selected caption's stored
 * size into the label and slider.
 */
package garteto.v7;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleOptionListener;

public class TextSizeFragment extends Fragment {

    public SeekBar sizeSeekBar;
    public TextView sizeText;
    /**
     * Cast to TextStyleOptionListener wherever it is used.
     */
    public TextSizeListener listener;

    public LinearLayout saveAllLayout;
    public ImageView saveAllIcon;
    public TextView saveAllText;
    public boolean applyToAll = false;

    /**
     * Only the icon depends on the flag; the label colour is set to the same value in both states.
     * Needs the views bound in onCreateView.
     */
    public void setApplyToAll(boolean applyToAll) {
        if (applyToAll) {
            saveAllIcon.setImageResource(R.mipmap.ic_applytoall_theme);
        } else {
            saveAllIcon.setImageResource(R.mipmap.btn_deapplytoall);
        }
        saveAllText.setTextColor(Color.parseColor("#ff000000"));
        this.applyToAll = applyToAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_size, container, false);
        this.sizeSeekBar = view.findViewById(R.id.seekbar_text_size);
        this.sizeSeekBar.setMax(500);
        this.sizeText = view.findViewById(R.id.txt_seekbar_size);

        saveAllLayout = view.findViewById(R.id.ll_all_save);
        saveAllIcon = view.findViewById(R.id.iv_all_save);
        saveAllText = view.findViewById(R.id.txt_all_save);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        saveAllLayout.setOnClickListener(new TextSizeApplyToAllListener(this));

        if (listener != null) {
            TextStyleActivity activity = ((TextStyleOptionListener) listener).textStyleActivity;
            activity.textSizeFragment.setApplyToAll(activity.sizeApplyToAll);

            // If the selected caption has no stored info, the label and slider keep their layout
            // defaults.
            int index = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (index >= 0) {
                // The stored float size is truncated, so 36.8 becomes 36. A negative value leaves
                // activity.captionSize unchanged, and that older value is what gets shown.
                int i = (int) activity.captionInfoList.get(index).getCaptionSize();
                if (i >= 0) {
                    activity.captionSize = i;
                }

                activity = ((TextStyleOptionListener) listener).textStyleActivity;
                TextSizeFragment sizeFragment = activity.textSizeFragment;
                int captionSize = activity.captionSize;
                sizeFragment.sizeText.setText(String.valueOf(captionSize));
                // Progress set from code reports fromUser false, so TextSizeSeekListener does not
                // write the size back to the caption.
                sizeFragment.sizeSeekBar.setProgress(captionSize);
            }
        }
    }

    public interface TextSizeListener {
    }
}
