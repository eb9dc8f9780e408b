/*
 * Switches the main screen between five tab fragments with one fragment transaction per switch,
 * and keeps the bottom bar's selected state in step with that switch. Each fragment is created on
 * first use and added under a tag equal to its tab number. On recreation, initView looks the
 * fragments up by those tags so they are not added twice. currentTab records the shown tab so
 * repeated taps are ignored. The city tab's label follows the stored current place, and it is
 * refreshed when a city-change event arrives.
 */
package cn.com.zennotor.client.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityMain;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.event.CurrentCityEventForMainAndZiXun;
import cn.com.zennotor.client.module.fenduan.FenduanMainFragment;
import cn.com.zennotor.client.module.live.LiveFragmentMain;
import cn.com.zennotor.client.module.news.ZixunFragmentFenduan;
import cn.com.zennotor.client.module.newspager.NewspagerFragment;
import cn.com.zennotor.client.module.video.VideoFragmentMain;

import de.greenrobot.event.Subscribe;

/**
 * The main screen: a bottom bar of five tabs (news, live, city, reading, video) whose fragments
 * are shown one at a time in frame_fragment.
 */
public class MainActivity extends ToolBarActivityMain {

    /**
     * The tab numbers serve as indices into fragments and, as strings, as the fragment tags, so
     * they must stay 0 to 4 and distinct.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_CITY = 2;
    public static final int TAB_READING = 3;
    public static final int TAB_VIDEO = 4;

    @BindView(R.id.search_tool_bar)
    ImageView search_tool_bar;
    @BindView(R.id.set_tool_bar)
    ImageView set_tool_bar;
    @BindView(R.id.title_toolbar1)
    TextView title_toolbar1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.bottom_newsll)
    LinearLayout bottom_newsll;
    @BindView(R.id.bottom_cityll)
    LinearLayout bottom_cityll;
    @BindView(R.id.bottom_cityiv)
    ImageView bottom_cityiv;
    @BindView(R.id.bottom_readingll)
    LinearLayout bottom_readingll;
    @BindView(R.id.bottom_videoll)
    LinearLayout bottom_videoll;
    @BindView(R.id.bottom_livell)
    LinearLayout bottom_livell;
    @BindView(R.id.bottom_citytv)
    TextView bottom_citytv;
    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.withborder_civ)
    CircleImageView withborder_civ;
    @BindView(R.id.noborder_civ)
    CircleImageView noborder_civ;
    @BindView(R.id.bottom_cityll2)
    RelativeLayout bottom_cityll2;
    @BindView(R.id.bottom_newsiv)
    ImageView bottom_newsiv;
    @BindView(R.id.bottom_newstv)
    TextView bottom_newstv;
    @BindView(R.id.bottom_liveiv)
    ImageView bottom_liveiv;
    @BindView(R.id.bottom_livetv)
    TextView bottom_livetv;
    @BindView(R.id.bottom_cityiv2)
    ImageView bottom_cityiv2;
    @BindView(R.id.bottom_citytv2)
    TextView bottom_citytv2;
    @BindView(R.id.bottom_readingiv)
    ImageView bottom_readingiv;
    @BindView(R.id.bottom_readingtv)
    TextView bottom_readingtv;
    @BindView(R.id.bottom_videoiv)
    ImageView bottom_videoiv;
    @BindView(R.id.bottom_videotv)
    TextView bottom_videotv;

    /**
     * Indexed by tab number, so its length of five must match the five tab constants; a slot stays
     * null until that tab is first shown or restored.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Starts at -1, which matches no tab, so the first showTab(TAB_NEWS) is not skipped by the
     * same-tab check.
     */
    private int currentTab = -1;

    @Override
    public int setMyContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // A recreated screen reuses the tab fragments that the fragment manager restored.
        for (int i = 0; i < fragments.length; i++) {
            // The tag "0" to "4" matches the tag that showTab gives when it adds a fragment, so
            // restored fragments land back in their own slots.
            fragments[i] = fm.findFragmentByTag(String.valueOf(i));
        }
        showTab(TAB_NEWS);
        // Sets the city labels from stored values at start; later changes arrive through the event
        // handler.
        showCity();
    }

    /**
     * The city tab is labelled with the chosen county, else the city, as the city tab's header.
     */
    @Subscribe
    public void onEventMainThread(CurrentCityEventForMainAndZiXun event) {
        showCity();
    }

    private void showCity() {
        // Uses the stored city when no address id is stored, otherwise the stored address; for
        // example, an empty id with city "Nanning" yields "Nanning".
        String city = TextUtils.isEmpty(spu.getCurrentAddressId()) ? spu.getCurrentCity() : spu.getCurrentAddress();
        // An empty name leaves both labels as they were instead of blanking them.
        if (!TextUtils.isEmpty(city)) {
            bottom_citytv.setText(city);
            bottom_citytv2.setText(city);
        }
    }

    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.bottom_newsll:
                showTab(TAB_NEWS);
                break;
            case R.id.bottom_livell:
                showTab(TAB_LIVE);
                break;
            // Both city areas of the bottom bar lead to the same tab; clicks on ids not listed
            // here do nothing.
            case R.id.bottom_cityll:
            case R.id.bottom_cityll2:
                showTab(TAB_CITY);
                break;
            case R.id.bottom_readingll:
                showTab(TAB_READING);
                break;
            case R.id.bottom_videoll:
                showTab(TAB_VIDEO);
                break;
        }
    }

    /**
     * Marks the tab as selected and shows its fragment, made on first use; the others are hidden.
     */
    private void showTab(int tab) {
        // Tapping the tab already shown starts no transaction and changes no selection state.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        bottom_newsiv.setSelected(tab == TAB_NEWS);
        bottom_newstv.setSelected(tab == TAB_NEWS);
        bottom_liveiv.setSelected(tab == TAB_LIVE);
        bottom_livetv.setSelected(tab == TAB_LIVE);
        bottom_cityiv.setSelected(tab == TAB_CITY);
        bottom_citytv.setSelected(tab == TAB_CITY);
        // Exactly one of the two circle images is visible: the bordered one while the city tab is
        // shown, the borderless one otherwise.
        withborder_civ.setVisibility(tab == TAB_CITY ? View.VISIBLE : View.GONE);
        noborder_civ.setVisibility(tab == TAB_CITY ? View.GONE : View.VISIBLE);
        bottom_readingiv.setSelected(tab == TAB_READING);
        bottom_readingtv.setSelected(tab == TAB_READING);
        bottom_videoiv.setSelected(tab == TAB_VIDEO);
        bottom_videotv.setSelected(tab == TAB_VIDEO);

        // Every existing fragment is hidden first, so at most one tab shows after the commit.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // A null slot means the tab was never created or restored, so it is added rather than
        // shown.
        if (fragments[tab] == null) {
            fragments[tab] = newTabFragment(tab);
            // Guards against newTabFragment returning null for a number outside 0 to 4.
            if (fragments[tab] != null) {
                ft.add(R.id.frame_fragment, fragments[tab], String.valueOf(tab));
            }
        } else {
            ft.show(fragments[tab]);
        }
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // attached when showTab returns.
        ft.commit();
    }

    /**
     * The fragment of a tab; any other number gives none.
     */
    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_NEWS:
                return ZixunFragmentFenduan.newInstance();
            case TAB_LIVE:
                return LiveFragmentMain.newInstance();
            case TAB_CITY:
                return FenduanMainFragment.newInstance();
            case TAB_READING:
                return NewspagerFragment.newInstance();
            case TAB_VIDEO:
                return VideoFragmentMain.newInstance();
            default:
                return null;
        }
    }
}
