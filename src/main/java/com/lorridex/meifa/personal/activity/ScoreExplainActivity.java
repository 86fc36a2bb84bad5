/*
 * Builds a static explanation screen of level tiers by filling twelve preset rows in the layout
 * with repeated icons. onCreate sets the layout and title, hides the right header button, then
 * runs four init steps in order, and only initView does any work: it looks up each row and inserts
 * a fixed number of icons into it. Five rows get one to five king icons, three rows get one to
 * three star icons, and four more rows get one to four star icons. No data is loaded and no
 * listeners are attached.
 */
package com.lorridex.meifa.personal.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorridex.meifa.R;
import com.solratix.framework.base.BaseActivity;

public class ScoreExplainActivity extends BaseActivity {

    /**
     * Rows from the inflated layout, one per tier; each is filled once in initView and read
     * nowhere else.
     */
    private LinearLayout linearScoreOne;
    private LinearLayout linearScoreTwo;
    private LinearLayout linearScoreThree;
    private LinearLayout linearScoreFour;
    private LinearLayout linearScoreFive;
    private LinearLayout linearScoreSixOne;
    private LinearLayout linearScoreSixTwo;
    private LinearLayout linearScoreSixThree;
    private LinearLayout linearScoreSevenOne;
    private LinearLayout linearScoreSevenTwo;
    private LinearLayout linearScoreSevenThree;
    private LinearLayout linearScoreSevenFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById would return null for
        // every row before this call and the addView calls would then throw.
        setContentView(R.layout.activity_score_explain,"等级");
        setRightButtonGone();
        initData();
        initView();
        initListener();
        initService();
    }

    /**
     * Empty; it runs before initView, so anything added here would run before the rows are filled.
     */
    private void initData() {

    }

    @Override
    protected void initView() {
        linearScoreOne = findViewById(R.id.linear_score_one);
        linearScoreTwo = findViewById(R.id.linear_score_two);
        linearScoreThree = findViewById(R.id.linear_score_three);
        linearScoreFour = findViewById(R.id.linear_score_four);
        linearScoreFive = findViewById(R.id.linear_score_five);
        linearScoreSixOne = findViewById(R.id.linear_score_six_one);
        linearScoreSixTwo = findViewById(R.id.linear_score_six_two);
        linearScoreSixThree = findViewById(R.id.linear_score_six_three);
        linearScoreSevenOne = findViewById(R.id.linear_score_seven_one);
        linearScoreSevenTwo = findViewById(R.id.linear_score_seven_two);
        linearScoreSevenThree = findViewById(R.id.linear_score_seven_three);
        linearScoreSevenFour = findViewById(R.id.linear_score_seven_four);

        // Each icon is inserted at the front of its row
        for (int i = 0; i < 1; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_king);
            linearScoreOne.addView(iView,0);
        }

        for (int i = 0; i < 2; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_king);
            linearScoreTwo.addView(iView,0);
        }
        // Worked example for a count of 3: each of the three passes inserts at index 0, so the
        // icons end up at positions 0 to 2 and any child the layout already placed in the row
        // moves to position 3 onward.
        for (int i = 0; i < 3; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_king);
            linearScoreThree.addView(iView,0);
        }
        for (int i = 0; i < 4; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_king);
            linearScoreFour.addView(iView,0);
        }
        for (int i = 0; i < 5; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_king);
            linearScoreFive.addView(iView,0);
        }
        // From here on the rows use the star image instead of the king image, with counts 1 to 3
        // for the linearScoreSix rows and 1 to 4 for the linearScoreSeven rows.
        for (int i = 0; i < 1; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSixOne.addView(iView,0);
        }
        for (int i = 0; i < 2; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSixTwo.addView(iView,0);
        }
        for (int i = 0; i < 3; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSixThree.addView(iView,0);
        }
        for (int i = 0; i < 1; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSevenOne.addView(iView,0);
        }
        for (int i = 0; i < 2; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSevenTwo.addView(iView,0);
        }
        for (int i = 0; i < 3; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSevenThree.addView(iView,0);
        }
        for (int i = 0; i < 4; i++) {
            ImageView iView = new ImageView(this);
            iView.setImageResource(R.mipmap.personal_center_star);
            linearScoreSevenFour.addView(iView,0);
        }
    }

    @Override
    protected void initListener() {

    }

    private void initService() {
    }

}
