/*
 * Sets up the Universal Image Loader singleton and supplies display-option presets.
 * initConfiguration must run once before getImageLoader() is used to display images. Both presets
 * decode to RGB_565, which uses 2 bytes per pixel instead of 4.
 */
package com.brilator.activity.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoadHelper {

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static void initConfiguration(Context context) {
		// Three worker threads at priority 4, taking tasks in FIFO order. Disc cache is 5 × 1024 ×
		// 1024 = 5,242,880 bytes. The memory cache gets 5% of app memory and holds one size per
		// image.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.discCacheSize(5 * 1024 * 1024)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSizePercentage(5)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
	}

	public static DisplayImageOptions createLocalGridOptions() {
		// Memory-only caching, with no disc copy.
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions createDefaultGridOptions() {
		// Clears the target view before each load and caches in both memory and disc.
		return new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)				
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
