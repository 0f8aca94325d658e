/*
 * Runs the startup screen: it loads the user, checks a subscription through the Checkout billing
 * library, downloads the categories and decks changed since the last sync, then opens the language
 * or home screen. onResume starts the chain with loadUser, and each view callback issues the next
 * presenter request: user, subscription, update check, categories, decks with their covers, then
 * the subcategory list. Separately, a one-second poll started in onCreate watches the shared
 * progress value and plays a two-second intro before navigating once it reaches 100. An error, an
 * empty subcategory list or a failed cover skips the rest and navigates after 1.5 seconds. The
 * destroyed flag stops both the poll and the download loop.
 */
package pt.zaltetro.guessup.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.callback.image.CoverCallback;
import pt.zaltetro.guessup.databinding.ActivityLaunchBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.injection.component.AppComponent;
import pt.zaltetro.guessup.injection.component.DaggerLaunchComponent;
import pt.zaltetro.guessup.injection.module.LaunchModule;
import pt.zaltetro.guessup.presenter.LaunchPresenter;
import pt.zaltetro.guessup.presenter.factory.Presenter;
import pt.zaltetro.guessup.service.BackgroundFFmpegService;
import pt.zaltetro.guessup.service.BackgroundSoundService;
import pt.zaltetro.guessup.util.date.DateUtil;
import pt.zaltetro.guessup.util.image.ImageLoader;
import pt.zaltetro.guessup.util.preferences.PreferenceUtils;
import pt.zaltetro.guessup.util.progressbar.ProgressBarAnimation;
import pt.zaltetro.guessup.util.sound.SoundPoolProvider;
import pt.zaltetro.guessup.view.LaunchView;

public final class LaunchActivity extends BaseMvpActivity<LaunchPresenter, LaunchView> implements LaunchView {

    @Inject
    Presenter<LaunchPresenter> presenter;

    private ActivityLaunchBinding binding;

    private android.support.v7.app.AlertDialog dialog;

    /**
     * The deck whose cover is being preloaded; it is cleared once that cover is ready.
     */
    private SubCategory subCategory;

    /**
     * Both stay null when the App has no billing object, and onUserLoaded then skips the
     * subscription check.
     */
    private org.solovyev.android.checkout.ActivityCheckout billingClient;
    private org.solovyev.android.checkout.Inventory subscriptionQuery;

    /**
     * Work queues consumed from the front; loadNextDeck drains every category before it requests
     * any deck.
     */
    private List<Integer> deckIds;
    private List<Integer> categoryIds;
    /**
     * Deck total when the updates arrived, used for the "done of total" text and the per-deck
     * progress step; it is a float so percentChange divides without truncation.
     */
    private float deckCount;
    private float animationScale;
    /**
     * decksLoaded lets onResume resume the queue instead of reloading the user, navigatingAway
     * keeps the services alive in onDestroy, destroyed halts the poll and the loop, and loading
     * blocks a second request chain.
     */
    private boolean decksLoaded, navigatingAway, isReady, destroyed, loading;
    /**
     * Running target of the progress bar; it is not clamped, so it can pass 100, and the poll only
     * needs it to reach 100.
     */
    private float progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);

        initialize();

        startLoading();

        setupBilling();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerLaunchComponent.builder().appComponent(appComponent).launchModule(new LaunchModule())
                .build().inject(this);
    }

    @Override
    protected Presenter<LaunchPresenter> getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While a reply is still to come, that reply carries the sync on
        if (loading)
            return;

        // Only loadNextDeck clears this, once both queues are empty, so a pause and resume
        // mid-download does not start a parallel chain.
        loading = true;

        // After updates arrived, a resume continues with the head of the queue; before that, the
        // whole chain restarts from the user.
        if (decksLoaded)
            loadNextDeck();
        else if (basePresenter != null)
            basePresenter.loadUser();
    }

    private void initialize() {
        deckCount = 0;
        decksLoaded = false;
        navigatingAway = false;
        isReady = false;
        destroyed = false;
        progress = 0;
        dialog = null;

        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.animation_scale, typedValue, true);
        animationScale = typedValue.getFloat();

        deckIds = new ArrayList<>();
        categoryIds = new ArrayList<>();

        binding.progressBar.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
        binding.loadingText.setText(getResources().getString(R.string.loading_check_decks));

        // Each launch adds one to this stored counter.
        int count = PreferenceUtils.getInt(this, "PREF_COUNT_SUBSCRIPTION", 0);

        PreferenceUtils.putInt(this, "PREF_COUNT_SUBSCRIPTION", count + 1);

        // A stored -1 is kept; any other value is reset to 0 on every launch.
        if (PreferenceUtils.getInt(this, "PREF_COUNT_RATE", 0) != -1)
            PreferenceUtils.putInt(this, "PREF_COUNT_RATE", 0);

        SoundPoolProvider.loadSounds();
    }

    // Checks every second until the loading progress reaches 100, or the screen is gone
    private void waitForProgress() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // each check runs on the UI thread and re-posts itself rather than recursing on the stack.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                if (progress < 100)
                    waitForProgress();
                else
                    playIntroAnimation();
            }
        }, 1000);
    }

    private void startLoading() {
        // The poll runs on its own; the download chain only moves progress, and the poll decides
        // when to leave.
        waitForProgress();
    }

    private void playIntroAnimation() {

        binding.progressBar.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);

        // The update listener does nothing, so the animator serves as a two-second delay before
        // openNextScreen.
        ValueAnimator anim = ValueAnimator.ofFloat(0.5f, 1f).setDuration(2000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                openNextScreen();
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

            }
        });
        anim.start();
    }

    private void setupBilling() {
        if (App.getInstance().getBilling() == null)
            return;

        billingClient = org.solovyev.android.checkout.Checkout.forActivity(this, App.getInstance().getBilling());

        // The checkout is started before its inventory is made, and onDestroy stops it.
        billingClient.start();
        subscriptionQuery = billingClient.makeInventory();
    }

    private void animateProgress(float toProgress) {
        // Animates the bar from the current value to the new one over 300 ms, while progress jumps
        // at once to the target the poll compares against.
        ProgressBarAnimation anim = new ProgressBarAnimation(binding.progressBar, progress, progress + toProgress);
        anim.setDuration(300);

        binding.progressBar.startAnimation(anim);

        progress += toProgress;
    }

    @Override
    public void onUserLoaded(User user) {
        if (subscriptionQuery == null) {
            fetchDecksSince();
            return;
        }

        // Requests every purchase plus the "vip_1_month" item of the "subs" type; without a
        // matching purchase, the deck sync starts directly.
        subscriptionQuery.load(org.solovyev.android.checkout.Inventory.Request.create()
                .loadAllPurchases().loadSkus("subs", "vip_1_month"), new org.solovyev.android.checkout.Inventory.Callback() {
            @Override
            public void onLoaded(org.solovyev.android.checkout.Inventory.Products queryResult) {

                for (org.solovyev.android.checkout.Inventory.Product purchase : queryResult) {
                    if (purchase.isPurchased("vip_1_month") && !purchase.getPurchases().isEmpty()) {
                        // Takes the last purchase listed for the first product holding the item
                        // and sends its time, order id and auto-renew flag to the presenter; the
                        // return skips the direct deck fetch.
                        org.solovyev.android.checkout.Purchase details = (org.solovyev.android.checkout.Purchase) purchase.getPurchases().get(purchase.getPurchases().size() - 1);

                        if (basePresenter != null)
                            basePresenter.checkSubscription(details.time, details.orderId, details.autoRenewing);

                        return;
                    }
                }

                fetchDecksSince();
            }
        });
    }

    @Override
    public void validateSubscription(long time, String expirationTime, boolean acknowledged, User user) {
        int addMonths = 1;

        if (!expirationTime.isEmpty()) {
            // The pattern splits on a dot followed by any one character: "ab.cd..1" gives ["ab",
            // "d", "1"], so addMonths becomes 1 + 2 = 3; Integer.parseInt throws
            // NumberFormatException if that third part is not a number.
            String[] split = expirationTime.split("\\..");

            // The third part of the id adds to the months of validity
            if (split.length == 3) {
                addMonths = Integer.parseInt(split[2]) + 2;
            }
        }

        // Expiry is the purchase time plus addMonths months, moved to the last second of that day;
        // milliseconds are left as they were.
        Calendar expirationDate = Calendar.getInstance();
        expirationDate.setTimeInMillis(time);
        expirationDate.add(Calendar.MONTH, addMonths);
        expirationDate.set(Calendar.HOUR_OF_DAY, expirationDate.getActualMaximum(Calendar.HOUR_OF_DAY));
        expirationDate.set(Calendar.MINUTE, expirationDate.getActualMaximum(Calendar.MINUTE));
        expirationDate.set(Calendar.SECOND, expirationDate.getActualMaximum(Calendar.SECOND));

        // An acknowledged purchase only turns VIP on when the user lacks it; otherwise decks sync
        // right away.
        if (acknowledged) {
            if (user.getVip())
                fetchDecksSince();
            else if (basePresenter != null)
                basePresenter.activateVip();

            return;
        }

        // Without acknowledgement, an empty expiration or a passed expiry date removes VIP; a
        // still-valid one updates the stored expiry unless the user has cancelled, in which case
        // decks sync instead.
        if (expirationTime.isEmpty()) {
            if (basePresenter != null)
                basePresenter.removeVip();

            return;
        }

        Calendar current = Calendar.getInstance();

        if (current.getTime().after(expirationDate.getTime())) {
            if (basePresenter != null)
                basePresenter.removeVip();
            return;
        }

        if (user.getVip_cancel())
            fetchDecksSince();
        else if (basePresenter != null)
            basePresenter.updateVipExpiration(expirationDate.getTime());
    }

    @Override
    public void fetchDecksSince() {
        Map<String, String> body = new HashMap<>();
        // Sends the last sync time stored under PREF_UPDATE, or a fixed default timestamp when
        // none is stored yet.
        body.put("date", PreferenceUtils.getString(this, "PREF_UPDATE", "2019-02-14 00:00:00"));

        if (basePresenter != null)
            basePresenter.checkUpdates(body);
    }

    @Override
    public void onUpdatesLoaded(List<Integer> decks, List<Integer> categories) {
        // The returned lists become the queues themselves, and later remove(0) calls shrink them
        // in place.
        deckIds = decks;
        categoryIds = categories;
        deckCount = deckIds.size();
        decksLoaded = true;

        loadNextDeck();
    }

    private void loadNextDeck() {
        if (destroyed)
            return;

        // With both queues empty, the download loop ends: loading is cleared, progress is pushed
        // past 100 and the subcategory list is requested.
        if (deckIds.isEmpty() && categoryIds.isEmpty()) {
            loading = false;
            binding.loadingText.setText(getResources().getString(R.string.loading_load_decks));

            animateProgress(100);

            if (basePresenter != null)
                basePresenter.loadSubCategories();
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.loadingText.setVisibility(View.VISIBLE);
        // Shows how many decks are done out of the total, e.g. deckCount 5 with 3 ids left reads 2
        // of 5.
        binding.loadingText.setText(String.format(getResources().getString(R.string.loading_load_decks_progress_number), (int) deckCount - deckIds.size(), (int) deckCount));

        if (!categoryIds.isEmpty()) {
            if (basePresenter != null)
                basePresenter.loadCategory(categoryIds.get(0));

            return;
        }

        // Each deck is requested with an empty body; its id stays at the head until
        // onSubCategoryLoaded removes it.
        HashMap<String, String> body = new HashMap<>();

        if (basePresenter != null)
            basePresenter.loadSubCategory(deckIds.get(0), body);
    }

    @Override
    public void onCategoryLoaded() {
        // Drops the category just requested; the loop only requests one when the list is
        // non-empty.
        categoryIds.remove(0);
        loadNextDeck();
    }

    @Override
    public void onNoUpdates() {
        // With no sync time ever stored, the subcategory load is skipped and the app moves on
        // after the delay.
        if (PreferenceUtils.getString(this, "PREF_UPDATE", "").isEmpty()) {
            scheduleStart();
            return;
        }

        animateProgress(100);
        binding.loadingText.setText(getResources().getString(R.string.loading_load_decks));

        if (basePresenter != null)
            basePresenter.loadSubCategories();
    }

    @Override
    public void onError(String error) {
        // Any failure anywhere in the chain ends loading and navigates after 1.5 seconds.
        scheduleStart();
    }

    @Override
    public void onSubCategoryLoaded(SubCategory subCategory) {
        this.subCategory = subCategory;

        if (dialog != null)
            dialog.dismiss();

        if (this.subCategory != null) {
            // The deck is dropped from the queue only after its cover is ready; a cover failure
            // calls scheduleStart instead and leaves the id in place.
            loadCover(subCategory.getCover(), new CoverCallback() {
                @Override
                public void onLoaded() {
                    if (!deckIds.isEmpty())
                        deckIds.remove(0);

                    LaunchActivity.this.subCategory = null;

                    nextDeck();
                }
            });
            return;
        }

        // A null deck is dropped and the loop moves on at once; the isEmpty check keeps remove(0)
        // from throwing.
        if (!deckIds.isEmpty())
            deckIds.remove(0);

        nextDeck();
    }

    private void nextDeck() {
        // Adds 100 / deckCount per deck, e.g. 4 decks give 25 each.
        animateProgress(percentChange(deckCount, (deckCount - 1)));
        loadNextDeck();
    }

    @Override
    public void onSubCategoriesLoaded(List<SubCategory> data) {
        if (data.isEmpty()) {
            scheduleStart();
            return;
        }

        // Tops progress up to exactly 100, e.g. 70 gets +30, so the poll starts the intro.
        if (progress < 100)
            animateProgress(100 - progress);

        // Only a sync that counted decks stores the current time as the new PREF_UPDATE, so the
        // next check asks only for later changes.
        if (deckCount != 0) {
            binding.loadingText.setText(String.format(getResources().getString(R.string.loading_load_decks_progress_number), (int) deckCount - deckIds.size(), (int) deckCount));
            PreferenceUtils.putString(this, "PREF_UPDATE", DateUtil.formatDateTime(new Date()));
        }
    }

    private void loadCover(String cover, CoverCallback callback) {
        // Glide's memory cache is cleared before each preload.
        com.bumptech.glide.Glide.get(this).clearMemory();
        ImageLoader.preload(this, cover, new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                scheduleStart();
                // Returning false in both methods leaves Glide's own target handling in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                callback.onLoaded();

                return false;
            }
        });
    }

    private void scheduleStart() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextScreen();
            }
        }, 1500);
    }

    private void openNextScreen() {
        if (destroyed)
            return;

        // Set before starting the next screen so onDestroy leaves the background services running.
        navigatingAway = true;

        // The flag defaults to true, so a missing preference sends the user to the language
        // screen.
        if (PreferenceUtils.getBoolean(App.getInstance(), "PREF_FIRST_TIME", true)) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // A "crash" extra on the launch intent is passed on to the home screen as true.
            if (getIntent().hasExtra("crash"))
                intent.putExtra("crash", true);

            startActivity(intent);
        }

        // finishAffinity also finishes the activities below this one in the task.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        if (billingClient != null)
            billingClient.stop();

        super.onDestroy();

        // Set after super.onDestroy, and still stops any pending poll tick, delayed start or
        // further deck loop.
        destroyed = true;

        // Leaving without navigating, such as backing out, stops the background sound and FFmpeg
        // services.
        if (!navigatingAway) {
            stopService(new Intent(this, BackgroundSoundService.class));

            stopService(new Intent(this, BackgroundFFmpegService.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (billingClient != null) {
            // Checkout's activity-bound requests receive their results only through this
            // forwarding.
            billingClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Difference between the two values as a percentage of the first
    private float percentChange(float current, float next) {
        // With current 4 and next 3 this gives 25; float division means a current of 0 yields
        // infinity or NaN instead of throwing.
        return (current - next) / current * 100;
    }
}
