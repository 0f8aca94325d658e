/*
 * Holds a list of categories under a single data field.
 */
package pt.zaltetro.guessup.entities.category;

import java.util.List;

public class CategoryCollection {

    public List<Category> data;

}
