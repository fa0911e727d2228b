/*
 * Shows the score of a finished test. onCreate binds the four count views, reads the right, wrong
 * and skip counts plus the question list from the intent, and lists the questions in a vertical
 * RecyclerView through CardAdapterForTestResult. It also loads a rewarded video ad and shows it
 * once loading finishes. The activity also implements RewardedVideoAd itself with empty methods,
 * and its own isLoaded returns false; the ad work uses the rewardedAd field instead.
 */
package prirono.gwalior.computergs.com.StudenteCard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import exam.app.data.model.question.QuestionItem;

import java.util.ArrayList;

/*
 * it is show result of the completed test
 * */
public class Result extends Activity implements RewardedVideoAd, RewardedVideoAdListener {

    /**
     * Read from the "right", "wrong" and "skip" extras; a missing key gives 0.
     */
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
    public RewardedVideoAd rewardedAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        // Must come before the setText calls below, which use the TextViews bound here.
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(getResources().getString(R.string.rewardedAds), adRequest);

        // Right after loadAd this passes only if an ad is already available; otherwise
        // onRewardedVideoAdLoaded shows the ad when loading finishes.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }

        // getExtras() returns null when the intent carries no extras, and this line then throws
        // NullPointerException.
        rightCount = getIntent().getExtras().getInt("right");
        wrongCount = getIntent().getExtras().getInt("wrong");
        skipCount = getIntent().getExtras().getInt("skip");
        // Skipped questions are left out of the total, so 12 right, 5 wrong and 3 skipped shows
        // "Total Attempt=17".
        totalCount = rightCount + wrongCount;
        total.setText("Total Attempt=" + totalCount);
        right.setText("Right=" + rightCount);
        wrong.setText("Wrong=" + wrongCount);
        skip.setText("Skip=" + skipCount);

        // The sender must put an ArrayList of QuestionItem under "testQuestions"; if the extra is
        // absent, null reaches the adapter.
        testQuestions = (ArrayList<QuestionItem>) getIntent().getSerializableExtra("testQuestions");
        mAdapter = new CardAdapterForTestResult(testQuestions, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Releases the ad once the user closes it.
        rewardedAd.destroy(this);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        try {
            if (rewardedAd.isLoaded()) {
                rewardedAd.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void show() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem item) {

    }

    @Override
    public void destroy(Context context) {

    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {

    }

    /**
     * Belongs to the RewardedVideoAd interface this activity implements and always answers false;
     * the checks above call rewardedAd.isLoaded instead.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void loadAd(String s, AdRequest adRequest) {

    }

    public void back(View view) {
        finish();
    }

    /**
     * Closes the screen just as back does.
     */
    public void end(View view) {
        finish();
    }
}
