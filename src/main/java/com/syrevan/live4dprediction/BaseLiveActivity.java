/*
 * Shows one 4D prediction screen. onCreate sets up the bound layout and action bar, turns the
 * "date" extra into a String or null, and may schedule the interstitial. It then starts three
 * independent asynchronous requests, two banner lookups and one prediction request, and each
 * callback touches only its own views. Subclasses supply just the log tag, the title, the
 * prediction call and the two banner slots. showPrediction spreads a successful prediction over
 * the TextView fields by handing each nested list to fillGrid or fillRow, which fill only as many
 * cells as both the views and the values have.
 */
package com.syrevan.live4dprediction;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.syrevan.live4dprediction.fragments.PanduanFragment;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.network.config.RetrofitBuilder;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.views.BannerAdsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What LivePredictionActivity (Singapore) and LiveHongkongActivity share: the layout
 * activity_live_prediction, the fields their *_ViewBinding classes assign (ButterKnife finds the
 * binding of the subclass), the prediction of the "date" extra or the latest one put into the
 * grids, the promo state, two banners and the menu with the usage guide.
 * Extras: "date" (a CharSequence, absent for the latest prediction), "ads" (show the interstitial),
 * "lang", "isSubscribe" and "country" (only logged).
 */
public abstract class BaseLiveActivity extends AppCompatActivity {

    // AS, 4 rows of 4
    TextView txt_as11, txt_as12, txt_as13, txt_as14;
    TextView txt_as21, txt_as22, txt_as23, txt_as24;
    TextView txt_as31, txt_as32, txt_as33, txt_as34;
    TextView txt_as41, txt_as42, txt_as43, txt_as44;
    // KOP, 4 rows of 4
    TextView txt_kop11, txt_kop12, txt_kop13, txt_kop14;
    TextView txt_kop21, txt_kop22, txt_kop23, txt_kop24;
    TextView txt_kop31, txt_kop32, txt_kop33, txt_kop34;
    TextView txt_kop41, txt_kop42, txt_kop43, txt_kop44;
    // AI, one row of 4
    TextView txt_ai1, txt_ai2, txt_ai3, txt_ai4;
    // AB, one row of 2
    TextView txt_ab1, txt_ab2;
    // AJ, 8 rows of 4
    TextView txt_aj11, txt_aj12, txt_aj13, txt_aj14;
    TextView txt_aj21, txt_aj22, txt_aj23, txt_aj24;
    TextView txt_aj31, txt_aj32, txt_aj33, txt_aj34;
    TextView txt_aj41, txt_aj42, txt_aj43, txt_aj44;
    TextView txt_aj51, txt_aj52, txt_aj53, txt_aj54;
    TextView txt_aj61, txt_aj62, txt_aj63, txt_aj64;
    TextView txt_aj71, txt_aj72, txt_aj73, txt_aj74;
    TextView txt_aj81, txt_aj82, txt_aj83, txt_aj84;
    // AM, 3 rows of 2
    TextView txt_am11, txt_am12;
    TextView txt_am21, txt_am22;
    TextView txt_am31, txt_am32;
    // AN, 4 rows of 3
    TextView txt_an11, txt_an12, txt_an13;
    TextView txt_an21, txt_an22, txt_an23;
    TextView txt_an31, txt_an32, txt_an33;
    TextView txt_an41, txt_an42, txt_an43;
    // 2D, 6 rows of 4
    TextView txt_2d11, txt_2d12, txt_2d13, txt_2d14;
    TextView txt_2d21, txt_2d22, txt_2d23, txt_2d24;
    TextView txt_2d31, txt_2d32, txt_2d33, txt_2d34;
    TextView txt_2d41, txt_2d42, txt_2d43, txt_2d44;
    TextView txt_2d51, txt_2d52, txt_2d53, txt_2d54;
    TextView txt_2d61, txt_2d62, txt_2d63, txt_2d64;

    /**
     * Set from the prediction's day and date; until a prediction arrives they keep the layout's
     * text.
     */
    TextView txt_hari;
    TextView txt_tanggal;
    /**
     * Shown or hidden once in onCreate by showPromo, from ComDataModel's promo state at that
     * moment; a later change there does not update them.
     */
    TextView txt_promo;
    TextView txt_days_left;

    /**
     * Top and bottom banners; each becomes visible only on a successful getIklan response for its
     * slot and is hidden otherwise.
     */
    BannerAdsView bannerAds;
    BannerAdsView bannerAdsBottom;

    /**
     * Set in onCreate and read only by the delayed interstitial runnable.
     */
    private AdsUtil adsUtil;

    /**
     * Used as the log tag for every message of this screen.
     */
    protected abstract String getTag();

    /** The action bar title, a string resource. */
    protected abstract int getTitleRes();

    /** The call for the prediction of that date, or for the latest one when date is null. */
    protected abstract Call<Prediction> predictionCall(ApiInterface apiInterface, String date);

    /** The getIklan slots of the top and the bottom banner. */
    protected abstract int getTopBannerSlot();

    protected abstract int getBottomBannerSlot();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it; binding
        // first would leave the fields null and the later setText calls would fail.
        setContentView(R.layout.activity_live_prediction);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getTitleRes());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Callers put the date as the CharSequence of a tapped list row.
        CharSequence dateExtra = getIntent().getCharSequenceExtra("date");
        // A null date makes predictionCall ask for the latest prediction instead of a dated one.
        String date = dateExtra != null ? dateExtra.toString() : null;
        Log.d(getTag(), "date " + date + ", lang " + getIntent().getStringExtra("lang")
                + ", isSubscribe " + getIntent().getBooleanExtra("isSubscribe", false)
                + ", country " + getIntent().getStringExtra("country"));

        adsUtil = AdsUtil.getInstance(this);
        // The interstitial is shown 3000 ms after creation when the caller passes "ads" as true.
        if (getIntent().getBooleanExtra("ads", false)) {
            // A Handler created here posts to the main thread's looper, so showAds runs on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsUtil.showAds();
                }
            }, 3000);
        }

        // showPromo runs synchronously before any request is sent; the three calls after it are
        // enqueued, and their callbacks may arrive in any order, which works because each writes
        // its own views.
        showPromo();
        setupBanner(getTopBannerSlot(), bannerAds);
        setupBanner(getBottomBannerSlot(), bannerAdsBottom);
        takePrediction(date);
    }

    private void showPromo() {
        // hasPromo and daysLeft come from the shared singleton, where setmHasPromo sets them.
        if (ComDataModel.getInstance().getHasPromo()) {
            txt_promo.setVisibility(View.VISIBLE);
            txt_days_left.setVisibility(View.VISIBLE);
            txt_promo.setText(R.string.live_promo);
            // The day count goes in as a string format argument, e.g. a daysLeft of 5 becomes "5"
            // in the live_days_left text.
            txt_days_left.setText(getString(R.string.live_days_left, String.valueOf(ComDataModel.getInstance().getDaysLeft())));
        } else {
            txt_promo.setVisibility(View.GONE);
            txt_days_left.setVisibility(View.GONE);
        }
    }

    /**
     * On a successful response the banner shows the returned url and image. Any error status or
     * network failure hides it.
     */
    private void setupBanner(int slot, final BannerAdsView banner) {
        // A service is built on each call; both banner lookups in onCreate come through here, each
        // with its own slot.
        BillingBuilder.builder(this)
                .create(BillingInterface.class)
                .getIklan(slot)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        // isSuccessful means a 2xx status; 4xx and 5xx statuses fall to the else
                        // branch and hide the banner.
                        if (response.isSuccessful()) {
                            banner.setVisibility(View.VISIBLE);
                            banner.setView(response.body().getUrl(), response.body().getGambar());
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<IklanResponse> call, Throwable t) {
                        banner.setVisibility(View.GONE);
                    }
                });
    }

    private void takePrediction(final String date) {
        // The service is built here and handed to the subclass, which picks the dated or the
        // latest endpoint.
        ApiInterface apiInterface = RetrofitBuilder.builder(this).create(ApiInterface.class);
        predictionCall(apiInterface, date).enqueue(new Callback<Prediction>() {
            @Override
            public void onResponse(Call<Prediction> call, Response<Prediction> response) {
                // A 2xx response without a body is handled like an error status: a toast, and the
                // grids stay as they are.
                if (response.isSuccessful() && response.body() != null) {
                    showPrediction(response.body());
                } else {
                    // Logs the HTTP status, e.g. 404, with the requested date, which is null for
                    // the latest prediction.
                    Log.d(getTag(), "no prediction for " + date + ": " + response.code());
                    Toast.makeText(BaseLiveActivity.this, R.string.live_not_found, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Prediction> call, Throwable t) {
                // onFailure covers network errors and failures to convert the response, not HTTP
                // error statuses.
                Log.d(getTag(), "error get prediction : " + t);
                Toast.makeText(BaseLiveActivity.this, "Terjadi kesalahan.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPrediction(Prediction prediction) {
        txt_hari.setText(prediction.getDay());
        txt_tanggal.setText(prediction.getDate());
        // Each array lists the fields row by row, so the value at list index [1][2] lands in
        // txt_as23, the one at [0][0] in txt_as11.
        fillGrid(new TextView[][]{
                {txt_as11, txt_as12, txt_as13, txt_as14},
                {txt_as21, txt_as22, txt_as23, txt_as24},
                {txt_as31, txt_as32, txt_as33, txt_as34},
                {txt_as41, txt_as42, txt_as43, txt_as44}}, prediction.getAs());
        fillGrid(new TextView[][]{
                {txt_kop11, txt_kop12, txt_kop13, txt_kop14},
                {txt_kop21, txt_kop22, txt_kop23, txt_kop24},
                {txt_kop31, txt_kop32, txt_kop33, txt_kop34},
                {txt_kop41, txt_kop42, txt_kop43, txt_kop44}}, prediction.getKop());
        // AI and AB are single flat lists, so they go straight to fillRow.
        fillRow(new TextView[]{txt_ai1, txt_ai2, txt_ai3, txt_ai4}, prediction.getAi());
        fillRow(new TextView[]{txt_ab1, txt_ab2}, prediction.getAb());
        fillGrid(new TextView[][]{
                {txt_aj11, txt_aj12, txt_aj13, txt_aj14},
                {txt_aj21, txt_aj22, txt_aj23, txt_aj24},
                {txt_aj31, txt_aj32, txt_aj33, txt_aj34},
                {txt_aj41, txt_aj42, txt_aj43, txt_aj44},
                {txt_aj51, txt_aj52, txt_aj53, txt_aj54},
                {txt_aj61, txt_aj62, txt_aj63, txt_aj64},
                {txt_aj71, txt_aj72, txt_aj73, txt_aj74},
                {txt_aj81, txt_aj82, txt_aj83, txt_aj84}}, prediction.getAj());
        fillGrid(new TextView[][]{
                {txt_am11, txt_am12},
                {txt_am21, txt_am22},
                {txt_am31, txt_am32}}, prediction.getAm());
        fillGrid(new TextView[][]{
                {txt_an11, txt_an12, txt_an13},
                {txt_an21, txt_an22, txt_an23},
                {txt_an31, txt_an32, txt_an33},
                {txt_an41, txt_an42, txt_an43}}, prediction.getAn());
        fillGrid(new TextView[][]{
                {txt_2d11, txt_2d12, txt_2d13, txt_2d14},
                {txt_2d21, txt_2d22, txt_2d23, txt_2d24},
                {txt_2d31, txt_2d32, txt_2d33, txt_2d34},
                {txt_2d41, txt_2d42, txt_2d43, txt_2d44},
                {txt_2d51, txt_2d52, txt_2d53, txt_2d54},
                {txt_2d61, txt_2d62, txt_2d63, txt_2d64}}, prediction.getTwoD());
    }

    /** Row r, column c of the grid goes into views[r][c]; missing values leave a cell as it is. */
    private static void fillGrid(TextView[][] views, List<List<String>> values) {
        // A missing list leaves the whole section with whatever text it had.
        if (values == null) return;
        // The loop stops at the shorter of the two: three value rows for the four-row AS grid fill
        // rows 0 to 2 and leave row 3, while a fifth value row would be ignored.
        for (int r = 0; r < views.length && r < values.size(); r++) {
            fillRow(views[r], values.get(r));
        }
    }

    private static void fillRow(TextView[] views, List<String> values) {
        // A null row is skipped, leaving that row's cells unchanged while the other rows still
        // fill.
        if (values == null) return;
        // For example, three values for the two AB fields set only txt_ab1 and txt_ab2; a null
        // element clears its cell, since TextView shows null as empty text.
        for (int c = 0; c < views.length && c < values.size(); c++) {
            views[c].setText(values.get(c));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu_live items, among them action_guide.
        getMenuInflater().inflate(R.menu.menu_live, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen like the back button; the guide opens PanduanFragment as a dialog
        // tagged with its class name; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_guide:
                new PanduanFragment().show(getSupportFragmentManager(), PanduanFragment.class.getSimpleName());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
