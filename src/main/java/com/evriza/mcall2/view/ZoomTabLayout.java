/*
 * Horizontally scrolling tab strip driven by a ViewPager: the tabs grow and shrink, and their
 * colors blend, as the pages move, and the strip draws an optional underline and an indicator.
 * Titles must be given through setDataList before setupWithViewPager, because that call reads the
 * page count and current item and then builds one TextView per page from the titles. During
 * paging, PageChangeListener writes selectedPosition and positionOffset, scrolls the strip and
 * restyles the text. onDraw reads the same two fields through updateIndicatorRect to place the
 * indicator between the current tab and the next one.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.util.DensityUtil;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * 只负责viewpager的切换
 */
public class ZoomTabLayout extends HorizontalScrollView {


    /**
     * 小的尺寸
     */
    private final int defaultTextSizeSmall = DensityUtil.sp2px(16);
    //文字字号
    private int textSizeSmall = defaultTextSizeSmall;

    /**
     * 大的尺寸
     */
    private final int defaultTextSizeLarge = DensityUtil.sp2px(23);
    //文字字号
    private int textSizeLarge = defaultTextSizeLarge;


    /**
     * 文字颜色
     */
    private int textColorNormal = Color.BLACK;

    /**
     * Both color defaults are always replaced in initAttributes, which loads them from color
     * resources according to whiteTheme.
     */
    private int textColorSelected = Color.RED;

    /**
     * 渐变效果（颜色）
     */
    private
    ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    private FloatEvaluator floatEvaluator = new FloatEvaluator();


    private Context context;
    private ViewPager viewPager;//ViewPager
    private List<String> tabTitles;//标题List
    private LinearLayout tabContainer;//选项卡容器

    /**
     * Written by setSelectedTabView and onPageScrolled, and read by updateIndicatorRect while
     * drawing, so the indicator follows the last reported page.
     */
    private int selectedPosition;//选中位置
    /**
     * Fraction of the way from selectedPosition toward the next page, as reported by ViewPager. At
     * 0 the indicator sits fully on the selected tab.
     */
    private float positionOffset;//位移比例
    private int tabCount;//选项卡数
    /**
     * Last value passed to scrollTo, so onPageScrolled skips scrolling when the computed position
     * has not changed.
     */
    private int lastScrollX = 0;

    private boolean whiteTheme;  //白色主题

    //underline
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tabBackground;//背景色(最底层)
    /**
     * The underline is drawn only when this is greater than 0.
     */
    private float underlineHeight;//高度
    private int underlineGravity;

    //tab indicator
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path trianglePath = new Path();//triangle Path
    private GradientDrawable indicatorDrawable = new GradientDrawable();//indicator
    private int indicatorColor;//指示器颜色
    /**
     * In BLOCK style a negative value makes onDraw fill the height left after the top and bottom
     * margins. That computed value is stored back here, so later frames reuse it.
     */
    private float indicatorHeight;//高度
    /**
     * A negative value makes the indicator span the interpolated tab width. Any other value gives
     * a fixed width centered on the tab.
     */
    private float indicatorWidth;//宽度
    private Rect indicatorRect = new Rect();//位置

    /**
     * 右侧文字是否对齐
     */
    private boolean fillWidth;

    private final static int TRIANGLE = 1;//三角形
    private final static int BLOCK = 2;//块（并不是一般意义的矩形，高度可以设置）

    /**
     * onDraw clamps this to half of indicatorHeight when it is negative or larger than that.
     */
    private float cornerRadius;//只在BLOCK模式生效
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private int indicatorGravity;

    /**
     * 0 draws the plain bar, TRIANGLE (1) draws a triangle and BLOCK (2) draws a rounded block.
     * This value also chooses several defaults in initAttributes.
     */
    private int indicatorStyle = 0; //指示器样式
    /**
     * tab rect
     */
    private Rect tabRect = new Rect();

    public ZoomTabLayout(Context context) {
        this(context, null);
    }

    public ZoomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(context, attrs);
        //set HorizontallScrollView
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // The view must draw itself here, otherwise onDraw, which paints the underline and
        // indicator, is skipped.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setGravity(Gravity.CENTER);

        // The container wraps its content width and fills the height (-2 and -1 are WRAP_CONTENT
        // and MATCH_PARENT). Because fillViewport is on, a narrower row is stretched to the
        // viewport, which lets the container gravity center or left-align the tabs.
        addView(tabContainer, 0, new FrameLayout.LayoutParams(-2, -1));
        tabTitles = new ArrayList<>();
    }

    /**
     * 更新指示器RECT
     */
    private void updateIndicatorRect() {
        // Requires a child at selectedPosition; getChildAt returns null otherwise. Coordinates are
        // relative to tabContainer, so onDraw adds the left padding.
        View currentTabView = tabContainer.getChildAt(selectedPosition);
        final float left = currentTabView.getLeft();
        final float right = currentTabView.getRight();
        float targetLeft;
        float targetRight;
        // Interpolates both edges linearly toward the next tab. Example: current tab 100..200,
        // next tab 200..350, offset 0.4 gives left 100 + 0.4*100 = 140 and right 200 + 0.4*150 =
        // 260. The last tab has no neighbor, so the indicator stays on it.
        if (selectedPosition < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(selectedPosition + 1);
            targetLeft = nextTabView.getLeft();
            targetRight = nextTabView.getRight();
            //滑动计算 left\right left*1-offset + right*offset etc
            float leftOffset = targetLeft - left; //向左滑动则 负值 *  正偏移 为 左侧
            float rightOffset = targetRight - right;
            targetLeft = left + positionOffset * leftOffset;
            targetRight = right + positionOffset * rightOffset;
        } else {
            targetLeft = left;
            targetRight = right;
        }

        indicatorRect.left = (int) targetLeft;
        indicatorRect.right = (int) targetRight;
        //tabRect 计算
        tabRect.left = (int) targetLeft;
        tabRect.right = (int) targetRight;

        //指定宽度时 修改左右 居中
        if (!(indicatorWidth < 0)) {
            float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
            if (selectedPosition < tabCount - 1) {
                View nextTabView = tabContainer.getChildAt(selectedPosition + 1);
                //自适应左右移动
                indicatorLeft += (positionOffset * (currentTabView.getWidth() / 2 + nextTabView.getWidth() / 2));
            }
            indicatorRect.left = (int) indicatorLeft;
            indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
        }
    }

    /**
     * 选项卡点击
     *
     * @param position
     * @param v
     */
    private void onTabClicked(int position, View v) {
        // Only moves the pager. Tab styling and indicator position are then updated by
        // PageChangeListener as the pager reports the scroll.
        viewPager.setCurrentItem(position);
    }


    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        // indicatorStyle is read before the other indicator attributes because their defaults
        // depend on it. Every dimension default goes through dp2px, which rounds toward zero.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.XiaMiTabLayout, 0, 0);
        textSizeSmall = ta.getDimensionPixelSize(R.styleable.XiaMiTabLayout_textSizeSmall, defaultTextSizeSmall);
        textSizeLarge = ta.getDimensionPixelSize(R.styleable.XiaMiTabLayout_textSizeLarge, defaultTextSizeLarge);
        tabBackground = ta.getColor(R.styleable.XiaMiTabLayout_tabBackground, Color.parseColor("#ffffff"));//默认白色（暂时直接指定）
        //underline
        underlineHeight = ta.getDimension(R.styleable.XiaMiTabLayout_underlineHeight, dp2px(0));//高度为0 则不绘制
        underlineGravity = ta.getInt(R.styleable.XiaMiTabLayout_underlineGravity, Gravity.BOTTOM);
        //indicator
        indicatorStyle = ta.getInt(R.styleable.XiaMiTabLayout_indicatorStyle, 0);
        indicatorColor = ta.getColor(R.styleable.XiaMiTabLayout_indicatorColor, Color.parseColor(indicatorStyle == BLOCK ? "#4B6A87" : "#ffffff"));
        indicatorHeight = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorHeight,//三角形 默认4dp
                dp2px(indicatorStyle == TRIANGLE ? 4 : (indicatorStyle == BLOCK ? -1 : 2)));
        indicatorWidth = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorWidth,//三角形 默认10dp 其他默认填满
                dp2px(indicatorStyle == TRIANGLE ? 10 : -1));
        cornerRadius = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorCornerRadius,
                dp2px(indicatorStyle == BLOCK ? -1 : 0));//BLOCK模式默认为高度一半

        indicatorMarginLeft = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorMarginLeft,
                dp2px(0));
        indicatorMarginTop = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorMarginTop,
                dp2px(indicatorStyle == BLOCK ? 7 : 0));//BLOCK模式默认有
        indicatorMarginRight = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorMarginRight,
                dp2px(indicatorStyle == TRIANGLE ? 0 : 0));
        indicatorMarginBottom = ta.getDimension(R.styleable.XiaMiTabLayout_indicatorMarginBottom,
                dp2px(7));
        indicatorGravity = ta.getInt(R.styleable.XiaMiTabLayout_indicatorGravity, Gravity.BOTTOM); //默认是下方

        fillWidth = ta.getBoolean(R.styleable.XiaMiTabLayout_indicator_right_width, false); //自动 自己的在右侧填满宽度
        whiteTheme = ta.getBoolean(R.styleable.XiaMiTabLayout_white_theme, false);
        if (whiteTheme) {
            textColorNormal = context.getResources().getColor(R.color.white_seventy_percent);
            textColorSelected = context.getResources().getColor(R.color.white);
        } else {
            //文字颜色变更
            textColorNormal = context.getResources().getColor(R.color.tv_name);
            textColorSelected = context.getResources().getColor(R.color.tv_evaluate);
        }
        // Returns the TypedArray to the framework pool. It must not be read after this.
        ta.recycle();
    }

    /**
     * The initial red color and small size are temporary; setSelectedTabView restyles every tab
     * right after notifyDataSetChanged adds them. Text is bottom-aligned, with 6dp left, 9dp right
     * and 15dp bottom padding.
     */
    private TextView createTabView() {
        TextView tabView = new TextView(context);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
        tabView.setTextColor(Color.RED);
        tabView.setGravity(Gravity.BOTTOM);
        //设置Padding值
        tabView.setPadding(ScreenUtils.dip2px(getContext(), 6), 0, ScreenUtils.dip2px(getContext(), 9), ScreenUtils.dip2px(getContext(), 15));
        return tabView;
    }

    /**
     * Adds 0.5 and then truncates, which rounds positive results to the nearest pixel. Example:
     * 7dp at density 1.5 gives 10.5 + 0.5 = 11. Truncation goes toward zero, so -1dp at density
     * 1.0 gives -0.5, which becomes 0.
     */
    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Rebuilds the tabs from scratch: one TextView per page, with titles taken by index from
     * tabTitles. tabTitles must hold at least tabCount entries, otherwise get throws. Each click
     * listener captures its own final copy of the loop index.
     */
    public void notifyDataSetChanged() {

        tabContainer.removeAllViews();
        TextView tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = createTabView();
            final int position = i;
            tabView.setText(tabTitles.get(i));
            tabView.setOnClickListener(v -> onTabClicked(position, v));
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(-2, -1));
        }
        setSelectedTabView(selectedPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn in the layout editor or before setupWithViewPager has set a page count.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        final int height = getHeight();
        final int left = getPaddingLeft();
        //underline
        if (underlineHeight > 0) {
            // The underline is painted red across the container width, shifted by the left
            // padding. With BOTTOM gravity it runs along the bottom edge, and with any other
            // gravity along the top.
            underlinePaint.setColor(Color.RED);
            float leftOffset = left;
            float topOffset = underlineGravity == Gravity.BOTTOM ? height - underlineHeight : 0;
            float rightOffset = left + tabContainer.getWidth();
            float bottomOffset = underlineGravity == Gravity.BOTTOM ? height : underlineHeight;
            canvas.drawRect(leftOffset, topOffset, rightOffset, bottomOffset, underlinePaint);
        }
        // Recomputed on every frame so the indicator follows the latest page offset.
        updateIndicatorRect();

        //indicator
        if (indicatorStyle == TRIANGLE) { //三角形
            // Isosceles triangle with its base on the bottom edge and its apex at the rect's
            // midpoint, indicatorHeight pixels up. Example: rect 135..165, height 100,
            // indicatorHeight 12 gives a base at y=100 and an apex at (150, 88).
            if (indicatorHeight > 0) {
                indicatorPaint.setColor(indicatorColor);
                trianglePath.reset();
                trianglePath.moveTo(left + indicatorRect.left, height);//开始在左下角
                trianglePath.lineTo(left + indicatorRect.left / 2 + indicatorRect.right / 2, height - indicatorHeight);//上顶点
                trianglePath.lineTo(left + indicatorRect.right, height);//右下角
                trianglePath.close();
                canvas.drawPath(trianglePath, indicatorPaint);
            }
        } else if (indicatorStyle == BLOCK) { //矩形
            // Example: height 48 with 7px top and bottom margins gives a 34px block, and the
            // corner radius is then limited to 17. BLOCK is always placed from the top margin;
            // indicatorGravity is not consulted.
            if (indicatorHeight < 0) { //不设置高度则填充，扣除上下距离
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
            }
            if (indicatorHeight > 0) {
                if (cornerRadius < 0 || cornerRadius > indicatorHeight / 2) {//最大值不能大于高度的一半
                    cornerRadius = indicatorHeight / 2;
                }
                indicatorDrawable.setColor(indicatorColor);
                indicatorDrawable.setBounds(left + indicatorRect.left + (int) indicatorMarginLeft,
                        (int) indicatorMarginTop,
                        (int) (left + indicatorRect.right - indicatorMarginRight),
                        (int) (indicatorMarginTop + indicatorHeight));
                indicatorDrawable.setCornerRadius(cornerRadius);
                indicatorDrawable.draw(canvas);
            }
        } else { //默认绘制
            if (indicatorHeight > 0) {
                indicatorDrawable.setColor(indicatorColor);
                // With BOTTOM gravity the bar sits indicatorMarginBottom above the bottom edge.
                // With any other gravity it starts at indicatorMarginTop.
                if (indicatorGravity == Gravity.BOTTOM) {
                    indicatorDrawable.setBounds(left + indicatorRect.left + (int) indicatorMarginLeft,
                            height - (int) indicatorHeight - (int) indicatorMarginBottom,
                            left + indicatorRect.right - (int) indicatorMarginRight,
                            height - (int) indicatorMarginBottom);
                } else {
                    indicatorDrawable.setBounds(left + indicatorRect.left + (int) indicatorMarginLeft,
                            (int) indicatorMarginTop,
                            left + indicatorRect.right - (int) indicatorMarginRight,
                            (int) indicatorHeight + (int) indicatorMarginTop);
                }
                indicatorDrawable.setCornerRadius(cornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }

    /**
     * 外部刷新数据
     *
     * @param dataList
     */
    public void setDataList(List<String> dataList) {
        tabTitles.clear();
        tabTitles.addAll(dataList);
    }

    /**
     * 设置选中项
     *
     * @param position
     */
    protected void setSelectedTabView(int position) {

        // The selected tab gets the large, bold, selected-color text, and every other tab gets
        // small, regular, normal-color text. Only TextView children are styled.
        selectedPosition = position;
        for (int i = 0; i < tabCount; i++) {
            final View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TextView) {
                TextView tvTab = (TextView) tabView;
                tvTab.setSelected(position == i);
                //设置大小
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == i ? textSizeLarge : textSizeSmall);
                tvTab.setTypeface(position == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);//设置字体
                tvTab.setTextColor(position == i ? textColorSelected : textColorNormal);
            }
        }
    }

    /**
     * 展示为 new 格式
     */
    public void setShowNew() {

        // The new colors apply to tabs the next time they are restyled, by setSelectedTabView or
        // by a page scroll. Tabs already shown keep their current colors until then.
        textColorNormal = getContext().getResources().getColor(R.color.tv_name);
        textColorSelected = getContext().getResources().getColor(R.color.tv_evaluate);

        tabContainer.setGravity(Gravity.CENTER);
    }

    /**
     * 展示为 new 格式，选项卡整体左对齐
     */
    public void setShowNew(boolean right_width) {
        //文字颜色变更
        textColorNormal = getContext().getResources().getColor(R.color.tv_name);
        textColorSelected = getContext().getResources().getColor(R.color.tv_evaluate);

        // Left-aligns the tab row inside the container instead of centering it.
        tabContainer.setGravity(Gravity.LEFT);
    }

    public void setupWithViewPager(ViewPager viewpager) {

        // The field is assigned before the null check, so a null pager both throws and leaves the
        // field null.
        this.viewPager = viewpager;
        if (viewPager == null) {
            throw new IllegalArgumentException("viewpager not is null");
        }

        PagerAdapter pagerAdapter = viewpager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalArgumentException("pagerAdapter not is null");
        }

        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The tab count is taken from the adapter only here, so later changes to the adapter's
        // count are not picked up by this view.
        tabCount = pagerAdapter.getCount();
        selectedPosition = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            //EMPTY
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Centers the moving tab. The scroll target starts at the tab's left edge plus offset
            // times its width, then moves back by half the visible width minus the left padding,
            // then forward by half the interpolated tab span. Example: width 400, no padding, a
            // 100px tab at 300 with offset 0 gives 300 - 200 + 50 = 150, which puts the tab center
            // at 200. HorizontalScrollView clamps the target to the scrollable range. The first
            // tab at rest skips centering and stays at its own left edge.
            selectedPosition = position;
            ZoomTabLayout.this.positionOffset = positionOffset;

            int extraOffsetLocation = (int) (ZoomTabLayout.this.positionOffset * tabContainer.getChildAt(selectedPosition).getWidth());//偏移距离
            int calculateScrollX = tabContainer.getChildAt(selectedPosition).getLeft();//左侧边
            calculateScrollX += extraOffsetLocation;
            if (selectedPosition > 0 || extraOffsetLocation > 0) {
                calculateScrollX -= (getWidth() / 2 - getPaddingLeft());
                updateIndicatorRect();
                calculateScrollX += (tabRect.right - tabRect.left) / 2;
            }
            if (calculateScrollX != lastScrollX) {
                lastScrollX = calculateScrollX;
                scrollTo(calculateScrollX, 0);
            }
            //选择项变动
            TextView selectedTextView = (TextView) tabContainer.getChildAt(position);
            // A next tab exists only when position+1 is within the child count; on the last page
            // only the current tab is animated.
            TextView nextTabView = (position + 1) < tabContainer.getChildCount() ? (TextView) tabContainer.getChildAt(position + 1) : null;
            if (selectedTextView != null) {
                //textView Size 变化
                selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge - (textSizeLarge - textSizeSmall) * positionOffset);
                //颜色变化
                selectedTextView.setTextColor(positionOffset == 0 ? textColorSelected :
                        (positionOffset > 1 ? textColorNormal :
                                (Integer) colorEvaluator.evaluate(positionOffset, textColorSelected, textColorNormal)));
                selectedTextView.setTypeface(positionOffset > 0.5 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            }
            if (nextTabView != null) {
                nextTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall + (textSizeLarge - textSizeSmall) * positionOffset);
                nextTabView.setTextColor(positionOffset == 0 ? textColorNormal :
                        (positionOffset > 1 ? textColorSelected :
                                (Integer) colorEvaluator.evaluate(positionOffset, textColorNormal, textColorSelected)));
                nextTabView.setTypeface(Math.abs(positionOffset) > 0.5 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            // All other tabs are reset on every callback, so a tab passed over during a fast swipe
            // does not keep large or colored text. Every child is cast to TextView, which holds
            // because notifyDataSetChanged only adds TextViews.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View pageTabView = tabContainer.getChildAt(i);
                if (pageTabView == selectedTextView || pageTabView == nextTabView) {
                    continue;
                }

                ((TextView) pageTabView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
                ((TextView) pageTabView).setTypeface(Typeface.DEFAULT);
                ((TextView) pageTabView).setTextColor(textColorNormal);
            }
        }

        /**
         * Selection styling comes entirely from onPageScrolled offsets, so nothing is done here.
         */
        @Override
        public void onPageSelected(int position) {
            //EMPTY
        }
    }
}
