/*
 * Shows the clip editing screens as a four-column grid of names from R.array.edit_screens, each
 * with the same edit icon. A tap opens the screen at that position in EDIT_SCREENS. The position
 * indexes both lists, so they must stay in the same order.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.AssetInfoDescription;

import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.adapter.DrawableAdapter;
import garteto.listener.AssetItemListener;

/** The editor's "edit" function: lists the clip editing screens and opens the chosen one. */
public class MainEditActivity extends BaseEditActivity {
    /**
     * Eight screens, in the order of R.array.edit_screens; each name in that array needs a class
     * at the same index here.
     */
    public static final Class<?>[] EDIT_SCREENS = {EditVideoTrimActivity.class, EditVideoSpiltActivity.class,
            EditVideoSpeedActivity.class, EditVideoDurationActivity.class, EditVideoVolumeActivity.class,
            EditVideoColorActivity.class, EditAdjustmentActivity.class, EditImageMoveActivity.class};
    public RecyclerView editView;
    public DrawableAdapter editAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_edit;
    }

    @Override
    public void initView() {
        editView = findViewById(R.id.rv_edit);
    }

    @Override
    public void initEditor() {
    }

    @Override
    public void initData() {
        String[] names = getResources().getStringArray(R.array.edit_screens);
        ArrayList<AssetInfoDescription> screens = new ArrayList<>();
        for (String name : names) {
            screens.add(new AssetInfoDescription(name, R.drawable.ic_function_edit));
        }
        editAdapter = new DrawableAdapter(this);
        editAdapter.assets = screens;
        // Four columns, so eight screens fill two rows.
        editView.setLayoutManager(new GridLayoutManager(this, 4));
        editView.setAdapter(editAdapter);
    }

    @Override
    public void initListener() {
        editAdapter.listener = new AssetItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position picks the class by index, so a mismatched order opens the wrong
                // screen.
                startActivity(new Intent(MainEditActivity.this, EDIT_SCREENS[position]));
            }
        };
    }

    @Override
    public void onClick(View view) {
    }
}
