/*
 * Shows a list of images in a ViewPager, each loaded with Glide from whatever the list holds (URL
 * strings or resource ids), with a row of dots over the bottom edge marking the page in view.
 * setImagesUrl and setImages both go through setAll, which replaces the list, rebuilds the dots,
 * returns to the first page and restarts the timer. The turn runnable then moves one page every
 * TURN ms and reposts itself. Every page change, whether by hand or by timer, repaints the dots,
 * and a tap on a page reports its index.
 */
package com.eldero.teacher.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide banner: images (URLs or resources) in a pager that turns by itself, with a dot per image.
 */
public class ImageBanner extends FrameLayout {
    /**
     * Delay between automatic turns, in ms.
     */
    private static final int TURN = 4000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final LinearLayout points;
    private final List<Object> images = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Reposts itself even with one image or none, so the loop runs until removeCallbacks; with 3
     * images the modulo makes it go 0, 1, 2, 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, TURN);
        }
    };

    public ImageBanner(Context context) {
        this(context, null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        int pad = dp(8);
        points.setPadding(pad, pad, pad, pad);
        addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The adapter field is declared further down but is already assigned here, because field
        // initializers run before the constructor body.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
            }
        });
    }

    /** Where the dots sit at the bottom: 0 centre, 1 left, 2 right. */
    public void setPoinstPosition(int position) {
        LayoutParams lp = (LayoutParams) points.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (position == 1 ? Gravity.LEFT : position == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        points.setLayoutParams(lp);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setImagesUrl(ArrayList<String> urls) {
        setAll(urls);
    }

    public void setImages(ArrayList<Integer> resIds) {
        setAll(resIds);
    }

    private void setAll(List<?> list) {
        images.clear();
        images.addAll(list);
        adapter.notifyDataSetChanged();
        points.removeAllViews();
        // Dots are made only when there is more than one image, so a single image shows none.
        for (int i = 0; i < images.size() && images.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            points.addView(dot, lp);
        }
        // Jumps without animation; showPoint(0) is called directly because onPageSelected does not
        // fire when the pager is already on page 0.
        pager.setCurrentItem(0, false);
        showPoint(0);
        // Removed first so that repeated calls never queue two timers, which would double the turn
        // speed.
        removeCallbacks(turn);
        postDelayed(turn, TURN);
    }

    private void showPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            points.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Converts dp to px, truncating; for example, 7 dp at density 2.75 is 19 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep turning after the view leaves the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a new list
            // replaces the images already shown.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(images.get(position)).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the page index, which is also the index into the list that
                        // was passed in.
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
