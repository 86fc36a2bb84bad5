/*
 * Builds a horizontal row of toggle buttons from a list of titles, with thin dividers between
 * them, and tracks which button is selected. setValue inflates the buttons and gives each one a
 * check listener. That listener moves the selected colour from the previous button to the pressed
 * one, stores its index in selectPosition and reports it to the registered OnButtonClickListener.
 * The title accessors read the same button list, so they only return real buttons after setValue
 * has run. The hosting context must be an Activity.
 */
package com.solratix.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solratix.framework.R;
import com.solratix.framework.util.ViewUtil;

import java.util.ArrayList;

/**
 *
 * 类ExpandTabView.java的完整描述：展开框View类
 *
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private Context mContext;
    /**
     * Titles passed to the last setValue call; each call replaces the reference rather than
     * merging.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();

    /**
     * 标签按钮
     */
    private ArrayList<ToggleButton> mToggleButton = new ArrayList<ToggleButton>();

    /**
     * Display size in pixels, read once in init from the hosting Activity.
     */
    private int displayWidth, displayHeight;

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Button currently painted in the selected colour; every button's listener shares it so that a
     * press can reset the previous button.
     */
    private ToggleButton selectedButton;
    // 选中的位置
    private int selectPosition;

    /**
     * 默认显示选中的位置
     */
    private int defaultSelectPosition = -1;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置tabview的标题
     *
     * @param valueText
     * @param position
     */
    public void setTitle(String valueText, int position) {
        // Positions at or beyond the button count are ignored.
        if (position < mToggleButton.size()) {
            mToggleButton.get(position).setText(valueText);
        }
    }

    /**
     * 返回默认选中的button的位置
     *
     * @return the defaultSelectPosition
     */
    public int getDefaultSelectPosition() {
        return defaultSelectPosition;
    }

    /**
     * 设置默认的选中的button的位置
     *
     * @param defaultSelectPosition the defaultSelectPosition to set
     */
    public void setDefaultSelectPosition(int defaultSelectPosition) {
        // This value is only read while setValue builds the buttons, so it must be set before that
        // call; the default -1 matches no index and leaves every button unselected.
        this.defaultSelectPosition = defaultSelectPosition;
    }

    /**
     * 根据选择的位置获取tabview上标题的值
     *
     * @param position
     * @return
     */
    public String getTitle(int position) {
        // Returns an empty string when the position is past the last button or the button has no
        // text.
        if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
            return mToggleButton.get(position).getText().toString();
        }
        return "";
    }

    /**
     * Returns the button at the given index, or null when the index is past the last button or
     * that button's text is null.
     */
    public ToggleButton getSelectedButton(int selectPosition) {
        if (selectPosition < mToggleButton.size() && mToggleButton.get(selectPosition).getText() != null) {
            return mToggleButton.get(selectPosition);
        }
        return null;
    }

    /**
     * 初始化控件
     *
     * @param textArray
     */
    public void setValue(ArrayList<String> textArray) {
        if (mContext != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mTextArray = textArray;
            for (int i = 0; i < mTextArray.size(); i++) {

                // Inflated with attachToRoot false so the layout params come from the inflated
                // XML; the view is then added explicitly on the next line.
                final ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
                this.addView(tButton);
                // 中间的分割线
                View line = new TextView(mContext);

                line.setBackgroundResource(R.color.grayblack);
                // Dividers go only between buttons. For three titles, i = 0 and 1 get a 2px-wide
                // line with 7dp top and bottom margins and i = 2 gets none, so the child views run
                // button, line, button, line, button and do not line up with mToggleButton
                // indices.
                if (i < mTextArray.size() - 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
                    lp.setMargins(0, ViewUtil.dip2px(mContext, 7), 0, ViewUtil.dip2px(mContext, 7));
                    this.addView(line, lp);
                }

                mToggleButton.add(tButton);
                // The tag holds the title index, which the listener reads back into
                // selectPosition.
                tButton.setTag(i);
                tButton.setText(mTextArray.get(i));

                // Highlights the default button and seeds selectedButton, so the first press on
                // another button resets this one's colour.
                if (defaultSelectPosition == i) {
                    tButton.setTextColor(getResources().getColor(R.color.expand_tab_button_selected));
                    selectedButton = tButton;
                    selectPosition = defaultSelectPosition;
                }
                tButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a different, previously selected button is unchecked and reset;
                        // pressing the same button again just repaints it.
                        if (selectedButton != null && selectedButton != tButton) {
                            selectedButton.setChecked(false);
                            selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_normal));
                        }
                        selectedButton = tButton;
                        selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_selected));
                        selectPosition = (Integer) selectedButton.getTag();
                        // The callback fires only when this change checked the button.
                        if (mOnButtonClickListener != null && tButton.isChecked()) {
                            mOnButtonClickListener.onClick(selectPosition);

                        }
                        // Unchecking here triggers this listener once more with isChecked false.
                        // That pass repaints the same button and skips the callback, so each press
                        // leaves the button unchecked and the selection is shown only by the text
                        // colour.
                        selectedButton.setChecked(false);
                    }
                });
            }
        }
    }

    /**
     * 根据文字数组和图片数组初始化控件
     *
     * @param textArray
     * @param drawableArray
     */
    public void setValue(ArrayList<String> textArray, ArrayList<Drawable> drawableArray) {
        if (mContext != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mTextArray = textArray;
            for (int i = 0; i < mTextArray.size(); i++) {

                final ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
                this.addView(tButton);
                // 中间的分割线
                View line = new TextView(mContext);

                line.setBackgroundResource(R.color.grayblack);
                if (i < mTextArray.size() - 1) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
                    lp.setMargins(0, ViewUtil.dip2px(mContext, 7), 0, ViewUtil.dip2px(mContext, 7));
                    this.addView(line, lp);
                }

                mToggleButton.add(tButton);
                tButton.setTag(i);
                tButton.setText(mTextArray.get(i));
                // Uses the same selection logic as the single-argument overload, but no default
                // highlight is applied here.
                tButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (selectedButton != null && selectedButton != tButton) {
                            selectedButton.setChecked(false);
                            selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_normal));
                        }
                        selectedButton = tButton;
                        selectedButton.setTextColor(mContext.getResources().getColor(R.color.expand_tab_button_selected));
                        selectPosition = (Integer) selectedButton.getTag();
                        if (mOnButtonClickListener != null && tButton.isChecked()) {
                            mOnButtonClickListener.onClick(selectPosition);

                        }
                        selectedButton.setChecked(false);
                    }
                });
            }
        }
    }

    /**
     * 初始化控件宽高
     */
    private void init(Context context) {
        mContext = context;
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 界面按钮点击事件监听
     */
    public interface OnButtonClickListener {
        /**
         * 点击事件
         *
         * @param selectPosition 点击位置
         */
        public void onClick(int selectPosition);
    }

    /**
     * 定义按钮点击回调实现
     *
     */
    public void setOnButtonClickListener(OnButtonClickListener l) {
        // Replaces any earlier listener; passing null disables the callback.
        mOnButtonClickListener = l;
    }

    @Override
    public void onDismiss() {

    }

}
