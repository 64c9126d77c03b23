/*
 * Manages the app's cache folders and saves media into the shared gallery. The cache helpers build
 * named subfolders under the cache dir of the context held by Utils, so Utils.init must have run
 * first. Sizing and clearing walk the folder tree recursively. Every gallery save goes through
 * insert, which creates a media-store entry, streams the bytes into it, and reports a boolean to
 * the caller. downloadImage fetches the bytes on an io thread, hands them to the image saver on
 * the main thread, and shows a toast with the outcome.
 */
package com.sytero.library.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.sytero.library.base.interfaces.DataResponseListener;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 缓存目录（图片 image/、视频 video/、Glide）与相册 */
public class FileUtils {

    /**
     * Only builds the path and does not create the folder; newFiles is the helper that calls
     * mkdirs.
     */
    private static File cacheDir(String name) {
        return new File(Utils.getContext().getCacheDir(), name);
    }

    /**
     * Sums bytes depth-first: a file adds its length, while a directory adds 0 for itself plus its
     * children. listFiles returns null for plain files and unreadable entries, which ends the
     * recursion.
     */
    private static long sizeOf(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes bottom-up so each subdirectory is already empty when its own delete runs. The dir
     * passed in is kept, and the results of the deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** 缓存大小，如 "1.5M" */
    public static String getCacheFileSize() {
        // Converts bytes to mebibytes with one decimal, e.g. 1572864 / 1024 / 1024 = 1.5, giving
        // "1.5M". Locale.US keeps the decimal point a dot. The whole cache dir is measured, not
        // only image/ and video/.
        return String.format(Locale.US, "%.1fM", sizeOf(Utils.getContext().getCacheDir()) / 1024f / 1024f);
    }

    public static void clearCacheImageFile() {
        deleteContents(cacheDir("image"));
    }

    public static void clearCacheVideoFile() {
        deleteContents(cacheDir("video"));
    }

    /** 图片缓存目录 */
    public static String getPhotoPath() {
        return cacheDir("image").getPath();
    }

    public static File newFiles(String dir, String name) {
        File folder = new File(dir);
        // The result of mkdirs is ignored; it is also false when the folder already exists. Only
        // the folder is created, never the file itself.
        folder.mkdirs();
        return new File(folder, name);
    }

    /** 视频加入相册 */
    public static void saveVideoGallery(Context context, File file, DataResponseListener<Boolean> listener) {
        // The stream is closed by try-with-resources after insert has copied it, and a failure to
        // open it reports false.
        try (InputStream in = new FileInputStream(file)) {
            listener.onResponse(insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.getName(), "video/mp4", "Movies", in));
        } catch (IOException e) {
            listener.onResponse(false);
        }
    }

    /** 下载网络图片保存到相册 */
    public static void downloadImage(String url) {
        // fromCallable defers the blocking request until subscription, and the transformer runs it
        // on io with results on the main thread. Saved files are named by the current milliseconds
        // plus ".png".
        Observable.fromCallable(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body becomes an error, which reaches the error
                // consumer and shows the failure toast.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().bytes();
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(bytes -> saveImageFileByByte(Utils.getContext(), (byte[]) bytes,
                        System.currentTimeMillis() + ".png", ok -> ToastUtil.Short(ok ? "保存成功" : "保存失败")),
                error -> ToastUtil.Short("保存失败"));
    }

    /** 图片数据写入相册的 Pictures 目录 */
    public static void saveImageFileByByte(Context context, byte[] bytes, String name, DataResponseListener<Boolean> listener) {
        // Guesses the MIME type from the extension, e.g. "123.png" gives image/png. An unknown
        // extension yields null, and image/jpeg is used instead.
        String type = URLConnection.guessContentTypeFromName(name);
        listener.onResponse(insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, type == null ? "image/jpeg" : type,
                "Pictures", new ByteArrayInputStream(bytes)));
    }

    /**
     * Works in two steps: it first inserts the entry with name, type and relative folder, then
     * fills the entry through an output stream.
     */
    private static boolean insert(Context context, Uri collection, String name, String mimeType, String dir, InputStream in) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        Uri uri = context.getContentResolver().insert(collection, values);
        // A null Uri means the resolver did not create the entry, so there is nothing to write
        // into.
        if (uri == null) {
            return false;
        }
        // Copies in 8 KB chunks until read returns -1; any IOException while copying returns
        // false.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
