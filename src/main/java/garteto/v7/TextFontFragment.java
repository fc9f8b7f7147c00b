/*
 * Fragment for the caption font panel, with a horizontal font list and bold, italic, shadow and
 * apply-all toggles. onCreateView inflates the layout and finds the views. onViewCreated then
 * attaches the click listeners and the list adapter. When a listener is set, it also loads the
 * fonts and restores the toggle states from the selected caption's info. Each set* method updates
 * both a control's look and its boolean field, and the click handlers go through them.
 */
package garteto.v7;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;
import com.evvedor.slideshowmaker.videomaker.model.AssetItem;

import java.util.ArrayList;

import garteto.activity.TextStyleAdapterListener;
import garteto.adapter.FontListAdapter;
import garteto.adapter.SpacingItemDecoration;

public class TextFontFragment extends Fragment {
    /**
     * Must be set before the view is created. onViewCreated casts it to TextStyleAdapterListener
     * to reach the activity, so another type throws ClassCastException.
     */
    public Listener listener;


    public RecyclerView fontList;

    public FontListAdapter adapter;
    /**
     * The adapter's assetList is given this same list in onViewCreated, so whatever fills it feeds
     * the font list.
     */
    public ArrayList<AssetItem> assets = new ArrayList<>();

    /**
     * Change this through setApplyAll so the icon and the field stay in step.
     */
    public boolean applyAll = false;
    public ImageView applyAllIcon;
    public TextView applyAllText;
    public LinearLayout applyAllLayout;

    public boolean bold = false;
    public boolean italic = false;
    public boolean shadow = false;

    public Button boldButton;
    public Button italicButton;
    public Button shadowButton;

    // 在这里绑定监听事件
    public interface Listener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without attaching it; the fragment framework adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_text_font_list,
                container, false);

        fontList = view.findViewById(R.id.rv_text_font);
        boldButton = view.findViewById(R.id.btn_text_bold);
        italicButton = view.findViewById(R.id.btn_text_italic);
        shadowButton = view.findViewById(R.id.btn_text_shadow);
        applyAllLayout = view.findViewById(R.id.ll_all_save);
        applyAllIcon = view.findViewById(R.id.iv_all_save);
        applyAllText = view.findViewById(R.id.txt_all_save);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        // Each listener keeps a reference to this fragment and reads its fields when clicked.
        boldButton.setOnClickListener(new FontBoldToggleListener(this));
        italicButton.setOnClickListener(new FontItalicToggleListener(this));
        shadowButton.setOnClickListener(new ShadowToggleListener(this));

        // recyclerView绑定线性的layout_manager
        fontList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));

        // 将每个assetItem视图构造器和对应的每个素材item的数据绑定到recyclerView上
        adapter = new FontListAdapter(getActivity());
        adapter.assetList = assets;
        fontList.setAdapter(adapter);
        fontList.addItemDecoration(new SpacingItemDecoration(0, 8));
        adapter.listener = new FontListListener(this);

        applyAllLayout.setOnClickListener(new ApplyAllToggleListener(this));

        if (listener != null) {
            TextStyleAdapterListener l = (TextStyleAdapterListener) listener;

            // Fonts are prepared before state is restored. applyAll comes from the activity's
            // fontApplyAll, which ApplyAllToggleListener writes back on each click.
            TextStyleActivity.prepareFontList(l.textStyleActivity);

            l.textStyleActivity.fontFragment.setApplyAll(l.textStyleActivity.fontApplyAll);

            int i = l.textStyleActivity.getCaptionInfoIndex(l.textStyleActivity.selectedCaption);
            // Bold, italic and shadow are restored only when the selected caption has an info
            // entry. Otherwise the fields stay false.
            if (i >= 0) {
                l.textStyleActivity.fontFragment.setBold(l.textStyleActivity.captionInfoList.get(i).isBold());
                l.textStyleActivity.fontFragment.setItalic(l.textStyleActivity.captionInfoList.get(i).isItalic());
                l.textStyleActivity.fontFragment.setShadow(l.textStyleActivity.captionInfoList.get(i).isShadow());
            }
        }
    }

    public void setApplyAll(boolean enabled) {
        // Only the icon follows the state; the label colour is set to opaque black either way.
        applyAllIcon.setImageResource(enabled ? R.mipmap.ic_applytoall_theme : R.mipmap.btn_deapplytoall);
        applyAllText.setTextColor(Color.parseColor("#ff000000"));
        applyAll = enabled;
    }

    public void setBold(boolean enabled) {
        // Selected means the highlighted background and black text. Unselected means the plain
        // background and grey #FF727374 text.
        boldButton.setBackgroundResource(enabled ? R.drawable.font_corner_button_selected : R.drawable.font_corner_button);
        boldButton.setTextColor(Color.parseColor(enabled ? "#ff000000" : "#FF727374"));
        bold = enabled;
    }

    public void setItalic(boolean enabled) {
        // Same selected/unselected look as setBold.
        italicButton.setBackgroundResource(enabled ? R.drawable.font_corner_button_selected : R.drawable.font_corner_button);
        italicButton.setTextColor(Color.parseColor(enabled ? "#ff000000" : "#FF727374"));
        italic = enabled;
    }

    public void setShadow(boolean enabled) {
        // Same look as setBold. The caption's own shadow is changed separately by
        // ShadowToggleListener.
        shadowButton.setBackgroundResource(enabled ? R.drawable.font_corner_button_selected : R.drawable.font_corner_button);
        shadowButton.setTextColor(Color.parseColor(enabled ? "#ff000000" : "#FF727374"));
        shadow = enabled;
    }

}
