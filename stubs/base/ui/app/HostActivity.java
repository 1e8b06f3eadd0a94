/* Stand-in for the maker's base library, which is not published: the app's pages are AppCompatActivities. */
package base.ui.app;

import androidx.appcompat.app.AppCompatActivity;

public class HostActivity extends AppCompatActivity {
}
