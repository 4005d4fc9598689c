/*
 * Runs a screen where the user types a four-digit number, taps a star to play a spin animation
 * with a rolling-number effect and vibration, and then sees a four-digit result split into digit
 * groups. The numberWatcher stores the typed value in inputednumber and disables the field. The
 * spin method only proceeds while the field is disabled. It posts a Roller that derives the final
 * number from inputednumber, and the digit views are filled when the animation ends. The share
 * text built from the options menu reads those same displayed values. The screen also loads a
 * native ad, a banner set up from a network call, and interstitials shown after a delay on entry
 * and when leaving.
 */
package com.syrevan.live4dprediction;

import android.content.Context;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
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

/**
 * ButterKnife.bind in onCreate injects the annotated views, so none of them is usable before
 * setContentView and bind have run.
 */
public class FreePredictionActivity extends AppCompatActivity
{

    @BindView(R.id.img_star)
    ImageView img_star;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_2d1)
    TextView txt_2d1;
    @BindView(R.id.txt_2d10)
    TextView txt_2d10;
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
    @BindView(R.id.txt_ai1)
    TextView txt_ai1;
    @BindView(R.id.txt_ai2)
    TextView txt_ai2;
    @BindView(R.id.txt_ai3)
    TextView txt_ai3;
    @BindView(R.id.txt_ai4)
    TextView txt_ai4;
    @BindView(R.id.txt_as1)
    TextView txt_as1;
    @BindView(R.id.txt_cb1)
    TextView txt_cb1;
    @BindView(R.id.txt_cb2)
    TextView txt_cb2;
    @BindView(R.id.txt_cm1)
    TextView txt_cm1;
    @BindView(R.id.txt_cm2)
    TextView txt_cm2;
    @BindView(R.id.txt_cm3)
    TextView txt_cm3;
    @BindView(R.id.txt_kop2)
    TextView txt_kop2;
    @BindView(R.id.edt_number_me)
    EditText edt_number_me;

    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;
    /**
     * Holds the digits for the txt_cb views; it is refilled with the four result digits each time
     * an animation ends, cut to two at random, and then shuffled.
     */
    private ArrayList<String> forCB = new ArrayList<>();
    /**
     * Works like forCB but keeps three digits, for txt_cm1 to txt_cm3.
     */
    private ArrayList<String> forCM = new ArrayList<>();
    /**
     * Obtained when a spin starts and cancelled when its animation ends, so onAnimationEnd relies
     * on onAnimationStart having run first.
     */
    private Vibrator v;
    /**
     * Holds the last four digits typed and is read by Roller on its final run; leading zeros are
     * lost, so 0042 is stored as 42.
     */
    private int inputednumber;
    private AdsUtil adsUtil;

    public static final String TAG = "PredictionMachine";

    boolean mSubsribedToLivePrediction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_prediction);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Free SG 4D Prediction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showNative();

        edt_number_me.addTextChangedListener(numberWatcher);

        adsUtil = AdsUtil.getInstance(this);
        // A caller can pass the boolean extra ads as false to skip the delayed interstitial; when
        // the extra is absent it defaults to true, and the ad is requested about three seconds
        // after creation.
        boolean isAds = getIntent().getBooleanExtra("ads", true);
        if (isAds){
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
     * NATIVE
     */
    private void showNative() {
        // Builds a loader for one native ad; the template is made visible only when an ad arrives,
        // and a failed load is only logged.
        AdLoader.Builder builder = new AdLoader.Builder(getBaseContext(), getString(R.string.native_ad));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Show the ad.
                        try {
                            Log.d("Native", ad.getBody());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setNativeAd(ad);
                    }
                });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Log the failure.
                try {
                    Log.d("Native", adError.toString());
                } catch (Exception e){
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



    private void setupBanner() {
        // Calls getIklan with the argument 6 and shows the banner only on a successful HTTP
        // response; an error status or a network failure sets the banner view to GONE, so it takes
        // no space.
        BillingBuilder.builder(this)
                .create(BillingInterface.class)
                .getIklan(6)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        if (response.isSuccessful()) {
                            bannerAds.setVisibility(View.VISIBLE);
                            bannerAds.setView(response.body().getUrl(), response.body().getGambar());
                        } else {
                            bannerAds.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<IklanResponse> call, Throwable t) {
                        bannerAds.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Copies each all-digit edit into txt_number, and once exactly four digits are present it
     * stores them and locks the field until the next spin finishes.
     */
    private final TextWatcher numberWatcher = new TextWatcher(){

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            // Text with any non-digit is neither copied nor parsed; an empty string does match,
            // which blanks txt_number.
            if (sequence.toString().matches("^[0-9]*$")) {
                txt_number.setText(sequence);
            }
            // Replacing the text with Push Star! fires onTextChanged again, but that text fails
            // the digit check, so the nested call does nothing. Disabling the field is what lets
            // spin proceed.
            if (sequence.toString().matches("^[0-9]*$") && sequence.length() == 4){
                inputednumber = Integer.valueOf(edt_number_me.getText().toString());
                edt_number_me.setText("Push Star!");
                edt_number_me.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    // Roller.
    private class Roller implements Runnable {

        private int numTimes;
        private long delayMillis;
        public Roller(int numTimes, long delayMillis) {
            this.numTimes = numTimes;
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            // When txt_number is null, the run does no work and does not repost itself.
            if (txt_number != null){
            String randomNumber = String.valueOf(new Random().nextInt(9000) + 1000);
            txt_number.setText(randomNumber);
            numTimes--;

            if (numTimes == 0) {
                // The result is inputednumber times 5 minus 2374, padded to four digits; for 1234,
                // 6170 minus 2374 gives 3796. Results that format to five characters are cut to
                // their first four: 9999 gives 47621, shown as 4762, and 0100 gives -1874, cut to
                // -187 and shown as 0187.
                int newnumber = inputednumber * 5;
                int result = newnumber - 2374;
                DecimalFormat decim = new DecimalFormat("0000");
                String formatted = decim.format(result);

                if (formatted.length() ==5){
                    String trimmed = formatted.substring(0,4);
                    if(trimmed.substring(0,1).equals("-")){
                        String fix = "0"+trimmed.substring(1,4);
                        txt_number.setText(fix);
                    }else {
                        txt_number.setText(trimmed);
                    }
                    // After the final value is set numTimes is zero, so both this return and the
                    // fall-through below end the loop.
                    return;
                }else {
                    txt_number.setText(formatted);
                }
            }
            if (numTimes > 0) {
                txt_number.postDelayed(this, delayMillis);
            }
            }

        }
    }

/**
 * Needs four typed digits, which store the value and disable the field, or a toast is shown
 * instead. The roller uses that stored value.
 */
@OnClick(R.id.img_star) void spin(){
        if(edt_number_me.isEnabled()){
            Toast.makeText(this, R.string.spincheck,Toast.LENGTH_SHORT).show();
        }
        else{
            Animation spincheck = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            spincheck.cancel();
            spincheck.reset();
            spincheck.setRepeatCount(0);
            spincheck.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 41 runs 50 ms apart keep the numbers rolling for about two seconds.
                    txt_number.post(new Roller(41, 50));//reproduces roller effect for 4D num

                    //vibrate on click
                    v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // The pattern alternates off and on durations in milliseconds, starting with a
                    // 2000 ms pause, and -1 plays it once without repeating.
                    v.vibrate(new long[]{2000, 100, 100, 100, 100, 85, 120, 70}, -1);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    Toast.makeText(FreePredictionActivity.this,""+txt_number.getText().toString(),Toast.LENGTH_SHORT).show();

                    //stop vibrating
                    v.cancel();
                    // The substring calls need at least four characters in txt_number; the
                    // roller's last run supplies them once it has finished.
                    String num = txt_number.getText().toString();
                    String x = num.substring(0, 1);
                    String y = num.substring(1, 2);
                    String z = num.substring(2, 3);
                    String a = num.substring(3, 4);

                    txt_as1.setText(x);
                    txt_kop2.setText(y);
                    txt_ai1.setText(x);
                    txt_ai2.setText(y);
                    txt_ai3.setText(z);
                    txt_ai4.setText(a);

                    // Sets six pairs of distinct positions in order, then four doubled digits: for
                    // 3796 these are 37 39 36 79 76 96 and 33 77 99 66.
                    txt_2d1.setText(x + y);
                    txt_2d2.setText(x + z);
                    txt_2d3.setText(x + a);
                    txt_2d4.setText(y + z);
                    txt_2d5.setText(y + a);
                    txt_2d6.setText(z + a);

                    txt_2d7.setText(x + x);
                    txt_2d8.setText(y + y);
                    txt_2d9.setText(z + z);
                    txt_2d10.setText(a + a);
                    // Clearing keeps digits from earlier spins from piling up; without it each
                    // list would grow by four per spin and keep old digits.
                    if(forCM != null & forCB != null){
                        forCM.clear();
                        forCB.clear();
                    }
                    forCM.add(x);
                    forCM.add(y);
                    forCM.add(z);
                    forCM.add(a);
                    // Drops one random digit so three remain, while forCB below drops two. The
                    // shuffle afterwards also changes their order, so the display does not follow
                    // the number's digit order.
                    randomColok(forCM, 3);

                    forCB.add(x);
                    forCB.add(y);
                    forCB.add(z);
                    forCB.add(a);
                    randomColok(forCB, 2);

                    //randomize the number
                    Collections.shuffle(forCM);
                    txt_cm1.setText(forCM.get(0));
                    txt_cm2.setText(forCM.get(1));
                    txt_cm3.setText(forCM.get(2));
                    Collections.shuffle(forCB);
                    txt_cb1.setText(forCB.get(0));
                    txt_cb2.setText(forCB.get(1));

                    // Emptying the field fires numberWatcher with an empty string, which blanks
                    // txt_number, so the result is saved first and written back after.
                    String fixnumber = txt_number.getText().toString();
                    edt_number_me.setEnabled(true);
                    edt_number_me.setText("");
                    txt_number.setText(fixnumber);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            img_star.startAnimation(spincheck);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prediction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int inditem = item.getItemId();

        switch(inditem){
            case(android.R.id.home):{
                onBackPressed();
                return true;
            }
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                // The AS and KOP lines show one digit with X in the other places, for example 3XXX
                // and X7XX for 3796, and the same number appears as both 4D and Free.
                String message = "Prediction Machine\n\n" +
                        "4D Numbers : "+txt_number.getText()+"\n" +
                        "AS Numbers : "+txt_as1.getText()+"XXX" +"\n" +
                        "KOP Numbers : X"+txt_kop2.getText()+"XX"+"\n" +
                        "Dragon Numbers : "+txt_cm1.getText()+txt_cm2.getText()+txt_cm3.getText()+"\n" +
                        "Macau Numbers : "+txt_cb1.getText()+txt_cb2.getText()+"\n" +
                        "Free Numbers : "+txt_number.getText()+"\n" +
                        "2D BB Numbers : "+txt_2d1.getText()+" "+txt_2d2.getText()+" "+txt_2d3.getText()+" "+txt_2d4.getText()+" "+txt_2d5.getText()+" "+txt_2d6.getText()+" "+txt_2d7.getText()+" "+txt_2d8.getText()+" "+txt_2d9.getText()+" "+txt_2d10.getText()+"\n" +
                        "\n* Live 4D Prediction!\n" +
                        "https://play.google.com/apps/testing/com.syrevan.live4dprediction";

                share.putExtra(Intent.EXTRA_SUBJECT, "Live 4d Prediction");
                share.putExtra(Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(share, "Sharing Option"));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //removes random entries until only numInArray remain
    private void randomColok(ArrayList<String> sample1, int numInArray) {
        Random r = new Random();

        while (sample1.size() > numInArray) {
            sample1.remove(r.nextInt(sample1.size()));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super finishes the activity, and only when
        // InterstitialUtils reports one as available.
        if(InterstitialUtils.getAvailableAds(getBaseContext())){
            adsUtil.showAds();
        }
        super.onBackPressed();
    }
}
