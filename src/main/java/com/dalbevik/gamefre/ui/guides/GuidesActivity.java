/*
 * Runs a five-page guide in which an int page index from 1 to 5 drives the paging. Next and
 * Previous change the index first, then hideshowButton updates button visibility and the "n/5"
 * counter. After that, a new fragment instance for the page replaces the one in the container.
 * Each page change is added to the fragment back stack, while the close icon finishes the
 * activity.
 */
package com.dalbevik.gamefre.ui.guides;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevik.gamefre.R;

public class GuidesActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnNext, btnPre;
    ImageView btn_close;

    TextView txt_pos_page;

    /**
     * One-based index of the page shown; it starts at 1 to match the Fragment1 that onCreate adds.
     */
    int pos=1;

    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guides);

        btnPre=findViewById(R.id.btn_pre) ;
        btnNext= findViewById(R.id.btn_next) ;

        txt_pos_page= findViewById(R.id.pos_page) ;
        btn_close= findViewById(R.id.btn_close);


        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        fragmentManager= getSupportFragmentManager();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        Fragment1 fragment1= new Fragment1();
        // The first page is added without a back stack entry, so a back press on it leaves the
        // activity rather than emptying the container.
        fragmentTransaction.add(R.id.container,fragment1,null);
        fragmentTransaction.commit();
        // Previous is hidden because there is no page before page 1.
        btnPre.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pre:
                preClick();
                break;
            case R.id.btn_next:
                nextClick();
                break;
            case R.id.btn_close:
                // Ends the guide: a back press would only pop the last page change.
                finish();
                break;
        }
    }

    private void nextClick(){
        // The pre-increment makes hideshowButton and the checks below see the new page. For
        // example, going from 1 to 2 shows both buttons, sets "2/5" and swaps in Fragment2. No
        // case handles 1, because incrementing from 1 or higher never yields it.
        hideshowButton(++pos);

        if(pos==2){
            Fragment2 fragment2= new Fragment2();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment2);
            // A back press pops this transaction and restores whichever fragment was shown before
            // it. It does not change pos, the buttons or the counter.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if(pos==3){
            Fragment3 fragment3= new Fragment3();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment3);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if(pos==4){
            Fragment4 fragment4= new Fragment4();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment4);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(pos==5){
            Fragment5 fragment5= new Fragment5();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment5);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    private void preClick(){
        // Previous also pushes a new back stack entry instead of popping one, so the stack grows
        // with every click in either direction. No case handles 5, because decrementing from 5 or
        // lower never yields it.
        hideshowButton(--pos);

        if(pos==2){
            Fragment2 fragment2= new Fragment2();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment2);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if(pos==3){
            Fragment3 fragment3= new Fragment3();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment3);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if(pos==4){
            Fragment4 fragment4= new Fragment4();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment4);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if(pos==1){
            Fragment1 fragment1= new Fragment1();
            FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container,fragment1);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    /**
     * The parameter shadows the field, but both callers pass the field's already updated value.
     * Page 1 hides Previous, pages 2 to 4 show both buttons and page 5 hides Next; for example, 5
     * gives "5/5" with Next hidden.
     */
    private void hideshowButton(int pos){
        if(pos ==1){
            btnPre.setVisibility(View.INVISIBLE);
        }
        if(pos>1 && pos<5){
            btnPre.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
        if(pos==5){
            btnNext.setVisibility(View.INVISIBLE);
        }
        txt_pos_page.setText(pos+"/5");
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so the default applies: pop the last page change if there is one,
        // otherwise finish.
        super.onBackPressed();
    }
}
