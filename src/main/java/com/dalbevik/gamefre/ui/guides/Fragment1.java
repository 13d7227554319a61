/*
 * Shows guide page one by handing its layout to the Fragment constructor to inflate.
 */
package com.dalbevik.gamefre.ui.guides;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;

/**
 * Page 1 of the guide.
 */
public class Fragment1 extends Fragment {
    public Fragment1() {
        super(R.layout.fragment_guide1);
    }
}
