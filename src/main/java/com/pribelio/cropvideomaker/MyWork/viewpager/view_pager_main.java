/*
 * Shows the static images list in a ViewPager through my_image_slider. images must be assigned
 * before onCreate runs, because init passes it to the adapter and reads its size. Up navigation
 * behaves the same as Back.
 */
package com.pribelio.cropvideomaker.MyWork.viewpager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pribelio.cropvideomaker.R;

import java.util.ArrayList;

public class view_pager_main extends AppCompatActivity {
  /**
   * Static, so the pager reference stays in the class after the activity instance that found it is
   * gone.
   */
  private static ViewPager myviewpager;
    private static int NUM_PAGES = 0;
    private static int currentPage = 0;
    public static ArrayList<String> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_imagepager);
        init();

    }
    private void init() {
        myviewpager = findViewById(R.id.Image_pager);
        my_image_slider adapter = new my_image_slider(this, images);
        myviewpager.setAdapter(adapter);
        // Records the page count, which comes from the same list the adapter pages through.
        NUM_PAGES =images.size();


    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
