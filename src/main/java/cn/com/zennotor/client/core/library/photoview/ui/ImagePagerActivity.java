/*
 * Shows a swipeable set of images. The intent supplies the URLs and the starting index,
 * ImagePagerAdapter builds one fragment per URL through PhotoFragmentFactory, and a HackyViewPager
 * pages between them. The current page is saved across recreation and restored in onCreate.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity
{

    HackyViewPager viewPager;
    private int position;
    TextView indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb_photo_view_image_detail_pager);

        // Defaults to 0 when the intent carries no index; a saved state overrides it below.
        position = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");

        viewPager = (HackyViewPager)findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        viewPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);
        // Built from the format resource with 1 and the number of URLs, which is 0 when the intent
        // has no list.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        if(savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }

        // Runs after the listener is attached, so the move to a restored or requested page is
        // reported to it.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate after the activity is recreated.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }


    /**
     * As a FragmentStatePagerAdapter it keeps only pages near the current one as live fragments
     * and saves the state of the rest.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter
    {
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls)
        {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position ranges from 0 to getCount() minus 1, so imageUrls is non-null whenever this runs.
            return PhotoFragmentFactory.newInstance(imageUrls.get(position));
        }
    }
}
