/*
 * Shows one Hongkong 4D result, either the newest one or, when both hari and jenis were passed to
 * newInstance, the one for hari. It also offers dialogs that list past results and past
 * predictions, plus share and rate actions. onCreate reads the arguments, onCreateView binds the
 * views, creates the ApiService, reads lang and starts loading the banner, and onActivityCreated
 * then calls actRefresh. That order matters, because actRefresh needs the bound views, the
 * ApiService and lang to be ready. Every network call is an asynchronous Retrofit callback that
 * writes into the bound views. The two past-list calls share one ProgressDialog, which is shown
 * before the request and hidden when the request succeeds or fails.
 */
package com.syrevan.live4dprediction.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrevan.live4dprediction.LiveHongkongActivity;
import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.adapter.PastResultAdapter;
import com.syrevan.live4dprediction.model.IklanResponse;
import com.syrevan.live4dprediction.model.Prediction;
import com.syrevan.live4dprediction.model.Result;
import com.syrevan.live4dprediction.network.ApiInterface;
import com.syrevan.live4dprediction.network.ApiService;
import com.syrevan.live4dprediction.network.BillingInterface;
import com.syrevan.live4dprediction.network.config.BillingBuilder;
import com.syrevan.live4dprediction.network.config.RetrofitBuilder;
import com.syrevan.live4dprediction.util.PrefUtils;
import com.syrevan.live4dprediction.views.BannerAdsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HongkongResultFragment extends Fragment {

    public static final String TAG = "HongkongResult";

    boolean mSubscribedToLivePrediction;
    boolean mAutoRenewEnabled = false;
    /**
     * Holds only the date strings of past predictions. It is cleared and refilled on each
     * takePastPrediction call, and the list dialog shows it.
     */
    private ArrayList<String> listPastPrediction = new ArrayList<>();
    /**
     * Reused on every takePastResult call. The PastResultAdapter receives this same list, so
     * clearing and refilling it changes what a new adapter shows.
     */
    private ArrayList<Result> listPastResult = new ArrayList<>();

    /**
     * Rebuilt on every takePastResult or takePastPrediction call instead of being created once.
     */
    private ApiInterface mApiInterface;
    private ProgressDialog mProgressDialog;
    /**
     * hari and jenis come from the fragment arguments and stay null when there were none. lang is
     * read from preferences in onCreateView.
     */
    private String hari, jenis, lang;

    private ApiService mApiService;

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.banner_ads) BannerAdsView bannerAds;
    @BindView(R.id.txt_hari)
    TextView txt_hari;
    @BindView(R.id.txt_nama_logo) TextView txt_nama_logo;
    @BindView(R.id.txt_result)
    TextView txt_result;
    @BindView(R.id.txt_tanggal)
    TextView txt_tanggal;

    /**
     * Stores the arguments under the keys "hari" and "JENIS". onCreate reads back exactly these
     * keys, so the spelling and case of each key must stay the same in both places.
     */
    public static HongkongResultFragment newInstance(String hari, String jenis) {
        HongkongResultFragment hongkongResultFragment = new HongkongResultFragment();

        Bundle args = new Bundle();
        args.putString("hari", hari);
        args.putString("JENIS", jenis);
        hongkongResultFragment.setArguments(args);

        return hongkongResultFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hongkong_result, container, false);
        // The binding must happen before setupBanner and actRefresh, because both of them write to
        // the bound views.
        ButterKnife.bind(this, rootView);

        mApiService = new ApiService(getContext());

        PrefUtils.getSharedPreference(getContext());
        // lang is passed to every result request and to LiveHongkongActivity.
        lang = PrefUtils.getString(getContext(), "LANG");

        setupBanner();

        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();

        // A fragment created without newInstance has no arguments, so hari and jenis stay null and
        // actRefresh loads the newest result.
        if (extras != null){
            Log.d(TAG, extras.toString());

            hari = getArguments().getString("hari");
            jenis = getArguments().getString("JENIS");

        }
    }

    /**
     * Asks the billing service for a banner and either fills bannerAds with its url and image or
     * hides it.
     */
    private void setupBanner(){
        BillingInterface billingInterface = BillingBuilder.builder(getContext()).create(BillingInterface.class);

        billingInterface.getIklan(9)
                .enqueue(new Callback<IklanResponse>() {
                    @Override
                    public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {
                        if (response.isSuccessful()){
                            // The response can arrive after the fragment has been detached, so
                            // bannerAds is only filled while isAdded is true.
                            if (isAdded()){
                                bannerAds.setView(response.body().getUrl(), response.body().getGambar());
                            }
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views and set mApiService and lang, which is what
        // actRefresh depends on.
        actRefresh();
    }

    /* menampilkan hasil angka 4d */
    public void takeResult(String lang) {
        // The callback is a raw Callback, so the body has to be cast to Result.
        mApiService.takeResultHongkong(lang, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Result result = (Result) response.body();
                if (response.isSuccessful()){
                    // Keeps the first three characters of the day, so a day of "Monday" is shown
                    // as "(Mon)". The day must have at least three characters for substring to
                    // succeed.
                    String hari_short = result.getDay().substring(0, 3);
                    txt_result.setText(result.getNilai());
                    txt_hari.setText("(" + hari_short + ")");
                    txt_tanggal.setText(result.getDate());
                    // Only this newest-result path sets the logo inside the callback; the
                    // last-result path sets it right away in actRefresh.
                    img_logo.setImageResource(R.drawable.icon4d);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(getContext(), "Terjadi Kesalahan...", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "error caused: " + t);
            }
        });
    }

    public void takeLastResult(String hari, String lang) {
        // Works like takeResult, but asks for the result of the given hari and leaves the logo
        // alone.
        mApiService.takeLastResultHongkong(hari, lang, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Result result = (Result) response.body();
                if (response.isSuccessful()){
                    String hari_short = result.getDay().substring(0, 3);
                    txt_hari.setText("(" + hari_short + ")");
                    txt_result.setText(result.getNilai());
                    txt_tanggal.setText(result.getDate());
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(getContext(), "Terjadi Kesalahan.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "error caused: " + t);
            }
        });
    }

    public void takePastResult(String lang) {
        // The dialog is shown before the request starts. Both the success path and the onFailure
        // path hide it again.
        showProgressDialog();
        mApiInterface = RetrofitBuilder.builder(getContext()).create(ApiInterface.class);
        Call<List<Result>> request = mApiInterface.pastResultHongkong(lang);
        request.enqueue(new Callback<List<Result>>() {
            @Override
            public void onResponse(Call<List<Result>> call, Response<List<Result>> response) {
                // A non-2xx response is sent to onFailure as an HttpException, so the toast and
                // the hiding of the dialog are handled in one place.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Clearing first stops repeated calls from adding to results already in the list.
                if(listPastResult != null)
                    listPastResult.clear();

                // Copies each returned item into a new Result built from four values: nilai, day,
                // date and jenis.
                for (int i=0; i < response.body().size();i++){
                    Result item = new Result(response.body().get(i).getNilai(),
                            response.body().get(i).getDay(),
                            response.body().get(i).getDate(),
                            response.body().get(i).getJenis());
                    listPastResult.add(item);

                }
                MaterialDialog.Builder dBuilder = new MaterialDialog.Builder(getContext())
                        .title(R.string.action_result)
                        .titleColor(getResources().getColor(android.R.color.holo_blue_light))
                        /* list menu recyclerview mode */
                        .adapter(new PastResultAdapter(getContext(), listPastResult), null);

                MaterialDialog pDialog = dBuilder.build();
                // getTitleView exists only on a built dialog, so the 30sp title size is set after
                // build and before show.
                pDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP , 30);
                pDialog.show();
                hideProgressDialog();
            }
            @Override
            public void onFailure(Call<List<Result>> call, Throwable t) {
                Toast.makeText(getContext(), "Terjadi kesalahan.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "error caused: " + t);
                hideProgressDialog();

            }
        });

    }

    public void takePastPrediction() {
        showProgressDialog();
        mApiInterface = RetrofitBuilder.builder(getActivity()).create(ApiInterface.class);
        Call<List<Prediction>> request = mApiInterface.pastPredictionHongkong();
        request.enqueue(new Callback<List<Prediction>>() {
            @Override
            public void onResponse(Call<List<Prediction>> call, Response<List<Prediction>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The size is read once and used as the loop limit below.
                int size = response.body().size();
                if(listPastPrediction != null)
                    listPastPrediction.clear();

                for (int i=0; i<size; i++){
                    // Only the date of each prediction is kept, so the dialog lists dates, and the
                    // selected date is what opens the live prediction.
                    String prediction = response.body().get(i).getDate();
                    listPastPrediction.add(prediction);
                }
                // Unlike the past-result path, the dialog is hidden here before the list dialog is
                // built.
                hideProgressDialog();
                MaterialDialog.Builder pBuilder = new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_prediction)
                        .titleColor(getResources().getColor(android.R.color.holo_blue_light))
                        .contentColor(Color.BLACK)
                        .items(listPastPrediction)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int position, final CharSequence text) {
                                /* open the live prediction of the chosen date */
                                Intent i = new Intent(getActivity(), LiveHongkongActivity.class);
                                // The chosen date is passed as a CharSequence extra, together with
                                // lang, to LiveHongkongActivity.
                                i.putExtra("date", text);
                                i.putExtra("lang", lang);
                                startActivity(i);
                            }
                        });
                MaterialDialog pDialog = pBuilder.build();
                pDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                pDialog.show();
            }
            @Override
            public void onFailure(Call<List<Prediction>> call, Throwable t) {
                // This failure path only logs and shows no toast.
                hideProgressDialog();
                Log.d(TAG, "error get past prediction : " + t);
            }
        });
    }

    /**
     * Creates the dialog once and reuses it after that. setCancelable(false) keeps the user from
     * dismissing it while a request is still running.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading...");
        }

        mProgressDialog.show();
    }
    public void hideProgressDialog() {
        // Checking isShowing means that calling hide when nothing is showing does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /* loads the result of the given day, or the newest result */
    public void actRefresh(){
        // Both hari and jenis must be non-null, but only hari is sent with the request.
        if(jenis!=null && hari!=null) {
            Log.d(TAG,"last result");
            takeLastResult(hari, lang);
            // The logo and the name are set right away, before the result arrives.
            img_logo.setImageResource(R.drawable.icon4d);
            txt_nama_logo.setText("Hongkong 4D");
        } else {
            Log.d(TAG,"new result");
            takeResult(lang);
        }
    }

    /* shares the shown result as text */
    public void actShare() {
        Intent sendInt = new Intent(Intent.ACTION_SEND);
        sendInt.setType("text/plain");
        // The text is built from what the four views show at this moment. If a result has not
        // arrived yet, whatever the layout placed in them is what gets shared.
        String shareBody = "New Result 4D" +
                "\n\n" + txt_nama_logo.getText() +
                "\n" + txt_hari.getText() + txt_tanggal.getText() +
                "\n\n1st Winner : " + txt_result.getText() +
                "\n\n* Live 4D Prediction!" +
                "\nhttps://play.google.com/apps/testing/com.syrevan.live4dprediction";
        String shareSub = "Live 4d Prediction";
        sendInt.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sendInt.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendInt, "Sharing Option"));
    }

    /* opens the store page, falling back to the web page */
    public void actRateus() {
        final String mPackage = "com.syrevan.live4dprediction";
        // Tries the market scheme first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the same details page is opened over http instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackage)));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mPackage)));
        }
    }
}
