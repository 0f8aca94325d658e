/*
 * Runs a four-page deck wizard in a swipeable ViewPager. It creates a user deck, or edits one when
 * the intent has an "id" extra. In create mode the adapter is built at once. In edit mode,
 * onResume asks the presenter to load the deck, and onDeckEdited rebuilds the adapter around it.
 * Every page change goes through updatePageTitle, which rechecks validation to set the allowed
 * swipe direction, the next button's alpha and the texts. The next button validates, then advances
 * or saves through the presenter and, when the Google API client is connected, through
 * DeckService; onDeckSaved logs an analytics event and closes.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.adapter.DeckAdapter;
import pt.zaltetro.guessup.callback.adapter.DeckAdapterListener;
import pt.zaltetro.guessup.databinding.ActivityCustomDeckBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerCustomDeckComponent;
import pt.zaltetro.guessup.injection.module.CustomDeckModule;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.presenter.DeckModel;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.Utils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.pager.SwipeableViewPager;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.view.DeckView;

public final class CustomDeckActivity extends BaseMvpActivity<DeckModel, DeckView> implements DeckView {

	/**
	 * Injected in injectDependencies and handed to the base class through getPresenter. Calls go
	 * through the inherited basePresenter, which is null-checked before each use.
	 */
	@Inject
	Presenter<DeckModel> presenter;

	private ActivityCustomDeckBinding binding;

	private DeckAdapter adapter;

	private boolean editing;
	private Toast toast;
	private DeckService deckService;
	/**
	 * Shared by the back and next buttons, so a click on either within one second of an accepted
	 * click on the other is also ignored.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_deck);
		// Must run before the editing check below, because it sets editing from the intent.
		setupViews();
		if (!editing) {
			adapter = new DeckAdapter(binding.viewPager.getContext());
			setupAdapter();
		}
		setupListeners();
	}

	@Override
	protected void injectDependencies(AppComponent appComponent) {
		DaggerCustomDeckComponent
				.builder()
				.appComponent(appComponent)
				.customDeckModule(new CustomDeckModule())
				.build()
				.inject(this);
	}

	@Override
	protected Presenter<DeckModel> getPresenter() {
		return presenter;
	}

	@Override
	public void onBackPressed() {
		// Title and message depend on whether an "id" extra exists. The positive action only
		// finishes the activity and saves nothing.
		DialogUtils.createDialog(this,
				!getIntent().hasExtra("id")
						? R.string.custom_deck_activity_exit_title
						: R.string.custom_deck_edit_activity_exit_title,
				!getIntent().hasExtra("id")
						? R.string.custom_deck_activity_exit_message
						: R.string.custom_deck_edit_activity_exit_message,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}, null, true)
				.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (editing && basePresenter != null) {
			// Runs on every resume, not only the first, so each return to this screen requests the
			// deck again.
			basePresenter.loadDeck(getIntent().getIntExtra("id", 0));
		}
	}

	private void setupViews() {
		editing = getIntent().hasExtra("id");
		// In create mode the button starts dimmed because page 0 has no name yet. Alpha is only a
		// visual cue: clicks still go through canProceed.
		binding.nextButton.setAlpha(editing ? 1f : 0.5f);
		binding.bottomBar.buttonText.setText(!editing
				? getResources().getString(R.string.custom_deck_activity_next)
				: getResources().getString(R.string.custom_deck_edit_activity_save));
		deckService = DeckService.getInstance();
	}

	private void setupAdapter() {
		adapter.setListener(new DeckAdapterListener() {
			@Override
			public void onTextChanged(String deckName) {
				boolean shouldDeny = Utils.isEmpty(deckName);
				binding.nextButton.setAlpha(shouldDeny ? 0.5f : 1f);
				// An empty name dims the button and limits swiping to SwipeDirection.left until
				// text is entered.
				setSwipeDirection(shouldDeny ? SwipeableViewPager.SwipeDirection.left : SwipeableViewPager.SwipeDirection.all);
			}

			@Override
			public void onWordCountChanged(int wordCount) {
				boolean shouldDeny = wordCount == 0;
				binding.nextButton.setAlpha(shouldDeny ? 0.5f : 1f);
				setSwipeDirection(shouldDeny ? SwipeableViewPager.SwipeDirection.left : SwipeableViewPager.SwipeDirection.all);
			}
		});
		binding.viewPager.setAdapter(adapter);
		// The starting page comes from the "position" extra and defaults to page 0.
		binding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
		// Drops the last adapter's page listeners; the indicator adds its own again below.
		binding.viewPager.clearOnPageChangeListeners();
		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updatePageTitle(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		binding.pageIndicator.setViewPager(binding.viewPager);
		// The page listener was added after setCurrentItem, so the starting page's title, alpha
		// and swipe state are applied here by hand.
		updatePageTitle(binding.viewPager.getCurrentItem());
	}

	private void setupListeners() {
		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Preventing multiple clicks, using threshold of 1 second
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();

				onBackPressed();
			}
		});
		binding.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing true makes the first failing check show its toast.
				if (canProceed(true)) {
					// When editing, the deck is saved from any page instead of advancing.
					if (editing) {
						// Preventing multiple clicks, using threshold of 1 second
						if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
							return;
						}
						lastClickTime = SystemClock.elapsedRealtime();

						if (basePresenter != null) {
							basePresenter.saveDeck(adapter.buildDeck());
							// The synced copy is updated only when the client exists and is
							// connected. Otherwise only the presenter save happens.
							if (deckService != null && App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
								if(editing) {
									// The old entry is removed by id before the rebuilt deck is
									// added, so the edit replaces it instead of duplicating it.
									deckService.getData().removeDeck(getIntent().getIntExtra("id", 0));
								}
								deckService.getData().addDeck(adapter.buildDeck());
								deckService.save(null, App.getInstance().getGoogleApiClient());
							}
						}
						return;
					}
					// Index 3 is the last of the four pages. In create mode, saving happens only
					// there.
					if (binding.viewPager.getCurrentItem() == 3) {
						// Preventing multiple clicks, using threshold of 1 second
						if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
							return;
						}
						lastClickTime = SystemClock.elapsedRealtime();

						if (basePresenter != null) {
							basePresenter.saveDeck(adapter.buildDeck());
							if (deckService != null && App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
								if(editing) {
									deckService.getData().removeDeck(getIntent().getIntExtra("id", 0));
								}
								deckService.getData().addDeck(adapter.buildDeck());
								deckService.save(null, App.getInstance().getGoogleApiClient());
							}
						}
						return;
					}
					// Otherwise the pager advances one page with animation, and onPageSelected
					// then refreshes the page state.
					binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
				}
			}
		});
	}

	@Override
	public void onDeckEdited(SubCategoryUser deck) {
		// setupAdapter clears and re-adds the page listeners, so rebuilding the adapter here does
		// not stack duplicate callbacks.
		adapter = new DeckAdapter(binding.viewPager.getContext(), deck);
		setupAdapter();
	}

	@Override
	public void onDeckSaved(SubCategoryUser deck) {
		Bundle params = new Bundle();
		params.putString("name", deck.getName());
		FirebaseAnalytics.getInstance(this).logEvent("create_custom_deck", params);

		finish();
	}

	/**
	 * Page 0 needs a name and page 1 a description. Page 2 has no rule. Page 3 checks words, then
	 * name, then description, and stops at the first failure. Example: on page 3 with words and a
	 * name but a blank description, only the empty-description toast shows.
	 */
	private boolean canProceed(boolean shouldShowToast) {
		if (binding.viewPager.getCurrentItem() == 0
				&& !validateName(shouldShowToast)) return false;

		if (binding.viewPager.getCurrentItem() == 1
				&& !validateDescription(shouldShowToast)) return false;
		if (binding.viewPager.getCurrentItem() == 3) {
			if (!validateWords(shouldShowToast)) return false;
			if (!validateName(shouldShowToast)) return false;
			if (!validateDescription(shouldShowToast)) return false;
		}
		return true;
	}

	private boolean validateName(boolean shouldShowToast) {
		// Null is rejected before Utils.isEmpty is called. Both cases show the same toast.
		if (adapter.getDeck().getName() == null) {
			if (shouldShowToast)
				showToast(getResources().getString(R.string.custom_deck_activity_empty_name));
			return false;
		}
		if (Utils.isEmpty(adapter.getDeck().getName())) {
			if (shouldShowToast)
				showToast(getResources().getString(R.string.custom_deck_activity_empty_name));
			return false;
		}
		return true;
	}

	private boolean validateDescription(boolean shouldShowToast) {
		if (adapter.getDeck().getDescription() == null) {
			if (shouldShowToast)
				showToast(getResources().getString(R.string.custom_deck_activity_empty_description));
			return false;
		}
		if (Utils.isEmpty(adapter.getDeck().getDescription())) {
			if (shouldShowToast)
				showToast(getResources().getString(R.string.custom_deck_activity_empty_description));
			return false;
		}
		return true;
	}

	private boolean validateWords(boolean shouldShowToast) {
		if (adapter.getWordCount() == 0) {
			if (shouldShowToast)
				showToast(getResources().getString(R.string.custom_deck_activity_empty_word));
			return false;
		}
		return true;
	}

	private void updatePageTitle(int position) {
		// The keyboard is hidden on every page change, before the page's state is set.
		Utils.hideKeyboard(this, binding.contentLayout);
		switch (position) {
			case 0:
				if (canProceed(false)) {
					setSwipeDirection(SwipeableViewPager.SwipeDirection.all);
					binding.nextButton.setAlpha(1f);
				} else {
					// On page 0 an invalid name blocks swiping entirely. Page 1 still allows
					// SwipeDirection.left when invalid.
					setSwipeDirection(SwipeableViewPager.SwipeDirection.none);
					binding.nextButton.setAlpha(0.5f);
				}
				binding.titleText.setText(getResources().getString(R.string.custom_deck_activity_title_page_2));
				binding.bottomBar.buttonText.setText(!editing
						? getResources().getString(R.string.custom_deck_activity_next)
						: getResources().getString(R.string.custom_deck_edit_activity_save));
				break;
			case 1:
				if (canProceed(false)) {
					setSwipeDirection(SwipeableViewPager.SwipeDirection.all);
					binding.nextButton.setAlpha(1f);
				} else {
					setSwipeDirection(SwipeableViewPager.SwipeDirection.left);
					binding.nextButton.setAlpha(0.5f);
				}
				binding.titleText.setText(getResources().getString(R.string.custom_deck_activity_title_page_3));
				binding.bottomBar.buttonText.setText(!editing
						? getResources().getString(R.string.custom_deck_activity_next)
						: getResources().getString(R.string.custom_deck_edit_activity_save));
				break;
			case 2:
				// Page 2 sets no swipe direction or alpha, so the values from the page just left
				// stay in effect.
				binding.titleText.setText(getResources().getString(R.string.custom_deck_activity_title_page_4));
				binding.bottomBar.buttonText.setText(!editing
						? getResources().getString(R.string.custom_deck_activity_next)
						: getResources().getString(R.string.custom_deck_edit_activity_save));
				break;
			case 3:
				// Swiping is always allowed here, but the button stays dimmed until words, name
				// and description all pass.
				binding.nextButton.setAlpha(canProceed(false) ? 1f : 0.5f);
				setSwipeDirection(SwipeableViewPager.SwipeDirection.all);
				binding.titleText.setText(getResources().getString(R.string.custom_deck_activity_title_page_5));
				binding.bottomBar.buttonText.setText(!editing
						? getResources().getString(R.string.custom_deck_activity_finish)
						: getResources().getString(R.string.custom_deck_edit_activity_save));
				break;
		}
	}

	private void setSwipeDirection(SwipeableViewPager.SwipeDirection swipeDirection) {
		binding.viewPager.setAllowedSwipeDirection(swipeDirection);
	}

	private void showToast(String message) {
		// The previous toast is cancelled so quick repeated failures replace each other instead of
		// queuing.
		if (toast != null)
			toast.cancel();
		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
