/*
 * Fragment whose only behavior is inflating the activity_main layout, without attaching it to the
 * container, and returning it as its view.
 */
package com.belralix.docbao.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belralix.docbao.R;

public class BlankFragment extends Fragment {
    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main, container,
                false);
        return rootView;
    }
}
