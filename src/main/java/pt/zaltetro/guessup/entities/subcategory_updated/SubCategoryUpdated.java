package pt.zaltetro.guessup.entities.subcategory_updated;

import java.util.List;

/**
 * The server's answer to subcategories/updated: the ids of the decks and of the categories that
 * changed since the date asked for.
 */
public class SubCategoryUpdated {

    public List<Integer> subcategories;
    public List<Integer> categories;

}
