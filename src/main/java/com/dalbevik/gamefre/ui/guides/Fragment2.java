/*
 * Shows guide page two by handing its layout to the Fragment constructor to inflate.
 */
package com.dalbevik.gamefre.ui.guides;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;

/**
 * Page 2 of the guide.
 */
public class Fragment2 extends Fragment {
    public Fragment2() {
        super(R.layout.fragment_guide2);
    }
}
