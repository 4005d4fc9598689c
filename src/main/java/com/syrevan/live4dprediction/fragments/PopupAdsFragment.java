/*
 * Shows one promotional popup image and opens its link when the image is tapped. newInstance puts
 * the PopupResponse into the argument bundle, onCreate reads it back into mPopup, onCreateView
 * inflates the layout, and onActivityCreated loads the image with Glide and sets the click
 * handler. Both the image load and the click read mPopup, so the fragment relies on being created
 * through newInstance.
 */
package com.syrevan.live4dprediction.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.PopupResponse;

public class PopupAdsFragment extends Fragment {

    private final String TAG = getClass().getName();

    private static final String ARG_POPUP = "popup";

    private PopupResponse mPopup;

    /**
     * The response travels in the arguments bundle rather than a field, so the framework can
     * restore it when it recreates the fragment; putSerializable requires PopupResponse to be
     * Serializable.
     */
    public static PopupAdsFragment newInstance(PopupResponse popup) {
        PopupAdsFragment fragment = new PopupAdsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POPUP, popup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework rebuilds fragments through this no-argument constructor, so any data must come
     * from the arguments.
     */
    public PopupAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPopup = (PopupResponse) getArguments().getSerializable(ARG_POPUP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup_ads, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imgPopup = getView().findViewById(R.id.img_popup);
        // Glide.with(this) ties the image request to this fragment's lifecycle, and getGambar
        // supplies the image source.
        Glide.with(this).load(mPopup.getGambar()).into(imgPopup);
        imgPopup.setOnClickListener(v -> popupClick(v));
    }

    /**
     * ACTION_VIEW with the parsed URL lets the system pick an app that handles it, such as a
     * browser for an http link.
     */
    private void popupClick(View v) {
        String url = mPopup.getUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
