/*
 * Edits colour effects on the first clip of the first video track. initData finds or adds the
 * three builtin effects, builds the five choices for the horizontal list and starts the seek bar
 * on brightness. The seek bar listener then writes its value into whichever effect and parameter
 * currentFx and colorTypeName name. EditVideoColorListener, built around this activity, is the
 * list's listener.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.ColorTypeItem;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;

import java.util.ArrayList;

import garteto.activity.EditVideoColorListener;
import garteto.activity.EditVideoColorSeekListener;
import garteto.adapter.ColorTypeAdapter;

/**
 * The colour screen: brightness, contrast and saturation (Color Property, -1..1 with 0 unchanged),
 * vignette and sharpen (0..1) of the first clip; the seek bar shows and sets the chosen value.
 */
public class EditVideoColorActivity extends BaseClipEditActivity {
    /**
     * The parameter name the seek bar writes, such as "Brightness". It is always read together
     * with currentFx.
     */
    public String colorTypeName;
    public NvsVideoFx currentFx;
    public NvsVideoFx colorPropertyFx;
    public NvsVideoFx vignetteFx;
    public NvsVideoFx sharpenFx;
    public SeekBar seekBar;
    public RecyclerView colorTypeView;
    public ColorTypeAdapter colorTypeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_color;
    }

    @Override
    public void initView() {
        seekBar = findViewById(R.id.seek_bar);
        colorTypeView = findViewById(R.id.rv_color_type);
    }

    @Override
    public void initData() {
        NvsVideoClip clip = timeline.getVideoTrackByIndex(0).getClipByIndex(0);
        // Each effect is looked up before it is added, so reopening the screen edits the same
        // effect instead of appending another.
        colorPropertyFx = builtinFx(clip, "Color Property");
        vignetteFx = builtinFx(clip, "Vignette");
        sharpenFx = builtinFx(clip, "Sharpen");
        ArrayList<ColorTypeItem> colorTypes = new ArrayList<>();
        colorTypes.add(new ColorTypeItem(getString(R.string.color_brightness), "Color Property", "Brightness"));
        colorTypes.add(new ColorTypeItem(getString(R.string.color_contrast), "Color Property", "Contrast"));
        colorTypes.add(new ColorTypeItem(getString(R.string.color_saturation), "Color Property", "Saturation"));
        colorTypes.add(new ColorTypeItem(getString(R.string.color_vignette), "Vignette", "Degree"));
        colorTypes.add(new ColorTypeItem(getString(R.string.color_sharpen), "Sharpen", "Amount"));
        // The screen opens on brightness.
        colorTypes.get(0).setSelected(true);
        currentFx = colorPropertyFx;
        colorTypeName = colorTypes.get(0).getColorTypeName();
        // Worked example: a stored brightness of 0.3 gives round(1.3 * 50) = 65.
        seekBar.setProgress(toProgress((float) currentFx.getFloatVal(colorTypeName)));
        colorTypeAdapter = new ColorTypeAdapter(this, colorTypes);
        colorTypeView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorTypeView.setAdapter(colorTypeAdapter);
    }

    @Override
    public void initListener() {
        videoFragment.seekListener = new EditVideoColorSeekListener(this);
        colorTypeAdapter.listener = new EditVideoColorListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The inverse of how ColorTypeClickListener shows the value.
                if (fromUser && currentFx != null) {
                    // For Color Property, 0..100 maps to -1..1, so 75 gives 0.5. For vignette and
                    // sharpen, 0..100 maps to 0..1, so 40 gives 0.4. fromUser is false when
                    // setProgress moves the bar, so showing a value never writes it back.
                    currentFx.setFloatVal(colorTypeName, currentFx == colorPropertyFx ? progress / 50f - 1 : progress / 100.0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** The clip's builtin effect of that name, appended the first time the screen opens on it. */
    public static NvsVideoFx builtinFx(NvsVideoClip clip, String name) {
        // Returns the first effect whose builtin name matches. A new one is appended only when
        // none matches, so repeated calls never add a duplicate.
        for (int i = 0; i < clip.getFxCount(); i++) {
            if (name.equals(clip.getFxByIndex(i).getBuiltinVideoFxName())) {
                return clip.getFxByIndex(i);
            }
        }
        return clip.appendBuiltinFx(name);
    }

    /** A Color Property value (-1..1) as seek bar progress (0..100). */
    public int toProgress(float value) {
        // -1 gives 0, 0 gives 50 and 1 gives 100. This mapping suits only the -1..1 Color Property
        // values, not the 0..1 ones.
        return Math.round((value + 1) * 50);
    }
}
