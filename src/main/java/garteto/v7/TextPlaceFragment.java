/*
 * Fragment with six alignment buttons for caption placement and an apply-to-all toggle.
 * onCreateView binds the views and onViewCreated wires each button to its own listener, so the
 * view fields stay null until the view exists. With a listener attached, it then restores the
 * toggle from the activity's placeApplyToAll, so the choice outlives the fragment's view.
 */
package garteto.v7;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleItemListener;

public class TextPlaceFragment extends Fragment {

    public ImageView alignLeftView;
    public ImageView alignCenterHorizontalView;
    public ImageView alignRightView;
    public ImageView alignTopView;
    public ImageView alignCenterVerticalView;
    public ImageView alignBottomView;
    /**
     * Must be a TextStyleItemListener, because both onViewCreated and ApplyToAllClickListener cast
     * it to that type.
     */
    public TextPlaceListener listener;

    public LinearLayout saveAllLayout;
    public ImageView saveAllIcon;
    public TextView saveAllText;
    /**
     * Kept in step with the toggle's icon and label by updateApplyToAll; stays false until
     * restored from the activity.
     */
    public boolean applyToAll = false;

    /**
     * Sets the icon and label colour for the on or off state, then records the flag. It uses
     * saveAllIcon and saveAllText, so call it only after onCreateView.
     */
    public void updateApplyToAll(boolean applyToAll) {
        if (applyToAll) {
            saveAllIcon.setImageResource(R.mipmap.ic_applytoall_theme);
            saveAllText.setTextColor(Color.parseColor("#ff4a90e2"));
        } else {
            saveAllIcon.setImageResource(R.mipmap.btn_deapplytoall);
            saveAllText.setTextColor(Color.parseColor("#ff909293"));
        }
        this.applyToAll = applyToAll;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_text_place, viewGroup, false);
        alignLeftView = (ImageView) inflate.findViewById(R.id.iv_align_left);
        alignCenterHorizontalView = (ImageView) inflate.findViewById(R.id.iv_align_center_horizontal);
        alignRightView = (ImageView) inflate.findViewById(R.id.iv_align_right);
        alignTopView = (ImageView) inflate.findViewById(R.id.iv_align_top);
        alignCenterVerticalView = (ImageView) inflate.findViewById(R.id.iv_align_centervertical);
        alignBottomView = (ImageView) inflate.findViewById(R.id.iv_align_bottom);

        saveAllLayout = inflate.findViewById(R.id.ll_all_save);
        saveAllIcon = inflate.findViewById(R.id.iv_all_save);
        saveAllText = inflate.findViewById(R.id.txt_all_save);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        alignLeftView.setOnClickListener(new CaptionAlignLeftListener(this));
        alignCenterHorizontalView.setOnClickListener(new CaptionAlignCenterListener(this));
        alignRightView.setOnClickListener(new CaptionAlignRightListener(this));
        alignTopView.setOnClickListener(new CaptionAlignTopListener(this));
        alignCenterVerticalView.setOnClickListener(new AlignCenterVerticalClickListener(this));
        alignBottomView.setOnClickListener(new AlignBottomClickListener(this));

        // The toggle listener updates this fragment and the activity's placeApplyToAll together.
        saveAllLayout.setOnClickListener(new ApplyToAllClickListener(this));

        if (listener != null) {
            TextStyleActivity activity = ((TextStyleItemListener) listener).textStyleActivity;
            // Goes through activity.textPlaceFragment rather than this, so it restores whichever
            // instance the activity holds.
            activity.textPlaceFragment.updateApplyToAll(activity.placeApplyToAll);
        }
    }

    /**
     * Empty marker type: the fragment stores an implementation but calls nothing on it.
     */
    public interface TextPlaceListener {
    }
}
