/*
 * Shows a course's content items, passed in through the intent, as a divided vertical list, each
 * marked with whether the user has read it. The read flags come from the local database per item
 * and course id and are filled in before the adapter is built. They are queried again when a
 * result with request code 200 and RESULT_OK comes back. An empty list shows a no-data message in
 * place of the rows.
 */
package com.qualelix.raltevia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevia.android.R;
import com.qualelix.raltevia.Adapters.MerchandiseContentAdapter;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.SdcardData;

import java.util.ArrayList;

public class MerchandiseContentActivity extends AppCompatActivity {
    SQLiteHandler dbHandler;
    RecyclerView recyclerView;
    MerchandiseContentAdapter adapter;
    ArrayList<SdcardData> contentList;
    /**
     * Stays 0 when the intent carries no "CourseId" extra; the same value is used for the read
     * lookups and handed to the adapter.
     */
    int courseId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_course_content);
        contentList = getIntent().getParcelableArrayListExtra("ContentList");
        // A missing extra becomes an empty list, so the later size and isEmpty calls cannot hit
        // null and the no-data message is shown.
        if(contentList == null){
            contentList = new ArrayList<>();
        }
        courseId = getIntent().getIntExtra("CourseId", 0);
        dbHandler = new SQLiteHandler(this);
        // Must run before initialize so the adapter's first bind already sees the read flags.
        getReadStatus();
        initialize();
    }
    /**
     * Asks the database, per item, whether this file was read in this course, and puts "No Name"
     * on items without a title. The items are changed in place, and set stores the same object
     * back at its index.
     */
    private void getReadStatus(){
        if(contentList != null && !contentList.isEmpty()){
            for(int i = 0;i<contentList.size();i++){
                SdcardData card = contentList.get(i);
                card.setHasRead(dbHandler.hasUserReadSDCardContent(card.getFileId(), courseId));
                if(card.getTitle() == null){
                    card.setTitle("No Name");
                }
                contentList.set(i, card);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // adapter is created in initialize during onCreate, so it exists here;
        // notifyDataSetChanged rebinds every row with the fresh read flags.
        if(resultCode == RESULT_OK){
            if(requestCode == 200){
                getReadStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initialize(){
        Toolbar toolbar = findViewById(R.id.merchandise_content_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.merchandise_content_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new MerchandiseContentAdapter(this, contentList,linearLayoutManager, courseId);
        recyclerView.setAdapter(adapter);
        CustomTextView tvNoData = findViewById(R.id.tv_merchandise_content_no_data);
        // Checked once at creation; a refresh through onActivityResult does not change this
        // visibility.
        if(contentList.isEmpty()){
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
