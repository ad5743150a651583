/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the cache file of one URL,
 * written as a partial file and renamed once complete.
 */
package com.facebook.ads.internal.h.b.a;

import com.facebook.ads.internal.h.b.l;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class b {
    /** The complete file. */
    public final File file;
    private final a usage;
    private final File partialFile;

    public b(File file, a usage) throws l {
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new l("Can't create cache folder " + folder);
        }
        this.file = file;
        this.usage = usage;
        this.partialFile = new File(file.getPath() + ".download");
    }

    /** True once the whole source is cached. */
    public boolean isComplete() {
        return file.exists();
    }

    /** Writes the partial file from its start. */
    public OutputStream openPartial() throws IOException {
        return new FileOutputStream(partialFile);
    }

    /** Marks the partial file complete and tells the disk usage. */
    public void complete() throws IOException {
        if (!partialFile.renameTo(file)) {
            throw new IOException("Can't complete " + file);
        }
        usage.a(file);
    }
}
