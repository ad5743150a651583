package net.telvebex.igallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornerex.customview.TouchImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
    /**
     * A fresh folder per test, removed afterwards, so files one test deletes are back for the
     * next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Newest first, as the Photos tab shows them. */
    private final List<File> photos = new ArrayList<>();

    @Before
    public void fillTheMediaStore() throws Exception {
        File camera = folder.newFolder("Camera");
        // Counting days down fills the list newest first: index 0 is p3.jpg (day 3) and index 2 is
        // p1.jpg (day 1), the same order the tests tap on the tab.
        for (int day = 3; day >= 1; day--) {
            photos.add(Media.picture(camera, "p" + day + ".jpg", day));
        }
        // The store is indexed once, after all copies exist; files written later would not get
        // rows.
        Device.installMedia(folder.getRoot());
    }

    /** Taps the photo at this index on the Photos tab and opens the viewer it asks for. */
    private DetailActivity openFromPhotosTab(int index, boolean withPosition) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        Device.settle();
        Media.tap(main.findViewById(R.id.gvPhoto), index);
        // The intent is only recorded by Robolectric, not run, so the viewer is built from it by
        // hand below; this lets a test edit its extras first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (!withPosition) {
            // Without the "position" extra the viewer falls back to its default start page,
            // checked in withoutAPositionItStartsAtTheFirstPhoto.
            intent.removeExtra("position");
        }
        DetailActivity viewer = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Device.settle();
        return viewer;
    }

    private static String counter(DetailActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tvNumberPhoto)).getText().toString();
    }

    private static void answer(int button) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(button)).performClick();
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the first of the matrix's nine values, the horizontal scale applied to the
        // drawable.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Two fingers on a vertical line through x = 160 land at the first span apart; the zoom starts
     * once they move to the second and follows them to the third.
     */
    private static void pinch(ImageView image, int... spans) {
        long start = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(start, MotionEvent.ACTION_DOWN, 1, spans[0]));
        // The second finger's action carries its pointer index 1 in the bits above
        // ACTION_POINTER_INDEX_SHIFT, so the view sees pointer 1 go down while pointer 0 stays.
        image.dispatchTouchEvent(touch(start, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[0]));
        for (int i = 1; i < spans.length; i++) {
            // Moves come 20 ms apart, all counted from the same down time.
            image.dispatchTouchEvent(touch(start + 20 * i, MotionEvent.ACTION_MOVE, 2, spans[i]));
        }
    }

    private static MotionEvent touch(long time, int action, int fingers, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160;
            // The fingers sit span/2 above and below y = 230: span 200 puts them at 130 and 330;
            // the single-finger down event uses only the upper one.
            coords[i].y = 230 + (i == 0 ? -span / 2f : span / 2f);
        }
        // The pointer count passed must equal the array lengths; the remaining arguments are zero
        // state and flags with a precision of 1.
        return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsTheTappedPhotoWithACounterThatFollowsSwipesAndPinches() {
        // Index 1 of the newest-first tab is p2.jpg, so the pager opens on item 1 and the counter
        // is 1-based: "2/3".
        DetailActivity viewer = openFromPhotosTab(1, true);
        ViewPager pager = viewer.findViewById(R.id.mPagerPhoto);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter(viewer));
        pager.setCurrentItem(2);
        assertEquals("3/3", counter(viewer));

        TouchImageView image = (TouchImageView) pager.getChildAt(0);
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        float fitted = scale(image);
        // The zoom follows from span 280 to 560, a ratio of 2, so the scale doubles from the
        // fitted one.
        pinch(image, 200, 280, 560);
        assertEquals(2 * fitted, scale(image), 0.01f);
        // 2 × 200 / 480 would be about 0.83 of the fitted scale; the check expects exactly the
        // fitted scale, so zooming out stops at the fit.
        pinch(image, 560, 480, 200);
        assertEquals(fitted, scale(image), 0.0001f);
    }

    @Test
    public void withoutAPositionItStartsAtTheFirstPhoto() {
        // The tap was on the third photo, yet without "position" the counter reads "1/3".
        assertEquals("1/3", counter(openFromPhotosTab(2, false)));
    }

    @Test
    public void sharesTheShownPhotoFile() {
        DetailActivity viewer = openFromPhotosTab(2, true);
        viewer.findViewById(R.id.imgShare).performClick();
        // Sharing starts a chooser; the ACTION_SEND intent is the one carried in its EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(photos.get(2)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletingAsksThenRemovesFileRowAndPageUntilNoneIsLeft() {
        DetailActivity viewer = openFromPhotosTab(1, true);
        viewer.findViewById(R.id.imgDelete).performClick();
        assertEquals("Do you want delete this photo?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvQues)).getText().toString());
        // The close button leaves both the file and the counter unchanged.
        answer(R.id.tvClose);
        assertTrue(photos.get(1).exists());
        assertEquals("2/3", counter(viewer));

        // The middle page: the next one takes its place.
        viewer.findViewById(R.id.imgDelete).performClick();
        answer(R.id.tvReply);
        assertFalse(photos.get(1).exists());
        try (Cursor rows = viewer.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            // Three rows went down to two, so deleting removes the media store row as well as the
            // file.
            assertEquals(2, rows.getCount());
        }
        // The middle page was 2 of 3; the following photo slides into its place, giving "2/2".
        assertEquals("2/2", counter(viewer));
        // The last page: the one before it is shown.
        viewer.findViewById(R.id.imgDelete).performClick();
        answer(R.id.tvReply);
        // Now on the last page, deleting it shows the page before: only p3.jpg is left, "1/1".
        assertFalse(photos.get(2).exists());
        assertEquals("1/1", counter(viewer));
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.imgDelete).performClick();
        answer(R.id.tvReply);
        assertFalse(photos.get(0).exists());
        // Deleting the only remaining photo finishes the activity instead of showing an empty
        // pager.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backInTheHeaderOrTheBackKeyClosesWithTheSlide() {
        DetailActivity viewer = openFromPhotosTab(0, true);
        viewer.findViewById(R.id.llBack).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(R.anim.move_right_out_activity, shadowOf(viewer).getPendingTransitionExitAnimationResourceId());

        DetailActivity other = openFromPhotosTab(0, true);
        // onKeyDown is called directly, so this checks the activity's own handling of the back
        // key.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void anotherAppsPictureIsShownAndSharedOn() {
        Uri picture;
        // No sort order is given and only the first row is used; any indexed picture serves the
        // test.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            row.moveToFirst();
            picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(picture, "image/jpeg");
        PhotoIntentActivity shown = Robolectric.buildActivity(PhotoIntentActivity.class, view).setup().get();
        ImageView image = shown.findViewById(R.id.imgViewIntent);
        Device.settle();
        // After settling, the drawable's width equals the view's width, which shows the picture
        // was loaded and sized to the view.
        assertEquals(image.getWidth(), image.getDrawable().getIntrinsicWidth());
        shown.findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutAPictureToViewNothingLoadsAndShareSaysSo() {
        for (Intent intent : new Intent[] {new Intent(),
                new Intent(Intent.ACTION_SEND).setType("image/*"),
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(photos.get(0)), "video/*")}) {
            PhotoIntentActivity shown = Robolectric.buildActivity(PhotoIntentActivity.class, intent).setup().get();
            Device.settle();
            assertNull(((ImageView) shown.findViewById(R.id.imgViewIntent)).getDrawable());
            shown.findViewById(R.id.imgShare).performClick();
            assertEquals("Can't share this photo", ShadowToast.getTextOfLatestToast());
            // No chooser is started when sharing fails.
            assertNull(shadowOf(shown).getNextStartedActivity());
        }
    }
}
