/*
 * Wraps a stored custom deck as a FastAdapter grid item that reuses SubCategoryItem's view holder
 * and layout, so custom decks draw like the other deck cells while keeping their own type id. The
 * caller sets the deck, color and selection through the with-methods and the margins as plain
 * fields, and bindView hands all of them to the holder.
 */
package pt.zaltetro.guessup.items;

import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;

/** A deck the user made, in the team game's deck grid; its identifier is the deck's id past every stored deck's id. */
public class UserSubCategoryItem extends AbstractItem<UserSubCategoryItem, SubCategoryItem.ViewHolder> {

    public SubCategoryUser subCategoryUser;
    public String color;
    public boolean selected;
    public int marginLeft;
    public int marginRight;

    public UserSubCategoryItem withSubCategoryUser(SubCategoryUser subCategoryUser) {
        this.subCategoryUser = subCategoryUser;
        // Adding 2^32 lifts any int id above the int range: deck 5 gets identifier 4294967301.
        return withIdentifier((1L << 32) + subCategoryUser.getId());
    }

    public UserSubCategoryItem withColor(String color) {
        this.color = color;
        return this;
    }

    public UserSubCategoryItem withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public int getType() {
        return R.id.teams_user_deck_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_teams_deck_item;
    }

    @Override
    public SubCategoryItem.ViewHolder getViewHolder(View view) {
        return new SubCategoryItem.ViewHolder(view);
    }

    @Override
    public void bindView(SubCategoryItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Needs withSubCategoryUser to have run first, since the name is read from the deck; unset
        // margins bind as 0.
        holder.bind(subCategoryUser.getName(), 0, color, selected, marginLeft, marginRight);
    }
}
