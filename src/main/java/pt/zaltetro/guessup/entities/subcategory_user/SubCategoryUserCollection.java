/*
 * Carries a list of SubCategoryUser entries in one public field.
 */
package pt.zaltetro.guessup.entities.subcategory_user;

import java.util.List;

public class SubCategoryUserCollection {
    public List<SubCategoryUser> subCategoriesUser;
}
