/*
 * Store row on adapter_store_vip_item with no drawing of its own: StoreRow.bindView fills it, so
 * the layout must hold icon, title and divider views, and a price appears only if buttonText
 * exists.
 */
package pt.zaltetro.guessup.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterStoreVipItemBinding;

/** The VIP subscription, at the head of the store. */
public class StoreHeader extends StoreRow<StoreHeader, StoreHeader.StoreHeaderViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_store_vip_item;
    }

    @Override
    public StoreHeaderViewHolder getViewHolder(View view) {
        return new StoreHeaderViewHolder(view);
    }

    public static class StoreHeaderViewHolder extends RecyclerView.ViewHolder {

        public final AdapterStoreVipItemBinding binding;

        StoreHeaderViewHolder(View view) {
            super(view);
            // The binding is made once per inflated view and kept on the holder for reuse.
            binding = AdapterStoreVipItemBinding.bind(view);
        }
    }
}
