/*
 * Connects the native game engine to Android services. It loads the native library, passes device
 * and storage details to the engine at launch, runs a Play licensing check, follows the expansion
 * (OBB) file download, shows the dialogs the engine asks for by number, and runs in-app purchases.
 * One shared instance is made through Instance or CreateInstance, and SetContext swaps in the
 * current activity. LaunchMe shows the EULA, prepares storage folders and calls nativeInit1, then
 * posts pp_et_mami to the UI thread; that starts the license check, whose allow or dontAllow
 * callback records the expansion file URL, name and size and reports to native code. Purchases run
 * on a background thread as a polled state machine held in iapState; the engine starts one with
 * StartBuyItem and polls ManageBuyItem until the result is nonzero, while dialog buttons on the UI
 * thread answer through the waitingForUser and userCancelled flags.
 */
package com.talnetix.exzeus2ftp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Messenger;
import android.util.DisplayMetrics;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.talnetix.NativeCalls;
import com.talnetix.exzeus2ftp.util.IabHelper;
import com.talnetix.exzeus2ftp.util.IabResult;
import com.talnetix.exzeus2ftp.util.Inventory;
import com.talnetix.exzeus2ftp.util.Purchase;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.security.SecureRandom;
import java.util.StringTokenizer;

/**
 * Implements three callback sets: onEulaAgreedTo for the EULA, allow, dontAllow and
 * applicationError for the license check, and onServiceConnected, onDownloadStateChanged and
 * onDownloadProgress for the expansion downloader.
 */
class ExZeus2 implements eula.OnEulaAgreedTo, LicenseCheckerCallback, IDownloaderClient
{
  static { System.loadLibrary("ExZeus2"); }
  /**
   * Set from the context's package name the first time the constructor runs, and left unchanged
   * after that.
   */
  public static String PACKAGE_NAME;
  private ExZeus2Helper exzeus2Helper = null;
  private LicenseChecker googlePlayLicenseChecker = null;
  private APKExpansionPolicy googlePlayLicensePol = null;
  /**
   * Becomes true in allow and false at the start of each license check and in dontAllow;
   * ShowDialog2 reads it to choose between its two dialogs.
   */
  private boolean wasAllowed = false;
  /**
   * Main expansion file details come from the license response in allow. Until allow runs, the URL
   * and name are empty strings and the size is 0.
   */
  private String mainObbDownloadUrl = ""; 
  private String mainObbFileName = ""; 
  private long mainObbFileSize = 0; 
  /**
   * The patch fields are filled only when the license response carries more than one expansion
   * URL; otherwise they are reset to null and 0.
   */
  private String patchObbDownloadUrl = null; 
  private String patchObbFileName = null; 
  private long patchObbFileSize = 0; 
  /**
   * Holds the single instance that the static Instance, CreateInstance and GetInstance methods
   * share.
   */
  private static ExZeus2 singleton = null;
  private boolean PostEulaAccepted = false;
  /**
   * Instance field that starts false, so the constructor's setup block runs once for each object;
   * the singleton methods make only one object.
   */
  private boolean ObjInitialized = false;    
  public Activity appActivity = null;
  public Context appContext = null;
  private Class MyClass = null;
  private Object MyInstance = null;
  private Method dexMethod = null;
  private int urlRetryCount = 10;   
  private int MyVersionCode = -1;
  /**
   * Static flag read by GetObbWasJustInstalled and cleared to 0 by the constructor and
   * ResetObbWasJustInstalled.
   */
  public static int ObbWasInstalled = 0;
  /**
   * Purchase outcome polled by the engine: 0 while the purchase thread runs, 1 on success, -1 on
   * failure or user cancel, and 3 when a silent run finds that the wanted SKU is not owned.
   */
  private int currIAPResult = 0;
  /**
   * The IAP dialogs set userCancelled and clear waitingForUser on the UI thread; the purchase
   * thread polls them to learn which button was pressed.
   */
  private boolean userCancelled = false;
  private boolean waitingForUser = false;
  private boolean endIAPThread = false;
  private boolean userWantsIAP = false;
  private String currIAPSku = "";
  private IabHelper mHelper = null;//iap
  /**
   * Current step of the purchase state machine in DoIAP; the IabHelper callbacks also set it from
   * outside the polling loop.
   */
  private int iapState = 0;//iap
  private Runnable currIAPThread = null;
  /**
   * Set by StartBuyItem(-1). In silent mode every failure state ends with result -1 and shows no
   * dialog.
   */
  private boolean silentMode = false;
  /**
   * Starts as "FILE.DAT", becomes the main expansion file name in LaunchMe, and switches to the
   * patch file name in GooglePlayDownloadComplete when the patch is the larger file.
   */
  public static String fileDatFileName;
  /**
   * onStart and onStop connect and disconnect this stub only when it is non-null;
   * onServiceConnected passes its messenger to the download service.
   */
  private IStub mDownloaderClientStub;
  private IDownloaderService mRemoteService;
  /**
   * True when the SKU being bought shows up among owned or just-bought purchases; state 100 uses
   * it to decide whether a new purchase flow is needed.
   */
  private boolean wantSkuIsInAllOwnedSkus = false;//iap
  /**
   * Null until the first purchase flow generates one with GenRandomString; while it is null,
   * verifyDeveloperPayload accepts any payload.
   */
  private String developerPayload = null;//iap
  /**
   * Counts 150 ms polling ticks in the waiting states; 90 ticks, about 13.5 seconds plus step
   * time, is the timeout used for setup, inventory query and consume.
   */
  private int timeoutFrameCount = 0;//iap
  private Inventory currInventory = null;
  /**
   * Queue of purchases still to be consumed, filled by the inventory or purchase listener and
   * drained from its head in state 50.
   */
  private List<Purchase> purchasesToConsume = null;
  private Purchase purchaseToConsume = null;
  /**
   * Copied from the purchase at the head of the queue so that state 148 can pass them to native
   * code.
   */
  private String purchaseSignature;
  private String purchaseSignedData;
  private int purchaseItemId = 0;
  /**
   * Passed to launchPurchaseFlow; onActivityResult hands results back to mHelper, which matches
   * them against this code.
   */
  static final int RC_REQUEST = 10001; // request code of the purchase flow
  /**
   * The same string is given to both LicenseChecker and IabHelper.
   */
  public static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgQtkgQFvcykZjnRkpn6csmVUpMntj2KtClevu6s8Ucv9kH3mVVZeRTkyfKcAyi+H9usTquLhKN3cDtD3fIGTy0ZsQkoduYXvmfitMwGQUmwW/Y/DQcBGZTqcWdUCbUZbJGU0BPhZBX3hV/9JPKo3/Eyvw429DcvYLDnqFbSld0CAJ+QlP0JmJWld9ucnsQWSX6ADhjbGPPVN+7Gmno4lMsjE28xyRRKxH3e7vwR7WILtqFevf1OANV839hh3s7uour1FhEQD+mmgsfoMNu4lwowFwgqTPWriO4WcfWo12TU3wwNtwDCLmbOS1fNpFkIjHMelTpaX8ngTWC4qnbCukQIDAQAB";
  /**
   * Forwards both buffers to NativeCalls.nativeB and returns its int result unchanged.
   */
  public int jnativeB(byte dd[], byte lasttime[])
  {
     return NativeCalls.nativeB(dd,lasttime);
  }
  /**
   * Forwards the buffers and size to NativeCalls.nativeA.
   */
  public void jnativeA(byte dd[], byte firtime[], int size)
  {
     NativeCalls.nativeA(dd,firtime,size);
  }
  // reads a zero-terminated string from the native side
  private String jnativeF(int index)
  {
    // The native call fills a fixed 512-byte buffer. The scan below stops only at a zero byte, so
    // the string must end within those 512 bytes.
    byte []buffer = new byte[512];
    NativeCalls.nativeF(buffer, index);
    int length = 0;
    while (buffer[length] != 0)//get real size
       length++;
    byte bytes[] = new byte[length];//real size 
    for (int i = 0;i < length; i++)
         bytes[i] = buffer[i];
    // Builds the string from the bytes before the terminator, using the platform default charset.
    return new String(bytes);
  }  
  public void jnativeE(){
     // Deletes each entry directly inside the private directory named by native string 3.
     // File.delete does not remove a subdirectory that still holds files.
     File myDir = appActivity.getDir(jnativeF(3), Context.MODE_PRIVATE);
     File[] files = myDir.listFiles();
     for (File file : files){
          file.delete();
     }   
     // Clears the reflection handles so that nothing from the deleted files is held.
     MyClass = null;
     MyInstance = null;
     dexMethod = null;
  }
  /**
   * Private: instances come only from Instance or CreateInstance, which keep a single shared
   * object.
   */
  private ExZeus2(Activity act)
  {
    appActivity = act;
    appContext = act;
    ObbWasInstalled = 0;
    if (!ObjInitialized)
    {
       PACKAGE_NAME = appContext.getPackageName();
       PackageManager p = act.getPackageManager();
       try{
          // The version code forms the expansion file names used throughout; if the lookup throws,
          // -1 is kept.
          MyVersionCode = p.getPackageInfo(PACKAGE_NAME , 0).versionCode;
       }
       catch(Exception e){
          MyVersionCode = -1; 
       }
       // The native pre-boot call comes before ExZeus2Helper is built, which receives this object.
       NativeCalls.nativePreBoot();   
       exzeus2Helper = new ExZeus2Helper(this);
       ObjInitialized = true;
    } 
  }
  /**
   * Runs the launch sequence: EULA, app paths, storage folders, device details, then nativeInit1,
   * and finally the license check posted to the UI thread. szHddLoc is passed through to native
   * code unchanged.
   */
  public void LaunchMe(String szHddLoc)
  {
    // eula.show returns an int that goes to nativeInit1 as eulaAlreadyAccepted; acceptance later
    // arrives through onEulaAgreedTo.
    int eulaAlreadyAccepted = eula.show(appActivity,this);
    PackageManager p = appActivity.getPackageManager();
    String sourceDir = null;
    String libFile = null;
    try{
      // Looks up application info by this class's Java package name. If that lookup fails,
      // sourceDir and libFile stay null and are passed to native code as null.
      ApplicationInfo appInfo = p.getApplicationInfo(getClass().getPackage().getName(), 0);
      sourceDir = appInfo.sourceDir;
      // The library path is built by hand from the data directory, as dataDir +
      // "/lib/libExZeus2.so".
      libFile = appInfo.dataDir+"/lib/libExZeus2.so";
    } catch(PackageManager.NameNotFoundException e){
      e.printStackTrace();
    }      
    String packageName = appActivity.getPackageName();
    boolean storageFolderIsMounted=false;   
    File storageFileFolder;               
    storageFileFolder = Environment.getExternalStorageDirectory();
    String storageFileFolderPath=storageFileFolder.getAbsolutePath();
    String extState = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(extState)) {storageFolderIsMounted=true;} 
    // Local constant 1, so the OBB folder branch below and the expansion file name step always
    // run.
    int useObbStorage = 1;
    // Creates Android/obb/<package> and the game's own folder only when external storage is
    // mounted. mkdir creates one level at a time, so parents come first; mkdirs also makes
    // Android/ where the storage has none yet.
    if(useObbStorage==1 && storageFolderIsMounted){
      File obbFolder  = new File(storageFileFolder.getPath()+"/Android/","obb"); if(!obbFolder.exists()) obbFolder.mkdirs();
      File packageObbFolder  = new File(storageFileFolder.getPath()+"/Android/obb/",packageName); if(!packageObbFolder.exists()) packageObbFolder.mkdir();
    }
    if(storageFolderIsMounted){
      // The two levels are made with mkdir in order, parent first, and only when external storage
      // is mounted.
      File makerFolder  = new File(storageFileFolder.getPath(),"talnetix"); if(!makerFolder.exists()) makerFolder.mkdir();
      File gameFolder  = new File(storageFileFolder.getPath()+"/talnetix/","exzeus2ftp"); if(!gameFolder.exists()) gameFolder.mkdir();
    }  
    int uid = android.os.Process.myUid();
    String Brand = Build.BRAND;
    String Manufacturer = Build.MANUFACTURER;
    String Model = Build.MODEL;
    String Product = Build.PRODUCT;
    // Replaces any null Build field with "UNKNOWN" so native code always gets four strings.
    if(Brand==null)Brand="UNKNOWN";
    if(Manufacturer==null)Manufacturer="UNKNOWN";
    if(Model==null)Model="UNKNOWN";
    if(Product==null)Product="UNKNOWN";
    DisplayMetrics metrics = new DisplayMetrics();  
    appActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);  
    boolean isTablet=false;   
    float dpi = metrics.xdpi;
    // A device counts as a tablet when either side is at least 6 inches. Example: widthPixels 1280
    // at xdpi 160 gives 8.0, a tablet; 720 at 320 gives 2.25, so the height is then checked.
    isTablet = (metrics.widthPixels / dpi >= 6.0f);
    if(!isTablet){   
        dpi = metrics.ydpi;
        isTablet = (metrics.heightPixels / dpi >= 6.0f);
    }
    fileDatFileName="FILE.DAT";
    // Replaces "FILE.DAT" with the main expansion file name that the downloader library derives
    // from the package and MyVersionCode.
    if(useObbStorage==1){  fileDatFileName = Helpers.getExpansionAPKFileName(appContext, true, MyVersionCode);}
    // Booleans cross to native code as 0 or 1 ints. The two null arguments and the 0 are fixed
    // values passed on every launch.
    NativeCalls.nativeInit1(storageFileFolderPath,packageName,useObbStorage,fileDatFileName,szHddLoc,storageFolderIsMounted?1:0, sourceDir, libFile, eulaAlreadyAccepted, Build.VERSION.SDK_INT, null, null, uid, Brand, Manufacturer, Model, Product, 0, isTablet?1:0);
    // The license check starts on the UI thread, and pp_et_mami sleeps for one second there before
    // building the checker.
    appActivity.runOnUiThread(new Runnable() { public void run() {pp_et_mami();}});
  }
  /**
   * Takes the activity it is given, so that an activity created again replaces a finished one.
   */
  public void SetContext(Activity act)
  {
		appActivity = act;
        appContext = appActivity;
  }
  /**
   * Returns 1 only when an active network exists and is connected, and 0 when there is none or it
   * is not connected; the int form suits native callers.
   */
  public int isNetworkAvailable() {
     ConnectivityManager conMgr = ((ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
     NetworkInfo ninfo = conMgr.getActiveNetworkInfo();
     if (ninfo == null) {
        return 0;
     } else {
        if (ninfo.isConnected()) {
            return 1;
        } else {
            return 0;
        }
     }
  }
  /**
   * Creates the shared instance on first use only. Later calls return it with the activity given.
   */
  public static ExZeus2 Instance( Activity act ){
     if(singleton == null) {singleton = new ExZeus2(act); }
     singleton.SetContext(act);
     return singleton;
  }
  /**
   * Same as Instance, but returns nothing.
   */
  public static void CreateInstance(Activity act ){
     if(singleton == null) {singleton = new ExZeus2(act); }
     singleton.SetContext( act );
  }
  /**
   * Returns null until Instance or CreateInstance has run once.
   */
  public static ExZeus2 GetInstance(){return singleton;}
  /**
   * Waits one second on the calling thread, then builds a fresh APKExpansionPolicy and
   * LicenseChecker and starts checkAccess. The result arrives through allow, dontAllow or
   * applicationError.
   */
  void pp_et_mami()
  {
    try{Thread.sleep(1000);}catch(InterruptedException e){e.printStackTrace();}
    urlRetryCount = 10;
    wasAllowed = false;
    googlePlayLicensePol = new APKExpansionPolicy(appContext,
        new Base64Obfuscator());
    googlePlayLicenseChecker = new LicenseChecker(
          appContext, googlePlayLicensePol,
          BASE64_PUBLIC_KEY
    );
    googlePlayLicenseChecker.checkAccess(this);
  }
  /**
   * Same as pp_et_mami, except that resetPolicy clears the policy's stored response state before
   * the check runs.
   */
  void pp_et_mami2()
  {
    try{Thread.sleep(1000);}catch(InterruptedException e){e.printStackTrace();}
    urlRetryCount = 10;
    wasAllowed = false;
    googlePlayLicensePol = new APKExpansionPolicy(appContext,new Base64Obfuscator());
    googlePlayLicensePol.resetPolicy();
    googlePlayLicenseChecker = new LicenseChecker(appContext, googlePlayLicensePol,BASE64_PUBLIC_KEY);
    googlePlayLicenseChecker.checkAccess(this);
  }
  /**
   * Forwards to NativeCalls.saveGameData.
   */
  public void jnativeC(){    
    NativeCalls.saveGameData();    
  }
  /**
   * Forwards to NativeCalls.deleteGameData.
   */
  public void jnativeD(){
    NativeCalls.deleteGameData();
  }  
  /**
   * Called when the license check passes. Records the main and patch expansion file details,
   * destroys the checker, passes the signed response to native code, and then tells native code
   * whether the main file is already present or must be downloaded.
   */
  @Override public void allow(int reason, String SignedData, String Signature)
   {
    wasAllowed = true;
    // Reads the cached size first so it can stand in when the response carries none. Example: the
    // response reports 0 and the cache holds 150000000, so mainObbFileSize becomes 150000000.
    long cachedmainObbFileSize = NativeCalls.nativeLoadObbSize();
    mainObbDownloadUrl = googlePlayLicensePol.getExpansionURL(APKExpansionPolicy.MAIN_FILE_URL_INDEX);
    mainObbFileName = googlePlayLicensePol.getExpansionFileName(APKExpansionPolicy.MAIN_FILE_URL_INDEX);
    mainObbFileSize = googlePlayLicensePol.getExpansionFileSize(APKExpansionPolicy.MAIN_FILE_URL_INDEX);
    if(mainObbFileSize>0L){
       // A positive size from the response is saved back to the native cache for later launches.
       NativeCalls.nativeSaveObbSize((int)mainObbFileSize);
    }else{mainObbFileSize=cachedmainObbFileSize;}
    // A patch file is expected only when the response lists more than one URL.
    if(googlePlayLicensePol.getExpansionURLCount() > 1) {
       patchObbDownloadUrl = googlePlayLicensePol.getExpansionURL(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
       patchObbFileName = googlePlayLicensePol.getExpansionFileName(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
       patchObbFileSize = googlePlayLicensePol.getExpansionFileSize(APKExpansionPolicy.PATCH_FILE_URL_INDEX);
    }else{
       patchObbDownloadUrl = null;
       patchObbFileName = null;
       patchObbFileSize = 0L;
    }
    // The checker is destroyed once a response has been handled; dontAllow does the same on the UI
    // thread.
    if ( googlePlayLicenseChecker != null ){
       googlePlayLicenseChecker.onDestroy();
       googlePlayLicenseChecker = null;
    }
    NativeCalls.nativeRuaKillerApp(SignedData, Signature);
    // The file counts as delivered only when it exists with the expected size. Not delivered and
    // no URL leads to native1987; not delivered with a URL leads to native1977c then native1966;
    // delivered leads straight to native1966.
    boolean result =  mainExpansionFileDelivered();
    if(result==false){
      if(mainObbDownloadUrl == null){
        NativeCalls.native1987();
      }else{
        NativeCalls.native1977c();
        NativeCalls.native1966();
      }
    }else{
        NativeCalls.native1966();
    }
  }  
  /**
   * Runs its native report and checker cleanup on the UI thread.
   */
  @Override public void dontAllow(int reason)
  {
    wasAllowed = false;
    appActivity.runOnUiThread(new Runnable(){
       public void run() { 
               NativeCalls.native1987();
               urlRetryCount = 10; 
               if ( googlePlayLicenseChecker != null )
               {
                  googlePlayLicenseChecker.onDestroy();
                  googlePlayLicenseChecker = null;
               }
        }
    });
  }
  /**
   * Any licensing error is handled as a denial with reason 0.
   */
  @Override public void applicationError(int errorCode)
  {
    dontAllow(0);
  }
  /**
   * Maps an id from native code to a dialog. Ids 10, 12 and 13, and any id not listed, show
   * nothing.
   */
  public void ShowDialog(int id)
  {
    if ( id == 0 ) ShowDialog0();
    if ( id == 1 ) ShowDialog1();
    if ( id == 2 ) ShowDialog2();
    if ( id == 3 ) ShowDialog3();
    if ( id == 4 ) ShowDialog4();
    if ( id == 5 ) ShowDialog5();
    if ( id == 6 ) ShowDialog6();
    if ( id == 7 ) ShowDialog7();
    if ( id == 8 ) ShowDialog8();
    if ( id == 9 ) ShowDialog9();
    if ( id == 11 ) ShowDialog11();
    if ( id == 14 ) ShowDialog14();
    if ( id == 15 ) ShowDialog15();
    if ( id == 16 ) ShowDialog16();
    if ( id == 17 ) ShowDialog17();
  }
  /**
   * Returns the current size of the partial download file, which is the main expansion file name
   * plus ".tmp", or 0 when no such file exists.
   */
  public long GetTmpMainObbCurrentFileSize()
  {
        long retVal = 0;
        String szMainExpansionFile;
        szMainExpansionFile = Helpers.getExpansionAPKFileName(appContext, true, MyVersionCode);
        if ( szMainExpansionFile != null && szMainExpansionFile != "" )
        {
             szMainExpansionFile = szMainExpansionFile + ".tmp";        
        }
        File tmpfile = new File( Helpers.generateSaveFileName(appContext, szMainExpansionFile) );
        if ( tmpfile != null && tmpfile.exists() )
        {
            retVal = tmpfile.length();
        }
        return retVal;
  }
  public void ResetObbWasJustInstalled()
  {
       ObbWasInstalled = 0;
  }
  public int GetObbWasJustInstalled()
  {
            return ObbWasInstalled;
  }
  /**
   * Full path where the main expansion file for this version code is stored.
   */
  public String GetMainObbFileLocation()
  {
      String mainFileName=Helpers.getExpansionAPKFileName(appContext,true,MyVersionCode);
      return Helpers.generateSaveFileName(appContext, mainFileName);
  }
  /**
   * 0 until allow has run, then the size from the license response or from the native cache.
   */
  public long GetMainObbFileLength(){
   return mainObbFileSize;
  }
  /**
   * Passing false as the last argument means a file with the wrong size is reported as missing but
   * left on disk.
   */
  public boolean mainExpansionFileDelivered()
  {
    String mainFileName = Helpers.getExpansionAPKFileName(appContext, true, MyVersionCode);
    return Helpers.doesFileExist(appContext, mainFileName, GetMainObbFileLength(), false);
  }   
  private boolean patchExpansionFileDelivered()
  {
    String patchFileName = Helpers.getExpansionAPKFileName(appContext, false, MyVersionCode);
    return Helpers.doesFileExist(appContext, patchFileName, 0, false);
  }
  /**
   * Connects the downloader stub only if one has been set. Any exception is printed, not thrown.
   */
  protected void onStart()
  {
     if ( mDownloaderClientStub != null )
     {
        try{mDownloaderClientStub.connect(appContext);} catch(Exception e) {e.printStackTrace();}
     }
  }
  protected void onStop()
  {
     if ( mDownloaderClientStub != null )
     {
         try{mDownloaderClientStub.disconnect(appContext);} catch(Exception e) {e.printStackTrace();}
     }
  }
  /**
   * Builds a proxy to the download service and then gives it this client's messenger, so that
   * state and progress updates come back to the two callbacks below.
   */
  @Override public void onServiceConnected(Messenger m)
  {
     mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
     mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
  }    
  /**
   * Only state 5 does real work, through GooglePlayDownloadComplete. Several paused and failed
   * states report 1 to nativeSetNetworkTaskResult, while state 7 pauses without reporting. The
   * dashboard, cell-message, paused and indeterminate flags are only printed.
   */
  @Override public void onDownloadStateChanged(int newState)
  {
     boolean showDashboard = true;
     boolean showCellMessage = false;
     boolean paused;
     boolean indeterminate;
     // downloader state codes
     switch (newState)
     {
         case 1:
           paused = false;
           indeterminate = true;
           break;
         case 2:
         case 3:
           showDashboard = true;
           paused = false;
           indeterminate = true;
           break;
         case 4:
           paused = false;
           showDashboard = true;
           indeterminate = false;
        	  break;
         case 5:
        	   GooglePlayDownloadComplete();
           return;
         case 6:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 17:
           paused = true;
           indeterminate = false;
           NativeCalls.nativeSetNetworkTaskResult(1);
           break;
         case 7:
           paused = true;
           indeterminate = false;
           break;
         case 8:
         case 9:
           showDashboard = false;
           paused = true;
           indeterminate = false;
           showCellMessage = true;
           NativeCalls.nativeSetNetworkTaskResult(1);
           break;
         case 15:
         case 16:
         case 18:
         case 19:
           paused = true;
           showDashboard = false;
           indeterminate = false;
           NativeCalls.nativeSetNetworkTaskResult(1);
           break;
         default:
           paused = true;
           indeterminate = true;
           showDashboard = true;
           NativeCalls.nativeSetNetworkTaskResult(1);
           break;
     }
     System.out.println("newState = " + newState);
     if (showDashboard) {System.out.println("Showing dashboard");}
     if (showCellMessage) {System.out.println("Showing cell message");}
     if (paused) {System.out.println("paused");}
     if (indeterminate) {System.out.println("indeterminate");}
  }  
  /**
   * Passes the overall progress value from the downloader straight to native code.
   */
  @Override public void onDownloadProgress(DownloadProgressInfo progress) 
  {
     NativeCalls.native1977(progress.mOverallProgress);
  }
  /**
   * Reports the combined size to native code and marks the network task as successful. When the
   * patch is larger than the main file and has a name, native code and fileDatFileName switch to
   * the patch. Example: main 100 and patch 200 use the patch name and report 300.
   */
  private void GooglePlayDownloadComplete()
  {
     long mainSize = GetMainObbFileLength();
     long patchSize = patchObbFileSize;
     long totalDownloadSize = mainSize + patchSize;
     if ( mainSize < patchSize )
     {
         if ( patchObbFileName != null )
         {
              NativeCalls.native1977b(patchObbFileName);
              fileDatFileName = patchObbFileName;
         }
     }
     NativeCalls.native1977(totalDownloadSize);
     NativeCalls.nativeSetNetworkTaskResult(0); // set a success state
  }
  public String GetMainObbFileDownloadUrl()
  {
     return mainObbDownloadUrl;
  }
  public void RateUs()
  {
     appActivity.runOnUiThread(new Runnable(){public void run() { 
         Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appActivity.getPackageName())); 
         appActivity.startActivity(marketIntent);	}
     });
  }
  /**
   * Stops the helper listening and disposes of the billing helper if one exists; mHelper is nulled
   * so that a later purchase builds a new one.
   */
  public void Quit()
  {
     exzeus2Helper.StopListening();
     if ( mHelper != null )
     {
         mHelper.dispose(); mHelper = null;
     }
  }
  /**
   * Tells native code the EULA was accepted and records it locally.
   */
  @Override public void onEulaAgreedTo()
  {
     NativeCalls.nativeAcceptEula();
     PostEulaAccepted = true;
  }  
  /**
   * Non-cancelable installer dialog. Its text depends on whether the main expansion file is
   * already delivered. Install sends InstallerReply(1), FAQ sends InstallerReply(2), and Quit
   * finishes the activity.
   */
  private void ShowDialog0()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       boolean result = mainExpansionFileDelivered();
       String installer_body, installer_install_button;
       if ( result == true )
       {
         installer_body = DisplayStrings.GetINSTALLER_BODY2();
         installer_install_button = DisplayStrings.GetINSTALLER_INSTALL_BUTTON2();
       } else {
         installer_body = DisplayStrings.GetINSTALLER_BODY1();
         installer_install_button = DisplayStrings.GetINSTALLER_INSTALL_BUTTON1();
       }
       dialog.setTitle(DisplayStrings.GetINSTALLER_TITLE());
       dialog.setMessage(installer_body);
       dialog.setCancelable(false);
       dialog.setPositiveButton(installer_install_button, new DialogInterface.OnClickListener(){
              public void onClick(DialogInterface dialoginterface, int i){
                    NativeCalls.InstallerReply(1);
              }
        });
        dialog.setNegativeButton(DisplayStrings.GetINSTALLER_QUIT_BUTTON(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                     appActivity.finish();
              }
        });
        dialog.setNeutralButton(DisplayStrings.GetINSTALLER_FAQ_BUTTON(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                     NativeCalls.InstallerReply(2);
              }
        });
	    dialog.create();
	    dialog.show();
	}});    
  }
  /**
   * Non-cancelable FAQ dialog: OK sends InstallerReply(1) and Quit finishes the activity.
   */
  private void ShowDialog1()
  {
     appActivity.runOnUiThread(new Runnable(){ public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetFAQ_TITLE());
        dialog.setMessage(DisplayStrings.GetFAQ_BODY());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialoginterface, int i)
            {
                NativeCalls.InstallerReply(1);
            }
        });
        dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
        {
           public void onClick(DialogInterface dialoginterface, int i)
           {
               appActivity.finish();
           }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  /**
   * When the license was allowed but gave no download URL, only Quit and Retry are offered.
   * Otherwise a Buy button also opens the store page and finishes the activity. Retry sends
   * InstallerReply(1) in both cases.
   */
  private void ShowDialog2()
  {
     appActivity.runOnUiThread(new Runnable(){ public void run(){
        if ( mainObbDownloadUrl == null && wasAllowed ){
          AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
          dialog.setTitle(DisplayStrings.GetGOOGLE_TITLE());
          dialog.setMessage(DisplayStrings.GetGOOGLE_BODY2());
          dialog.setCancelable(false);
          dialog.setNegativeButton(DisplayStrings.GetGOOGLE_QUIT_BUTTON(),new DialogInterface.OnClickListener(){
              public void onClick(DialogInterface dialoginterface, int i){
                 appActivity.finish();
              }
          });
          dialog.setNeutralButton(DisplayStrings.GetGOOGLE_RETRY_BUTTON(), new DialogInterface.OnClickListener()
          {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                 NativeCalls.InstallerReply(1);
              }
          });
	      dialog.create();
	      dialog.show();
        }else{
          AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
          dialog.setTitle(DisplayStrings.GetGOOGLE_TITLE());
          dialog.setMessage(DisplayStrings.GetGOOGLE_BODY());
          dialog.setCancelable(false);
          dialog.setPositiveButton(DisplayStrings.GetGOOGLE_BUY_BUTTON(), new DialogInterface.OnClickListener()
          {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                   Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + appActivity.getPackageName())); 
                   appActivity.startActivity(marketIntent);
                   appActivity.finish();
              }
          });
          dialog.setNegativeButton(DisplayStrings.GetGOOGLE_QUIT_BUTTON(), new DialogInterface.OnClickListener()
          {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                   appActivity.finish();
              }
          });
          dialog.setNeutralButton(DisplayStrings.GetGOOGLE_RETRY_BUTTON(), new DialogInterface.OnClickListener()
          {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                   NativeCalls.InstallerReply(1);
              }
          });
	      dialog.create();
	      dialog.show();
        }
	 }});
  }
  /**
   * This dialog offers only Quit, so the activity must finish.
   */
  private void ShowDialog3()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       dialog.setTitle(DisplayStrings.GetBADHARD_TITLE());
       dialog.setMessage(DisplayStrings.GetBADHARD_BODY());
       dialog.setCancelable(false);
       dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  appActivity.finish();
              }
       });
	   dialog.create();
	   dialog.show();
	}});
  }
  /**
   * This dialog and the three that follow share one shape: OK sends InstallerReply(1) and Quit
   * finishes the activity.
   */
  private void ShowDialog4()
  {   
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       dialog.setTitle(DisplayStrings.GetSDCARD_TITLE());
       dialog.setMessage(DisplayStrings.GetSDCARD_BODY());
       dialog.setCancelable(false);
       dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  NativeCalls.InstallerReply(1);
              }
       });
       dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  appActivity.finish();
              }
       });
	   dialog.create();
	   dialog.show();
	}});
  }
  private void ShowDialog5()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       dialog.setTitle(DisplayStrings.GetUPDATE_TITLE());
       dialog.setMessage(DisplayStrings.GetUPDATE_BODY());
       dialog.setCancelable(false);
       dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  NativeCalls.InstallerReply(1);
              }
       });
       dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  appActivity.finish();
              }
       });
	   dialog.create();
	   dialog.show();
	}});
  }
  private void ShowDialog6()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       dialog.setTitle(DisplayStrings.GetCONNECTION_TITLE());
       dialog.setMessage(DisplayStrings.GetCONNECTION_BODY());
       dialog.setCancelable(false);
       dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  NativeCalls.InstallerReply(1);
              }
       });
       dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  appActivity.finish();
              }
       });
	   dialog.create();
	   dialog.show();
	}});
  }
 
  private void ShowDialog7()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
       AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
       dialog.setTitle(DisplayStrings.GetPACKAGE_TITLE());
       dialog.setMessage(DisplayStrings.GetPACKAGE_BODY());
       dialog.setCancelable(false);
       dialog.setPositiveButton(DisplayStrings.GetFAQ_BUTTON_OK(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  NativeCalls.InstallerReply(1);
              }
       });
       dialog.setNegativeButton(DisplayStrings.GetFAQ_QUIT_BUTTON(), new DialogInterface.OnClickListener()
       {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                  appActivity.finish();
              }
       });
	   dialog.create();
	   dialog.show();
	}});
  }
 
  /**
   * The IAP dialogs only set flags. The purchase thread, polling in its waiting state, reads them
   * to retry or end with -1.
   */
  private void ShowDialog8()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_SERVICE_CANT_CONNECT());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_RETRY_TEXT(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                             userCancelled = false;
                             waitingForUser = false;
              }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
         {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                             userCancelled = true;
                             waitingForUser = false;
              }
         });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  private void ShowDialog9()
  {
    appActivity.runOnUiThread(new Runnable(){ public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_NOT_SUPPORTED());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_RETRY_TEXT(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                             userCancelled = false;
                             waitingForUser = false;
              }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                             userCancelled = true;
                             waitingForUser = false;
              }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  /**
   * Yes sets userWantsIAP along with clearing the wait. Cancel marks the user as cancelled.
   */
  private void ShowDialog11()
  {
    appActivity.runOnUiThread(new Runnable(){public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_WANT_TO_PURCHASE());
        dialog.setMessage(DisplayStrings.GetIAP_PURCHASE());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_HAI(), new DialogInterface.OnClickListener()
        {
               public void onClick(DialogInterface dialoginterface, int i)
               {
                             userWantsIAP = true;
                             userCancelled = false;
                             waitingForUser = false;
               }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
        {
              public void onClick(DialogInterface dialoginterface, int i)
              {
                             userCancelled = true;
                             waitingForUser = false;
              }
        });
	     dialog.create();
	     dialog.show();
	}});
  }
  
  private void ShowDialog14()
  {
    appActivity.runOnUiThread(new Runnable(){ public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_CANT_QUERY_PREV_PURCHASES());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_RETRY_TEXT(), new DialogInterface.OnClickListener()
        {
               public void onClick(DialogInterface dialoginterface, int i)
               {
                             userCancelled = false;
                             waitingForUser = false;
               }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
        {
               public void onClick(DialogInterface dialoginterface, int i)
               {
                             userCancelled = true;
                             waitingForUser = false;
               }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  /**
   * Has only an OK button, so the waiting state always continues and the user cannot cancel here.
   */
  private void ShowDialog15()
  {
    appActivity.runOnUiThread(new Runnable(){ public void run(){
	    AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_PREV_PURCHASES_EXIST());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_OK(), new DialogInterface.OnClickListener()
        {
               public void onClick(DialogInterface dialoginterface, int i)
               {
                             waitingForUser = false;
               }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  private void ShowDialog16()
  {
    appActivity.runOnUiThread(new Runnable(){ public void run(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_ERROR_DURING_PURCHASE());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_RETRY_TEXT(), new DialogInterface.OnClickListener()
        {
             public void onClick(DialogInterface dialoginterface, int i)
             {
                         userCancelled = false;
                         waitingForUser = false;
             }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
        {
             public void onClick(DialogInterface dialoginterface, int i)
             {
                         userCancelled = true;
                         waitingForUser = false;
             }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  private void ShowDialog17()
  {
    appActivity.runOnUiThread(new Runnable(){ public void run(){
	    AlertDialog.Builder dialog = new AlertDialog.Builder(appActivity);
        dialog.setTitle(DisplayStrings.GetIAP_DIALOG_TITLE());
        dialog.setMessage(DisplayStrings.GetIAP_ERROR_DURING_CONSUME());
        dialog.setCancelable(false);
        dialog.setPositiveButton(DisplayStrings.GetIAP_RETRY_TEXT(), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialoginterface, int i)
            {
                        userCancelled = false;
                        waitingForUser = false;
            }
        });
        dialog.setNegativeButton(DisplayStrings.GetIAP_CANCEL_TEXT(), new DialogInterface.OnClickListener()
        {
             public void onClick(DialogInterface dialoginterface, int i)
             {
                        userCancelled = true;
                        waitingForUser = false;
             }
        });
	    dialog.create();
	    dialog.show();
	}});
  }
  
  /**
   * Forwards to ExZeus2Helper.StartListening.
   */
  public void StartListening()
  {
     exzeus2Helper.StartListening();
  }
  public void StopListening()
  {
     exzeus2Helper.StopListening();
  }
  /**
   * Builds the SKU as "<itemId>_ic". Example: 5 gives "5_ic". An itemId of -1 starts a silent run
   * for "0_ic" with no dialogs.
   */
  public void StartBuyItem(int itemId)
  {
     silentMode = false;
     if ( itemId == -1 ){ silentMode = true;  itemId = 0; }
     currIAPSku = ""+itemId+"_ic";
     StartIAP(currIAPSku);
  }
  /**
   * Engine-side poll. Returns 0 while the purchase is running and the final code once it ends.
   */
  public int ManageBuyItem()
  {
     return GetIAPResult();
  }
  /**
   * Resets every piece of purchase state before starting a new worker thread.
   */
  public void StartIAP(String PurchaseCode)
  {
     currIAPSku = PurchaseCode;
     currIAPResult = 0;
     userCancelled = false;
     userWantsIAP = false;
     waitingForUser = false;
     endIAPThread = false;
     iapState = 0;
     currIAPThread = null;
     wantSkuIsInAllOwnedSkus = false;
     currInventory = null;
     purchasesToConsume = null;
     purchaseToConsume = null;
     StartIAPThread();
  }
  /**
   * Once a final result exists, the worker is asked to stop. The worker's own loop also ends when
   * the result is nonzero.
   */
  public int GetIAPResult()
  {
     if ( currIAPResult != 0 )
     {
         ShutdownIAPThread();
     }
     return currIAPResult;
  }
  private void StartIAPThread()
  {
     currIAPThread = new ExZeus2IAPThread();
     new Thread(currIAPThread).start();
  }
  /**
   * The worker reads endIAPThread after each tick, so it stops within one tick of this call.
   */
  private void ShutdownIAPThread()
  {
     if ( currIAPThread != null )
     {
         endIAPThread  = true;
         currIAPThread = null;
     }
  }
  /**
   * Worker that advances the purchase state machine one step every 150 ms. The IabHelper callbacks
   * set iapState directly, and the polling states then pick up the change.
   */
  private class ExZeus2IAPThread implements Runnable
  {
     private IabHelper.QueryInventoryFinishedListener  mGotInventoryListener = null;
     private IabHelper.OnIabPurchaseFinishedListener   mPurchaseFinishedListener = null;
     private IabHelper.OnConsumeFinishedListener       mConsumeFinishedListener = null;
     /**
      * Accepts any payload while none has been generated; after that, it requires an exact match.
      */
     private boolean verifyDeveloperPayload(Purchase p) 
     {
         String payload = p.getDeveloperPayload();
         if ( developerPayload == null ) return true;
         if ( developerPayload.equals(payload) ) return true;
         return false;
     }
     /**
      * Builds the three listeners, reuses an existing IabHelper or makes one, and starts setup.
      * The setup callback moves the machine to 2 on failure or 20 on success while state 1 waits.
      */
     private void ConnectToIAPService()
     {
         CreateInventoryListener();
         CreatePurchaseListener();
         CreateConsumeListener();
         if ( mHelper == null )
         {
            mHelper = new IabHelper(appContext, BASE64_PUBLIC_KEY);
         }
         mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                  public void onIabSetupFinished(IabResult result) 
                  {
                      if (!result.isSuccess())
                      {
		                 iapState = 2;
                      }
                      else
                      {
                         iapState = 20;
                      }
                  }
         });
     }      
     /**
      * Created only once per worker object. On failure it moves to 22. Otherwise it queues each
      * owned purchase for consumption, flags whether the wanted SKU is among them, and moves to 40
      * when anything is owned or to 100 when nothing is.
      */
     private void CreateInventoryListener()
     {
         if ( mGotInventoryListener == null )
         {
            mGotInventoryListener = 
               new IabHelper.QueryInventoryFinishedListener()
               {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
                    {
		               if (result.isFailure()) {
			              iapState = 22;
		               } else {
  		                  currInventory = inventory;
                          if ( inventory != null )
                          {
                              List<String> allOwnedSkus = inventory.getAllOwnedSkus();
                              purchasesToConsume = new ArrayList<Purchase>();
                              for ( int i=0; i<allOwnedSkus.size(); i++ )
                              {
                                  Purchase toConsume = inventory.getPurchase(allOwnedSkus.get(i));
                                  if ( toConsume != null )
                                  {
                                       purchasesToConsume.add(toConsume);
                                  }
                                  if ( toConsume != null && currIAPSku.equals(toConsume.getSku()) )
                                  {
                                       wantSkuIsInAllOwnedSkus = true;
                                  }
                              }
                              if ( allOwnedSkus != null && allOwnedSkus.size() > 0 )
                              {
                                  iapState = 40;
                                  return;
                              }
                          }
                          // A null inventory, or one with nothing owned, goes straight to the
                          // purchase decision.
                          iapState = 100;
                      }
                 }
              };
         }
     }
     /**
      * On failure it moves to 110. On success the queue is replaced by just this purchase, which
      * is then consumed through state 50.
      */
     private void CreatePurchaseListener()
     {
         if ( mPurchaseFinishedListener == null )
         {
             mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
             {
                   public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
                   {
		              if (result.isFailure()) 
                      {
                         iapState = 110;
		              }
                      else 
                      {
                         purchasesToConsume = new ArrayList<Purchase>();
                         purchasesToConsume.add(purchase);
                         if ( currIAPSku.equals(purchase.getSku()) )
                         {
                               wantSkuIsInAllOwnedSkus = true;
                         }
                         iapState = 50;
                      }
                   }
             };
         }
     }
     /**
      * Rebuilt on every connect. A successful consume goes to 200, which returns to 50 for the
      * next queued purchase; a failed one goes to 152.
      */
     private void CreateConsumeListener()
     {
         mConsumeFinishedListener = 
            new IabHelper.OnConsumeFinishedListener()
            {
               public void onConsumeFinished(Purchase purchase, IabResult result)
               {
                      if ( result.isSuccess() )
                      {
                           iapState = 200;
                      }
                      else
                      {
                           iapState = 152;
                      }
               }
            };
     }      
     /**
      * One tick is 150 ms, so the 90-tick timeouts last about 13.5 seconds plus the time each step
      * takes.
      */
     private void SleepMe(){
        try{
           Thread.sleep(150);
        }catch(Throwable ie){}
     }           
     /**
      * Runs exactly one step per call, based on the current state. State 9999 has no case, so it
      * does nothing while the loop winds down.
      */
     private void DoIAP()
     {
         switch(iapState)
         {
             case 0: 
               // Moves to waiting before setup starts, so a setup callback that arrives quickly is
               // not overwritten.
               iapState = 1; timeoutFrameCount = 0; ConnectToIAPService(); 
               break;
             case 1: 
               // If setup does not call back within 90 ticks, it is treated as failed.
               timeoutFrameCount++; if ( timeoutFrameCount > 90 ) { iapState = 2; }
               break;
             case 2:
               if ( !silentMode )
               {
                  waitingForUser = true; userCancelled = false; iapState = 10; 
                  ShowDialog(8);
               }
               else
               {
                  iapState = 9999; currIAPResult = -1;
               }
               break;
             // On Retry, mHelper is nulled so that state 0 builds a new helper and connects again.
             case 10:
               if ( !waitingForUser ) {
                  if ( userCancelled ) { iapState = 9999; currIAPResult = -1; }
                  else { mHelper = null; iapState = 0; }  
               }
               break;
             // Queries the inventory with details for all five SKUs in skuIds; the inventory
             // listener sets the next state.
             case 20:
               iapState = 21; timeoutFrameCount = 0;
               List<String> skuIdList = new ArrayList<String>();
               for ( int i=0; i<skuIds.length; i++ )
               {
                   skuIdList.add(skuIds[i]);
               }
               mHelper.queryInventoryAsync(true, skuIdList, mGotInventoryListener );
               break;
             case 21:
               // If the query does not call back within 90 ticks, it is treated as failed.
               timeoutFrameCount++; if ( timeoutFrameCount > 90 ) { iapState = 22; }
               break;
             case 22:
               if ( !silentMode )
               {
                  waitingForUser = true; userCancelled = false; iapState = 30; 
                  ShowDialog(14);
               }
               else
               {
                  iapState = 9999; currIAPResult = -1;
               }
               break;
             // Retry queries the inventory again with the existing helper.
             case 30:
               if ( !waitingForUser )
               {
                  if ( userCancelled ) { iapState = 9999; currIAPResult = -1; }
                  else { iapState = 20; }
               }
               break;
             case 40:
               // A silent run consumes owned purchases without the previous-purchases dialog.
               if ( !silentMode )
               {
                  iapState = 41;
                  waitingForUser = true; userCancelled = false;
                  ShowDialog(15);
               }
               else
               {
                  iapState = 50;
               }
               break;
             // After the user confirms the previous-purchases dialog, consumption begins.
             case 41:
               if ( !waitingForUser )
               {
                  iapState = 50;
               }
               break;
             // Takes the head of the queue. The item id is the text before the first underscore of
             // the SKU, so "5_ic" gives 5. An empty queue ends with result 1.
             case 50:
               if ( purchasesToConsume.size() == 0 )
               {
                  System.out.println("all purchases consumed ending");
                  iapState = 100; currIAPResult = 1;
                  break;
               }
               iapState = 148;
               purchaseToConsume = purchasesToConsume.get(0);
               String currSku = purchaseToConsume.getSku();
               StringTokenizer tokenizer = new StringTokenizer( currSku , "_");
               String itemId = tokenizer.nextToken();
               purchaseSignature = purchaseToConsume.getSignature();
               purchaseSignedData = purchaseToConsume.getOriginalJson();
               purchaseItemId = Integer.parseInt( itemId );
               purchasesToConsume.remove(0);
               break;
             // If the wanted SKU is not owned, a normal run sets the flags so that state 101
             // launches the purchase on the next tick with no dialog, while a silent run ends with
             // 3. If it is owned, the run ends with 1.
             case 100:
               if ( !wantSkuIsInAllOwnedSkus )
               {
                  if ( !silentMode )
                  {
                     iapState = 101; userWantsIAP = true; userCancelled = false; 
                     waitingForUser = false;
                  }
                  else
                  {
                     iapState = 9999; currIAPResult = 3;
                  }
                  break;
               }
               iapState = 9999; currIAPResult = 1;
               break;
             // Generates a new payload and launches the purchase flow on the UI thread, since it
             // starts an activity. The result reaches the purchase listener through
             // onActivityResult.
             case 101:
               if ( !waitingForUser )
               {
                  if ( userCancelled ) { iapState = 9999; currIAPResult = -1; }
                  else
                  {
                      developerPayload = GenRandomString();
                      iapState = 102; 
	                  timeoutFrameCount = 0; 
                      appActivity.runOnUiThread(new Runnable(){public void run(){ 
                        mHelper.launchPurchaseFlow(appActivity, currIAPSku, RC_REQUEST,mPurchaseFinishedListener, developerPayload); 
		              }});
                  }
               }
               break;
             case 102:
               // waiting for the result callback
               timeoutFrameCount++;
               break;
             // Any pending helper operation is cancelled before the error dialog, so that Retry
             // can start a new purchase flow.
             case 110:
               if ( !silentMode )
               {
                  iapState = 111;
                  waitingForUser = true; userCancelled = false;
                  if ( mHelper.isMidAsyncOperation() ) { mHelper.CancelAsyncOperation(); }
                  ShowDialog(16);
               }
               else
               {
                  iapState = 9999; currIAPResult = -1;
               }
               break;
             case 111:
               if ( !waitingForUser )
               {
                  if ( userCancelled ) { iapState = 9999; currIAPResult = -1; }
                  else{ iapState = 101; }
               }
               break;
             // Passes the purchase JSON, its signature and the parsed item id to native code, then
             // waits for its verdict in state 149.
             case 148:
               NativeCalls.nativeRuaKillerApp2( purchaseSignedData, purchaseSignature, purchaseItemId);
               iapState = 149;
               break;
             // Polls native code each tick: 1 goes on to consume, a negative value counts as a
             // consume error, and 0 keeps waiting.
             case 149:
               int hh = NativeCalls.nativeControlTower();
               if ( hh == 1 ) iapState = 150;
               else if ( hh < 0 ) iapState = 152;
               break;
             // The consume callback moves the machine on; state 151 times out after 90 ticks.
             case 150:
               iapState = 151;
               timeoutFrameCount = 0; 
               mHelper.consumeAsync(purchaseToConsume, mConsumeFinishedListener );
               break;
             case 151:
               // wait for the callback to occur.
               timeoutFrameCount++;
               if ( timeoutFrameCount > 90 )
               {
                   iapState = 152;
               }
               break;
             case 152:
               if ( !silentMode )
               {
                  iapState = 153;  waitingForUser = true; userCancelled = false; 
                  ShowDialog(17);
               }
               else
               {
                  iapState = 9999; currIAPResult = -1;
               }
               break;
             // Retry consumes the same purchase again from state 150.
             case 153:
               if ( !waitingForUser )
               {
                  if ( userCancelled ) { iapState = 9999; currIAPResult = -1; }
                  else{ iapState = 150; }
               }
               break;
             case 200:
               iapState = 50;
               break;
         }
     }
     /**
      * Prepares a Looper on this thread, then loops until a result exists or a shutdown is
      * requested. Afterwards it disposes of the helper and nulls it so the next purchase builds a
      * new one.
      */
     public void run()
     {
         Looper.prepare();
         iapState = 0;
         do
         {
           DoIAP();
           if ( currIAPResult == 0 )
           {
              SleepMe();
           }
         }while(currIAPResult == 0 && endIAPThread == false );
         //shutdown
         mHelper.dispose(); mHelper = null;
         return;
     }     
  }
  /**
   * The SKUs queried in state 20. They follow the same "<n>_ic" form that StartBuyItem builds.
   */
  private static final String[] skuIds =
  {
      "1_ic",
      "3_ic",
      "5_ic",
      "7_ic",
      "10_ic"
  };
  /**
   * Returns 1 when the billing helper took the activity result as its own, and 0 otherwise,
   * including when no helper exists.
   */
  public int onActivityResult(int requestCode, int resultCode, Intent data)
  {
     if ( mHelper != null )
     {
        if ( mHelper.handleActivityResult(requestCode,resultCode,data) )
        {
             return 1; // handled
        }
     }
     return 0;
  }
  /**
   * Creates a 20-character payload from a new SecureRandom; state 101 uses it as the developer
   * payload for each purchase flow.
   */
  public String GenRandomString()
  {
      byte[] byteArray = new byte[20];
      SecureRandom randomGenerator = new SecureRandom();
      for ( int i=0; i<20; i++ )
      {
              // ASCII digits and letters only
              int randomInt;
              do
              {
                       // Draws 48..122 and redraws anything outside '0'-'9' (48-57), 'A'-'Z'
                       // (65-90) and 'a'-'z' (97-122). For example, a draw of 17 gives 65, which
                       // is 'A'. The result is 20 such characters.
                       randomInt = randomGenerator.nextInt(75) + 48;
              }while(randomInt >= 58 && randomInt < 65 || randomInt >= 91 && randomInt < 97);
              byteArray[i] = (byte)randomInt;
      }
      // All bytes are ASCII, so the string holds exactly 20 characters.
      String retVal =  new String(byteArray);
      return retVal;
  }
}
