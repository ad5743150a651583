/*
 * Drives the Photos tab of MainActivity under Robolectric. It works against a temporary folder of
 * four pictures that are indexed into the media store. It checks the grid layout, the day and year
 * headers, opening the viewer, selection and sharing, the camera icon and the date formatters.
 * Every test starts from openThePhotosTab, which builds and installs the pictures, opens page 0 of
 * the pager and lets pending work finish. Small helpers read the grid, its items, its header texts
 * and the title back out. Device.settle follows each step that posts work, so the asserts see the
 * finished state and not a half-loaded grid.
 */
package com.lornerex.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornerex.model.PhotoDetail;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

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
import org.robolectric.annotation.GraphicsMode;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTabTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private final List<File> photos = new ArrayList<>();

    @Before
    public void openThePhotosTab() throws Exception {
        // Days 1, 1, 3 and 400: two photos share a day, the last falls in 2021.
        File camera = folder.newFolder("Camera");
        // The two day-1 photos, p0 and p1, must share one section, and the other two each get
        // their own.
        int[] days = {1, 1, 3, 400};
        for (int i = 0; i < days.length; i++) {
            photos.add(Media.picture(camera, "p" + i + ".jpg", days[i]));
        }
        // Installed before the activity is built, so the first load already sees all four
        // pictures.
        Device.installMedia(folder.getRoot());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Lets the page switch and any background loading finish before a test reads the grid.
        Device.settle();
    }

    private GridView grid() {
        return activity.findViewById(R.id.gvPhoto);
    }

    private PhotoDetail photo(int index) {
        // The index follows the grid's sorted order, newest first, not the order of the photos
        // list, so photo(0) is p3.jpg.
        return (PhotoDetail) Media.items(grid()).get(index);
    }

    /** The texts of the headers the grid shows. */
    private List<String> headers() {
        StickyGridHeadersGridView shown = (StickyGridHeadersGridView) grid();
        List<String> texts = new ArrayList<>();
        for (int child = 0; child < shown.getChildCount(); child++) {
            // Only children currently laid out are walked, so the list holds the headers on
            // screen; a child without a header gives null and is skipped.
            if (shown.getHeaderAt(child) != null) {
                texts.add(((TextView) shown.getHeaderAt(child)).getText().toString());
            }
        }
        return texts;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tvTitlePhoto)).getText().toString();
    }

    @Test
    public void showsEveryPhotoUnderDayHeadersNewestFirst() {
        // Leaving for the Album tab destroys the page's view; coming back loads it again.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        Device.settle();
        pager.setCurrentItem(0);
        Device.settle();
        // Day grouping shows three columns, and the year grouping in the next test shows six.
        assertEquals(3, grid().getNumColumns());
        assertEquals(4, Media.items(grid()).size());
        // Newest first: day 400 (p3) leads, then day 3 (p2), then the two day-1 photos.
        assertEquals(photos.get(3).getPath(), photo(0).getPath());
        assertEquals(photos.get(2).getPath(), photo(1).getPath());
        assertEquals(List.of("2021 - 02 - 04", "2020 - 01 - 04", "2020 - 01 - 02"),
                headers());
        // One section per distinct day.
        assertEquals(photo(2).getSection(), photo(3).getSection());
        // Day 3 and day 400 each stand alone, so the section changes between indexes 1 and 2 and
        // again between 0 and 1.
        assertTrue(photo(1).getSection() != photo(2).getSection());
        assertTrue(photo(0).getSection() != photo(1).getSection());

        // A tap outside select mode opens DetailActivity at the tapped position with the whole
        // sorted list, so sent.get(1) is the same photo as photo(1).
        Media.tap(grid(), 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        ArrayList<PhotoDetail> sent = viewer.getParcelableArrayListExtra("photo_details");
        assertEquals(photos.get(2).getPath(), sent.get(1).getPath());
    }

    @Test
    public void theBackControlSwitchesToYearsAndATapBackToDays() {
        // llBack is visible in day mode, and clicking it switches to the year grouping.
        activity.findViewById(R.id.llBack).performClick();
        Device.settle();
        assertEquals(6, grid().getNumColumns());
        assertEquals(activity.getString(R.string.year), title());
        assertEquals(View.GONE, activity.findViewById(R.id.llBack).getVisibility());
        assertEquals(List.of("2021", "2020"), headers());
        // Indexes 1 to 3 are the 2020 photos (days 3, 1 and 1), so 1 and 3 share the 2020 section.
        assertEquals(photo(1).getSection(), photo(3).getSection());

        // A tap on a cell in year mode returns to the day grouping, restoring three columns, the
        // collections title and llBack.
        Media.tap(grid(), 2);
        Device.settle();
        assertEquals(3, grid().getNumColumns());
        assertEquals(activity.getString(R.string.collections), title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBack).getVisibility());
        assertEquals(List.of("2021 - 02 - 04", "2020 - 01 - 04", "2020 - 01 - 02"),
                headers());
    }

    @Test
    public void selectingMarksPhotosAndSharesThemAfterAnAlbumWasLeft() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        Device.settle();
        ((ListView) activity.findViewById(R.id.lvAlbum)).performItemClick(null, 0, 0);
        Device.settle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Leaving the Album tab closes the album.
        pager.setCurrentItem(0);
        Device.settle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        View bar = activity.findViewById(R.id.relSelect);
        // Select mode must be entered first so that taps mark photos instead of opening the
        // viewer.
        activity.findViewById(R.id.tvSelectPhoto).performClick();
        TextView selected = activity.findViewById(R.id.tvAlbumSelect);
        Media.tap(grid(), 0);
        Media.tap(grid(), 3);
        // The count text updates on each tap; here the taps pick p3 (index 0) and one of the day-1
        // photos (index 3).
        assertEquals("2 Photo selected", selected.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());

        activity.findViewById(R.id.imgShare).performClick();
        Device.settle();
        // The started activity is a chooser, and the SEND_MULTIPLE intent is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Shared entries are media-store content URIs, not file paths.
        assertTrue(uris.get(0).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        // Tapping the same two cells again deselects them, and with none left the title returns to
        // its idle text.
        Media.tap(grid(), 0);
        Media.tap(grid(), 3);
        assertEquals("Album select", selected.getText().toString());
        Media.tap(grid(), 1);
        // Cancel, with one photo still selected, must clear it, bring back the Select control and
        // hide the bar.
        activity.findViewById(R.id.tvCancel).performClick();
        Device.settle();
        assertNotNull(activity.findViewById(R.id.tvSelectPhoto));
        // Reaches the adapter through the static MainActivity.currentFragment, which holds the
        // Photos fragment at this point.
        assertEquals(0, ((com.lornerex.adapter.SectionGridAdapter) ((PhotoFragment) MainActivity.currentFragment).adapter)
                .getSelectedPhotos().size());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theCameraIconStartsTheCameraAppWhenThereIsOne() {
        activity.findViewById(R.id.imgCamera).performClick();
        // With no activity handling ACTION_IMAGE_CAPTURE, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a fake camera whose filter answers ACTION_IMAGE_CAPTURE in the default
        // category.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        activity.findViewById(R.id.imgCamera).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("camera.app.Capture", started.getComponent().getClassName());
        // The camera that is found is launched through its launcher entry, ACTION_MAIN with
        // CATEGORY_LAUNCHER, rather than with a capture intent.
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void formatsDaysAndYearsInShanghaiTime() {
        // Arguments are seconds since the epoch: 86400 is 1970-01-02 00:00 UTC, which is 08:00 in
        // Shanghai and still the 2nd.
        assertEquals("1970 - 01 - 02", PhotoFragment.formatDate(86400));
        assertEquals("1970", PhotoFragment.formatYear(86400));
        // 1969-12-31 17:00 UTC is already 1 January in Shanghai.
        assertEquals("1970 - 01 - 01", PhotoFragment.formatDate(-25200));
    }
}
