/*
 * Robolectric tests of the album tab in MainActivity, run against a temporary media tree: Camera
 * with three photos and Trips with one. Each test starts from a freshly set up activity. It then
 * drives the activity through clicks, text and key events, and reads results back from adapters,
 * views, started intents and the dialog shadow.
 */
package com.lornerex.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornerex.model.Album;
import com.lornerex.model.PhotoDetail;

import net.telvebex.igallery.DetailActivity;
import net.telvebex.igallery.MainActivity;
import net.telvebex.igallery.Media;
import net.telvebex.igallery.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTabTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Camera's files in creation order, p1 to p3.
     */
    private final List<File> camera = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startOnTheAlbumTab() throws Exception {
        File cameraFolder = folder.newFolder("Camera");
        for (int day = 1; day <= 3; day++) {
            // The assertions rely on p3 being Camera's newest photo.
            camera.add(Media.picture(cameraFolder, "p" + day + ".jpg", day));
        }
        // The assertions also rely on Trips holding the newest photo of all, which puts it first
        // in the album list.
        Media.picture(folder.newFolder("Trips"), "t.jpg", 5);
        Device.installMedia(folder.getRoot());
        // setup runs create, start and resume before the first test step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Device.settle();
    }

    private ListView albumList() {
        return activity.findViewById(R.id.lvAlbum);
    }

    private List<String> albumNames() {
        List<String> names = new ArrayList<>();
        // Reads the adapter, so the names reflect the current filter rather than the whole album
        // set.
        for (int row = 0; row < albumList().getAdapter().getCount(); row++) {
            names.add(((Album) albumList().getAdapter().getItem(row)).getBucketName());
        }
        return names;
    }

    private GridView openCamera() {
        // Clicks by position in the current list, with no row view.
        albumList().performItemClick(null, albumNames().indexOf("Camera"), 0);
        Device.settle();
        return activity.findViewById(R.id.grAlbumDetails);
    }

    private List<String> paths(GridView grid) {
        List<String> paths = new ArrayList<>();
        for (Object photo : Media.items(grid)) {
            paths.add(((PhotoDetail) photo).getPath());
        }
        return paths;
    }

    @Test
    public void listsOneRowPerFolderWithCountAndNewestCover() {
        // Ordered by each bucket's newest photo, so Trips comes first and Camera is row 1.
        assertEquals(List.of("Trips", "Camera"), albumNames());
        Album cameraAlbum = (Album) albumList().getAdapter().getItem(1);
        assertEquals(3, cameraAlbum.getTotalCount());
        // The cover is the newest photo, p3.
        assertEquals(camera.get(2).getPath(), cameraAlbum.getData());
        // Each row shows its name followed by its count.
        assertEquals(List.of("Trips", "1", "Camera", "3"), Device.shownTexts(albumList()));
        View cover = albumList().getChildAt(1).findViewById(R.id.imgItemAlbum);
        assertNotNull(((android.widget.ImageView) cover).getDrawable());
        // The spinner is hidden once loading has ended.
        assertEquals(View.GONE, activity.findViewById(R.id.prLoading).getVisibility());
    }

    @Test
    public void aFolderWithoutNameReadsNoDateDetected() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, camera.get(0).getPath());
        // An empty bucket name forms its own album apart from Camera, even though the path repeats
        // p1's.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The test relies on pause and resume to reload the list.
        controller.pause().resume();
        Device.settle();
        assertTrue(Device.shownTexts(albumList()).contains("No date Detected"));
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndCancelRestoresAll() {
        activity.findViewById(R.id.imgSearch).performClick();
        EditText search = activity.findViewById(R.id.edSearchAlbum);
        search.requestFocus();
        // Focus and keyboard are set up so that the final assertion can prove cancel hides the
        // keyboard.
        shadowOf(activity).setCurrentFocus(search);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(search, 0);

        // Mixed case still matches Camera.
        search.setText("cAM");
        assertEquals(List.of("Camera"), albumNames());
        // r occurs in both names, and their order is kept.
        search.setText("r");
        assertEquals(List.of("Trips", "Camera"), albumNames());
        search.setText("x");
        assertEquals(List.of(), albumNames());
        // An empty query shows every album again.
        search.setText("");
        assertEquals(List.of("Trips", "Camera"), albumNames());

        search.setText("trips");
        // Cancel with text still in the field restores the full list and puts the title back in
        // place of the field.
        activity.findViewById(R.id.tvSearchCancel).performClick();
        assertEquals(List.of("Trips", "Camera"), albumNames());
        assertNotNull(activity.findViewById(R.id.tvTitleAlbum));
        assertNull(activity.findViewById(R.id.edSearchAlbum));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void anAlbumOpensInTheTabNewestFirstAndBackReturns() {
        GridView grid = openCamera();
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tvTitleAlbumDetail)).getText().toString());
        // Newest first: p3, p2, p1.
        assertEquals(List.of(camera.get(2).getPath(), camera.get(1).getPath(), camera.get(0).getPath()), paths(grid));

        // Position 1 is p2; the viewer gets that position and all three photos.
        Media.tap(grid, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(3, viewer.getParcelableArrayListExtra("photo_details").size());

        activity.findViewById(R.id.llBack).performClick();
        Device.settle();
        assertNull(activity.findViewById(R.id.grAlbumDetails));

        openCamera();
        // The detail's root view is the container's first child, and it must consume the back key.
        View detail = ((ViewGroup) activity.findViewById(R.id.frContain)).getChildAt(0);
        assertTrue(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Device.settle();
        assertNull(activity.findViewById(R.id.grAlbumDetails));
        // The album list is still whole after returning.
        assertEquals(2, albumList().getAdapter().getCount());
    }

    @Test
    public void selectingMarksPhotosAndTheBarSharesAndDeletesThem() {
        GridView grid = openCamera();
        View bar = activity.findViewById(R.id.relSelect);
        activity.findViewById(R.id.tvSelectAlbumDetail).performClick();
        TextView title = activity.findViewById(R.id.tvAlbumSelect);
        // Positions 0 and 2 are p3 and p1.
        Media.tap(grid, 0);
        Media.tap(grid, 2);
        Device.settle();
        assertEquals("2 Photo selected", title.getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.itemImgSelect).getVisibility());
        // Position 1, which is p2, stays unmarked.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.itemImgSelect).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A second tap deselects p1, leaving only p3.
        Media.tap(grid, 2);
        assertEquals("1 Photo selected", title.getText().toString());

        activity.findViewById(R.id.imgShare).performClick();
        Device.settle();
        // The started activity is the chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The dialog's tvReply is clicked next and must confirm, since p3 is then expected gone
        // from disk and from the grid.
        activity.findViewById(R.id.imgDelete).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReply)).performClick();
        Device.settle();
        assertFalse(camera.get(2).exists());
        assertEquals(List.of(camera.get(1).getPath(), camera.get(0).getPath()), paths(grid));
        // Deleting ends selection mode: the bar hides and the select button returns.
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(activity.findViewById(R.id.tvSelectAlbumDetail));

        activity.findViewById(R.id.tvSelectAlbumDetail).performClick();
        Media.tap(grid, 0);
        // Cancel clears the mark on p2 without deleting it.
        activity.findViewById(R.id.tvCancel).performClick();
        assertFalse(((PhotoDetail) Media.items(grid).get(0)).isSelect());
        assertNotNull(activity.findViewById(R.id.tvSelectAlbumDetail));
    }

    @Test
    public void comingBackReloadsTheAlbumAndLeavesItOnceEmpty() {
        GridView grid = openCamera();
        for (int deleted = 1; deleted <= 3; deleted++) {
            // Each round removes the newest remaining store row: p3, then p2, then p1.
            File photo = camera.get(3 - deleted);
            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[] {photo.getPath()});
            // Each pause and resume is expected to reload the open album.
            controller.pause().resume();
            Device.settle();
            if (deleted < 3) {
                // After one deletion two photos remain, and after two deletions one remains.
                assertEquals(3 - deleted, paths(grid).size());
                assertFalse(paths(grid).contains(photo.getPath()));
            }
        }
        // Once the album is empty the detail closes and only Trips is listed.
        assertNull(activity.findViewById(R.id.grAlbumDetails));
        assertEquals(List.of("Trips"), albumNames());
    }
}
