/*
 * Checks two library helpers on fixed inputs: TimeUtil's time formatting, and FileUtils' cache
 * size and clearing.
 */
package com.sytero.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.TimeUtil;
import com.sytero.support.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class LibraryRulesTest extends AppTestBase {

    @Test
    public void stringForTimeSwitchesToHoursPastAnHour() {
        // Inputs are milliseconds. 999 ms truncates to 00:00, 3 599 000 ms is 59:59, and 3 605 000
        // ms passes an hour, so an unpadded hour field appears.
        assertEquals("00:00", TimeUtil.stringForTime(999));
        assertEquals("15:00", TimeUtil.stringForTime(900_000));
        assertEquals("59:59", TimeUtil.stringForTime(3_599_000));
        assertEquals("1:00:05", TimeUtil.stringForTime(3_605_000));
    }

    @Test
    public void cacheSizeCountsImageAndVideoCachesAndClearEmptiesThem() throws Exception {
        File image = FileUtils.newFiles(FileUtils.getPhotoPath(), "a.jpg");
        // The image cache is FileUtils' photo path and the video cache is the app cache
        // directory's video folder.
        File video = FileUtils.newFiles(new File(app.getCacheDir(), "video").getPath(), "b.mp4");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[1024 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[512 * 1024]);
        }
        // 1 MiB plus 0.5 MiB reads as 1.5M, with one decimal and an M suffix, and each clear
        // removes only its own folder's share.
        assertEquals("1.5M", FileUtils.getCacheFileSize());
        FileUtils.clearCacheImageFile();
        assertEquals("0.5M", FileUtils.getCacheFileSize());
        FileUtils.clearCacheVideoFile();
        assertEquals("0.0M", FileUtils.getCacheFileSize());
        assertTrue(!image.exists() && !video.exists());
    }
}
