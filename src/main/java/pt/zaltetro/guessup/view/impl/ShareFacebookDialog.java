/*
 * Shows the offer with the reward amount, and on Share starts the Facebook share dialog for the
 * game's store page. The share result comes back through onActivityResult into the CallbackManager
 * made in share(), which calls the registered callback. Only onSuccess changes anything; cancel
 * and error leave the dialog open and the user unchanged.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import io.realm.Realm;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.DialogShareFacebookBinding;
import pt.zaltetro.guessup.entities.user.User;

/**
 * Offers coins for sharing the game on Facebook, once: a share that goes through marks the user
 * as having shared and adds REWARD coins, then tells the listener.
 */
public class ShareFacebookDialog extends DialogFragment {

    /**
     * Used both in the message text and in the coins added, so the shown amount and the paid
     * amount stay the same.
     */
    static final int REWARD = 100;

    /** Hears that the game was shared and the coins were added. */
    public interface ShareFacebookDialogListener {
        void onShared();
    }

    private ShareFacebookDialogListener listener;
    /**
     * Null until the first share tap; each tap makes a new one.
     */
    private CallbackManager callbackManager;

    public void setListener(ShareFacebookDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogShareFacebookBinding binding = DialogShareFacebookBinding.inflate(inflater, container, false);
        binding.messageText.setText(getString(R.string.share_facebook_dialog_message, REWARD));
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.shareButton.setOnClickListener(v -> share());
        return binding.getRoot();
    }

    private void share() {
        // The SDK must be initialized before a ShareDialog is created.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getContext().getApplicationContext());
        }
        callbackManager = CallbackManager.Factory.create();
        // Built on the fragment, so the share result is delivered to this fragment's
        // onActivityResult.
        ShareDialog dialog = new ShareDialog(this);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Coins and the shared flag change in one transaction; with no stored user nothing
                // is added, but the listener is still told and the dialog still closes.
                Realm.getDefaultInstance().executeTransaction(realm -> {
                    User user = realm.where(User.class).findFirst();
                    if (user != null) {
                        user.setShareApp(true);
                        // E.g. 250 coins become 350.
                        user.setCoins(user.getCoins() + REWARD);
                        realm.copyToRealmOrUpdate(user);
                    }
                });
                if (listener != null) {
                    listener.onShared();
                }
                dismiss();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        dialog.show(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()))
                .build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first share tap there is no manager, so the result goes only to the base
        // class.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Makes the dialog. */
    public static class ShareFacebookDialogBuilder {
        public ShareFacebookDialog build() {
            return new ShareFacebookDialog();
        }
    }
}
