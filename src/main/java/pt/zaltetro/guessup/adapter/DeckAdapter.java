/*
 * Builds the four pages of the custom deck editor as plain views and writes every edit straight
 * into one working deck and its word list. instantiateItem inflates a page by position and wires
 * its controls: pages 0 and 1 attach text watchers, page 2 lays out the colour and icon choices,
 * and page 3 lists the words and adds or removes them. Each text edit and each change in the word
 * count is reported to the listener, which must therefore be set before the user touches a page.
 */
package pt.zaltetro.guessup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.realm.RealmList;
import pt.zaltetro.guessup.callback.adapter.DeckAdapterListener;
import pt.zaltetro.guessup.databinding.AdapterCustomColorItemBinding;
import pt.zaltetro.guessup.databinding.AdapterCustomIconItemBinding;
import pt.zaltetro.guessup.databinding.AdapterWordItemBinding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage1Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage2Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage3Binding;
import pt.zaltetro.guessup.databinding.ViewCustomDeckPage4Binding;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word_user.WordUser;

/**
 * The custom deck wizard's four pages: name, description, colour and icon, words. The pages edit a
 * deck of their own, which buildDeck hands over.
 */
public class DeckAdapter extends PagerAdapter {

    /** The colours a deck can have. */
    private static final String[] COLORS = {"#FF4F7A", "#00C8FF", "#7E57C2", "#FB8C00", "#43A047", "#1B2A4A"};
    /** The icons a deck can have: drawable names, as the deck's cover keeps them. */
    private static final String[] COVERS = {"ic_custom_airplane", "ic_custom_ball", "ic_custom_car", "ic_custom_music", "ic_custom_star"};

    /**
     * Used to inflate pages and to look up icon drawables by name.
     */
    private final Context context;
    private final SubCategoryUser deck;
    /**
     * An unmanaged list that holds the deck's words while editing; both constructors hand it to
     * the deck with setWords, and the word page adds and removes through it.
     */
    private final RealmList<WordUser> words = new RealmList<>();
    /**
     * Called without a null check from the text watchers and the word buttons.
     */
    private DeckAdapterListener listener;

    /** A new deck, with the first colour and icon. */
    public DeckAdapter(Context context) {
        this.context = context;
        deck = new SubCategoryUser();
        // The first colour and icon are set so page 2 opens with one choice already shown as
        // picked.
        deck.setColor(COLORS[0]);
        deck.setCover(COVERS[0]);
        deck.setWords(words);
    }

    /** Changes a copy of a stored deck, so the store keeps the deck as it is until it is saved. */
    public DeckAdapter(Context context, SubCategoryUser stored) {
        this.context = context;
        deck = new SubCategoryUser(stored);
        // Each word is copied into the fresh list, so adding or removing here works on this new
        // list, not on the stored deck's.
        for (WordUser word : stored.getWords()) {
            words.add(new WordUser(word));
        }
        deck.setWords(words);
    }

    public void setListener(DeckAdapterListener listener) {
        this.listener = listener;
    }

    public SubCategoryUser getDeck() {
        return deck;
    }

    public int getWordCount() {
        return words.size();
    }

    /** The deck as entered, words included: the same object on every call. */
    public SubCategoryUser buildDeck() {
        return deck;
    }

    @Override
    public int getCount() {
        // Fixed at four: positions 0 to 3 map to name, description, looks and words.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View page;
        if (position == 0) {
            ViewCustomDeckPage1Binding binding = ViewCustomDeckPage1Binding.inflate(inflater, container, false);
            // The name page seeds its field from the deck, so a recreated page shows what was
            // typed before.
            watch(binding.nameEdit, deck.getName(), true);
            page = binding.getRoot();
        } else if (position == 1) {
            ViewCustomDeckPage2Binding binding = ViewCustomDeckPage2Binding.inflate(inflater, container, false);
            watch(binding.descriptionEdit, deck.getDescription(), false);
            page = binding.getRoot();
        } else if (position == 2) {
            ViewCustomDeckPage3Binding binding = ViewCustomDeckPage3Binding.inflate(inflater, container, false);
            addLooks(inflater, binding.colorsLayout, binding.iconsLayout);
            page = binding.getRoot();
        } else {
            // Any position past 2 lands here, so the word page is the fallback.
            ViewCustomDeckPage4Binding binding = ViewCustomDeckPage4Binding.inflate(inflater, container, false);
            // Rows are rebuilt from the list each time the page is inflated; the list, not the
            // views, holds the words.
            for (WordUser word : words) {
                addWordView(inflater, binding.wordsLayout, word);
            }
            binding.addButton.setOnClickListener(v -> {
                // Trimmed before the check: "  " becomes empty and adds nothing, while " cat " is
                // stored as "cat". No duplicate check is made.
                String name = binding.wordEdit.getText().toString().trim();
                if (!name.isEmpty()) {
                    WordUser word = new WordUser();
                    word.setName(name);
                    words.add(word);
                    addWordView(inflater, binding.wordsLayout, word);
                    binding.wordEdit.setText("");
                    listener.onWordCountChanged(words.size());
                }
            });
            page = binding.getRoot();
        }
        // The pager expects instantiateItem to attach the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Shows text in edit and keeps what is typed as the deck's name (or description). */
    private void watch(EditText edit, String text, boolean name) {
        // The text is set before the watcher is added, so seeding the field does not reach the
        // deck or the listener.
        edit.setText(text);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (name) {
                    deck.setName(s.toString());
                } else {
                    deck.setDescription(s.toString());
                }
                // Reports the field's whole text after each change, for name and description
                // alike.
                listener.onTextChanged(s.toString());
            }
        });
    }

    /** One swatch per colour and one item per icon; a tap picks it for the deck. */
    private void addLooks(LayoutInflater inflater, LinearLayout colorsLayout, LinearLayout iconsLayout) {
        for (String color : COLORS) {
            AdapterCustomColorItemBinding item = AdapterCustomColorItemBinding.inflate(inflater, colorsLayout, false);
            ((GradientDrawable) item.colorView.getBackground().mutate()).setColor(Color.parseColor(color));
            item.getRoot().setOnClickListener(v -> {
                deck.setColor(color);
                showPicked(colorsLayout, v);
            });
            colorsLayout.addView(item.getRoot());
            // The deck's current colour shows at full opacity and the rest at 0.4, the same values
            // showPicked uses.
            item.getRoot().setAlpha(color.equals(deck.getColor()) ? 1f : 0.4f);
        }
        for (String cover : COVERS) {
            AdapterCustomIconItemBinding item = AdapterCustomIconItemBinding.inflate(inflater, iconsLayout, false);
            // Looks the icon up by drawable name; a name with no drawable gives id 0.
            item.iconImage.setImageResource(context.getResources().getIdentifier(cover, "drawable", context.getPackageName()));
            item.getRoot().setOnClickListener(v -> {
                deck.setCover(cover);
                showPicked(iconsLayout, v);
            });
            iconsLayout.addView(item.getRoot());
            item.getRoot().setAlpha(cover.equals(deck.getCover()) ? 1f : 0.4f);
        }
    }

    private static void showPicked(LinearLayout layout, View picked) {
        // Every child is reset, so only the tapped one ends opaque; this assumes the layout holds
        // only the choices.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setAlpha(layout.getChildAt(i) == picked ? 1f : 0.4f);
        }
    }

    private void addWordView(LayoutInflater inflater, LinearLayout wordsLayout, WordUser word) {
        AdapterWordItemBinding item = AdapterWordItemBinding.inflate(inflater, wordsLayout, false);
        item.wordText.setText(word.getName());
        item.removeButton.setOnClickListener(v -> {
            // The lambda holds this row's word and view, so the tap removes exactly them and
            // reports the new count.
            words.remove(word);
            wordsLayout.removeView(item.getRoot());
            listener.onWordCountChanged(words.size());
        });
        wordsLayout.addView(item.getRoot());
    }
}
