package garteto.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import garteto.util.ProjectFileUtil;

// Asks for confirmation, then deletes the selected video from storage and from the list.
public class DeleteClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public DeleteClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Position is taken when the button is clicked, before the dialog opens.
        final int position = holder.getAdapterPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("Delete Video");
        builder.setMessage("Do you want to delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            // The file is resolved when the dialog is built, as the video folder plus the
            // fileNames entry at that position.
            public File file = new File(ProjectFileUtil.getVideoFolder() + File.separator + adapter.fileNames.get(position));

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A file that is still there after delete keeps its row.
                if (!file.delete() && file.exists()) {
                    Toast.makeText(adapter.activity, "Could not delete", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Remove item from adapter list
                adapter.videoPaths.remove(position);
                // Both lists lose the same index so they stay parallel.
                adapter.fileNames.remove(position);

                // Update UI
                adapter.notifyItemRangeRemoved(position, 1);
                // Rebinds the rows after the removed one so their bound positions shift down by
                // one.
                adapter.notifyItemRangeChanged(position, adapter.videoPaths.size(), null);

                Toast.makeText(adapter.activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves the file and both lists untouched.
                dialog.cancel();
            }
        });
        builder.show();
    }
}
