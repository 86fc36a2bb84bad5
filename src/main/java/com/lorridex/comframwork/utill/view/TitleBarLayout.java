/*
 * Custom title bar that inflates R.layout.common_header into itself, then fills its left, middle
 * and right containers according to the HeaderStyle passed to init(HeaderStyle) after
 * construction. Most styles put a text Button in the middle. TITLE_DEFINE_CENTER and
 * TITLE_LEFT_CENTER instead hand the middle container to a CenterTileDefineListener, which must be
 * set before init(HeaderStyle). Side buttons come from R.layout.common_header_button, and their
 * click listeners are read at click time.
 */
package com.lorridex.comframwork.utill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorridex.comframwork.R;

public class TitleBarLayout extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mHeader;
    private LinearLayout mLayoutLeftContainer;
    private LinearLayout titleContainer;
    private LinearLayout mLayoutRightContainer;
    private LinearLayout mLayoutLeftButtonLayout;
    private Button mLeftButton;
    private LinearLayout mLayoutRightButtonLayout;
    private Button mRightButton;
    private Button mTitle;
    private TitleBarLayout.onRightButtonClickListener mRightButtonClickListener;
    private TitleBarLayout.onLeftButtonClickListener mLeftButtonClickListener;

    /**
     * Read only while init(HeaderStyle) runs, so setting it afterwards does not change the current
     * title.
     */
    CenterTileDefineListener OnCenterTileDefineListener;

    public TitleBarLayout(Context context) {
        super(context);
        this.init(context);
    }



    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * Runs from both constructors; initViews needs the header already added, because findViewById
     * searches this layout's children.
     */
    private void init(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mHeader = this.mInflater.inflate(R.layout.common_header, null);
        this.addView(this.mHeader);
        this.initViews();
    }

    private void initViews() {
        this.mLayoutLeftContainer = (LinearLayout)this.findViewById(R.id.header_layout_leftview_container);
        this.titleContainer = (LinearLayout)this.findViewById(R.id.header_layout_middleview_container);
        this.mLayoutRightContainer = (LinearLayout)this.findViewById(R.id.header_layout_rightview_container);

    }


    /**
     * 设置头部样式
     *
     * @param hStyle
     */
    public void init(HeaderStyle hStyle) {
        // Each call adds views on top of the existing ones, so a second call adds another title
        // Button. defaultTitle empties both side containers, so the side buttons must be added
        // after it, as each case does.
        switch (hStyle) {
            case DEFAULT_TITLE:
                this.defaultTitle();
                break;

            case TITLE_LEFT_BUTTON:
                this.defaultTitle();

                this.addLeftButton();
                break;

            case TITLE_RIGHT_BUTTON:
                this.defaultTitle();

                this.titleRightButton();
                break;

            case TITLE_DOUBLE_BUTTON:
                this.defaultTitle();

                this.addLeftButton();
                this.titleRightButton();
                break;
            // No defaultTitle here, so the side containers are not cleared and mTitle stays null,
            // which makes setDefaultTitle do nothing for this style.
            case TITLE_DEFINE_CENTER:
                this.definCenterTitle();
                this.addLeftButton();
                this.titleRightButton();
                break;

            case TITLE_LEFT_CENTER:
                this.definCenterTitle();
                this.addLeftButton();

                break;
            default:
                break;
        }
    }

    /**
     * 自定义中间显示部分
     *
     * @param resId
     */
    public View inflaterTitleView(int resId) {
        // attachToRoot is false, so the view gets this layout's LayoutParams but is not added;
        // pass it to setTitle to show it.
        return this.mInflater.inflate(resId, this, false);
    }

    /**
     * Public form of titleRightButton. Each call appends another button and points mRightButton at
     * the newest one, while earlier buttons keep firing the same listener field.
     */
    public void addRightButton() {
        View mRightButtonView = this.mInflater.inflate(R.layout.common_header_button, null);
        this.mLayoutRightContainer.addView(mRightButtonView);
        this.mLayoutRightButtonLayout = (LinearLayout)mRightButtonView.findViewById(R.id.header_layout_buttonlayout);
        this.mRightButton = (Button)mRightButtonView.findViewById(R.id.header_ib_button);
        // The listener sits on the wrapping layout, not on the Button, and reads the field at
        // click time. A listener set later therefore still applies, and with none set the click is
        // ignored.
        this.mLayoutRightButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TitleBarLayout.this.mRightButtonClickListener != null) {
                    TitleBarLayout.this.mRightButtonClickListener.onClick(v);
                }

            }
        });
    }

    private void titleRightButton() {
        View mRightButtonView = this.mInflater.inflate(R.layout.common_header_button, null);
        this.mLayoutRightContainer.addView(mRightButtonView);
        this.mLayoutRightButtonLayout = (LinearLayout)mRightButtonView.findViewById(R.id.header_layout_buttonlayout);
        this.mRightButton = (Button)mRightButtonView.findViewById(R.id.header_ib_button);
        this.mLayoutRightButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TitleBarLayout.this.mRightButtonClickListener != null) {
                    TitleBarLayout.this.mRightButtonClickListener.onClick(v);
                }

            }
        });
    }

    private void addLeftButton() {
        View mleftButtonView = this.mInflater.inflate(R.layout.common_header_button, null);
        this.mLayoutLeftContainer.addView(mleftButtonView);
        this.mLayoutLeftButtonLayout = (LinearLayout)mleftButtonView.findViewById(R.id.header_layout_buttonlayout);
        this.mLeftButton = (Button)mleftButtonView.findViewById(R.id.header_ib_button);
        this.mLayoutLeftButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(TitleBarLayout.this.mLeftButtonClickListener != null) {
                    // Unlike the right listener, the left one receives no View.
                    TitleBarLayout.this.mLeftButtonClickListener.onClick();
                }

            }
        });
    }




    private void definCenterTitle() {

        if(OnCenterTileDefineListener!=null){
            this.OnCenterTileDefineListener.callBackView(this.mInflater,this.titleContainer);
        }

    }


    private void defaultTitle() {
        this.mTitle = new Button(this.mContext);
        this.mTitle.setBackgroundColor(this.mContext.getResources().getColor(R.color.transparent));
        this.mTitle.setTextColor(this.mContext.getResources().getColor(R.color.black));
        this.mTitle.setTextSize(18.0F);
        this.titleContainer.addView(this.mTitle);
        // Any button added before this line is removed, which is why init adds the side buttons
        // afterwards.
        this.mLayoutLeftContainer.removeAllViews();
        this.mLayoutRightContainer.removeAllViews();
    }

    public void setDefaultTitle(CharSequence title) {
        if (null != this.mTitle) {
            if (null != title) {
                this.mTitle.setText(title);
            } else {
                // A null title hides the Button rather than clearing its text, and a later
                // non-null title sets the text without making it visible again.
                this.mTitle.setVisibility(GONE);
            }
        }
    }



    public void setTitle(View v) {
        // Replaces everything in the middle, including the default title Button. mTitle still
        // points at the removed Button, so setDefaultTitle then changes nothing visible.
        this.titleContainer.removeAllViews();
        this.titleContainer.addView(v);
    }

    /**
     * Does nothing, listener included, until a style has added a right button. The icon goes to
     * the right of the text, and a resId of 0 means no icon.
     */
    public void setRightButton(int resId, CharSequence text, TitleBarLayout.onRightButtonClickListener Listener) {
        if(null != this.mRightButton) {
            this.mRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            this.mRightButton.setText(text);
            this.mRightButton.setTextColor(this.mContext.getResources().getColor(R.color.black));
            this.setOnRightButtonClickListener(Listener);
        }
    }

    public Button getmRightButton() {
        return this.mRightButton;
    }

    public void setLeftButton(int resId, CharSequence text, TitleBarLayout.onLeftButtonClickListener listener) {
        if(null != this.mLeftButton) {
            // The icon goes to the left of the text; like setRightButton, the whole call is
            // skipped when no left button exists.
            this.mLeftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            this.mLeftButton.setText(text);
            this.mLeftButton.setTextColor(this.mContext.getResources().getColor(R.color.black));
            this.setOnLeftButtonClickListener(listener);
        }
    }

    public Button getLeftButton() {
        return this.mLeftButton;
    }

    public void setOnRightButtonClickListener(TitleBarLayout.onRightButtonClickListener listener) {
        this.mRightButtonClickListener = listener;
    }

    public void setOnLeftButtonClickListener(TitleBarLayout.onLeftButtonClickListener listener) {
        this.mLeftButtonClickListener = listener;
    }


    public void setOnCenterTileDefineListener(CenterTileDefineListener mCenterTileDefineListener) {
        OnCenterTileDefineListener=mCenterTileDefineListener;
    }

    public static enum HeaderStyle {
        DEFAULT_TITLE,
        TITLE_LEFT_BUTTON,
        TITLE_RIGHT_BUTTON,
        TITLE_DOUBLE_BUTTON,
        TITLE_DEFINE_CENTER,
        TITLE_LEFT_CENTER;
    }

    public interface onLeftButtonClickListener {
        void onClick();
    }

    public interface onRightButtonClickListener {
        void onClick(View v);
    }

    public interface CenterTileDefineListener{
        void callBackView(LayoutInflater inflater,LinearLayout titleContainer);
    }




}
