/*
 * Shows a ranking list in a ListView. Ranks 1 to 3 use a label from the score_level string array,
 * a colour from levelColors and wider text. Any other rank shows its number in black at normal
 * width. Rows use the holder-in-tag pattern.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.writing.R;
import com.calnoto.writing.model.Score;

import java.util.List;

/**
 * 成绩列表适配器
 */
public class ScoreAdapter extends BaseAdapter {

    public Context context;
    public List<Score> scores;
    /**
     * Loaded once from resources and indexed by rank minus 1, so the array needs at least three
     * entries.
     */
    public final String[] levelLabels;

    /**
     * Colour resources for ranks 1, 2 and 3 in that order, also indexed by rank minus 1.
     */
    public int[] levelColors = new int[]{R.color.red, R.color.magenta, R.color.main_color1};

    static class ScoreViewHolder {
        // 名次
        public TextView levelView;
        public TextView scoreView;
        public TextView charNumView;
        public TextView accountView;
    }

    public ScoreAdapter(Context context, List<Score> scores) {
        this.context = context;
        this.scores = scores;

        levelLabels = context.getResources().getStringArray(R.array.score_level);
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView.
        if (scores == null) {
            return 0;
        }
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_score, parent, false);
            holder = new ScoreViewHolder();
            holder.levelView = (TextView) convertView.findViewById(R.id.txtLevel);
            holder.accountView = (TextView) convertView.findViewById(R.id.txtAccount);
            holder.scoreView = (TextView) convertView.findViewById(R.id.txtScore);
            holder.charNumView = (TextView) convertView.findViewById(R.id.txtCharNum);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        Score score = scores.get(position);
        String title;
        // Normal width unless the rank is in the top three.
        float textScale = 1.0f;
        int color;
        // Assumes ranks start at 1. For example, rank 2 takes levelLabels[1] and levelColors[1]
        // with scale 1.2, while rank 7 shows "7" in black at scale 1.0.
        if (score.getLevel() <= 3) {
            title = levelLabels[score.getLevel() - 1];
            textScale = 1.2f;
            color = context.getResources().getColor(levelColors[score.getLevel() - 1]);
        } else {
            title = String.valueOf(score.getLevel());
            color = context.getResources().getColor(R.color.black);
        }

        // Colour and scale are set on every bind so that a recycled top-three row does not pass
        // its style on to a lower rank.
        holder.accountView.setTextColor(color);
        holder.levelView.setTextColor(color);
        holder.scoreView.setTextColor(color);
        holder.charNumView.setTextColor(color);

        holder.accountView.setTextScaleX(textScale);
        holder.levelView.setTextScaleX(textScale);
        holder.scoreView.setTextScaleX(textScale);
        holder.charNumView.setTextScaleX(textScale);

        holder.levelView.setText(title);
        // Numbers are converted with String.valueOf so setText never receives an int, which it
        // would read as a resource id.
        holder.scoreView.setText(String.valueOf(score.getScore()));
        holder.charNumView.setText(String.valueOf(score.getCharNum()));
        holder.accountView.setText(String.valueOf(score.getAccount()));
        return convertView;
    }
}
