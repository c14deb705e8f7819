/*
 * Asks the user to rate the app and sends the rating to a server. showRatingDialogIfSuitable reads
 * the "user_data" preferences and, once the app has been used more than 10 times and no rating is
 * recorded, shows the dialog on a random draw. The star bar changes the emoji and the button
 * label. Pressing the button either opens the store page and sends the rating at once (3 stars or
 * more) or opens a review dialog that needs text first. Sending encrypts the JSON payload, queues
 * a Volley GET and marks the user as rated so the prompt stops.
 */
package com.qualelix.raltevia.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingHandler {

    // two of ten slots hit, so the dialog shows on roughly 20% of eligible calls
    int rating_predict_wheel[] = {0,0,1,0,0,0,0,0,1,0};
    /**
     * Holds whichever dialog was shown last; each button handler dismisses the dialog held here
     * when it is clicked.
     */
    private AlertDialog ad;
    private Context mContext;
    private SharedPreferences sp;
    /**
     * The last value from the rating bar, read when the rating is sent.
     */
    private float user_rating = 0;

    public RatingHandler(Context mContext){
        this.mContext = mContext;
        sp = mContext.getSharedPreferences("user_data",Context.MODE_PRIVATE);
    }
    public void showRatingDialogIfSuitable(){
        boolean has_user_rated = sp.getBoolean("has_user_rated_app",false);
        // The check is strictly greater than 10, so a count of 10 does not qualify and 11 does.
        boolean has_uses_app_more_than_10 = sp.getInt("app_uses_count",0)>10;
        if(has_uses_app_more_than_10 && !has_user_rated){
           Random random = new Random();
           // nextInt(10) returns 0 to 9; only indexes 2 and 8 hold a 1.
           int idx = random.nextInt(10);
           if(rating_predict_wheel[idx] == 1){
                showRatingDialog();
           }
        }
    }
     /**
      * mContext is cast to Activity, so building this dialog from a non-Activity context throws
      * ClassCastException.
      */
     public void showRatingDialog(){
         AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
         LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
         final View v = inflater.inflate(R.layout.dialog_rating,null);
         AppCompatRatingBar ratingBar = v.findViewById(R.id.rb_dialog_rating);
         ImageView cancel = v.findViewById(R.id.iv_rating_close);
         CustomButton rate_now = v.findViewById(R.id.bt_dialog_rate);
         rate_now.setTransformationMethod(null);
         ImageView emojee = v.findViewById(R.id.iv_rating_emojee);
         ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
             user_rating = rating;
             if(rating>=1){
                 rate_now.setVisibility(View.VISIBLE);
                 // The cast drops the fraction, so a half-star value of 3.5 goes to case 3;
                 // ratings of 1 or 2 ask for feedback, and 3 or more ask for a store rating.
                 switch ((int)rating) {
                     case 1:
                         emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_1));
                         rate_now.setText(R.string.give_feedback);
                         break;
                     case 2:
                         emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_1));
                         rate_now.setText(R.string.give_feedback);
                         break;
                     case 3:
                         emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_3));
                         rate_now.setText(R.string.rate_now);
                         break;
                     case 4:
                         emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_4));
                         rate_now.setText(R.string.rate_now);
                         break;
                     case 5:
                         emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_4));
                         rate_now.setText(R.string.rate_now);
                         break;
                 }
             }
             else {
                 rate_now.setVisibility(View.GONE);
                 emojee.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.rate_1));
             }

         });
         rate_now.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The rating dialog is dismissed first, because showReviewDialog replaces ad with
                 // the review dialog.
                 ad.dismiss();
                 // This uses the same threshold of 3 as the label switch, so the button's action
                 // matches the text it shows.
                 if(user_rating>=3) {
                      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raltevia.android"));
                      mContext.startActivity(intent);
                      // The rating is sent with an empty review as the store opens, whether or not
                      // the user goes on to rate there.
                      sendUserReviewWithRating("");
                 }
                 else{
                     showReviewDialog();
                 }
             }
         });
         cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 ad.dismiss();
             }
         });

         builder.setView(v);
         ad = builder.create();
         ad.show();
         ad.getWindow().getAttributes().windowAnimations =  R.style.DialogAnimation;
         // A transparent window background means only the inflated layout's own background is
         // drawn.
         ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
     }

    private void showReviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        final View v = inflater.inflate(R.layout.dialog_edittext,null);
        CustomEditText et_review = v.findViewById(R.id.et_dialog_review);
        CustomButton bt_submit = v.findViewById(R.id.bt_dialog_review_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and leaves the dialog open; text made only of spaces
                // still passes this length check.
                if(et_review.getText().length() > 0) {
                         sendUserReviewWithRating(et_review.getText().toString());
                          ad.dismiss();
                }
                else
                    Toast.makeText(mContext, R.string.write_something_to_help_our_development_team, Toast.LENGTH_LONG).show();
            }
        });
        builder.setView(v);
        ad = builder.create();
        ad.show();
        ad.getWindow().getAttributes().windowAnimations =  R.style.DialogAnimation;
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
     private void sendUserReviewWithRating(String review){
         String enc="";
         JSONObject obj = new JSONObject();
         try {
             // Every value is put as a string; for example, a rating of 4 stars is sent as "4.0".
             obj.put("Rating",""+user_rating);
             obj.put("Review",review);
             obj.put("UserId",""+Model.USER_ID);
             obj.put("App","Raltevia");
         } catch (JSONException e) {
             e.printStackTrace();
         }
         String json = obj.toString();
         try {
             // The encrypted bytes are hex-encoded so they fit in a URL query; if any step throws,
             // enc stays "" and the request is still sent with an empty data value.
             enc = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(json,EncryptDecrypt.generateKey("ENCRYPTION_KEY_PLACEHOLDER")));
         }catch (Exception e){
             e.printStackTrace();
         }
         String url = "https://api2.learnhub.example/api/university/GetAppRating?data="+ enc;
         Log.e("URl",url);
         // The thank-you toast shows only when the response has IsSuccess set to true; a missing
         // key throws, and the exception is printed.
         JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,  response -> {
                 try {
                     if(response.getBoolean("IsSuccess"))
                         Toast.makeText(mContext, R.string.thank_you_for_your_valuable_time, Toast.LENGTH_SHORT).show();
                 } catch (Exception e) {
                    e.printStackTrace();
                 }

         }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
                 // Network failures, timeouts and error statuses all lead to the same generic
                 // toast.
                 Toast.makeText(mContext, R.string.error_occured, Toast.LENGTH_SHORT).show();
             }
         });
         // This sets a 20-second timeout with zero retries, so one failed attempt ends the
         // request.
         request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
         VolleyHandler.getInstance(mContext).addToRequestQueue(request);
         // The rated flag is saved as soon as the request is queued, before any response, so a
         // failed send still stops future prompts.
         SharedPreferences.Editor editor = sp.edit();
         editor.putBoolean("has_user_rated_app",true);
         editor.apply();
     }
}
