/*
 * Opens a screen that lists one asset category for download. initView finds the title, and
 * initEditor creates the inherited assetManager. initData then sets the title and hands the whole
 * launching extras bundle to an AssetListFragment placed in fl_container.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;
import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.activity.BaseEditActivity;
import garteto.manager.AssetManager;
import garteto.v7.AssetListFragment;

/**
 * Lists the server's assets of one category to download. Extras: titleResId (the title) and
 * assetType (the category), both handed to the list fragment.
 */
public class CommonMoreDownloadActivity extends BaseEditActivity {
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_more_download;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    public void initEditor() {
        assetManager = new AssetManager(this);
    }

    @Override
    public void initData() {
        // The launching intent must carry extras. titleResId is read as an int and used as a
        // string resource id, so it must name one.
        titleView.setText(getIntent().getExtras().getInt("titleResId"));
        AssetListFragment fragment = new AssetListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
