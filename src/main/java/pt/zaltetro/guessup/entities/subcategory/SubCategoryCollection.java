/*
 * Groups lists of subcategories, subcategory translations, favourite records and purchase records
 * in one holder. Its fields are public, it has no behaviour, and nothing initialises them, so each
 * list may be null.
 */
package pt.zaltetro.guessup.entities.subcategory;

import java.util.List;

import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;

public class SubCategoryCollection {

    public List<SubCategory> subCategories;
    public List<SubCategoryTranslation> subCategoriesTranslations;
    public List<FavoriteSubCategory> subCategoriesFavorites;
    public List<SubCategoryBuy> subCategoryBuys;

}
