/*
 * Shows how far the user has got through each module of one enrolled course, as a grid of circular
 * gauges. onCreate reads the course id from the launching intent and calls getProgressBarData.
 * That method looks up the enrolled course in the local database, builds a JSON request, encrypts
 * it into a hex query parameter and queues a Volley GET. The response's modules array becomes a
 * list of string maps, which ProgressAdapter binds to rows, colouring each one from the palette by
 * its position. The loader is shown before the request and hidden on the success and error paths
 * alike.
 */
package com.qualelix.raltevia.analyitcs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.CourseContentAnalytics;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressBarActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * TotalCount holds the number of modules from the last successful response; courseId comes
     * from the intent extra.
     */
    int TotalCount=0,courseId=0;
    ImageView back;
    private GridView listView;
    private SQLiteHandler dbHandler;
    CourseContentAnalytics course;
    ProgressBar loader;
    /**
     * Palette of ten colours for row titles and gauge bars, indexed by row position.
     */
    int colors[]=new int[]{Color.parseColor("#F44336"),Color.parseColor("#E91E63"),Color.parseColor("#004D40"),Color.parseColor("#009688"),
            Color.parseColor("#2196F3"),Color.parseColor("#FF5722"),Color.parseColor("#FF9800"),Color.parseColor("#607D8B"),Color.parseColor("#795548"),Color.parseColor("#673AB7")};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be initialised before getProgressBarData reads the university ids from
        // them; a failure here is only logged, and the screen still loads.
        try {
            PrefrenceServices.init(ProgressBarActivity.this);
            CommonMethods.AddFirebaseCrashlytics(ProgressBarActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_progress_bar);
        back=findViewById(R.id.back);
        listView=findViewById(R.id.listView);
        loader=findViewById(R.id.pb_content_loader);
        back.setOnClickListener(this);
        dbHandler = new SQLiteHandler(ProgressBarActivity.this);
        // The extra must be present and numeric: a missing value throws from requireNonNull and a
        // non-numeric one from parseInt, so onCreate ends before any request is made.
        courseId = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("courseId")));
        Log.e("courseId", courseId+"");
        getProgressBarData();

    }

    public void getProgressBarData(){

        // Filled only inside the success callback, so each call hands the adapter a fresh list.
        final ArrayList<HashMap<String, String>> progressArraylist = new ArrayList<HashMap<String, String>>();
        // course must not be null, because its product id is read below and sent as UnivCourseId.
        course = dbHandler.getEnrolledFromCourseId(Integer.parseInt(String.valueOf(courseId)));
        showLoader(true);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", Model.USER_ID);
            requestObject.put("UnivId",PrefrenceServices.getInstance().getUnivId());
            requestObject.put("UnivUserId",PrefrenceServices.getInstance().getUnivUserId());
            requestObject.put("UnivCourseId",course.getProduct_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = requestObject.toString();
        // If encryption throws, data1 stays empty and the request is still sent.
        String data1 = "";
        try {
            // The JSON text is encrypted with a key from generateKey and then hex-encoded, so the
            // result can be appended to the query string.
            data1 = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(data, EncryptDecrypt.generateKey("YOUR_AES_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.example/api/university/getCourseCompletionProgressAnalyticsStag?data=" + data1;
        Log.e("ProgressAnalytics", url + "");
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // IsSuccess is compared as a string, so only the literal "true" fills the grid;
                // any other value clears the adapter.
                if (jsonObject.getString("IsSuccess").equals("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("modules");
                    TotalCount = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Every field is read with getString, so a module missing any of these
                        // keys throws JSONException, and the catch below discards the whole list.
                        map.put("startedDate", jsonObject1.getString("startedDate"));
                        map.put("modName", jsonObject1.getString("modName"));
                        map.put("completed", jsonObject1.getString("completed"));
                        map.put("total", jsonObject1.getString("total"));
                        map.put("percentCompleted", jsonObject1.getString("percentCompleted"));
                        progressArraylist.add(map);
                    }
                    ProgressAdapter adapter = new ProgressAdapter(ProgressBarActivity.this, progressArraylist);
                    listView.setAdapter(adapter);
                } else {
                    listView.setAdapter(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listView.setAdapter(null);
                Toast.makeText(getApplicationContext(), R.string.unable_to_connect, Toast.LENGTH_SHORT).show();
            }
            // Reached after success, after an unsuccessful response and after a parse failure, so
            // the loader never stays visible once a response arrives.
            showLoader(false);
        }, error -> {
            showLoader(false);
            Toast.makeText(getApplicationContext(), R.string.unable_to_connect, Toast.LENGTH_SHORT).show();
        });
        // 20 second timeout with zero retries, so a timeout goes straight to the error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        VolleyHandler.getInstance(ProgressBarActivity.this).addToRequestQueue(stringRequest);

    }

    private void showLoader(boolean visible){
        if(visible){
            loader.setVisibility(View.VISIBLE);
        }else
            loader.setVisibility(View.GONE);
    }
    /**
     * Binds each module map to a row holding a title, a percentage label, a start date and an
     * animated circular gauge.
     */
    public class ProgressAdapter extends BaseAdapter {

        private final ArrayList<HashMap<String,String>> arrayList;
        private final Context context;

        ProgressAdapter(Context context,ArrayList<HashMap<String,String>> arrayList){
            this.context=context;
            this.arrayList=arrayList;
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public HashMap<String,String> getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Caches a row's views on the recycled convertView through setTag, so findViewById runs
         * only once per inflated row; the string fields keep the values last bound to that row.
         */
        private class ViewHolder{
            TextView statistics_text,statistics_ratio,statistics_header;
            String total="",completed="",percentCompleted="",startedDate="";
            CircleProgressView circleView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_progress_bar_new, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.statistics_ratio = convertView.findViewById(R.id.statistics_ratio);
                viewHolder.statistics_text =convertView.findViewById(R.id.statistics_text);
                viewHolder.statistics_header =convertView.findViewById(R.id.statistics_header);
                viewHolder.circleView=convertView.findViewById(R.id.circleView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.statistics_text.setText(arrayList.get(position).get("modName"));

            viewHolder.completed=arrayList.get(position).get("completed");
            viewHolder.total=arrayList.get(position).get("total");
            viewHolder.percentCompleted=arrayList.get(position).get("percentCompleted");
            viewHolder.startedDate=arrayList.get(position).get("startedDate");
            // percentCompleted must parse as a float, or getView throws. For example, "42" is
            // shown as "42.0%  " and the gauge animates to 42.
            viewHolder.statistics_ratio.setText(Float.parseFloat(viewHolder.percentCompleted)+"%  ");
            viewHolder.statistics_header.setText("Started on: "+arrayList.get(position).get("startedDate"));
            // Positions 0 to 9 each get their own palette colour, while later positions fall back
            // to the first one: position 12 uses colors[0].
            int color=colors[0];
            if(position<=9){
                color=colors[position];
            }
            viewHolder.statistics_text.setTextColor(color);
            viewHolder.circleView.setBarColor(color);
            viewHolder.circleView.setShowTextWhileSpinning(true);
            viewHolder.circleView.setText("Loading...");
            viewHolder.circleView.setValueAnimated(Float.parseFloat(viewHolder.percentCompleted));

            ViewHolder holder = viewHolder;
            // Set on every bind, which replaces the listener left by the row's previous use of
            // this recycled gauge. While spinning, the gauge shows the "Loading..." text without a
            // unit; in every other state it shows the percentage with its unit.
            holder.circleView.setOnAnimationStateChangedListener(animationState -> {
                switch (animationState) {
                    case IDLE:
                    case ANIMATING:
                    case START_ANIMATING_AFTER_SPINNING:
                        holder.circleView.setTextMode(TextMode.PERCENT); // show percent if not drawing text
                        holder.circleView.setUnitVisible(true);
                        break;
                    case SPINNING:
                        holder.circleView.setTextMode(TextMode.TEXT); // show text while spinning
                        holder.circleView.setUnitVisible(false);
                        break;
                }
            });
            return convertView;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view is registered with this listener, and it closes the activity.
        int getId=view.getId();
        if(getId==R.id.back){
            finish();
        }
    }
}
