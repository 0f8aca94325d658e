/*
 * Shows the end-of-game podium. Each resume asks the presenter for results, and it calls back
 * showResults. showResults merges the TeamGame rows per team by summing their correct counts,
 * sorts the teams by that total from highest to lowest, and fills the first and second slots, plus
 * the third when there are three or more teams. The reveal starts only once both the results and
 * the victory sound are ready, or sound is off. Whichever of the two finishes last triggers it,
 * and animationStarted keeps it to one run. The close button and back go to HomeActivity, and
 * rematch goes to TeamsDecksActivity.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityDeckWinnerBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerDeckWinnerComponent;
import pt.zaltetro.guessup.injection.module.DeckWinnerModule;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;
import pt.zaltetro.guessup.presenter.DeckWinnerPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.color.ColorUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.DeckWinnerView;

/**
 * Deck winner screen
 */

public final class DeckWinnerActivity
        extends BaseMvpActivity<DeckWinnerPresenter, DeckWinnerView>
        implements DeckWinnerView {
    /**
     * Debounce time shared by the close button and the rematch button.
     */
    private long lastClickTime;
    /**
     * Becomes true when the victory sound has loaded, or at once when sound is turned off.
     */
    private boolean soundLoaded;
    /**
     * Becomes true when showResults has filled the podium.
     */
    private boolean dataLoaded;
    /**
     * Ensures the reveal runs at most once, even if both readiness paths fire or results load
     * again on a later resume.
     */
    private boolean animationStarted;
    /**
     * Number of distinct teams. It starts at 2 and is replaced in showResults before the reveal
     * reads it.
     */
    private int placeCount;
    private ActivityDeckWinnerBinding binding;
    /**
     * Stays null when sound is off, and is set back to null in onDestroy.
     */
    private SoundPool soundPool;
    private int victorySoundId;
    @Inject Presenter<DeckWinnerPresenter> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deck_winner);
        setupViews();
        setClickListeners();
        // Must follow setupViews, which resets soundLoaded to false. In the other order, the
        // sound-off path's soundLoaded = true would be overwritten, and the reveal would never
        // start.
        loadSound();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerDeckWinnerComponent.builder()
        .appComponent(appComponent)
        .deckWinnerModule(new DeckWinnerModule())
        .build()
        .inject(this);
    }

    @Override
    protected Presenter<DeckWinnerPresenter> getPresenter() {
        return presenter;
    }

    // activity life cycle methods

    @Override
    protected void onResume() {
        super.onResume();

        if (basePresenter != null) {
            // Runs on every resume. A later call refills the podium, but animationStarted stops a
            // second reveal.
            basePresenter.loadResults();
        }
    }

    /**
     * Setup the activity views
     */
    private void setupViews() {

        // Clears all readiness flags before sound or data can arrive.
        soundLoaded = false;
        dataLoaded = false;
        animationStarted = false;
        placeCount = 2;

        // All podium slots and the rematch area start hidden and appear only through
        // startRevealAnimation.
        binding.firstPlaceLayout.setVisibility(View.GONE);
        binding.secondPlaceLayout.setVisibility(View.GONE);
        binding.thirdPlaceLayout.setVisibility(View.GONE);
        binding.rematchLayout.setVisibility(View.GONE);

        // setup toolbar
        binding.closeIcon.iconImage.setImageResource(R.drawable.ic_close);
        binding.closeIcon.iconImage.setColorFilter(ContextCompat.getColor(DeckWinnerActivity.this,
                R.color.white));
        ViewHelper.tintBackground(DeckWinnerActivity.this, binding.closeIcon.iconBackground, R.color.black_30);

        // setup rematch button
        binding.rematchButton.buttonText.setTextColor(ContextCompat.getColor(DeckWinnerActivity.this,
                R.color.warm_pink));
        binding.rematchButton.buttonText.setText(getResources().getString(R.string.deck_winner_activity_rematch));
        ((GradientDrawable) binding.rematchButton.buttonTop.getBackground()).setColor(
                ContextCompat.getColor(DeckWinnerActivity.this, R.color.white));
        ((GradientDrawable) binding.rematchButton.buttonBottom.getBackground()).setColor(
                ContextCompat.getColor(DeckWinnerActivity.this, R.color.white_two));
    }

    /**
     * Setup the activity clickListeners
     */
    private void setClickListeners() {

        // return
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            /**
             * onClick listener
             *
             * @param view View
             */
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                // Goes through the overridden onBackPressed, so the close button and system back
                // behave the same.
                onBackPressed();
            }
        });

        // return to decks button
        binding.rematchButton.buttonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch event after running the ripple, the same way as the change
                // button on the deck edit screen.
                RippleUtils.animateTouch(binding.rematchButton.buttonTop,
                        binding.rematchButton.buttonLayout, motionEvent, (int) motionEvent.getRawX(),
                        (int) motionEvent.getRawY(), getResources().getDimension(R.dimen._4sdp));
                return true;
            }
        });
        binding.rematchButton.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(DeckWinnerActivity.this, TeamsDecksActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing TeamsDecksActivity in the task is
                // brought to the front and gets the intent, and the activities above it, this one
                // included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Start the sound pool and wait for it to load
     */
    private void loadSound() {
        // Sound is on by default. When it is off, the sound counts as ready and soundPool stays
        // null, so the reveal starts as soon as data arrives and plays nothing.
        if (!PreferenceUtils.getBoolean(this, "PREF_SOUND", true)) {
            soundLoaded = true;
            return;
        }
        soundPool = SoundPoolProvider.create();
        // sound used when the result is shown
        victorySoundId = soundPool.load(this, R.raw.victory, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Marks the sound as ready without checking sampleId or status. If the results are
                // already shown, it starts the reveal here.
                soundLoaded = true;
                if (dataLoaded) {
                    startRevealAnimation();
                }
            }
        });
    }

    /**
     * Start result reveal and play sound if available
     */
    private void startRevealAnimation() {
        // Both readiness paths can call this, so only the first call passes.
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        if (soundPool != null) {
            // Full left and right volume, priority 1, no loop (0) and normal rate (1).
            soundPool.play(victorySoundId, 1, 1, 1, 0, 1);
        }
        // Timeline with getDelay: first place at 500 ms and second at 1500 ms. With three or more
        // teams, third place follows at 2500 ms and rematch at 3500 ms; otherwise rematch appears
        // at 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.firstPlaceLayout.setVisibility(View.VISIBLE);
            }
        }, getDelay(1));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.secondPlaceLayout.setVisibility(View.VISIBLE);
            }
        }, getDelay(3));

        // placeCount comes from showResults, which always runs before this method.
        if (placeCount > 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.thirdPlaceLayout.setVisibility(View.VISIBLE);
                }
            }, getDelay(5));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rematchLayout.setVisibility(View.VISIBLE);
                }
            }, getDelay(7));
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rematchLayout.setVisibility(View.VISIBLE);
                }
            }, getDelay(5));
        }
    }

    /**
     * Each step is 500 ms, so steps 3 gives 1500 ms.
     */
    private int getDelay(int steps) {
        return steps * 500;
    }

    /**
     * Go to the home screen when pressing back
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so back never just closes this screen. It returns to HomeActivity
        // and clears the activities above it.
        Intent intent = new Intent(DeckWinnerActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Release the sound pool resources on destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            // Removes the load listener, so a sound that finishes loading later no longer sets
            // flags or starts the reveal.
            soundPool.setOnLoadCompleteListener(null);
        }
        if (soundPool != null) {
            // Frees the loaded sounds; the field is then set to null.
            soundPool.release();
        }
        soundPool = null;
    }

    @Override
    public void showResults(TeamGameListCollection teamGameListCollection) {
        // Merges rows per team. For rows (id 1, team A, 3), (id 2, team B, 5) and (id 3, team A,
        // 4), the result is A = 7 and B = 5, in order of first appearance.
        List<TeamGame> unique = new ArrayList<>();
        for (int i = 0; i < teamGameListCollection.teamGames.size(); i++) {
            boolean duplicate = false;
            for (int j = 0; j < unique.size(); j++) {
                // Marks the row as a duplicate if its team is already in the list, so only the
                // first row of each team starts an entry.
                if (teamGameListCollection.teamGames.get(i).getTeam_id().equals(unique.get(j).getTeam_id())) {
                    duplicate = true;
                }
            }
            if (!duplicate) {
                // Works on a copy, so the sums never change the rows in teamGameListCollection.
                TeamGame aux = new TeamGame(teamGameListCollection.teamGames.get(i));
                for (int j = 0; j < teamGameListCollection.teamGames.size(); j++) {
                    if (teamGameListCollection.teamGames.get(j).getTeam_id().equals(aux.getTeam_id()) &&
                            aux.getId() != teamGameListCollection.teamGames.get(j).getId()) {
                        aux.setCorrect(aux.getCorrect() + teamGameListCollection.teamGames.get(j).getCorrect());
                    }
                }
                unique.add(aux);
            }


        }

        // Collections.sort is stable, so teams with equal totals keep their order of first
        // appearance in teamGames.
        Collections.sort(unique, new Comparator<TeamGame>() {
            @Override
            public int compare(TeamGame teamGame, TeamGame teamGame2) {
                return compareByCorrect(teamGame, teamGame2);
            }

            private int compareByCorrect(TeamGame a, TeamGame b) {
                // Comparing b with a orders the totals from highest to lowest, for example 7, 5,
                // 2.
                return Integer.valueOf(b.getCorrect()).compareTo(a.getCorrect());
            }
        });

        // Searches the team list for the leader's id to get its icon and name. The slot's colors
        // come from the TeamGame row itself.
        for (int i = 0; i < teamGameListCollection.teams.size(); i++) {
            // unique.get(0) and the unique.get(1) below require at least two distinct teams; with
            // fewer, they throw IndexOutOfBoundsException.
            if (unique.get(0).getTeam_id() == teamGameListCollection.teams.get(i).getId()) {
                binding.firstPlace.teamIcon.setImageResource(getResources().getIdentifier(teamGameListCollection.teams.get(i).getIcon(), "drawable", getPackageName()));
                binding.firstPlace.teamNameText.setText(teamGameListCollection.teams.get(i).getName());
                // Uses the singular string only for exactly 1 word; 0 and 2 or more use the plural
                // string.
                if (unique.get(0).getCorrect() == 1) {
                    binding.firstPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words_single), unique.get(0).getCorrect()));
                } else {
                    binding.firstPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words), unique.get(0).getCorrect()));
                }
                ((GradientDrawable) binding.firstPlace.teamIcon.getBackground()).setStroke((int) getResources().getDimension(R.dimen._5sdp), Color.parseColor(unique.get(0).getColor()));
                // The podium uses a shade of the team's color, while the icons and the place label
                // use the plain color.
                ViewHelper.tintBackground(binding.firstPlace.podium, ColorUtils.shade(Color.parseColor(unique.get(0).getColor()), 0.7f));
                binding.firstPlace.leftIcon.setColorFilter(Color.parseColor(unique.get(0).getColor()));
                binding.firstPlace.rightIcon.setColorFilter(Color.parseColor(unique.get(0).getColor()));
                binding.firstPlace.placeText.setText(getResources().getString(R.string.deck_winner_activity_place_1));
                binding.firstPlace.placeText.setBackgroundColor(Color.parseColor(unique.get(0).getColor()));
                binding.firstPlace.topLeftIcon.setColorFilter(Color.parseColor(unique.get(0).getColor()));
                binding.firstPlace.topRightIcon.setColorFilter(Color.parseColor(unique.get(0).getColor()));
                // Stops at the first team whose id matches.
                break;
            }
        }

        for (int i = 0; i < teamGameListCollection.teams.size(); i++) {
            if (unique.get(1).getTeam_id() == teamGameListCollection.teams.get(i).getId()) {
                binding.secondPlace.teamIcon.setImageResource(getResources().getIdentifier(teamGameListCollection.teams.get(i).getIcon(), "drawable", getPackageName()));
                binding.secondPlace.teamNameText.setText(teamGameListCollection.teams.get(i).getName());
                if (unique.get(1).getCorrect() == 1) {
                    binding.secondPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words_single), unique.get(1).getCorrect()));
                } else {
                    binding.secondPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words), unique.get(1).getCorrect()));
                }
                ((GradientDrawable) binding.secondPlace.teamIcon.getBackground()).setStroke((int) getResources().getDimension(R.dimen._3sdp), Color.parseColor(unique.get(1).getColor()));
                ViewHelper.tintBackground(binding.secondPlace.podium, ColorUtils.shade(Color.parseColor(unique.get(1).getColor()), 0.7f));
                binding.secondPlace.leftIcon.setColorFilter(Color.parseColor(unique.get(1).getColor()));
                binding.secondPlace.rightIcon.setColorFilter(Color.parseColor(unique.get(1).getColor()));
                binding.secondPlace.placeText.setText(getResources().getString(R.string.deck_winner_activity_place_2));
                binding.secondPlace.placeText.setBackgroundColor(Color.parseColor(unique.get(1).getColor()));
                break;
            }
        }

        // Set before the reveal, so startRevealAnimation knows whether to show the third slot and
        // when to show rematch.
        placeCount = unique.size();
        // There are only three slots, so teams ranked fourth or lower are not shown.
        if (unique.size() > 2) {
            for (int j = 0; j < teamGameListCollection.teams.size(); j++) {
                if (unique.get(2).getTeam_id() == teamGameListCollection.teams.get(j).getId()) {
                    binding.thirdPlace.teamIcon.setImageResource(getResources().getIdentifier(teamGameListCollection.teams.get(j).getIcon(), "drawable", getPackageName()));
                    binding.thirdPlace.teamNameText.setText(teamGameListCollection.teams.get(j).getName());
                    if (unique.get(2).getCorrect() == 1) {
                        binding.thirdPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words_single), unique.get(2).getCorrect()));
                    } else {
                        binding.thirdPlace.wordsText.setText(String.format(getResources().getString(R.string.deck_winner_activity_words), unique.get(2).getCorrect()));
                    }
                    ((GradientDrawable) binding.thirdPlace.teamIcon.getBackground()).setStroke((int) getResources().getDimension(R.dimen._3sdp), Color.parseColor(unique.get(2).getColor()));
                    ViewHelper.tintBackground(binding.thirdPlace.podium, ColorUtils.shade(Color.parseColor(unique.get(2).getColor()), 0.7f));
                    binding.thirdPlace.leftIcon.setColorFilter(Color.parseColor(unique.get(2).getColor()));
                    binding.thirdPlace.rightIcon.setColorFilter(Color.parseColor(unique.get(2).getColor()));
                    binding.thirdPlace.placeText.setText(getResources().getString(R.string.deck_winner_activity_place_3));
                    binding.thirdPlace.placeText.setBackgroundColor(Color.parseColor(unique.get(2).getColor()));
                    break;
                }
            }
        }

        // Marks data as ready and starts the reveal only if the sound is also ready; otherwise the
        // load callback starts it.
        dataLoaded = true;
        if (soundLoaded) {
            startRevealAnimation();
        }
    }
}
