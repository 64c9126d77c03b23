// Replacement for uCrop's screen (not served by Maven Central): scales the image into the maximum size and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        Bitmap source = BitmapFactory.decodeFile(intent.getData().getPath());
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float scale = Math.min(1f, Math.min(intent.getIntExtra("maxWidth", source.getWidth()) / (float) source.getWidth(),
                intent.getIntExtra("maxHeight", source.getHeight()) / (float) source.getHeight()));
        Bitmap result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
