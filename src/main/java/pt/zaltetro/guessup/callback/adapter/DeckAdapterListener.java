package pt.zaltetro.guessup.callback.adapter;

/** What the deck wizard's pages report as the player types. */
public interface DeckAdapterListener {

    /** The name or the description now reads text. */
    void onTextChanged(String text);

    /** The deck now holds count words. */
    void onWordCountChanged(int count);
}
