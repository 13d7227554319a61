/*
 * Shows guide page three by handing its layout to the Fragment constructor to inflate.
 */
package com.dalbevik.gamefre.ui.guides;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;

/**
 * Page 3 of the guide.
 */
public class Fragment3 extends Fragment {
    public Fragment3() {
        super(R.layout.fragment_guide3);
    }
}
