/*
 * Shows one image resource in a zoomable TouchImageView and preloads an interstitial ad. For users
 * whom ComDataModel doesn't report as subscribed, leaving the screen shows that ad first.
 */
package com.syrevan.live4dprediction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrevan.live4dprediction.model.ComDataModel;

public class PictureActivity extends AppCompatActivity {

    InterstitialAd mIntersitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        TouchImageView imageView = findViewById(R.id.img);
        // The extra carries a drawable resource id; when it is absent, 0 is used.
        int image = getIntent().getIntExtra("picture",0);
        imageView.setImageResource(image);
        // initializing interstitial ads
        mIntersitialAd = new InterstitialAd(this);
        mIntersitialAd.setAdUnitId(getString(R.string.intersitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();

        //loading interstitial ads
        mIntersitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        boolean isPremiun = ComDataModel.getInstance().getSubscribed();

        // Subscribers, and anyone whose ad hasn't finished loading, go back at once; otherwise the
        // ad is shown and finish() runs only when the ad is closed.
        if(!isPremiun){
            if(mIntersitialAd.isLoaded()){
                mIntersitialAd.show();
                mIntersitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }
}
