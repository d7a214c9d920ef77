// Stand-in for trinea's AutoScrollViewPager (not served): an androidx ViewPager that moves to the
// next page every interval and, when cycling, from the last page back to the first.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean cycle = true;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (getCurrentItem() + 1 < count)
                setCurrentItem(getCurrentItem() + 1);
            else if (cycle && count > 0)
                setCurrentItem(0);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike trinea's pager, this stub has no stopAutoScroll and no pause on touch.
     */
    public void startAutoScroll() {
        removeCallbacks(scrollToNext);
        postDelayed(scrollToNext, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
}
