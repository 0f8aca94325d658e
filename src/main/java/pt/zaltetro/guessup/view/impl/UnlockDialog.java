package pt.zaltetro.guessup.view.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.util.image.ImageLoader;

/** Offers a deck for its price in coins: its cover on its colour, and an unlock button. */
public class UnlockDialog extends DialogFragment {

    /** Hears the player's choice to unlock. */
    public interface UnlockDialogListener {
        void onUnlock();
    }

    private UnlockDialogListener listener;

    public void setListener(UnlockDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle deck = getArguments();
        ImageView cover = new ImageView(requireContext());
        cover.setAdjustViewBounds(true);
        cover.setBackgroundColor(Color.parseColor(deck.getString("color")));
        ImageLoader.load(requireContext(), cover, deck.getString("cover"), null);
        return new AlertDialog.Builder(requireContext())
                .setTitle(deck.getString("name"))
                .setMessage(getString(R.string.unlock_dialog_message, deck.getInt("price")))
                .setView(cover)
                .setPositiveButton(R.string.unlock_dialog_unlock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onUnlock();
                        }
                    }
                })
                .setNegativeButton(R.string.close, null)
                .create();
    }

    public static class UnlockDialogBuilder {

        private final Bundle deck = new Bundle();

        public UnlockDialogBuilder setId(int id) {
            deck.putInt("id", id);
            return this;
        }

        public UnlockDialogBuilder setName(String name) {
            deck.putString("name", name);
            return this;
        }

        public UnlockDialogBuilder setCover(String cover) {
            deck.putString("cover", cover);
            return this;
        }

        public UnlockDialogBuilder setPrice(Integer price) {
            deck.putInt("price", price);
            return this;
        }

        public UnlockDialogBuilder setColor(String color) {
            deck.putString("color", color);
            return this;
        }

        public UnlockDialog build() {
            UnlockDialog dialog = new UnlockDialog();
            dialog.setArguments(deck);
            return dialog;
        }
    }
}
