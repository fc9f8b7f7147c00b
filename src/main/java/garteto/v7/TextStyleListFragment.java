/*
 * Fragment listing caption styles in a horizontal list, with a more-assets entry and an apply-all
 * toggle. onCreateView inflates the layout and finds the views. onViewCreated wires the click
 * listeners and the TextStyleAdapter. When a listener is set, it then restores apply-all from the
 * activity and copies the activity's current style index into the adapter before redrawing, so the
 * highlight matches after the view is rebuilt.
 */
package garteto.v7;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import garteto.activity.TextStyleListener;
import garteto.adapter.SpacingItemDecoration;
import garteto.adapter.TextStyleAdapter;

public class TextStyleListFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextStyleAdapter adapter;
    /**
     * The adapter's styles field is given this same list in onViewCreated, so filling it fills the
     * style list.
     */
    public ArrayList<AssetItem> assets = new ArrayList<>();
    public Listener listener;

    public boolean applyAll = false;
    public ImageView applyAllIcon;
    public TextView applyAllText;
    public LinearLayout applyAllLayout;

    // 在这里绑定监听事件
    public interface Listener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_text_style_list,
                container, false);
        // The more-assets fields are declared further down. They are filled here and used in
        // onViewCreated.
        moreAssetsLayout = view.findViewById(R.id.rl_more_assets);
        moreAssetsIcon = view.findViewById(R.id.iv_more_assets);
        moreAssetsText = view.findViewById(R.id.txt_more_assets);
        recyclerView = view.findViewById(R.id.rv_text_style_list);
        applyAllLayout = view.findViewById(R.id.ll_all_save);
        applyAllIcon = view.findViewById(R.id.iv_all_save);
        applyAllText = view.findViewById(R.id.txt_all_save);
        return view;
    }

    public ImageView moreAssetsIcon;
    public RelativeLayout moreAssetsLayout;
    public TextView moreAssetsText;


    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        // The icon and the text both use ClickForwardListener, while the surrounding layout uses
        // MoreDownloadClickListener.
        moreAssetsIcon.setOnClickListener(new ClickForwardListener(this));
        moreAssetsText.setOnClickListener(new ClickForwardListener(this));
        moreAssetsLayout.setOnClickListener(new MoreDownloadClickListener(this));


        // recyclerView绑定线性的layout_manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));

        // 将每个assetItem视图构造器和对应的每个素材item的数据绑定到recyclerView上
        adapter = new TextStyleAdapter(getActivity());
        adapter.styles = assets;
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 14));
        // StyleItemClickListener receives item taps and holds this fragment.
        adapter.listener = new StyleItemClickListener(this);

        // Tapping the apply-all row goes to ChangeAllClickListener, which keeps a reference to
        // this fragment.
        applyAllLayout.setOnClickListener(new ChangeAllClickListener(this));

        if (listener != null) {
            // 这个地方来更新一个item选择的状况
            TextStyleListener callback = (TextStyleListener) listener;
            TextStyleActivity activity = callback.textStyleActivity;
            activity.styleListFragment.setApplyAll(activity.styleApplyAll);
            // The index is recomputed each time the view is created and stored on the activity. It
            // is then copied to the adapter so the right row is highlighted.
            activity.styleSelectedIndex = activity.getStyleSelectedIndex();
            TextStyleAdapter styleAdapter = activity.styleListFragment.adapter;
            if (styleAdapter != null) {
                styleAdapter.selectedIndex = activity.styleSelectedIndex;
            }
            RecyclerView.Adapter<?> listAdapter = callback.textStyleActivity.styleListFragment.adapter;
            // The null checks cover the case where the activity's styleListFragment has no adapter
            // yet. notifyDataSetChanged redraws every row with the new selection.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setApplyAll(boolean enabled) {
        // Only the icon reflects the state; the label is always set to opaque black.
        applyAllIcon.setImageResource(enabled ? R.mipmap.ic_applytoall_theme : R.mipmap.btn_deapplytoall);
        applyAllText.setTextColor(Color.parseColor("#ff000000"));
        applyAll = enabled;
    }
}
