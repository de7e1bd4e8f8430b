/*
 * Builds one ViewPager page per image name and loads the file at hiddenpath plus "/" plus the name
 * with Glide. hiddenpath is static and is set by ExtractedImagesListAdapter before the pager is
 * shown, so every instance resolves names against the same directory. Pages are added to and
 * removed from the container directly, and no adapter state is saved or restored.
 */
package com.pribelio.cropvideomaker.MyWork.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pribelio.cropvideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class my_image_slider extends PagerAdapter {
    /**
     * Must be non-null before instantiateItem runs, since its absolute path prefixes every page's
     * file path.
     */
    public static File hiddenpath;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> images;



    public my_image_slider(Context context, ArrayList<String> imagesArray) {
        this.context = context;
        this.images = imagesArray;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {

        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View myImageLayout = inflater.inflate(R.layout.view_imagepager_, view, false);


        ImageView image = myImageLayout
                .findViewById(R.id.image);
        Glide.with(context).load(hiddenpath.getAbsolutePath()+"/"+images.get(position)).into(image);
        // Index 0 inserts the page at the front of the container; the returned view is the key
        // that isViewFromObject compares by equality.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
