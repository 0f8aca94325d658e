package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.adapter.DeckListAdapter;
import pt.zaltetro.guessup.databinding.FragmentDeckListBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.util.locale.LocaleUtils;

/** The home screen's decks page: every stored deck, by its name in the game's language; a tap opens the deck. */
public class HomeFragment extends Fragment {

    /** The page's list, set by onCreateView. */
    protected RecyclerView recyclerView;
    private List<SubCategory> decks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDeckListBinding binding = FragmentDeckListBinding.inflate(inflater, container, false);
        recyclerView = binding.recyclerView;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /** Lists the decks each time the page comes back, as a deck screen may have changed them. */
    @Override
    public void onResume() {
        super.onResume();
        decks = decks();
        String language = LocaleUtils.getLanguage(getContext());
        List<String> names = new ArrayList<>();
        for (SubCategory deck : decks) {
            names.add(DeckListAdapter.name(deck, language));
        }
        recyclerView.setAdapter(new DeckListAdapter(names, position -> startActivity(deckIntent(decks.get(position)))));
    }

    /** The decks this page lists. */
    protected List<SubCategory> decks() {
        return Realm.getDefaultInstance().where(SubCategory.class).findAll();
    }

    /** Opens the deck screen on a deck, with its colour and cover. */
    protected Intent deckIntent(SubCategory deck) {
        return new Intent(getContext(), DeckViewActivity.class).putExtra("id", deck.getId())
                .putExtra("color", deck.getColor()).putExtra("image", deck.getCover());
    }

    /** Opens the stored deck with this id, as a dynamic link asks; an id no stored deck has opens nothing. */
    public void openDeepLink(int id) {
        SubCategory deck = Realm.getDefaultInstance().where(SubCategory.class).equalTo("id", id).findFirst();
        if (deck != null) {
            startActivity(deckIntent(deck).putExtra("deeplink", true));
        }
    }
}
