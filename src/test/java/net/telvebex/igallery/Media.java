/*
 * Builds test media and drives the app's grids. picture() and video() copy the sample files into a
 * test folder under chosen names and stamp each copy's modified time with a chosen day, which
 * MediaStoreProvider.fill later stores as the date added and taken. items() and tap() read a
 * grid's adapter directly, skipping its null entries, so tests can address cells by their place
 * among real items.
 */
package net.telvebex.igallery;

import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test pictures and videos (copies of the sample media with chosen names and days) and taps on
 * the grids that show them.
 */
public final class Media {
    /**
     * The product is a long, so day * DAY in copy() is computed in long arithmetic even though day
     * is an int.
     */
    static final long DAY = 24L * 3600 * 1000;

    private Media() {
    }

    /** A picture taken on the given day after 2020-01-01 (noon UTC). */
    public static File picture(File folder, String name, int day) throws IOException {
        return copy(new File("stubs/media/Camera/beach.jpg"), new File(folder, name), day);
    }

    /** A video added on the given day, with or without its thumbnail. */
    public static File video(File folder, String name, int day, boolean thumbnail) throws IOException {
        if (thumbnail) {
            copy(new File("stubs/media/Movies/.thumbnails/clip.jpg"),
                    new File(folder, ".thumbnails/" + name.substring(0, name.lastIndexOf('.')) + ".jpg"), day);
        }
        return copy(new File("stubs/media/Movies/clip.mp4"), new File(folder, name), day);
    }

    private static File copy(File from, File to, int day) throws IOException {
        // Creating the parent first lets the copy land in a ".thumbnails" folder that does not
        // exist yet; Files.copy without options throws if the target exists, so each name can be
        // used once per folder.
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath());
        // Worked example: day 2 gives 1577880000000 + 2 × 86,400,000 = 1578052800000 ms.
        to.setLastModified(1577880000000L + day * DAY);
        return to;
    }

    /** The grid's items in order, without the headers and fillers a sticky grid puts between them. */
    public static List<Object> items(AdapterView<?> grid) {
        List<Object> items = new ArrayList<>();
        for (int position = 0; position < grid.getAdapter().getCount(); position++) {
            if (grid.getAdapter().getItem(position) != null) {
                items.add(grid.getAdapter().getItem(position));
            }
        }
        return items;
    }

    /** Taps the cell of the grid's index-th item. */
    public static void tap(AdapterView<?> grid, int index) {
        // An index past the real items throws IndexOutOfBoundsException here, before any click.
        Object item = items(grid).get(index);
        for (int position = 0; position < grid.getAdapter().getCount(); position++) {
            // Identity, not equals, finds the very object items() returned, so two equal items
            // still map to their own positions; performItemClick gets no view and id 0, only the
            // adapter position, and if no position matches nothing is clicked.
            if (grid.getAdapter().getItem(position) == item) {
                grid.performItemClick(null, position, 0);
                return;
            }
        }
    }
}
