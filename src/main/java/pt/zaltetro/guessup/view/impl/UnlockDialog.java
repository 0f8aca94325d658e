/*
 * Reads the deck's name, cover, colour and price from arguments set by the builder, and the
 * player's coins from the stored user, then picks one of two button modes. With enough coins the
 * button dismisses and notifies the listener. Short of coins, it shows how many are missing and
 * sends the player to the store instead.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.DialogUnlockBinding;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.util.image.ImageLoader;

/**
 * Offers a locked deck for its price in coins. When the player has the coins, Unlock tells the
 * listener, which spends the coins and stores the deck as bought; otherwise the button opens the
 * store.
 */
public class UnlockDialog extends DialogFragment {

    /** Hears that the deck was unlocked. */
    public interface UnlockDialogListener {
        void onUnlock();
    }

    private UnlockDialogListener listener;

    public void setListener(UnlockDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogUnlockBinding binding = DialogUnlockBinding.inflate(inflater, container, false);
        // Arguments come only from UnlockDialogBuilder; a missing price reads as 0, and color must
        // be a string Color.parseColor accepts.
        Bundle args = getArguments();
        final int price = args.getInt("price");
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        // No stored user, or no coin value, counts as 0 coins, so any positive price takes the
        // store branch.
        final int coins = user == null || user.getCoins() == null ? 0 : user.getCoins();

        binding.getRoot().setBackgroundColor(Color.parseColor(args.getString("color")));
        binding.nameText.setText(args.getString("name"));
        binding.priceText.setText(getString(R.string.deck_view_activity_coins, price));
        ImageLoader.load(getContext(), binding.coverImage, args.getString("cover"), null);

        // Equal counts as enough: 50 coins buy a 50-coin deck and leave 0.
        if (coins >= price) {
            binding.unlockButton.setText(R.string.unlock_dialog_unlock);
            binding.unlockButton.setOnClickListener(v -> {
                // Dismiss comes before the callback, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onUnlock();
                }
            });
        } else {
            // E.g. price 120 with 45 coins shows 75 missing; this branch runs only when the price
            // exceeds the coins, so the number is always positive.
            binding.missingText.setText(getString(R.string.unlock_dialog_missing, price - coins));
            binding.unlockButton.setText(R.string.unlock_dialog_store);
            binding.unlockButton.setOnClickListener(v -> {
                dismiss();
                startActivity(new Intent(getContext(), StoreActivity.class));
            });
        }
        binding.closeButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /** Makes the dialog for one deck. */
    public static class UnlockDialogBuilder {
        /**
         * Every setter fills one bundle that build hands to the dialog, so a second build would
         * share the same bundle.
         */
        private final Bundle args = new Bundle();

        public UnlockDialogBuilder id(int id) {
            args.putInt("id", id);
            return this;
        }

        public UnlockDialogBuilder name(String name) {
            args.putString("name", name);
            return this;
        }

        public UnlockDialogBuilder cover(String cover) {
            args.putString("cover", cover);
            return this;
        }

        public UnlockDialogBuilder price(Integer price) {
            // The Integer is unboxed here, so a null price throws.
            args.putInt("price", price);
            return this;
        }

        public UnlockDialogBuilder color(String color) {
            args.putString("color", color);
            return this;
        }

        public UnlockDialog build() {
            UnlockDialog dialog = new UnlockDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
