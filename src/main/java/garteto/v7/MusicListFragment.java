/*
 * Lists music entries vertically through a MusicAdapter and forwards taps on an entry to the host
 * screen through MusicSelectListener. The list starts empty and is handed to the adapter by
 * reference.
 */
package garteto.v7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.util.ArrayList;
import java.util.List;

import garteto.adapter.MusicAdapter;

public class MusicListFragment extends Fragment {
    public List<MusicInfo> musicList = new ArrayList<>();
    public RecyclerView musicRecycler;
    public MusicAdapter adapter;
    public View rootView;

    public MusicListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_my_music, container, false);
        musicRecycler = rootView.findViewById(R.id.rv_music_list);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        musicRecycler.setLayoutManager(layoutManager);
        // The adapter receives the same musicList object, so entries added to musicList later show
        // up once the adapter is notified.
        adapter = new MusicAdapter(getActivity(), musicList);
        musicRecycler.setAdapter(adapter);
        // The play listener is set after the adapter is attached, so taps are not forwarded to the
        // activity until onViewCreated has run.
        adapter.playListener = new MusicSelectListener(this);
    }

}
