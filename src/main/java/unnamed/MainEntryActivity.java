package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "Main entry" screen (for now just its title).
 */
public class MainEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_entry);
    }
}
