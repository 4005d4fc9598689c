/*
 * Lets the user turn push notifications for results and live predictions on or off, and maps each
 * switch to one Firebase Cloud Messaging topic. onCreate inflates the layout, binds the switches
 * and requests a native ad. It then restores each switch from stored preferences and only after
 * that attaches the listeners. Each listener saves the new state and subscribes to or unsubscribes
 * from its topic. The two prediction switches first check ComDataModel's subscribed and promo
 * flags and turn themselves off when neither is set. State that lasts between runs is kept only in
 * PrefUtils, under keys equal to the switch names.
 */
package com.syrevan.live4dprediction;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevan.live4dprediction.model.ComDataModel;
import com.syrevan.live4dprediction.util.PrefUtils;

public class SettingNotifActivity extends AppCompatActivity {
    public static final String TAG = "SettingNotif";

    /**
     * ButterKnife.bind fills these fields in onCreate; they must stay non-private so the binding
     * class can assign them.
     */
    @BindView(R.id.switch_singapore)
    Switch switch_singapore;
    @BindView(R.id.switch_singapore_toto)
    Switch switch_singapore_toto;
    @BindView(R.id.switch_hongkong)
    Switch switch_hongkong;

    @BindView(R.id.switch_prediction_singapore)
    Switch switch_prediction_singapore;
    @BindView(R.id.switch_prediction_hongkong)
    Switch switch_prediction_hongkong;
    /**
     * Requests one native ad using the unit id from resources. On success the template view is
     * made visible and filled; on failure the error is only logged and the template is left as the
     * layout set it.
     */
    private void showNative(){
        AdLoader.Builder builder = new AdLoader.Builder(this.getBaseContext(), getResources().getString(R.string.native_ad));
        builder.forUnifiedNativeAd(unifiedNativeAd -> {

            // Show the ad.
            try{
                // An exception raised while logging the ad body is printed and swallowed, so it
                // cannot stop the ad from being shown below.
                Log.d("Native",unifiedNativeAd.getBody());
            }catch (Exception e){
                e.printStackTrace();
            }
            TemplateView templateView = findViewById(R.id.my_template);
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(unifiedNativeAd);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Log the failure.
                try{
                    Log.d("Native",adError.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build());
        // loadAd returns at once; the callbacks above run later, when the request completes.
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notif);
        // Must come after setContentView, because binding looks views up in the inflated layout,
        // and before any use of the switch fields below.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.text_setting_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad loads in the background, so the switches are set up without waiting for it.
        showNative();
        // State is restored before any listener is attached, so these setChecked calls neither
        // touch topics nor show toasts.
        switch_singapore.setChecked(PrefUtils.isSwitchChecked(this,"switch_singapore"));
        switch_singapore_toto.setChecked(PrefUtils.isSwitchChecked(this,"switch_singapore_toto"));
        switch_hongkong.setChecked(PrefUtils.isSwitchChecked(this,"switch_hongkong"));

        // Without entitlement the prediction switches are shown off, but their stored preferences
        // keep their old values, since no listener exists yet to write them.
        if(ComDataModel.getInstance().getSubscribed() || ComDataModel.getInstance().getHasPromo() ){
            switch_prediction_singapore.setChecked(PrefUtils.isSwitchChecked(this,"switch_prediction_singapore"));
            switch_prediction_hongkong.setChecked(PrefUtils.isSwitchChecked(this,"switch_prediction_hongkong"));
        }else{
            switch_prediction_singapore.setChecked(false);
            switch_prediction_hongkong.setChecked(false);
        }


        // The preference is written whatever the outcome of the topic request, which runs
        // asynchronously and whose result is not checked here.
        switch_singapore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefUtils.setSwitchChecked(this,"switch_singapore",isChecked);
            if(isChecked){
                // The topic string differs from the preference key, so changing one does not
                // change the other.
                FirebaseMessaging.getInstance().subscribeToTopic("4D");
                Toast.makeText(getApplicationContext(), "Singapore 4D Notification is Live", Toast.LENGTH_SHORT).show();

            }else{
                FirebaseMessaging.getInstance().unsubscribeFromTopic("4D");
                Toast.makeText(getApplicationContext(), "Disable Singapore 4D Notification", Toast.LENGTH_SHORT).show();
            }
        });

        // Follows the same flow as the Singapore 4D switch, with its own key and topic.
        switch_singapore_toto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_singapore_toto",isChecked);
                if(isChecked){
                    FirebaseMessaging.getInstance().subscribeToTopic("singapore_toto");
                    Toast.makeText(getApplicationContext(), "Singapore TOTO Notification is Live", Toast.LENGTH_SHORT).show();

                }else{
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("singapore_toto");
                    Toast.makeText(getApplicationContext(), "Disable Singapore TOTO Notification", Toast.LENGTH_SHORT).show();
                }
            }
        });
        switch_hongkong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_hongkong",isChecked);
                if(isChecked){
                    FirebaseMessaging.getInstance().subscribeToTopic("hongkong_4d");
                    Toast.makeText(getApplicationContext(), "Hongkong 4D Notification is Live", Toast.LENGTH_SHORT).show();

                }else{
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("hongkong_4d");
                    Toast.makeText(getApplicationContext(), "Disable Hongkong 4D Notification", Toast.LENGTH_SHORT).show();
                }
            }
        });
        switch_prediction_singapore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved before the entitlement check. Without entitlement, false
                // is saved in its place below.
                PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_prediction_singapore",isChecked);
                // Entitlement is read at each toggle, so a purchase or promo recorded after
                // onCreate takes effect without reopening the screen.
                if(!ComDataModel.getInstance().getSubscribed() && !ComDataModel.getInstance().getHasPromo()){
                    Toast.makeText(SettingNotifActivity.this, "Please Buy Live Prediction First!", Toast.LENGTH_SHORT).show();
                    // CompoundButton does not call the listener again from inside it, so store false here.
                    PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_prediction_singapore",false);
                    // This branch makes no topic call, so an existing subscription to the topic is
                    // neither added nor removed.
                    switch_prediction_singapore.setChecked(false);
                }else{
                    if(isChecked){
                        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction");
                        Toast.makeText(getApplicationContext(), "Live Prediction Singapore 4D Notification is Live", Toast.LENGTH_SHORT).show();

                    }else{
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction");
                        Toast.makeText(getApplicationContext(), "Disable Live Prediction Singapore 4D Notification", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Mirrors the Singapore prediction switch with its own key and topic, including the stored
        // false and reset when there is no entitlement.
        switch_prediction_hongkong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_prediction_hongkong",isChecked);
                if(!ComDataModel.getInstance().getSubscribed() && !ComDataModel.getInstance().getHasPromo()){
                    Toast.makeText(SettingNotifActivity.this, "Please Buy Live Prediction First!", Toast.LENGTH_SHORT).show();
                    PrefUtils.setSwitchChecked(SettingNotifActivity.this,"switch_prediction_hongkong",false);
                    switch_prediction_hongkong.setChecked(false);
                }else{
                    if(isChecked){
                        FirebaseMessaging.getInstance().subscribeToTopic("live_prediction_hongkong");
                        Toast.makeText(getApplicationContext(), "Live Prediction Hongkong 4D Notification is Live", Toast.LENGTH_SHORT).show();
                    }else{
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("live_prediction_hongkong");
                        Toast.makeText(getApplicationContext(), "Disable Live Prediction Hongkong 4D Notification", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }


}
