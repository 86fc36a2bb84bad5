/*
 * Holds a view and the animation loaded from R.anim.roat_center, switched to a linear interpolator
 * so it runs at a constant rate, and starts or clears it on that view. The constructor calls init,
 * so the animation is ready as soon as the object exists.
 */
package com.lorridex.comframwork.utill.other;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.lorridex.comframwork.R;

public class RoatCenterAnimation {

    private  Context context;
    private  Animation operatingAnim;
    View view;
    public RoatCenterAnimation(Context context,View view){
          this.context=context;
          this.view=view;
          init(context);
    }


    public void init(Context context){
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.roat_center);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    public void startAnimation(){
        if (operatingAnim != null && view != null) {
            view.startAnimation(operatingAnim);
        }
    }

    public void clearAnimation(){
        if (operatingAnim != null && view != null) {
            // This removes whatever animation the view is running, not only this one.
            view.clearAnimation();
        }
    }
}
