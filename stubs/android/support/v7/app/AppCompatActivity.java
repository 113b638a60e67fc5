// Stand-in for the support library's AppCompatActivity, which no registry here serves: only the
// members the app calls, over Android's own Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar this screen's action bar; the screen's theme must have none of its own. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
