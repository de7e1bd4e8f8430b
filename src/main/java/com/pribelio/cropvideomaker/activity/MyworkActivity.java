/*
 * Builds the My Work screen. It scans the adapter's filePath folder once, keeps only the names
 * that isImage accepts, and shows them two per row. Names are stored bare, not joined with the
 * folder. The list is filled after the adapter is made, which works because the adapter holds this
 * same list object. The folder is never rescanned, so files added after onCreate stay hidden until
 * the activity is created again.
 */
package com.pribelio.cropvideomaker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.cropvideomaker.MyWork.adapter.ExtractedImagesListAdapter;
import com.pribelio.cropvideomaker.MyWork.viewpager.HelpperMethods;
import com.pribelio.cropvideomaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: a grid of the images in the adapter's filePath folder. An image opens the pager in
 * container_body, over the grid.
 */
public class MyworkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        ArrayList<String> images = new ArrayList<>();
        ExtractedImagesListAdapter adapter = new ExtractedImagesListAdapter(this, images, null);
        adapter.pathOfTheFile = adapter.filePath;
        // The adapter keeps the list by reference. list() is null while the folder doesn't exist.
        String[] names = new File(adapter.filePath).list();
        if (names != null) {
            for (String name : names) {
                if (HelpperMethods.isImage(name)) {
                    images.add(name);
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }
}
