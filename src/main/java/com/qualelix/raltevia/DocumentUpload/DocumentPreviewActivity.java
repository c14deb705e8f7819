/*
 * Previews a chosen document before upload: it shows a bitmap passed in the intent, the file's
 * path, and a readable size built by formatSize. onCreate installs crash reporting first, then
 * reads the "fileUri" and "bitmap" extras and fills the views. Only the back button has an action
 * here.
 */
package com.qualelix.raltevia.DocumentUpload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.PrefrenceServices;

import java.io.File;

public class DocumentPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private AlertDialog ad;
    ImageView filePreview;
    TextView btn_upload, txt_file_size,txt_file_path;
    private Bitmap bitmap;
    private Uri uri;
    private String base64;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialization
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(DocumentPreviewActivity.this);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_document_preview);
        ImageView back=findViewById(R.id.back);
        btn_upload=findViewById(R.id.btn_upload);
        txt_file_size=findViewById(R.id.txt_file_size);
        filePreview=findViewById(R.id.filePreview);
        txt_file_path=findViewById(R.id.txt_file_path);

        // Set onClick Listener
        back.setOnClickListener(this);
        btn_upload.setOnClickListener(this);

        // The "fileUri" extra must be present; the displayed size is read from the file at this
        // URI's path.
        uri = Uri.parse(getIntent().getStringExtra("fileUri"));
        //getting the preview bitmap
        bitmap = getIntent().getParcelableExtra("bitmap");

        filePreview.setImageBitmap(bitmap);
        txt_file_path.setText(uri.getPath());
        File file = new File(uri.getPath());
        Double rawData = Double.parseDouble(String.valueOf(file.length()/1024));
        String sizeOfFile =  formatSize(file.length()) ;
        txt_file_size.setText("Total File Size is "+sizeOfFile);
    }
    /**
     * Converts a byte count to whole units by shifting right ten bits per step and truncating. 500
     * gives "500" with no unit, and 2048 gives "2 KB". 5,000,000 gives 4882 KB, then 4882/1024
     * yields "4 MB". Commas go in every three digits from the right, so 1023 becomes "1,023".
     */
    public static String formatSize(long v){
        String formattedFileSize;
        String type = null;
        String removeDecimalStr = null;

        if (v < 1024) {
            formattedFileSize= String.valueOf(v);
            removeDecimalStr = formattedFileSize;
        }
        else if ((v >> 10) < 1024) {
            formattedFileSize =(v >> 10) + "";
            removeDecimalStr = formattedFileSize;
            type = " KB";
        } else if ((v >> 10) >= 1024) {
            formattedFileSize =(v >> 10) / 1024 + "";
            removeDecimalStr = formattedFileSize;
            type = " MB";
        }

        StringBuilder sb = new StringBuilder(Long.toString((long) Double.parseDouble(removeDecimalStr)));

        // insert thousands separators
        for (int i = sb.length()-3; i > 0; i -= 3){
            sb.insert(i, ',');
        }
        if(type != null)
            sb.append(type);
        return sb.toString();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                finish();
            }
            break;
        }
    }

}
