/*
 * A banner view that shows an image with Glide and opens a link when tapped. The constructor
 * inflates the layout and finds the image view. setView then loads the image, using GIF decoding
 * when the banner address contains ".gif". It also attaches a click listener that sends an
 * ACTION_VIEW intent for the link. Nothing shows until setView is called after construction.
 */
package com.syrevan.live4dprediction.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.syrevan.live4dprediction.R;

public class BannerAdsView extends RelativeLayout {

    private Context context;

    private ImageView bannerView;

    public BannerAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate attaches the layout to this view, so the findViewById lookup of img_banner only
        // succeeds after this call.
        inflate(context, R.layout.view_banner_ads, this);

        this.context = context;

        this.bannerView = findViewById(R.id.img_banner);
    }

    public void setView(final String url, String bannerUrl) {

        // bannerUrl must be non-null, and the match is anywhere in the string. For example,
        // "x.gif?v=2" is decoded as an animated GIF, while other addresses load as static images.
        if (bannerUrl.contains(".gif")) {

            Glide
                    .with(context)
                    .asGif()
                    .load(bannerUrl)
                    .into(bannerView);

        }
        else {

            Glide
                    .with(context)
                    .load(bannerUrl)
                    .into(bannerView);
        }

        // Each call replaces the earlier listener, so the url from the latest setView call is the
        // one opened.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    private void openPopUp(final String url) {

        AlertDialog.Builder lDialog = new AlertDialog.Builder(context);
        lDialog.setCancelable(true);
        lDialog.setTitle(context.getString(R.string.app_name));
        lDialog.setMessage(context.getString(R.string.label_popup_ads));
        lDialog.setPositiveButton(R.string.subscription_prompt_continue, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface lDialog, int btnType) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

        });
        lDialog.setNegativeButton(R.string.subscription_prompt_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface lDialog, int btnType) {
                // Action for 'Cancel' Button
            }
        });

        AlertDialog lAlert = lDialog.create();
        lAlert.show();
    }
}
