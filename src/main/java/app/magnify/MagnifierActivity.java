/*
 * Builds a ViewPager in code as the whole content view and fills it from the TabPagerSource that
 * TabPagesProvider creates. Count and page calls pass straight through to that source.
 */
package app.magnify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.candy.cmmagnify.R;

import app.magnify.tabs.TabPagerSource;
import app.magnify.tabs.TabPagesProvider;

/**
 * The magnifier's start: the configured tabs, one page each, in a pager.
 */
public class MagnifierActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabPagerSource source = TabPagesProvider.instance.createPagerAdapter();
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter requires the pager to have an id, which it uses in its fragment
        // tags and as the container for the pages.
        pager.setId(R.id.vp_magnify_tabs);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return source.getCount();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return source.getPage(position);
            }
        });
        setContentView(pager);
    }
}
