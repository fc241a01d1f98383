/*
 * Feeds a fixed list of prebuilt views to a ViewPager, using each view itself as its page key.
 * Pages are never destroyed, so instantiateItem detaches a view from any earlier parent before
 * adding it again.
 */
package app.download.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<View> pages;
    public ViewPagerAdapter(List<View> pages) {
        super();
        this.pages = pages;
    }
    // 设置ViewPager里的条目数
    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
    // 判断view是否是object的对象
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    // 初始化其中一个条目
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position wraps by list size. With 3 pages, 4 becomes 1, and a negative remainder
        // such as -1 becomes 2.
        position %= pages.size();
        if (position < 0) {
            position = pages.size() + position;
        }

        View view = this.pages.get(position);
        ViewParent vp = view.getParent();
        // A view can have only one parent, and addView throws if it already has one, so the view
        // is removed from its old parent first.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }
    // 删除其中一个条目
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
