package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the dream whose row index SecondActivity sends as the extra "pos".
 */
public class ThirdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third);

		WebView web = (WebView) findViewById(R.id.web);
		// A missing extra opens row 0's page; pos must be below the length of Constant.arr0.
		web.loadUrl(Constant.arr0[getIntent().getIntExtra("pos", 0)]);
	}
}
