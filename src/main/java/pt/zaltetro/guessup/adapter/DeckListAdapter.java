package pt.zaltetro.guessup.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import pt.zaltetro.guessup.databinding.AdapterDeckItemBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;

/** Lists decks by name: the translation in the given language, else the first one. */
public class DeckListAdapter extends RecyclerView.Adapter<DeckListAdapter.ViewHolder> {

    private final List<SubCategory> decks;
    private final String language;

    public DeckListAdapter(List<SubCategory> decks, String language) {
        this.decks = decks;
        this.language = language;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterDeckItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.nameText.setText(name(decks.get(position)));
    }

    @Override
    public int getItemCount() {
        return decks.size();
    }

    private String name(SubCategory deck) {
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterDeckItemBinding binding;

        ViewHolder(AdapterDeckItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
