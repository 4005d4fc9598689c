// Stand-in for com.afollestad.materialdialogs.MaterialDialog and its Builder (material-dialogs,
// served only for the old support library, so AndroidX adapters can't be given to it): the Builder
// members the app calls, on the platform Dialog. Views carry the platform ids: title
// android.R.id.title, content android.R.id.message, items/adapter list android.R.id.list,
// positive button android.R.id.button1, neutral button android.R.id.button3.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds the dialog's whole view tree in code in the constructor from the Builder's fields: an
 * optional icon and title row, at most one body, and a row with the neutral and positive buttons.
 * Unlike the library, it inflates no layouts and applies no dialog theme, so text and buttons keep
 * the platform's default styling unless a color is set.
 */
public class MaterialDialog extends Dialog {
    private final TextView titleView;

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        if (builder.icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(builder.icon);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = builder.limitIconToDefaultSize ? dp(48) : ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.setMarginEnd(dp(16));
            titleRow.addView(iconView, iconParams);
        }
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(builder.title);
        if (builder.titleColor != null) {
            titleView.setTextColor(builder.titleColor);
        }
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleRow);

        // The body takes what room is left, so the buttons stay on screen.
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        bodyParams.topMargin = dp(16);
        if (builder.content != null) {
            TextView contentView = new TextView(context);
            contentView.setId(android.R.id.message);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.setText(builder.content);
            contentView.setGravity(builder.contentGravity.getGravityInt());
            if (builder.contentColor != null) {
                contentView.setTextColor(builder.contentColor);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(contentView, new ScrollView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(scroll, bodyParams);
        } else if (builder.items != null) {
            // Plain items are listed in a ListView in this stub, where the library lists them in a
            // RecyclerView.
            ListView listView = new ListView(context);
            listView.setId(android.R.id.list);
            listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_1, builder.items) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    if (builder.contentColor != null) {
                        row.setTextColor(builder.contentColor);
                    }
                    return row;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, view, position,
                                builder.items.get(position));
                    }
                    dismiss();
                }
            });
            root.addView(listView, bodyParams);
        } else if (builder.adapter != null) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setId(android.R.id.list);
            recyclerView.setLayoutManager(builder.layoutManager != null
                    ? builder.layoutManager : new LinearLayoutManager(context));
            recyclerView.setAdapter(builder.adapter);
            root.addView(recyclerView, bodyParams);
        }

        if (builder.positiveText != null || builder.neutralText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.CENTER_VERTICAL);
            if (builder.neutralText != null) {
                Button neutral = button(android.R.id.button3, builder.neutralText, builder.neutralColor);
                neutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                buttons.addView(neutral);
            }
            buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
            if (builder.positiveText != null) {
                Button positive = button(android.R.id.button1, builder.positiveText, builder.positiveColor);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.onPositive != null) {
                            builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                        }
                        dismiss();
                    }
                });
                buttons.addView(positive);
            }
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = dp(8);
            root.addView(buttons, buttonsParams);
        }

        setContentView(root);
    }

    private Button button(int id, CharSequence text, Integer color) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Integer titleColor;
        private Drawable icon;
        private boolean limitIconToDefaultSize;
        private CharSequence content;
        private GravityEnum contentGravity = GravityEnum.START;
        private Integer contentColor;
        private CharSequence positiveText;
        private Integer positiveColor;
        private CharSequence neutralText;
        private Integer neutralColor;
        private SingleButtonCallback onPositive;
        private List<CharSequence> items;
        private ListCallback listCallback;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            return titleColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder icon(@NonNull Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder limitIconToDefaultSize() {
            this.limitIconToDefaultSize = true;
            return this;
        }

        public Builder content(int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder contentGravity(@NonNull GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder neutralText(int textRes) {
            this.neutralText = context.getText(textRes);
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder items(@NonNull Collection<?> collection) {
            this.items = new ArrayList<>();
            for (Object item : collection) {
                this.items.add(item.toString());
            }
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder adapter(@NonNull RecyclerView.Adapter<?> adapter,
                               RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
