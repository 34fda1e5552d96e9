/*
 * Robolectric tests that drive the news screens end to end. A drawer entry opens NewsFeedList, and
 * its button leads to NewsComMngActivity, where feeds are added, switched and deleted. Saving
 * returns to a list that a background thread fills from a local StubServer. Helpers chain screens
 * through AppRun, so the calls must come in order: open the list, manage feeds, then wait for the
 * fetch thread and idle the looper before reading the adapter. Rows are read as maps keyed by
 * column names such as rss_ttl, rss_dt, rss_cmp and fd_nm.
 */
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
import org.robolectric.shadows.ShadowToast;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

  /**
   * Test feed URLs append a file name such as cars.xml to this base, so its port must match the
   * one given to StubServer.start.
   */
  private static final String FEEDS = "http://localhost:8001/feeds/";
  private StubServer server;

  @After
  public void stopServer() {
    // The field stays null in tests that never start a server and is set to null after a manual
    // stop, so each server is stopped once at most.
    if (server != null) server.stop();
  }

  /** A drawer screen's entry 8 ("Car News"). */
  private static NewsFeedList openNews(Activity drawerScreen) throws Exception {
    ListView drawer = (ListView) drawerScreen.findViewById(R.id.left_drawer);
    // Checking the label first makes a reordered drawer fail here, rather than opening some other
    // screen; the position is passed as both position and id.
    assertEquals("Car News", drawer.getAdapter().getItem(8));
    drawer.performItemClick(null, 8, 8);
    return AppRun.next(drawerScreen);
  }

  /** Waits for NewsFeedList's BackThread, then lets its handler show the list. */
  private static ListAdapter shownNews(NewsFeedList news) throws Exception {
    // Thread.getAllStackTraces lists only live threads, so a fetch that has already ended is not
    // waited on. Each join is capped at 10 s, after which the adapter assertions fail instead of
    // the test hanging.
    for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof NewsFeedList.BackThread) t.join(10000);
    AppRun.idle();
    return ((ListView) news.findViewById(R.id.sts_list)).getAdapter();
  }

  /** A feed's GMT time in March 2026 as shown in this machine's time zone. */
  @SuppressWarnings("deprecation")
  private static String local(String fmt, int day, int hour, int min) {
    // Date.UTC takes the year counted from 1900 and a zero-based month, and returns GMT millis.
    // SimpleDateFormat with no zone formats in the default zone, so 9:15 GMT reads 10:15 on a
    // GMT+1 machine, matching what the app shows.
    return new java.text.SimpleDateFormat(fmt).format(new java.util.Date(java.util.Date.UTC(126, 2, day, hour, min, 0)));
  }

  private static List<String> column(ListAdapter adapter, String key) {
    List<String> vals = new ArrayList<String>();
    // A null adapter, as before any fetch, gives an empty list. Every row must carry the key, or
    // toString throws NullPointerException.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) vals.add(((Map<?, ?>) adapter.getItem(i)).get(key).toString());
    return vals;
  }

  private static List<String> enabled(CarInfoBiz biz) throws Exception {
    List<String> vals = new ArrayList<String>();
    // Called with false, the search returns the feeds that the assertions after saving expect to
    // be switched on; only their names are kept, in the order returned.
    for (Map<String, String> fd : biz.searchNewsFeedList(false, AppRun.PHONE)) vals.add(fd.get("fd_nm"));
    return vals;
  }

  /** The feed rows as the manage screen's adapter builds them: name -> row. */
  private static View feedRow(NewsComMngActivity mng, String name) {
    ListView list = (ListView) mng.findViewById(R.id.fd_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Passing a null convertView inflates a fresh row bound to the adapter's current data. The
      // first label match wins, and null means the name is gone, which the delete test relies on.
      View row = list.getAdapter().getView(i, null, list);
      if (name.equals(((TextView) row.findViewById(R.id.txt_lbl)).getText().toString())) return row;
    }
    return null;
  }

  /** From NewsFeedList's button: adds the stub feeds, switches the seeded Yahoo feed off, saves. */
  private static NewsFeedList manageFeeds(NewsFeedList news, String... nameFile) throws Exception {
    news.goNewFeed(null);
    NewsComMngActivity mng = AppRun.next(news);
    // Arguments come as name/file pairs; an odd count would index past the end when reading the
    // file.
    for (int i = 0; i < nameFile.length; i += 2) {
      AppRun.type(mng, R.id.fd_nm, nameFile[i]);
      AppRun.type(mng, R.id.fd_url, FEEDS + nameFile[i + 1]);
      mng.doAddFeed(null);
    }
    ((CheckBox) feedRow(mng, "YAHOO").findViewById(R.id.use_chk)).performClick();
    // Saving from the options menu starts NewsFeedList again; next returns that new screen so
    // callers can wait for its fetch.
    mng.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    return AppRun.next(mng);
  }

  @Test
  public void readNewsFromDrawerNewestFirstAndOpenArticles() throws Exception {
    // The server must be listening before the list opens, because the fetch starts as soon as the
    // list is shown after saving.
    server = StubServer.start(8001);
    NewsFeedList news = openNews(AppRun.firstRun("7ABC123", "12,000", false));
    news = manageFeeds(news, "Stub Cars", "cars.xml", "Stub Motor", "motor.xml");
    ListAdapter items = shownNews(news);
    // The expected titles interleave items from both stub files, so the list is merged across
    // feeds and sorted newest first rather than grouped by feed.
    assertEquals(java.util.Arrays.asList("Five checks before a long drive", "New compact hybrid reviewed",
        "When to change your engine oil", "Winter brake care", "Tyre pressure and fuel economy"), column(items, "rss_ttl"));
    // Row 1 comes from the motor feed. Its time appears as MM/dd/yyyy in local time, the format
    // firstRun leaves in place.
    assertEquals(local("MM/dd/yyyy HH:mm", 2, 9, 15), column(items, "rss_dt").get(1));
    assertEquals("By Stub Motor Weekly", column(items, "rss_cmp").get(1));

    ((ListView) news.findViewById(R.id.sts_list)).performItemClick(null, 1, 1);
    Dialog article = ShadowDialog.getLatestDialog();
    WebView web = (WebView) article.findViewById(R.id.webviewHelp);
    assertTrue(article.isShowing());
    assertEquals("http://example.com/motor/compact-hybrid", shadowOf(web).getLastLoadedUrl());
    // From item 1, next loads item 2 of the same sorted list.
    article.findViewById(R.id.btn_next).performClick();
    assertEquals("http://example.com/cars/oil-change", shadowOf(web).getLastLoadedUrl());
    article.findViewById(R.id.btn_prev).performClick();
    // Two prev clicks from item 2 reach item 0.
    article.findViewById(R.id.btn_prev).performClick();
    assertEquals("http://example.com/cars/long-drive-checks", shadowOf(web).getLastLoadedUrl());
    // Prev at item 0 stays put, so the first article is still the last URL loaded.
    article.findViewById(R.id.btn_prev).performClick();
    assertEquals("http://example.com/cars/long-drive-checks", shadowOf(web).getLastLoadedUrl());
    article.findViewById(R.id.btn_close).performClick();
    assertFalse(article.isShowing());
  }

  @Test
  public void manageFeedsByTypeSwitchAddAndDelete() throws Exception {
    // No server is started here; the manage screen needs no network.
    NewsFeedList news = openNews(AppRun.firstRun("7ABC123", "12,000", false));
    // On NewsFeedList the action_save item leads to the manage screen, as the next started
    // activity shows.
    news.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    NewsComMngActivity mng = AppRun.next(news);
    ListView list = (ListView) mng.findViewById(R.id.fd_list);
    List<String> headers = new ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (list.getAdapter().getView(i, null, list).findViewById(R.id.use_chk) == null) headers.add(column(list.getAdapter(), "fd_nm").get(i));
    assertEquals(java.util.Arrays.asList("TP:AN", "TP:EN", "TP:GN", "TP:SN", "TP:TN"), headers);
    assertTrue(((CheckBox) feedRow(mng, "YAHOO").findViewById(R.id.use_chk)).isChecked());

    AppRun.type(mng, R.id.fd_url, FEEDS + "cars.xml");
    mng.doAddFeed(null);
    // With only the address filled in, the add is refused with a toast and the list is left
    // unchanged.
    assertEquals("Please enter the feed name and address.", ShadowToast.getTextOfLatestToast());
    AppRun.type(mng, R.id.fd_nm, "Stub Cars");
    mng.doAddFeed(null);
    assertEquals("TP:AN", column(list.getAdapter(), "fd_nm").get(0));
    // The new feed lands at index 5, right after the five headers, and starts switched on.
    assertEquals("Stub Cars", column(list.getAdapter(), "fd_nm").get(5));
    assertTrue(((CheckBox) feedRow(mng, "Stub Cars").findViewById(R.id.use_chk)).isChecked());

    ((CheckBox) feedRow(mng, "YAHOO").findViewById(R.id.use_chk)).performClick();
    ((CheckBox) feedRow(mng, "Motor Trend").findViewById(R.id.use_chk)).performClick();
    mng.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    // nextIntent checks which screen the save starts without starting it.
    assertEquals(NewsFeedList.class.getName(), AppRun.nextIntent(mng).getComponent().getClassName());
    CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(mng));
    biz.modifyNewsFeed(new ArrayList<com.jk.car.carreminder.vo.NewsFdVO>());  // nothing to save
    // Motor Trend began unchecked, so its click turned it on, while Yahoo's click turned it off.
    assertEquals(java.util.Arrays.asList("Motor Trend", "Stub Cars"), enabled(biz));

    // Deleted from a row the list reuses (as on scrolling) after it showed "Yahoo! Auto".
    View reused = list.getAdapter().getView(1, null, list);
    // The row is first bound to index 1 and then rebound to Stub Cars' position, so its delete
    // button must act on the feed it was last bound to.
    list.getAdapter().getView(column(list.getAdapter(), "fd_nm").indexOf("Stub Cars"), reused, list).findViewById(R.id.btn_del).performClick();
    assertNull(feedRow(mng, "Stub Cars"));
    assertNotNull(feedRow(mng, "Yahoo! Auto"));
    // The delete reaches the stored feeds at once, without another save.
    assertEquals(java.util.Arrays.asList("Motor Trend"), enabled(biz));
  }

  @Test
  public void feedRowReusedAfterAHeaderShowsItsCheckboxAndDeleteButton() throws Exception {
    // The row is inflated outside any list and bound directly, as an adapter does when it recycles
    // a view. The first pass binds a header, whose checkbox value equals its TP: code; the second
    // binds a feed with "Y". After the second pass, every header change must be undone: the box is
    // shown and checked, delete is shown, and the label background is not yellow.
    View row = View.inflate(org.robolectric.RuntimeEnvironment.getApplication(), R.layout.rss_fd_list, null);
    com.jk.car.carreminder.view.RssFeederBinder binder = new com.jk.car.carreminder.view.RssFeederBinder();
    for (String[] fd : new String[][] {{"TP:AN", "TP:AN"}, {"Stub Cars", "Y"}}) {
      binder.setViewValue(row.findViewById(R.id.txt_lbl), fd[0], fd[0]);
      binder.setViewValue(row.findViewById(R.id.use_chk), fd[1], fd[1]);
    }
    assertEquals(View.VISIBLE, row.findViewById(R.id.use_chk).getVisibility());
    assertTrue(((CheckBox) row.findViewById(R.id.use_chk)).isChecked());
    assertEquals(View.VISIBLE, row.findViewById(R.id.btn_del).getVisibility());
    // The background must be a ColorDrawable, or the cast throws ClassCastException.
    assertNotEquals(android.graphics.Color.YELLOW, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.txt_lbl).getBackground()).getColor());
  }

  @Test
  public void httpsFeedAddressIsFetchedOverHttps() throws Exception {
    // Port 0 picks a free port. The server side only accepts and closes, so an https request fails
    // in its handshake with SSLException, while a plain http request would not raise that type.
    // fail() is reached only if the download returns normally.
    try (java.net.ServerSocket hangUp = new java.net.ServerSocket(0)) {
      // Exceptions are dropped because closing the listening socket can end a pending accept.
      new Thread(() -> { try { hangUp.accept().close(); } catch (Exception e) { } }).start();
      new com.jk.car.util.ui.RssParser(null).downloadUrl("https://localhost:" + hangUp.getLocalPort() + "/feeds/cars.xml");
      fail();
    } catch (javax.net.ssl.SSLException e) {
      // The handshake began, so the address reached the socket as https.
    }
  }

  @Test
  public void cachedNewsShowWithinTermWithoutFetching() throws Exception {
    server = StubServer.start(8001);
    NewsFeedList news = manageFeeds(openNews(AppRun.firstRun("7ABC123", "12,000", false)), "Stub Cars", "cars.xml");
    // Only cars.xml is fetched, because Yahoo was switched off, which gives three items.
    assertEquals(3, shownNews(news).getCount());
    // Nothing in the app writes the cache term rss_term; its default of 1 minute never keeps the
    // cache (the call time is kept to the minute), so the test sets it to an hour.
    news.getSharedPreferences("CarRmd", 0).edit().putString("rss_term", "60").commit();
    server.stop();
    // The field is cleared so the after-hook does not stop the server a second time; the reopened
    // list must now work without a server.
    server = null;
    NewsFeedList again = openNews(news);
    // No wait on a fetch thread here: the cached list must already be set on the adapter when the
    // screen opens.
    ListAdapter cached = ((ListView) again.findViewById(R.id.sts_list)).getAdapter();
    assertEquals(java.util.Arrays.asList("Five checks before a long drive", "When to change your engine oil",
        "Tyre pressure and fuel economy"), column(cached, "rss_ttl"));
    // Cached rows carry the time as yyyy-MM-dd, a different pattern from freshly fetched rows.
    assertEquals(local("yyyy-MM-dd HH:mm", 3, 12, 30), column(cached, "rss_dt").get(0));
  }

  @Test
  public void newsStillFetchedAfterBackupAndRelaunch() throws Exception {
    server = StubServer.start(8001);
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    assertEquals(3, shownNews(manageFeeds(openNews(home), "Stub Cars", "cars.xml")).getCount());
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_go_config));
    UsrConf conf = AppRun.next(home);
    conf.doBackUp(null);
    android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    // The dialog's first two children are the ID and password fields.
    android.view.ViewGroup fields = (android.view.ViewGroup) shadowOf(ask).getView();
    ((android.widget.EditText) fields.getChildAt(0)).setText("myid");
    ((android.widget.EditText) fields.getChildAt(1)).setText("secret");
    ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    AppRun.idle();
    // launch runs the launcher again, as a restart would, before news is opened from the same home
    // screen.
    AppRun.launch();
    assertEquals("secret", home.getSharedPreferences("CarRmd", 0).getString("rss_call_dt", null));
    assertEquals(3, shownNews(openNews(home)).getCount());
  }
}
