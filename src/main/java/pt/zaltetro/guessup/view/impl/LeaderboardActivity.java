/*
 * Shows the team leaderboard: per-team totals of correct answers, highest first, as centered
 * chip-style items with score bars. onResume asks the presenter for the data only while the list
 * is empty, and showLeaderboard merges, sorts and adds the items. A one-shot global layout
 * listener marks the items present at the first layout to animate their scores. Back clicks are
 * debounced to one per second.
 */
package pt.zaltetro.guessup.view.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.adapter.TeamScoreItem;
import pt.zaltetro.guessup.databinding.ActivityLeaderboardBinding;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerLeaderboardComponent;
import pt.zaltetro.guessup.injection.module.LeaderboardModule;
import pt.zaltetro.guessup.presenter.LeaderboardPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.LeaderboardView;

public final class LeaderboardActivity extends BaseMvpActivity<LeaderboardPresenter, LeaderboardView> implements LeaderboardView {

    @Inject
    Presenter<LeaderboardPresenter> presenter;

    private ActivityLeaderboardBinding binding;

    private FastItemAdapter adapter;

    /**
     * Elapsed-realtime time of the last accepted back click; clicks less than 1000 ms later are
     * ignored.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard);

        setupToolbar();
        setupListeners();
        setupRecyclerView();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerLeaderboardComponent.builder().appComponent(appComponent).leaderboardModule(new LeaderboardModule())
                .build().inject(this);
    }

    @Override
    protected Presenter<LeaderboardPresenter> getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // adapter.add only appends, so loading only into an empty adapter keeps a resume from
        // duplicating the teams.
        if (adapter.getItemCount() == 0 && basePresenter != null)
            basePresenter.loadLeaderboard();
    }

    private void setupToolbar() {
        ViewHelper.applyPressedColor(this, binding.toolbar.container, R.color.black_30);
        binding.toolbar.icon.setImageResource(R.drawable.ic_back);
        binding.toolbar.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // elapsedRealtime is unaffected by wall-clock changes, so the debounce window
                // stays 1000 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();
            }
        });

        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so this runs once.
                binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Every item added is a TeamScoreItem, which makes the cast hold.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ((TeamScoreItem) adapter.getAdapterItem(i)).animateScore = true;
                }
                adapter.notifyAdapterDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new FastItemAdapter<>();

        // Rows are centered, including the last one.
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER).withLastRow(true).build();

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLeaderboard(TeamGameListCollection data) {
        // Merges entries by team id: the first entry of each team is copied and the correct counts
        // of the team's other entries are added, e.g. (id 1, A, 3), (id 2, B, 5), (id 3, A, 4)
        // become A 7 and B 5.
        List<TeamGame> list = new ArrayList<>();

        for (int i = 0; i < data.teamGames.size(); i++) {
            boolean present = false;

            // The scan is quadratic in the entry count, and later entries of a team already merged
            // are skipped.
            for (int j = 0; j < list.size(); j++) {
                if (data.teamGames.get(i).getTeam_id().equals(list.get(j).getTeam_id()))
                    present = true;
            }

            if (!present) {
                TeamGame teamGame = new TeamGame(data.teamGames.get(i));
                for (int j = 0; j < data.teamGames.size(); j++) {
                    if (data.teamGames.get(j).getTeam_id().equals(teamGame.getTeam_id()))
                        if (teamGame.getId() != data.teamGames.get(j).getId())
                            teamGame.setCorrect(teamGame.getCorrect() + data.teamGames.get(j).getCorrect());
                }

                list.add(teamGame);
            }
        }

        // Highest score first
        Collections.sort(list, new Comparator<TeamGame>() {
            @Override
            public int compare(TeamGame o1, TeamGame o2) {
                // The operands are reversed to sort in descending order; Collections.sort is
                // stable, so tied teams keep their merged order.
                Integer firstScore = o1.getCorrect();
                Integer secondScore = o2.getCorrect();
                return secondScore.compareTo(firstScore);
            }
        });

        // The top total comes from the first entry after sorting; an empty teamGames list makes
        // get(0) throw IndexOutOfBoundsException.
        int maxScore = list.get(0).getCorrect();

        // Each merged entry is matched to its team record and added with the entry's color, the
        // top total, 0 and its own total; an entry without a matching team is left out.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < data.teams.size(); j++) {
                if (list.get(i).getTeam_id() == data.teams.get(j).getId()) {
                    adapter.add(new TeamScoreItem().withTeam(data.teams.get(j)).withColor(list.get(i).getColor())
                            .withScore(maxScore, 0, list.get(i).getCorrect()));

                    break;
                }
            }
        }

        // The shown count is roundsLeft + 1, and 0 picks the singular string, so 0 reads as 1
        // round and 2 as 3.
        if (data.roundsLeft == 0)
            binding.roundsLeftText.setText(String.format(getResources().getString(R.string.leaderboard_activity_round_left_single), data.roundsLeft + 1));
        else
            binding.roundsLeftText.setText(String.format(getResources().getString(R.string.leaderboard_activity_round_left), data.roundsLeft + 1));
    }
}
