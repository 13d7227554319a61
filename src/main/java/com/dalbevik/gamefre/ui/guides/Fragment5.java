/*
 * Shows guide page five by handing its layout to the Fragment constructor to inflate.
 */
package com.dalbevik.gamefre.ui.guides;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;

/**
 * Page 5 of the guide.
 */
public class Fragment5 extends Fragment {
    public Fragment5() {
        super(R.layout.fragment_guide5);
    }
}
