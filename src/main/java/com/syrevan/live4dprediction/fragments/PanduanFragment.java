/*
 * Dialog fragment that inflates its layout and fills two text views with string resources that
 * hold HTML markup. Html.fromHtml turns that markup into styled text before it is set on each
 * view.
 */
package com.syrevan.live4dprediction.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevan.live4dprediction.R;

public class PanduanFragment extends DialogFragment {

    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_panduan1) TextView txtPanduan1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_panduan, container, false);
        // The views must be bound before the setText calls below, which use both bound fields.
        ButterKnife.bind(this, rootView);

        // fromHtml returns a Spanned, so the markup in the resource is shown as formatting rather
        // than as literal tags.
        Spanned cara= Html.fromHtml(getResources().getString(R.string.cara_pemakaian));
        txtTitle.setText(cara);

        Spanned tiga_kotak= Html.fromHtml(getResources().getString(R.string.tigakotak));
        txtPanduan1.setText(tiga_kotak);

        return rootView;
    }

}
