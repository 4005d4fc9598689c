/*
 * Turns a four-digit number the user types into a set of 4D prediction figures. numberWatcher
 * mirrors the digits into txt_number; at four digits it stores the value in inputednumber and
 * locks the field. Tapping the star then starts a rotation during which Roller shows random
 * numbers and finally a number derived from inputednumber. When the animation ends, the shown
 * number is split into single digits, pairs and random digit subsets. The screen also loads a
 * native ad, a banner from the billing API and possibly a delayed interstitial, and it can share
 * the results as text.
 */
package com.syrevan.live4dprediction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.util.InterstitialUtils;
import com.syrevan.live4dprediction.views.BannerAdsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PredictionHongkongActivity extends AppCompatActivity {

    public static final String TAG = "HongkongPrediction";

    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_as1)
    TextView txt_as1;
    @BindView(R.id.txt_kop2)
    TextView txt_kop2;
    @BindView(R.id.txt_ai1)
    TextView txt_ai1;
    @BindView(R.id.txt_ai2)
    TextView txt_ai2;
    @BindView(R.id.txt_ai3)
    TextView txt_ai3;
    @BindView(R.id.txt_ai4)
    TextView txt_ai4;
    @BindView(R.id.txt_2d1)
    TextView txt_2d1;
    @BindView(R.id.txt_2d2)
    TextView txt_2d2;
    @BindView(R.id.txt_2d3)
    TextView txt_2d3;
    @BindView(R.id.txt_2d4)
    TextView txt_2d4;
    @BindView(R.id.txt_2d5)
    TextView txt_2d5;
    @BindView(R.id.txt_2d6)
    TextView txt_2d6;
    @BindView(R.id.txt_2d7)
    TextView txt_2d7;
    @BindView(R.id.txt_2d8)
    TextView txt_2d8;
    @BindView(R.id.txt_2d9)
    TextView txt_2d9;
    @BindView(R.id.txt_2d10)
    TextView txt_2d10;
    @BindView(R.id.txt_cm1)
    TextView txt_cm1;
    @BindView(R.id.txt_cm2)
    TextView txt_cm2;
    @BindView(R.id.txt_cm3)
    TextView txt_cm3;
    @BindView(R.id.txt_cb1)
    TextView txt_cb1;
    @BindView(R.id.txt_cb2)
    TextView txt_cb2;
    @BindView(R.id.img_star)
    ImageView img_star;
    @BindView(R.id.edt_number_me)
    EditText edt_number_me;
    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;

    private Vibrator vibrator;
    /**
     * Digit pools rebuilt at the end of every spin: forCM is cut down to three, and forCB to two,
     * random digits of the shown number.
     */
    private ArrayList<String> forCM = new ArrayList<>();
    private ArrayList<String> forCB = new ArrayList<>();

    /**
     * Set by numberWatcher once four digits are typed, and read by Roller on its last tick. A
     * leading zero is lost, so "0042" is stored as 42.
     */
    private int inputednumber;

    private AdsUtil adsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_hongkong);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Free HK 4D Prediction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edt_number_me.addTextChangedListener(numberWatcher);

        showNative();

        adsUtil = AdsUtil.getInstance(this);

        // showing interstitial ads
        boolean interstitial = InterstitialUtils.getAvailableAds(this);
        // When InterstitialUtils allows one, the interstitial appears through adsUtil three
        // seconds after the screen is created.
        if (interstitial){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsUtil.showAds();
                }
            }, 3000);
        }

        setupBanner();
    }

    /**
     * Requests one native ad. On success the my_template view is made visible and filled; on
     * failure the error is only logged and the template is left as the layout has it.
     */
    private void showNative() {
        AdLoader adLoader = new AdLoader.Builder(getBaseContext(), getString(R.string.native_ad))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    try{
                        // Logging is wrapped so that an exception while logging can't keep the ad
                        // from being shown.
                        Log.d("Native", unifiedNativeAd.getBody());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    TemplateView template = findViewById(R.id.my_template);
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(unifiedNativeAd);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        try{
                            Log.d("Native", loadAdError.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks the billing API for a banner with argument 7. A successful response shows bannerAds
     * with its url and gambar, while an error status or a network failure hides it.
     */
    private void setupBanner() {
        BillingBuilder.builder(this).create(BillingInterface.class)
                .getIklan(7)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        if (response.isSuccessful()){
                            bannerAds.setVisibility(View.VISIBLE);
                            bannerAds.setView(response.body().getUrl(),response.body().getGambar());
                        }else{
                            bannerAds.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<IklanResponse> call, Throwable t) {
                        bannerAds.setVisibility(View.GONE);
                    }
                });
    }



    @OnClick(R.id.img_star)
    void spin(){
        // Rejected until four digits are typed: only then is the number stored and the field,
        // which reads "Push Star!", disabled.
        if(edt_number_me.isEnabled()){
            Toast.makeText(this, R.string.spincheck, Toast.LENGTH_SHORT).show();
        }else {
            Animation rotateSlow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            rotateSlow.cancel();
            rotateSlow.reset();
            // The star rotates once, and the results are written only when that single rotation
            // ends.
            rotateSlow.setRepeatCount(0);
            rotateSlow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Rolling starts together with the animation: 41 ticks 50 ms apart, about two
                    // seconds of random numbers before the final value.
                    txt_number.post(new Roller(41, 50));
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Start vibrate: no repeat
                    long[] pattern = {2000, 100, 100, 100, 100, 85, 120, 70};
                    // Android reads the first pattern value as a 2000 ms wait before vibrating;
                    // the rest alternate vibrate and pause lengths.
                    vibrator.vibrate(pattern, -1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Toast.makeText(PredictionHongkongActivity.this, ""+txt_number.getText().toString(), Toast.LENGTH_SHORT).show();
                    vibrator.cancel();
                    // Splits the shown number into its first four characters, so the text must
                    // have at least four here. For "5030", s1 to s4 are 5, 0, 3 and 0.
                    String strGet = txt_number.getText().toString();
                    String s1 = strGet.substring(0,1);
                    String s2 = strGet.substring(1,2);
                    String s3 = strGet.substring(2,3);
                    String s4 = strGet.substring(3,4);
                    // AS keeps the first digit and KOP the second, and the four ai fields repeat
                    // all digits in order.
                    txt_as1.setText(s1);
                    txt_kop2.setText(s2);
                    txt_ai1.setText(s1);
                    txt_ai2.setText(s2);
                    txt_ai3.setText(s3);
                    txt_ai4.setText(s4);
                    // The first six pairs join each pair of positions in order, and the last four
                    // double each digit. For 5030 they read 50 53 50 03 00 30 55 00 33 00.
                    txt_2d1.setText(s1+s2);
                    txt_2d2.setText(s1+s3);
                    txt_2d3.setText(s1+s4);
                    txt_2d4.setText(s2+s3);
                    txt_2d5.setText(s2+s4);
                    txt_2d6.setText(s3+s4);
                    txt_2d7.setText(s1+s1);
                    txt_2d8.setText(s2+s2);
                    txt_2d9.setText(s3+s3);
                    txt_2d10.setText(s4+s4);
                    if(forCM!=null & forCB!=null){
                        forCM.clear();
                        forCB.clear();
                    }
                    // randomColok drops random entries until three digits remain for CM and two
                    // for CB, and each pool is then shuffled. For example, 5,0,3,0 may give CM
                    // 3,5,0 and CB 0,5.
                    forCM.add(s1);forCM.add(s2);forCM.add(s3);forCM.add(s4);
                    randomColok(forCM,3);
                    forCB.add(s1); forCB.add(s2); forCB.add(s3); forCB.add(s4);
                    randomColok(forCB,2);
                    Collections.shuffle(forCM);
                    txt_cm1.setText(forCM.get(0));
                    txt_cm2.setText(forCM.get(1));
                    txt_cm3.setText(forCM.get(2));
                    Collections.shuffle(forCB);
                    txt_cb1.setText(forCB.get(0));
                    txt_cb2.setText(forCB.get(1));

                    // Clearing the field below fires numberWatcher with an empty string, which
                    // matches the digit pattern and blanks txt_number. The result is therefore
                    // saved here and written back afterwards.
                    String numberThis = txt_number.getText().toString();

                    // Re-enabling the field makes the next spin wait until another four digits are
                    // typed.
                    edt_number_me.setEnabled(true);
                    edt_number_me.setText("");
                    txt_number.setText(numberThis);
                }
            });

            img_star.startAnimation(rotateSlow);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prediction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Builds the share text from whatever the result views show now. AS and KOP are
                // padded with X for the digit positions they leave open.
                String doanText ="Prediction Machine\n\n4D Numbers : "+txt_number.getText()+"\nAS Numbers : "+txt_as1.getText()+"XXX\nKOP Numbers : X"+txt_kop2.getText()+"XX\nDragon Numbers : "+txt_cm1.getText()+txt_cm2.getText()+txt_cm3.getText()+"\nMacau Numbers : "+txt_cb1.getText()+txt_cb2.getText()+"\nFree Numbers : "+txt_number.getText()+"\n2D BB Numbers : "+txt_2d1.getText()+" "+ txt_2d2.getText()+" "+ txt_2d3.getText()+" "+ txt_2d4.getText()+" "+ txt_2d5.getText()+" "+ txt_2d6.getText()+" "+ txt_2d7.getText()+" "+ txt_2d8.getText()+" "+ txt_2d9.getText()+" "+ txt_2d10.getText()+"\n\n* Live 4D Prediction!\nhttps://play.google.com/apps/testing/com.syrevan.live4dprediction";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Live 4d Prediction");
                sendIntent.putExtra(Intent.EXTRA_TEXT, doanText);
                startActivity(Intent.createChooser(sendIntent,"Sharing Option"));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * A tick that reposts itself on txt_number's message queue. Each run shows a random number and
     * decrements numTimes, and the next run is posted after delayMillis until numTimes reaches
     * zero.
     */
    private class Roller implements Runnable {

        private int numTimes;
        private long delayMillis;

        public Roller(int numTimes, long delayMillis) {
            this.numTimes = numTimes;
            this.delayMillis = delayMillis;
        }
        @Override
        public void run() {
            if (txt_number != null) {
                Random random = new Random();
                // nextInt(9000) + 1000 gives 1000 to 9999, so every random value has four digits.
                int k = random.nextInt(9000) + 1000;
                String gen = String.valueOf(k);
                txt_number.setText(gen);
                numTimes--;

                // On the last tick, the random value just set is replaced by the value derived
                // from inputednumber. A Roller started with numTimes of 0 or less runs once and
                // never reaches this branch.
                if (numTimes == 0){
                    // Examples: 1234 → 7404 − 2374 = 5030. 9999 → 57620 → first four "5762". 42 →
                    // −2122 formats as "-2122", trimmed to "-212", then shown as "0212". The
                    // result is always four characters.
                    //Multiply by 6
                    int sixmulti = inputednumber*6;
                    //Decrease by 2374
                    int finalnumber = sixmulti-2374;
                    //Format to number decimal
                    DecimalFormat achievedFormat = new DecimalFormat("0000");
                    //Set the result
                    String achieved= achievedFormat.format(finalnumber);
                    //Trim to 4 Digit
                    if(achieved.length() == 5){
                        // For inputs 0 to 9999, the formatted value has four characters, or five
                        // for negatives down to -2374 and for 10000 to 57620. The five-character
                        // case keeps the first four and turns a leading minus into 0.
                        String trimBy10 = achieved.substring(0, 4);
                        String detectBy10 = trimBy10.substring(0,1);
                        if(detectBy10.equals("-")){
                            String replaced = "0" + trimBy10.substring(1,4);
                            txt_number.setText(replaced);
                        }else {
                            txt_number.setText(trimBy10);
                        }
                    }else {
                        txt_number.setText(achieved);
                    }
                }
                if (numTimes > 0) {
                    txt_number.postDelayed(this, delayMillis);
                }
            }
        }
    }
    /**
     * Mirrors a digits-only entry into txt_number as it is typed, and on the fourth digit stores
     * the value. Setting "Push Star!" re-enters this watcher, where the non-digit text leaves
     * txt_number unchanged.
     */
    private final TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String numberContainer = s.toString();
            if(numberContainer.matches("^[0-9]*$")){
                txt_number.setText(numberContainer);
            }

            if(numberContainer.matches("^[0-9]*$") && numberContainer.length() == 4){
                inputednumber = Integer.valueOf(edt_number_me.getText().toString()); //Get the number from edittext
                edt_number_me.setText("Push Star!");
                edt_number_me.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Removes random entries until at most jumlahSelain remain, and leaves a list that is already
     * that short as it is. The survivors keep their order, so callers shuffle afterwards.
     */
    private void randomColok(ArrayList<String> list, int jumlahSelain) {
        Random random = new Random();
        while (list.size() > jumlahSelain) {
            int randomIndex = random.nextInt(list.size());
            list.remove(randomIndex);
        }
    }
}
