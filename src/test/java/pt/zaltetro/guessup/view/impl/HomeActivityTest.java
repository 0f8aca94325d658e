package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void storeTwoDecks() {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.deleteAll();
            realm.copyToRealmOrUpdate(deck(1, "Animals"));
            realm.copyToRealmOrUpdate(deck(2, "Movies"));
        });
    }

    @Test
    public void opensOnTheDecksPageListingTheStoredDecks() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = pager.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Animals", "Movies"), names);
    }

    @Test
    public void positionExtraPicksTheStartPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 0);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static SubCategory deck(int id, String name) {
        SubCategoryTranslation translation = new SubCategoryTranslation();
        translation.setId(id);
        translation.setName(name);
        translation.setLocale("en");
        SubCategory deck = new SubCategory();
        deck.setId(id);
        deck.setSubcategory_translations(new RealmList<>(translation));
        return deck;
    }
}
