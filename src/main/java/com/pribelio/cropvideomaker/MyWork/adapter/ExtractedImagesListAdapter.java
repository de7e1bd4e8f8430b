/*
 * Fills a RecyclerView grid with the images named in a list, each loaded by Glide from the
 * directory passed to the constructor. Tapping a cell opens a dialog with open and share actions.
 * Open puts that directory and the image names found in it into static fields of my_image_slider
 * and ImagePager, then swaps an ImagePager fragment into the hosting MyworkActivity's container
 * and adds it to the back stack. Share sends an ACTION_SEND intent for the one tapped file.
 * showConfirmationDialog deletes a file after a Yes answer and drops its name from the list, which
 * is the caller's own list object, so the caller sees the removal too.
 */
package com.pribelio.cropvideomaker.MyWork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.cropvideomaker.MyWork.viewpager.HelpperMethods;
import com.pribelio.cropvideomaker.MyWork.viewpager.my_image_slider;
import com.pribelio.cropvideomaker.R;
import com.pribelio.cropvideomaker.activity.MyworkActivity;
import com.pribelio.cropvideomaker.fragment.ImagePager;
import com.pribelio.cropvideomaker.share.DisplayMetricsHandler;

import java.io.File;
import java.util.ArrayList;

public class ExtractedImagesListAdapter extends RecyclerView.Adapter<ExtractedImagesListAdapter.ExtractedImagesHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so both refer to the same
     * object.
     */
    public  ArrayList<String> extracted_images_list = new ArrayList<>();
    private static final String TAG = "ImagesListAdapter";
    public Context mContext;
    /**
     * Holds the dialog most recently opened from any cell; the open and share handlers dismiss
     * whichever dialog this field holds when they run.
     */
    Dialog dialog;
    /**
     * Directory that each name in the list is resolved against, as this value plus "/" plus the
     * name.
     */
    public String pathOfTheFile;
    public String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";



    public ExtractedImagesListAdapter(Context mContext, ArrayList<String> extracted_images_list, String filepath) {
        this.mContext = mContext;
        this.extracted_images_list = extracted_images_list;
        pathOfTheFile = filepath;
    }

    @NonNull
    @Override
    public ExtractedImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_extracted_images, parent, false);
        return new ExtractedImagesHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ExtractedImagesHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");
        // The directory is listed again on every bind, so images ends up with every name that
        // HelpperMethods.isImage accepts, in File.list order, which need not match the order of
        // extracted_images_list.
        final File file = new File(pathOfTheFile + "/");
        String[] list = file.list();

        final ArrayList<String> images = new ArrayList<>();


        for (String name : list) {
            Log.i("LOADsssss", "------------- " + name);
            if (HelpperMethods.isImage(name)) {
                //Check that it is an image
                images.add(name);
            }
        }

        // For example, with pathOfTheFile "/a/b" and the name "x.jpg" at this position, Glide
        // loads "/a/b/x.jpg" as a bitmap into the cell.
        Glide.with(mContext).asBitmap().load(pathOfTheFile + "/" + extracted_images_list.get(position)).into(holder.imageView);

        final String  pathofthefile =  pathOfTheFile +"/"+ extracted_images_list.get(position);
        Log.e("TAG", "onClick:pathOfTheFile---> "+pathofthefile );

        holder.imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // A new dialog is built on each tap and stored in the shared field, replacing the
                // reference to any earlier one.
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dlg_share);
                // The width is the screen width minus 50 pixels and the height wraps the content;
                // this must run after setContentView so the layout exists.
                dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                // Back still cancels the dialog because it is cancelable, but a touch outside it
                // does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView open = dialog.findViewById(R.id.open);
                TextView share = dialog.findViewById(R.id.share);

                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.e("TAG", "onClick:pathOfTheFile---> if "+ pathofthefile );
                        Log.d(TAG, "onClick: clicked on: " + pathOfTheFile + extracted_images_list.get(position));

                    // my_image_slider builds each page's path from hiddenpath, so it must be set
                    // before pages are created; ImagePager.images gets every image in the
                    // directory, not only the tapped one.
                    my_image_slider.hiddenpath=file;
                    ImagePager.images=images;

                      ImagePager imagePager = new ImagePager();
                        // The cast requires the adapter's context to be a MyworkActivity,
                        // otherwise it throws ClassCastException.
                        FragmentManager manager = ((MyworkActivity) mContext).getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // The back stack entry lets Back pop the pager and return to the grid.
                        transaction.addToBackStack("sipResultFragment");
                        transaction.replace(R.id.container_body, imagePager);
                        transaction.commit();
                        dialog.dismiss();
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String file_with_path = pathOfTheFile + "/" + extracted_images_list.get(position);

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                            final File mainfile = new File(file_with_path);
                            Uri uri = Uri.fromFile(mainfile);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_SUBJECT,extracted_images_list.get(position) );
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            mContext.startActivity(intent);
                        }
                        // The two version checks cover every case exactly once, so exactly one
                        // intent is started.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File mainfile = new File(file_with_path);
                            Intent mailIntent = new Intent();

                            mailIntent.setAction(Intent.ACTION_SEND);
                            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is the file.");

                            // The authority is the package name plus ".provider"; getUriForFile
                            // throws IllegalArgumentException unless a FileProvider with that
                            // authority has a path covering this file.
                            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", mainfile);
                            mailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // setDataAndType puts the same content Uri in the intent's data,
                            // beside the EXTRA_STREAM copy.
                            mailIntent.setDataAndType(contentUri, "*/*");

                            mContext.startActivity(mailIntent);


                        }
                        dialog.dismiss();

                    }
                });

            }
        });




    }

    @Override
    public int getItemCount() {
        return extracted_images_list.size();
    }

    /**
     * Deletion happens only if the target exists, is a regular file and is writable; then the name
     * leaves the grid. The toast shows without checking delete's result.
     */
    public void showConfirmationDialog(final int position) {
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        ad.setMessage("You want to Delete ?");
        ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg) {
                dialog.dismiss();
                // position is the value captured when the dialog was built, so the path is
                // resolved from the list as it stands when Yes is pressed.
                String target_path = pathOfTheFile + "/" + extracted_images_list.get(position);
                File file = new File(target_path);
                Log.d(" target_path", target_path);

                if (file.exists()) {
                    if (file.isFile()) {

                        if (file.canWrite()) {
                            file.delete();
                            Log.d("d_file", file.getName());
                            Toast.makeText(mContext, "deleted", Toast.LENGTH_SHORT).show();
                            // Every cell is bound again, as each holds its position.
                            extracted_images_list.remove(position);
                            notifyDataSetChanged();

                        }
                    }
                }

            }
        });

        ad.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg) {

                dialog.dismiss();
            }
        });

        ad.create().show();
    }


    /**
     * Caches the row's image view and parent layout, looked up once per inflated row and reused on
     * every rebind.
     */
    public class ExtractedImagesHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Button share, delete;
        LinearLayout parentLayout;

        ExtractedImagesHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_row_extracted_image);
            parentLayout = view.findViewById(R.id.ll_row_for_extracted_images_list);

        }
    }
}
