/*
 * Runs the home screen: a ViewPager whose pages are chosen by five bottom tab buttons, plus the
 * GoogleApiClient shared through App. onCreate resets state and sets up startup preferences, the
 * pager, the buttons, dynamic-link handling and the crash dialog. onStart registers this activity
 * as the client's callbacks and connects, and onConnected asks the presenter to load user data
 * until that has been done once. The presenter answers through showUserData, which copies user
 * flags into preferences and then reconciles them with the save game loaded through DeckService.
 * onStop unregisters the callbacks, and onDestroy disconnects the client and clears it from App.
 */
package pt.zaltetro.guessup.view.impl;

import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.adapter.HomePagerAdapter;
import pt.zaltetro.guessup.callback.savegame.UserDataCallback;
import pt.zaltetro.guessup.databinding.ActivityHomeBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUserCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerHomeViewComponent;
import pt.zaltetro.guessup.injection.module.HomeViewModule;
import pt.zaltetro.guessup.presenter.HomePresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.service.BackgroundFFmpegService;
import pt.zaltetro.guessup.service.BackgroundSoundService;
import pt.zaltetro.guessup.util.DeviceUtils;
import pt.zaltetro.guessup.util.sync.DeckService;
import pt.zaltetro.guessup.util.games.GoogleApiClientFactory;
import pt.zaltetro.guessup.util.games.GooglePlayServicesUtils;
import pt.zaltetro.guessup.util.lifecycle.LifecycleUtils;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.view.HomeView;

public final class HomeActivity extends BaseMvpActivity<HomePresenter, HomeView> implements HomeView, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code handed to resolveConnectionFailure and matched in onActivityResult to recognise
     * the return from the resolution screen.
     */
    private static final int REQUEST_RESOLVE_ERROR = 9001;
    private ActivityHomeBinding homeActivityBinding;
    private HomePagerAdapter homePagerAdapter;
    private DeckService deckService;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * True until the first onConnectionFailed of this instance; only that first failure is offered
     * a resolution, and later failures are not.
     */
    private boolean firstConnectionAttempt;
    /**
     * True while a resolution screen is pending, so further connection failures return at once;
     * onActivityResult clears it for REQUEST_RESOLVE_ERROR.
     */
    private boolean resolvingError;
    /**
     * Set at the end of the save-game callback, so a later onConnected, such as after a reconnect,
     * does not load user data a second time.
     */
    private boolean dataLoaded;

    /**
     * Filled by injectDependencies and returned by getPresenter; the basePresenter used below is
     * supplied by the base class.
     */
    @Inject
    Presenter<HomePresenter> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        setupStartup();
        setupViewPager();
        setupNavButtons();
        handleDynamicLinks();

        showCrashDialogIfNeeded();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch of this running instance picks its tab from the "position" extra; without the
        // extra, the current page is passed, so the tab stays the same.
        selectTab(intent.getIntExtra("position", homeActivityBinding.viewPager.getCurrentItem()));
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerHomeViewComponent.builder().appComponent(appComponent).homeViewModule(new HomeViewModule()).build().inject(this);
    }

    @Override
    protected Presenter<HomePresenter> getPresenter() {
        return presenter;
    }

    /**
     * Clears the per-instance flags, then creates the shared client only when App has none, so a
     * client that already exists is reused rather than replaced.
     */
    private void setupStartup() {
        deckService = null;
        firstConnectionAttempt = true;
        dataLoaded = false;
        resolvingError = false;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);

        if (App.getInstance().getGoogleApiClient() == null) {
            App.getInstance().setGoogleApiClient(createGoogleApiClient());
        }

        // Runs once per install: the flag defaults to true and is written false straight after,
        // and on devices without a motion sensor PREF_TAP is stored as 2.
        if (PreferenceUtils.getBoolean(this, "PREF_CONTROLLER_FIRST_TIME", true)) {
            if (!DeviceUtils.hasMotionSensor(this)) {
                PreferenceUtils.putInt(App.getInstance(), "PREF_TAP", 2);
            }
            PreferenceUtils.putBoolean(this, "PREF_CONTROLLER_FIRST_TIME", false);
        }

        // The remote "giveaway" value is parsed as an int; a non-zero value shows the dialog only
        // while PREF_GIVEAWAY_COINS is still true, and that flag is then written false, so it
        // shows at most once; a non-numeric value throws and is caught below.
        String giveaway = FirebaseRemoteConfig.getInstance().getString("giveaway");
        if (giveaway != null) {
            try {
                if (Integer.parseInt(giveaway) != 0 && PreferenceUtils.getBoolean(this, "PREF_GIVEAWAY_COINS", true)) {
                    new GiveawayDialog.Builder().build().show(getSupportFragmentManager(), "giveawayDialog");
                    PreferenceUtils.putBoolean(this, "PREF_GIVEAWAY_COINS", false);
                }
            } catch (Exception e) {
                //ignore number format exception
            }
        }
    }

    private void setupViewPager() {
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

        homeActivityBinding.viewPager.setEnabled(true);
        homeActivityBinding.viewPager.setAdapter(homePagerAdapter);
        // Opens on page 2, the third tab, unless the launching intent carries a "position" extra.
        homeActivityBinding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 2));
        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // when they go off screen.
        homeActivityBinding.viewPager.setOffscreenPageLimit(5);
        // Called by hand because the page-change listener is attached afterwards and would not
        // report this first page.
        highlightTab(homeActivityBinding.viewPager.getCurrentItem());

        // Keeps the tab colours in step when the user swipes between pages.
        homeActivityBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Button order maps to page index 0 to 4; each click goes through selectTab, so the pager and
     * the highlight move together.
     */
    private void setupNavButtons() {
        homeActivityBinding.firstTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        homeActivityBinding.secondTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        homeActivityBinding.thirdTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        homeActivityBinding.fourthTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });

        homeActivityBinding.fifthTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });
    }

    /**
     * Asks Firebase Dynamic Links for a link carried by the launch intent and treats its last path
     * segment as an id; for example a link ending in "/42" yields segment "42", and 42 is passed
     * to the fragment on page 2.
     */
    private void handleDynamicLinks() {
        if (App.getInstance().getGoogleApiClient() == null) {
            return;
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null) {
                            String deepUrl = deepLink.toString();
                            // A last segment containing anything but digits fails the check below
                            // and the link is ignored.
                            String[] splittedPath = deepUrl.split("/");
                            String idStr = splittedPath[splittedPath.length - 1];
                            if (TextUtils.isDigitsOnly(idStr)) {
                                int id = Integer.valueOf(idStr);
                                // Posted to the pager, which makes its pages on its first layout.
                                homeActivityBinding.viewPager.post(() -> ((HomeFragment) homePagerAdapter.getFragment(2))
                                        .openDeepLink(id));
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    // A failed lookup is dropped, leaving the home screen as it was opened.
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * The dialog appears only when the launching intent carries a "crash" extra; its value is not
     * read.
     */
    private void showCrashDialogIfNeeded() {
        if (!getIntent().hasExtra("crash")) {
            return;
        }
        new CrashDialog.Builder().build().show(getSupportFragmentManager(), "crashDialog");
    }

    /**
     * Paints all five buttons cloudy_blue first, then the selected one neon_blue; a position
     * outside 0 to 4 leaves every button unhighlighted.
     */
    private void highlightTab(int position) {
        homeActivityBinding.firstTabButton.setColorFilter(ContextCompat.getColor(this, R.color.cloudy_blue), PorterDuff.Mode.SRC_ATOP);
        homeActivityBinding.secondTabButton.setColorFilter(ContextCompat.getColor(this, R.color.cloudy_blue), PorterDuff.Mode.SRC_ATOP);
        homeActivityBinding.thirdTabButton.setColorFilter(ContextCompat.getColor(this, R.color.cloudy_blue), PorterDuff.Mode.SRC_ATOP);
        homeActivityBinding.fourthTabButton.setColorFilter(ContextCompat.getColor(this, R.color.cloudy_blue), PorterDuff.Mode.SRC_ATOP);
        homeActivityBinding.fifthTabButton.setColorFilter(ContextCompat.getColor(this, R.color.cloudy_blue), PorterDuff.Mode.SRC_ATOP);
        switch (position) {
            case 0:
                homeActivityBinding.firstTabButton.setColorFilter(ContextCompat.getColor(this, R.color.neon_blue), PorterDuff.Mode.SRC_ATOP);
                break;

            case 1:
                homeActivityBinding.secondTabButton.setColorFilter(ContextCompat.getColor(this, R.color.neon_blue), PorterDuff.Mode.SRC_ATOP);
                break;

            case 2:
                homeActivityBinding.thirdTabButton.setColorFilter(ContextCompat.getColor(this, R.color.neon_blue), PorterDuff.Mode.SRC_ATOP);
                break;

            case 3:
                homeActivityBinding.fourthTabButton.setColorFilter(ContextCompat.getColor(this, R.color.neon_blue), PorterDuff.Mode.SRC_ATOP);
                break;

            case 4:
                homeActivityBinding.fifthTabButton.setColorFilter(ContextCompat.getColor(this, R.color.neon_blue), PorterDuff.Mode.SRC_ATOP);
                break;

            default:
                break;
        }
    }

    /**
     * highlightTab is also called directly because setCurrentItem with the page already shown does
     * not fire onPageSelected, and the bar would otherwise not be refreshed.
     */
    private void selectTab(int position) {
        homeActivityBinding.viewPager.setCurrentItem(position);
        highlightTab(position);
    }

    /**
     * Slides the bottom bar to translationY "to" pixels over "duration" milliseconds; onDestroy
     * clears the listener set here.
     */
    public void animateNavBar(int to, int duration, AnimatorListenerAdapter listenerAdapter) {
        homeActivityBinding.bottomNavigation.animate()
                .setDuration(duration)
                .translationY(to)
                .setListener(listenerAdapter);
    }

    /**
     * Stores the user's flags, then loads the save game through DeckService. On the first load
     * ever, the save game wins: the VIP fields from userData are copied onto the loaded user and
     * everything is written through the presenter. On later loads with a connected client, the
     * presenter-supplied data replaces DeckService's copy and is saved back.
     */
    @Override
    public void showUserData(final User userData, final SubCategoryCollection subCategories, final SubCategoryUserCollection subCategoryUsers) {
        PreferenceUtils.putBoolean(this, "PREF_GAME_ADS", userData.realmGet$adsVisible());
        PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_FOLLOW", userData.getFollowApp());
        PreferenceUtils.putBoolean(this, "PREF_INSTAGRAM_FOLLOW", userData.getFollowInstagramApp());
        PreferenceUtils.putBoolean(this, "PREF_ZALTETRO_FACEBOOK_FOLLOW", userData.getFollowZaltetroFacebookApp());
        PreferenceUtils.putBoolean(this, "PREF_ZALTETRO_INSTAGRAM_FOLLOW", userData.getFollowZaltetroInstagramApp());
        PreferenceUtils.putBoolean(this, "PREF_FACEBOOK_SHARE", userData.getShareApp());
        deckService = DeckService.getInstance();
        deckService.loadSaveGame(App.getInstance().getGoogleApiClient(), new UserDataCallback() {
            @Override
            public void onDataLoaded(User user, List<Integer> levelsPlayed, List<Integer> levelsBought, List<String> packsBought, List<SubCategoryUser> subCategoriesUsers) {
                // PREF_LOAD_SAVE_GAME_FIRST_TIME defaults to true and is written false before the
                // saves, so this branch runs once per install.
                if (PreferenceUtils.getBoolean(HomeActivity.this, "PREF_LOAD_SAVE_GAME_FIRST_TIME", true)) {
                    PreferenceUtils.putBoolean(HomeActivity.this,
                            "PREF_LOAD_SAVE_GAME_FIRST_TIME", false);
                    user.setVip_expires(userData.getVip_expires());
                    user.setVip(userData.getVip());
                    user.setVip_cancel(userData.getVip_cancel());
                    // Each save is guarded because basePresenter may be null by the time this
                    // callback runs.
                    if (basePresenter != null) {
                        basePresenter.saveUser(user);
                    }
                    if (basePresenter != null) {
                        basePresenter.saveBoughtPacks(packsBought);
                    }
                    if (basePresenter != null) {
                        basePresenter.saveBoughtLevels(levelsBought);
                    }
                    if (basePresenter != null) {
                        basePresenter.savePlayedLevels(levelsPlayed);
                    }
                    if (basePresenter != null) {
                        basePresenter.savePlayedLevels(levelsPlayed);
                    }
                    if (basePresenter != null) {
                        for (SubCategoryUser s : subCategoriesUsers) {
                            basePresenter.saveSubCategoryUser(s);
                        }
                    }
                } else if (deckService != null && App.getInstance().getGoogleApiClient() != null && App.getInstance().getGoogleApiClient().isConnected()) {
                    // Both lists are cleared before being rebuilt from the presenter's
                    // collections, so entries no longer present locally do not survive in the save
                    // game.
                    deckService.getData().clearSubCategoryBuys();
                    deckService.getData().clearSubCategoryUsers();
                    for (int i = 0; i < subCategories.subCategoryBuys.size(); i++) {
                        deckService.getData().addSubCategoryBuy(subCategories.subCategoryBuys.get(i)
                                .getSubcategory_id());
                    }
                    for (int i = 0; i < subCategoryUsers.subCategoriesUser.size(); i++) {
                        deckService.getData().addSubCategoryUser(subCategoryUsers.subCategoriesUser.get(i));
                    }
                    deckService.getData().setUser(userData);
                    deckService.save(null, App.getInstance().getGoogleApiClient());
                }

                // Set whichever branch ran, including when nothing was saved, so onConnected will
                // not request the data again.
                dataLoaded = true;
            }
        });
    }

    /**
     * Registers this activity only when it is not already registered, so repeated onStart calls
     * add no duplicate callbacks, and connects only when not yet connected.
     */
    private void connectGoogleApi() {
        if (App.getInstance().getGoogleApiClient() == null) {
            return;
        }
        if (!App.getInstance().getGoogleApiClient().isConnectionCallbacksRegistered(this)) {
            App.getInstance().getGoogleApiClient().registerConnectionCallbacks(this);
        }
        if (!App.getInstance().getGoogleApiClient().isConnectionFailedListenerRegistered(this)) {
            App.getInstance().getGoogleApiClient().registerConnectionFailedListener(this);
        }
        if (!App.getInstance().getGoogleApiClient().isConnected()) {
            App.getInstance().getGoogleApiClient().connect();
        }
    }

    private GoogleApiClient createGoogleApiClient() {
        return GoogleApiClientFactory.create(getApplicationContext());
    }

    /**
     * Triggers the user-data load, which ends in showUserData, only until dataLoaded is set.
     */
    @Override
    public void onConnected(final Bundle bundle) {
        if (dataLoaded) {
            return;
        }
        if (basePresenter != null) {
            basePresenter.loadUserData();
        }
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        // Reconnects straight away on a suspension, whatever the cause.
        App.getInstance().getGoogleApiClient().connect();
    }

    /**
     * Only the first failure of this instance reaches resolveConnectionFailure, whose result
     * records whether a resolution screen is now pending.
     */
    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        if (resolvingError) {
            return;
        }

        if (firstConnectionAttempt) {
            firstConnectionAttempt = false;
            resolvingError = GooglePlayServicesUtils.resolveConnectionFailure(this, App.getInstance().getGoogleApiClient(), connectionResult,
                    REQUEST_RESOLVE_ERROR, getString(R.string.google_play_services_error));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleUtils.onActivityStart();
        connectGoogleApi();
    }

    /**
     * Unregisters so the shared client stops calling a stopped activity; the connection itself is
     * kept until onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (App.getInstance().getGoogleApiClient() == null) {
            return;
        }

        App.getInstance().getGoogleApiClient().unregisterConnectionCallbacks(this);
        App.getInstance().getGoogleApiClient().unregisterConnectionFailedListener(this);
    }

    /**
     * Stops both background services, detaches the pager and animation listeners, and disconnects
     * and clears the shared client, so the next HomeActivity builds a new one in setupStartup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, BackgroundSoundService.class));
        stopService(new Intent(this, BackgroundFFmpegService.class));
        firebaseAnalytics = null;
        homeActivityBinding.viewPager.setOnPageChangeListener(null);
        homeActivityBinding.bottomNavigation.animate().setListener(null);
        if (App.getInstance().getGoogleApiClient() != null) {
            App.getInstance().getGoogleApiClient().disconnect();
            App.getInstance().setGoogleApiClient(null);
        }
    }

    /**
     * On return from resolution, OK retries the connection, cancel shows a toast, and any other
     * code goes to showActivityResultError; resolvingError is cleared in all three cases, though
     * firstConnectionAttempt stays false, so a later failure is not resolved again.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                if (App.getInstance().getGoogleApiClient() != null) {
                    App.getInstance().getGoogleApiClient().connect();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, R.string.google_play_games_failed_install, Toast.LENGTH_LONG).show();
            } else {
                GooglePlayServicesUtils.showActivityResultError(this, requestCode, resultCode, R.string.google_play_services_error);
            }
        }
    }
}
