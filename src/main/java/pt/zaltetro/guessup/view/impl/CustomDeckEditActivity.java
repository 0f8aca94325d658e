/*
 * Shows one user-made deck, chosen by the integer "id" intent extra, and opens CustomDeckActivity
 * at a page position that depends on which part of the deck was tapped. onCreate binds the layout,
 * styles the views, wires the listeners and subscribes to the app bus. On every resume, and on
 * every DeckChangedEvent from the bus, the presenter is asked to load the deck, and it calls back
 * showCustomDeck. Deleting asks for confirmation, has the presenter delete the deck, and also
 * removes the id from DeckService data and saves it when the Google API client is connected. One
 * shared lastClickTime debounces most taps.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityCustomDeckEditBinding;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerCustomDeckEditComponent;
import pt.zaltetro.guessup.injection.module.CustomDeckEditModule;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.presenter.CustomDeckEditPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.color.ColorUtils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.view.CustomDeckEditView;

/**
 * Custom deck edit screen
 */

public final class CustomDeckEditActivity
		extends BaseMvpActivity<CustomDeckEditPresenter, CustomDeckEditView>
        implements CustomDeckEditView {

	/**
	 * Time of the last accepted tap, from SystemClock.elapsedRealtime. The back, name,
	 * description, change, card and words listeners all share it, so an accepted tap on any of
	 * them blocks all of them for 1000 ms.
	 */
	private long lastClickTime;
	private ActivityCustomDeckEditBinding binding;
	@Inject Presenter<CustomDeckEditPresenter> presenter;
	/**
	 * Set in setupViews and read only on the delete path.
	 */
	private DeckService deckService;
	/**
	 * Bus subscription, kept so onDestroy can dispose it. It stays null when the bus was null in
	 * subscribeToEvents.
	 */
	private Disposable deckChanges;

	// activity life cycle methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before the three calls below, because each of them dereferences
		// it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_deck_edit);
        setupViews();
		setClickListeners();
		// Runs after the views are set up, because a DeckChangedEvent leads to loadDeck and then
		// showCustomDeck, which writes into the bound views.
		subscribeToEvents();
	}

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds the per-screen Dagger component on top of the app component; inject(this) fills
        // the @Inject presenter field.
        DaggerCustomDeckEditComponent.builder()
                .appComponent(appComponent)
                .customDeckEditModule(new CustomDeckEditModule())
                .build()
                .inject(this);
    }

	@Override
	protected Presenter<CustomDeckEditPresenter> getPresenter() {
		// Returns the injected field, which stays null until injectDependencies has run.
		return presenter;
	}

    @Override public void onResume() {
        super.onResume();
        if (basePresenter != null) {
            // Reloads on each resume, so changes made in CustomDeckActivity appear on return.
            // getIntExtra falls back to 0 when the "id" extra is missing.
            basePresenter.loadDeck(getIntent().getIntExtra("id", 0));
        }
    }

    @Override
    protected void onDestroy() {
        if (deckChanges != null) {
            // Stops bus delivery, so no event reaches the presenter after the activity is gone.
            deckChanges.dispose();
        }
        super.onDestroy();
    }

    // public interface methods

    @Override
    public void showCustomDeck(SubCategoryUser subCategoryUser) {
        binding.nameText.setText(subCategoryUser.getName());
        binding.descriptionText.setText(subCategoryUser.getDescription());
        // The count shown is the size of the deck's word list.
        binding.wordCountText.setText(String.valueOf(subCategoryUser.getWords().size()));
        ((GradientDrawable) binding.deckCard.cardBackground.getBackground()).setColor(Color.parseColor(subCategoryUser.realmGet$color()));
        ((GradientDrawable) binding.deckCard.cardShadow.getBackground()).setColor(ColorUtils.shade(Color.parseColor(subCategoryUser.realmGet$color()), 0.4f));
        ((GradientDrawable) binding.changeButton.buttonBottom.getBackground()).setColor(ContextCompat.getColor(CustomDeckEditActivity.this, R.color.warm_pink_dark));
        ((GradientDrawable) binding.changeButton.buttonTop.getBackground()).setColor(ContextCompat.getColor(CustomDeckEditActivity.this, R.color.warm_pink));
        // Looks up a drawable whose name equals the deck's cover string. getIdentifier returns 0
        // when no drawable has that name.
        int icon = getResources().getIdentifier(subCategoryUser.getCover(), "drawable", getPackageName());
        binding.deckCard.cardImage.setImageResource(icon);
    }

    @Override
    public void finishWithDeleted() {
        // Hands result code 1 to the activity that started this one for a result, then closes.
        setResult(1);
        finish();
    }

    // private methods

    /**
     * Setup the activity views
     */
    private void setupViews() {
        binding.changeButton.buttonText.setText(getResources().getString(R.string.custom_deck_edit_activity_change));
        binding.titleText.setText(getResources().getString(R.string.custom_deck_edit_activity_title));
        ((GradientDrawable) binding.detailsCard.getBackground()).setColor(ContextCompat.getColor(CustomDeckEditActivity.this, R.color.white));
        ((GradientDrawable) binding.detailsCard.getBackground()).setStroke(
                (int) getResources().getDimension(R.dimen._1sdp),
                ContextCompat.getColor(CustomDeckEditActivity.this, R.color.pale_lilac));
        // Takes the DeckService singleton that the delete path uses.
        deckService = DeckService.getInstance();
    }

    /**
     * Setup the activity clickListeners
     */
    private void setClickListeners(){

        /**
         * Return button
         */
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            /**
             * onClick listener
             *
             * @param view View
             */
            @Override
            public void onClick(View view) {
                // Debounce: with lastClickTime at 10000, a tap at 10600 gives 600 < 1000 and is
                // ignored, while a tap at 11100 is accepted and becomes the new lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                finish();
            }
        });

        /**
         * delete deck
         */
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            /**
             * onClick listener
             *
             * @param view View
             */
            @Override
            public void onClick(View view) {
                // Confirmation dialog; the first listener runs the deletion and the second only
                // dismisses.
                DialogUtils.createDialog(CustomDeckEditActivity.this, R.string.custom_deck_edit_activity_delete_title,
                        R.string.custom_deck_edit_activity_delete_message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (basePresenter != null) {
                            // The presenter deletes by the same "id" extra. This happens even when
                            // no cloud save follows.
                            basePresenter.deleteDeck(getIntent().getIntExtra("id", 0));
                            // The cloud copy is updated only when the client exists and is
                            // connected. Otherwise only the presenter's deletion takes effect.
                            if (deckService != null && App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
                                // The id is removed from the saved data before save, so the
                                // saved game no longer holds the deck.
                                deckService.getData().removeDeck(getIntent().getIntExtra("id", 0));
                                // Saves the modified DeckService data through the connected
                                // client.
                                deckService.save(null, App.getInstance().getGoogleApiClient());
                            }
                        }
                        // The dialog is dismissed whether or not the deletion ran.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true).show();
            }
        });
        binding.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                // Each of these listeners opens CustomDeckActivity for the same deck. The
                // "position" extra varies by target: 0 for the name, 1 for the description, 2 for
                // the change button and the card, 3 for the words.
                Intent intent = new Intent(CustomDeckEditActivity.this, CustomDeckActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                intent.putExtra("position", 0);
                CustomDeckEditActivity.this.startActivity(intent);
            }
        });

        binding.descriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(CustomDeckEditActivity.this, CustomDeckActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                intent.putExtra("position", 1);
                CustomDeckEditActivity.this.startActivity(intent);
            }
        });

        // Runs the ripple on every touch event and returns true. That consumes the event before
        // the view's own touch handling, so the click listener below fires only if
        // RippleUtils.animateTouch raises the click itself.
        binding.changeButton.buttonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                RippleUtils.animateTouch(binding.changeButton.buttonTop,
                        binding.changeButton.buttonLayout, motionEvent, (int) motionEvent.getRawX(),
                        (int) motionEvent.getRawY(), getResources().getDimension(R.dimen._4sdp));
                return true;
            }
        });

        binding.changeButton.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                // The debounce time is recorded at once, but CustomDeckActivity starts 150 ms
                // later through a Handler on the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CustomDeckEditActivity.this, CustomDeckActivity.class);
                        intent.putExtra("id", getIntent().getIntExtra("id", 0));
                        intent.putExtra("position", 2);
                        CustomDeckEditActivity.this.startActivity(intent);
                    }
                }, 150);
            }
        });
        binding.deckCard.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(CustomDeckEditActivity.this, CustomDeckActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                intent.putExtra("position", 2);
                CustomDeckEditActivity.this.startActivity(intent);
            }
        });
        binding.wordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(CustomDeckEditActivity.this, CustomDeckActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                intent.putExtra("position", 3);
                CustomDeckEditActivity.this.startActivity(intent);
            }
        });
    }

	private void subscribeToEvents() {
	    // Without a bus no subscription is made, deckChanges stays null, and the screen only
	    // refreshes in onResume.
	    if (App.getInstance().getBus() == null) {
	        return;
        }
		// The subscription is made on the io scheduler and delivery happens on the main thread, so
		// loadDeck and the view updates it causes run on the UI thread.
		deckChanges = App.getInstance().getBus().toObservable()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Every other event type on the bus is ignored.
                if (o instanceof CoinEvents.DeckChangedEvent && basePresenter != null) {
	                basePresenter.loadDeck(getIntent().getIntExtra("id", 0));
                }

            }
        });
	}
}
