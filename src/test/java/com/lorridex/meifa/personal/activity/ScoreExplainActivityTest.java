/*
 * Checks that the score explanation screen fills its level rows: each container holds its icons
 * plus one more child, so 5 icons give 6 children and 4 give 5.
 */
package com.lorridex.meifa.personal.activity;

import android.widget.LinearLayout;

import com.lorridex.meifa.R;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lorridex.meifa.personal.Rows.*;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ScoreExplainActivityTest {

    @Test
    public void levelRowsShowTheirIcons() {
        ScoreExplainActivity a = Robolectric.buildActivity(ScoreExplainActivity.class).setup().get();
        assertEquals(5 + 1, ((LinearLayout) a.findViewById(R.id.linear_score_five)).getChildCount());
        assertEquals(4 + 1, ((LinearLayout) a.findViewById(R.id.linear_score_seven_four)).getChildCount());
    }
}
