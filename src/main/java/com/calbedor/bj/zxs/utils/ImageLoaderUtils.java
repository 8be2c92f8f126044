/*
 * Static helpers load a URL into a view through one shared Universal Image Loader instance, or
 * through Glide for GIFs. Each display method builds fresh DisplayImageOptions and calls
 * ImageLoaderHelper.initImageLoader on the shared loader before displaying. The four ImageView
 * variants send any URL containing ".gif" to Glide, which ignores those options. The cache, pause,
 * resume and stop helpers act on that same loader, so they affect every load started here.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderUtils {
	/**
	 * The process-wide loader that every helper here uses; releaseImageLoader destroys this same
	 * instance.
	 */
	private static ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Returned by getDefaultListener; no display method here attaches it on its own.
	 */
	private static  ImageLoadingListener defaultListener = new ShownImageListener();

	/**
	 * Clears memory before disk, whereas clearDiskCache leaves decoded bitmaps in memory.
	 */
	public  static void clearAllCache(){
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}
	public  static void clearDiskCache(){
		imageLoader.clearDiskCache();
		System.out.println("clearCache----------------------"+getDiskCacheSize());
	}
	public static void releaseImageLoader() {
		imageLoader.destroy();
	}
	public static boolean isCacheReady(){
		return imageLoader.isInited();
	}
	public static void displayImage(String url ,ImageView imageview,int defaultImage,Context context){
		//判断是否是  gif  格式  使用 glide 加载 gif 图
		if(!url.contains(".gif")) {
			// The loading and empty-URI placeholder is the caller's drawable, but a failure always
			// shows R.drawable.icon. RGB_565 uses two bytes per pixel instead of four for
			// ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(defaultImage)
					.showImageForEmptyUri(defaultImage)
					.showImageOnFail(R.drawable.icon)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new CustomBitmapDisplayer())
					.build();
			// Runs before every display, so the shared loader is set up with this context before
			// it is asked to load.
			ImageLoaderHelper.initImageLoader(context, imageLoader);
			imageLoader.displayImage(url, imageview, options);
		}
		else{
			// The GIF path ignores defaultImage. Glide caches the original source data on disk,
			// and dontAnimate skips its transition.
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(imageview);
		}
	}

	public static void displayImageDefault(String url ,ImageView imageview,Context context){
		//判断是否是  gif  格式  使用 glide 加载 gif 图
		if(!url.contains(".gif")) {
			// No placeholder drawables are configured here, unlike in displayImage.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
			ImageLoaderHelper.initImageLoader(context, imageLoader);
			imageLoader.displayImage(url, imageview, options);
		}
		else{
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(imageview);
		}
	}

	public static void displayImageSampled(String url ,ImageView imageview,Context context,int defaultImageView){
		//判断是否是  gif  格式  使用 glide 加载 gif 图
		if(!url.contains(".gif")) {
			// Decodes with a power-of-two subsample, so a 1200px image for a 300px view is reduced
			// by 4. Nothing is cached in memory or on disk, so each call fetches and decodes the
			// image again.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.showImageOnLoading(defaultImageView)
					.showImageForEmptyUri(defaultImageView)
					.showImageOnFail(defaultImageView)
					.cacheInMemory(false)
					.cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
			ImageLoaderHelper.initImageLoader(context, imageLoader);
			imageLoader.displayImage(url, imageview, options);
		}
		else{
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(imageview);
		}
	}
	public static void displayImageWithListener(String url , ImageView imageview, Context context,int defaultImageView,ImageLoadingListener listener){
		//判断是否是  gif  格式  使用 glide 加载 gif 图
		if(!url.contains(".gif")) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageView)
					.showImageForEmptyUri(defaultImageView)
					.showImageOnFail(defaultImageView)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
			ImageLoaderHelper.initImageLoader(context, imageLoader);
			// The caller's listener gets the loading callbacks; the Glide branch below never calls
			// it.
			imageLoader.displayImage(url, imageview, options, listener);
		}
		else{
			Glide.with(context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(imageview);
		}
	}

	/**
	 * Takes an ImageAware instead of an ImageView and has no GIF branch, so every URL goes through
	 * the loader.
	 */
	public static void displayImageAware(String url
			, ImageAware imageAware
			,int defaultImageView
			,Context context
	){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageView)
				.showImageForEmptyUri(defaultImageView)
				.showImageOnFail(defaultImageView)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();
		ImageLoaderHelper.initImageLoader(context,imageLoader);
		imageLoader.displayImage(url, imageAware, options);
	}

	public static void displayRoundedImage(String url , ImageView imageview,int defaultImage,Context context){
		// RoundedBitmapDisplayer(15) rounds corners with a radius of 15 pixels; there is no GIF
		// branch here either.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(15))
				.build();
		ImageLoaderHelper.initImageLoader(context, imageLoader);
		imageLoader.displayImage(url, imageview, options);
	}

	public static File getDiskCacheDir() {
		return imageLoader.getDiskCache().getDirectory();
	}

	public static long getDiskCacheSize() {
		return imageLoader.getDiskCache().getDirectory().length();
	}
	public static ImageLoadingListener getDefaultListener() {
		return defaultListener;
	}

	public static ImageLoader getImageLoader() {
		return  imageLoader;
	}

	/**
	 * Loads queued after pause wait until resumeLoading is called.
	 */
	public static void pauseLoading() {
		imageLoader.pause();
	}

	public static void resumeLoading() {
		imageLoader.resume();
	}

	public static void stopLoading() {
		imageLoader.stop();
	}

/**
 * Fades a URI's bitmap in over 200 ms the first time it completes and records the URI, so later
 * displays of it appear at once.
 */
private static class ShownImageListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so all instances and threads share it; nothing removes entries.
	 */
	static final List<String> shownImages = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				// 200毫秒的FadeIn显示效果
				FadeInBitmapDisplayer.animate(imageView, 200);
				shownImages.add(imageUri);
			}
		}
	}
}

}
