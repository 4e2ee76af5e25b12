package com.fenmezo.lock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.clickscode.allahscreenlock.R;

public class ImageAdapter extends BaseAdapter {

	public static int[] images = { R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3 };
	private Context context;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(images[position]);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		float density = context.getResources().getDisplayMetrics().density;
		imageView.setLayoutParams(new Gallery.LayoutParams((int) (90 * density), (int) (160 * density)));
		return imageView;
	}
}
