/*
 * Runs the in-app store screen. It sells coin packs, a VIP subscription and ad removal through the
 * Checkout billing library, and offers free-coin actions such as rewarded videos, social follows
 * and a share. onCreate wires everything in a fixed order, and each list row carries a string id
 * that handleItemAction routes to a purchase, a video, a link or a share. Callbacks from billing,
 * inventory loads, the ad listener, the share dialog, the event bus and onActivityResult report
 * coins to the presenter and change the enabled and price fields of matching rows. A shared
 * lastClickTime debounces taps, and purchasePayload ties each purchase result to its request.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.TouchEventHook;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

import java.security.SecureRandom;
import java.util.Calendar;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import permissions.dispatcher.PermissionRequest;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.ads.AdManager;
import pt.zaltetro.guessup.bus.events.CoinEvents.CoinEvent;
import pt.zaltetro.guessup.databinding.ActivityStoreBinding;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerStoreComponent;
import pt.zaltetro.guessup.injection.module.StoreModule;
import pt.zaltetro.guessup.items.StoreFreeCoinsItem;
import pt.zaltetro.guessup.items.StoreHeader;
import pt.zaltetro.guessup.items.StoreItem;
import pt.zaltetro.guessup.items.StoreRestoreItem;
import pt.zaltetro.guessup.presenter.StoreView;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.AppUtils;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.date.DateUtil;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.network.NetworkUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.StoreViewContract;

/**
 * View side of the store: it sends rewards and purchases to basePresenter (addCoins, activateVip,
 * setShowAds, resetVip) and gets user data back through the StoreViewContract callbacks further
 * down.
 */
public final class StoreActivity
					extends BaseMvpActivity<StoreView, StoreViewContract>
					implements StoreViewContract {
				
	/**
	 * Filled by injectDependencies and handed to the base class through getPresenter; the rest of
	 * the code calls basePresenter and null-checks it at every use.
	 */
	@Inject
	Presenter<StoreView> presenter;


	// data binding
	private ActivityStoreBinding binding;
	// analytics
	private FirebaseAnalytics analytics;
	// billing
	private ActivityCheckout billingProcessor;
	/**
	 * Holds the Inventory from the latest refreshPurchases or consumePendingPurchases call; each
	 * of those calls replaces it with a fresh one.
	 */
	private Inventory purchaseSession;
	// random
	private SecureRandom random;
	// billing variable
	private String purchasePayload;
	// fast adapter
	private FastItemAdapter adapter;
	// User tracking
	private DeckService deckService;
	// facebook
	private CallbackManager callbackManager;
	/**
	 * Share results reach the callback registered in setupFacebook only because onActivityResult
	 * forwards every result to callbackManager.
	 */
	private ShareDialog shareDialog;
	// sound
	private SoundPool soundPool;
	/**
	 * Sample id returned by SoundPool.load in setupSound; play uses it only after soundLoaded has
	 * turned true.
	 */
	private int soundId;
	/**
	 * Read once from PREF_SOUND (default true) in setupViews; when false, setupSound never creates
	 * the pool, so soundPool stays null.
	 */
	private boolean soundEnabled;
	/**
	 * Set by the pool's load-complete listener; the purchase sound plays only when both this flag
	 * and soundEnabled are true.
	 */
	private boolean soundLoaded;
	// rewarded videos
	private boolean videoRequested;
	// if piracy is detected
	private boolean piracyDetected;
	// area to make sure clicks dont happen too quickly
	private long lastClickTime;
	// piracy checker
	private PiracyChecker piracyChecker;
	// promotion showed
	private boolean promotionShown;
	// open with vip
	private boolean openedWithVip;
	// toast
	private Toast toast;
	// vip purchased
	private boolean vipPurchased;
	// coin events
	private Disposable coinEvents;



	/**
	 * The order matters: setupViews fills random, deckService and the flags used later,
	 * setupAdapter creates the adapter that populateItems fills, and setupBilling starts inventory
	 * loads whose callbacks walk those rows. If setupViews returns early because Play services are
	 * missing, the remaining steps still run with those fields at their Java defaults (random and
	 * deckService null, soundEnabled false).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// databinding
		binding = DataBindingUtil.setContentView(this, R.layout.activity_store);
		// setup views
		setupViews();
		// setup rewarded video
		setupRewardedVideo();
		// setup analytics
		setupAnalytics();
		// setup facebook
		setupFacebook();
		// setup coin purchase events
		setupCoinEvents();
		// setup adapter
		setupAdapter();
		// populate list
		populateItems();
		// setup clicks
		setupClickListeners();
		// setup billing
		setupBilling();
		// sound
		setupSound();
	}



	/**
	 * Builds a StoreComponent on top of the app-wide component with a new StoreModule and injects
	 * this activity, which fills the presenter field.
	 */
	@Override
	protected void injectDependencies(AppComponent appComponent) {
		DaggerStoreComponent.builder().appComponent(appComponent).storeModule(new StoreModule()).build().inject(this);
	}



	@Override
	protected Presenter<StoreView> getPresenter() {
		return presenter;
	}



	@Override
	protected void onResume() {
		// Reloads the user each time the screen comes to the front, so the coin count and VIP
		// state are redrawn after returning from a link, a video or a billing screen.
		super.onResume();
		// update UI
		if (basePresenter != null) {
			basePresenter.loadUser();
		}
	}



	@Override
	public void onBackPressed() {
		// Result code 1 tells the caller that a VIP subscription was bought during this visit;
		// otherwise no result is set. The super implementation is not called; the activity just
		// finishes.
		if (vipPurchased) {
			setResult(1);
		}
		finish();
	}



	/**
	 * Recolours the header shapes; the casts need those backgrounds to be GradientDrawable
	 * instances, or a ClassCastException is thrown here.
	 */
	private void setupViews() {
		// update views header box
		((GradientDrawable) binding.header.coinsBackground.getBackground()).setColor(ContextCompat.getColor(this, R.color.green_store));
		ViewHelper.applyColor(this, binding.header.coinsText, R.color.lightish_blue);
		((GradientDrawable) binding.header.vipButton.getBackground()).setColor(ContextCompat.getColor(this, R.color.lightish_blue));
		((GradientDrawable) binding.header.vipButton.getBackground()).setStroke((int) getResources().getDimension(R.dimen._1sdp), ContextCompat.getColor(this, R.color.lightish_blue));

		// google play services unavailable ?
		if (!AppUtils.isGooglePlayServicesAvailable(this)) {
			// The listener passed here finishes the activity, so the store closes when the
			// dialog's button is pressed.
			DialogUtils.createDialog(this, R.string.store_activity_error_google_services_title, R.string.store_activity_error_google_services_message, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// close store activity
					finish();
				}
			}, null, false).show();
			// Returning here skips all initialisation below: random, deckService and piracyChecker
			// stay null and soundEnabled stays false, which makes setupSound skip the pool.
			return;
		}

		// initialize
		random = new SecureRandom();
		// Shared DeckService instance used by updateUserTracking to save the user.
		deckService = DeckService.getInstance();
		// Flags are reset for each new activity instance; promotionShown and vipPurchased gate
		// one-time actions in showUserData and onBackPressed.
		piracyDetected = false;
		videoRequested = false;
		promotionShown = false;
		openedWithVip = false;
		vipPurchased = false;
		soundLoaded = false;
		// The sound preference is read only here, so changing it while the store is open has no
		// effect until the activity is created again.
		soundEnabled = PreferenceUtils.getBoolean(this, "PREF_SOUND", true);

		// setup piracy
		piracyChecker = new PiracyChecker(this).enableUnauthorizedAppsCheck(true).callback(new PiracyCheckerCallback() {
			@Override
			public void allow() {
				// suposed only to be called if there is no pirated versions
				piracyDetected = false;
			}

			@Override
			public void dontAllow(PiracyCheckerError piracyCheckerError, PirateApp pirateApp) {
				// suposed only to be called if there is pirated versions
				piracyDetected = true;
			}
		});
		// Starts the check; its outcome arrives through the callback above, and onDestroy releases
		// the checker.
		piracyChecker.start();
	}



	/**
	 * Connects the app-wide AdManager, when one exists, to the watch-video row. Each callback
	 * switches to the UI thread with runOnUiThread because adapter rows and their change
	 * notifications are touched there.
	 */
	private void setupRewardedVideo() {
		// check if rewarded video exists
		if (App.getInstance().getAdManager() == null)
			return;

		// set listener
		App.getInstance().getAdManager().setListener(new AdManager.AdListener() {
			@Override
			public void onVideoLoaded() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// loop through all items
						for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
							// Finds the first StoreItem with id coin_watch_video, enables it and
							// refreshes only that position; if the list has no such row, nothing
							// changes.
							IItem item = adapter.getAdapterItem(i);

							if (item instanceof StoreItem) {
								StoreItem storeItem = (StoreItem) item;

								if (!storeItem.id.equals("coin_watch_video")) {
									continue;
								}

								// set item enabled
								storeItem.enabled = true;

								// update UI
								adapter.notifyAdapterItemChanged(i);

								break;
							}
						}
					}
				});
			}



			@Override
			public void onVideoOpened() {
				// not needed
			}



			@Override
			public void onVideoRewarded(boolean success, final int amount) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (success && basePresenter != null) {
							basePresenter.addCoins("coin_watch_video", amount);
						}
					}
				});

			}



			@Override
			public void onVideoClosed() {
				// not needed
			}



			@Override
			public void onVideoFailed() {
				// Disables the watch-video row so it cannot be tapped again until a later
				// onVideoLoaded enables it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// loop through all items
						for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
							IItem item = adapter.getAdapterItem(i);

							if (item instanceof StoreItem) {
								StoreItem storeItem = (StoreItem) item;

								if (!storeItem.id.equals("coin_watch_video")) {
									continue;
								}

								// set item disabled
								storeItem.enabled = false;

								// update UI
								adapter.notifyAdapterItemChanged(i);

								break;
							}
						}

						// videoRequested is only set by requestVideo, so a failed background
						// preload stays silent and the toast appears only after the user has asked
						// for a video.
						if (videoRequested) {
							// show toast only if requested
							showToast(getResources().getString(R.string.video_not_available), Toast.LENGTH_SHORT);
						}
					}
				});
			}
		});
		// Loading starts after the listener is registered, so the loaded or failed callback has a
		// receiver.
		App.getInstance().getAdManager().loadVideo();
	}



	/**
	 * analytics is used by the bus subscription, the purchase flow and startPurchase without a
	 * null check, so it must be set before any of those fire.
	 */
	private void setupAnalytics() {
		// Obtain the FirebaseAnalytics instance.
		analytics = FirebaseAnalytics.getInstance(this);
	}



	private void setupFacebook() {
		// initialize
		callbackManager = CallbackManager.Factory.create();
		// The dialog needs a CallbackManager: share outcomes are delivered to the callback below
		// only when onActivityResult passes results into it.
		shareDialog = new ShareDialog(this);

		// register callback
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				// loop through all items
				for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
					// On a completed share every StoreItem with id coin_share_facebook is disabled
					// and its coins credited; the loop does not stop at the first match.
					IItem item = adapter.getAdapterItem(i);

					if (item instanceof StoreItem) {
						StoreItem storeItem = (StoreItem) item;

						if (!storeItem.id.equals("coin_share_facebook")) {
							continue;
						}

						// set item disabled
						storeItem.enabled = false;

						// update presenter
						if (basePresenter != null) {
							basePresenter.addCoins(storeItem.id, storeItem.coins);
						}

						// update UI
						adapter.notifyAdapterItemChanged(i);
					}
				}
			}



			// Cancelled and failed shares give no coins and leave the row as it was.
			@Override
			public void onCancel() {
				// Do nothing
			}



			@Override
			public void onError(FacebookException error) {
				// Do nothing
			}
		});
	}



	/**
	 * Without a bus, no subscription is made and coinEvents stays null, which onDestroy handles.
	 * Events are observed on the main thread, so the consumer can change adapter rows directly;
	 * the Disposable is kept for onDestroy.
	 */
	private void setupCoinEvents() {
		// check if dependency exists
		if (App.getInstance().getBus() == null)
			return;

		// listen to events
		coinEvents = App.getInstance().getBus().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object event) throws Exception {
				// listen to coin events
				if (event instanceof CoinEvent.PurchaseStarted) {
					// PurchaseStarted enables the watch-video row; CoinsEarned and PurchaseFailed
					// both disable it again.
					setWatchVideoEnabled(true);
				} else if (event instanceof CoinEvent.CoinsEarned) {
					// send analytics event
					Bundle params = new Bundle();
					// Logs earn_virtual_currency with the earned amount as text, e.g. "50" for 50
					// coins, then credits that amount under the event's own item id.
					params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins");
					params.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(((CoinEvent.CoinsEarned) event).amount));
					analytics.logEvent("earn_virtual_currency", params);

					setWatchVideoEnabled(false);

					if (basePresenter != null) {
						basePresenter.addCoins(((CoinEvent.CoinsEarned) event).itemId, ((CoinEvent.CoinsEarned) event).amount);
					}
				} else if (event instanceof CoinEvent.PurchaseFailed) {
					setWatchVideoEnabled(false);
				}
			}
		});
	}



	/**
	 * Each hook pairs a view finder (onBind) with a handler: onBind returns the view to listen on
	 * only for its own ViewHolder type and null for every other row, so each hook fires only on
	 * that row type.
	 */
	private void setupAdapter() {
		// construct adapter
		adapter = new FastItemAdapter<>();

		// listen to touch events
		adapter.withEventHook(new TouchEventHook() {
			@Override
			public boolean onTouch(View v, MotionEvent event, int position, FastAdapter adapter, IItem item) {
				// is it enabled?
				if (!((StoreItem) item).enabled)
					return false;

				// arguments
				final View backView = v.findViewById(R.id.item_button_head);
				// Disabled rows returned false above, leaving the touch unhandled; enabled rows
				// animate a ripple from the raw screen point of the touch and return true to
				// consume it.
				final View foreView = v;
				final int rawX = (int) event.getRawX();
				final int rawY = (int) event.getRawY();
				final float borderRadius = getResources().getDimension(R.dimen._4sdp);

				RippleUtils.animateTouch(backView, foreView, event, rawX, rawY, borderRadius);

				return true;
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreItem.StoreItemViewHolder) {
					return ((StoreItem.StoreItemViewHolder) viewHolder).binding.itemButton.buttonBody;
				}

				return null;
			}
		});
		// Same ripple behaviour for the VIP header row, which checks StoreHeader's own enabled
		// flag.
		adapter.withEventHook(new TouchEventHook() {
			@Override
			public boolean onTouch(View v, MotionEvent event, int position, FastAdapter adapter, IItem item) {
				// is it enabled?
				if (!((StoreHeader) item).enabled)
					return false;

				// arguments
				final View backView = v.findViewById(R.id.item_button_head);
				final View foreView = v;
				final int rawX = (int) event.getRawX();
				final int rawY = (int) event.getRawY();
				final float borderRadius = getResources().getDimension(R.dimen._4sdp);

				RippleUtils.animateTouch(backView, foreView, event, rawX, rawY, borderRadius);

				return true;
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreHeader.StoreHeaderViewHolder) {
					return ((StoreHeader.StoreHeaderViewHolder) viewHolder).binding.itemButton.buttonBody;
				}

				return null;
			}
		});
		adapter.withEventHook(new ClickEventHook() {
			@Override
			public void onClick(View v, int position, FastAdapter adapter, final IItem item) {
				// is it enabled?
				if (!((StoreItem) item).enabled)
					return;

				// One-second debounce shared through lastClickTime by every click hook and the
				// cancel-VIP button: a tap at 5000 ms is taken, one at 5600 ms is dropped (600 <
				// 1000), and one at 6100 ms goes through.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();

				// postponed for smoother animations
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Runs 150 ms after the tap so the ripple can play first; it uses the item
						// captured at tap time.
						handleItemAction(((StoreItem) item).id);
					}
				}, 150);
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreItem.StoreItemViewHolder) {
					return ((StoreItem.StoreItemViewHolder) viewHolder).binding.itemButton.buttonBody;
				}

				return null;
			}
		});
		// Header click path: same enabled check, debounce and delay as the coin rows, sending the
		// header's id into handleItemAction.
		adapter.withEventHook(new ClickEventHook() {
			@Override
			public void onClick(View v, int position, FastAdapter adapter, final IItem item) {
				// is it enabled?
				if (!((StoreHeader) item).enabled)
					return;

				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();

				// postponed for smoother animations
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						handleItemAction(((StoreHeader) item).id);
					}
				}, 150);
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreHeader.StoreHeaderViewHolder) {
					return ((StoreHeader.StoreHeaderViewHolder) viewHolder).binding.itemButton.buttonBody;
				}

				return null;
			}
		});
		// The free-coins row has no enabled check, so it responds whenever the debounce allows.
		adapter.withEventHook(new ClickEventHook() {
			@Override
			public void onClick(View v, int position, FastAdapter adapter, final IItem item) {
				// timeout
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				lastClickTime = SystemClock.elapsedRealtime();

				// postponed for smoother animations
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						handleItemAction(((StoreFreeCoinsItem) item).id);
					}
				}, 150);
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreFreeCoinsItem.StoreFreeCoinsViewHolder) {
					return ((StoreFreeCoinsItem.StoreFreeCoinsViewHolder) viewHolder).binding.itemLayout;
				}

				return null;
			}
		});
		// Restore button: no debounce; offline taps do nothing, otherwise owned purchases are
		// queried again through consumePendingPurchases.
		adapter.withEventHook(new ClickEventHook() {
			@Override
			public void onClick(View v, int position, FastAdapter adapter, IItem item) {
				// needs internet connection
				if (!NetworkUtils.isConnected(StoreActivity.this))
					return;

				// restore purchases
				consumePendingPurchases();
			}



			@Override
			public View onBind(RecyclerView.ViewHolder viewHolder) {
				if (viewHolder instanceof StoreRestoreItem.StoreRestoreViewHolder) {
					return ((StoreRestoreItem.StoreRestoreViewHolder) viewHolder).binding.restoreButton;
				}

				return null;
			}
		});

		// initialize recycler view
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(adapter);
	}



	/**
	 * Row order matters: the VIP header sits at 0, free coins at 1, coin packs at 2 to 4, no_ads
	 * at 5 only while ads are on, and the restore row last. Paid rows start disabled;
	 * refreshPurchases later sets their store price and enabled state.
	 */
	private void populateItems() {
		// fill recyclerView
		adapter.add(new StoreHeader().withId("vip_1_month").withIcon(R.drawable.diamond).withPrice(299).withCoins(-2).withTitle(getResources().getString(R.string.store_activity_option_vip)).withSeparator(false).withLast(false).withEnabled(false));
		// The only row in this list that starts enabled, since it needs no billing data.
		adapter.add(new StoreFreeCoinsItem().withId("free_coins").withIcon(R.drawable.icon_store_freecoins).withPrice(0).withCoins(-2).withTitle(getResources().getString(R.string.store_activity_option_free_coins)).withSeparator(true).withLast(false).withEnabled(true));
		adapter.add(new StoreItem().withId("coin_200").withIcon(R.drawable.coins_200).withPrice(99).withCoins(200).withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins), 200)).withMessage(getResources().getString(R.string.store_activity_option_4_message)).withSeparator(true).withLast(false).withPromotion(false, 0).withEnabled(false));
		adapter.add(new StoreItem().withId("coin_500").withIcon(R.drawable.coins_500).withPrice(199).withCoins(500).withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins), 500)).withMessage(getResources().getString(R.string.store_activity_option_5_message)).withSeparator(true).withLast(false).withPromotion(false, 0).withEnabled(false));
		// coin_1000 is marked last only when the ads preference is already false, that is when no
		// no_ads row follows, so exactly one row closes the group.
		adapter.add(new StoreItem().withId("coin_1000").withIcon(R.drawable.coins_1000).withPrice(299).withCoins(1000).withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins), 1000)).withMessage(getResources().getString(R.string.store_activity_option_6_message)).withSeparator(true).withLast(!PreferenceUtils.getBoolean(this, "PREF_GAME_ADS", true)).withPromotion(false, 0).withEnabled(false));
		if (PreferenceUtils.getBoolean(this, "PREF_GAME_ADS", true)) {
			// consumePendingPurchases may later remove this row and mark the row above it as last,
			// which relies on coin_1000 sitting directly above.
			adapter.add(new StoreItem().withId("no_ads").withIcon(R.drawable.ic_stop).withPrice(199).withCoins(-1).withTitle(getResources().getString(R.string.store_activity_option_ads)).withMessage(getResources().getString(R.string.store_activity_option_ads_message)).withSeparator(true).withLast(true).withPromotion(false, 0).withEnabled(false));
		}
		// The restore row has no id; its click hook finds it by ViewHolder type.
		adapter.add(new StoreRestoreItem().withText(getResources().getString(R.string.store_activity_restore)).withTextColor(R.color.white));
	}



	/**
	 * Back and close both go through onBackPressed, so the VIP result code is set either way.
	 */
	private void setupClickListeners() {
		// exit click
		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// close activity
				onBackPressed();
			}
		});
		binding.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// close activity
				onBackPressed();
			}
		});

		// cancel vip button touch
		binding.cancelVipButton.buttonBody.setOnTouchListener(new View.OnTouchListener() {
			// Draws the ripple for the cancel-VIP button between its head and body views.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// arguments
				final View backView = binding.cancelVipButton.buttonHead;
				final View foreView = binding.cancelVipButton.buttonBody;
				final int rawX = (int) event.getRawX();
				final int rawY = (int) event.getRawY();
				final float borderRadius = getResources().getDimension(R.dimen._4sdp);

				RippleUtils.animateTouch(backView, foreView, event, rawX, rawY, borderRadius);

				return true;
			}
		});
		binding.cancelVipButton.buttonBody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// click protection
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
					return;
				}
				// Shares lastClickTime with the list hooks, so a list tap also blocks this button
				// for a second, and the other way round.
				lastClickTime = SystemClock.elapsedRealtime();

				// postponed for smoother animations
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// open playstore page
						try {
							// Opens this package's store listing through the market scheme; if no
							// app can handle it, startActivity throws ActivityNotFoundException
							// and a short toast is shown.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (android.content.ActivityNotFoundException anfe) {
							showToast(getResources().getString(R.string.cant_find_playstore), Toast.LENGTH_SHORT);
						}
					}
				}, 150);
			}
		});
	}



	/**
	 * Without a Billing instance nothing is created, billingProcessor stays null, and each method
	 * that needs it returns early.
	 */
	private void setupBilling() {
		// dependency exist ?
		if (App.getInstance().getBilling() == null)
			return;

		// create billing processor
		billingProcessor = Checkout.forActivity(this, App.getInstance().getBilling());
		// The checkout is started before the purchase flow is created and before any whenReady
		// call; onDestroy stops it.
		billingProcessor.start();
		// listen to transactions
		billingProcessor.createPurchaseFlow(new RequestListener<Purchase>() {
			@Override
			public void onSuccess(final Purchase purchase) {
				// compare payload
				if (!purchasePayload.equals(purchase.payload)) {
					// A result whose payload differs from the one made by the latest startPurchase
					// is ignored, which ties each result to its own request.
					return;
				}

				// wallet transaction
				Bundle params = new Bundle();
				params.putString(FirebaseAnalytics.Param.CURRENCY, "eur");
				// Analytics bundle: the currency is fixed, the transaction id is the order id, and
				// VALUE is added below from the row matching the SKU.
				params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.orderId);

				// purchased?
				if (purchase.state != Purchase.State.PURCHASED) {
					// Only purchases in the PURCHASED state go further; other states give no
					// reward and log no event.
					return;
				}

				// get price
				for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
					IItem item = adapter.getAdapterItem(i);

					if (item instanceof StoreItem) {
						StoreItem storeItem = (StoreItem) adapter.getAdapterItem(i);

						if (purchase.sku.equals(storeItem.id)) {
							int price = storeItem.coins;

							// VALUE is the row's price field, which refreshPurchases overwrote
							// with the store's listed price; if no row matches the SKU, the bundle
							// has no VALUE.
							params.putString(FirebaseAnalytics.Param.VALUE, storeItem.price);
							break;
						}
					} else if (item instanceof StoreHeader) {
						StoreHeader storeHeader = (StoreHeader) adapter.getAdapterItem(i);

						if (purchase.sku.equals(storeHeader.id)) {
							int price = storeHeader.coins;

							params.putString(FirebaseAnalytics.Param.VALUE, storeHeader.price);
							break;
						}
					}
				}

				// play sound
				if (soundEnabled && soundLoaded) {
					// Plays the purchase sound once: full left and right volume, priority 1, loop
					// count 0 and normal rate 1.
					soundPool.play(soundId, 1, 1, 1, 0, 1);
				}

				// react
				switch (purchase.sku) {
					// Coin packs credit a fixed count and then consume the purchase so the same
					// pack can be bought again; the consume callback reloads the list.
					case "coin_200": {
						// send analytics event
						analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
						if (basePresenter != null) {
							basePresenter.addCoins(purchase.sku, 200);
						} else {
							// manually log event to crashlytics
							Crashlytics.log(Log.DEBUG, "EXAMPLEGAME_STORE", "Failed to buy COIN 200");
						}
						consumePurchase(purchase);
						break;
					}
					case "coin_500": {
						// send analytics event
						analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
						if (basePresenter != null) {
							basePresenter.addCoins(purchase.sku, 500);
						} else {
							// manually log event to crashlytics
							Crashlytics.log(Log.DEBUG, "EXAMPLEGAME_STORE", "Failed to buy COIN 500");
						}
						consumePurchase(purchase);
						break;
					}
					case "coin_1000": {
						// send analytics event
						analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
						if (basePresenter != null) {
							basePresenter.addCoins(purchase.sku, 1000);
						} else {
							// manually log event to crashlytics
							Crashlytics.log(Log.DEBUG, "EXAMPLEGAME_STORE", "Failed to buy COIN 1000");
						}
						consumePurchase(purchase);
						break;
					}
					case "vip_1_month": {
						// send analytics event
						analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
						// Recorded so onBackPressed returns result code 1; the subscription is not
						// consumed.
						vipPurchased = true;

						// notify presenter
						if (basePresenter != null) {
							basePresenter.activateVip();
						} else {
							// manually log event to crashlytics
							Crashlytics.log(Log.DEBUG, "EXAMPLEGAME_STORE", "Failed to buy VIP");
						}

						break;
					}
					// This id opens the free coins screen instead of crediting anything.
					case "free_coins": {
						startActivity(new Intent(StoreActivity.this, StoreFreeActivity.class));
						break;
					}
					// no_ads is not consumed: the ads preference is turned off here, and
					// consumePendingPurchases removes the row when it finds the product owned.
					case "no_ads": {
						// send analytics event
						analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);

						// stop showing ads
						PreferenceUtils.putBoolean(StoreActivity.this, "PREF_GAME_ADS", false);

						if (basePresenter != null) {
							basePresenter.setShowAds(false);
						} else {
							// manually log event to crashlytics
							Crashlytics.log(Log.DEBUG, "EXAMPLEGAME_STORE", "Failed to buy NO ADS");
						}
						break;
					}
				}
			}



			// Billing errors are ignored here: no toast and no reward, and the row stays as it
			// was.
			@Override
			public void onError(int errorCode, Exception exception) {
			}
		});
		// update purchases
		refreshPurchases();
		// consume pending purchases
		consumePendingPurchases();
	}



	/**
	 * Loads store data: all purchases plus SKU details for vip_1_month as a subscription and the
	 * other four as in-app items. Each loaded product is matched against every list row, so a row
	 * is updated from whichever product carries its SKU.
	 */
	private void refreshPurchases() {
		// dependency exists ?
		if (billingProcessor == null)
			return;

		// check subscriptions on play store
		purchaseSession = billingProcessor.makeInventory();

		// query and evaluate
		purchaseSession.load(Inventory.Request.create().loadAllPurchases().loadSkus("subs", "vip_1_month").loadSkus("inapp", "no_ads").loadSkus("inapp", "coin_200").loadSkus("inapp", "coin_500").loadSkus("inapp", "coin_1000"), new Inventory.Callback() {
			@Override
			public void onLoaded(Inventory.Products products) {
				// loop through all products
				for (Inventory.Product product : products) {
					// loop through all items
					for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
						IItem item = adapter.getAdapterItem(i);

						if (item instanceof StoreItem) {
							StoreItem storeItem = (StoreItem) item;

							// find output position
							switch (storeItem.id) {
								case "no_ads": {
									// item available
									if (product.getSku("no_ads") != null) {
										// update
										storeItem.price = product.getSku("no_ads").price;
										// A row becomes tappable only when its SKU was found and
										// the device was online when the load finished; a missing
										// SKU leaves the row disabled with its initial price.
										storeItem.enabled = NetworkUtils.isConnected(StoreActivity.this);

										// update item
										adapter.notifyAdapterItemChanged(i);
									}

									break;
								}
								case "coin_200": {
									// item available
									if (product.getSku("coin_200") != null) {
										// update
										storeItem.price = product.getSku("coin_200").price;
										storeItem.enabled = NetworkUtils.isConnected(StoreActivity.this);

										// update item
										adapter.notifyAdapterItemChanged(i);
									}

									break;
								}
								case "coin_500": {
									// item available
									if (product.getSku("coin_500") != null) {
										// update
										storeItem.price = product.getSku("coin_500").price;
										storeItem.enabled = NetworkUtils.isConnected(StoreActivity.this);

										// update item
										adapter.notifyAdapterItemChanged(i);
									}

									break;
								}
								case "coin_1000": {
									// item available
									if (product.getSku("coin_1000") != null) {
										// update
										storeItem.price = product.getSku("coin_1000").price;
										storeItem.enabled = NetworkUtils.isConnected(StoreActivity.this);

										// update item
										adapter.notifyAdapterItemChanged(i);
									}

									break;
								}
							}
						} else if (item instanceof StoreHeader) {
							StoreHeader storeHeader = (StoreHeader) item;

							// find output position
							switch (storeHeader.id) {
								case "vip_1_month": {
									// item available
									if (product.getSku("vip_1_month") != null) {
										// update
										storeHeader.price = product.getSku("vip_1_month").price;
										// The header follows the same rule as the coin rows: price
										// from the store, enabled only while online.
										storeHeader.enabled = NetworkUtils.isConnected(StoreActivity.this);

										// update item
										adapter.notifyAdapterItemChanged(i);

										// check if it needs to open vip window
										if (getIntent().hasExtra("VIP")) {
											// When the store was opened with a VIP extra, the
											// subscription purchase starts as soon as the VIP
											// price is known; openedWithVip records that.
											openedWithVip = true;
											handleItemAction("vip_1_month");
										}
									}

									break;
								}
							}
						}
					}

				}
			}
		});
	}



	/**
	 * Consumes owned coin packs and hides the no_ads row once it is owned. A product's purchases
	 * are all consumed when it reports any of the three coin packs as purchased, and each consume
	 * reloads prices afterwards. Called at billing setup, by the restore button and from
	 * onUserLoaded.
	 */
	private void consumePendingPurchases() {
		// dependency exists ?
		if (billingProcessor == null)
			return;

		// check subscriptions on play store
		purchaseSession = billingProcessor.makeInventory();

		// query and evaluate
		purchaseSession.load(Inventory.Request.create().loadAllPurchases().loadSkus("inapp", "no_ads"), new Inventory.Callback() {
			@Override
			public void onLoaded(Inventory.Products products) {
				// loop through all products
				for (Inventory.Product product : products) {
					// loop through all purchases
					for (Purchase purchase : product.getPurchases()) {
						// consume purchased coins
						if (product.isPurchased("coin_200")) {
							consumePurchase(purchase);
						} else if (product.isPurchased("coin_500")) {
							consumePurchase(purchase);
						} else if (product.isPurchased("coin_1000")) {
							consumePurchase(purchase);
						}
					}

					// item purchased
					if (product.isPurchased("no_ads")) {
						// loop through all items
						for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
							IItem item = adapter.getAdapterItem(i);

							if (item instanceof StoreItem) {
								StoreItem storeItem = (StoreItem) item;

								// find output position
								if (storeItem.id.equals("no_ads")) {
									// mark previous item as last
									StoreItem previousItem = (StoreItem) adapter.getAdapterItem(i - 1);
									// With ads on, no_ads sits at 5, so coin_1000 at 4 becomes
									// last and is redrawn before row 5 is removed; this needs a
									// StoreItem directly above no_ads.
									previousItem.last = true;

									// update UI
									adapter.notifyAdapterItemChanged(i - 1);

									// update list
									adapter.remove(i);

									// no ads needed anymore
									if (PreferenceUtils.getBoolean(StoreActivity.this, "PREF_GAME_ADS", true)) {
										// stop showing ads somewhere else
										PreferenceUtils.putBoolean(StoreActivity.this, "PREF_GAME_ADS", false);
										// The preference and presenter are updated only on first
										// detection, while the preference is still true; later
										// loads find it false and skip both.
										if (basePresenter != null) {
											basePresenter.setShowAds(false);
										}
									}

									break;
								}
							}
						}
					}
				}
			}
		});
	}



	/**
	 * load returns an id at once while the sample loads in the background; soundLoaded turns true
	 * in the listener whatever the status argument says.
	 */
	private void setupSound() {
		// check if needs to pre load sound
		if (!soundEnabled)
			return;

		// instantiate sound pool
		soundPool = SoundPoolProvider.create();

		// load sound
		soundId = soundPool.load(this, R.raw.buy, 1);
		// set listeners
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundLoaded = true;
			}
		});
	}



	/**
	 * Single dispatch point for row ids, used by the click hooks, by refreshPurchases for the VIP
	 * extra and by showUserData for a promotion extra. An id without a case does nothing.
	 */
	private void handleItemAction(String item) {
		// process based on item
		switch (item) {
			case "vip_1_month": {
				startPurchase(item);
				break;
			}
			case "coin_200": {
				startPurchase(item);
				break;
			}
			case "coin_500": {
				startPurchase(item);
				break;
			}
			case "coin_1000": {
				startPurchase(item);
				break;
			}

			case "no_ads": {
				startPurchase(item);
				break;
			}

			case "coin_watch_video": {
				// request video permissions
				StoreActivityPermissionsDispatcher.requestVideoWithPermissionCheck(this);
				// The video is requested through the permission-checking helper rather than by
				// calling requestVideo directly.
				break;
			}

			case "coin_unlimited": {
				// notify presenter
				for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
					IItem listItem = adapter.getAdapterItem(i);

					if (listItem instanceof StoreItem) {
						StoreItem storeItem = (StoreItem) listItem;

						if (!storeItem.id.equals("coin_unlimited")) {
							continue;
						}

						// notify presenter
						if (basePresenter != null) {
							// Credits every StoreItem with id coin_unlimited for its coin count;
							// if there is no such row, nothing is added.
							basePresenter.addCoins(storeItem.id, storeItem.coins);
						}
					}
				}

				break;
			}
			case "free_coins": {
				startActivity(new Intent(StoreActivity.this, StoreFreeActivity.class));
				break;
			}


			case "coin_follow_facebook": {
				// navigate to the app facebook page
				Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegame/"));
				link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Verify the intent will resolve to at least one activity
				if (link.resolveActivity(getPackageManager()) != null) {
					// Request codes 5 to 8 identify which follow link was opened, and
					// onActivityResult credits the matching row on return. resolveActivity is
					// checked first, so a device without a browser gets a dialog instead of an
					// ActivityNotFoundException.
					startActivityForResult(link, 5);
				} else {
					// show alert dialog
					DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title, R.string.store_activity_error_no_browser_message, null, null, true).show();
				}
				break;
			}
			case "coin_follow_instagram": {
				// navigate to the app instagram page
				Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplegame/"));
				link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Verify the intent will resolve to at least one activity
				if (link.resolveActivity(getPackageManager()) != null) {
					// Request code 6 marks the Instagram follow for onActivityResult.
					startActivityForResult(link, 6);
				} else {
					// show alert dialog
					DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title, R.string.store_activity_error_no_browser_message, null, null, true).show();
				}
				break;
			}
			case "coin_follow_zaltetro_facebook": {
				// navigate to the studio facebook page
				Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio/"));
				link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Verify the intent will resolve to at least one activity
				if (link.resolveActivity(getPackageManager()) != null) {
					// Request code 7 marks the studio Facebook follow.
					startActivityForResult(link, 7);
				} else {
					// show alert dialog
					DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title, R.string.store_activity_error_no_browser_message, null, null, true).show();
				}
				break;
			}
			case "coin_follow_zaltetro_instagram": {
				// navigate to the studio instagram page
				Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplestudio/"));
				link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Verify the intent will resolve to at least one activity
				if (link.resolveActivity(getPackageManager()) != null) {
					// Request code 8 marks the studio Instagram follow.
					startActivityForResult(link, 8);
				} else {
					// show alert dialog
					DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title, R.string.store_activity_error_no_browser_message, null, null, true).show();
				}
				break;
			}

			case "coin_share_facebook": {
				// check if can show properly
				if (!ShareDialog.canShow(ShareLinkContent.class)) {
					// Returns silently when the share dialog cannot show link content, so no
					// reward path starts.
					return;
				}

				// launch share dialog
				String encodedUrl = "https://links.example/?link=https://examplegame.example/" + LocaleUtils.getLanguage(this) + "&ibi=IOS_BUNDLE_ID&isi=APP_STORE_ID&apn=ANDROID_PACKAGE_NAME";
				// The shared link carries the current language from LocaleUtils; the dialog runs
				// in web mode, and success reaches the callback registered in setupFacebook.
				ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(
								encodedUrl))
								.setShareHashtag(new ShareHashtag.Builder().setHashtag("#examplegame").build())
								.build();

				shareDialog.show(content, ShareDialog.Mode.WEB);
				break;
			}
		}
	}



	/**
	 * whenReady waits until billing is connected, then consumes by token; both outcomes call
	 * refreshPurchases, so prices and enabled flags are reloaded even when consumption fails.
	 */
	private void consumePurchase(final Purchase purchase) {
		// dependency exists ?
		if (billingProcessor == null)
			return;

		// consume purchase
		billingProcessor.whenReady(new Checkout.EmptyListener() {
			@Override
			public void onReady(BillingRequests requests) {
				requests.consume(purchase.token, new RequestListener<Object>() {
					@Override
					public void onSuccess(Object data) {
						// update UI
						refreshPurchases();
					}



					@Override
					public void onError(int errorCode, Exception exception) {
						// refresh ui anyway
						refreshPurchases();
					}
				});
			}
		});
	}



	private void startPurchase(final String sku) {
		// dependency exists ?
		if (billingProcessor == null)
			return;

		// IF said piracy is true stop here to avoid illegal software
		if (piracyDetected) {
			// Purchases stop here with a long toast once the piracy checker has reported an
			// unauthorized app.
			showToast("Infelizmente n\u00e3o \u00e9 possivel prosseguir a compra porque foi detectado software ilicito", Toast.LENGTH_LONG);
			return;
		}

		billingProcessor.whenReady(new Checkout.EmptyListener() {
			@Override
			public void onReady(BillingRequests requests) {
				// send analytics event
				analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, new Bundle());

				// A fresh random payload is stored before each request so the purchase flow's
				// onSuccess can match the result; a later purchase replaces it, and results of
				// earlier requests no longer match.
				try {
					// purchase
					purchasePayload = AppUtils.generatePayload(random);

					if (sku.equals("vip_1_month")) {
						// vip_1_month is bought as a subscription and every other SKU as an in-app
						// product, the same types refreshPurchases loads them under.
						requests.purchase("subs", sku, purchasePayload, billingProcessor.getPurchaseFlow());
					} else {
						requests.purchase("inapp", sku, purchasePayload, billingProcessor.getPurchaseFlow());
					}
				} catch (NullPointerException e) {
					// purchase, no ready
					showToast(getString(R.string.error_general), Toast.LENGTH_SHORT);
				}
			}
		});
	}



	/**
	 * Sets the enabled flag of the first coin_watch_video row and redraws it; the bus events use
	 * it.
	 */
	private void setWatchVideoEnabled(boolean enabled) {
		// loop through all items
		for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
			IItem item = adapter.getAdapterItem(i);

			if (item instanceof StoreItem) {
				StoreItem storeItem = (StoreItem) item;

				if (!storeItem.id.equals("coin_watch_video")) {
					continue;
				}

				// set item enabled
				storeItem.enabled = enabled;

				// update UI
				adapter.notifyAdapterItemChanged(i);

				break;
			}
		}
	}



	/* #######################################################
	 *
	 * 		Presenter calls
	 *
	 * ######################################################## */
	@Override
	public void onCoinsChanged(User user) {
		// update tracker
		updateUserTracking(user);
		// update coins
		if (basePresenter != null) {
			// Tracking is saved with the given user first, then the user is reloaded so the header
			// shows the new count.
			basePresenter.loadUser();
		}
	}



	/**
	 * Each user load runs consumePendingPurchases again, so a purchase left unconsumed is retried
	 * on every resume.
	 */
	@Override
	public void onUserLoaded(User user) {
		// show coins
		binding.header.coinsText.setText(String.valueOf(user.getCoins()));
		// consume pending purchases
		consumePendingPurchases();
		// update tracker
		updateUserTracking(user);
	}



	/**
	 * Counts from the old total to the new one: with 700 coins after a delta of 200, it animates
	 * from 500 to 700.
	 */
	@Override
	public void animateCoinChange(int delta, User user) {
		// animation
		RippleUtils.animateCounter(user.getCoins() - delta, user.getCoins(), binding.header.coinsText);
		// update tracker
		updateUserTracking(user);
	}



	/**
	 * VIP users see the VIP panel instead of the list, and the method returns before the coin text
	 * and promotion handling. A cancelled VIP whose expiry date has passed is reset through the
	 * presenter, and nothing is redrawn.
	 */
	@Override
	public void showUserData(User user) {
		// user has vip ?
		if (user.getVip()) {
			// does it have expired vip ?
			if (user.getVip_cancel() && Calendar.getInstance().getTime().after(user.getVip_expires())) {
				// reset presenter
				if (basePresenter != null) {
					basePresenter.resetVip();
				}
				// stop here
				return;
			}

			// does it cancelled vip ?
			if (user.getVip_cancel()) {
				// show time left
				binding.vipTimeLeft.setText(getResources().getString(R.string.store_activity_vip_time_left) + " " + DateUtil.formatTimeLeft(user.getVip_expires()));
				// Only a cancelled VIP shows the time left; an active subscription keeps the
				// default message.
				binding.vipTimeLeft.setVisibility(View.VISIBLE);
				binding.vipMessage.setVisibility(View.GONE);
			}

			// and must show or hide items
			binding.vipLayout.setVisibility(View.VISIBLE);

			// update cancel button
			binding.cancelVipButton.buttonText.setText(getResources().getString(R.string.store_activity_vip_cancel));

			// hide items
			binding.recyclerView.setVisibility(View.GONE);
			// This return also skips the promotion extra for VIP users.
			return;
		} else {
			// user does not have vip

			if (user.getShareApp()) {
				// reset item state
				resetItemState("coin_share_facebook");

				// save state in preferences
				PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_SHARE", user.getShareApp());
			}
			// Each completed social action removes its row and stores its flag; the stored value
			// is always true, since it is written only inside the true branch.
			if (user.getFollowApp()) {
				// reset item state
				resetItemState("coin_follow_facebook");

				// save state in preferences
				PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_FOLLOW", user.getFollowApp());
			}
			if (user.getFollowInstagramApp()) {
				// reset item state
				resetItemState("coin_follow_instagram");

				// save state in preferences
				PreferenceUtils.putBoolean(this, "PREF_INSTAGRAM_FOLLOW", user.getFollowInstagramApp());
			}
			if (user.getFollowZaltetroFacebookApp()) {
				// reset item state
				resetItemState("coin_follow_zaltetro_facebook");

				// save state in preferences
				PreferenceUtils.putBoolean(this, "PREF_ZALTETRO_FACEBOOK_FOLLOW", user.getFollowZaltetroFacebookApp());
			}
			if (user.getFollowZaltetroInstagramApp()) {
				// reset item state
				resetItemState("coin_follow_zaltetro_instagram");

				// save state in preferences
				PreferenceUtils.putBoolean(this, "PREF_ZALTETRO_INSTAGRAM_FOLLOW", user.getFollowZaltetroInstagramApp());
			}


			// hide "vip" items
			binding.vipLayout.setVisibility(View.GONE);
			// In this branch getVip() is false, so the buy button is shown and the badge hidden.
			binding.header.vipButton.setVisibility(user.getVip() ? View.GONE : View.VISIBLE);
			binding.header.vipBadge.setVisibility(user.getVip() ? View.VISIBLE : View.GONE);
		}

		// show coins
		binding.header.coinsText.setText(String.valueOf(user.getCoins()));

		// promotion shown or coming from the shortcut ?
		if (promotionShown)
			return;

		// promotion shown
		if (getIntent().hasExtra("promotion")) {
			// Set before the dispatch, so later showUserData calls, such as those after each
			// resume, do not start the promoted action again.
			promotionShown = true;
			handleItemAction(getIntent().getStringExtra("promotion"));
		}
	}



	/**
	 * Removes the first row, StoreItem or StoreHeader, whose id equals option and stops there,
	 * since removal shifts later indices; with no match nothing changes.
	 */
	private void resetItemState(String option) {
		// update item if purchased already
		for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
			IItem item = adapter.getAdapterItem(i);

			if (item instanceof StoreItem) {
				StoreItem storeItem = (StoreItem) item;

				if (storeItem.id.equals(option)) {
					// disable item
					storeItem.enabled = false;

					// update UI
					adapter.remove(i);

					break;
				}
			} else if (item instanceof StoreHeader) {
				StoreHeader headerItem = (StoreHeader) item;

				if (headerItem.id.equals(option)) {
					// disable item
					headerItem.enabled = false;

					// update UI
					adapter.remove(i);

					break;
				}

			}
		}
	}



	/**
	 * Saves the user into the deck service only when it exists and the app's Google API client is
	 * connected; otherwise tracking is skipped with no retry.
	 */
	private void updateUserTracking(User user) {
		// user tracking
		if (deckService != null && App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
			deckService.getData().setUser(user);
			deckService.save(null, App.getInstance().getGoogleApiClient());
		}
	}



	/**
	 * Cancels the toast still on screen so the new message replaces it instead of waiting behind
	 * it; a new Toast is built on every call.
	 */
	private void showToast(String message, int duration) {
		// check if there is any on screen
		if (toast != null) {
			toast.cancel();
		}

		// create new or reuse
		toast = Toast.makeText(this, message, duration);
		toast.show();
	}



    /* #######################################################
     *
     *		Rewarded Video Requests
     *
     * ######################################################## */

	/**
	 * try to request a video
	 */
	void requestVideo() {
		// are we connected ?
		if (!NetworkUtils.isConnected(this)) {
			// show toast
			showToast(getString(R.string.permission_video_internet), Toast.LENGTH_SHORT);
			// exit
			return;
		}

		// video requested
		videoRequested = true;

		// show the video if the rewarded video exists
		if (App.getInstance().getAdManager() != null) {
			// videoRequested was set just above, so a failure reported by the ad listener now
			// shows a toast; offline requests stopped earlier with their own toast.
			App.getInstance().getAdManager().showVideo();
		}
	}



	/**
	 * shows video permission rationale
	 */
	void showVideoPermissionRationale(final PermissionRequest callback) {
		// show new dialog
		DialogUtils.createDialog(this, R.string.deck_view_activity_permission_camera_title, R.string.permission_video, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button continues the pending permission request and the negative
				// one cancels it.
				callback.proceed();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.cancel();
			}
		}, true).show();
	}



	/**
	 * show toast saying video was denied
	 */
	void showVideoCancelled() {
		// Uses Toast directly, so unlike showToast it does not cancel a toast already on screen.
		Toast.makeText(this, R.string.permission_video_cancel, Toast.LENGTH_LONG).show();
	}



	/* #######################################################
	 *
	 * 		Permission Requests
	 *
	 * ######################################################## */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Grant results are passed on so the dispatcher can act on the outcome of the video
		// permission request.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// check callbacks
		StoreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}



	/**
	 * Billing is stopped before super.onDestroy; the piracy checker, bus subscription and sound
	 * pool are released after it, with the load listener cleared before the pool is released.
	 */
	@Override
	protected void onDestroy() {
		// dispose billing
		if (billingProcessor != null) {
			billingProcessor.stop();
		}
		// dispose activity
		super.onDestroy();
		// dispose piracy
		if (piracyChecker != null) {
			piracyChecker.destroy();
		}
		// dispose events
		if (coinEvents != null) {
			// Disposing stops bus events from reaching this destroyed activity.
			coinEvents.dispose();
		}
		// dispose listeners
		if (soundPool != null) {
			soundPool.setOnLoadCompleteListener(null);
		}
		// dispose sound
		if (soundPool != null) {
			soundPool.release();
		}
		// release reference
		soundPool = null;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result goes to the share callback manager and billing first; share outcomes and
		// purchase flow results are delivered only through these calls.
		super.onActivityResult(requestCode, resultCode, data);

		// pass to facebook
		callbackManager.onActivityResult(requestCode, resultCode, data);
		// pass to billing
		if (billingProcessor != null) {
			billingProcessor.onActivityResult(requestCode, resultCode, data);
		}

		// process follow rewards
		if (requestCode == 5) {
			// loop through all items
			for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
				// Follow rewards for request codes 5 to 8 are credited whatever resultCode says,
				// to every row whose id matches; if showUserData already removed the row because
				// the follow was recorded, no coins are added.
				IItem item = adapter.getAdapterItem(i);

				if (item instanceof StoreItem) {
					StoreItem storeItem = (StoreItem) item;

					if (!storeItem.id.equals("coin_follow_facebook")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeItem.id, storeItem.coins);
					}
				} else if (item instanceof StoreHeader) {
					StoreHeader storeHeader = (StoreHeader) item;

					if (!storeHeader.id.equals("coin_follow_facebook")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeHeader.id, storeHeader.coins);
					}
				}
			}
		} else if (requestCode == 6) {
			// loop through all items
			for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
				// Same crediting for the Instagram follow row.
				IItem item = adapter.getAdapterItem(i);

				if (item instanceof StoreItem) {
					StoreItem storeItem = (StoreItem) item;

					if (!storeItem.id.equals("coin_follow_instagram")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeItem.id, storeItem.coins);
					}
				} else if (item instanceof StoreHeader) {
					StoreHeader storeHeader = (StoreHeader) item;

					if (!storeHeader.id.equals("coin_follow_instagram")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeHeader.id, storeHeader.coins);
					}
				}
			}
		} else if (requestCode == 7) {
			// loop through all items
			for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
				// Same crediting for the studio Facebook follow row.
				IItem item = adapter.getAdapterItem(i);

				if (item instanceof StoreItem) {
					StoreItem storeItem = (StoreItem) item;

					if (!storeItem.id.equals("coin_follow_zaltetro_facebook")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeItem.id, storeItem.coins);
					}
				} else if (item instanceof StoreHeader) {
					StoreHeader storeHeader = (StoreHeader) item;

					if (!storeHeader.id.equals("coin_follow_zaltetro_facebook")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeHeader.id, storeHeader.coins);
					}
				}
			}
		} else if (requestCode == 8) {
			// loop through all items
			for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
				// Same crediting for the studio Instagram follow row.
				IItem item = adapter.getAdapterItem(i);

				if (item instanceof StoreItem) {
					StoreItem storeItem = (StoreItem) item;

					if (!storeItem.id.equals("coin_follow_zaltetro_instagram")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeItem.id, storeItem.coins);
					}
				} else if (item instanceof StoreHeader) {
					StoreHeader storeHeader = (StoreHeader) item;

					if (!storeHeader.id.equals("coin_follow_zaltetro_instagram")) {
						continue;
					}

					// update presenter
					if (basePresenter != null) {
						basePresenter.addCoins(storeHeader.id, storeHeader.coins);
					}
				}
			}
		}
	}
}
