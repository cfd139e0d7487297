package se.dravavia.tesapp.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import se.dravavia.tesapp.R;

/**
 * Horizontally scrolling tab row for a ViewPager. Tabs are children of tabStrip, and child index
 * equals page index; selection, scrolling and click handling rely on this.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	public ViewPager.OnPageChangeListener pageChangeListener;
	public final SlidingTabStrip tabStrip;

    public int tabPadding;

    /** Whether tabs show text titles or icons. */
    public static  enum TabType {
        TEXT,
        ICON;
    }

    // Type of tab (text or icon) = TEXT is default
    public TabType tabType = TabType.TEXT;

    // Optional color for the title-text
    public Integer titleColor = Color.WHITE;

    public ViewPager viewPager;

    /** Reference to the selected ("active") tab view. */
    public View selectedTab = null;


	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		setHorizontalScrollBarEnabled(false);
		// Stretches the strip to the view's width when the tabs are narrower.
		setFillViewport(true);

        final float density = getResources().getDisplayMetrics().density;
        // 24 dp in pixels, e.g. density 2.0 gives 48 px.
        tabPadding = (int)(24 * density);

		tabStrip = new SlidingTabStrip(context);
		// The strip is the scroll view's only child, as HorizontalScrollView allows just one.
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	}

    /** Marks the tab at the given index as selected when not scrolling and
     * scrolls the strip to it, shifted by the given offset in pixels.
     */
    public final void updateTabSelection(int tabSelect, int offsetInt) {
        int tabCount = tabStrip.getChildCount();
        // Out-of-range indexes are ignored, including calls made before any tabs exist.
        if (tabCount == 0 || tabSelect < 0 || tabSelect >= tabCount) {
            return;
        }

        // Selected tab view
        View v = tabStrip.getChildAt(tabSelect);
        if (v != null) {
            // Select the new tab only if the offsetInt is 0 (i.e. if
            // it's not scrolling) and it isn't selected yet.
            if (offsetInt == 0 && v != selectedTab) {
                v.setSelected(true);
                // Deselect the previously selected tab
                if (selectedTab != null) selectedTab.setSelected(false);
                selectedTab = v;
            }

            // Example: tab index 2 at left 300 with offset 0 and padding 48 scrolls to 252. The
            // first tab at rest scrolls to its own left edge.
            int x = v.getLeft() + offsetInt;
            if (tabSelect > 0 || offsetInt > 0) {
                // Leave the tab padding in front of the tab, except for
                // the first tab when not scrolling
                x -= tabPadding;

            }

            scrollTo(x, 0);
        }
    }

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			// Re-select the current tab to keep the strip in sync.
			updateTabSelection(viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Sets the colors used for the selected-tab indicator and drops any custom colorizer.
	 *
	 * @param colors Indicator colors.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.tabColorizer = null;
		tabStrip.defaultTabColorizer.indicatorColors = colors;
		tabStrip.invalidate();
	}

	/**
	 * Sets the colors used for the dividers and drops any custom colorizer.
	 *
	 * @param colors Divider colors.
	 */
	public void setDividerColors(int... colors) {
		tabStrip.tabColorizer = null;
		tabStrip.defaultTabColorizer.dividerColors = colors;
		tabStrip.invalidate();
	}

	/**
	 * Set the {@link TabColorizer} to be used.
	 *
	 * Setting divider or indicator colors through
	 * {@link #setDividerColors(int...)} or
	 * {@link #setSelectedIndicatorColors(int...)} clears it again.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.tabColorizer = tabColorizer;
		tabStrip.invalidate();
	}

	public void setFittingChildren(boolean fittingChildren) {
		tabStrip.distributeEvenly = fittingChildren;
	}

	/**
	 * This listener receives the pager events after the strip has updated itself. The pager's own
	 * listener slot is taken by this layout.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

    /**
     * Sets how to handle the tab titles text/icons
     */
    public void setTabType(TabType type) {
        // Tab type and title color take effect only on the next setViewPager call, since tabs are
        // built there.
        this.tabType = type;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }
	/**
	 * Set the {@link ViewPager} to use for the tabs
	 *
	 * @param viewPager viewpager to be used
	 */
	public void setViewPager(ViewPager viewPager) {
        // Make sure any previous lingering tabs are cleared
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			// Replaces any listener set directly on the pager; register through
			// setOnPageChangeListener instead.
			viewPager.setOnPageChangeListener(new PageChangeListener());

            // Reset the selected tab.
            if (selectedTab != null)
                selectedTab.setSelected(false);
            selectedTab = null;

            // The pager must already have an adapter, since it is dereferenced without a check.
            PagerAdapter adapter = viewPager.getAdapter();
			OnClickListener tabClickListener = new TabClickListener();

			for (int i = 0; i < adapter.getCount(); i++) {

                // This will eventually be the set view for the tab-title (a TextView or an ImageView)
                View tabView = null;
                TextView tabTitleTextView = null;

                // tabType must be non-null; with TEXT or ICON, tabView is always set before it is
                // used below.
                if (tabType.equals(TabType.TEXT)) {
                    // Create TabView with textView as layout
                    tabView = new TextView(getContext());
                    tabTitleTextView = (TextView) tabView;
                    tabTitleTextView.setGravity(Gravity.CENTER);
                    tabTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    // Resolve selectableItemBackground from the theme
                    TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            outValue,
                            true
                    );

                    tabTitleTextView.setBackgroundResource(outValue.resourceId);
                    // Add padding
                    float density = getResources().getDisplayMetrics().density;

                    int padding = (int)(16 * density);
                    tabTitleTextView.setPadding(padding, padding, padding, padding);

                    // change text color
                    if(titleColor != null) {
                        // Only whether titleColor is non-null matters here; the colors come from
                        // the selector_view_pager_tab state list.
                        tabTitleTextView.setTextColor(getResources().getColorStateList(R.color.selector_view_pager_tab));
                    }
                }

                if(tabType.equals(TabType.ICON)) {
                    // Create TabView with imageView as layout
                    tabView = new ImageView(getContext());

                    // Resolve selectableItemBackground from the theme
                    TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            outValue,
                            true
                    );

                    tabView.setBackgroundResource(outValue.resourceId);
                    // Add padding
                    float density = getResources().getDisplayMetrics().density;

                    int padding = (int)(16 * density);
                    tabView.setPadding(padding, padding, padding, padding);
                }

				if (TextView.class.isInstance(tabView)) {
                    tabTitleTextView = (TextView) tabView;
                } else {

                    tabTitleTextView = null;
				}

                // Set the title
                if (tabTitleTextView != null) {
                    tabTitleTextView.setText(adapter.getPageTitle(i));
                }
                else {
                    if(TextView.class.isInstance(tabView)) ((TextView)tabView).setText(adapter.getPageTitle(i));
                }
                // Set icon
                if(ImageView.class.isInstance(tabView)) {
                    ImageView imageView = (ImageView)tabView;

                    // The drawable name is "ic_" plus the page title, e.g. title "home" gives
                    // ic_home. getIdentifier returns 0 when no drawable has that name.
                    String drawableDetRef = "ic_";
                    drawableDetRef += adapter.getPageTitle(i).toString();

                    imageView.setImageResource(getResources().getIdentifier(
                                    drawableDetRef,
                                    "drawable",
                                    getContext().getPackageName()
                            )
                    );
                }

				tabView.setOnClickListener(tabClickListener);
				// Added in page order, so child i is page i.
				tabStrip.addView(tabView);
			}

		}
	}


	public class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Matches by identity; a click from a view not in the strip does nothing.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}

    /**
     * Custom colorizer for the tab strip.
     */
	public interface TabColorizer {
	}

    /** Keeps the tab strip's indicator, selection and scroll in step with the
     * pager and forwards the events to the registered listener.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /** Last scroll state reported by the pager; the selection is updated
         * right away on page selection only while it is idle (0).
         */
        public int scrollState;

        @Override
        public void onPageSelected(int pageIndex) {
            // While dragging or settling, the selection is left to the scroll callback instead.
            if (scrollState == 0) {
                // Not dragging, so update the selection now.
                tabStrip.selectedPosition = pageIndex;
                tabStrip.positionOffset = 0f;
                tabStrip.invalidate();
                updateTabSelection(pageIndex,  0);
            }
            // Okay to notify the registered listener right away
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(pageIndex);
            }
        }

        /**
         * Called as the user swipes to a different tab; moves the indicator
         * and scrolls the tabs along with the drag.
         */
        @Override
        public void onPageScrolled(int position, float pageOffset, int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();

            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return;
            }
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = pageOffset;
            tabStrip.invalidate();

            // Figure out how much further we have to scroll, as a fraction of
            // the width of this tab
            View selectedTitle = tabStrip.getChildAt(position);
            // Example: pageOffset 0.5 on a 200 px tab gives 100, so the strip scrolls halfway
            // across that tab.
            int extraOffset = (selectedTitle != null)
                    ? (int) (pageOffset * selectedTitle.getWidth())
                    : 0;

            // The selection changes only when extraOffset is 0. The int cast makes any drag under
            // one pixel count as 0, which also selects the tab.
            updateTabSelection(position, extraOffset);

            // Notify registered listener as well, if any
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, pageOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Just remember the newest scroll state
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }


}
