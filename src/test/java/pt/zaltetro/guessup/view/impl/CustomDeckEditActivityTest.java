/*
 * Stores one custom deck with id 7, opens CustomDeckEditActivity on it, and deletes it through the
 * delete button and the confirmation dialog. The test checks that the Realm row is gone, that the
 * activity finishes with result code 1, and that once its lifecycle is driven to destroy nothing
 * observes the app bus any more.
 */
package pt.zaltetro.guessup.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pt.zaltetro.guessup.Hosting;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word_user.WordUser;

@RunWith(RobolectricTestRunner.class)
public class CustomDeckEditActivityTest {

    @Test
    public void deleteRemovesTheDeckAndClosesTheDeckScreen() {
        WordUser word = new WordUser();
        word.setName("Apple");
        SubCategoryUser deck = new SubCategoryUser();
        deck.setId(7);
        deck.setName("Fruits");
        deck.setColor("#43A047");
        deck.setCover("ic_custom_star");
        deck.setWords(new RealmList<>(word));
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Deleting everything inside the same transaction leaves deck 7 as the only row.
            realm.deleteAll();
            realm.copyToRealmOrUpdate(deck);
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDeckEditActivity.class).putExtra("id", 7);
        // The controller is kept so the lifecycle can later be driven through pause, stop and
        // destroy.
        ActivityController<CustomDeckEditActivity> screen = Robolectric.buildActivity(CustomDeckEditActivity.class, intent).setup();
        CustomDeckEditActivity activity = screen.get();
        // The name shown on screen confirms the activity loaded deck 7 from Realm.
        assertEquals("Fruits", ((TextView) activity.findViewById(R.id.nameText)).getText().toString());

        activity.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's positive click posted before any assertion reads Realm.
        ShadowLooper.idleMainLooper();

        assertNull(Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", 7).findFirst());
        // Result 1 tells the deck screen, which opened this one, to close as well.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Closed, the screen no longer listens for deck changes.
        screen.pause().stop().destroy();
        // The bus is checked only after destroy, since the screen is expected to drop its
        // subscription by then.
        assertFalse(Hosting.busObserved());
    }
}
