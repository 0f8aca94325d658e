/*
 * Store row on adapter_store_free_item that leaves all drawing to StoreRow.bindView, so that
 * layout must hold icon, title and divider views, while buttonText may be absent; its view type is
 * the layout id.
 */
package pt.zaltetro.guessup.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterStoreFreeItemBinding;

/** The row that leads to the free-coins page. */
public class StoreFreeCoinsItem extends StoreRow<StoreFreeCoinsItem, StoreFreeCoinsItem.StoreFreeCoinsViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_store_free_item;
    }

    @Override
    public StoreFreeCoinsViewHolder getViewHolder(View view) {
        return new StoreFreeCoinsViewHolder(view);
    }

    public static class StoreFreeCoinsViewHolder extends RecyclerView.ViewHolder {

        public final AdapterStoreFreeItemBinding binding;

        StoreFreeCoinsViewHolder(View view) {
            super(view);
            // The binding is made once per inflated view and reused each time the holder is
            // recycled.
            binding = AdapterStoreFreeItemBinding.bind(view);
        }
    }
}
