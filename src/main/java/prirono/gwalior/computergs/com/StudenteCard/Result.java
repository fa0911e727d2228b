package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import d.b.b.a.a.d_2;
import d.b.b.a.a.r.b_2;
import d.b.b.a.a.r.c_2;
import d.b.b.a.e.a.b0;
import d.b.b.a.e.a.fg;

import exam.app.data.model.question.QuestionItem;

import java.util.ArrayList;

/*
 * it is show result of the completed test
 * */
public class Result extends Activity implements b_2, c_2 {

    public int rightCount, wrongCount, skipCount;
    public int totalCount = 0;
    public TextView total;
    public TextView right;
    public TextView wrong;
    public TextView skip;
    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public RecyclerView.Adapter mAdapter;
    public ArrayList<QuestionItem> testQuestions = new ArrayList<>();
    public b_2 rewardedAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        rewardedAd = b0.a().a(this);
        rewardedAd.a((c_2) this);

        d_2 adRequest = new d_2.a_2().a();
        rewardedAd.a(getResources().getString(R.string.rewardedAds), adRequest);

        if (rewardedAd.w()) {
            rewardedAd.k();
        }

        rightCount = getIntent().getExtras().getInt("right");
        wrongCount = getIntent().getExtras().getInt("wrong");
        skipCount = getIntent().getExtras().getInt("skip");
        totalCount = rightCount + wrongCount;
        total.setText("Total Attempt=" + totalCount);
        right.setText("Right=" + rightCount);
        wrong.setText("Wrong=" + wrongCount);
        skip.setText("Skip=" + skipCount);

        testQuestions = (ArrayList<QuestionItem>) getIntent().getSerializableExtra("testQuestions");
        mAdapter = new CardAdapterForTestResult(testQuestions, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void j() {
        rewardedAd.a((Context) this);
    }

    @Override
    public void t() {
        try {
            if (rewardedAd.w()) {
                rewardedAd.k();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void i() {

    }

    @Override
    public void k() {

    }

    @Override
    public void r() {

    }

    @Override
    public void s() {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void v() {

    }

    @Override
    public void a(fg item) {

    }

    @Override
    public void a(Context context) {

    }

    @Override
    public void a(c_2 listener) {

    }

    @Override
    public boolean w() {
        return false;
    }

    @Override
    public void a(String s, d_2 adRequest) {

    }

    public void back(View view) {
        finish();
    }

    public void end(View view) {
        finish();
    }
}
