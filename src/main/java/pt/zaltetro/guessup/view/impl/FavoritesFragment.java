/*
 * Narrows the decks page to favorites by reusing HomeFragment's listing and tap handling; it swaps
 * only the layout, the decks it lists and one extra on the intent it opens.
 */
package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import pt.zaltetro.guessup.databinding.FragmentFavoritesBinding;
import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;

/** The home screen's favorites page: the decks the player marked as favorite. */
public class FavoritesFragment extends HomeFragment {

    private FragmentFavoritesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        // HomeFragment's onViewCreated and onResume work on recyclerView, so it must point at this
        // layout's list, not the base layout's.
        recyclerView = binding.recyclerView;
        return binding.getRoot();
    }

    @Override
    protected List<SubCategory> decks() {
        // A set makes each membership check below a single lookup, and duplicate favorite rows for
        // one deck collapse into one id.
        Set<Integer> favoriteIds = new HashSet<>();
        for (FavoriteSubCategory favorite : Realm.getDefaultInstance().where(FavoriteSubCategory.class).findAll()) {
            favoriteIds.add(favorite.getSubcategory_id());
        }
        List<SubCategory> favorites = new ArrayList<>();
        // Filtering super.decks() keeps the stored order and drops favorite ids with no stored
        // deck; e.g. decks 3, 7, 9 with favorites {9, 3, 12} list 3 then 9.
        for (SubCategory deck : super.decks()) {
            if (favoriteIds.contains(deck.getId())) {
                favorites.add(deck);
            }
        }
        // This runs on every onResume listing, so the empty message follows the favorites as they
        // are each time the page comes back.
        binding.emptyText.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        return favorites;
    }

    @Override
    protected Intent deckIntent(SubCategory deck) {
        return super.deckIntent(deck).putExtra("favorite", true);
    }
}
