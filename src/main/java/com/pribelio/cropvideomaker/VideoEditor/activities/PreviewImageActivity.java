/*
 * Lists every entry of the directory named by the "filepath" intent extra and shows them in a
 * two-column grid through PreviewImageAdapter. The path appears in the instruction text and the
 * "choice" extra becomes the title. The back arrow, system Back and Up all end the activity.
 */
package com.pribelio.cropvideomaker.VideoEditor.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.cropvideomaker.R;
import com.pribelio.cropvideomaker.VideoEditor.adapter.PreviewImageAdapter;

import java.io.File;
import java.util.ArrayList;

public class PreviewImageActivity extends AppCompatActivity {

    private static final String FILEPATH ="filepath"  ;
    TextView txtTitle;
    ImageView imgBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        TextView tvInstruction = findViewById(R.id.tvInstruction);
        txtTitle = findViewById(R.id.title);
        imgBack = findViewById(R.id.back);


        int numberOfColumns = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The caller must supply this extra, since new File(String) throws NullPointerException
        // when given null.
        String filePathReceivedFromIntent = getIntent().getStringExtra(FILEPATH);
        String title = getIntent().getStringExtra("choice");
        Log.e("TAG", "onCreate:title--> "+title );
        txtTitle.setText(title);
        ArrayList<String> arrayList = new ArrayList<>();


        File targetDirector = new File(filePathReceivedFromIntent);
        tvInstruction.setText("Images saved at path : " + filePathReceivedFromIntent);


        // listFiles returns entries in no guaranteed order and includes subdirectories as well as
        // files; absolute paths are stored so the adapter needs no base directory.
        File[] files = targetDirector.listFiles();
        for (File file : files) {
            arrayList.add(file.getAbsolutePath());
        }
        recyclerView.setAdapter(new PreviewImageAdapter(arrayList));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed so both paths close the screen the same way.
        onBackPressed();
        return true;
    }
}
