/*
 * Handles clicks on the font panel's apply-all row. It flips the fragment's applyAll through
 * setApplyAll, which also swaps the icon, then copies the new value into the activity's
 * fontApplyAll.
 */
package garteto.v7;

import android.view.View;

import garteto.activity.TextStyleAdapterListener;

public class ApplyAllToggleListener implements View.OnClickListener {
    public final TextFontFragment owner;

    public ApplyAllToggleListener(TextFontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setApplyAll(!owner.applyAll);
        if (owner.listener != null) {
            TextStyleAdapterListener l = (TextStyleAdapterListener) owner.listener;
            l.textStyleActivity.fontApplyAll = owner.applyAll;
        }
    }
}
