/*
 * Robolectric tests of the purchase run that ExZeus2 starts with StartBuyItem and reports through
 * ManageBuyItem, which gives 0 while the run goes on. Each test starts a run, answers its dialogs
 * through tap, plays the store screen through BillingServiceStandIn, and then polls result() for
 * the end value. ShadowNativeCalls records what reached the engine and sets what
 * nativeControlTower answers. Billing exists only after registerBilling, so a test that never
 * calls it sees no billing service.
 */
package com.talnetix.exzeus2ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.BillingServiceStandIn;
import stubs.ShadowNativeCalls;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
  private ExZeus2Activity activity;
  private ExZeus2 game;
  private BillingServiceStandIn billing;

  @Before
  public void setUp() {
    // Clears the recorded calls and sets nativeControlTower back to -1, a refusal, so each test
    // starts from the same engine answers.
    ShadowNativeCalls.reset();
    activity = Robolectric.buildActivity(ExZeus2Activity.class).setup().get();
    game = ExZeus2.GetInstance();
    // Runs the work that the activity's start posted to the main looper before the test begins.
    idle();
  }

  private void registerBilling() {
    billing = BillingServiceStandIn.register(RuntimeEnvironment.getApplication());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until poll gives a value, as the engine polls; fails after 1500 polls. */
  private static <T> T await(String what, Supplier<T> poll) {
    // The 20 ms sleep lets work that is not on the main looper move on between polls; 1500 polls
    // of at least 20 ms give a limit of about 30 seconds.
    for (int i = 0; i < 1500; i++) {
      idle();
      T value = poll.get();
      if (value != null) return value;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError(what);
  }

  /** Polls ManageBuyItem until the purchase run ends. */
  private int result() {
    return await("the purchase run did not end", () -> {
      int result = game.ManageBuyItem();
      // 0 becomes null so that await keeps polling; any other value ends the wait, for example -1
      // after a cancel or 1 after a consume.
      return result != 0 ? result : null;
    });
  }

  /** Waits for the dialog with that message and taps one of its buttons. */
  private static void tap(String message, int button) {
    AlertDialog shown = await("no dialog: " + message, () -> {
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // Only a showing dialog whose message matches exactly is taken, so a dialog left over from
      // an earlier step is not tapped; String.valueOf turns a null message into "null".
      boolean match = dialog != null && dialog.isShowing()
          && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
      return match ? dialog : null;
    });
    shown.getButton(button).performClick();
    // Runs the work that the click handler posted.
    idle();
  }

  private ShadowActivity.IntentSenderRequest storeScreen() {
    return await("the store's purchase screen was not started", () -> shadowOf(activity).getLastIntentSenderRequest());
  }

  private static List<Dialog> dialogs() {
    return ShadowDialog.getShownDialogs();
  }

  @Test
  public void noBillingServiceOffersRetryAndCancelEnds() {
    game.StartBuyItem(5);
    tap(DisplayStrings.GetIAP_SERVICE_CANT_CONNECT(), AlertDialog.BUTTON_NEGATIVE);
    assertEquals(-1, result());
  }

  @Test
  public void ownedPurchasesAreConsumedOnceEngineAccepts() throws Exception {
    registerBilling();
    String one = billing.own("1_ic", "p1");
    String five = billing.own("5_ic", "p5");
    // With 1 the engine accepts each purchase; without it the answer stays -1, as in
    // engineRefusingPurchaseShowsConsumeErrorAndKeepsIt.
    ShadowNativeCalls.setControlTowerAnswer(1);
    game.StartBuyItem(5);
    tap(DisplayStrings.GetIAP_PREV_PURCHASES_EXIST(), AlertDialog.BUTTON_POSITIVE);
    assertEquals(1, result());
    assertEquals(0, billing.ownedCount());
    List<List<Object>> calls = ShadowNativeCalls.calls();
    // Keeps only the purchase calls, whose arguments are the purchase data, an empty signature and
    // the item number.
    calls.removeIf(call -> !call.get(0).equals("nativeRuaKillerApp2"));
    assertEquals(Arrays.asList(Arrays.asList("nativeRuaKillerApp2", one, "", 1),
        Arrays.asList("nativeRuaKillerApp2", five, "", 5)), calls);
  }

  @Test
  public void newPurchasePaidIsConsumed() throws Exception {
    registerBilling();
    ShadowNativeCalls.setControlTowerAnswer(1);
    game.StartBuyItem(3);
    ShadowActivity.IntentSenderRequest request = storeScreen();
    assertEquals(ExZeus2.RC_REQUEST, request.requestCode);
    assertTrue(billing.askedPayload(), billing.askedPayload().matches("[0-9A-Za-z]{20}"));
    // A request code other than the purchase's is not handled and gives 0.
    assertEquals(0, game.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, null)); // not the purchase's
    // payForAsked owns the SKU that getBuyIntent last received and returns the result data of a
    // successful purchase.
    shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, billing.payForAsked());
    assertEquals(1, result());
    assertEquals(0, billing.ownedCount());
    // last() drops the call's name, so index 2 is the item number, after the data and the
    // signature.
    assertEquals(3, ShadowNativeCalls.last("nativeRuaKillerApp2").get(2));
  }

  @Test
  public void cancelledPurchaseShowsErrorAndCancelEnds() {
    registerBilling();
    game.StartBuyItem(3);
    ShadowActivity.IntentSenderRequest request = storeScreen();
    shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
    tap(DisplayStrings.GetIAP_ERROR_DURING_PURCHASE(), AlertDialog.BUTTON_NEGATIVE);
    assertEquals(-1, result());
  }

  @Test
  public void engineRefusingPurchaseShowsConsumeErrorAndKeepsIt() throws Exception {
    registerBilling();
    // nativeControlTower still answers -1, so the engine refuses the purchase and it stays owned.
    billing.own("7_ic", "p7");
    game.StartBuyItem(7);
    tap(DisplayStrings.GetIAP_PREV_PURCHASES_EXIST(), AlertDialog.BUTTON_POSITIVE);
    tap(DisplayStrings.GetIAP_ERROR_DURING_CONSUME(), AlertDialog.BUTTON_NEGATIVE);
    assertEquals(-1, result());
    assertEquals(1, billing.ownedCount());
  }

  @Test
  public void silentRunWithNothingOwnedEndsWithoutDialog() {
    registerBilling();
    int shown = dialogs().size();
    // -1 runs without dialogs; with nothing owned the run ends with 3.
    game.StartBuyItem(-1);
    assertEquals(3, result());
    assertEquals(shown, dialogs().size());
  }

  @Test
  public void silentRunConsumesOwnedWithoutDialog() throws Exception {
    registerBilling();
    billing.own("10_ic", "p10");
    ShadowNativeCalls.setControlTowerAnswer(1);
    int shown = dialogs().size();
    game.StartBuyItem(-1);
    assertEquals(1, result());
    assertEquals(shown, dialogs().size());
    assertEquals(0, billing.ownedCount());
  }

  @Test
  public void randomStringDrawsFromAllDigitsAndLetters() {
    StringBuilder all = new StringBuilder();
    // 300 strings of 20 characters give 6000 draws, enough to expect both ends of each range at
    // least once.
    for (int i = 0; i < 300; i++) {
      String s = game.GenRandomString();
      assertTrue(s, s.matches("[0-9A-Za-z]{20}"));
      all.append(s);
    }
    for (char c : new char[] {'0', '9', 'A', 'Z', 'a', 'z'}) {
      assertTrue("never drew " + c, all.indexOf(String.valueOf(c)) >= 0);
    }
  }
}
