package pt.zaltetro.guessup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn -q test -Dtest=Start): Robolectric is the phone and this class the host. It starts
 * the game server stand-in, opens the launcher activity and lets the app go its own way, printing
 * each screen that opens with its visible texts (again whenever they change). On the language screen
 * it does what a new user does: picks English and presses Next.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        GameServer server = Hosting.start();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("== " + screen.getClass().getSimpleName());
            List<String> shown = new ArrayList<>();
            Intent[] started = new Intent[1];
            Hosting.runUntil(() -> {
                List<String> texts = texts(screen.getWindow().getDecorView(), new ArrayList<>());
                if (!texts.equals(shown) && !texts.isEmpty()) {
                    shown.clear();
                    shown.addAll(texts);
                    System.out.println("   " + String.join(" | ", texts));
                }
                return (started[0] = shadowOf(screen).getNextStartedActivity()) != null;
            }, screen instanceof pt.zaltetro.guessup.view.impl.ZaltetroActivity
                    || screen instanceof pt.zaltetro.guessup.view.impl.LaunchActivity ? 300 : 10);
            if (started[0] == null && screen.getClass().getSimpleName().equals("LanguageActivity")) {
                System.out.println("   (picks English, presses Next)");
                screen.findViewById(R.id.englishButton).performClick();
                Hosting.runUntil(() -> false, 10);
                screen.findViewById(R.id.nextButton).performClick();
                started[0] = shadowOf(screen).getNextStartedActivity();
            }
            next = started[0];
        }
        server.stop();
    }

    private static List<String> texts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
