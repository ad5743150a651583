/*
 * Rebuilds owner.photoDetails from the cursor, sorts it newest year first, numbers one section per
 * year and installs a new six-column SectionGridAdapter on the owner's grid. It writes the owner's
 * list, sectionIndex and adapter fields directly. setAdapter is a view call, so this must run on
 * the main thread.
 */
package com.lornerex.media2;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lornerex.adapter.SectionGridAdapter;
import com.lornerex.util.PhotoDateComparator;
import com.lornerex.model.PhotoDetail;

import net.telvebex.igallery.CursorCallback;

import java.util.Collections;
import java.util.ListIterator;

/**
 * Same load as the list view, but grouped by formatYear and shown in a six-column grid.
 */
class PhotoYearLoadCallback implements CursorCallback {
    final PhotoFragment owner;

    PhotoYearLoadCallback(PhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Cleared first, so a reload replaces the list rather than appending to it.
        owner.photoDetails.clear();
        // The cursor must be non-null, and it is closed below, so callers must not reuse it.
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            PhotoDetail photoDetail = new PhotoDetail();
            photoDetail.setPath(path);
            // The date field holds formatYear output, so this coarser key becomes the section key.
            photoDetail.setDate(PhotoFragment.formatYear(time));
            photoDetail.setSelect(false);
            owner.photoDetails.add(photoDetail);
        }
        cursor.close();
        // Sorting before numbering gives newer years smaller numbers on a fresh index: years 2019,
        // 2018, 2019 sort to 2019, 2019, 2018 and get sections n, n, n+1.
        Collections.sort(owner.photoDetails, new PhotoDateComparator());
        // Give every distinct date its own section number
        ListIterator<PhotoDetail> iterator = owner.photoDetails.listIterator();
        while (iterator.hasNext()) {

            PhotoDetail item = iterator.next();
            String date = item.getDate();
            // New keys take the next value of the static sectionCounter, which is shared with the
            // other callbacks.
            if (!owner.sectionIndex.containsKey(date)) {
                item.setSection(PhotoFragment.sectionCounter);
                owner.sectionIndex.put(date, PhotoFragment.sectionCounter);
                PhotoFragment.sectionCounter++;
            }
            else {
                int section = owner.sectionIndex.get(date);
                item.setSection(section);
            }

        }

        owner.adapter = new SectionGridAdapter(owner.getActivity(), owner.photoDetails, 6);
        // Unlike the list load, no scroll position is restored.
        owner.photoGrid.setAdapter(owner.adapter);
    }
}
