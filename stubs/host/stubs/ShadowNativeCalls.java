// Stand-in for the native engine (libExZeus2.so), which can't run on a JVM: a Robolectric shadow
// of com.talnetix.NativeCalls that records each call with its arguments, in order.
package stubs;

import com.talnetix.NativeCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeCalls.class)
public class ShadowNativeCalls {
    private static final List<List<Object>> calls = new ArrayList<>();
    private static final Map<Integer, String> strings = new HashMap<>();
    private static int obbSize;
    private static int controlTowerAnswer;

    /** Forgets all calls and answers: the engine as it starts. */
    public static synchronized void reset() {
        calls.clear();
        strings.clear();
        obbSize = 0;
        controlTowerAnswer = -1;
    }

    static {
        reset();
    }

    /** The string that nativeF writes for an index. */
    public static synchronized void setString(int index, String value) {
        strings.put(index, value);
    }

    /** What nativeControlTower answers from now on; negative (a refusal) until this is called. */
    public static synchronized void setControlTowerAnswer(int answer) {
        controlTowerAnswer = answer;
    }

    /** The calls so far: the method's name followed by its arguments. */
    public static synchronized List<List<Object>> calls() {
        return new ArrayList<>(calls);
    }

    /** The names of the calls so far. */
    public static synchronized List<String> names() {
        List<String> names = new ArrayList<>();
        for (List<Object> call : calls) {
            names.add((String) call.get(0));
        }
        return names;
    }

    /** The arguments of the last call of that name, or null. */
    public static synchronized List<Object> last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).get(0).equals(name)) {
                return calls.get(i).subList(1, calls.get(i).size());
            }
        }
        return null;
    }

    private static synchronized void record(String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(name);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    @Implementation
    protected static void nativeA(byte[] dd, byte[] firtime, int size) {
        record("nativeA", dd, firtime, size);
    }

    @Implementation
    protected static int nativeB(byte[] dd, byte[] lasttime) {
        record("nativeB", dd, lasttime);
        return 0;
    }

    @Implementation
    protected static synchronized void nativeF(byte[] buffer, int index) {
        record("nativeF", index);
        String value = strings.get(index);
        if (value != null) {
            byte[] bytes = value.getBytes();
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
            buffer[bytes.length] = 0;
        }
    }

    @Implementation
    protected static void nativePreBoot() {
        record("nativePreBoot");
    }

    @Implementation
    protected static void nativeInit1(String storageFolder, String packageName, int useObbStorage, String fileDatFileName,
            String hddLoc, int storageMounted, String sourceDir, String libFile, int eulaAlreadyAccepted, int sdkInt,
            String reserved1, String reserved2, int uid, String brand, String manufacturer, String model, String product,
            int reserved3, int isTablet) {
        record("nativeInit1", storageFolder, packageName, useObbStorage, fileDatFileName, hddLoc, storageMounted,
                sourceDir, libFile, eulaAlreadyAccepted, sdkInt, reserved1, reserved2, uid, brand, manufacturer, model,
                product, reserved3, isTablet);
    }

    @Implementation
    protected static void saveGameData() {
        record("saveGameData");
    }

    @Implementation
    protected static void deleteGameData() {
        record("deleteGameData");
    }

    @Implementation
    protected static synchronized int nativeLoadObbSize() {
        record("nativeLoadObbSize");
        return obbSize;
    }

    @Implementation
    protected static synchronized void nativeSaveObbSize(int size) {
        record("nativeSaveObbSize", size);
        obbSize = size;
    }

    @Implementation
    protected static void nativeRuaKillerApp(String signedData, String signature) {
        record("nativeRuaKillerApp", signedData, signature);
    }

    @Implementation
    protected static void native1987() {
        record("native1987");
    }

    @Implementation
    protected static void native1977c() {
        record("native1977c");
    }

    @Implementation
    protected static void native1966() {
        record("native1966");
    }

    @Implementation
    protected static void nativeSetNetworkTaskResult(int result) {
        record("nativeSetNetworkTaskResult", result);
    }

    @Implementation
    protected static void native1977(long progress) {
        record("native1977", progress);
    }

    @Implementation
    protected static void native1977b(String fileName) {
        record("native1977b", fileName);
    }

    @Implementation
    protected static void InstallerReply(int reply) {
        record("InstallerReply", reply);
    }

    @Implementation
    protected static void nativeAcceptEula() {
        record("nativeAcceptEula");
    }

    @Implementation
    protected static void nativeRuaKillerApp2(String signedData, String signature, int itemId) {
        record("nativeRuaKillerApp2", signedData, signature, itemId);
    }

    @Implementation
    protected static synchronized int nativeControlTower() {
        record("nativeControlTower");
        return controlTowerAnswer;
    }

    @Implementation
    protected static void nativeAccelerometer(float x, float y, float z) {
        record("nativeAccelerometer", x, y, z);
    }
}
