package com.syrevan.live4dprediction;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syrevan.live4dprediction.adapter.ResultPagerAdapter;
import com.syrevan.live4dprediction.fragments.HongkongResultFragment;
import com.syrevan.live4dprediction.fragments.SingaporeResultFragment;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.util.InterstitialUtilsResult;
import com.syrevan.live4dprediction.util.PrefUtils;

/**
 * Results of Singapore (tab 0) and Hongkong (tab 1), opened on the tab given by the extra "page".
 * "hari" and "JENIS" choose the last result of that day and game; without them each page shows
 * the newest result. The options menu acts on the page shown.
 */
public class ParentResultActivity extends AppCompatActivity {

    public static final String TAG = "ParentResultActivity";

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private String hari, jenis;
    private AdsUtil adsUtil;

    // The fragment of the page shown, as the pager last made it its primary item
    private Fragment currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_result);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.result_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int page = getIntent().getIntExtra("page", 0);
        hari = getIntent().getStringExtra("hari");
        jenis = getIntent().getStringExtra("JENIS");
        Log.d(TAG, "page " + page + ", hari " + hari + ", jenis " + jenis);

        ResultPagerAdapter adapter = new ResultPagerAdapter(getSupportFragmentManager(), this, hari, jenis) {
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                currentPage = (Fragment) object;
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The adapter gives no titles, so the tabs are named here.
        tabLayout.getTabAt(0).setText(R.string.label_singapore);
        tabLayout.getTabAt(1).setText(R.string.label_hongkong);
        viewPager.setCurrentItem(page);

        adsUtil = AdsUtil.getInstance(this);
        // The interstitial is shown 3000 ms after creation when the caller passes "ads" as true.
        if (getIntent().getBooleanExtra("ads", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsUtil.showAds();
                }
            }, 3000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment page = currentPage;
        SingaporeResultFragment singapore = page instanceof SingaporeResultFragment ? (SingaporeResultFragment) page : null;
        HongkongResultFragment hongkong = page instanceof HongkongResultFragment ? (HongkongResultFragment) page : null;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_refresh:
                if (singapore != null) singapore.actRefresh();
                if (hongkong != null) hongkong.actRefresh();
                return true;
            case R.id.action_share:
                if (singapore != null) singapore.actShare();
                if (hongkong != null) hongkong.actShare();
                return true;
            case R.id.action_rate:
                if (singapore != null) singapore.actRateus();
                if (hongkong != null) hongkong.actRateus();
                return true;
            case R.id.action_past_result:
                String lang = PrefUtils.getString(this, "LANG");
                if (singapore != null) singapore.takePastResult(lang);
                if (hongkong != null) hongkong.takePastResult(lang);
                return true;
            case R.id.action_past_prediction:
                if (singapore != null) singapore.takePastPrediction();
                if (hongkong != null) hongkong.takePastPrediction();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Every second time the screen is left an interstitial is shown first. The screen is then
        // closed either way.
        if (InterstitialUtilsResult.getAvailableAds(getBaseContext())) {
            adsUtil.showAds();
        }
        super.onBackPressed();
    }
}
