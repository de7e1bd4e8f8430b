/*
 * Binds a list of path strings to a RecyclerView, one cell per path. Each cell inflates
 * row_extracted_images, and its path is handed to Glide, which loads the file and sets the picture
 * into the cell's ImageView. The cell count follows the list's current size.
 */
package com.pribelio.cropvideomaker.VideoEditor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.cropvideomaker.R;

import java.util.ArrayList;

/**
 * Adapter for a grid of files given by their absolute paths, each cell showing its file.
 */
public class PreviewImageAdapter extends RecyclerView.Adapter<PreviewImageAdapter.PreviewImageHolder> {

    /**
     * Held by reference, not copied, so the grid shows later changes to the caller's list only
     * once the adapter is notified.
     */
    private ArrayList<String> paths;

    public PreviewImageAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @NonNull
    @Override
    public PreviewImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_extracted_images, parent, false);
        return new PreviewImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewImageHolder holder, int position) {
        // Glide decodes off the main thread and sets the image later, so a freshly bound cell can
        // show nothing at first.
        Glide.with(holder.imageView.getContext()).load(paths.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PreviewImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PreviewImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_row_extracted_image);
        }
    }
}
