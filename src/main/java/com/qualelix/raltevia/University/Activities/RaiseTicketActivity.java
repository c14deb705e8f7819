/*
 * Lets the user raise a support ticket by picking a category, entering a title and a description,
 * and posting them to the portal service. onCreate loads the account row from the local database,
 * then initialize wires the views and starts the category request. That response fills two
 * parallel lists: Category objects in categoriesArrLst and their names in categoriesList, which
 * backs the spinner. The spinner listener maps the chosen position back into categoriesArrLst and
 * stores it in selectedCategory. The raise button validates the inputs and calls
 * submitRaiseTicket, which appends a device-info block to the description and closes the screen
 * when the server reports success.
 */
package com.qualelix.raltevia.University.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomEditText;
import com.qualelix.raltevia.CustomUI.CustomProgressDialog;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.UniversityDetails;
import com.qualelix.raltevia.Services.ExceptionHandler;
import com.qualelix.raltevia.University.Bean.Category;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.PrefrenceServices;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RaiseTicketActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate by the user id from the intent. Both requests read its university id,
     * user id and username, and the device block reads its university name and course id.
     */
    private UniversityDetails account;
    /**
     * Holds the names the spinner shows. dataAdapter keeps this same list object, so it is cleared
     * and refilled in place and then notified rather than reassigned. Index i here always names
     * the Category at index i in categoriesArrLst.
     */
    ArrayList<String> categoriesList;
    ArrayList<Category> categoriesArrLst;
    ArrayAdapter<String> dataAdapter;
    Context mContext;
    CustomProgressDialog pd;
    /**
     * Stays null until the spinner first reports a selection. The raise button refuses to submit
     * while it is null or its id is null.
     */
    private Category selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup failures are only printed, and onCreate still goes on to build the screen.
        try {

            PrefrenceServices.init(RaiseTicketActivity.this);
            CommonMethods.AddFirebaseCrashlytics(RaiseTicketActivity.this);
            // The default uncaught-exception handler is process-wide, so this replaces it for
            // every thread, not only for this activity.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(RaiseTicketActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_raise_ticket);
        // If the intent carries no such extra, the lookup runs with user id 0.
        int universityUserId = getIntent().getIntExtra("UniversityUserId", 0);
        SQLiteHandler db = new SQLiteHandler(RaiseTicketActivity.this);
        account = db.getUniversityDetailsByUniUserId(universityUserId);
        // Must be set before initialize, which builds the dialog and the adapter from mContext.
        mContext = this;
        initialize();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initialize() {

        pd = new CustomProgressDialog(mContext);
        // The dialog can't be dismissed by the user, so each request closes it itself on both the
        // response and the error path.
        pd.setCancelable(false);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.raise_ticket));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Spinner spinner = findViewById(R.id.category_spinner);
        CustomButton raised_btn = findViewById(R.id.raise_btn);
        CustomEditText title_et = findViewById(R.id.title_et);
        CustomEditText description_et = findViewById(R.id.description_et);

        categoriesList = new ArrayList<>();
        categoriesArrLst = new ArrayList<>();

        // ArrayAdapter keeps a reference to categoriesList, so later edits to that list show up
        // after notifyDataSetChanged.
        dataAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_item, categoriesList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        // Started after the adapter is attached so the response can refresh it. Until then the
        // spinner has no items.
        getCategoryList();

        raised_btn.setOnClickListener(v -> {
            String categoryId;
            try {
                // Catches both no selection yet and a selected Category that has no id.
                if (selectedCategory == null || selectedCategory.getCategory_id() == null) {
                    Toast.makeText(mContext, "Please select a category", Toast.LENGTH_SHORT).show();
                    return;
                }
                categoryId = selectedCategory.getCategory_id();
                String title = title_et.getText().toString().trim();
                String description = description_et.getText().toString().trim();

                // Inputs are trimmed first, so whitespace alone counts as empty. The title is
                // checked before the description, so with both empty only the title message
                // appears.
                if (title.equalsIgnoreCase("") || title.length() == 0) {
                    Toast.makeText(mContext, R.string.enter_title, Toast.LENGTH_SHORT).show();
                } else if (description.equalsIgnoreCase("") || description.length() == 0) {
                    Toast.makeText(mContext, R.string.enter_description, Toast.LENGTH_SHORT).show();
                } else {
                    submitRaiseTicket(categoryId, title, description);
                }
            } catch (Exception e) {
                // Any exception thrown in the handler is printed and the tap does nothing more.
                e.printStackTrace();
            }
        });

    }


    //-----------------------------------------------------------------------------------
    //				Network Call for Getting Categories List
    //-----------------------------------------------------------------------------------

    private void getCategoryList() {

        // Numeric ids are concatenated into strings because the request body is built from a Map
        // of strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("university_id", "" + account.getUniversityId());
        params.put("uni_user_id", "" + account.getUniversityUserId());
        params.put("username", account.getUsername());

        pd.setMessage(getString(R.string.loading_categories));
        pd.show();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/StudentPortal/StudentPortalService.svc/getCategoryList", new JSONObject(params),
                response -> {
                    try {
                        JSONArray jresponseArray;

                        // The result is read as a string, so both "1" and a numeric 1 in the JSON
                        // pass. Any other result leaves both lists and the spinner unchanged.
                        if (response != null && response.getString("result").equals("1")) {

                            jresponseArray = response.getJSONArray("categories");
                            // Both lists are cleared before refilling, so a repeated load replaces
                            // the entries rather than appending to them.
                            categoriesArrLst.clear();
                            categoriesList.clear();
                            for (int i = 0; i < jresponseArray.length(); i++) {

                                JSONObject categoryObject = jresponseArray.getJSONObject(i);

                                // A missing key throws, which skips to the catch. The dialog is
                                // still dismissed after it.
                                String category_id = categoryObject.getString("category_id");
                                String category_name = categoryObject.getString("category_name");

                                Category cateObj = new Category();
                                cateObj.setCategory_id(category_id);
                                cateObj.setCategory_name(category_name);
                                categoriesArrLst.add(cateObj);
                            }
                            // Names are copied in the same order as the objects. For example,
                            // categories 5 "Exams" and 9 "Fees" give the names ["Exams", "Fees"],
                            // and spinner position 1 then maps back to id "9".
                            if (categoriesArrLst != null && categoriesArrLst.size() >= 1) {
                                for (int i = 0; i < categoriesArrLst.size(); i++) {
                                    categoriesList.add(categoriesArrLst.get(i).getCategory_name());
                                }
                                dataAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch so the dialog closes even when parsing throws.
                    pd.dismiss();
                }, error -> {

            Toast.makeText(mContext, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();
        });

        // 20-second timeout with zero retries, so Volley sends the POST only once.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    // Custom class for SpinnerItemListener

    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Relies on the index match between categoriesList and categoriesArrLst. When no
         * categories are loaded, a fresh Category is kept instead, and the raise button accepts it
         * only if its id is non-null.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {

            selectedCategory = new Category();
            if (categoriesArrLst != null && categoriesArrLst.size() >= 1) {
                selectedCategory = categoriesArrLst.get(pos);
            }

        }

        /**
         * Leaves selectedCategory at its last value.
         */
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    //-----------------------------------------------------------------------------------
    //				Network Call for Ticket Submitting
    //-----------------------------------------------------------------------------------

    public void submitRaiseTicket(String categoryId, String title, String description) {

        HashMap<String, String> params = new HashMap<>();
        params.put("university_id", "" + account.getUniversityId());
        params.put("uni_user_id", "" + account.getUniversityUserId());
        params.put("username", account.getUsername());
        params.put("category_id", categoryId);
        params.put("request_title", title);

        // Built on the device and sent as part of the description. It holds a separator line, then
        // labelled values: the app user id, the account's university name and course id, the
        // device model and brand, the OS release and the app version.
        String deviceData =
                "\n\n****************************************" + "\nRaltevia User ID : " + Model.USER_ID +
                        "\nCourse Name : " + account.getUniversityName() +
                        "\nCourse Id : " + account.getCourseId() +
                        "\nModel : " + Build.MODEL +
                        "\nBrand : " + Build.BRAND +
                        "\nOS : " + Build.VERSION.RELEASE +
                        "\nApp Version : " + Model.getAppVersion(this);

        // For example, the description "Exam issue" is sent as "Exam issue" followed by two blank
        // lines, the asterisk separator and the labelled lines.
        params.put("request_desc", description + deviceData);

        pd.setMessage(getString(R.string.submitting_ticket_request));
        pd.show();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/StudentPortal/StudentPortalService.svc/submitRequest", new JSONObject(params),
                response -> {

                    try {

                        // org.json's getInt also accepts the string "1". Calling finish closes
                        // this screen only after a success.
                        if (response.getInt("result") == 1) {
                            Toast.makeText(mContext, R.string.ticket_raised_successfully, Toast.LENGTH_SHORT).show();
                            RaiseTicketActivity.this.finish();

                        } else {
                            // Shows the server's "error" text. If that key is absent, getString
                            // throws, the catch prints it and the dialog is still dismissed.
                            Toast.makeText(mContext, response.getString("error"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pd.dismiss();
                }, error -> {

            Toast.makeText(mContext, R.string.could_not_able_to_connect_to_server_please_try_again, Toast.LENGTH_SHORT).show();
            pd.dismiss();
        });

        // With zero retries, a timed-out submit is not re-sent by Volley. The user only sees the
        // connection toast.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHandler.getInstance(mContext).addToRequestQueue(jsObjRequest);

    }

}
