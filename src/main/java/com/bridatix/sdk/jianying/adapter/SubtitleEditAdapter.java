/*
 * Presents subtitle entries as editable rows, each with a start-time label, an EditText holding
 * the words and a check toggle. Edits go straight back into the shared WordsBean list through a
 * TextWatcher kept in the EditText's tag. Toggles flip the bean's check flag, and taps on the time
 * are forwarded to OnClickStartTimeListener. setTextColor sets one text color for all rows, which
 * takes effect on the next bind.
 */
package com.bridatix.sdk.jianying.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.WordsBean;

import java.util.List;

public class SubtitleEditAdapter extends RecyclerView.Adapter<SubtitleEditAdapter.ViewHolder> {

    /**
     * Entries are read and written in place, so the caller's list sees both edits and check
     * changes.
     */
    private List<WordsBean> subtitles;
    private Context context;
    /**
     * Zero means no color has been chosen, and rows then use opaque yellow 0xffffff00.
     */
    private int textColor = 0;
    private OnClickStartTimeListener onClickStartTimeListener;

    public SubtitleEditAdapter(List<WordsBean> subtitles, Context context) {
        this.subtitles = subtitles;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_edit_recyclerview_item, parent, false);
        return new SubtitleEditAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled EditText still has the watcher of its previous row. Removing it before
        // setText keeps that row's bean from being overwritten with this row's text.
        if (holder.words.getTag() instanceof TextWatcher) {
            holder.words.removeTextChangedListener((TextWatcher) holder.words.getTag());
        }
        // bgTime is treated as microseconds and rounded to tenths of a second. For example,
        // 2,350,000 gives 23.5, which rounds to 24 and shows "2.4s". Anything under 50,000 rounds
        // to 0 and shows "0s".
        int t = Math.round(subtitles.get(position).bgTime / 100.0f / 1000.f);
        if (t == 0) {
            holder.time.setText("0s");
        } else {
            holder.time.setText((t * 1.0f / 10.f) + "s");
        }

        holder.words.setText(subtitles.get(position).words);
        if (subtitles.get(position).isCheck()) {
            holder.state.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_circle_check_state));
        } else {
            holder.state.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_circle_uncheck_state));
        }
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!subtitles.get(position).isCheck()) {
                    subtitles.get(position).setCheck(true);
                } else {
                    subtitles.get(position).setCheck(false);
                }
                // Rebinding the row redraws it with the new check icon.
                notifyItemChanged(position);
            }
        });
        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickStartTimeListener must have been called before any time label is
                // tapped.
                onClickStartTimeListener.OnClickTime(position);
            }
        });
        if (textColor != 0) {
            holder.words.setTextColor(textColor);
        } else {
            holder.words.setTextColor(0xffffff00);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is not written back, so clearing the text keeps the last
                // non-empty words in the bean.
                if (!subtitles.get(position).words.equals(s.toString()) && !s.toString().isEmpty()){
                    subtitles.get(position).words = new StringBuffer(s.toString());
                }
            }
        };
        // The watcher is added only after setText above, so filling the field during binding does
        // not fire it.
        holder.words.addTextChangedListener(textWatcher);
        holder.words.setTag(textWatcher);

    }

    public void setOnClickStartTimeListener(OnClickStartTimeListener onClickStartTimeListener) {
        this.onClickStartTimeListener = onClickStartTimeListener;
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        EditText words;
        ImageView state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.subtitle_edit_time);
            words = itemView.findViewById(R.id.subtitle_edit_text);
            state = itemView.findViewById(R.id.subtitle_edit_state);

        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public interface OnClickStartTimeListener {
        void OnClickTime(int position);
    }
}
