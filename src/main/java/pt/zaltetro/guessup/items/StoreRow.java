package pt.zaltetro.guessup.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;

/**
 * A row of the store's list: a product or offer by id, with its icon, title and coins, its price
 * and whether it can be tapped now. The screens read and set the public fields directly.
 */
public abstract class StoreRow<Item extends StoreRow<Item, VH>, VH extends RecyclerView.ViewHolder> extends AbstractItem<Item, VH> {

    public String id;
    public int coins;
    /** Google Play's price, formatted; null until Play answers. */
    public String price;
    public boolean last;
    public boolean enabled;
    private int icon;
    private String title;
    private int listPrice;
    private boolean separator;

    public Item withId(String id) {
        this.id = id;
        return self();
    }

    public Item withIcon(int icon) {
        this.icon = icon;
        return self();
    }

    /** The list price in cents: 0 marks a free offer. */
    public Item withPrice(int cents) {
        listPrice = cents;
        return self();
    }

    public Item withCoins(int coins) {
        this.coins = coins;
        return self();
    }

    public Item withTitle(String title) {
        this.title = title;
        return self();
    }

    public Item withSeparator(boolean separator) {
        this.separator = separator;
        return self();
    }

    public Item withLast(boolean last) {
        this.last = last;
        return self();
    }

    @Override
    public Item withEnabled(boolean enabled) {
        this.enabled = enabled;
        return self();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getType() {
        return getLayoutRes();
    }

    /** Shows the parts every row has: icon, title, price (on a button) and divider; a disabled row is dimmed. */
    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(icon);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        TextView button = row.findViewById(R.id.buttonText);
        if (button != null) {
            button.setText(price != null ? price : listPrice == 0 ? row.getContext().getString(R.string.store_item_free) : "");
        }
        row.findViewById(R.id.divider).setVisibility(separator && !last ? View.VISIBLE : View.GONE);
        row.setAlpha(enabled ? 1F : 0.5F);
    }

    @SuppressWarnings("unchecked")
    private Item self() {
        return (Item) this;
    }
}
