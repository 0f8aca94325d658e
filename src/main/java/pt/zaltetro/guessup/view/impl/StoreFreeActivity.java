/*
 * Shows a screen of free ways to earn coins: a rewarded video, a link share and several page
 * follows, each a row in a RecyclerView. onCreate builds the rows, adapter hooks and listeners.
 * Each tap is debounced and routed by row id through handleItemAction to a video ad, a share
 * dialog or a browser intent. Rewards come back through the ad listener, the share callback,
 * onActivityResult with request codes 5 to 8, and the coin event bus, and each is passed to the
 * presenter's claimReward. The presenter answers through applyUserState, which removes finished
 * rows and records them in preferences, and through updateCoins, which animates the counter and
 * saves the user.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.TouchEventHook;
import com.mikepenz.fastadapter.IItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.items.StoreHeader;
import pt.zaltetro.guessup.items.StoreItem;
import pt.zaltetro.guessup.ads.AdManager;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.databinding.ActivityStoreBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerStoreComponent;
import pt.zaltetro.guessup.injection.module.StoreModule;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.StoreModel;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.AppUtils;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.link.LinkUtils;
import pt.zaltetro.guessup.util.network.NetworkUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.StoreView;

/**
 * Acts as the StoreView for the injected presenter. Every use of basePresenter in this class is
 * guarded by a null check, so calls made before a presenter is attached do nothing.
 */
public final class StoreFreeActivity extends BaseMvpActivity<StoreModel, StoreView> implements StoreView {

  /**
   * Generated binding for activity_store; gives typed access to the header, list, buttons and
   * loading layer.
   */
  private ActivityStoreBinding binding;
  /**
   * Holds the store rows. Rows are found by a linear scan comparing their id strings, not by
   * position, because rows are removed at run time.
   */
  private FastItemAdapter adapter;

  /**
   * Shared by the row click hook and the rate button, so one 1000 ms debounce window covers both.
   */
  private long lastClickTime;
  /**
   * Set by the sound pool's load listener once the buy sound has finished loading.
   */
  private boolean soundLoaded;
  /**
   * Read from PREF_SOUND in setupViews; when false, setupSounds creates no sound pool.
   */
  private boolean soundEnabled;
  private int soundId;

  /**
   * When true, onBackPressed reports result code 1 to the calling screen.
   */
  private boolean purchased;

  private SoundPool soundPool;

  /**
   * Makes the "promotion" intent extra act once, although applyUserState runs on every user load,
   * including each onResume.
   */
  private boolean promotionHandled;
  /**
   * Becomes true only after the user asks for a video; a later load failure shows a toast only
   * after that.
   */
  private boolean videoRequested;

  /**
   * Stays null when Play Services is missing, which turns syncUser into a no-op.
   */
  private DeckService deckService;

  private ShareDialog shareDialog;
  /**
   * Must receive onActivityResult so that the share dialog's callback is called.
   */
  private CallbackManager callbackManager;
  private FirebaseAnalytics analytics;

  /**
   * Kept so showToast can cancel the toast already on screen before it shows a new one.
   */
  private Toast toast;
  /**
   * The bus subscription, disposed in onDestroy.
   */
  private Disposable coinEvents;

  /**
   * Filled by injectDependencies and handed to the base class through getPresenter.
   */
  @Inject Presenter<StoreModel> presenter;

  /**
   * Order matters here. setupViews reads PREF_SOUND into soundEnabled before setupSounds uses it,
   * and setupAdapter must create the adapter before populateStoreItems adds rows to it.
   */
  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_store);

    setupViews();
    setupVideoAds();
    initAnalytics();
    initFacebook();
    subscribeToCoinEvents();
    setupAdapter();
    populateStoreItems();
    setupClickListeners();
    setupSounds();
  }

  /**
   * Builds the store component on top of the app component with a fresh StoreModule, then injects
   * the presenter field.
   */
  @Override protected void injectDependencies(final AppComponent appComponent) {
    DaggerStoreComponent.builder().appComponent(appComponent).storeModule(new StoreModule()).build().inject(this);
  }

  @Override protected Presenter<StoreModel> getPresenter() {
    return presenter;
  }

  /**
   * Reloads the user each time the screen returns, for example after a browser follow. The answer
   * arrives in applyUserState.
   */
  @Override protected void onResume() {
    super.onResume();
    if (basePresenter != null) {basePresenter.loadUser();}
  }

  /**
   * Without a purchase no result is set, so the caller receives the default RESULT_CANCELED.
   */
  @Override public void onBackPressed() {
    if (purchased) {
      setResult(1);
    }
    finish();
  }

  /**
   * The casts assume the header backgrounds are GradientDrawable shapes; any other drawable type
   * throws ClassCastException.
   */
  private void setupViews() {
    //styling
    ((GradientDrawable) binding.header.coinsBackground.getBackground()).setColor(ContextCompat.getColor(this, R.color.green_store));

    ViewHelper.applyColor(this, binding.header.coinsText, R.color.lightish_blue);

    ((GradientDrawable) binding.header.vipButton.getBackground()).setColor(ContextCompat.getColor(this, R.color.lightish_blue));
    ((GradientDrawable) binding.header.vipButton.getBackground())
        .setStroke((int) getResources().getDimension(R.dimen._1sdp),
            ContextCompat.getColor(this, R.color.lightish_blue));

    // Without Play Services the dialog's only action closes the screen. The early return also
    // leaves deckService null and soundEnabled false, so syncUser does nothing and setupSounds skips
    // loading.
    if (!AppUtils.isGooglePlayServicesAvailable(this)) {
      DialogUtils.createDialog(this, R.string.store_activity_error_google_services_title,
          R.string.store_activity_error_google_services_message,
          new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, final int which) {
              finish();
            }
          }, null, false).show();
      return;
    }

    // With Play Services present, takes the shared deck service instance used by syncUser.
    deckService = DeckService.getInstance();

    // Resets all per-screen flags, so each new activity instance starts with no promotion handled,
    // no video requested and no purchase.
    promotionHandled = false;
    videoRequested = false;
    soundLoaded = false;
    purchased = false;

    // Defaults to true when the preference has never been written.
    soundEnabled = PreferenceUtils.getBoolean(this, "PREF_SOUND", true);
  }

  /**
   * When the app has no ad manager, no listener is set, and the video row stays disabled because
   * populateStoreItems checks for the same manager.
   */
  private void setupVideoAds() {
    if (App.getInstance().getAdManager() == null) {return;}

    App.getInstance().getAdManager().setListener(new AdManager.AdListener() {
      // Enables the first row with id coin_watch_video and redraws only that row. Adapter changes
      // are posted with runOnUiThread.
      @Override public void onVideoLoaded() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
              final IItem item = adapter.getAdapterItem(i);
              if (item instanceof StoreItem) {
                final StoreItem storeItem = (StoreItem) item;
                if (storeItem.id.equals("coin_watch_video")) {
                  storeItem.enabled = true;
                  adapter.notifyAdapterItemChanged(i);
                  return;
                }
              }
            }
          }
        });
      }

      @Override public void onVideoRewarded(final boolean success, final int reward) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // Claims the reward count the ad manager reports, not the row's own reward of 5, and
            // only when it reports the video as rewarded.
            if (success && basePresenter != null) {
              basePresenter.claimReward("coin_watch_video", reward);
            }
          }
        });
      }

      @Override public void onVideoOpened() {

      }

      @Override public void onVideoClosed() {

      }

      // Disables the video row. The toast appears only when the user has already asked for a video
      // through showVideoAd.
      @Override public void onVideoFailed() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
              final IItem item = adapter.getAdapterItem(i);
              if (item instanceof StoreItem) {
                final StoreItem storeItem = (StoreItem) item;
                if (storeItem.id.equals("coin_watch_video")) {
                  storeItem.enabled = false;
                  adapter.notifyAdapterItemChanged(i);
                  break;
                }
              }
            }
            if (videoRequested) {
              showToast(getResources().getString(R.string.video_not_available),
                  Toast.LENGTH_SHORT);
            }
          }
        });
      }
    });

    // Called after setListener, so the result of this load reaches the listener above.
    App.getInstance().getAdManager().loadVideo();
  }

  private void initAnalytics() {
    analytics = FirebaseAnalytics.getInstance(this);
  }

  private void initFacebook() {
    callbackManager = CallbackManager.Factory.create();
    // The dialog reports to callbackManager, which onActivityResult feeds.
    shareDialog = new ShareDialog(this);
    shareDialog.registerCallback(callbackManager,
        new FacebookCallback<Sharer.Result>() {
          @Override public void onCancel() {

          }

          // Disables the share row and claims its own coin value, 100 as built in
          // populateStoreItems. The loop does not stop at the match, so every row with that id is
          // handled.
          @Override public void onSuccess(final Sharer.Result result) {
            for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
              final IItem item = adapter.getAdapterItem(i);
              if (item instanceof StoreItem) {
                final StoreItem storeItem = (StoreItem) item;
                if (storeItem.id.equals("coin_share_facebook")) {
                  storeItem.enabled = false;
                  if (basePresenter != null) {
                    basePresenter.claimReward(storeItem.id, storeItem.coins);
                  }
                  adapter.notifyAdapterItemChanged(i);
                }
              }
            }
          }

          @Override public void onError(final FacebookException error) {

          }
        });
  }

  /**
   * Without a bus, coinEvents stays null, and onDestroy skips disposing it.
   */
  private void subscribeToCoinEvents() {
    if (App.getInstance().getBus() == null) {return;}
    // observeOn(mainThread) makes the accept handler, and so every adapter change it makes, run on
    // the main thread.
    coinEvents = App.getInstance().getBus().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
          @Override public void accept(final Object event) throws Exception {
            // PurchaseStarted enables the video row, while PurchaseFailed and CoinsEarned disable
            // it.
            if (event instanceof CoinEvents.CoinEvent.PurchaseStarted) {
              setWatchVideoEnabled(true);
            } else if (event instanceof CoinEvents.CoinEvent.CoinsEarned) {
              // CoinsEarned is logged to analytics as earn_virtual_currency with the amount as
              // text; an amount of 5 is logged as "5". The reward is then claimed under the item
              // id the event carries.
              final Bundle params = new Bundle();
              params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins");
              final CoinEvents.CoinEvent.CoinsEarned earnedEvent = (CoinEvents.CoinEvent.CoinsEarned) event;
              params.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(earnedEvent.amount));

              analytics.logEvent("earn_virtual_currency", params);

              setWatchVideoEnabled(false);

              if (basePresenter != null) {
                basePresenter.claimReward(earnedEvent.itemId, earnedEvent.amount);
              }
            } else if (event instanceof CoinEvents.CoinEvent.PurchaseFailed) {
              setWatchVideoEnabled(false);
            }
          }
        });
  }

  /**
   * Both hooks attach to the buttonBody of each StoreItem view holder. Other holders return null
   * from onBind, so they get no hook.
   */
  private void setupAdapter() {
    adapter = new FastItemAdapter();

    adapter.withEventHook(new TouchEventHook() {
      @Override public boolean onTouch(final View v, final MotionEvent event, final int position,
          final com.mikepenz.fastadapter.FastAdapter adapter, final IItem item) {
        // populateStoreItems adds only StoreItem rows, so for the rows built here this cast holds.
        final boolean isItemEnabled = ((StoreItem) item).enabled;
        // A disabled row returns false, so it gets no ripple and the touch is not consumed here.
        if (!isItemEnabled) {
          return false;
        }

        // The ripple starts at the raw screen coordinates of the touch and is drawn on the row's
        // head view.
        RippleUtils.animateTouch(v.findViewById(R.id.item_button_head),
            v,
            event,
            (int) event.getRawX(),
            (int) event.getRawY(),
            getResources().getDimension(R.dimen._4sdp));
        return true;
      }

      @Override public View onBind(final RecyclerView.ViewHolder viewHolder) {
        final View view;
        if (viewHolder instanceof StoreItem.StoreItemViewHolder) {
          view = ((StoreItem.StoreItemViewHolder) viewHolder).binding.itemButton.buttonBody;
        } else {
          view = null;
        }

        return view;
      }
    });

    adapter.withEventHook(new ClickEventHook() {
      @Override public void onClick(final View v, final int position, final com.mikepenz.fastadapter.FastAdapter adapter,
          final IItem item) {
        // Taps on disabled rows are ignored before the debounce, so they do not reset
        // lastClickTime.
        final boolean isItemEnabled = ((StoreItem) item).enabled;
        if (!isItemEnabled) {
          return;
        }

        // Drops a click that comes within 1000 ms of the last accepted one. With the last click at
        // 10,000 ms, a click at 10,600 gives 600, which is below 1000, so it is dropped. A click
        // at 11,200 gives 1200, so it is accepted and becomes the new last click.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The row's action runs 150 ms after the click instead of inside the click callback.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            // The item is captured when the click happens; its id picks the action in
            // handleItemAction.
            handleItemAction(((StoreItem) item).id);
          }
        }, 150);
      }

      @Override public View onBind(final RecyclerView.ViewHolder viewHolder) {
        final View view;
        if (viewHolder instanceof StoreItem.StoreItemViewHolder) {
          view = ((StoreItem.StoreItemViewHolder) viewHolder).binding.itemButton.buttonBody;
        } else {
          view = null;
        }

        return view;
      }
    });

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Always adds the video row. Each of the five social rows is added only while its preference is
   * false, its default when unset, and applyUserState sets these preferences. The video row starts
   * enabled only if a video is already loaded; the others start enabled only if the network is
   * connected at build time. Rewards are 5 coins for the video, 100 for the share and 10 for each
   * follow, and each title is formatted with that count.
   */
  private void populateStoreItems() {
    //insert items
    adapter.add(new StoreItem().withId(
        "coin_watch_video")
        .withIcon(R.drawable.watch_video)
        .withPrice(0)
        .withCoins(5)
        .withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins),
            5))
        .withMessage(getResources().getString(R.string.store_activity_option_1_message))
        .withCoinsVisible(true)
        .withLast(false)
        .withPromotion(false,
            0)
        .withEnabled(
            App.getInstance().getAdManager() != null && App.getInstance().getAdManager().isVideoLoaded()));

    if (!PreferenceUtils.getBoolean(this, "PREF_FACEBOOK_SHARE", false)) {
      adapter.add(
          new StoreItem().withId("coin_share_facebook")
              .withIcon(R.drawable.icon_store_guessup)
              .withPrice(0)
              .withCoins(100)
              .withTitle(
                  String.format(getResources().getString(R.string.store_activity_option_x_coins),
                      100))
              .withMessage(getResources().getString(R.string.store_activity_option_3_message))
              .withCoinsVisible(true)
              .withLast(false)
              .withPromotion(false, 0)
              .withEnabled(NetworkUtils.isConnected(this)));
    }

    if (!PreferenceUtils.getBoolean(this, "PREF_FACEBOOK_FOLLOW", false)) {
      adapter.add(
          new StoreItem().withId("coin_follow_facebook")
              .withIcon(R.drawable.icon_store_guessup)
              .withPrice(0)
              .withCoins(10)
              .withTitle(
                  String.format(getResources().getString(R.string.store_activity_option_x_coins),
                      10))
              .withMessage(getResources().getString(R.string.store_activity_option_2_message))
              .withCoinsVisible(true)
              .withLast(false)
              .withPromotion(false, 0)
              .withEnabled(NetworkUtils.isConnected(this)));
    }

    if (!PreferenceUtils.getBoolean(this, "PREF_INSTAGRAM_FOLLOW", false)) {
      adapter.add(
          new StoreItem().withId("coin_follow_instagram")
              .withIcon(R.drawable.icon_store_guessup)
              .withPrice(0)
              .withCoins(10)
              .withTitle(
                  String.format(getResources().getString(R.string.store_activity_option_x_coins),
                      10))
              .withMessage(getResources().getString(R.string.store_activity_option_7_message))
              .withCoinsVisible(true)
              .withLast(false)
              .withPromotion(false, 0)
              .withEnabled(NetworkUtils.isConnected(this)));
    }

    if (!PreferenceUtils.getBoolean(this, "PREF_ZALTETRO_FACEBOOK_FOLLOW", false)) {
      adapter.add(new StoreItem().withId("coin_follow_zaltetro_facebook")
          .withIcon(R.drawable.icon_store_zaltetro)
          .withPrice(0)
          .withCoins(10)
          .withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins),
              10))
          .withMessage(getResources().getString(R.string.store_activity_option_8_message))
          .withCoinsVisible(true)
          .withLast(false)
          .withPromotion(false,
              0)
          .withEnabled(NetworkUtils.isConnected(this)));
    }

    if (!PreferenceUtils.getBoolean(this, "PREF_ZALTETRO_INSTAGRAM_FOLLOW", false)) {
      // Only this row is built with withLast(true), so once its preference is set no row carries
      // that flag.
      adapter.add(new StoreItem().withId("coin_follow_zaltetro_instagram")
          .withIcon(R.drawable.icon_store_zaltetro)
          .withPrice(0)
          .withCoins(10)
          .withTitle(String.format(getResources().getString(R.string.store_activity_option_x_coins),
              10))
          .withMessage(getResources().getString(R.string.store_activity_option_9_message))
          .withCoinsVisible(true)
          .withLast(true)
          .withPromotion(false,
              0)
          .withEnabled(NetworkUtils.isConnected(this)));
    }
  }

  private void setupClickListeners() {
    // Both buttons go through onBackPressed, so the purchased result is applied either way.
    binding.backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(final View v) {
            onBackPressed();
          }
        });

    binding.closeButton.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(final View v) {
            onBackPressed();
          }
        });

    // The rate row is always shown and is not part of the adapter, so applyUserState never removes
    // it.
    binding.rateLayout.setVisibility(View.VISIBLE);
    binding.rateButton.buttonBody.setOnTouchListener(
        new View.OnTouchListener() {
          @Override public boolean onTouch(final View v, final MotionEvent event) {
            RippleUtils.animateTouch(binding.rateButton.itemButtonHead,
                binding.rateButton.buttonBody,
                event, (int) event.getRawX(), (int) event.getRawY(),
                getResources().getDimension(R.dimen._4sdp));
            return true;
          }
        });

    // Uses the same lastClickTime and 1000 ms window as the store rows, then waits 150 ms before
    // opening the store.
    binding.rateButton.buttonBody.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(final View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
              return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                try {
                  final Intent playstoreRateIntent = new Intent(Intent.ACTION_VIEW,
                      Uri.parse("market://details?id=" + getPackageName()));
                  playstoreRateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(playstoreRateIntent);
                } catch (final ActivityNotFoundException ex) {
                  showToast(getResources().getString(R.string.cant_find_playstore),
                      Toast.LENGTH_SHORT);
                }
              }
            }, 150);
          }
        });
  }

  /**
   * Skipped when sound is off. In that case soundPool stays null, which onDestroy allows for.
   */
  private void setupSounds() {
    if (!soundEnabled) {
      return;
    }

    soundPool = SoundPoolProvider.create();
    // The buy sound is loaded at priority 1, and the returned id is kept in soundId.
    soundId = soundPool.load(this, R.raw.buy, 1);

    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
      @Override public void onLoadComplete(final SoundPool soundPool, final int sampleId,
          final int status) {
        // Marks the sound as loaded on any completion, whatever value status reports.
        soundLoaded = true;
      }
    });
  }

  /**
   * Maps a row id to its action. It is also called with the "promotion" intent extra from
   * applyUserState. Any unknown id falls to default and does nothing.
   */
  private void handleItemAction(final String tag) {
    switch (tag) {
      case "coin_watch_video":
        // The video does not play directly; the permission dispatcher decides the path, and
        // showPermissionRationale and onVideoPermissionCancelled handle its other outcomes.
        StoreFreeActivityPermissionsDispatcher.showVideoAdWithPermissionCheck(this);
        break;
      case "coin_follow_instagram":
        followInstagram();
        break;
      case "coin_follow_facebook":
        followFacebook();
        break;
      case "coin_follow_zaltetro_facebook":
        followStudioFacebook();
        break;
      case "coin_follow_zaltetro_instagram":
        followStudioInstagram();
        break;
      case "coin_share_facebook":
        // If the SDK cannot show a link share, the tap does nothing.
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
          return;
        }

        // The shared link embeds the path returned by LinkUtils.getSharePath and carries a fixed
        // hashtag. The dialog opens in WEB mode.
        final ShareLinkContent content = new ShareLinkContent.Builder()
            .setContentUrl(
                Uri.parse(
                    "https://YOUR_LINK_DOMAIN.app.goo.gl/?link=https://examplegameapp.example/" + LinkUtils.getSharePath(this)
                        + "&ibi=com.example.game.ios&isi=YOUR_APP_STORE_ID&apn=com.example.game"))
            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#guessup").build())
            .build();

        shareDialog.show(content, ShareDialog.Mode.WEB);
        break;
      default:
        break;
    }
  }

  /**
   * Each follow method opens its page for a result under its own request code, 6 here, which
   * onActivityResult maps back to the row's id. If no activity can open the link, a dialog is
   * shown instead.
   */
  private void followInstagram() {
    final Intent instagramIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplegameapp/"));
    instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (instagramIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(instagramIntent, 6);
    } else {
      DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title,
          R.string.store_activity_error_no_browser_message, null, null,
          true).show();
    }
  }

  /**
   * Request code 5 pairs with the coin_follow_facebook row in onActivityResult.
   */
  private void followFacebook() {
    final Intent facebookIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegame/"));
    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (facebookIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(facebookIntent, 5);
    } else {
      DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title,
          R.string.store_activity_error_no_browser_message, null, null,
          true).show();
    }
  }

  /**
   * Request code 7 pairs with the coin_follow_zaltetro_facebook row.
   */
  private void followStudioFacebook() {
    final Intent facebookIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio/"));
    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (facebookIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(facebookIntent, 7);
    } else {
      DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title,
          R.string.store_activity_error_no_browser_message, null, null,
          true).show();
    }
  }

  /**
   * Request code 8 pairs with the coin_follow_zaltetro_instagram row.
   */
  private void followStudioInstagram() {
    final Intent instagramIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplestudio/"));
    instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (instagramIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(instagramIntent, 8);
    } else {
      DialogUtils.createDialog(this, R.string.store_activity_error_no_browser_title,
          R.string.store_activity_error_no_browser_message, null, null,
          true).show();
    }
  }

  /**
   * Changes only the first row with id coin_watch_video and redraws that row. If the row is
   * absent, it does nothing.
   */
  private void setWatchVideoEnabled(final boolean enabled) {
    for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
      final IItem item = adapter.getAdapterItem(i);
      if (item instanceof StoreItem) {
        final StoreItem storeItem = (StoreItem) item;
        if (storeItem.id.equals("coin_watch_video")) {
          storeItem.enabled = enabled;
          adapter.notifyAdapterItemChanged(i);
          return;
        }
      }
    }
  }

  /**
   * Animates from the balance before the reward to the balance after it. With a new total of 105
   * and coinsToAdd of 100, the count runs from 5 to 105. The user is then saved through syncUser.
   */
  @Override public void updateCoins(final int coinsToAdd, final User user) {
    RippleUtils.animateCounter(user.getCoins() - coinsToAdd, user.getCoins(), binding.header.coinsText);
    syncUser(user);
  }

  /**
   * For each task the user has already done, removes its row and saves the matching preference, so
   * that populateStoreItems leaves the row out next time. The guessup_rate and guessup_kids_buy
   * ids match no row built here, so for them only the preference is stored.
   */
  @Override public void applyUserState(final User user) {
    if (user.getGuessupRate()) {
      markOptionDone("guessup_rate");
      PreferenceUtils.putBoolean(this, "PREF_GUESSUP_RATE", user.getGuessupRate());
    }
    if (user.getGuessupKidsBuy()) {
      markOptionDone("guessup_kids_buy");
      PreferenceUtils.putBoolean(this, "PREF_GUESSUP_KIDS_BUY", user.getGuessupKidsBuy());
    }
    if (user.getShareApp()) {
      markOptionDone("coin_share_facebook");
      PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_SHARE", user.getShareApp());
    }
    if (user.getFollowApp()) {
      markOptionDone("coin_follow_facebook");
      PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_FOLLOW", user.getFollowApp());
    }
    if (user.getFollowInstagramApp()) {
      markOptionDone("coin_follow_instagram");
      PreferenceUtils.putBoolean(this, "PREF_INSTAGRAM_FOLLOW", user.getFollowInstagramApp());
    }
    if (user.getFollowZaltetroFacebookApp()) {
      markOptionDone("coin_follow_zaltetro_facebook");
      PreferenceUtils.putBoolean(this,
          "PREF_ZALTETRO_FACEBOOK_FOLLOW",
          user.getFollowZaltetroFacebookApp());
    }
    if (user.getFollowZaltetroInstagramApp()) {
      markOptionDone("coin_follow_zaltetro_instagram");
      PreferenceUtils.putBoolean(this,
          "PREF_ZALTETRO_INSTAGRAM_FOLLOW",
          user.getFollowZaltetroInstagramApp());
    }

    // Hides the loading layer once user state has arrived.
    binding.loadingLayout.setVisibility(View.GONE);

    // The VIP button and the VIP badge are shown exclusively: a VIP user sees only the badge.
    binding.header.vipButton.setVisibility(user.getVip() ? View.GONE : View.VISIBLE);
    binding.header.vipBadge.setVisibility(user.getVip() ? View.VISIBLE : View.GONE);

    binding.header.coinsText.setText(String.valueOf(user.getCoins()));

    if (promotionHandled) {
      return;
    }
    // A "promotion" extra holding a row id, such as coin_watch_video, starts that row's action
    // once the first user state has arrived.
    if (getIntent().hasExtra("promotion")) {
      promotionHandled = true;
      handleItemAction(getIntent().getStringExtra("promotion"));
    }
  }

  /**
   * Removes the first StoreItem or StoreHeader whose id equals the tag. If nothing matches, it
   * does nothing.
   */
  private void markOptionDone(final String tag) {
    for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
      final IItem item = adapter.getAdapterItem(i);
      if (item instanceof StoreItem) {
        final StoreItem storeItem = (StoreItem) item;
        if (storeItem.id.equals(tag)) {
          storeItem.enabled = false;
          adapter.remove(i);
          return;
        }
      } else if (item instanceof StoreHeader) {
        final StoreHeader header = (StoreHeader) item;
        if (header.id.equals(tag)) {
          header.enabled = false;
          adapter.remove(i);
          return;
        }
      }
    }
  }

  /**
   * Saves only when the deck service exists and the app's Google API client is present and
   * connected. Otherwise the update is not saved here.
   */
  private void syncUser(final User user) {
    if (deckService == null || App.getInstance().getGoogleApiClient() == null || !App.getInstance().getGoogleApiClient().isConnected()) {
      return;
    }

    deckService.getData().setUser(user);
    deckService.save(null, App.getInstance().getGoogleApiClient());
  }

  /**
   * Cancelling the previous toast first stops repeated messages from piling up in a queue.
   */
  private void showToast(final String message, final int duration) {
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(this, message, duration);
    toast.show();
  }

  /**
   * With no network, it shows a toast and does not mark the video as requested. Otherwise it sets
   * videoRequested so that a later onVideoFailed shows its toast, and then asks the ad manager to
   * show the video.
   */
  void showVideoAd() {
    if (!NetworkUtils.isConnected(this)) {
      showToast(getString(R.string.permission_video_internet), Toast.LENGTH_SHORT);
      return;
    }
    videoRequested = true;
    if (App.getInstance().getAdManager() != null) {
      App.getInstance().getAdManager().showVideo();
    }
  }

  /**
   * Explains why the permission is needed. The positive button lets the request go on, and the
   * negative one cancels it.
   */
  void showPermissionRationale(final PermissionRequest request) {
    DialogUtils.createDialog(this, R.string.deck_view_activity_permission_camera_title,
        R.string.permission_video, new DialogInterface.OnClickListener() {
          @Override public void onClick(final DialogInterface dialogInterface, final int i) {
            request.proceed();
          }
        }, new DialogInterface.OnClickListener() {
          @Override public void onClick(final DialogInterface dialogInterface, final int i) {
            request.cancel();
          }
        }, true).show();
  }

  void onVideoPermissionCancelled() {
    Toast.makeText(this, R.string.permission_video_cancel, Toast.LENGTH_LONG).show();
  }

  /**
   * Passes the permission result on to the dispatcher, which then continues or cancels the video
   * flow.
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
      final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    StoreFreeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Disposes the bus subscription, then clears the load listener before releasing the pool.
   * Setting soundPool to null keeps later code from using a released pool.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (coinEvents != null) {
      coinEvents.dispose();
    }
    if (soundPool != null) {
      soundPool.setOnLoadCompleteListener(null);
    }
    if (soundPool != null) {
      soundPool.release();
    }
    soundPool = null;
  }

  /**
   * callbackManager receives every result first, which lets the share dialog's result reach its
   * callback. Request codes 5 to 8 come from the follow methods. For each one, any row with the
   * matching id is claimed at its own coin value, for example 10 coins for coin_follow_facebook
   * under code 5. resultCode is not checked, and a row already removed by applyUserState is not
   * found, so nothing is claimed for it.
   */
  @Override protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    callbackManager.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 5) {
      for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
        final IItem item = adapter.getAdapterItem(i);
        if (item instanceof StoreItem) {
          final StoreItem storeItem = (StoreItem) item;
          if (storeItem.id.equals("coin_follow_facebook")) {
            if (basePresenter != null) {
              basePresenter.claimReward(storeItem.id, storeItem.coins);
            }
          }
        } else if (item instanceof StoreHeader) {
          final StoreHeader header = (StoreHeader) item;
          if (header.id.equals("coin_follow_facebook")) {
            if (basePresenter != null) {
              basePresenter.claimReward(header.id, header.coins);
            }
          }
        }
      }
    } else if (requestCode == 6) {
      for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
        final IItem item = adapter.getAdapterItem(i);
        if (item instanceof StoreItem) {
          final StoreItem storeItem = (StoreItem) item;
          if (storeItem.id.equals("coin_follow_instagram")) {
            if (basePresenter != null) {
              basePresenter.claimReward(storeItem.id, storeItem.coins);
            }
          }
        } else if (item instanceof StoreHeader) {
          final StoreHeader header = (StoreHeader) item;
          if (header.id.equals("coin_follow_instagram")) {
            if (basePresenter != null) {
              basePresenter.claimReward(header.id, header.coins);
            }
          }
        }
      }
    } else if (requestCode == 7) {
      for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
        final IItem item = adapter.getAdapterItem(i);
        if (item instanceof StoreItem) {
          final StoreItem storeItem = (StoreItem) item;
          if (storeItem.id.equals("coin_follow_zaltetro_facebook")) {
            if (basePresenter != null) {
              basePresenter.claimReward(storeItem.id, storeItem.coins);
            }
          }
        } else if (item instanceof StoreHeader) {
          final StoreHeader header = (StoreHeader) item;
          if (header.id.equals("coin_follow_zaltetro_facebook")) {
            if (basePresenter != null) {
              basePresenter.claimReward(header.id, header.coins);
            }
          }
        }
      }
    } else if (requestCode == 8) {
      for (int i = 0; i < adapter.getAdapterItemCount(); i++) {
        final IItem item = adapter.getAdapterItem(i);
        if (item instanceof StoreItem) {
          final StoreItem storeItem = (StoreItem) item;
          if (storeItem.id.equals("coin_follow_zaltetro_instagram")) {
            if (basePresenter != null) {
              basePresenter.claimReward(storeItem.id, storeItem.coins);
            }
          }
        } else if (item instanceof StoreHeader) {
          final StoreHeader header = (StoreHeader) item;
          if (header.id.equals("coin_follow_zaltetro_instagram")) {
            if (basePresenter != null) {
              basePresenter.claimReward(header.id, header.coins);
            }
          }
        }
      }
    }
  }
}
