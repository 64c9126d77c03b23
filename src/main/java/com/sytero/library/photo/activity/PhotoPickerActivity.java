/*
 * Queries the media store for images once in onCreate, keeping each content URI and display name
 * in parallel lists, and shows the names in a plain list. Tapping a row copies that image into the
 * image cache folder and records the copy. When the number of copies reaches the picker's maximum,
 * the activity returns the MediaBean list as extra_result_media with RESULT_OK. Leaving with back
 * yields the default cancelled result.
 */
package com.sytero.library.photo.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.photo.UPhotoPicker;
import com.sytero.library.photo.model.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出媒体库中的图片，点击选中，选满后返回 extra_result_media（选中图片复制到图片缓存目录）
 */
public class PhotoPickerActivity extends Activity {
    /**
     * Index-aligned with names, so list position i opens images[i].
     */
    private final List<Uri> images = new ArrayList<>();
    /**
     * An ArrayList of Serializable beans, so it can go into the Intent as a Serializable extra.
     */
    private final ArrayList<MediaBean> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Only the ID and display name columns are read. No sort order is given, so rows come in
        // the provider's default order.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            // A null cursor leaves both lists empty, and the screen shows an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // Appends the row ID to the collection URI to address that single image.
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Every tap starts a copy, so tapping the same row twice adds two entries.
        list.setOnItemClickListener((parent, view, position, id) -> select(position, names.get(position)));
        setContentView(list);
    }

    private void select(int position, String name) {
        // E.g. IMG_1.jpg is copied to pick_IMG_1.jpg inside the image cache folder, and newFiles
        // creates that folder if needed.
        File copy = FileUtils.newFiles(FileUtils.getPhotoPath(), "pick_" + name);
        try (InputStream in = getContentResolver().openInputStream(images.get(position)); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy adds nothing and leaves the activity open.
            return;
        }
        selected.add(new MediaBean(copy.getPath(), MediaBean.TYPE_IMAGE));
        // E.g. with a maximum of 3, the third successful copy returns all three paths and closes
        // the activity.
        if (selected.size() >= UPhotoPicker.getPhotoPicker().getMaxPhotoCount()) {
            setResult(RESULT_OK, new Intent().putExtra("extra_result_media", selected));
            finish();
        }
    }
}
