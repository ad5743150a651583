package net.telvebex.igallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Device;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startsOnAlbumTabListingEachFolder() throws Exception {
        Media.picture(folder.newFolder("Camera"), "a.jpg", 1);
        Media.picture(folder.getRoot().toPath().resolve("Camera").toFile(), "b.jpg", 2);
        Media.picture(folder.newFolder("Trips"), "c.jpg", 3);
        Device.installMedia(folder.getRoot());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();

        ListView albums = activity.findViewById(R.id.lvAlbum);
        assertEquals(2, albums.getAdapter().getCount());
        List<String> texts = Device.shownTexts(albums);
        assertTrue(texts.toString(), texts.containsAll(List.of("Trips", "1", "Camera", "2")));
    }
}
