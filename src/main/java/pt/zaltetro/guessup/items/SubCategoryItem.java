/*
 * Grid cell for one deck: screens attach the deck, its translation, favourite and purchase records
 * and display flags through the with setters or the public fields, and bindView draws the name, a
 * new-or-updated label, the colour and the margins through ViewHolder.bind.
 */
package pt.zaltetro.guessup.items;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;

/** A stored deck in the team game's deck grid; its identifier is the deck's id. */
public class SubCategoryItem extends AbstractItem<SubCategoryItem, SubCategoryItem.ViewHolder> {

    public SubCategory subCategory;
    public SubCategoryTranslation translation;
    public FavoriteSubCategory favorite;
    public SubCategoryBuy buy;
    public String color;
    public boolean selected;
    public boolean isNew;
    public boolean isUpdated;
    /**
     * Margins in pixels, copied straight into the cell's layout params at each bind.
     */
    public int marginLeft;
    public int marginRight;

    public SubCategoryItem withSubCategory(SubCategory subCategory) {
        this.subCategory = subCategory;
        // The adapter identifier becomes the deck's id, so call this before the item is added; a
        // null deck throws here.
        return withIdentifier(subCategory.getId());
    }

    public SubCategoryItem withTranslation(SubCategoryTranslation translation) {
        this.translation = translation;
        return this;
    }

    public SubCategoryItem withFavorite(FavoriteSubCategory favorite) {
        this.favorite = favorite;
        return this;
    }

    public SubCategoryItem withBuy(SubCategoryBuy buy) {
        this.buy = buy;
        return this;
    }

    public SubCategoryItem withColor(String color) {
        this.color = color;
        return this;
    }

    public SubCategoryItem withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public SubCategoryItem withNew(boolean isNew) {
        this.isNew = isNew;
        return this;
    }

    public SubCategoryItem withUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
        return this;
    }

    @Override
    public int getType() {
        // The view type is an id resource rather than the layout; it must differ from the values
        // of other item types in the same adapter.
        return R.id.teams_deck_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_teams_deck_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // A missing translation gives an empty name; isNew wins over isUpdated and 0 means no
        // label, so with both set the cell shows the new label.
        holder.bind(translation == null ? "" : translation.getName(),
                isNew ? R.string.teams_activity_deck_new : isUpdated ? R.string.teams_activity_deck_updated : 0,
                color, selected, marginLeft, marginRight);
    }

    /** A deck cell: its name on its colour, a label, and the colour at full alpha only while selected. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView labelText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.nameText);
            labelText = view.findViewById(R.id.labelText);
        }

        void bind(String name, int label, String color, boolean selected, int marginLeft, int marginRight) {
            nameText.setText(name);
            labelText.setText(label == 0 ? "" : itemView.getResources().getString(label));
            // color must be text Color.parseColor accepts, such as #FF8800, or this throws.
            itemView.setBackgroundColor(Color.parseColor(color));
            itemView.setSelected(selected);
            // Alpha goes on the background drawable just set, after the colour, so only the fill
            // fades to 128 of 255 while the name text stays opaque.
            itemView.getBackground().setAlpha(selected ? 255 : 128);
            // The cast assumes the parent hands out margin layout params; setLayoutParams is
            // called again so the changed margins are laid out.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
            itemView.setLayoutParams(params);
        }
    }
}
