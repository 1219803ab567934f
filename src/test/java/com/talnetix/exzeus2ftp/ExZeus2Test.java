/*
 * Drives ExZeus2Activity under Robolectric and checks the game through the calls that
 * ShadowNativeCalls records: which native methods run, in what order and with which arguments.
 * Each test calls start, which builds and resumes the activity, takes the game object and runs
 * queued main-thread work, and it answers dialogs with click. Licence outcomes are simulated by
 * seeding expansion data through policy and calling game.allow directly. Expansion files are faked
 * with sized files on Robolectric's external storage.
 */
package com.talnetix.exzeus2ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.licensing.APKExpansionPolicy;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import stubs.ShadowNativeCalls;

@RunWith(RobolectricTestRunner.class)
public class ExZeus2Test {
  private static final String PACKAGE = "com.talnetix.exzeus2ftp";
  private static final String MAIN_OBB = "main.1." + PACKAGE + ".obb";
  private ActivityController<ExZeus2Activity> controller;
  private ExZeus2Activity activity;
  private ExZeus2 game;

  @Before
  public void setUp() {
    // Recorded calls are cleared here before each test. Storage is mounted so that start makes its
    // folders, and one test unmounts it again.
    ShadowNativeCalls.reset();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  private void start() {
    // setup runs create, start and resume, so the agreement dialog is up and the accelerometer
    // listener is registered.
    controller = Robolectric.buildActivity(ExZeus2Activity.class).setup();
    activity = controller.get();
    game = ExZeus2.GetInstance();
    // Work posted to the main looper, such as showing a dialog, runs only on idle.
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static AlertDialog dialog() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(int button) {
    dialog().getButton(button).performClick();
    idle();
  }

  private static List<Object> init1() {
    // Returns the arguments of the latest nativeInit1 call, by parameter position.
    return ShadowNativeCalls.last("nativeInit1");
  }

  private APKExpansionPolicy policy() {
    return new APKExpansionPolicy(activity, new Base64Obfuscator());
  }

  private static File sized(String path, long size) throws Exception {
    File file = new File(path);
    file.getParentFile().mkdirs();
    try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
      // setLength gives the file the exact size that the expansion checks compare, without writing
      // any data.
      f.setLength(size);
    }
    return file;
  }

  private static List<String> callsSince(int from) {
    List<String> names = ShadowNativeCalls.names();
    // Returns the calls recorded after index from; take from before acting so that earlier calls
    // are left out.
    return names.subList(from, names.size());
  }

  @Test
  public void startShowsAgreementMakesFoldersTellsEngineAndChecksLicence() {
    start();
    assertEquals("License", shadowOf(dialog()).getTitle());
    File storage = Environment.getExternalStorageDirectory();
    assertTrue(new File(storage, "Android/obb/" + PACKAGE).isDirectory());
    assertTrue(new File(storage, "talnetix/exzeus2ftp").isDirectory());
    List<Object> init = init1();
    assertEquals(PACKAGE, init.get(1));
    assertEquals(MAIN_OBB, init.get(3));
    assertEquals(activity.getFilesDir().getAbsolutePath(), init.get(4));
    assertEquals(1, init.get(5)); // storage mounted
    assertEquals(0, init.get(8)); // agreement not yet accepted
    assertEquals(0, init.get(18)); // a phone
    // The licensing stand-in refuses: the engine is told after nativeInit1.
    List<String> names = ShadowNativeCalls.names();
    // The refusal must come after init, whatever lies between.
    assertTrue(names.indexOf("native1987") > names.indexOf("nativeInit1"));
  }

  @Test
  public void startWithoutStorageMakesNoFolders() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    start();
    // With storage removed, no talnetix folder is made and nativeInit1 gets 0 for mounted.
    assertFalse(new File(Environment.getExternalStorageDirectory(), "talnetix").exists());
    assertEquals(0, init1().get(5));
  }

  @Test
  @Config(qualifiers = "w1280dp-h800dp-mdpi")
  public void startOnTabletSetsTabletFlag() {
    // The 1280 by 800 dp screen set above makes the game report a tablet.
    start();
    assertEquals(1, init1().get(18));
  }

  @Test
  public void agreementAcceptedIsStoredAndNotShownAgain() {
    start();
    click(AlertDialog.BUTTON_POSITIVE);
    assertTrue(ShadowNativeCalls.names().contains("nativeAcceptEula"));
    controller.pause().stop().destroy();
    // Without this reset, dialog would still return the first run's dialog and the null check
    // would fail.
    ShadowAlertDialog.reset();
    start();
    assertNull(dialog());
    assertEquals(1, init1().get(8));
  }

  @Test
  public void agreementRefusedClosesGame() {
    start();
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());
    assertFalse(ShadowNativeCalls.names().contains("nativeAcceptEula"));
  }

  @Test
  public void gameCreatedAgainUsesNewActivity() {
    // The second start builds a new activity and reassigns activity and game, and the dialog must
    // finish that new activity, not the destroyed one.
    start();
    controller.pause().stop().destroy();
    start();
    game.ShowDialog(3);
    idle();
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void allowWithMainFileDeliveredContinues() throws Exception {
    start();
    policy().setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 1234);
    sized(game.GetMainObbFileLocation(), 1234);
    int from = ShadowNativeCalls.names().size();
    // With the file delivered, the expected calls leave out native1977c, unlike the missing-file
    // test below.
    game.allow(0, "signed", "signature");
    assertEquals(Arrays.asList("nativeLoadObbSize", "nativeSaveObbSize", "nativeRuaKillerApp", "native1966"),
        callsSince(from));
    assertEquals(Arrays.asList("signed", "signature"), ShadowNativeCalls.last("nativeRuaKillerApp"));
    assertEquals("http://localhost/main.obb", game.GetMainObbFileDownloadUrl());
  }

  @Test
  public void allowWithMainFileMissingAsksForDownload() {
    start();
    policy().setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 1234);
    int from = ShadowNativeCalls.names().size();
    game.allow(0, "signed", "signature");
    assertEquals(Arrays.asList("nativeLoadObbSize", "nativeSaveObbSize", "nativeRuaKillerApp", "native1977c",
        "native1966"), callsSince(from));
  }

  @Test
  public void allowWithoutUrlUsesCachedSizeAndRefuses() throws Exception {
    start();
    // This first allow stores the size 1234 through nativeSaveObbSize.
    policy().setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 1234);
    game.allow(0, "signed", "signature");
    // pp_et_mami2 resets the stored policy before the (refused) check.
    int from = ShadowNativeCalls.names().size();
    game.pp_et_mami2();
    assertEquals(Arrays.asList("native1987"), callsSince(from));
    sized(game.GetMainObbFileLocation(), 1234);
    // With no URL, the length comes from the stored size, 1234, so the 1234-byte file counts as
    // delivered and the run ends in native1966.
    game.allow(0, "signed", "signature");
    assertNull(game.GetMainObbFileDownloadUrl());
    assertEquals(1234, game.GetMainObbFileLength());
    assertEquals("native1966", ShadowNativeCalls.names().get(ShadowNativeCalls.names().size() - 1));
    new File(game.GetMainObbFileLocation()).delete();
    from = ShadowNativeCalls.names().size();
    // With the file gone and no URL, nothing is saved and the check ends in native1987.
    game.allow(0, "signed", "signature");
    assertEquals(Arrays.asList("nativeLoadObbSize", "nativeRuaKillerApp", "native1987"), callsSince(from));
  }

  @Test
  public void installerDialogButtonsReachEngineOrCloseGame() throws Exception {
    start();
    game.ShowDialog(0);
    idle();
    assertEquals(DisplayStrings.GetINSTALLER_BODY1(), shadowOf(dialog()).getMessage());
    click(AlertDialog.BUTTON_POSITIVE);
    assertEquals(Arrays.asList(1), ShadowNativeCalls.last("InstallerReply"));
    game.ShowDialog(0);
    idle();
    click(AlertDialog.BUTTON_NEUTRAL);
    assertEquals(Arrays.asList(2), ShadowNativeCalls.last("InstallerReply"));
    for (int id = 4; id <= 7; id++) {
      // Cleared each round so that last shows only this dialog's reply.
      ShadowNativeCalls.reset();
      game.ShowDialog(id);
      idle();
      click(AlertDialog.BUTTON_POSITIVE);
      assertEquals(Arrays.asList(1), ShadowNativeCalls.last("InstallerReply"));
    }
    // Dialogs 0 and 4 to 7 leave the game running; the negative button of dialog 1 then closes it.
    assertFalse(activity.isFinishing());
    game.ShowDialog(1);
    idle();
    click(AlertDialog.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void installerDialogWithDeliveredFileOffersOk() throws Exception {
    start();
    policy().setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 10);
    sized(game.GetMainObbFileLocation(), 10);
    game.allow(0, "signed", "signature");
    game.ShowDialog(0);
    idle();
    // A file of exactly the licensed 10 bytes switches the message from body 1 to body 2.
    assertEquals(DisplayStrings.GetINSTALLER_BODY2(), shadowOf(dialog()).getMessage());
  }

  @Test
  public void cannotRunDialogOffersStoreUnlessGrantedWithoutUrl() {
    start();
    game.ShowDialog(2);
    idle();
    click(AlertDialog.BUTTON_POSITIVE);
    Intent store = shadowOf(activity).getNextStartedActivity();
    // This dialog uses an http store link, while RateUs uses the market scheme.
    assertEquals("http://market.android.com/details?id=" + PACKAGE, store.getDataString());
    assertTrue(activity.isFinishing());
    game.allow(0, "signed", "signature"); // granted, but no expansion URL stored
    game.ShowDialog(2);
    idle();
    // After a grant without an expansion URL, the dialog shows the second message, and its neutral
    // button replies 1 instead of closing.
    assertEquals(DisplayStrings.GetGOOGLE_BODY2(), shadowOf(dialog()).getMessage());
    click(AlertDialog.BUTTON_NEUTRAL);
    assertEquals(Arrays.asList(1), ShadowNativeCalls.last("InstallerReply"));
  }

  @Test
  public void expansionFileQueriesFollowTheFileOnStorage() throws Exception {
    start();
    String location = game.GetMainObbFileLocation();
    // The file sits under Android/obb/<package> and is named main.1.<package>.obb.
    assertEquals(Environment.getExternalStorageDirectory() + "/Android/obb/" + PACKAGE + "/" + MAIN_OBB, location);
    // With no .tmp file yet the size is 0; the .tmp file is measured, not the final one.
    assertEquals(0, game.GetTmpMainObbCurrentFileSize());
    sized(location + ".tmp", 77);
    assertEquals(77, game.GetTmpMainObbCurrentFileSize());
    policy().setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 500);
    game.allow(0, "signed", "signature");
    assertEquals(500, game.GetMainObbFileLength());
    sized(location, 499);
    // 499 bytes against the licensed 500 is not delivered, while 500 is.
    assertFalse(game.mainExpansionFileDelivered());
    sized(location, 500);
    assertTrue(game.mainExpansionFileDelivered());
    // ObbWasInstalled is a static field, so the test sets it directly.
    ExZeus2.ObbWasInstalled = 1;
    assertEquals(1, game.GetObbWasJustInstalled());
    game.ResetObbWasJustInstalled();
    assertEquals(0, game.GetObbWasJustInstalled());
  }

  @Test
  public void downloadReportsReachEngine() {
    start();
    ShadowNativeCalls.reset();
    game.onDownloadStateChanged(4); // downloading
    game.onDownloadStateChanged(7); // paused by request
    assertTrue(ShadowNativeCalls.names().isEmpty());
    game.onDownloadStateChanged(6); // paused, network unavailable
    assertEquals(Arrays.asList(1), ShadowNativeCalls.last("nativeSetNetworkTaskResult"));
    game.onDownloadProgress(new DownloadProgressInfo(4096));
    assertEquals(Arrays.asList(4096L), ShadowNativeCalls.last("native1977"));
    // onStart and onStop are only run here; nothing is recorded for them to check.
    game.onStart();
    game.onStop();
  }

  @Test
  public void downloadCompleteSwitchesToLargerPatch() {
    start();
    APKExpansionPolicy policy = policy();
    policy.setExpansion(APKExpansionPolicy.MAIN_FILE_URL_INDEX, "http://localhost/main.obb", MAIN_OBB, 100);
    policy.setExpansion(APKExpansionPolicy.PATCH_FILE_URL_INDEX, "http://localhost/patch.obb", "patch.obb", 300);
    game.allow(0, "signed", "signature");
    game.onDownloadStateChanged(5); // completed
    // The patch, at 300 bytes, is larger than the 100-byte main file, so its name replaces the
    // data file name.
    assertEquals(Arrays.asList("patch.obb"), ShadowNativeCalls.last("native1977b"));
    assertEquals("patch.obb", ExZeus2.fileDatFileName);
    // The reported progress is the sum of both sizes: 100 + 300 = 400.
    assertEquals(Arrays.asList(400L), ShadowNativeCalls.last("native1977"));
    assertEquals(Arrays.asList(0), ShadowNativeCalls.last("nativeSetNetworkTaskResult"));
  }

  @Test
  public void networkAvailableOnlyWhenConnected() {
    start();
    // Robolectric's default active network counts as connected.
    assertEquals(1, game.isNetworkAvailable());
    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    assertEquals(0, game.isNetworkAvailable());
    // No active network at all is also reported as 0.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertEquals(0, game.isNetworkAvailable());
  }

  @Test
  public void rateUsOpensStorePage() {
    start();
    game.RateUs();
    idle();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=" + PACKAGE, intent.getDataString());
  }

  @Test
  public void gameDataReachesEngineAndPrivateFolderIsEmptied() throws Exception {
    start();
    ShadowNativeCalls.reset();
    byte[] data = {1, 2};
    byte[] time = {3};
    game.jnativeA(data, time, 2);
    game.jnativeB(data, time);
    game.jnativeC();
    game.jnativeD();
    assertEquals(Arrays.asList("nativeA", "nativeB", "saveGameData", "deleteGameData"), ShadowNativeCalls.names());
    assertArrayEquals(data, (byte[]) ShadowNativeCalls.last("nativeA").get(0));
    // ShadowNativeCalls answers "saves" under index 3, and the test then expects jnativeE to empty
    // the private folder of that name.
    ShadowNativeCalls.setString(3, "saves");
    File dir = activity.getDir("saves", Context.MODE_PRIVATE);
    assertTrue(new File(dir, "slot1").createNewFile());
    assertTrue(new File(dir, "slot2").createNewFile());
    game.jnativeE();
    // The folder itself stays, because listFiles still returns an array; only its files go.
    assertEquals(0, dir.listFiles().length);
  }

  @Test
  public void accelerometerReachesEngineWhileListening() {
    SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    // The sensor must exist before start, since listening begins on resume.
    shadowOf(sm).addSensor(accelerometer);
    start(); // resumed: listening
    shadowOf(sm).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.8f}).build());
    // Readings arrive unchanged, boxed as Float.
    assertEquals(Arrays.asList(1f, 2f, 9.8f), ShadowNativeCalls.last("nativeAccelerometer"));
    controller.pause();
    assertTrue(shadowOf(sm).getListeners().isEmpty());
    controller.resume();
    assertFalse(shadowOf(sm).getListeners().isEmpty());
    controller.pause().stop().destroy(); // Quit
    assertTrue(shadowOf(sm).getListeners().isEmpty());
  }

  @Test
  public void textFollowsDeviceLanguage() throws Exception {
    // Robolectric's default locale gives the English text.
    assertEquals("Accept", DisplayStrings.GetEULA_ACCEPT());
    Field language = DisplayStrings.class.getDeclaredField("userLanguage");
    language.setAccessible(true);
    Locale before = Locale.getDefault();
    try {
      Locale.setDefault(Locale.JAPAN);
      // Setting -1 makes DisplayStrings pick the language again from the default locale on the
      // next call.
      language.setInt(null, -1);
      assertEquals(DisplayStringsJA.EULA_ACCEPT, DisplayStrings.GetEULA_ACCEPT());
      assertEquals(DisplayStringsJA.INSTALLER_TITLE, DisplayStrings.GetINSTALLER_TITLE());
    } finally {
      Locale.setDefault(before);
      // Reset again so that later tests pick up the restored locale.
      language.setInt(null, -1);
    }
  }
}
