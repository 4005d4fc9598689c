/*
 * Shows a list of Result objects as RecyclerView rows, each with a date, a shortened day name in
 * parentheses and a value. onCreateViewHolder inflates the row layout and hands it to HolderItem,
 * which binds the views through ButterKnife and listens for taps. onBindViewHolder fills a holder
 * from the list entry at its position. A tap is passed to the adapter's ItemCallback, if one is
 * set, with the holder's adapter position.
 */
package com.syrevan.live4dprediction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevan.live4dprediction.R;
import com.syrevan.live4dprediction.model.Result;

import java.util.ArrayList;

public class PastResultAdapter extends RecyclerView.Adapter<PastResultAdapter.HolderItem> {
    private ArrayList<Result> results;
    private ItemCallback itemCallback;
    private Context context;

    public PastResultAdapter(Context context, ArrayList<Result> results) {
        this.results = results;
        this.context = context;
    }


    @Override
    public PastResultAdapter.HolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_result_row, parent, false);
        return new HolderItem(view, this);
    }

    @Override
    public void onBindViewHolder(PastResultAdapter.HolderItem holder, final int position) {
        // Keeps the first three characters of the day, so "Monday" shows as "(Mon)". A day shorter
        // than three characters throws here.
        final String hari = results.get(position).getDay().substring(0,3);
        holder.txt_tanggal.setText(results.get(position).getDate());
        holder.txt_hari.setText("("+hari+")");
        holder.txt_result.setText(results.get(position).getNilai());

        // Singapore 4D results use the accent colour and any other jenis gets the fixed colour
        // below. Both branches set a colour because holders are reused and would otherwise keep
        // the colour of an earlier row.
        if (results.get(position).getJenis().equals("Singapore 4D")){
            holder.txt_result.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.txt_result.setTextColor(Color.parseColor("#673AB7"));
        }

    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    public class HolderItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_tanggal)
        TextView txt_tanggal;
        @BindView(R.id.txt_hari)
        TextView txt_hari;
        @BindView(R.id.txt_result)
        TextView txt_result;
        final PastResultAdapter adapter;

        public HolderItem(View itemView, PastResultAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The callback is optional; without one, taps are ignored.
            if (adapter.itemCallback != null) {
                adapter.itemCallback.onItemClicked(getAdapterPosition());
            }
        }
    }

    interface ItemCallback {
        void onItemClicked(int p);
    }

}
