/*
 * Screen that shows the course leaderboard in a grid. onCreate installs crash reporting, binds the
 * views, reads UnivCourseId from the launching intent and calls getLeaders. getLeaders puts the
 * user, university and course ids into a JSON object, encrypts it into hex, and sends it as the
 * data query parameter of a Volley GET request. When the response reports IsSuccess as "true",
 * each ladder entry becomes a map of rank, learnerName, xp and level, and DashboardAdapter renders
 * those maps. The back view closes the screen and help opens XPInfoActivity.
 */
package com.qualelix.raltevia.Gamification;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.XPInfoActivity;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.EncryptDecrypt;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamificationScoreBoardActivity extends AppCompatActivity implements View.OnClickListener {
    TextView help;
    private GridView listView;
    /**
     * Rebuilt on each getLeaders call. The response callback fills it, and the adapter then shows
     * this same list.
     */
    private ArrayList<HashMap<String, String>> arrayLeaders;
    TextView txtUserName;
    /**
     * Defaults to 0 when the intent carries no UnivCourseId extra, and that 0 is still sent in the
     * request.
     */
    int UnivCourseId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup failures are only logged, so the layout still loads. PrefrenceServices.init runs
        // here before getLeaders reads PrefrenceServices.getInstance().
        try {
            PrefrenceServices.init(this);
            CommonMethods.AddFirebaseCrashlytics(this);
            // setDefaultUncaughtExceptionHandler is process-wide. It replaces any earlier default
            // handler for every thread, not just this screen.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_leader_board);
        ImageView back = findViewById(R.id.back);
        listView = findViewById(R.id.listView);
        txtUserName = findViewById(R.id.txtUserName);
        help = findViewById(R.id.help);
        back.setOnClickListener(this);
        help.setOnClickListener(this);
        UnivCourseId = getIntent().getIntExtra("UnivCourseId", 0);
        getLeaders();
    }

    public void getLeaders() {

        // A fresh list means a repeated call does not append duplicate rows to the rows already
        // loaded.
        arrayLeaders = new ArrayList<HashMap<String, String>>();

        // A failed put is only logged, so the request can go out with some keys missing.
        JSONObject param = new JSONObject();
        try {
            param.put("userId", Values.getUserId(this));
            param.put("UnivId", PrefrenceServices.getInstance().getUnivId());
            param.put("UnivCourseId", UnivCourseId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jdata = param.toString();
        // Stays empty if encryption throws, and the request is then still sent with an empty data
        // value.
        String code = "";

        try {
            // The encrypted bytes are hex-encoded by toHex and appended to the URL as is, with no
            // further escaping.
            code = EncryptDecrypt.toHex(EncryptDecrypt.encryptMsg(jdata,
                    EncryptDecrypt.generateKey("YOUR_ENCRYPTION_KEY")));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException |
                BadPaddingException | UnsupportedEncodingException | InvalidParameterSpecException |
                IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        String URL = "";
        URL = "https://api2.app.example/api/university/getLearderBoardStag?data=" + code;
        Log.e("LeaderBoard", "" + URL);
        // This StringRequest constructor issues a GET. Volley runs both listeners on the main
        // thread, so they can touch the grid directly.
        StringRequest req = new StringRequest(URL,
                response -> {
                    try {
                        Log.e("response", "" + response);
                        JSONObject jObj = new JSONObject(String.valueOf(response));

                        // getString turns a JSON boolean true into "true", so both boolean and
                        // string flags pass. If IsSuccess is missing, a JSONException is thrown,
                        // logged, and the grid is left as it was.
                        if (jObj.getString("IsSuccess").equals("true")) {

                            JSONArray jArr = jObj.getJSONArray("ladderData");
                            // Every entry must have all four keys. A missing key throws, which
                            // stops the loop with earlier rows already added but no adapter
                            // attached.
                            for (int counter = 0; counter < jArr.length(); counter++) {
                                JSONObject jData = jArr.getJSONObject(counter);
                                HashMap<String, String> hash = new HashMap<String, String>();
                                hash.put("rank", jData.getString("rank"));
                                hash.put("learnerName", jData.getString("learnerName"));
                                hash.put("xp", jData.getString("xp"));
                                hash.put("level", jData.getString("level"));
                                arrayLeaders.add(hash);
                            }

                            DashboardAdapter adapter = new DashboardAdapter(GamificationScoreBoardActivity.this, arrayLeaders);
                            listView.setAdapter(adapter);

                        } else {
                            // Empties the grid when the server reports failure.
                            listView.setAdapter(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> Toast.makeText(getApplicationContext(), R.string.unable_to_connect, Toast.LENGTH_SHORT).show());

        // A 20-second timeout with 0 retries, so the request is tried once. The backoff multiplier
        // has no effect without retries.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request joins the queue from VolleyHandler.getInstance instead of one made per
        // screen.
        VolleyHandler.getInstance(GamificationScoreBoardActivity.this).
                addToRequestQueue(req);
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Dispatches on the clicked view's id. Only back and help are registered in onCreate, so
        // the default branch only guards against other ids.
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.help:
                intent = new Intent(GamificationScoreBoardActivity.this, XPInfoActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * List adapter over the leaderboard maps. As an inner class it can only be created through an
     * instance of the activity.
     */
    public class DashboardAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<HashMap<String, String>> arrayList;


        DashboardAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }


        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, so ids follow row order rather than the learner.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;

            // A null convertView means a new row must be inflated and its views cached in a
            // ViewHolder stored as the tag. A recycled row reuses the cached lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.row_scoreboard_dashboard, viewGroup, false);
                holder = new ViewHolder();

                holder.txtSr = view.findViewById(R.id.txtSr);
                holder.txtUserName = view.findViewById(R.id.txtUserName);
                holder.txtTotalPoints = view.findViewById(R.id.txtTotalPoints);
                holder.imgUser = view.findViewById(R.id.imgUser);
                holder.ll_main = view.findViewById(R.id.ll_main);
                holder.txtStar = view.findViewById(R.id.txtStar);
                // Saved before any level badge is applied, so a recycled row whose new level is
                // outside "1" to "10" can return to the layout's own background.
                holder.defaultStarBackground = holder.txtStar.getBackground();

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            holder.txtSr.setText(arrayList.get(i).get("rank"));
            // Shows the raw xp string from the server followed by " XP", with no number
            // formatting.
            holder.txtTotalPoints.setText(arrayList.get(i).get("xp") + " XP");
            holder.txtUserName.setText(arrayList.get(i).get("learnerName"));
            holder.txtStar.setText(arrayList.get(i).get("level"));

        // Levels "1" to "10" choose a star badge. Any other value restores the row's original background.
        // level is never null because every row is stored from getString.
        if (arrayList.get(i).get("level").equalsIgnoreCase("1")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_one);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("2")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_two);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("3")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_three);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("4")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_four);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("5")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_five);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("6")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_six);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("7")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_seven);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("8")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_eight);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("9")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_nine);
        } else if (arrayList.get(i).get("level").equalsIgnoreCase("10")) {
            holder.txtStar.setBackgroundResource(R.drawable.ic_star_level_ten);
        } else {
            holder.txtStar.setBackground(holder.defaultStarBackground);
        }

            return view;
        }


        /**
         * Caches a row's view lookups so getView does not call findViewById on every scroll.
         * defaultStarBackground keeps the layout's own badge drawable.
         */
        private class ViewHolder {
            TextView txtSr;
            TextView txtUserName;
            TextView txtTotalPoints;
            CircleImageView imgUser;
            LinearLayout ll_main;
            TextView txtStar;
            Drawable defaultStarBackground;
        }
    }

}
