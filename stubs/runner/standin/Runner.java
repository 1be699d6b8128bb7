// Stand-in for the Unity side of a session: hosted by Robolectric, it starts the game server
// stand-in and the launcher activity, then plays a script of Unity calls and player steps.
// Start: mvn -q test -Dtest=Runner -Dscript=stubs/example-script.txt (see README).
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.androidplugin.Plugin;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Runner {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        start();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/example-script.txt")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                step(line);
                show();
            }
        } finally {
            GameServer.stop();
        }
    }

    /** Starts the game server stand-in and the launcher activity; tests start the same way. */
    public void start() throws Exception {
        System.setProperty("standin.settings", System.getProperty("standin.settings", "stubs/example-settings.json"));
        System.setProperty("devsdk.server", GameServer.start(System.getProperty("server.data", "stubs/server-data.json"), 0));
        JSONObject unity = Settings.section("unity");
        for (Iterator<String> keys = unity.keys(); keys.hasNext(); ) {
            String key = keys.next();
            UnityPlayer.settings.putBoolean(key, unity.getBoolean(key));
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(BillingService.ACTION).setPackage(BillingService.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BillingService.class),
                Robolectric.setupService(BillingService.class).onBind(bind));
        push(Robolectric.buildActivity(Plugin.class), -1, null);
        settle();
    }

    /** Plays one script step, then lets the app settle; a call's return value comes back. */
    public Object step(String line) throws Exception {
        Object result = null;
        String[] w = line.split(" ", 2);
        String rest = w.length > 1 ? w[1] : "";
        Activity front = front();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        switch (w[0]) {
            case "call": result = call(rest); break;
            case "tap": find(rest.trim()).performClick(); break;
            case "type": {
                String[] t = rest.split(" ", 2);
                ((EditText) find(t[0])).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "row": {
                String[] t = rest.split(" ");
                ListView list = (ListView) find(t[0]);
                int i = Integer.parseInt(t[1]);
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                break;
            }
            case "button":
                ((AlertDialog) dialog).getButton(rest.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
                        : rest.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "back":
                // The dialog is cancelled even if it was made not cancelable. Android's back key
                // leaves such a dialog open.
                if (inDialog) dialog.cancel(); else front.onBackPressed();
                break;
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(rest.trim()))); break;
            case "shot": {
                View root = inDialog ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(rest.trim())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + rest.trim());
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        return result;
    }

    /** A Plugin static call: "call Name arg|arg|...", each argument converted to its parameter's type. */
    private Object call(String rest) throws Exception {
        String[] w = rest.split(" ", 2);
        String[] args = w.length > 1 ? w[1].split("\\|", -1) : new String[0];
        for (Method m : Plugin.class.getMethods()) {
            if (!m.getName().equals(w[0]) || m.getParameterCount() != args.length) continue;
            Object[] values = new Object[args.length];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                String a = args[i];
                values[i] = types[i] == int.class ? Integer.parseInt(a) : types[i] == long.class ? Long.parseLong(a)
                        : types[i] == double.class ? Double.parseDouble(a) : types[i] == boolean.class ? Boolean.parseBoolean(a)
                        : types[i] == String[].class ? (a.isEmpty() ? new String[0] : a.split(",")) : a;
            }
            Object result = m.invoke(null, values);
            if (m.getReturnType() != void.class) System.out.println("=> " + result);
            return result;
        }
        throw new IllegalArgumentException("no Plugin." + w[0] + " with " + args.length + " arguments");
    }

    public View find(String idName) {
        Activity front = front();
        int id = front.getResources().getIdentifier(idName, "id", front.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        view = view != null ? view : front.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + front);
        return view;
    }

    public Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    private void push(ActivityController<? extends Activity> controller, int requestCode, Intent request) {
        // Only pause() is called on the activity underneath. Android would also stop an activity
        // once a new full-screen activity covers it, so onStop never runs here while another
        // activity is in front.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(controller.setup());
        requestCodes.add(requestCode);
        requests.add(request);
    }

    /** Runs the main looper and background work until quiet, following started and finished activities. */
    @SuppressWarnings("unchecked")
    public void settle() throws Exception {
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 20000; quiet < 10 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
                Intent intent = next.intent;
                // An intent with no component, or one aimed at another package, is only printed
                // and starts nothing. On a device Android would resolve it and start the matching
                // activity.
                Class<?> cls = intent.getComponent() == null || !intent.getComponent().getPackageName().equals(front().getPackageName()) ? null : Class.forName(intent.getComponent().getClassName());
                if (cls != null && Activity.class.isAssignableFrom(cls)) {
                    push(Robolectric.buildActivity((Class<? extends Activity>) cls, intent), next.requestCode, intent);
                } else {
                    System.out.println("[intent] " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
                }
                moved = true;
            }
            if (stack.size() > 1 && front().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                int code = requestCodes.remove(requestCodes.size() - 1);
                Intent request = requests.remove(requests.size() - 1);
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (code >= 0) shadowOf(front()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                stack.get(stack.size() - 1).resume();
                moved = true;
            }
            boolean busy = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            quiet = moved || busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }

    /** Prints the screen in front: activity, visible texts, dialog and a new toast. */
    private void show() {
        List<String> texts = new ArrayList<>();
        collect(front().getWindow().getDecorView(), texts);
        System.out.println("  screen: " + front().getClass().getSimpleName() + " " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("  dialog: " + dialogTexts);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("  toast: " + toast);
        lastToast = toast;
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(view instanceof EditText || view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
