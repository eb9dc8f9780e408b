/*
 * Guide screen that shows the four drawables in pageids as full-screen pages in a ViewPager,
 * through an inner PagerAdapter. Every page image gets a click listener, but only the last page
 * acts. It sets API's first state to false, opens ActivityMain with a slide animation and finishes
 * the guide.
 */
package cn.com.zennotor.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.R;

public class ActivityGuid extends FragmentActivity {
    /**
     * This array sets the page count and order. Adding a drawable adds a page and moves the exit
     * action to the new last page.
     */
    private int[] pageids = new int[] { R.drawable.guid01, R.drawable.guid02, R.drawable.guid03, R.drawable.guid04 };

	@Override
	protected void onCreate(Bundle arg0) {
    	setContentView(R.layout.activity_guid);
    	
    	ViewPager viewPager=(ViewPager)findViewById(R.id.viewpager);
        PagerAdapter  pagerAdapter=new GuidPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    	
		super.onCreate(arg0);
	}
	
	 private final class GuidPagerAdapter extends PagerAdapter {
	        private LayoutInflater inflater;
	 
	        public GuidPagerAdapter(Context context) {
	            inflater = LayoutInflater.from(context);
	        }
	 
	        @Override
	        public int getCount() {
	            // The count comes straight from pageids. With four drawables, positions run from 0
	            // to 3.
	            return pageids.length;
	        }
	 
	        @Override
	        public boolean isViewFromObject(View view, Object object) {
	            // Each page's key object is its inflated layout itself, so identity comparison
	            // matches a view to its page.
	            return view == object;
	        }
	 
	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object) {
	            ((ViewPager) container).removeView((View) object);
	        }
	 
	        @Override
	        public Object instantiateItem(ViewGroup container, final int position) {
	            // The layout is inflated without attaching it. It is then added to the container
	            // at index 0 and returned, so the returned key is the same view isViewFromObject
	            // checks.
	            View imageLayout = inflater.inflate(R.layout.item_pager_guid, container, false);
	            ImageView iView = (ImageView) imageLayout.findViewById(R.id.image);
	            iView.setScaleType(ImageView.ScaleType.FIT_XY);
	            iView.setImageResource(pageids[position]);
	            iView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// the last guide page leads into the main screen
						if (position == pageids.length - 1) {
		                    // The first state is cleared before leaving. With four pages, only a
		                    // tap at position 3 reaches here.
		                    API.setFirstState(false);
		                    Intent intent = new Intent(ActivityGuid.this, ActivityMain.class);
		                    startActivity(intent);
		                    // Android applies this transition only when it is called right after
		                    // startActivity, and before finish.
		                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		                    finish();
		                }
					}
				});
	 
	            container.addView(imageLayout, 0);
	            return imageLayout;
	        }
	    }
}
