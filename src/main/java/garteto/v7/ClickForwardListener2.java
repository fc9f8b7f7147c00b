package garteto.v7;

import android.view.View;

public class ClickForwardListener2 implements View.OnClickListener {

    public final TextStyleListFragment fragment;


    public ClickForwardListener2(TextStyleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the more-assets layout's click handler so both entry points behave alike.
        fragment.moreAssetsLayout.callOnClick();
    }
}
