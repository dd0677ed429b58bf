package e;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: AppCompat's activity, with its support action bar.
 */
public class EditorHost extends AppCompatActivity {
}
