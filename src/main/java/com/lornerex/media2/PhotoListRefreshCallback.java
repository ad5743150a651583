/*
 * Reloads the fragment's photo list from a media cursor in place, numbers sections by date, and
 * tells the existing adapter to redraw. It works directly on the fragment's photoDetails, its
 * sectionIndex map and the static sectionCounter, the same state the load callback fills. It
 * therefore depends on that first load having created the adapter.
 */
package com.lornerex.media2;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lornerex.util.PhotoDateComparator;
import com.lornerex.model.PhotoDetail;

import net.telvebex.igallery.CursorCallback;

import java.util.Collections;
import java.util.ListIterator;

class PhotoListRefreshCallback implements CursorCallback {
    final PhotoFragment owner;

    PhotoListRefreshCallback(PhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        owner.photoDetails.clear();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            PhotoDetail photoDetail = new PhotoDetail();
            photoDetail.setPath(path);
            photoDetail.setDate(PhotoFragment.formatDate(time));
            owner.photoDetails.add(photoDetail);
        }
        cursor.close();
        Collections.sort(owner.photoDetails, new PhotoDateComparator());
        // Give every distinct date its own section number
        ListIterator<PhotoDetail> iterator = owner.photoDetails.listIterator();
        while (iterator.hasNext()) {

            PhotoDetail item = iterator.next();
            String date = item.getDate();
            // A date already in sectionIndex reuses its stored number, and only unseen dates take
            // the next counter value. Section numbers therefore keep rising across refreshes
            // rather than restarting at zero.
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

        // owner.adapter must already exist, as set by the load callback, or this call fails; the
        // grid then returns to the saved scrollPosition.
        owner.adapter.notifyDataSetChanged();
        owner.photoGrid.setSelection(owner.scrollPosition);
    }
}
