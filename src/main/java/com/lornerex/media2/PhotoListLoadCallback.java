/*
 * Fills the fragment's photo list from a media cursor, gives each photo a section number for its
 * date, and installs a fresh grid adapter. It reaches the fragment through the owner's fragment
 * field. It shares the photoDetails list, the sectionIndex map and the static sectionCounter with
 * the refresh callback, so both number sections from the same running counter.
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

class PhotoListLoadCallback implements CursorCallback{
    final PhotoItemClickListener owner;

    PhotoListLoadCallback(PhotoItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        owner.fragment.photoDetails.clear();
        while (cursor.moveToNext()) {
            // Each row becomes a PhotoDetail holding its file path, its formatted added date and a
            // cleared selection flag.
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            PhotoDetail photoDetail = new PhotoDetail();
            photoDetail.setPath(path);
            photoDetail.setDate(PhotoFragment.formatDate(time));
            photoDetail.setSelect(false);
            owner.fragment.photoDetails.add(photoDetail);
        }
        // The cursor is closed once its last row is read, so the caller must not read it again.
        cursor.close();
        Collections.sort(owner.fragment.photoDetails, new PhotoDateComparator());
        // Give every distinct date its own section number
        ListIterator<PhotoDetail> iterator = owner.fragment.photoDetails.listIterator();
        while (iterator.hasNext()) {

            PhotoDetail item = iterator.next();
            String date = item.getDate();
            // sectionIndex is not cleared before this loop, so a date seen in an earlier load
            // keeps its old number. For example, with an empty map and the counter at 0, dates A,
            // A, B get sections 0, 0, 1 and the counter ends at 2.
            if (!owner.fragment.sectionIndex.containsKey(date)) {
                item.setSection(PhotoFragment.sectionCounter);
                owner.fragment.sectionIndex.put(date, PhotoFragment.sectionCounter);
                PhotoFragment.sectionCounter++;
            }
            else {
                int section = owner.fragment.sectionIndex.get(date);
                item.setSection(section);
            }

        }

        // A new adapter replaces any earlier one, and the grid then jumps back to the saved
        // scrollPosition.
        owner.fragment.adapter = new SectionGridAdapter(owner.fragment.getActivity(), owner.fragment.photoDetails, 3);
        owner.fragment.photoGrid.setAdapter(owner.fragment.adapter);
        owner.fragment.photoGrid.setSelection(owner.fragment.scrollPosition);
    }
}
