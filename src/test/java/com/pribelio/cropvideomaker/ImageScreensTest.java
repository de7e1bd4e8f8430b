/*
 * Drives the image screens under Robolectric, starting each through its activity after real files
 * have been written. Helpers write a folder of small PNG and text files, wait for Glide to deliver
 * bitmaps by polling and idling the main looper, and tap grid cells and dialog buttons. The My
 * Work tests share one external-storage folder and expect exactly two images there, so
 * myWorkGrid's wait ends only once both cells hold a drawable. Static fields of the pager classes
 * are set before their screens are built.
 */
package com.pribelio.cropvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribelio.cropvideomaker.MyWork.adapter.ExtractedImagesListAdapter;
import com.pribelio.cropvideomaker.MyWork.viewpager.my_image_slider;
import com.pribelio.cropvideomaker.MyWork.viewpager.view_pager_main;
import com.pribelio.cropvideomaker.VideoEditor.activities.PreviewImageActivity;
import com.pribelio.cropvideomaker.activity.MyworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the app does, each started from its activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /** Makes dir with a small PNG under each image name and a line of text under any other name. */
    private static File folder(File dir, String... names) throws IOException {
        // Creates missing parents too. An existing folder is reused, and files with the same names
        // are overwritten.
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            // Every name not ending in lowercase ".txt" gets PNG bytes, so "b.JPG" and "b.jpg"
            // hold PNG data and must be decoded by content.
            if (name.endsWith(".txt")) {
                Files.writeString(file.toPath(), "not an image");
            } else {
                // An 8 by 8 all-black bitmap keeps decoding quick.
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            }
        }
        return dir;
    }

    /** Glide decodes on its own threads and sets images through the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 seconds. Each round idles the main looper, so
        // results Glide posted there are applied before the next check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking once more makes a timeout fail the test instead of passing unnoticed.
        assertTrue(done.getAsBoolean());
    }

    private static ImageView cell(RecyclerView grid, int index) {
        return grid.getChildAt(index).findViewById(R.id.iv_row_extracted_image);
    }

    private static int cellsWithImage(RecyclerView grid) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A cell counts only once Glide has set its drawable.
            count += cell(grid, i).getDrawable() != null ? 1 : 0;
        }
        return count;
    }

    private static File myWorkFolder() {
        // MyworkActivity is expected to read this folder. The share test checks the same relative
        // path in the sent URI.
        return new File(Environment.getExternalStorageDirectory(), "PictureVideoMaker/ExtractVideoImages");
    }

    private static RecyclerView myWorkGrid(MyworkActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Waiting for exactly 2 means callers must write exactly two images here.
        waitFor(() -> cellsWithImage(grid) == 2);
        return grid;
    }

    /** Taps the grid's first cell and then a choice of the dialog that the tap shows. */
    private static void choose(RecyclerView grid, int choice) {
        cell(grid, 0).performClick();
        // choice is a view id inside the dialog that the tap opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Runs the work the click posted to the main looper before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(ExtractedImagesListAdapter adapter, int button) {
        // Opens the confirmation for position 0 directly, skipping the grid tap, then presses the
        // given button.
        adapter.showConfirmationDialog(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewShowsEveryEntryOfTheFolderInTwoColumns() throws Exception {
        // The folder holds two images and one text file, and the preview is expected to list all
        // three.
        File dir = folder(new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved"), "a.png", "b.jpg", "c.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                .putExtra("filepath", dir.getPath()).putExtra("choice", "Frames");
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();

        assertEquals("Frames", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Images saved at path : " + dir.getPath(),
                ((TextView) activity.findViewById(R.id.tvInstruction)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Robolectric's BitmapFactory may also make a bitmap of the text file.
        waitFor(() -> cellsWithImage(grid) >= 2);
        // Three children means the text file got a cell too.
        assertEquals(3, grid.getChildCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Equal tops put the first two cells in one row. The third starts a lower row, as two
        // columns require.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myWorkShowsTheFolderImagesWhateverTheExtensionCase() throws Exception {
        // The mixed-case "b.JPG" must pass and notes.txt must be dropped, leaving two cells.
        folder(myWorkFolder(), "a.png", "b.JPG", "notes.txt");
        RecyclerView grid = myWorkGrid(Robolectric.buildActivity(MyworkActivity.class).setup().get());
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void myWorkWithoutItsFolderShowsAnEmptyGrid() {
        MyworkActivity activity = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        // Nothing writes the folder in this test, so File.list returns null and the list stays
        // empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void openShowsThePagerOverTheImagesAndBackReturnsToTheGrid() throws Exception {
        folder(myWorkFolder(), "a.png", "b.png", "notes.txt");
        MyworkActivity activity = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        choose(myWorkGrid(activity), R.id.open);

        // Looking inside container_body checks where the pager was placed, not merely that one
        // exists.
        ViewPager pager = activity.findViewById(R.id.container_body).findViewById(R.id.Image_pager);
        // Two pages for the two images; the text file is left out.
        assertEquals(2, pager.getAdapter().getCount());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup after back shows the pager was removed from the whole activity.
        assertNull(activity.findViewById(R.id.Image_pager));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        folder(myWorkFolder(), "a.png", "b.png");
        MyworkActivity activity = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        RecyclerView grid = myWorkGrid(activity);
        // The first name is read from the adapter because File.list gives no fixed order.
        String name = ((ExtractedImagesListAdapter) grid.getAdapter()).extracted_images_list.get(0);
        choose(grid, R.id.share);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Here is the file.", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Passing the URI string as the message shows it when the check fails.
        assertTrue(stream.toString(), stream.toString().startsWith("content://com.pribelio.cropvideomaker.provider/"));
        assertTrue(stream.toString(), stream.toString().endsWith("/PictureVideoMaker/ExtractVideoImages/" + name));
    }

    @Test
    public void deleteKeepsTheFileOnNoAndOnYesDeletesItAndDropsItFromTheGrid() throws Exception {
        folder(myWorkFolder(), "a.png", "b.png");
        MyworkActivity activity = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        RecyclerView grid = myWorkGrid(activity);
        ExtractedImagesListAdapter adapter = (ExtractedImagesListAdapter) grid.getAdapter();
        // The adapter's list holds bare names, which are resolved against the folder here.
        File file = new File(myWorkFolder(), adapter.extracted_images_list.get(0));
        String kept = adapter.extracted_images_list.get(1);

        answer(adapter, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());

        answer(adapter, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        // Only the second name remains, so the deleted entry left the backing list.
        assertEquals(Arrays.asList(kept), adapter.extracted_images_list);
        // The grid updates its children after the list changes, so the child count is polled.
        waitFor(() -> grid.getChildCount() == 1);
    }

    @Test
    public void imagePagerScreenShowsOnePagePerImage() throws Exception {
        // hiddenpath and view_pager_main.images are statics read when the screen is built, so both
        // are assigned before buildActivity.
        my_image_slider.hiddenpath = folder(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pager"), "a.png", "b.png");
        view_pager_main.images = new ArrayList<>(Arrays.asList("a.png", "b.png"));
        ViewPager pager = Robolectric.buildActivity(view_pager_main.class).setup().get().findViewById(R.id.Image_pager);

        assertEquals(2, pager.getAdapter().getCount());
        // The casts assume the pager's children are the ImageViews themselves, one per page.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
    }
}
