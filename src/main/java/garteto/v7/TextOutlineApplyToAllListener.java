package garteto.v7;

import android.view.View;

import garteto.activity.TextStyleCallback;

public class TextOutlineApplyToAllListener implements View.OnClickListener {
    public final TextOutlineFragment fragment;

    public TextOutlineApplyToAllListener(TextOutlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Flips the flag and icon, then copies the flag to the activity's outlineApplyToAll.
        fragment.updateApplyToAll(!fragment.applyToAll);
        if (fragment.listener != null) {
            ((TextStyleCallback) fragment.listener).textStyleActivity.outlineApplyToAll = fragment.applyToAll;
        }
    }
}
