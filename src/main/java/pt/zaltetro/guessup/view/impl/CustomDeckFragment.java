package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.adapter.DeckListAdapter;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.databinding.FragmentCustomDeckBinding;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;

/** The home screen's custom decks page: the decks the player made (a tap opens one) and a button to make another. */
public class CustomDeckFragment extends Fragment {

    private FragmentCustomDeckBinding binding;
    private Disposable deckChanges;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomDeckBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.createButton.setOnClickListener(v -> startActivity(new Intent(getContext(), CustomDeckActivity.class)));
        deckChanges = App.getInstance().getBus().toObservable().ofType(CoinEvents.DeckChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> listDecks());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deckChanges.dispose();
    }

    /** Lists the decks each time the page comes back, as the custom deck screens may have changed them. */
    @Override
    public void onResume() {
        super.onResume();
        listDecks();
    }

    /** Lists the stored custom decks; also when one was stored or deleted while the page shows (as the cloud save's import does). */
    private void listDecks() {
        List<SubCategoryUser> decks = Realm.getDefaultInstance().where(SubCategoryUser.class).findAll();
        List<String> names = new ArrayList<>();
        for (SubCategoryUser deck : decks) {
            names.add(deck.getName());
        }
        binding.recyclerView.setAdapter(new DeckListAdapter(names, position -> startActivity(
                new Intent(getContext(), DeckViewActivity.class).putExtra("id", decks.get(position).getId())
                        .putExtra("color", decks.get(position).getColor()).putExtra("icon", decks.get(position).getCover())
                        .putExtra("custom", true))));
    }
}
