package pt.zaltetro.guessup.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;
import pt.zaltetro.guessup.adapter.DeckListAdapter;
import pt.zaltetro.guessup.databinding.FragmentDeckListBinding;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.util.locale.LocaleUtils;

/** The home screen's decks page: every stored deck, by its name in the game's language. */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDeckListBinding binding = FragmentDeckListBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new DeckListAdapter(Realm.getDefaultInstance().where(SubCategory.class).findAll(),
                LocaleUtils.getLanguage(getContext())));
        return binding.getRoot();
    }

    /** Opens the deck with this id, as a dynamic link asks; the deck screen is not part of the app yet. */
    public void openDeepLink(int id) {
    }
}
