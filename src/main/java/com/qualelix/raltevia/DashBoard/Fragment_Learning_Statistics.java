/*
 * Shows a learner's quiz statistics for one course as cards in a two-column staggered grid.
 * onCreateView reads the "University" parcel from the arguments. initialize then wires the list,
 * adapter and progress dialog and, when an account is present, setUpRealData fetches the course's
 * quiz data over Volley. The response is cached as raw JSON in the "dashboard_data" preferences,
 * turned into Statistics items by parseStatData, and pushed to the adapter, which shares the same
 * myList instance. Opening the screen also writes a USER STATISTICS row to the local analytics
 * table.
 */
package com.qualelix.raltevia.DashBoard;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.Model.Statistics;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.Values;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Learning_Statistics extends Fragment {

    /**
     * Read from the fragment's "University" argument; its course id drives both the request URL
     * and the analytics row.
     */
    UniversityDetails account;
    boolean isUniversityUser = false;

    SQLiteController controller;

    /**
     * Owned by this fragment and handed to the adapter by reference, so it is cleared and refilled
     * in place rather than replaced.
     */
    ArrayList<Statistics>myList;
    StatisticsAdapter statisticsAdapter;
    RecyclerView recyclerView;
    ProgressDialog pd;
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    CustomTextView tv_no_data;


    public Fragment_Learning_Statistics() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learning_statistics, container, false);
        setHasOptionsMenu(true);
        // Resets the activity-wide counter and asks the host to rebuild its menu, so
        // onCreateOptionsMenu runs for this screen.
        AnalyitcsActivity.Count = 0;
        getActivity().invalidateOptionsMenu();
        // Must run before initialize, because initialize only starts the request when account is
        // set and the URL reads its course id.
        account=getArguments().getParcelable("University");
        if(account.getUniversityUserId()>0) {
            isUniversityUser = true;
        }

        initialize(view);
        controller=new SQLiteController(getActivity());
        int courseId=0;
        courseId=account.getCourseId();
        // Writes one analytics entry each time the view is created, keyed by the global user id
        // and the account's course id.
        controller.insertIntoAnalytics(Model.USER_ID+"","USER STATISTICS",33,0,"",courseId);

        return view;
    }

    private void initialize(View view){
        recyclerView=view.findViewById(R.id.statistics_recycle_view);
        tv_no_data=view.findViewById(R.id.stat_tv_no_data);

        tv_no_data.setText(R.string.no_statistics_data_found);


        // Two columns filled vertically, so cards of different heights pack into a staggered
        // layout.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        myList=new ArrayList<>();
        pd=new ProgressDialog(getActivity());
        // Not cancelable, so the dialog stays up until one of the request listeners dismisses it.
        pd.setCancelable(false);
        pd.setMessage(getString(R.string.fetching_statistics_data));
        statisticsAdapter=new StatisticsAdapter(getActivity(),myList);
        recyclerView.setAdapter(statisticsAdapter);

        sp=getActivity().getSharedPreferences("dashboard_data",Context.MODE_PRIVATE);
        editor=sp.edit();

        String stData=sp.getString("statistics_data","");
        if (account!= null) {
            setUpRealData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu,menu);
        MenuItem item=menu.findItem(R.id.home_menu);
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.home_menu:
                // Pops this fragment immediately; the call still falls through to the superclass
                // afterwards.
                getFragmentManager().popBackStackImmediate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpRealData(){

        // UnivId and UnivUserId are sent as 0. ProductId comes from the account, LmscourseId from
        // the dashboard's static LMSID, and UserId from stored values.
        final String url="https://api.portal.example/api/university/GetQuizData?UnivId="+0+"&UnivUserId="+0+"" +
                "&ProductId="+account.getCourseId()+"&LmscourseId="+ FragmentLearningDashBoardNew.LMSID+"&UserId="+ Values.getUserId(getActivity());

        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The unparsed array is cached before parsing, so it is stored even if some items
                // later fail to parse.
                editor.putString("statistics_data",response.toString());
                editor.apply();
                parseStatData(response);
                pd.dismiss();
                // The no-data text is shown only when no statistics were parsed.
                tv_no_data.setVisibility(myList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.unable_to_fetch_statistics, Toast.LENGTH_SHORT).show();
                }
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // 20 second timeout with zero retries, so a slow server produces one error callback rather
        // than repeated requests.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Shown before queuing; both the success listener and the error listener dismiss it.
        pd.show();
        VolleyHandler.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void parseStatData(JSONArray jsonArray){
        // Cleared first so a repeat response replaces the cards rather than appending to them.
        myList.clear();
        for (int i=0;i<jsonArray.length();i++){
            try {
                JSONObject object=jsonArray.getJSONObject(i);
                Statistics statistics=new Statistics();
                statistics.setHeader(object.getString("Header"));
                statistics.setFooter(object.getString("Footer"));
                statistics.setTotalMarks(object.getInt("Total"));
                statistics.setMarksObtained(object.getInt("Obtained"));
                myList.add(statistics);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // One full refresh after the loop; the adapter sees the new contents because it holds this
        // same list.
        statisticsAdapter.notifyDataSetChanged();
    }
}
