/*
 * Runs the full first run once, with printing on, and checks that the home screen lists exactly
 * one car with the typed plate and odometer and that its row was actually laid out with a non-zero
 * height.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Also the README's start command: prints what the screens show on a first run. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void firstRunFromRegisterButtonToHomeScreen() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", true);
    ListView cars = (ListView) home.findViewById(R.id.car_list);
    assertEquals(1, cars.getAdapter().getCount());
    Map<?, ?> car = (Map<?, ?>) cars.getAdapter().getItem(0);
    assertEquals("7ABC123", car.get("plt_no"));
    assertTrue(car.get("cur_mldg").toString().contains("12,000"));
    // The child count counts rows the ListView has laid out, not adapter items, so this shows the
    // row really rendered.
    assertEquals("the car's row is laid out", 1, cars.getChildCount());
    assertTrue(cars.getChildAt(0).getHeight() > 0);
    System.out.println("MainActivity: title=" + home.getTitle() + " car=" + car.get("plt_no") + " odometer=" + car.get("cur_mldg")
        + " row laid out " + cars.getChildAt(0).getWidth() + "x" + cars.getChildAt(0).getHeight() + " px");
  }
}
