/*
 * Drives the Videos tab of MainActivity against a temporary Movies folder. The folder holds either
 * two indexed videos, one with a thumbnail and one without, or no videos at all. openVideoTab
 * builds and installs the media, starts the activity, moves the pager to page 1, settles and
 * returns the video grid. video finds a grid item by its file path, and shownWidth reads a cell's
 * bitmap width to tell the thumbnail from the placeholder. The tests cover background thumbnail
 * loading and caching, recycled cells, playback, selection and sharing, cancelling before the
 * load, and an empty store.
 */
package com.lornerex.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornerex.adapter.VideoAdapter;
import com.lornerex.model.VideoDetails;

import net.telvebex.igallery.MainActivity;
import net.telvebex.igallery.Media;
import net.telvebex.igallery.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTabTest {
    // The sample thumbnail is 160 px wide, the placeholder 48 px.
    private static final int THUMBNAIL_WIDTH = 160;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    /**
     * Set only when openVideoTab is called with true, and null otherwise, like withoutThumbnail.
     */
    private File withThumbnail;
    private File withoutThumbnail;

    private GridView openVideoTab(boolean withVideos) throws Exception {
        // The Movies folder is created in both cases and stays empty when no videos are wanted.
        File movies = folder.newFolder("Movies");
        if (withVideos) {
            withThumbnail = Media.video(movies, "first.mp4", 1, true);
            withoutThumbnail = Media.video(movies, "second.mp4", 2, false);
        }
        Device.installMedia(folder.getRoot());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        Device.settle();
        return activity.findViewById(R.id.grVideo);
    }

    private static VideoDetails video(GridView grid, File file) {
        for (Object item : Media.items(grid)) {
            // Matching by path makes the lookup independent of the grid's sort order.
            if (((VideoDetails) item).getPath().equals(file.getPath())) {
                return (VideoDetails) item;
            }
        }
        // Fails the test, naming the file, when no item has that path.
        throw new AssertionError(file);
    }

    private static int shownWidth(View cell) {
        ImageView image = cell.findViewById(R.id.imgItemVideo);
        // Assumes the drawable is a BitmapDrawable; the placeholder and the thumbnail are told
        // apart by width, 48 against 160.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void thumbnailsLoadInTheBackgroundAfterThePlaceholder() throws Exception {
        GridView grid = openVideoTab(true);
        assertEquals(4, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        ArrayList<VideoDetails> videos = new ArrayList<>(List.of(video(grid, withThumbnail)));
        // A separate adapter over one video, so its cells can be checked apart from the grid's own
        // views.
        VideoAdapter adapter = new VideoAdapter(activity, videos);

        View cell = adapter.getView(0, null, grid);
        // Right after getView the cell still shows the placeholder, because the thumbnail only
        // arrives when the background work runs.
        assertFalse(THUMBNAIL_WIDTH == shownWidth(cell));
        Device.settle();
        assertEquals(THUMBNAIL_WIDTH, shownWidth(cell));
        // Loaded once, the thumbnail comes from the cache at once.
        assertEquals(THUMBNAIL_WIDTH, shownWidth(adapter.getView(0, null, grid)));
    }

    @Test
    public void aReusedCellShowsOnlyItsNewestVideoAndAFailedThumbnailLeavesThePlaceholder() throws Exception {
        GridView grid = openVideoTab(true);
        ArrayList<VideoDetails> videos = new ArrayList<>(
                List.of(video(grid, withThumbnail), video(grid, withoutThumbnail)));
        VideoAdapter adapter = new VideoAdapter(activity, videos);

        View cell = adapter.getView(0, null, grid);
        // Passing the first cell as convertView for position 1 reuses it, and the loads for both
        // videos then complete during settle.
        assertTrue(cell == adapter.getView(1, cell, grid));
        Device.settle();
        ImageView image = cell.findViewById(R.id.imgItemVideo);
        // The cell ends on the nophotos placeholder: the load for the first video does not
        // overwrite a cell now bound to the second, and the second video's failed load leaves the
        // placeholder in place.
        assertEquals(R.drawable.nophotos, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAVideoPlaysIt() throws Exception {
        GridView grid = openVideoTab(true);
        // Taps at the item's looked-up grid index rather than an assumed one.
        Media.tap(grid, Media.items(grid).indexOf(video(grid, withThumbnail)));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The data is the raw file path parsed as a Uri, not a content URI.
        assertEquals(Uri.parse(withThumbnail.getPath()), play.getData());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void selectingMarksVideosAndSharesTheirContentUris() throws Exception {
        GridView grid = openVideoTab(true);
        View bar = activity.findViewById(R.id.relSelect);
        activity.findViewById(R.id.tvSelectVideo).performClick();
        TextView title = activity.findViewById(R.id.tvVideoSelect);
        Media.tap(grid, 0);
        assertEquals("1 Video selected", title.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The second tap deselects: the title reverts at once, but the bar is hidden only after
        // settle lets its slide-out finish.
        Media.tap(grid, 0);
        assertEquals("Video select", title.getText().toString());
        Device.settle();
        assertEquals(View.GONE, bar.getVisibility());

        Media.tap(grid, 0);
        Media.tap(grid, 1);
        assertEquals("2 Video selected", title.getText().toString());
        activity.findViewById(R.id.imgShare).performClick();
        Device.settle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        List<Uri> expected = new ArrayList<>();
        for (Object video : Media.items(grid)) {
            expected.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    ((VideoDetails) video).getImageId()));
        }
        // With both videos selected, the URIs equal each grid item's image id appended to the
        // video content URI, in grid order.
        assertEquals(expected, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Cancel must clear every item's selected flag and bring back the Select control.
        activity.findViewById(R.id.tvVideoCancel).performClick();
        assertNotNull(activity.findViewById(R.id.tvSelectVideo));
        for (Object video : Media.items(grid)) {
            assertFalse(((VideoDetails) video).isSelect());
        }
        // Share, pressed while the bar slides out, has nothing left to send.
        activity.findViewById(R.id.imgShare).performClick();
        Device.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelBeforeTheVideosLoadRestoresTheHeader() throws Exception {
        // Queues AsyncTasks in a list that never runs them, so the videos never load and the
        // Select and Cancel clicks meet an unloaded tab.
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        openVideoTab(true);
        activity.findViewById(R.id.tvSelectVideo).performClick();
        activity.findViewById(R.id.tvVideoCancel).performClick();
        assertNotNull(activity.findViewById(R.id.tvSelectVideo));
    }

    @Test
    public void anEmptyMediaStoreGivesAnEmptyGrid() throws Exception {
        GridView grid = openVideoTab(false);
        assertEquals(0, grid.getAdapter().getCount());
        // Not even placeholder cells are created.
        assertEquals(0, ((ViewGroup) grid).getChildCount());
    }
}
