/*
 * Declares the game engine's Java entry points. Every method is static and native, so each call
 * goes straight into the loaded library and cannot run before that library is loaded. The tests
 * record these calls in order: nativeInit1 runs at start, and licence handling then goes through
 * nativeLoadObbSize, nativeSaveObbSize and nativeRuaKillerApp.
 */
package com.talnetix;

/**
 * The JNI surface of the native engine (libExZeus2.so, loaded by ExZeus2).
 */
public class NativeCalls
{
  public static native void nativeA(byte dd[], byte firtime[], int size);
  public static native int nativeB(byte dd[], byte lasttime[]);
  public static native void nativeF(byte buffer[], int index);
  public static native void nativePreBoot();
  /**
   * The tests read these arguments by position: 1 is the package, 3 the main expansion file name,
   * 4 the files folder, 5 and 8 are 1 or 0 for mounted storage and an accepted agreement, and 18
   * is the tablet flag.
   */
  public static native void nativeInit1(String storageFolder, String packageName, int useObbStorage, String fileDatFileName, String hddLoc, int storageMounted, String sourceDir, String libFile, int eulaAlreadyAccepted, int sdkInt, String reserved1, String reserved2, int uid, String brand, String manufacturer, String model, String product, int reserved3, int isTablet);
  public static native void saveGameData();
  public static native void deleteGameData();
  public static native int nativeLoadObbSize();
  public static native void nativeSaveObbSize(int size);
  public static native void nativeRuaKillerApp(String signedData, String signature);
  public static native void native1987();
  public static native void native1977c();
  public static native void native1966();
  public static native void nativeSetNetworkTaskResult(int result);
  public static native void native1977(long progress);
  public static native void native1977b(String fileName);
  public static native void InstallerReply(int reply);
  public static native void nativeAcceptEula();
  public static native void nativeRuaKillerApp2(String signedData, String signature, int itemId);
  public static native int nativeControlTower();
  public static native void nativeAccelerometer(float x, float y, float z);
}
