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
    public final File a;
    private final a b;
    private final File c;

    public b(File file, a usage) throws l {
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new l("Can't create cache folder " + folder);
        }
        this.a = file;
        this.b = usage;
        this.c = new File(file.getPath() + ".download");
    }

    /** True once the whole source is cached. */
    public boolean a() {
        return a.exists();
    }

    /** Writes the partial file from its start. */
    public OutputStream b() throws IOException {
        return new FileOutputStream(c);
    }

    /** Marks the partial file complete and tells the disk usage. */
    public void c() throws IOException {
        if (!c.renameTo(a)) {
            throw new IOException("Can't complete " + a);
        }
        b.a(a);
    }
}
