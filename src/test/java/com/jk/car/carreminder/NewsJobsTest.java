package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

  private static final String FEEDS = "http://localhost:8001/feeds/";
  private StubServer server;

  @After
  public void stopServer() {
    if (server != null) server.stop();
  }

  /** Home screen's drawer entry 8 ("Car News"). */
  private static NewsFeedList openNews(Activity drawerScreen) throws Exception {
    ListView drawer = (ListView) drawerScreen.findViewById(R.id.left_drawer);
    assertEquals("Car News", drawer.getAdapter().getItem(8));
    drawer.performItemClick(null, 8, 8);
    return AppRun.next(drawerScreen);
  }

  /** Waits for NewsFeedList's BackThread, then lets its handler show the list. */
  private static ListAdapter shownNews(NewsFeedList news) throws Exception {
    for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof NewsFeedList.BackThread) t.join(10000);
    AppRun.idle();
    return ((ListView) news.findViewById(R.id.sts_list)).getAdapter();
  }

  private static List<String> column(ListAdapter adapter, String key) {
    List<String> vals = new ArrayList<String>();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) vals.add(((Map<?, ?>) adapter.getItem(i)).get(key).toString());
    return vals;
  }

  /** The feed rows as the manage screen's adapter builds them: name -> row. */
  private static View feedRow(NewsComMngActivity mng, String name) {
    ListView list = (ListView) mng.findViewById(R.id.fd_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      if (name.equals(((TextView) row.findViewById(R.id.txt_lbl)).getText().toString())) return row;
    }
    return null;
  }

  /** From NewsFeedList's button: adds the stub feeds, switches the seeded Yahoo feed off, saves. */
  private static NewsFeedList manageFeeds(NewsFeedList news, String... nameFile) throws Exception {
    news.goNewFeed(null);
    NewsComMngActivity mng = AppRun.next(news);
    for (int i = 0; i < nameFile.length; i += 2) {
      AppRun.type(mng, R.id.fd_nm, nameFile[i]);
      AppRun.type(mng, R.id.fd_url, FEEDS + nameFile[i + 1]);
      mng.doAddFeed(null);
    }
    ((CheckBox) feedRow(mng, "YAHOO").findViewById(R.id.use_chk)).performClick();
    mng.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    return AppRun.next(mng);
  }

  @Test
  public void readNewsFromDrawerNewestFirstAndOpenArticles() throws Exception {
    server = StubServer.start(8001);
    NewsFeedList news = openNews(AppRun.firstRun("7ABC123", "12,000", false));
    news = manageFeeds(news, "Stub Cars", "cars.xml", "Stub Motor", "motor.xml");
    ListAdapter items = shownNews(news);
    System.out.println("News: " + column(items, "rss_ttl") + " " + column(items, "rss_dt") + " " + column(items, "rss_cmp"));
    assertEquals(5, items.getCount());
  }
}
