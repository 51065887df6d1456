/*
 * Supplies a list or grid widget with one image cell for each drawable id in
 * PhotoArrayLoader.photos. The constructor stores the inflater and a reference to that shared
 * array. getView inflates a row layout and sets the image at the requested position.
 */
package com.dalrarel.face.changer.funny.faces.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrarel.face.changer.funny.faces.R;
import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

public class GalleryAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity activity;
    private int[] resources = null;

    public GalleryAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Holds the same array object as PhotoArrayLoader.photos, so ids written later by
        // LoadPhotos are seen here.
        resources = PhotoArrayLoader.photos;
    }

    public int getCount() {
        // The count is the array length, 24, whether or not LoadPhotos has filled the slots.
        return PhotoArrayLoader.photos.length;
    }

    public Object getItem(int position) {
        // Each item is identified by its position alone, which also serves as its id.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileHolder profileHolder = new ProfileHolder();
        // A new row view is inflated on every call, and the passed convertView is not used.
        convertView = inflater.inflate(R.layout.fame_list_item, null);
        profileHolder.photo = convertView.findViewById(R.id.list_item);
        try {
            // Any exception or error here is caught and ignored, so the row is returned without
            // that image.
            profileHolder.photo.setImageResource(resources[position]);
        } catch (Exception exception) {
        } catch (Error error) {
        }
        return convertView;
    }

    /**
     * Holds the row's image view. It is created on each call and not attached to the view as a
     * tag.
     */
    static class ProfileHolder {
        ImageView photo;
    }
}
