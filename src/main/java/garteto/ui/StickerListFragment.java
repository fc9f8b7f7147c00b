package garteto.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;

import java.util.ArrayList;

import garteto.adapter.StickerAdapter;
import garteto.listener.AssetItemListener;

/**
 * One tab of the sticker screen: a grid of stickers and, for custom stickers, an add button. Its
 * listener fills the adapter when the view is made and hears taps on the rows and the add button.
 */
public class StickerListFragment extends Fragment {
    public View customStickerLayout;
    public ArrayList<NvAssetVd> stickerList = new ArrayList<>();
    public StickerAdapter adapter;
    public Listener listener;

    public interface Listener extends AssetItemListener {
        void onAddClick();

        void onBindStickers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_list, container, false);
        customStickerLayout = view.findViewById(R.id.ll_custom_sticker);
        view.findViewById(R.id.btn_add_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick();
            }
        });
        adapter = new StickerAdapter(getActivity());
        adapter.listener = listener;
        listener.onBindStickers();
        RecyclerView recyclerView = view.findViewById(R.id.rv_sticker);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
