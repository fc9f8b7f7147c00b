/*
 * Builds the caption colour tab: a horizontal swatch list, an alpha bar and an apply-to-all
 * toggle, each wired to its own listener class that holds this fragment. Once the view exists, it
 * reads its state from the text style activity reached through listener. That state is the toggle
 * flag, the shared colorList and, for a caption with stored info, the swatch matching its colour
 * and its alpha. If listener is not set before onViewCreated runs, the tab opens without that
 * state.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleCallbackAdapter;
import garteto.adapter.CaptionColorAdapter;
import garteto.adapter.SpacingItemDecoration;
import garteto.y7.MediaUtils;

/**
 * Colour tab for caption styling: a row of text colours (the first is the default white), an
 * alpha bar from 0 to 100 and an apply-to-all toggle mirrored in the text style activity.
 */
public class TextColorFragment extends Fragment {
    /**
     * onViewCreated casts this to TextStyleCallbackAdapter, so an implementation of any other type
     * fails with a ClassCastException there.
     */
    public Listener listener;
    public RecyclerView colorList;
    public CaptionColorAdapter colorAdapter;
    public SeekBar alphaSeekBar;
    public TextView alphaText;
    public boolean applyToAll = false;
    public ImageView applyAllIcon;
    public TextView applyAllText;
    public LinearLayout applyAllLayout;

    public interface Listener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_color, container, false);
        colorList = view.findViewById(R.id.rv_text_color);
        alphaSeekBar = view.findViewById(R.id.seekbar_text_alpha);
        // A maximum of 100 matches the percent alpha that setAlphaProgress receives.
        alphaSeekBar.setMax(100);
        alphaText = view.findViewById(R.id.txt_seekbar_alpha);
        applyAllLayout = view.findViewById(R.id.ll_all_save);
        applyAllIcon = view.findViewById(R.id.iv_all_save);
        applyAllText = view.findViewById(R.id.txt_all_save);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new CaptionColorAdapter(getActivity());
        colorList.setAdapter(colorAdapter);
        colorList.addItemDecoration(new SpacingItemDecoration(0, MediaUtils.dp2px(getActivity(), 16.0F)));
        colorAdapter.listener = new TextColorSelectListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(new TextColorSeekListener(this));
        applyAllLayout.setOnClickListener(new TextColorApplyToAllListener(this));

        if (listener != null) {
            TextStyleActivity activity = ((TextStyleCallbackAdapter) listener).textStyleActivity;
            setApplyToAll(activity.colorApplyToAll);
            // The adapter shares the activity's own list, so the mSelected flags set below show in
            // the swatches without copying.
            colorAdapter.colors = activity.colorList;
            int index = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (index >= 0) {
                // The stored colour carries the alpha: the swatch is found by its RGB part.
                String color = activity.captionInfoList.get(index).getCaptionColor();
                for (int i = 0; i < activity.colorList.size(); i++) {
                    // For colours in #AARRGGBB form, substring(3) leaves RRGGBB, so #80FF0000 and
                    // #FFFF0000 both give FF0000 and match. Every swatch has its flag overwritten,
                    // and when several match, the last one sets selectedColorIndex. When none
                    // matches, all are cleared and the index keeps its old value.
                    activity.colorList.get(i).mSelected = activity.colorList.get(i).mColorValue.substring(3).equalsIgnoreCase(color.substring(3));
                    if (activity.colorList.get(i).mSelected) {
                        activity.selectedColorIndex = i;
                    }
                }
                // Color.alpha gives 0..255, which is scaled to a percent and rounded: 0x80 is 128,
                // and 128 * 100 / 255f is about 50.2, so 50 is stored.
                activity.colorAlpha = Math.round(Color.alpha(Color.parseColor(color)) * 100 / 255f);
            }
            // Without stored info, colorAlpha and the selection keep whatever values the activity
            // already held.
            colorAdapter.notifyDataSetChanged();
            // Runs after the stored alpha is read, so the bar opens at the caption's own alpha.
            setAlphaProgress(activity.colorAlpha);
        }
    }

    /** Only the icon and the stored flag change; the label stays black. */
    public void setApplyToAll(boolean enabled) {
        applyAllIcon.setImageResource(enabled ? R.mipmap.ic_applytoall_theme : R.mipmap.btn_deapplytoall);
        applyAllText.setTextColor(Color.parseColor("#ff000000"));
        // The flag is written after the visuals. TextColorApplyToAllListener reads it to decide
        // the next state.
        applyToAll = enabled;
    }

    public void setAlphaProgress(int alpha) {
        // The label and the bar take the same value, so the number shown matches the bar's
        // position.
        alphaText.setText(String.valueOf(alpha));
        alphaSeekBar.setProgress(alpha);
    }
}
