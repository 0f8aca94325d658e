/*
 * Row built straight on AbstractItem rather than StoreRow, so it carries no product id, coins or
 * price; screens set a label and a colour, and bindView applies both to the restore button.
 */
package pt.zaltetro.guessup.items;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterStoreRestoreItemBinding;

/** The store's last row: restores the purchases Google Play holds. */
public class StoreRestoreItem extends AbstractItem<StoreRestoreItem, StoreRestoreItem.StoreRestoreViewHolder> {

    private String text;
    /**
     * A colour resource id, not a colour value; bindView resolves it through the row's context, so
     * it must be set before the row is bound.
     */
    private int textColor;

    public StoreRestoreItem withText(String text) {
        this.text = text;
        return this;
    }

    public StoreRestoreItem withTextColor(int colorRes) {
        textColor = colorRes;
        return this;
    }

    @Override
    public int getType() {
        // The view type is the layout id, so these rows share recycled holders only with each
        // other.
        return R.layout.adapter_store_restore_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_store_restore_item;
    }

    @Override
    public StoreRestoreViewHolder getViewHolder(View view) {
        return new StoreRestoreViewHolder(view);
    }

    @Override
    public void bindView(StoreRestoreViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.restoreButton.setText(text);
        holder.binding.restoreButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColor));
    }

    public static class StoreRestoreViewHolder extends RecyclerView.ViewHolder {

        public final AdapterStoreRestoreItemBinding binding;

        StoreRestoreViewHolder(View view) {
            super(view);
            binding = AdapterStoreRestoreItemBinding.bind(view);
        }
    }
}
