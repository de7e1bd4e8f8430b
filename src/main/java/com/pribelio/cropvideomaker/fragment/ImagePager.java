/*
 * A fragment whose whole view is a ViewPager, paged by my_image_slider over the static images
 * list.
 */
package com.pribelio.cropvideomaker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribelio.cropvideomaker.MyWork.viewpager.my_image_slider;
import com.pribelio.cropvideomaker.R;

import java.util.ArrayList;

/**
 * Shows the images through my_image_slider. The static images list, and my_image_slider.hiddenpath,
 * must be assigned before this fragment's view is made.
 */
public class ImagePager extends Fragment {
    /**
     * Static, so every ImagePager shares one list, and it is read again each time a view is made.
     */
    public static ArrayList<String> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ViewPager itself, hence the cast. It is not attached to
        // container here; the fragment machinery does that.
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.my_imagepager, container, false);
        pager.setAdapter(new my_image_slider(getContext(), images));
        return pager;
    }
}
