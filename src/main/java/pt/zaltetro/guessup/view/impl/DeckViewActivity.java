/*
 * Shows one deck before play and lets the user start a round, unlock a paid deck, favourite,
 * share, edit a user-made deck, or watch a rewarded video. onCreate reads the intent into flags
 * and views; for normal opens, an enter animation runs once the cover is ready and its end asks
 * the presenter for the deck, while deep-link, team and refresh cases load from onResume or
 * showTeamGame. The presenter answers through the DeckView2 callbacks (showDeck, showCustomDeck,
 * showUser, showTeamGame, coin and favourite callbacks). The boolean fields are shared by click
 * listeners, ad callbacks and onActivityResult, and clickable blocks input while the unlock
 * animation runs.
 */
package pt.zaltetro.guessup.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.databinding.ActivityDeckViewBinding;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerDeckViewComponent;
import pt.zaltetro.guessup.injection.module.DeckViewModule;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.ads.AdManager;
import pt.zaltetro.guessup.presenter.DeckPresenterView;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.util.DeviceUtils;
import pt.zaltetro.guessup.util.animation.RippleUtils;
import pt.zaltetro.guessup.util.color.ColorUtils;
import pt.zaltetro.guessup.util.dialog.DialogUtils;
import pt.zaltetro.guessup.util.image.ImageLoader;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.util.network.NetworkUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.view.ViewHelper;
import pt.zaltetro.guessup.view.DeckView2;

public final class DeckViewActivity extends BaseMvpActivity<DeckPresenterView, DeckView2>
    implements DeckView2 {

  /**
   * Filled by the Dagger component built in injectDependencies and returned from getPresenter; the
   * code here calls the deck methods through basePresenter and checks it for null each time.
   */
  @Inject Presenter<DeckPresenterView> presenter;

  /**
   * Null until the presenter calls showUser; maybeShowShareDialog and the unlock animation read
   * its coins.
   */
  private User user;

  /**
   * Starts true and is cleared by the first maybeShowShareDialog call, so the persisted open
   * counter moves at most once per activity instance even when showDeck runs several times.
   */
  private boolean shareCheckPending;

  private ActivityDeckViewBinding binding;
  private DeckService deckService;

  private FirebaseAnalytics analytics;

  /**
   * Comes from the "id" extra (0 when absent) or from the team game; custom then picks
   * loadCustomDeck over loadDeck in refreshDeck.
   */
  private int deckId;
  private boolean favorite;
  private boolean team;
  private boolean randomMode;
  /**
   * True only while showDeck has found a paid deck that is neither VIP nor bought; the start
   * button then opens the unlock dialog instead of the game.
   */
  private boolean locked;
  private boolean cameraEnabled;
  private boolean returnedFromEdit;
  private boolean showCameraTutorial;
  private boolean cameraTutorialPending;
  private boolean deepLink;
  /**
   * Set when a locked deck offers a free round; it changes what the video callbacks do and is
   * cleared when a round ends, is cancelled or the deck is unlocked.
   */
  private boolean freeRound;
  /**
   * Cleared for the whole unlock animation so that buttons and back presses are ignored until it
   * ends.
   */
  private boolean clickable;
  private boolean videoRequested;
  private boolean videoRewarded;
  private boolean custom;
  /**
   * Set after a finished round or an unlock; onBackPressed then finishes at once with result 2.
   */
  private boolean roundCompleted;

  /**
   * One timestamp shared by the debounced buttons, so a tap on any of them blocks the others for
   * the window too.
   */
  private long lastClickTime;

  /**
   * Written by RippleUtils.prepareEnter for each animated view and read back by animateExit, so
   * the exit plays the enter in reverse.
   */
  private Bundle imageAnimState = new Bundle();
  private Bundle layoutAnimState = new Bundle();
  private Bundle favoriteAnimState = new Bundle();

  /**
   * Bundles from the launching screen that RippleUtils uses to build the enter and exit
   * animations; null when the intent lacks them.
   */
  private Bundle imageExtra;
  private Bundle layoutExtra;
  private Bundle favoriteExtra;

  private SubCategory subCategory;
  private SubCategoryTranslation subCategoryTranslation;

  /**
   * Set when a round or the editor returns; onResume reloads the deck and refreshDeck clears the
   * flag.
   */
  private boolean needsRefresh;

  private SoundPool soundPool;
  private int soundId;
  private boolean soundEnabled;
  private boolean soundLoaded;

  /**
   * The last toast is kept so that showToast can cancel it before showing the next.
   */
  private Toast toast;

  /**
   * The steps run in order: the binding must exist before readIntentExtras writes to its views,
   * and loadCover starts the chain that loads the deck.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    binding = DataBindingUtil.setContentView(this, R.layout.activity_deck_view);
    readIntentExtras();
    registerAdCallbacks();
    setClickListeners();
    loadCover();
    initSound();
  }

  @Override protected void injectDependencies(AppComponent appComponent) {
    DaggerDeckViewComponent.builder()
        .appComponent(appComponent)
        .deckViewModule(new DeckViewModule())
        .build()
        .inject(this);
  }

  @Override protected Presenter<DeckPresenterView> getPresenter() {
    return presenter;
  }

  /**
   * Runs after onCreate and on every return from another screen. Deep-link opens skip the enter
   * animation, so their deck is loaded here, and deepLink stays set so each resume reloads it.
   * Team mode loads the team game, whose callback picks and loads the deck. The user is reloaded
   * each time, so coins bought elsewhere appear.
   */
  @Override public void onResume() {
    super.onResume();

    if (deepLink || needsRefresh) {
      refreshDeck();
    }

    if (team && basePresenter != null) {
      basePresenter.loadTeamGame();
    }
    if (basePresenter != null) {
      basePresenter.loadUser();
    }
  }

  /**
   * Clears needsRefresh first, then asks for a user-made or a stored deck by deckId, depending on
   * custom.
   */
  private void refreshDeck() {
    needsRefresh = false;
    if (custom) {
      if (basePresenter != null) {
        basePresenter.loadCustomDeck(deckId);
      }
    } else {
      if (basePresenter != null) {
        basePresenter.loadDeck(deckId);
      }
    }
  }

  /**
   * Besides the extras, this resets every per-screen flag and reads three preferences. Sound and
   * the camera tutorial default to on, and the camera defaults to off. cameraEnabled must be read
   * before resetViews below, which tints the camera icon from it.
   */
  private void readIntentExtras() {
    imageExtra = getIntent().getBundleExtra("image_extra");
    layoutExtra = getIntent().getBundleExtra("layout_extra");
    favoriteExtra = getIntent().getBundleExtra("favorite_extra");
    deckId = getIntent().getIntExtra("id", 0);
    favorite = getIntent().getBooleanExtra("favorite", false);
    custom = getIntent().getBooleanExtra("custom", false);
    deepLink = getIntent().getBooleanExtra("deeplink", false);
    team = getIntent().getBooleanExtra("team", false);
    randomMode = getIntent().getBooleanExtra("random", false);

    deckService = DeckService.getInstance();

    // The deck id is logged as both item id and item name, because no deck name is known before
    // the load.
    final Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(deckId));
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(deckId));
    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "deck");

    analytics = FirebaseAnalytics.getInstance(this);
    analytics.logEvent("view_item", bundle);

    locked = false;
    soundLoaded = false;
    cameraTutorialPending = false;
    needsRefresh = false;
    returnedFromEdit = false;
    videoRequested = false;
    clickable = true;
    roundCompleted = false;
    freeRound = false;
    // The only flag that starts true; maybeShowShareDialog consumes it.
    shareCheckPending = true;
    videoRewarded = false;
    soundEnabled = PreferenceUtils.getBoolean(this, "PREF_SOUND", true);
    cameraEnabled = PreferenceUtils.getBoolean(this, "PREF_CAMERA", false);
    showCameraTutorial = PreferenceUtils.getBoolean(this, "PREF_CAMERA_TUTORIAL", true);

    binding.cameraIcon.icon.setImageResource(R.drawable.ic_camera);
    binding.cameraIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    binding.tutorialCameraIcon.icon.setImageResource(R.drawable.ic_camera);
    binding.tutorialCameraIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    // In team mode the back icon is a close icon, and onBackPressed then asks before leaving the
    // game.
    binding.backIcon.icon.setImageResource(team ? R.drawable.ic_close : R.drawable.ic_back);
    binding.backIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    binding.editIcon.icon.setImageResource(R.drawable.ic_edit);
    binding.editIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    binding.shareIcon.icon.setImageResource(R.drawable.ic_share);
    binding.shareIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.white));

    // Every content view starts hidden or invisible; showDeck or showCustomDeck makes them visible
    // once data arrives.
    resetViews();

    binding.startButton.startLabel.setTextColor(ContextCompat.getColor(this, R.color.warm_pink));
    binding.startButton.startLabel.setText(getResources().getString(R.string.deck_view_activity_start));
    binding.videoButton.videoLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

    ((GradientDrawable) binding.startButton.startBackground.getBackground())
        .setColor(ContextCompat.getColor(this, R.color.white));
    ((GradientDrawable) binding.startButton.startShadow.getBackground())
        .setColor(ContextCompat.getColor(this, R.color.white_two));
    binding.deckLayout.setVisibility(View.INVISIBLE);

    // Team and deep-link screens stop here, so only the other intents need the "color" extra.
    // Color.parseColor throws on a malformed value.
    if (team || deepLink) {
      return;
    }

    ((GradientDrawable) binding.videoButton.videoBackground.getBackground()).setColor(
        ColorUtils.shade(Color.parseColor(getIntent().getStringExtra("color")), 0.6f));
    ((GradientDrawable) binding.videoButton.videoShadow.getBackground()).setColor(
        ColorUtils.shade(Color.parseColor(getIntent().getStringExtra("color")), 0.4f));
    binding.deckLayout.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));
    binding.unlockOverlay.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));
  }

  /**
   * Hides the content, buttons and tutorial, and retints the circle buttons to their idle colours.
   * onCreate calls it to set the start state, and onBackPressed calls it so that only the image,
   * layout and favourite icon stay on screen for the exit animation. The favourite icon stays
   * visible only when the deck is a favourite.
   */
  private void resetViews() {
    binding.cameraTutorial.setVisibility(View.GONE);

    binding.unlockOverlay.setVisibility(View.INVISIBLE);
    binding.unlockOverlay.setAlpha(0.0f);
    binding.contentLayout.setVisibility(View.GONE);
    binding.bottomLayout.setVisibility(View.GONE);
    binding.videoLayout.setVisibility(View.GONE);

    ViewHelper.tintBackground(this, binding.backIcon.circle, R.color.black_30);
    binding.backButton.setVisibility(View.INVISIBLE);

    binding.cameraButton.setVisibility(View.INVISIBLE);
    // The camera circle is white with a pink icon while the camera is on, and dark with a white
    // icon while it is off.
    ViewHelper.tintBackground(this, binding.cameraIcon.circle,
        cameraEnabled ? R.color.white : R.color.black_30);
    binding.cameraIcon.icon.setColorFilter(ContextCompat.getColor(this, cameraEnabled ? R.color.warm_pink :
        R.color.white));
    ViewHelper.tintBackground(this, binding.tutorialCameraIcon.circle, R.color.white);
    binding.tutorialCameraIcon.icon.setColorFilter(ContextCompat.getColor(this, R.color.warm_pink));

    ViewHelper.tintBackground(this, binding.favoriteButton, R.color.black_30);
    binding.favoriteButton.setVisibility(View.INVISIBLE);
    binding.favoriteIcon.setVisibility(favorite ? View.VISIBLE : View.INVISIBLE);

    ViewHelper.tintBackground(this, binding.favoriteButton, R.color.black_30);
    binding.favoriteIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    ViewHelper.tintBackground(this, binding.editIcon.circle, R.color.black_30);
    binding.editButton.setVisibility(View.INVISIBLE);
    ViewHelper.tintBackground(this, binding.shareIcon.circle, R.color.black_30);

    binding.shareButton.setVisibility(View.INVISIBLE);
    binding.deckName.setVisibility(View.INVISIBLE);
    binding.deckDescription.setVisibility(View.INVISIBLE);
    binding.teamLayout.setVisibility(View.INVISIBLE);
    binding.storeButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Registers this screen as the listener of the shared AdManager. Each callback is moved onto the
   * main thread with runOnUiThread before it touches views or flags. With no AdManager, nothing is
   * registered and the video button is driven only by showDeck.
   */
  private void registerAdCallbacks() {
    if (App.getInstance().getAdManager() == null) {
      return;
    }

    App.getInstance().getAdManager().setListener(new AdManager.AdListener() {

      @Override public void onVideoLoaded() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // During a free round the button is already shown with its own label, and user-made or
            // team decks never show it.
            if (!freeRound && !custom && !team) {
              binding.videoLayout.setVisibility(View.VISIBLE);
            }
          }
        });
      }

      @Override public void onVideoOpened() {
      }

      @Override public void onVideoClosed() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            binding.videoLayout.setVisibility(View.GONE);

            // A free round starts only if the reward callback has marked this video rewarded.
            if (freeRound && videoRewarded) {
              startGame(true);
            }
            videoRewarded = false;
          }
        });
      }

      @Override public void onVideoRewarded(final boolean rewarded, final int amount) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // Stored for onVideoClosed, which reads it and then resets it to false.
            videoRewarded = rewarded;
            binding.videoLayout.setVisibility(View.GONE);

            // During a free round, the close callback then starts the game. Otherwise the reward
            // is passed to the presenter as coins.
            if (!freeRound && rewarded && basePresenter != null) {
              basePresenter.addCoins(amount);
            }
          }
        });
      }

      // A video that failed to load or to show: hidden, and a toast if the user asked for it.
      @Override public void onVideoFailed() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // During a free round the button stays visible after a failure.
            if (!freeRound) {
              binding.videoLayout.setVisibility(View.GONE);
            }

            // videoRequested is set only by onVideoRequested, so a toast appears only after the
            // user has tapped the video button.
            if (videoRequested) {
              showToast(getResources().getString(R.string.video_not_available));
            }
          }
        });
      }
    });
  }

  /**
   * Most buttons use the same guard: a tap within 1000 ms of the last accepted tap is dropped, and
   * the timestamp is updated before clickable is checked, so a tap ignored during the unlock
   * animation still restarts the window. For example, with taps at 5000 ms and 5600 ms of uptime,
   * the second is dropped.
   */
  private void setClickListeners() {
    binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        onBackPressed();
      }
    });

    binding.storeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        startActivity(new Intent(DeckViewActivity.this, StoreActivity.class));
      }
    });

    binding.editButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        // Request code 3; onActivityResult either finishes this screen or marks the deck for
        // reload.
        final Intent intent = new Intent(DeckViewActivity.this, CustomDeckEditActivity.class);
        intent.putExtra("id", deckId);
        startActivityForResult(intent, 3);
      }
    });

    binding.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Share uses a shorter 300 ms window than the other buttons.
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        ViewAnimator.animate(binding.shareIcon.icon).pulse().duration(150).start();

        // A plain-text share whose text carries the current app language and the deck id.
        final Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.deck_view_activity_share_title));
        i.putExtra(Intent.EXTRA_TEXT,
            "https://YOUR_DYNAMIC_LINK_DOMAIN.app.goo.gl/?link=https://decks.example/" +
                LocaleUtils.getLanguage(DeckViewActivity.this) + "/decks/" + deckId +
                "&ibi=YOUR_IOS_BUNDLE_ID&isi=YOUR_APP_STORE_ID&apn=YOUR_PACKAGE_NAME\n");
        startActivity(i);
      }
    });

    // Favourite has no debounce. The local flag flips at once, and the presenter's onFavoriteAdded
    // or onFavoriteRemoved then sets it again and retints the button. Analytics logs only
    // additions.
    binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!clickable) {
          return;
        }

        favorite = !favorite;

        ViewAnimator.animate(binding.favoriteIcon).pulse().duration(150).start();
        if (favorite) {
          final Bundle bundle = new Bundle();
          bundle.putString(FirebaseAnalytics.Param.QUANTITY, "1");
          bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(deckId));
          bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(deckId));
          bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "deck");

          analytics.logEvent("add_to_wishlist", bundle);
          if (basePresenter != null) {
            basePresenter.addFavorite(deckId);
          }
        } else {
          if (basePresenter != null) {
            basePresenter.removeFavorite(deckId);
          }
        }
      }
    });

    // Tapping the tutorial overlay fades it out and stores the choice, so it is not shown again.
    binding.cameraTutorial.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showTutorial(false);
        showCameraTutorial = false;
        PreferenceUtils.putBoolean(DeckViewActivity.this, "PREF_CAMERA_TUTORIAL", showCameraTutorial);
      }
    });

    // Dismisses the tutorial the same way and then toggles the camera as if its button were
    // tapped, including the clickable check.
    binding.tutorialCameraButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showTutorial(false);
        showCameraTutorial = false;
        PreferenceUtils.putBoolean(DeckViewActivity.this, "PREF_CAMERA_TUTORIAL", showCameraTutorial);
        binding.cameraButton.performClick();
      }
    });

    binding.cameraButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!clickable) {
          return;
        }

        // The flag is flipped before the permission request; saveCameraPref stores it and
        // disableCamera turns it back off.
        cameraEnabled = !cameraEnabled;

        ViewAnimator.animate(binding.cameraIcon.icon).pulse().duration(150).start();
        CameraHelper.requestCamera(DeckViewActivity.this);
      }
    });

    // Returning true consumes every touch on the area; RippleUtils draws the ripple from the raw
    // screen coordinates.
    binding.videoButton.videoTouchArea.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        RippleUtils.animateTouch(binding.videoButton.videoBackground, binding.videoButton.videoTouchArea, event,
            (int) event.getRawX(), (int) event.getRawY(), getResources().getDimension(R.dimen._4sdp));
        return true;
      }
    });

    binding.videoButton.videoTouchArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        // After the debounce, the permission request is posted 150 ms later on a Handler created
        // on the main thread; onVideoRequested is where the ad is shown.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            CameraHelper.requestVideo(DeckViewActivity.this);
          }
        }, 150);
      }
    });

    binding.startButton.startTouchArea.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        RippleUtils.animateTouch(binding.startButton.startBackground, binding.startButton.startTouchArea, event,
            (int) event.getRawX(), (int) event.getRawY(), getResources().getDimension(R.dimen._4sdp));
        return true;
      }
    });

    binding.startButton.startTouchArea.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
          return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (!clickable) {
          return;
        }

        // Also delayed 150 ms. An unlocked deck starts a regular round. A locked one opens the
        // unlock dialog built from subCategory and subCategoryTranslation, which showDeck stored;
        // confirming it runs onUnlocked.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            if (!locked) {
              startGame(false);
            } else {
              final UnlockDialog unlockDialog = new UnlockDialog.UnlockDialogBuilder()
                  .id(subCategory.getId())
                  .name(subCategoryTranslation.getName())
                  .cover(subCategory.getCover())
                  .price(subCategory.getPrice())
                  .color(subCategory.getColor())
                  .build();
              unlockDialog.setListener(new UnlockDialog.UnlockDialogListener() {
                @Override public void onUnlock() {
                  onUnlocked();
                }
              });
              unlockDialog.show(getSupportFragmentManager(), "UnlockDialog");
            }
          }
        }, 150);
      }
    });
  }

  /**
   * Deep-link and team opens have no cover in the intent and skip the enter animation. Otherwise
   * the cover comes from a drawable named by "icon", or is loaded from "image", and the animation
   * is scheduled in every case, including a load error, because the end of that animation is what
   * loads the deck.
   */
  private void loadCover() {
    if (deepLink || team) {
      return;
    }

    if (getIntent().hasExtra("icon")) {
      binding.deckImage.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("icon"),
          "drawable", getPackageName()));
      scheduleAnimations();
    } else {
      ImageLoader.load(this,
          binding.deckImage,
          getIntent().getStringExtra("image"),
          new ImageLoader.Callback() {
            @Override public void onError() {
              scheduleAnimations();
            }

            @Override public void onSuccess() {
              scheduleAnimations();
            }
          });
    }
  }

  /**
   * Ignored while clickable is false. Once showTutorial has run on a device with a camera, leaving
   * saves the tutorial as seen. Deep-link, random, edited or completed screens finish at once with
   * no transition, with result 2 after a round or an unlock. Team mode asks before going home
   * instead, and every other case plays the exit animation first.
   */
  @Override public void onBackPressed() {
    if (!clickable) {
      return;
    }

    if (cameraTutorialPending) {
      PreferenceUtils.putBoolean(this, "PREF_CAMERA_TUTORIAL", false);
    }
    if (deepLink || randomMode || returnedFromEdit || roundCompleted) {
      if (roundCompleted) {
        setResult(2);
      }

      finish();
      overridePendingTransition(0, 0);
    } else {
      if (team) {
        DialogUtils.createDialog(this,
            R.string.deck_view_activity_exit_title, R.string.deck_view_activity_exit_message,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent(DeckViewActivity.this, HomeActivity.class);
                // Reuses the existing home screen, clearing the screens above it, and passes
                // position 0.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("position", 0);
                startActivity(intent);
              }
            }, null, true).show();

        return;
      }

      resetViews();

      // Only the image animation finishes the activity when it ends; the layout and favourite
      // exits run alongside it without a listener.
      RippleUtils.animateExit(imageExtra, imageAnimState, binding.deckImage, new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          finish();
          overridePendingTransition(0, 0);
        }
      });
      RippleUtils.animateExit(layoutExtra, layoutAnimState, binding.deckLayout, null);
      RippleUtils.animateExit(favoriteExtra, favoriteAnimState, binding.favoriteIcon, null);
    }
  }

  /**
   * Skipped when sound is turned off. If creating or loading fails, the error is printed and
   * soundLoaded stays false, so onUnlocked never plays from the pool.
   */
  private void initSound() {
    if (!soundEnabled) {
      return;
    }

    try {
      soundPool = SoundPoolProvider.create();
      soundId = soundPool.load(this, R.raw.unlock, 1);
      soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        @Override public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
          // Set once the sample has loaded; before that, unlocking is silent.
          soundLoaded = true;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Presenter callback after a removal: sets the flag and returns the button to the dark circle
   * with a white icon.
   */
  @Override public void onFavoriteRemoved() {
    favorite = false;

    ViewHelper.tintBackground(this, binding.favoriteButton, R.color.black_30);
    binding.favoriteIcon.setColorFilter(ContextCompat.getColor(this, favorite ? R.color.warm_pink :
        R.color.white));
  }

  /**
   * Presenter callback after an addition: white circle and pink icon.
   */
  @Override public void onFavoriteAdded() {
    favorite = true;

    ViewHelper.tintBackground(this, binding.favoriteButton, R.color.white);
    binding.favoriteIcon.setColorFilter(ContextCompat.getColor(this, favorite ? R.color.warm_pink :
        R.color.white));
  }

  /**
   * Keeps the user for the share and unlock checks, and writes the VIP and ads flags to
   * preferences. Exactly one of the VIP button and the VIP badge is shown.
   */
  @Override public void showUser(User user) {
    this.user = user;

    PreferenceUtils.putBoolean(this, "PREF_GAME_VIP", user.getVip());
    PreferenceUtils.putBoolean(this, "PREF_GAME_ADS", user.isAdsVisible());

    binding.coins.vipButton.setVisibility(user.getVip() ? View.GONE : View.VISIBLE);
    binding.coins.vipBadge.setVisibility(!user.getVip() ? View.GONE : View.VISIBLE);
    updateCoins(user.getCoins());
  }

  /**
   * User-made decks have no price, favourite or share button, but can be edited. A cover drawable
   * is found by name, with a default airplane image when the cover is null.
   */
  @Override public void showCustomDeck(SubCategoryUser subCategoryUser) {
    binding.deckName.setText(subCategoryUser.getName());
    binding.deckDescription.setText(subCategoryUser.getDescription());
    binding.deckLayout.setBackgroundColor(Color.parseColor(subCategoryUser.getColor()));

    final int drawable;
    if (subCategoryUser.getCover() != null) {
      drawable = getResources().getIdentifier(subCategoryUser.getCover(), "drawable",
          getPackageName());
    } else {
      drawable = R.drawable.ic_custom_airplane;
    }

    binding.deckImage.setImageResource(drawable);
    ((GradientDrawable) binding.videoButton.videoBackground.getBackground()).setColor(ColorUtils.shade(
        Color.parseColor(subCategoryUser.getColor()), 0.6f));
    ((GradientDrawable) binding.videoButton.videoShadow.getBackground()).setColor(ColorUtils.shade(
        Color.parseColor(subCategoryUser.getColor()), 0.4f));

    binding.favoriteButton.setVisibility(View.INVISIBLE);
    binding.favoriteIcon.setVisibility(View.INVISIBLE);
    binding.shareButton.setVisibility(View.INVISIBLE);
    binding.editButton.setVisibility(View.VISIBLE);
    // The camera toggle is shown only on devices with a camera, both here and in showDeck.
    binding.cameraButton.setVisibility(DeviceUtils.hasCamera(this) ? View.VISIBLE : View.GONE);

    if (team) {
      binding.teamLayout.setVisibility(View.VISIBLE);
    }

    binding.deckLayout.setVisibility(View.VISIBLE);
    binding.backButton.setVisibility(View.VISIBLE);
    binding.deckName.setVisibility(View.VISIBLE);
    binding.deckDescription.setVisibility(View.VISIBLE);
    binding.contentLayout.setVisibility(View.VISIBLE);
    binding.bottomLayout.setVisibility(View.VISIBLE);

    // Set after the views are shown, so later visibility changes inside the content layout are
    // animated.
    binding.contentLayout.setLayoutTransition(new LayoutTransition());

    // The tutorial is tried once the content is visible; showTutorial itself checks the camera and
    // the stored preference.
    showTutorial(true);

    binding.videoLayout.setVisibility(View.GONE);
  }

  /**
   * Chooses one of three states from the price: free (price 0), paid but owned (a VIP deck or a
   * recorded purchase), or locked (paid and not owned). For example, a deck with price 30, not VIP
   * and with no purchase is locked, and its start button shows 30 through the coins string. Team
   * mode then hides the video button in all three cases.
   */
  @Override public void showDeck(SubCategoryWordCollection subCategoryWordCollection) {
    // A DeckViewed event is posted on every load when the bus exists, reloads included.
    if (App.getInstance().getBus() != null) {
      App.getInstance().getBus().post(new CoinEvents.DeckViewed());
    }

    subCategory = subCategoryWordCollection.subCategory;

    // When no translation comes back, the name and description keep their previous text, and
    // subCategoryTranslation keeps its previous value.
    if (subCategoryWordCollection.subCategoryTranslations != null) {
      subCategoryTranslation = subCategoryWordCollection.subCategoryTranslations;
      binding.deckName.setText(subCategoryWordCollection.subCategoryTranslations.getName());
      binding.deckDescription.setText(subCategoryWordCollection.subCategoryTranslations.getDescription());
    }

    binding.storeButton.setVisibility(View.GONE);

    binding.videoLayout.setVisibility(View.GONE);

    // In team mode the cover is pushed down by 68sdp, leaving room for the team layout shown at
    // the end of this method.
    if (team) {
      final RelativeLayout.LayoutParams layoutParams
          = (RelativeLayout.LayoutParams) binding.deckImage.getLayoutParams();
      layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen._68sdp), 0, 0);
      binding.deckImage.setLayoutParams(layoutParams);
    }

    ImageLoader.load(this, binding.deckImage, subCategoryWordCollection.subCategory.getCover(), null);
    ImageLoader.load(this, binding.unlockImage, subCategoryWordCollection.subCategory.getCover(), null);

    // A favourite record in the collection means the deck is a favourite; the tint at the end of
    // this method follows it.
    favorite = subCategoryWordCollection.subCategoryFavorite != null;
    locked = false;

    if (subCategoryWordCollection.subCategory.getPrice() > 0) {
      if (subCategoryWordCollection.subCategory.isVip() || subCategoryWordCollection.subCategoryBuy != null) {
        binding.startButton.startLabel.setText(getResources().getString(R.string.deck_view_activity_start));

        binding.cameraButton.setVisibility(DeviceUtils.hasCamera(this) ? View.VISIBLE : View.GONE);
        binding.favoriteButton.setVisibility(View.VISIBLE);
        binding.favoriteIcon.setVisibility(View.VISIBLE);

        showTutorial(true);

        // In the owned and free states the video button offers 5 coins and is shown only if an ad
        // is already loaded; onVideoLoaded shows it later otherwise.
        binding.videoButton.videoLabel.setText(String.format(getResources()
            .getString(R.string.deck_view_activity_coins), 5));
        binding.videoButton.videoIcon.setImageResource(R.drawable.watch_video);

        if (App.getInstance().getAdManager() != null) {
          binding.videoLayout.setVisibility(
              App.getInstance().getAdManager().isVideoLoaded() ? View.VISIBLE : View.GONE);
        } else {
          binding.videoLayout.setVisibility(View.GONE);
        }
      } else {
        locked = true;

        // Called only for locked decks, so the share prompt counts locked deck views only.
        maybeShowShareDialog();

        // A free-round deck always shows the video button, whether or not an ad has loaded, and
        // sets freeRound so that a rewarded video starts a round instead of adding coins.
        if (subCategoryWordCollection.subCategory.isFree_round()) {
          binding.videoButton.videoLabel.setText(getResources()
              .getString(R.string.deck_view_activity_free_round));
          binding.videoButton.videoIcon.setImageResource(R.drawable.ic_watch_video);
          binding.videoLayout.setVisibility(View.VISIBLE);
          freeRound = true;
        } else {
          binding.videoButton.videoLabel.setText(String.format(getResources()
              .getString(R.string.deck_view_activity_coins), 5));
          binding.videoButton.videoIcon.setImageResource(R.drawable.watch_video);

          if (App.getInstance().getAdManager() != null) {
            binding.videoLayout.setVisibility(
                App.getInstance().getAdManager().isVideoLoaded() ? View.VISIBLE : View.GONE);
          } else {
            binding.videoLayout.setVisibility(View.GONE);
          }
        }

        binding.startButton.startLabel.setText(String.format(getResources()
            .getString(R.string.deck_view_activity_coins), subCategoryWordCollection.subCategory.getPrice()));

        // Locked decks also show the store button and restyle the coin counter and VIP button.
        binding.storeButton.setVisibility(View.VISIBLE);
        binding.coins.coinsText.setTextColor(ContextCompat.getColor(this, R.color.white));
        ((GradientDrawable) binding.coins.coinsBackground.getBackground())
            .setColor(ContextCompat.getColor(this, R.color.cloudy_blue));
        ((GradientDrawable) binding.coins.vipButton.getBackground())
            .setColor(ContextCompat.getColor(this, R.color.black_30));
        ((GradientDrawable) binding.coins.vipButton.getBackground()).setStroke(0, 0);
      }
    } else {
      binding.startButton.startLabel.setText(getResources().getString(R.string.deck_view_activity_start));

      binding.cameraButton.setVisibility(DeviceUtils.hasCamera(this) ? View.VISIBLE : View.GONE);
      binding.favoriteButton.setVisibility(View.VISIBLE);
      binding.favoriteIcon.setVisibility(View.VISIBLE);

      showTutorial(true);

      binding.videoButton.videoLabel.setText(String.format(getResources()
          .getString(R.string.deck_view_activity_coins), 5));
      binding.videoButton.videoIcon.setImageResource(R.drawable.watch_video);

      if (App.getInstance().getAdManager() != null) {
        binding.videoLayout.setVisibility(
            App.getInstance().getAdManager().isVideoLoaded() ? View.VISIBLE : View.GONE);
      } else {
        binding.videoLayout.setVisibility(View.GONE);
      }
    }

    ViewHelper.tintBackground(this, binding.favoriteButton, favorite ? R.color.white : R.color.black_30);
    binding.favoriteIcon.setColorFilter(ContextCompat.getColor(this,
        favorite ? R.color.warm_pink : R.color.white));

    if (team) {
      binding.videoLayout.setVisibility(View.GONE);
      binding.teamLayout.setVisibility(View.VISIBLE);
    }

    ((GradientDrawable) binding.videoButton.videoBackground.getBackground()).setColor(ColorUtils.shade(
        Color.parseColor(subCategoryWordCollection.subCategory.getColor()), 0.6f));
    ((GradientDrawable) binding.videoButton.videoShadow.getBackground()).setColor(ColorUtils.shade(
        Color.parseColor(subCategoryWordCollection.subCategory.getColor()), 0.4f));
    binding.deckLayout.setBackgroundColor(Color.parseColor(subCategoryWordCollection.subCategory.getColor()));
    binding.unlockOverlay.setBackgroundColor(Color.parseColor(subCategoryWordCollection.subCategory.getColor()));

    binding.deckLayout.setVisibility(View.VISIBLE);
    binding.backButton.setVisibility(View.VISIBLE);
    binding.deckName.setVisibility(View.VISIBLE);
    binding.deckDescription.setVisibility(View.VISIBLE);

    binding.contentLayout.setVisibility(View.VISIBLE);
    binding.bottomLayout.setVisibility(View.VISIBLE);

    binding.contentLayout.setLayoutTransition(new LayoutTransition());
  }

  /**
   * Counts locked deck views in preferences and acts only on every fifth: counts 1 to 4 return,
   * and at 5 the counter resets to 0 and the checks continue. If the user is not loaded yet, the
   * null user throws and is caught, so no dialog appears. Users who have already shared are
   * skipped.
   */
  private void maybeShowShareDialog() {
    if (!shareCheckPending) {
      return;
    }

    shareCheckPending = false;

    int timesOpened = PreferenceUtils.getInt(this, "PREF_DECKS_OPEN_FACEBOOK_SHARE", 0);
    timesOpened += 1;
    PreferenceUtils.putInt(this, "PREF_DECKS_OPEN_FACEBOOK_SHARE", timesOpened);

    if (timesOpened != 5) {
      return;
    }

    PreferenceUtils.putInt(this, "PREF_DECKS_OPEN_FACEBOOK_SHARE", 0);

    boolean shareApp;
    try {
      shareApp = user.getShareApp();
    } catch (NullPointerException nullPointerException) {
      return;
    }

    if (shareApp) {
      return;
    }

    // Shown only when the user cannot afford the deck but is at most 100 coins short. For example,
    // with price 120: 50 coins (70 short) shows the dialog, 10 coins (110 short) does not, and 150
    // coins does not.
    if (subCategory.getPrice() <= user.getCoins()
        || subCategory.getPrice() - user.getCoins() > 100) {
      return;
    }

    final ShareFacebookDialog dialog = new ShareFacebookDialog.ShareFacebookDialogBuilder().build();
    dialog.setListener(new ShareFacebookDialog.ShareFacebookDialogListener() {
      // After a share the user is reloaded, so any change to the coins appears.
      @Override public void onShared() {
        if (basePresenter != null) {
          basePresenter.loadUser();
        }
      }
    });
    dialog.show(getSupportFragmentManager(), "ShareFacebookDialog");
  }

  @Override public void onCoinsUpdated(User user) {
    updateCoins(user.getCoins());

    // The cloud save is written only while the API client is connected. Otherwise the new coin total
    // is shown but not saved.
    if (deckService != null) {
      if (App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
        deckService.getData().setUser(user);
        deckService.save(null, App.getInstance().getGoogleApiClient());
      }
    }
  }

  /**
   * The first value is set directly; later values are animated from the number currently shown, so
   * the text must always hold a plain integer.
   */
  private void updateCoins(int coins) {
    if (binding.coins.coinsText.getText().toString().isEmpty()) {
      binding.coins.coinsText.setText(String.valueOf(coins));
    } else {
      RippleUtils.animateCounter(Integer.parseInt(binding.coins.coinsText.getText().toString()), coins,
          binding.coins.coinsText);
    }
  }

  /**
   * Request code 1. Each boolean extra is added only when true, so the game activity sees an
   * absent extra for false.
   */
  private void startGame(boolean isFreeRound) {
    final Intent intent = new Intent(DeckViewActivity.this, DeckGameActivity.class);
    intent.putExtra("id", deckId);

    if (cameraEnabled) {
      intent.putExtra("camera", true);
    }

    if (isFreeRound) {
      intent.putExtra("free_round", true);
    }

    if (custom) {
      intent.putExtra("custom", true);
    }

    if (team) {
      intent.putExtra("team", true);
    }

    startActivityForResult(intent, 1);
  }

  /**
   * Waits for the first pre-draw of the cover, when the views are laid out, and removes the
   * listener first so the animation starts once. prepareEnter for all three views must run before
   * any animateEnter. The deck is loaded only when the layout's enter animation ends, so the data
   * fills in after the transition. The favourite icon ends visible only for a favourite deck.
   */
  private void scheduleAnimations() {
    binding.deckImage.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            binding.deckImage.getViewTreeObserver().removeOnPreDrawListener(this);
            binding.deckLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            binding.favoriteIcon.getViewTreeObserver().removeOnPreDrawListener(this);

            RippleUtils.prepareEnter(imageExtra, imageAnimState, binding.deckImage);
            RippleUtils.prepareEnter(layoutExtra, layoutAnimState, binding.deckLayout);
            RippleUtils.prepareEnter(favoriteExtra, favoriteAnimState, binding.favoriteIcon);

            RippleUtils.animateEnter(binding.deckLayout, new AnimatorListenerAdapter() {
              @Override public void onAnimationEnd(Animator animation) {
                refreshDeck();
              }
            }, 0);
            RippleUtils.animateEnter(binding.deckImage, null, 0);
            RippleUtils.animateEnter(binding.favoriteIcon, null, !favorite ? View.INVISIBLE : View.VISIBLE);

            // Returning true lets this frame draw.
            return true;
          }
        });
  }

  /**
   * Fills in the round, team name and team icon. The icon is a drawable found by name. The deck id
   * and custom are then taken from the game before the deck is loaded.
   */
  @Override public void showTeamGame(final TeamGameCollection teamGameCollection) {
    binding.teamInfo.roundText.setText(String.format(getResources().getString(R.string.deck_view_activity_round),
        teamGameCollection.teamGame.getRound()));
    binding.teamInfo.teamName.setText(teamGameCollection.team.getName());
    binding.teamInfo.teamIcon.setImageResource(getResources().getIdentifier(teamGameCollection.team.getIcon(),
        "drawable", getPackageName()));

    // A subcategory id of -1 marks a team round played with a user-made deck, so the id comes from
    // subcategory_user_id and custom is set; a stored deck's round clears it.
    if (!(teamGameCollection.teamGame.getSubcategory_id() == -1)) {
      deckId = teamGameCollection.teamGame.getSubcategory_id();
      custom = false;
    } else {
      deckId = teamGameCollection.teamGame.getSubcategory_user_id();
      custom = true;
    }

    refreshDeck();
  }

  /**
   * Called from the unlock dialog. roundCompleted makes a later back press finish with result 2,
   * and clickable stays false until the last animation step. The steps are: the overlay fades in
   * over 300 ms; the title and image appear, and 1000 ms later the counter animates to coins minus
   * price (200 and 150 give 50); the icon plays a 1500 ms tada; the overlay fades out over 300 ms,
   * and only then are the coins spent and the deck reloaded.
   */
  public void onUnlocked() {
    locked = false;

    // Cleared for the animation and read again from preferences in the final step.
    showCameraTutorial = false;
    roundCompleted = true;
    freeRound = false;

    final Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(deckId));
    bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "coins");
    bundle.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(subCategory.getPrice()));

    analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY,
        bundle);

    clickable = false;

    binding.unlockOverlay.setVisibility(View.VISIBLE);
    binding.unlockTitle.setVisibility(View.INVISIBLE);
    binding.unlockImage.setVisibility(View.INVISIBLE);

    if (soundEnabled && soundLoaded) {
      soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    // The video button is hidden and made transparent during the animation; the final step
    // restores the alpha.
    binding.videoLayout.setAlpha(0.0f);
    binding.videoLayout.setVisibility(View.GONE);

    ViewAnimator.animate(binding.unlockOverlay)
        .alpha(0.0f, 1.0f)
        .duration(300)
        .onStop(new AnimationListener.Stop() {
          @Override public void onStop() {
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                // This only updates the displayed counter from the user held here; the actual
                // spend happens in the final step.
                updateCoins(user.getCoins() - subCategory.getPrice());
              }
            }, 1000);

            binding.unlockTitle.setVisibility(View.VISIBLE);
            binding.unlockImage.setVisibility(View.VISIBLE);
          }
        })
        .thenAnimate(binding.unlockIcon)
        .tada()
        .duration(1500)
        .thenAnimate(binding.unlockOverlay)
        .alpha(1.0f, 0.0f)
        .duration(300)
        .onStop(new AnimationListener.Stop() {
          @Override public void onStop() {
            binding.unlockOverlay.setVisibility(View.INVISIBLE);

            // Read back here because a tap on the tutorial may have stored false since the screen
            // opened.
            showCameraTutorial = PreferenceUtils.getBoolean(DeckViewActivity.this, "PREF_CAMERA_TUTORIAL", true);

            showTutorial(true);

            if (basePresenter != null) {
              basePresenter.spendCoins(subCategory.getPrice());
              // Reloading the deck after the spend, which stores the deck as bought, is what
              // clears the locked state in the view.
              basePresenter.loadDeck(deckId);
            }

            binding.videoLayout.setAlpha(1.0f);
            clickable = true;
          }
        })
        .start();
  }

  /**
   * The bought decks of the cloud save are rebuilt from the full list: they are cleared, then every
   * purchase is added again. Without a connected client, nothing is changed.
   */
  @Override public void onDeckBought(User user, SubCategoryCollection subCategoryCollection) {
    if (deckService == null || App.getInstance().getGoogleApiClient() == null
        || !App.getInstance().getGoogleApiClient().isConnected()) {
      return;
    }

    // Update the cloud save.
    deckService.getData().clearSubCategoryBuys();
    for (int i = 0; i < subCategoryCollection.subCategoryBuys.size(); i++) {
      deckService.getData().addSubCategoryBuy(subCategoryCollection.subCategoryBuys.get(i).getSubcategory_id());
    }
    deckService.getData().setUser(user);
    deckService.save(null, App.getInstance().getGoogleApiClient());
  }

  /**
   * Does nothing on devices without a camera. Otherwise it marks the tutorial as pending even when
   * it is not shown, which makes onBackPressed save it as seen. fadeIn true animates alpha 0 to 1
   * and leaves the view visible; false animates 1 to 0 and then removes it from layout.
   */
  private void showTutorial(final boolean fadeIn) {
    if (!DeviceUtils.hasCamera(this)) {
      return;
    }

    cameraTutorialPending = true;

    if (!showCameraTutorial) {
      return;
    }

    binding.cameraTutorial.setAlpha(0.0f);
    binding.cameraTutorial.setVisibility(View.VISIBLE);

    ViewAnimator.animate(binding.cameraTutorial)
        .alpha(fadeIn ? 0.0f : 1.0f, fadeIn ? 1.0f : 0.0f)
        .duration(300)
        .onStop(new AnimationListener.Stop() {
          @Override public void onStop() {
            binding.cameraTutorial.setVisibility(fadeIn ? View.VISIBLE : View.GONE);
          }
        })
        .start();
  }

  /**
   * Stores the current camera choice and tints the icon to match; cameraEnabled has already been
   * flipped by the camera button.
   */
  void saveCameraPref() {
    PreferenceUtils.putBoolean(this, "PREF_CAMERA", cameraEnabled);
    ViewHelper.tintBackground(this, binding.cameraIcon.circle, cameraEnabled ? R.color.white : R.color.black_30);
    binding.cameraIcon.icon.setColorFilter(ContextCompat.getColor(this,
        cameraEnabled ? R.color.warm_pink : R.color.white));
  }

  /**
   * Turns the camera off, stores that, and tints the icon to the off colours.
   */
  void disableCamera() {
    cameraEnabled = false;
    PreferenceUtils.putBoolean(this, "PREF_CAMERA", cameraEnabled);
    ViewHelper.tintBackground(this, binding.cameraIcon.circle, cameraEnabled ? R.color.white : R.color.black_30);
    binding.cameraIcon.icon.setColorFilter(ContextCompat.getColor(this,
        cameraEnabled ? R.color.warm_pink : R.color.white));
  }

  /**
   * Explains the camera permission; the two dialog buttons proceed with or cancel the pending
   * PermissionsDispatcher request.
   */
  void showCameraPermissionRationale(final PermissionRequest request) {
    DialogUtils.createDialog(this,
        R.string.deck_view_activity_permission_camera_title,
        R.string.deck_view_activity_permission_camera,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            request.proceed();
          }
        },
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            request.cancel();
          }
        },
        true).show();
  }

  /**
   * A video needs a network connection; without one, only a toast is shown. videoRequested is set
   * before the ad is shown, so onVideoFailed reports a failure to the user.
   */
  void onVideoRequested() {
    if (!NetworkUtils.isConnected(this)) {
      showToast(getString(R.string.permission_video_internet));
      return;
    }

    videoRequested = true;

    if (App.getInstance().getAdManager() != null) {
      App.getInstance().getAdManager().showVideo();
    }
  }

  /**
   * Same dialog pattern as the camera rationale, with the video message.
   */
  void showVideoPermissionRationale(final PermissionRequest request) {
    DialogUtils.createDialog(this,
        R.string.deck_view_activity_permission_camera_title,
        R.string.permission_video,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            request.proceed();
          }
        },
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            request.cancel();
          }
        },
        true).show();
  }

  void showVideoCancelled() {
    Toast.makeText(this, R.string.permission_video_cancel, Toast.LENGTH_LONG).show();
  }

  @Override public void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions,
                                                   int[] grantResults) {
    // Results go to CameraHelper, which handles both the camera and the video requests.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    CameraHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // The load listener is removed before the pool is released; the field is then nulled.
    if (soundPool != null) {
      soundPool.setOnLoadCompleteListener(null);
    }

    if (soundPool != null) {
      soundPool.release();
    }

    soundPool = null;
  }

  /**
   * Cancelling the previous toast stops several messages from queueing after quick repeated
   * failures.
   */
  private void showToast(final String text) {
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
    if (toast != null) {
      toast.show();
    }
  }

  /**
   * Request 1 comes from startGame. Result 1 starts another regular round. Result 2 marks the
   * round done and reloads the deck on resume. Any other result during a free round ends it and
   * hides its button. Request 3 comes from the editor: result 1 finishes this screen at once
   * through onBackPressed, and any other result reloads the deck on resume.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      // User-made decks never offer the video button, so it is hidden again after any round.
      if (custom) {
        binding.videoLayout.setVisibility(View.GONE);
      }

      if (resultCode == 1) {
        startGame(false);
      } else if (resultCode == 2) {
        roundCompleted = true;
        freeRound = false;
        needsRefresh = true;
      } else if (freeRound) {
        freeRound = false;
        binding.videoLayout.setVisibility(View.GONE);
      }
    } else if (requestCode == 3) {
      if (resultCode == 1) {
        returnedFromEdit = true;
        onBackPressed();
      } else {
        needsRefresh = true;
      }
    }
  }
}
