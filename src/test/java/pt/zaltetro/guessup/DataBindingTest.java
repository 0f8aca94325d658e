/*
 * Tests the generated data-binding mapper for the rate dialog layout. Inflating that layout
 * through DataBindingUtil must give a DialogRateBinding, and binding its root again must return
 * the same root view. A view tagged for another layout must be refused with an
 * IllegalArgumentException naming dialog_rate.
 */
package pt.zaltetro.guessup;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.zaltetro.guessup.databinding.DialogRateBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatedLayoutGetsTheBindingItsMapperNames() {
        Context context = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_rate, null, false);

        assertTrue(binding instanceof DialogRateBinding);
        // Binding a root that is already bound must give a binding over that same view, not a
        // fresh inflation.
        assertSame(binding.getRoot(), DialogRateBinding.bind(binding.getRoot()).getRoot());
    }

    @Test
    public void viewWithAnotherLayoutsTagIsRefused() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The tag names the dialog_crash layout, so asking for dialog_rate's binder is a mismatch.
        view.setTag("layout/dialog_crash_0");

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.dialog_rate));
        assertTrue(error.getMessage().contains("The tag for dialog_rate is invalid"));
    }
}
