package pt.zaltetro.guessup.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page that only shows its layout. */
public class LayoutFragment extends Fragment {

    public static LayoutFragment newInstance(int layout) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layout);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
