/*
 * On a tap, asks the text style fragment to flip its apply-all setting, then, if the fragment has
 * a listener, copies the fragment's applyAll value through that listener to the style activity's
 * styleApplyAll.
 */
package garteto.v7;

import android.view.View;

import garteto.activity.TextStyleListener;

public class ChangeAllClickListener implements View.OnClickListener {
    public final TextStyleListFragment owner;

    public ChangeAllClickListener(TextStyleListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setApplyAll(!owner.applyAll);
        if (owner.listener != null) {
            ((TextStyleListener) owner.listener).textStyleActivity.styleApplyAll = owner.applyAll;
        }
    }
}
