package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity, which is not served here: the screens run on the framework's
 * Activity.
 */
public class AppCompatActivity extends Activity {
}
