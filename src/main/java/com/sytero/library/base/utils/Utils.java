/*
 * Holds the Application as a static context that the other utilities read through getContext. init
 * must therefore run first, and until then getContext returns null. The class also wraps small
 * platform tasks: opening this app's system settings page, the external storage path, an event log
 * line, reading and clearing the clipboard, and checking whether a package is installed.
 */
package com.sytero.library.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

public class Utils {
    /**
     * Holds the Application, so the static reference never pins an Activity.
     */
    private static Application context;

    /** 由 Application 调用，供工具类取上下文 */
    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    /** 打开本应用的系统设置页 */
    public static void toAndroidSetting(Activity activity) {
        // The package: URI selects this app's details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static String sdPath() {
        // Returns the root of the primary shared external storage.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** 上报事件（记入日志） */
    public static void report(String eventId, String type, String userName, String oaid) {
        // Nothing is sent; the four fields are joined with spaces and logged under the tag report.
        Log.i("report", eventId + " " + type + " " + userName + " " + oaid);
    }

    /** 剪贴板文字，没有时为 null */
    public static String pasteString(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Returns null when there is no clip, when the clip is empty, or when the first item has
        // no text, e.g. when it holds only a URI.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // Only the first item is read.
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Replaces the clip with empty plain text instead of removing it, so pasteString
            // afterwards returns "" rather than null.
            manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /** 是否安装了该应用 */
    public static boolean checkPackInfo(String packageName) {
        try {
            // A missing package throws NameNotFoundException, which maps to false. On newer
            // Android versions, package visibility rules can also hide apps that are installed.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
