/*
 * Shows one Singapore result in a fragment and offers dialogs of past results and past
 * predictions, plus share and rate actions. newInstance stores two strings in the arguments, and
 * onCreate reads them back. onCreateView binds the views, creates the ApiService, reads the LANG
 * preference and requests the banner. onActivityCreated then calls actRefresh, which picks between
 * the newest-result call and the last-result call for hari, depending on whether both arguments
 * were present. Each network reply fills the bound views asynchronously, and the two past-list
 * calls share one progress dialog and clear their list before refilling it.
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
import com.syrevan.live4dprediction.LivePredictionActivity;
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

/**
 * The bound view fields are set in onCreateView, so every method below that writes to them relies
 * on that having run first.
 */
public class SingaporeResultFragment extends Fragment {

    public static final String TAG = "SingaporeResult";

    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.txt_hari)
    TextView txt_hari;
    @BindView(R.id.txt_nama_logo)
    TextView txt_nama_logo;
    @BindView(R.id.txt_result)
    TextView txt_result;
    @BindView(R.id.txt_tanggal)
    TextView txt_tanggal;

    @BindView(R.id.banner_ads)
    BannerAdsView bannerAds;

    boolean mAutoRenewEnabled;
    boolean mSubscribedToLivePrediction;
    /**
     * Created on the first showProgressDialog call and reused afterwards, so both past-list calls
     * show the same dialog instance.
     */
    private ProgressDialog mProgressDialog;
    private ApiService mApiService;
    /**
     * Rebuilt by each past-list call just before its request, so it only holds the builder from
     * the latest call.
     */
    private ApiInterface mApiInterface;
    /**
     * Read from the LANG preference in onCreateView and passed to every result request and to the
     * prediction screen.
     */
    private String lang;

    private ImageView refresh;
    /**
     * Both come from the arguments. actRefresh uses the last-result path only when both are
     * non-null.
     */
    private String hari, jenis;

    /**
     * Holds only the date of each past prediction. The tapped date text is what gets passed on to
     * LivePredictionActivity.
     */
    private ArrayList<String> listPastPrediction = new ArrayList<>();
    private ArrayList<Result> listPastResult = new ArrayList<>();

    /**
     * The keys "hari" and "JENIS" differ in case and must match the ones read in onCreate. For
     * example, newInstance(x, "toto") later makes actRefresh set the toto logo and name.
     */
    public static SingaporeResultFragment newInstance(String hari, String jenis) {
        SingaporeResultFragment fragment = new SingaporeResultFragment();
        Bundle args = new Bundle();
        args.putString("hari", hari);
        args.putString("JENIS", jenis);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching and bound before setupBanner runs, because the
        // banner callback writes to bannerAds.
        View v = inflater.inflate(R.layout.fragment_singapore_result, container, false);
        ButterKnife.bind(this, v);
        mApiService = new ApiService(getContext());

        PrefUtils.getSharedPreference(getContext());
        lang = PrefUtils.getString(getContext(), "LANG");
        setupBanner();
        return v;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment was not built through newInstance. In that case
        // hari and jenis stay null and actRefresh takes the newest-result path.
        Bundle bundle = this.getArguments();

        if (bundle != null) {

            Log.d(TAG, bundle.toString());

            hari = bundle.getString("hari");
            jenis = bundle.getString("JENIS");
        }

    }

    /**
     * Shows the returned url and image in the banner when the request succeeds. An error status or
     * a failed call hides the banner instead.
     */
    private void setupBanner() {
        BillingInterface mBillingService = BillingBuilder.builder(getContext()).create(BillingInterface.class);
        Call<IklanResponse> call = mBillingService.getIklan(8);
        call.enqueue(new Callback<IklanResponse>() {
            @Override
            public void onResponse(Call<IklanResponse> call, Response<IklanResponse> response) {

                if (response.isSuccessful()) {

                    // The isAdded check keeps a reply that arrives after the fragment has left its
                    // activity from touching the banner.
                    if (isAdded()) {
                        bannerAds.setVisibility(View.VISIBLE);
                        bannerAds.setView(response.body().getUrl(), response.body().getGambar());
                    }

                } else bannerAds.setVisibility(View.GONE);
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
        // Runs after onCreateView, so the bound views that actRefresh and the callbacks write to
        // are already set.
        actRefresh();
    }

    /**
     * Fetches the newest result and fills value, day, date and name. The logo is chosen from the
     * name: only the exact, case-sensitive "Singapore 4D" gets icon4d, and any other name gets the
     * toto drawable.
     */
    public void takeResult(String lang) {
        mApiService.takeResult(lang, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                Result result = response.body();

                // On a non-success status the views stay unchanged and no message appears. Only
                // onFailure shows a toast.
                if (response.isSuccessful()) {

                    // Keeps the first three characters of the day inside brackets, so "Saturday"
                    // becomes "(Sat)".
                    String hari = result.getDay().substring(0, 3);

                    txt_result.setText(result.getNilai());
                    txt_hari.setText("(" + hari + ")");
                    txt_tanggal.setText(result.getDate());
                    txt_nama_logo.setText(result.getJenis());

                    if (result.getJenis().equals("Singapore 4D")) {
                        img_logo.setImageResource(R.drawable.icon4d);
                    } else {
                        img_logo.setImageResource(R.drawable.toto);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(getContext(), "Terjadi Kesalahan...", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "error caused: " + t);
            }
        });
    }

    /**
     * Unlike takeResult, this leaves the name and logo alone, because actRefresh sets those itself
     * from jenis.
     */
    public void takeLastResult(String hari, String lang) {
        mApiService.takeLastResult(hari, lang, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (response.isSuccessful()) {

                    String s = result.getDay().substring(0, 3);

                    txt_hari.setText("(" + s + ")");
                    txt_result.setText(result.getNilai());
                    txt_tanggal.setText(result.getDate());
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(getContext(), "Terjadi Kesalahan.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "error caused: " + t);
            }
        });
    }

    /**
     * The progress dialog stays up until the list dialog is built, or until the call fails or
     * answers an error status. Each response replaces the earlier list rather than adding to it.
     */
    public void takePastResult(String lang) {

        showProgressDialog();
        mApiInterface = RetrofitBuilder.builder(getContext()).create(ApiInterface.class);

        mApiInterface.pastResult(lang).enqueue(new Callback<List<Result>>() {
            @Override
            public void onResponse(Call<List<Result>> call, Response<List<Result>> response) {
                // An error status is routed into onFailure, so that path also shows the toast and
                // hides the progress dialog.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if (null != listPastResult) {
                    listPastResult.clear();
                }

                for (int i = 0; i < response.body().size(); i++) {

                    // Copies the four fields of each response item into a new Result, keeping the
                    // response's order.
                    Result model = new Result(response.body().get(i).getNilai(),
                            response.body().get(i).getDay(),
                            response.body().get(i).getDate(),
                            response.body().get(i).getJenis());

                    listPastResult.add(model);

                }

                // The list has no click callback, and the title is enlarged to 30sp only after
                // build, because getTitleView needs the built dialog.
                MaterialDialog keluaran = new MaterialDialog.Builder(getContext())
                        .title(R.string.action_result)
                        .titleColor(getResources().getColor(android.R.color.holo_blue_light))
                        .adapter(new PastResultAdapter(getContext(), listPastResult), null)
                        .build();
                keluaran.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                keluaran.show();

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

    /**
     * Fetches past predictions and lists their dates. Tapping one opens LivePredictionActivity for
     * that date. This call's failure path shows no toast.
     */
    public void takePastPrediction() {

        showProgressDialog();
        mApiInterface = RetrofitBuilder.builder(getActivity()).create(ApiInterface.class);

        mApiInterface.pastPrediction().enqueue(new Callback<List<Prediction>>() {
            @Override
            public void onResponse(Call<List<Prediction>> call, Response<List<Prediction>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int size = response.body().size();

                if (null != listPastPrediction) {
                    listPastPrediction.clear();
                }

                for (int i = 0; i < size; i++) {

                    String date = response.body().get(i).getDate();
                    listPastPrediction.add(date);

                }
                // Here the progress dialog is hidden before the list dialog is built, whereas
                // takePastResult hides it after showing its list.
                hideProgressDialog();

                MaterialDialog mDialogPrediciton = new MaterialDialog.Builder(getActivity())
                        .title(R.string.action_prediction)
                        .titleColor(getResources().getColor(android.R.color.holo_blue_light))
                        .contentColor(Color.BLACK)
                        .items(listPastPrediction)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                // Sends the tapped item text, which is a date taken from
                                // listPastPrediction, together with the current lang.
                                Intent in = new Intent(getActivity(), LivePredictionActivity.class);
                                in.putExtra("date", text);
                                in.putExtra("lang", lang);
                                startActivity(in);
                            }
                        })
                        .build();
                mDialogPrediciton.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                mDialogPrediciton.show();
            }

            @Override
            public void onFailure(Call<List<Prediction>> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, "error get past prediction : " + t);

            }
        });

    }

    /**
     * The dialog is not cancellable, so a back press cannot dismiss it while a request runs. It is
     * created once and shown again on each call.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading...");

        }
        mProgressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is not showing, so every success and
     * failure path can call it.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * With both arguments set, this requests the last result for hari and sets the logo and name
     * only when jenis is exactly "toto" or "4d"; any other value leaves them unchanged. If either
     * argument is null, takeResult fills everything from the response.
     */
    public void actRefresh() {

        if (jenis != null && hari != null) {

            Log.d(TAG, "last result");
            takeLastResult(hari, lang);

            if (jenis.equals("toto")) {
                img_logo.setImageResource(R.drawable.toto);
                txt_nama_logo.setText("Singapore TOTO");

            } else if (jenis.equals("4d")) {
                img_logo.setImageResource(R.drawable.icon4d);
                txt_nama_logo.setText("Singapore 4D");

            }

        } else {
            Log.d(TAG, "new result");
            takeResult(lang);
        }
    }

    /**
     * Builds plain text from the current contents of the bound text views, so it shares whatever
     * the last successful call wrote there.
     */
    public void actShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The day text and the date are joined with no separator, giving text such as "(Sat)"
        // followed directly by the date.
        String shareBody = "New Result 4D\n\n" + txt_nama_logo.getText() + "\n" + txt_hari.getText() + txt_tanggal.getText() + "\n\n1st Winner : " + txt_result.getText() + "\n\n* Live 4D Prediction!" + "\n" + "https://play.google.com/apps/testing/" + "com.syrevan.live4dprediction";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Live 4d Prediction");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));
    }

    /**
     * Tries the market URI first. If no app handles it, the ActivityNotFoundException leads to the
     * web store page instead.
     */
    public void actRateus() {
        Uri uri = Uri.parse("market://details?id=" + "com.syrevan.live4dprediction");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.syrevan.live4dprediction")));
        }
    }
}
