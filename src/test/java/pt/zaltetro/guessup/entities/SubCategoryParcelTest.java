/*
 * Round-trips a SubCategory through its generated Parceler wrapper. It writes the deck, rewinds
 * the parcel and reads it back, then checks the scalar fields and both RealmLists, the
 * translations and the words, for content and order.
 */
package pt.zaltetro.guessup.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.word.Word;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryParcelTest {

    @Test
    public void deckWithItsListsComesBackWhole() {
        SubCategory deck = new SubCategory();
        deck.setId(7);
        // Price is set as an int but read back as an Integer, which is why the assertion compares
        // against Integer.valueOf.
        deck.setPrice(150);
        deck.setColor("#FF8800");
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setName("Animals");
        deck.setSubcategory_translations(new RealmList<>(translation));
        Word cat = new Word();
        cat.setName("cat");
        Word dog = new Word();
        dog.setName("dog");
        deck.setWords(new RealmList<>(cat, dog));

        Parcel parcel = Parcel.obtain();
        new SubCategory$$Parcelable(deck).writeToParcel(parcel, 0);
        // Rewinds the parcel to the start; without this the read would begin after the written
        // data.
        parcel.setDataPosition(0);
        SubCategory read = SubCategory$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();

        assertEquals(7, read.getId());
        assertEquals(Integer.valueOf(150), read.getPrice());
        assertEquals("#FF8800", read.getColor());
        assertEquals("Animals", read.getSubcategory_translations().get(0).getName());
        assertEquals(2, read.getWords().size());
        // Checking that the second word is "dog" shows that list order survives, not only the list
        // size.
        assertEquals("dog", read.getWords().get(1).getName());
    }
}
