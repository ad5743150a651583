/*
 * Exercises MainActivity as a whole: the starting Album tab, the styling of the selected tab, the
 * shared selection bar with delete and share, the back press online and offline, reloading on
 * return, and cancelling a selection when the tab changes. Setup indexes three pictures in two
 * folders, Camera with two and Trips with one, plus one video. It then starts the activity through
 * a controller that is kept for later lifecycle calls. Helpers switch pages and settle, enter
 * select mode and tap photos, fetch buttons from the latest dialog, check whether a file still has
 * a media-store row, and unwrap the intent inside a share chooser.
 */
package net.telvebex.igallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornerex.model.PhotoDetail;
import com.lornerex.model.VideoDetails;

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
import org.robolectric.shadows.ShadowToast;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Text colour of the selected tab; GREY is the colour of the others.
     */
    private static final int BLUE = Color.parseColor("#007aff");
    private static final int GREY = Color.parseColor("#848484");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File oldest;
    private File newest;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startWithTwoAlbumsAndAVideo() throws Exception {
        File camera = folder.newFolder("Camera");
        // oldest (day 1) and newest (day 3) are kept for the delete and share checks; newest is
        // also the Photos grid's first item.
        oldest = Media.picture(camera, "a.jpg", 1);
        Media.picture(camera, "b.jpg", 2);
        newest = Media.picture(folder.newFolder("Trips"), "c.jpg", 3);
        // The video sits in a folder of its own but does not count among the albums.
        Media.video(folder.newFolder("Movies"), "v.mp4", 4, true);
        Device.installMedia(folder.getRoot());
        // Kept so that a test can drive the activity through stop and restart.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Device.settle();
    }

    private TextView tab(int position) {
        return (TextView) ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).getCustomView();
    }

    private void assertSelectedTab(int selected) {
        // Icons ending in 1 mark the selected tab and those ending in 2 the others, for photos,
        // video and album in that order.
        int[] icons = selected == 0 ? new int[] {R.drawable.ic_photo1, R.drawable.ic_video2, R.drawable.ic_img_album2}
                : selected == 1 ? new int[] {R.drawable.ic_photo2, R.drawable.ic_video1, R.drawable.ic_img_album2}
                : new int[] {R.drawable.ic_photo2, R.drawable.ic_video2, R.drawable.ic_img_album1};
        for (int position = 0; position < 3; position++) {
            assertEquals(position == selected ? BLUE : GREY, tab(position).getCurrentTextColor());
            // getCompoundDrawables()[1] is the top drawable, which is the tab's icon.
            assertEquals(icons[position], shadowOf(tab(position).getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }

    private void showTab(int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        Device.settle();
    }

    private GridView photoGrid() {
        return activity.findViewById(R.id.gvPhoto);
    }

    /** On the Photos tab: Select, then a tap on each of the photos at these indexes. */
    private void selectPhotos(int... indexes) {
        showTab(0);
        activity.findViewById(R.id.tvSelectPhoto).performClick();
        for (int index : indexes) {
            Media.tap(photoGrid(), index);
        }
    }

    private View selectionBar() {
        return activity.findViewById(R.id.relSelect);
    }

    private static TextView dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the most recent dialog is still showing, so a button is never clicked on a
        // dismissed dialog.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    private boolean indexed(File file) {
        // Queries by DATA path, and a count of zero means the media-store row is gone.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + "=?", new String[] {file.getPath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, and the actual send intent is wrapped in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startsOnAlbumTabListingEachFolder() {
        assertSelectedTab(2);
        ListView albums = activity.findViewById(R.id.lvAlbum);
        // Only the two image folders are listed, each with its photo count: Trips 1 and Camera 2.
        assertEquals(2, albums.getAdapter().getCount());
        assertTrue(Device.shownTexts(albums).containsAll(List.of("Trips", "1", "Camera", "2")));
    }

    @Test
    public void swipingOrTappingATabSelectsIt() {
        showTab(0);
        assertSelectedTab(0);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        Device.settle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertSelectedTab(1);
    }

    @Test
    public void selectionBarSlidesInWithASelectionAndOutWhenItEmpties() {
        selectPhotos(0);
        assertEquals(View.VISIBLE, selectionBar().getVisibility());
        // Still visible once the slide-in has finished.
        Device.settle();
        assertEquals(View.VISIBLE, selectionBar().getVisibility());
        // Tapping the only selected photo deselects it, and the bar hides after settle completes
        // its slide-out.
        Media.tap(photoGrid(), 0);
        Device.settle();
        assertEquals(View.GONE, selectionBar().getVisibility());
    }

    @Test
    public void deletingTheSelectionAsksThenRemovesFileRowAndCell() {
        // Index 0 is newest, c.jpg, the only day-3 photo.
        selectPhotos(0);
        activity.findViewById(R.id.imgDelete).performClick();
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tvQues);
        assertEquals("Do you want delete this selected photo?", question.getText().toString());
        // tvClose dismisses the dialog without deleting anything.
        dialogButton(R.id.tvClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(newest.exists());
        assertEquals(3, Media.items(photoGrid()).size());

        activity.findViewById(R.id.imgDelete).performClick();
        // tvReply confirms the delete: the file, its media-store row and its grid cell all go, and
        // the emptied selection hides the bar.
        dialogButton(R.id.tvReply).performClick();
        Device.settle();
        assertFalse(newest.exists());
        assertFalse(indexed(newest));
        assertEquals(2, Media.items(photoGrid()).size());
        assertEquals(View.GONE, selectionBar().getVisibility());
    }

    @Test
    public void sharingTheSelectionSendsTheirContentUris() {
        // Indexes 0 and 2 are newest and oldest, because the grid runs newest first.
        selectPhotos(0, 2);
        activity.findViewById(R.id.imgShare).performClick();
        Device.settle();
        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            // Each shared URI must resolve to a row whose DATA is one of the two selected files.
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                assertTrue(path, path.equals(newest.getPath()) || path.equals(oldest.getPath()));
            }
        }
    }

    @Test
    public void backOnlineAsksToPressAgainWithinTwoSeconds() throws InterruptedException {
        // While online, the first back press only shows the toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.question_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waits past the two-second window, so the next back press counts as a first press again.
        Thread.sleep(2100);
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.question_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineOffersToRate() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a back press opens a dialog instead of showing the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.onBackPressed();
        dialogButton(R.id.tvClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // tvReply closes the dialog and starts the app's market details URI; with activity
        // checking off, the start succeeds even though nothing resolves it.
        dialogButton(R.id.tvReply).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Uri.parse("market://details?id=net.telvebex.igallery"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With no store app, the store's web page opens in a browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes any start that no activity resolves throw, so the market
        // intent fails and the http fallback, matched by this browser filter, is started instead.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        activity.onBackPressed();
        dialogButton(R.id.tvReply).performClick();
        assertEquals("http", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void comingBackReloadsThePhotosShown() {
        showTab(0);
        assertEquals(3, Media.items(photoGrid()).size());
        // Both the file and its row are removed outside the app, so only a reload can drop the
        // cell.
        newest.delete();
        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[] {newest.getPath()});
        // A full pause, stop, restart, start and resume cycle, as when the user returns to the
        // app.
        controller.pause().stop().restart().start().resume();
        Device.settle();
        assertEquals(2, Media.items(photoGrid()).size());
    }

    @Test
    public void leavingATabCancelsItsSelection() {
        selectPhotos(1);
        // Moving to the Videos tab cancels the photo selection: the bar hides, the flags clear and
        // the Select control returns.
        showTab(1);
        assertEquals(View.GONE, selectionBar().getVisibility());
        for (Object photo : Media.items(photoGrid())) {
            assertFalse(((PhotoDetail) photo).isSelect());
        }
        assertNotNull(activity.findViewById(R.id.tvSelectPhoto));

        activity.findViewById(R.id.tvSelectVideo).performClick();
        GridView videos = activity.findViewById(R.id.grVideo);
        Media.tap(videos, 0);
        assertEquals(View.VISIBLE, selectionBar().getVisibility());
        // Leaving the Videos tab for Albums cancels the video selection in the same way.
        showTab(2);
        assertEquals(View.GONE, selectionBar().getVisibility());
        assertFalse(((VideoDetails) videos.getAdapter().getItem(0)).isSelect());
        assertNotNull(activity.findViewById(R.id.tvSelectVideo));

        showTab(1);
        activity.findViewById(R.id.tvSelectVideo).performClick();
        Media.tap(videos, 0);
        // Leaving Videos for Photos cancels it as well.
        showTab(0);
        assertEquals(View.GONE, selectionBar().getVisibility());
        assertFalse(((VideoDetails) videos.getAdapter().getItem(0)).isSelect());
    }
}
