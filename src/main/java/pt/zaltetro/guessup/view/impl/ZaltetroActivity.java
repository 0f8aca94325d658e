/*
 * Shows a splash screen with two logo images, then after 3000 ms opens LaunchActivity and calls
 * finishAffinity. finishAffinity closes this activity and any below it with the same affinity in
 * the task, so Back from LaunchActivity does not return here.
 */
package pt.zaltetro.guessup.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.ActivityZaltetroBinding;

public class ZaltetroActivity extends Activity {

	private ActivityZaltetroBinding binding;
	/**
	 * Created while the activity is being built on the main thread, so the delayed runnable runs
	 * on the main thread.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_zaltetro);
		binding.logoImage.setImageResource(R.drawable.ic_logo_zaltetro);
		binding.logoTextImage.setImageResource(R.drawable.zaltetro_logo_text);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try{
					startActivity(new Intent(ZaltetroActivity.this, LaunchActivity.class));
					finishAffinity();
				} catch(Exception e) {

				}
			}
		}, 3000);
	}

	// A splash left before the delay ends (Back, or destroyed) opens nothing.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
