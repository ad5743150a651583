/*
 * Turns the MediaStore cursor from PhotoLoader into PhotoFragment's grid, grouped by day. Each row
 * becomes an unselected PhotoDetail holding its path and a day string. The list is sorted with
 * PhotoDateComparator, and each distinct day gets a section number that SectionGridAdapter uses
 * for sticky headers. The adapter is then rebuilt and the grid scrolled back to the last tapped
 * position.
 */
package com.lornerex.media2;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lornerex.adapter.SectionGridAdapter;
import com.lornerex.model.PhotoDetail;
import com.lornerex.util.PhotoDateComparator;

import java.util.Collections;
import java.util.ListIterator;

import net.telvebex.igallery.CursorCallback;

class PhotoCursorCallback implements CursorCallback{
    final PhotoFragment fragment;

    PhotoCursorCallback(PhotoFragment photoFragment) {
        fragment=photoFragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // The fragment's list is refilled, so a reload after the page's view is rebuilt replaces it.
        fragment.photoDetails.clear();
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            long timeStamp = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            PhotoDetail photo = new PhotoDetail();
            photo.setPath(absolutePathOfImage);
            photo.setDate(PhotoFragment.formatDate(timeStamp));
            photo.setSelect(false);
            fragment.photoDetails.add(photo);
        }

        // Closed once every row is read.
        cursor.close();

        Collections.sort(fragment.photoDetails, new PhotoDateComparator());

        ListIterator<PhotoDetail> itr = fragment.photoDetails.listIterator();

        // Assign one section number per distinct date
        while (itr.hasNext()) {

            PhotoDetail item = itr.next();

            String date = item.getDate();

            // Example: days A, A, B with an empty index and the counter at 1 give sections 1, 1, 2
            // and leave the counter at 3. The counter is static and keeps rising across reloads.
            // The index is not cleared here, so a day already in it keeps its old number.
            if (!fragment.sectionIndex.containsKey(date)) {

                item.setSection(PhotoFragment.sectionCounter);

                fragment.sectionIndex.put(date, PhotoFragment.sectionCounter);

                PhotoFragment.sectionCounter++;

            } else {

                item.setSection(fragment.sectionIndex.get(date));

            }

        }

        // Three columns for the day view.
        fragment.adapter = new SectionGridAdapter(fragment.getActivity(), fragment.photoDetails, 3);
        fragment.photoGrid.setAdapter(fragment.adapter);
        // scrollPosition is the last position tapped in PhotoItemClickListener.
        fragment.photoGrid.setSelection(fragment.scrollPosition);
    }
}
