/*
 * Shows a CropImageView and gets its source Uri from saved state after recreation, from the
 * starting intent's EXTRA_SOURCE, or from the system picker. The Uri is decoded to a bitmap and
 * shown. The OK button crops it, writes it to a JPEG in the cache directory and returns that
 * file's Uri with RESULT_OK. Any exception while starting the picker, loading or cropping goes to
 * fail. fail finishes with CropImage's error code and puts the exception in the result intent.
 * onSaveInstanceState keeps the source so a recreated screen reloads it instead of asking again.
 */
package com.qualelix.raltevia.cropImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.databinding.CropImageActivityBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// The crop screen that CropImage starts: picks the image when none is given, then returns the chosen rectangle as a JPEG file Uri.
public class CropImageActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 200;
    private CropImageActivityBinding binding;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> crop());
        // The button is added over the inflated layout with addContentView, pinned to the
        // bottom-end corner, so it is not part of the binding.
        addContentView(ok, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        Intent intent = getIntent();
        CropImageView.Guidelines guidelines = (CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null)
            binding.cropImageView.setGuidelines(guidelines);
        // Missing extras read as 0. CropImageView applies a ratio only when both values are above
        // zero, so a missing pair leaves the crop free.
        binding.cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        // After recreation the saved Uri wins over the intent. It is null when the picker had not
        // returned before the screen was torn down.
        source = savedInstanceState != null ? savedInstanceState.getParcelable(CropImage.EXTRA_SOURCE) : intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        // The picker opens only on a first start. A recreated screen with no source does not open
        // a second picker; onActivityResult is left to supply the source.
        if (source != null)
            load(source);
        else if (savedInstanceState == null)
            pick();
    }

    private void pick() {
        try {
            // If starting the picker throws, for example when no app handles ACTION_GET_CONTENT
            // for images, the caller gets the error result instead of an empty screen.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.EXTRA_SOURCE, source);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE)
            return;
        // A cancelled pick, or one with no data Uri, ends the whole crop with RESULT_CANCELED
        // rather than the error code.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            source = data.getData();
            load(source);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void load(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode. Throwing here sends that case
            // through fail like any read error.
            if (bitmap == null)
                throw new IOException("Not an image: " + uri);
            binding.cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            fail(e);
        }
    }

    private void crop() {
        try {
            Bitmap cropped = binding.cropImageView.getCroppedImage();
            // The millisecond timestamp gives each crop its own file name, such as
            // cropped_1718000000000.jpg, so an earlier result is not overwritten.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90. The stream is closed before the Uri is returned, so the file
                // is complete when the caller reads it.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result is a file: Uri pointing into this app's cache directory.
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        // The exception goes into the result intent as a Serializable extra under EXTRA_ERROR.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}
