/*
 * Stand-in for android.databinding.ViewDataBinding of Android's data-binding runtime (3.x API),
 * which no registry here serves: the base of the generated binding classes, holding the root view.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
