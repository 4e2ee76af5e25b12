/*
 * Lets the user preview wallpapers from ImageAdapter.images in a gallery and saves the chosen
 * index as "position" in "lock_prefs". LockScreenActivity reads that index to draw its background.
 * Tapping an item only previews it and records the index in pos; nothing is stored until the set
 * button is pressed.
 */
package com.fenmezo.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.clickscode.allahscreenlock.R;

public class WallpaperActivity extends Activity {
	private SharedPreferences prefs;
	private Button btnSetWallpaper;
	private ImageView ivImage;
	private Gallery bgGallery;
	/**
	 * Starts at 0 to match the initial preview of images[0], so pressing set without tapping saves
	 * index 0.
	 */
	private int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_layout);
		prefs = getSharedPreferences("lock_prefs", MODE_PRIVATE);
		ivImage = (ImageView) findViewById(R.id.ivImage);
		bgGallery = (Gallery) findViewById(R.id.bgGallery);
		btnSetWallpaper = (Button) findViewById(R.id.btnSet);
		bgGallery.setAdapter(new ImageAdapter(this));
		ivImage.setImageResource(ImageAdapter.images[0]);
		bgGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ivImage.setImageResource(ImageAdapter.images[position]);
				pos = position;
			}
		});

		btnSetWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the last tapped index; the lock screen uses it the next time it is
				// created.
				prefs.edit().putInt("position", pos).commit();
				Toast.makeText(getBaseContext(), "Wallpaper set seccussfully", Toast.LENGTH_SHORT).show();
			}
		});

	}
}
