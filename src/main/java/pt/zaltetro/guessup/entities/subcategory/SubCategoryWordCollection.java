/*
 * Groups one subcategory with one translation, a list of words, one favourite record and one
 * purchase record. Its fields are public and uninitialised, so each one may be null.
 */
package pt.zaltetro.guessup.entities.subcategory;

import java.util.List;

import pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.word.Word;

public class SubCategoryWordCollection {

    public SubCategory subCategory;
    public SubCategoryTranslation subCategoryTranslations;
    public List<Word> words;
    public FavoriteSubCategory subCategoryFavorite;
    public SubCategoryBuy subCategoryBuy;

}
