/*
 * Shows a list of deck names supplied by the caller and reports taps by adapter position; the
 * static name helper picks which name to show for a deck in a given language.
 */
package pt.zaltetro.guessup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import pt.zaltetro.guessup.databinding.AdapterDeckItemBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;

/** Lists decks by name; a tap on one tells the listener its position. */
public class DeckListAdapter extends RecyclerView.Adapter<DeckListAdapter.ViewHolder> {

    /** Told which deck was tapped. */
    public interface Listener {
        void onDeckClick(int position);
    }

    /**
     * Held as given, so the caller's later changes show only after it notifies the adapter.
     */
    private final List<String> names;
    private final Listener listener;

    public DeckListAdapter(List<String> names, Listener listener) {
        this.names = names;
        this.listener = listener;
    }

    /** The deck's name: its translation in the given language, else the first one. */
    public static String name(SubCategory deck, String language) {
        // Returns "" for a deck with no translations, the first exact locale match otherwise, and
        // the first translation when none matches: with en "Animals" and pt "Animais", "pt" gives
        // "Animais" and "fr" gives "Animals".
        List<SubCategoryTranslation> translations = deck.getSubcategory_translations();
        if (translations == null || translations.isEmpty()) {
            return "";
        }
        for (SubCategoryTranslation translation : translations) {
            if (language.equals(translation.getLocale())) {
                return translation.getName();
            }
        }
        return translations.get(0).getName();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterDeckItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.nameText.setText(names.get(position));
        // The position is read at tap time rather than captured at bind, so it stays right after
        // rows move; it is RecyclerView.NO_POSITION while the row awaits a layout update.
        holder.binding.nameText.setOnClickListener(v -> listener.onDeckClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterDeckItemBinding binding;

        ViewHolder(AdapterDeckItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
