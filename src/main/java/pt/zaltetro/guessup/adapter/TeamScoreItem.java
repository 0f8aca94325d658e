/*
 * Binds one team's leaderboard row: name, icon looked up by drawable name, a background tint from
 * the colour string, and a bar scaled from the lowest to the highest score. All three with-methods
 * must run before binding, since bindView reads team and color without null checks.
 */
package pt.zaltetro.guessup.adapter;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.team.Team;

/** A team's chip on the leaderboard: icon, name, score and a bar of the score against the best one. */
public class TeamScoreItem extends AbstractItem<TeamScoreItem, TeamScoreItem.ViewHolder> {

    /** When set, the score counts up from the lowest to the team's score as the chip is shown. */
    public boolean animateScore;

    private Team team;
    private String color;
    /**
     * The highest and lowest scores passed to withScore; the bar covers only the span between
     * them.
     */
    private int max;
    private int min;
    private int score;

    public TeamScoreItem withTeam(Team team) {
        this.team = team;
        return this;
    }

    public TeamScoreItem withColor(String color) {
        this.color = color;
        return this;
    }

    /**
     * With max 12, min 4 and score 9 the bar gets maximum 8 and progress 5 while the text reads 9;
     * a team on the lowest score shows an empty bar.
     */
    public TeamScoreItem withScore(int max, int min, int score) {
        this.max = max;
        this.min = min;
        this.score = score;
        return this;
    }

    @Override
    public int getType() {
        // An id resource, not the layout, serves as the item type.
        return R.id.team_score_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_leaderboard_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.teamName.setText(team.getName());
        holder.teamIcon.setImageResource(holder.itemView.getResources().getIdentifier(team.getIcon(), "drawable",
                holder.itemView.getContext().getPackageName()));
        // parseColor throws IllegalArgumentException on a string it cannot read, such as a colour
        // without its leading #.
        ViewCompat.setBackgroundTintList(holder.itemView, ColorStateList.valueOf(Color.parseColor(color)));
        holder.scoreBar.setMax(max - min);
        if (animateScore) {
            // A fresh animator runs for each bind, counting from min to score over 1000 ms and
            // redrawing text and bar on each frame.
            ValueAnimator animator = ValueAnimator.ofInt(min, score).setDuration(1000);
            animator.addUpdateListener(animation -> holder.showScore((int) animation.getAnimatedValue(), min));
            animator.start();
        } else {
            holder.showScore(score, min);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView teamIcon;
        final TextView teamName;
        final TextView scoreText;
        final ProgressBar scoreBar;

        ViewHolder(View view) {
            super(view);
            teamIcon = view.findViewById(R.id.teamIcon);
            teamName = view.findViewById(R.id.teamName);
            scoreText = view.findViewById(R.id.scoreText);
            scoreBar = view.findViewById(R.id.scoreBar);
        }

        /**
         * Offsets the progress by min so the bar starts at the lowest score.
         */
        void showScore(int value, int min) {
            scoreText.setText(String.valueOf(value));
            scoreBar.setProgress(value - min);
        }
    }
}
