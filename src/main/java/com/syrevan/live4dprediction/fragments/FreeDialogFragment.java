/*
 * Shows a dialog listing the dates of free predictions for one country, and lets the user open a
 * live prediction screen for a chosen date, subscribe, or watch a video. onCreateView binds the
 * views, wires the buttons and list, and reads the language preference. onActivityCreated then
 * reads the country argument and starts the matching request. Both requests fill
 * freePredictionList with the date of each returned Prediction and show it through an
 * ArrayAdapter. The two buttons forward to the OnFreeDialogListener set by the host and close the
 * dialog, so the listener must be set before either button is pressed.
 */
package com.syrevan.live4dprediction.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevan.live4dprediction.LiveHongkongActivity;
import com.syrevan.live4dprediction.LivePredictionActivity;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.config.RetrofitBuilder;
import com.syrevan.live4dprediction.util.AdsUtil;
import com.syrevan.live4dprediction.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FreeDialogFragment extends DialogFragment implements View.OnClickListener{


    /**
     * The host implements this to react to the two buttons; the dialog only cancels itself after
     * calling it.
     */
    public interface OnFreeDialogListener {
        void onSubscribeClicked();
        void onWatchVideoClicked();

    }

    public static final String TAG = "FreeDialog";
    /**
     * Argument key for the country. "singapore" selects the Singapore request and screen, and any
     * other non-empty value selects the Hong Kong ones.
     */
    public static final String EXTRA_COUNTRY = "country";

    @BindView(R.id.lv_item)
    ListView lv_item;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.btn_watch)
    Button btnWatchVideo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Holds the dates shown in lv_item; each successful response replaces its contents.
     */
    private ArrayList<String> freePredictionList = new ArrayList<>();
    private OnFreeDialogListener onFreeDialogListener;
    private ApiService mApiService;

    private ApiInterface mApiInterface;
    private String country;
    private AdsUtil adsUtil;
    private String lang;

    public FreeDialogFragment() {
    }

    public OnFreeDialogListener onFreeDialogListener() { return onFreeDialogListener; }

    public void setOnfreeDialogListener(OnFreeDialogListener onFreeDialogListener) {
        this.onFreeDialogListener = onFreeDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_dialog, container, false);

        ButterKnife.bind(this, rootView);

        mApiService = new ApiService(getContext());

        btnSubscribe.setOnClickListener(this);
        btnWatchVideo.setOnClickListener(this);

        adsUtil = AdsUtil.getInstance(getActivity());

        // Read here, before any row can be tapped, so it can be passed on as the "lang" extra.
        lang = PrefUtils.getString(getContext(), "LANG");

        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows use android.R.layout.simple_list_item_1, whose root is a TextView, so the
                // cast holds and its text is the date.
                TextView textView = (TextView) view;
                Toast.makeText(getContext(), textView.getText(), Toast.LENGTH_SHORT).show();

                Intent intent;

                // country is set in onActivityCreated before the request that fills the list
                // starts, so it is known by the time a row can be tapped.
                if (country.equals("singapore")) {
                    intent = new Intent(getActivity(), LivePredictionActivity.class);
                } else {
                    intent = new Intent(getActivity(), LiveHongkongActivity.class);
                }
                // The tapped date is passed as a CharSequence under "date", along with the stored
                // language under "lang".
                intent.putExtra("date", textView.getText());
                intent.putExtra("lang", lang);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments carrying EXTRA_COUNTRY; an empty value starts no request.
        country = getArguments().getString(EXTRA_COUNTRY);

        if (! country.isEmpty()) {
            if (country.equals("singapore")) {
                takeFreePrediction();
            } else {
                takeFreeHongkongPrediction();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_subscribe) {
            onFreeDialogListener.onSubscribeClicked();
            getDialog().cancel();
        }
        if (v.getId() == R.id.btn_watch){
            onFreeDialogListener.onWatchVideoClicked();
            getDialog().cancel();
        }
    }

    /**
     * Requests the Singapore free predictions asynchronously. The callbacks below run after the
     * request finishes and update this dialog's views.
     */
    public void takeFreePrediction() {
        mApiInterface = RetrofitBuilder.builder(getActivity()).create(ApiInterface.class);
        Call<List<Prediction>> callFree = mApiInterface.freePrediction();
        callFree.enqueue(new Callback<List<Prediction>>() {
            @Override
            public void onResponse(Call<List<Prediction>> call, Response<List<Prediction>> response) {
                progressBar.setVisibility(View.GONE);
                // An error status is handled as a failure by passing an HttpException built from
                // the response to onFailure.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                final int size = response.body().size();

                // Clearing first means a repeated request replaces the dates rather than appending
                // to them.
                if (freePredictionList != null) {
                    freePredictionList.clear();
                }

                for (int i = 0; i < size; i++) {
                    String tanggal = response.body().get(i).getDate();

                    freePredictionList.add(tanggal);
                }

                // The adapter is attached only while the fragment is visible. Otherwise the dates
                // stay in the list but are not shown.
                if (isVisible()){
                    ArrayAdapter freePastResultAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, freePredictionList);
                    lv_item.setAdapter(freePastResultAdapter);
                }

            }

            @Override
            public void onFailure(Call<List<Prediction>> call, Throwable t) {
                // A failure, or an error status, is logged and hides the progress bar. The list
                // stays empty.
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "error get past prediction : " + t);
            }
        });


    }

    /**
     * Follows the same flow as takeFreePrediction but calls the Hong Kong endpoint. Its result
     * fills the same list and ListView.
     */
    public void takeFreeHongkongPrediction(){
        mApiInterface = RetrofitBuilder.builder(getActivity()).create(ApiInterface.class);
        Call<List<Prediction>> callFree = mApiInterface.freePredictionHongkong();
        callFree.enqueue(new Callback<List<Prediction>>() {
            @Override
            public void onResponse(Call<List<Prediction>> call, Response<List<Prediction>> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                final int size = response.body().size();

                if (freePredictionList != null) {
                    freePredictionList.clear();
                }

                for (int i = 0; i < size; i++) {
                    String tanggal = response.body().get(i).getDate();

                    freePredictionList.add(tanggal);
                }

                if (isVisible()){
                    ArrayAdapter freePastResultAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, freePredictionList);
                    lv_item.setAdapter(freePastResultAdapter);
                }

            }

            @Override
            public void onFailure(Call<List<Prediction>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "error get past prediction : " + t);
            }
        });
    }
}
