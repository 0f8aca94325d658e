package pt.zaltetro.guessup.entities;

import org.parceler.Parcel;

/**
 * One caption of the game video: the word shown, its original, how it was answered (state 0, 1
 * or 2) and when, in milliseconds from the start of the recording.
 */
@Parcel
public class WordLegend {

    public String name;
    public String original;
    public int state;
    public long miliseconds;

    public WordLegend() {
    }

    public WordLegend(String name, String original, int state, long miliseconds) {
        this.name = name;
        this.original = original;
        this.state = state;
        this.miliseconds = miliseconds;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public int getState() {
        return state;
    }

    public long getMiliseconds() {
        return miliseconds;
    }
}
