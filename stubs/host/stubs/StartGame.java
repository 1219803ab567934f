// The host's part of a start: Robolectric stands in for the Android device. Run by README's start
// command, it starts the launcher Activity with the stand-ins, lets the main looper run, and prints
// what the screen shows and the calls that the engine received.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.talnetix.exzeus2ftp.ExZeus2Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(ExZeus2Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== The screen");
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("(no dialog)");
        } else {
            ShadowAlertDialog shown = shadowOf(dialog);
            String message = String.valueOf(shown.getMessage());
            System.out.println("Title:   " + shown.getTitle());
            System.out.println("Message: " + message.substring(0, Math.min(160, message.length())) + " ...");
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                    DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == Button.VISIBLE) {
                    System.out.println("Button:  [" + button.getText() + "]");
                }
            }
        }
        System.out.println("== The calls that the engine received");
        for (List<Object> call : ShadowNativeCalls.calls()) {
            System.out.println(call.get(0) + call.subList(1, call.size()).toString().replace('[', '(').replace(']', ')'));
        }
    }
}
