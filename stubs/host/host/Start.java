/*
 * Host start class: runs the app under Robolectric the way a user opens it. With no "picture"
 * property it copies the "folder" property's folder (stubs/media by default) to a scratch folder,
 * fills the media store from the copy and opens MainActivity; with "picture" it opens that picture
 * the way another app would (PhotoIntentActivity, ACTION_VIEW, image/*). It prints the texts on
 * screen and saves a PNG of the screen.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.telvebex.igallery.MainActivity;
import net.telvebex.igallery.PhotoIntentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        Path scratch = Files.createTempDirectory("igallery");
        String picture = System.getProperty("picture", "");
        Activity activity;
        if (picture.isEmpty()) {
            Path folder = new File(System.getProperty("folder", "stubs/media")).toPath();
            try (Stream<Path> files = Files.walk(folder)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path copy = scratch.resolve(folder.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(copy);
                    } else {
                        Files.copy(file, copy, StandardCopyOption.COPY_ATTRIBUTES);
                    }
                }
            }
            Device.installMedia(scratch.toFile());
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            Path copy = Files.copy(new File(picture).toPath(),
                    scratch.resolve(new File(picture).getName()));
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(copy.toFile()), "image/*");
            activity = Robolectric.buildActivity(PhotoIntentActivity.class, intent).setup().get();
        }
        Device.settle();
        for (String text : Device.shownTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File screen = Device.screenshot(activity, new File("target",
                activity.getClass().getSimpleName() + ".png").getAbsoluteFile());
        System.out.println("Screenshot: " + screen);
    }
}
