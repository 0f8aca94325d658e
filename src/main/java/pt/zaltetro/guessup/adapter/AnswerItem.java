/*
 * Binds one answered word of a round into a shared word-row layout, choosing its text colour from
 * the guessed flag set through the chained with-methods.
 */
package pt.zaltetro.guessup.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterWordItemBinding;

/** A row of the round's answers: the word, in blue when guessed and in pink when passed. */
public class AnswerItem extends AbstractItem<AnswerItem, AnswerItem.ViewHolder> {

    /**
     * Starts false, so an item built without withCorrect shows in pink.
     */
    private boolean correct;
    private String name;

    public AnswerItem withCorrect(boolean correct) {
        this.correct = correct;
        return this;
    }

    public AnswerItem withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int getType() {
        // The layout id doubles as the item type, so every answer row shares one type and can
        // reuse another's view holder.
        return R.layout.adapter_word_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_word_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.wordText.setText(name);
        // The row layout carries a remove button for the deck editor; answers cannot be removed,
        // so it is hidden on each bind.
        holder.binding.removeButton.setVisibility(View.GONE);
        holder.binding.wordText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                correct ? R.color.neon_blue : R.color.warm_pink));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterWordItemBinding binding;

        ViewHolder(View view) {
            super(view);
            // Binds once per view, so later binds reuse the generated binding instead of looking
            // views up again.
            binding = AdapterWordItemBinding.bind(view);
        }
    }
}
