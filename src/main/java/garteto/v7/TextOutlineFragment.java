/*
 * Edits a caption's outline. It provides a horizontal row of colour swatches, a width slider (0 to
 * 16) and an opacity slider (0 to 100), plus an apply-to-all toggle. Views are looked up in
 * onCreateView, and onViewCreated then wires the listeners. When a listener is set, onViewCreated
 * syncs the chosen colour, width and opacity from the text style screen's saved info for the
 * selected caption. The listener must therefore be set before the view is created for that sync to
 * happen.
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
import com.evvedor.slideshowmaker.videomaker.model.CaptionColorInfo;

import java.util.ArrayList;

import garteto.activity.TextStyleCallback;
import garteto.adapter.CaptionColorAdapter;
import garteto.adapter.SpacingItemDecoration;
import garteto.y7.MediaUtils;

public class TextOutlineFragment extends Fragment {
    public CaptionColorAdapter adapter;
    public OutlineChangeListener listener;
    public ArrayList<CaptionColorInfo> colorList = new ArrayList<>();
    /**
     * Mirrors the apply-to-all toggle and changes only through updateApplyToAll.
     */
    public boolean applyToAll = false;
    public RecyclerView recyclerView;
    public SeekBar seekbarWidth;
    public TextView txtSeekbarWidth;
    public SeekBar seekbarOpacity;
    public TextView txtSeekBarOpacity;
    public ImageView ivAllSave;
    public TextView txtAllSave;
    public LinearLayout llAllSave;

    /**
     * Swaps the toggle icon between its checked and unchecked images and stores the state. The
     * label colour is set to black in both cases.
     */
    public void updateApplyToAll(boolean checked) {
        ivAllSave.setImageResource(checked ? R.mipmap.ic_applytoall_theme : R.mipmap.btn_deapplytoall);
        txtAllSave.setTextColor(Color.parseColor("#ff000000"));
        applyToAll = checked;
    }

    /**
     * Has no methods, so the listener is cast to TextStyleCallback in onViewCreated to reach the
     * activity.
     */
    public interface OutlineChangeListener {
    }

    public TextOutlineFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_outline, container, false);
        recyclerView = view.findViewById(R.id.rv_text_outline);
        seekbarWidth = view.findViewById(R.id.seekbar_text_width);
        // Outline width is limited to 0 to 16, and setOutlineWidth relies on this range for its
        // progress value.
        seekbarWidth.setMax(16);
        txtSeekbarWidth = (TextView) view.findViewById(R.id.txt_seekbar_width);
        seekbarOpacity = view.findViewById(R.id.seekbar_outline_opacity);
        // Opacity runs from 0 to 100, matching the values passed to setOutlineOpacity.
        seekbarOpacity.setMax(100);
        txtSeekBarOpacity = (TextView) view.findViewById(R.id.txt_seekBar_outline);
        llAllSave = (LinearLayout) view.findViewById(R.id.ll_all_save);
        ivAllSave = (ImageView) view.findViewById(R.id.iv_all_save);
        txtAllSave = (TextView) view.findViewById(R.id.txt_all_save);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager((new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)));
        adapter = new CaptionColorAdapter(getActivity());
        // The adapter shares colorList by reference. The list is replaced later in onViewCreated
        // once the activity's colours are known.
        adapter.colors = colorList;
        recyclerView.setAdapter(adapter);
        // The decoration adds 16 dp of spacing, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, MediaUtils.dp2px(getActivity(), 16.0F)));
        adapter.listener = new OutlineColorSelectListener(this);
        seekbarWidth.setOnSeekBarChangeListener(new OutlineWidthSeekListener(this));
        seekbarOpacity.setOnSeekBarChangeListener(new OutlineOpacitySeekListener(this));
        llAllSave.setOnClickListener(new TextOutlineApplyToAllListener(this));

        // Without a listener, the swatches and sliders keep their defaults and nothing is read
        // from the activity.
        if (listener != null) {
            TextStyleActivity activity = ((TextStyleCallback) listener).textStyleActivity;
            // The toggle is restored from the activity's stored apply-to-all state so that it
            // survives the fragment being recreated.
            activity.outlineFragment.updateApplyToAll(activity.outlineApplyToAll);
            // select the color that matches the current caption's outline color
            int colorIndex = 0;
            int captionIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (captionIndex >= 0) {
                String outlineColor = activity.captionInfoList.get(captionIndex).getOutlineColor();
                for (int i = 0; i < activity.outlineColorList.size(); i++) {
                    // Matching is an exact string comparison, so colour strings that differ in
                    // case or format do not match.
                    if (activity.outlineColorList.get(i).mColorValue.compareTo(outlineColor) == 0) {
                        colorIndex = i;
                        break;
                    }
                }
            }
            activity.outlineSelectedIndex = colorIndex;
            // outlineColorList must be non-empty here, otherwise this lookup throws.
            activity.outlineColorList.get(activity.outlineSelectedIndex).mSelected = true;
            TextOutlineFragment outlineFragment = activity.outlineFragment;
            // The fragment and its adapter both switch to the activity's own colour list, so
            // selection flags set on the activity's list are what the adapter displays.
            ArrayList<CaptionColorInfo> colors = outlineFragment.colorList = activity.outlineColorList;
            if (outlineFragment.adapter != null) {
                outlineFragment.adapter.colors = colors;
            }
            activity.outlineFragment.adapter.notifyDataSetChanged();
            int index = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (index >= 0) {
                // Width and opacity are taken from the caption only when it has an outline.
                // Otherwise the activity's current values are kept and shown. The width is
                // truncated to int, so 3.7 becomes 3.
                if (activity.captionInfoList.get(index).isHasOutline()) {
                    activity.outlineWidth = (int) activity.captionInfoList.get(index).getOutlineWidth();
                    activity.outlineOpacity = activity.captionInfoList.get(index).getOutlineColorAlpha();
                }
                // The sliders and labels are updated only when the selected caption has an info
                // entry.
                activity.outlineFragment.setOutlineWidth(activity.outlineWidth);
                activity.outlineFragment.setOutlineOpacity(activity.outlineOpacity);
            }
        }
    }

    /**
     * The label shows the raw value, while SeekBar clamps the progress to 0 to 16, so a value
     * outside that range makes the label and slider disagree.
     */
    public void setOutlineWidth(int width) {
        txtSeekbarWidth.setText(String.valueOf(width));
        seekbarWidth.setProgress(width);
    }

    /**
     * The progress is clamped by SeekBar to 0 to 100, but the label shows the unclamped number.
     */
    public void setOutlineOpacity(int opacity) {
        txtSeekBarOpacity.setText(String.valueOf(opacity));
        seekbarOpacity.setProgress(opacity);
    }
}
