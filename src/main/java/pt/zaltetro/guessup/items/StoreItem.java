package pt.zaltetro.guessup.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterStoreItemBinding;

/** A product (coin pack, no ads) or free-coin offer of the store, with its message and any promotion. */
public class StoreItem extends StoreRow<StoreItem, StoreItem.StoreItemViewHolder> {

    private String message;
    private boolean promotion;
    private int promotionPercent;
    private boolean coinsVisible;

    public StoreItem withMessage(String message) {
        this.message = message;
        return this;
    }

    /** A promotion badge giving percent more, when promotion is on. */
    public StoreItem withPromotion(boolean promotion, int percent) {
        this.promotion = promotion;
        promotionPercent = percent;
        return this;
    }

    /** Whether the button shows the coins the offer pays ("+5") rather than its price. */
    public StoreItem withCoinsVisible(boolean coinsVisible) {
        this.coinsVisible = coinsVisible;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_store_item;
    }

    @Override
    public StoreItemViewHolder getViewHolder(View view) {
        return new StoreItemViewHolder(view);
    }

    @Override
    public void bindView(StoreItemViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (coinsVisible) {
            holder.binding.itemButton.buttonText.setText("+" + coins);
        }
        holder.binding.message.setText(message);
        holder.binding.promotion.setText(promotion ? "+" + promotionPercent + "%" : "");
        holder.binding.promotion.setVisibility(promotion ? View.VISIBLE : View.GONE);
    }

    public static class StoreItemViewHolder extends RecyclerView.ViewHolder {

        public final AdapterStoreItemBinding binding;

        StoreItemViewHolder(View view) {
            super(view);
            binding = AdapterStoreItemBinding.bind(view);
        }
    }
}
