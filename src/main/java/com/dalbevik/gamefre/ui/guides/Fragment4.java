/*
 * Shows guide page four by handing its layout to the Fragment constructor to inflate.
 */
package com.dalbevik.gamefre.ui.guides;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;

/**
 * Page 4 of the guide.
 */
public class Fragment4 extends Fragment {
    public Fragment4() {
        super(R.layout.fragment_guide4);
    }
}
