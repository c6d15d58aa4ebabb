package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.search.activity.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Info lists: the column page, list styles, refresh and paging, the router, column tabs, banner lists. */
@RunWith(RobolectricTestRunner.class)
public class InfoListTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the page the app opened for row i of the list */
    private static Activity open(RecyclerView list, int i) {
        Steps.tapRow(list, i);
        return AppHost.start(AppHost.nextStarted());
    }

    private static RecyclerView rows(Activity page, int count) {
        RecyclerView list = page.findViewById(R.id.info_rv);
        assertTrue(AppHost.runUntil(30000, () -> list.getAdapter().getItemCount() == count));
        return list;
    }

    @Test
    public void noticeMoreShowsTheColumnAsAPageOfEveryListStyle() {
        RecyclerView list = Steps.noticeList();
        Activity page = (Activity) list.getContext();
        assertTrue(AppHost.texts(page.findViewById(R.id.topbar)).contains("通知公告"));
        String[] titles = {"社保卡线上申领流程说明", "2025年第四季度政务服务“好差评”通报", "不动产登记预约须知",
                "图集：政务大厅新面貌", "各地市政务服务中心地址", "新版个人所得税APP使用问答", "视频：三分钟看懂“跨省通办”",
                "视频：社保卡的十种用法", "政务服务热线12345运行情况", "语音播报：今日政务要闻"};
        int[] rows = {1, 2, 4, 5, 7, 9, 10, 11, 12, 13};
        for (int i = 0; i < rows.length; i++) {
            list.scrollToPosition(rows[i]);
            AppHost.run(300);
            assertTrue(titles[i], Steps.find(list.findViewHolderForAdapterPosition(rows[i]).itemView, titles[i]) != null);
        }
    }

    @Test
    public void listLoadsMoreUntilItsEnd() {
        Activity topic = open(Steps.noticeList(), 14);
        RecyclerView list = rows(topic, 20);
        assertTrue(Steps.find(list, "秦岭生态要闻第1期") != null);
        ViewGroup refresh = topic.findViewById(R.id.info_refresh_layout);
        Steps.pull(refresh, false);
        rows(topic, 23);
        Steps.pull(refresh, false);
        AppHost.run(1000);
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void unchangedListKeepsItsRowsOnRefresh() {
        open(Steps.noticeList(), 14);
        Activity again = open(Steps.noticeList(), 14);
        RecyclerView list = rows(again, 20);
        Steps.pull((ViewGroup) again.findViewById(R.id.info_refresh_layout), true);
        AppHost.run(1000);
        assertEquals(20, list.getAdapter().getItemCount());
        Steps.pull((ViewGroup) again.findViewById(R.id.info_refresh_layout), false);
        rows(again, 23);
    }

    @Test
    public void eachInfoTypeOpensItsScreen() {
        RecyclerView list = Steps.noticeList();
        Object[][] rows = {
                {0, ArticleActivity.class}, {5, PhotoBrowseActivity.class}, {3, WebviewActivity.class},
                {10, ArticleActivity.class}, {14, WrapFragmentActivity.class}, {15, WrapFragmentActivity.class}};
        for (Object[] row : rows) {
            Steps.tapRow(list, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), AppHost.nextStarted().getComponent().getClassName());
        }
        Steps.tapRow(list, 7);
        assertNull(AppHost.nextStarted());
        Steps.tapRow(list, 3);
        assertEquals("https://service.example/web/kb.html", AppHost.nextStarted().getStringExtra("URL"));
        Steps.tapRow(list, 10);
        assertEquals("http://portal.example/files/video.mp4", AppHost.nextStarted().getStringExtra("VIDEO_URL"));
        Steps.tapRow(list, 15);
        Bundle topic = AppHost.nextStarted().getBundleExtra(WrapFragmentActivity.BUNDLE_ZT);
        assertEquals("301", topic.getString(WrapFragmentActivity.ZT_ID));
        assertEquals(1, topic.getInt(WrapFragmentActivity.TYPE));
    }

    @Test
    public void topicShowsItsColumnsAsTabs() {
        Activity topic = open(Steps.noticeList(), 15);
        TabLayout tabs = topic.findViewById(R.id.column_tl);
        assertTrue(AppHost.runUntil(30000, () -> tabs.getTabCount() == 4));
        ViewPager pages = topic.findViewById(R.id.column_vp);
        Class<?>[] kinds = {InfoListNewFragment.class, InfoListBannerNewFragment.class, InfoListNewFragment.class};
        String[] names = {"要闻", "图片新闻", "图集"};
        for (int i = 0; i < 3; i++) {
            assertTrue(AppHost.texts(tabs.getTabAt(i).getCustomView()).contains(names[i]));
            assertEquals(kinds[i], ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(i).getClass());
        }
        assertTrue(AppHost.runUntil(30000, () -> Steps.find(pages, "秦岭生态要闻第1期") != null));
        tabs.getTabAt(2).select();
        assertTrue(AppHost.runUntil(30000, () -> Steps.find(pages, "图集：政务大厅新面貌") != null));
    }

    @Test
    public void bannerListShowsItsBannerAndBothListsSearchTheirColumn() {
        Activity topic = open(Steps.noticeList(), 15);
        TabLayout tabs = topic.findViewById(R.id.column_tl);
        assertTrue(AppHost.runUntil(30000, () -> tabs.getTabCount() == 4));
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) topic.findViewById(R.id.column_vp)).getAdapter();
        tabs.getTabAt(1).select();
        View banner = pages.getItem(1).getView();
        assertTrue(AppHost.runUntil(30000, () -> Steps.find(banner, "秦岭大熊猫野外种群稳步增长") != null));
        assertTrue(Steps.find(banner, "秦岭四宝齐亮相") != null);
        for (int i = 0; i < 2; i++) {
            pages.getItem(i).getView().findViewById(R.id.search_rl).performClick();
            Intent search = AppHost.nextStarted();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(i == 0 ? "3011" : "3012", search.getStringExtra("resourceid"));
        }
    }

    @Test
    public void noticeListReopenedAfterHomeShowsAllItsRows() {
        Steps.noticeList();
        RecyclerView again = Steps.noticeList();
        AppHost.run(1000);
        assertEquals(18, again.getAdapter().getItemCount());
    }

    @Test
    public void unknownColumnShowsTheEmptyView() {
        Activity topic = open(Steps.noticeList(), 17);
        View empty = topic.findViewById(R.id.info_nodata_tv);
        assertTrue(AppHost.runUntil(30000, () -> empty.getVisibility() == View.VISIBLE));
    }
}
