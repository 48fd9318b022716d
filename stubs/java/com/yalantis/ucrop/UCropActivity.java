// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop): crops the input image centred to
// the asked aspect ratio, scales it down to the maximum size, writes it to the output Uri in the
// asked format and quality, and finishes with that Uri (or RESULT_ERROR).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle e = getIntent().getExtras();
        Uri in = e.getParcelable(UCrop.EXTRA_INPUT), out = e.getParcelable(UCrop.EXTRA_OUTPUT);
        try (InputStream is = getContentResolver().openInputStream(in);
             OutputStream os = getContentResolver().openOutputStream(out)) {
            Bitmap b = BitmapFactory.decodeStream(is);
            int w = b.getWidth(), h = b.getHeight();
            float ax = e.getFloat(UCrop.Options.ASPECT_X), ay = e.getFloat(UCrop.Options.ASPECT_Y);
            if (ax > 0 && ay > 0) {
                int cw = Math.min(w, Math.round(h * ax / ay)), ch = Math.min(h, Math.round(w * ay / ax));
                b = Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            float scale = Math.min(1f, Math.min(e.getInt(UCrop.Options.MAX_WIDTH, Integer.MAX_VALUE) / (float) b.getWidth(),
                    e.getInt(UCrop.Options.MAX_HEIGHT, Integer.MAX_VALUE) / (float) b.getHeight()));
            if (scale < 1f) b = Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true);
            b.compress(Bitmap.CompressFormat.valueOf(e.getString(UCrop.Options.FORMAT, "JPEG")), e.getInt(UCrop.Options.QUALITY, 90), os);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, out));
        } catch (Exception ex) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", ex));
        }
        finish();
    }
}
