// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker, not served): opens the system gallery or camera and returns the picked image's Uri as the result's data.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    static final int RESULT_ERROR = 64;
    static final String EXTRA_ERROR = "extra.error", EXTRA_CAMERA = "extra.camera", EXTRA_MIME_TYPES = "extra.mime_types", EXTRA_CROP = "extra.crop";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail Bitmap in
            // the "data" extra, which save() writes out; the library passes an output file and
            // gets the full-size photo.
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
            if (mimeTypes != null && mimeTypes.length > 0) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            fail("No app can provide an image");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            Uri uri = data == null ? null : data.getData();
            if (photo != null) uri = save(photo);
            else if (uri != null && getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    uri = save(BitmapFactory.decodeStream(in));
                }
            }
            if (uri == null) throw new IllegalStateException("No image was returned");
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    /** Writes the image (the whole frame is the crop) as a JPEG into the cache folder. */
    private Uri save(Bitmap image) throws Exception {
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private void fail(String message) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, message));
        finish();
    }
}
